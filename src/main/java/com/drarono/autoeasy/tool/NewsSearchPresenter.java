package com.drarono.autoeasy.tool;

import android.app.Activity;
import android.widget.FrameLayout;

import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.ycbaselib.net.callback.NetCallback;

/** The news search of the search page: pages of NewsController.getNewsSearchResult. */
public class NewsSearchPresenter extends SearchPresenter<NewsController.NewsSearchModel> {

    public NewsSearchPresenter(Activity activity, FrameLayout container) {
        super(activity, container);
    }

    @Override
    protected void request(final String keyword, int page) {
        NewsController.getNewsSearchResult(keyword, page, new NetCallback<NewsController.NewsSearchModel>() {
            @Override
            public void onSuccess(NewsController.NewsSearchModel data) {
                deliver(keyword, data);
            }

            @Override
            public void onError(Throwable e) {
                fail(keyword);
            }
        });
    }
}
