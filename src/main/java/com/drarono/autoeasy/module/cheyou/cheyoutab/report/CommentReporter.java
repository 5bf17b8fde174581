package com.drarono.autoeasy.module.cheyou.cheyoutab.report;

import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * Reports a comment (of a news item, a dynamic, a reputation post ...) as abusive. ctype says
 * which kind of comment it is (100 news, 105 reputation, 200 dynamic ...).
 */
public class CommentReporter {

    private static final String URL_REPORT = "http://forumapi.carapp.example/comment/report";

    private CommentReporter() {
    }

    public static void report(String commentId, String newsId, int ctype, final ReportCallback callback) {
        RequestBuilder request = RequestBuilder.post()
                .url(URL_REPORT)
                .param("commentid", commentId)
                .param("newsid", newsId)
                .param("ctype", ctype);
        HttpClient.execute(request, new NetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) callback.reportSucc();
            }

            @Override
            public void onFailed(Throwable e) {
                if (callback != null) callback.reportFailed();
            }
        });
    }

    public interface ReportCallback {
        void reportSucc();

        void reportFailed();
    }
}
