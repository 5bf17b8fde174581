package com.drarono.autoeasy.module.cheyou.cheyoutab.helper;

import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.ycbaselib.net.callback.NetCallback;

import de.greenrobot.event.EventBus;

/**
 * Likes or unlikes a post and tells every list showing it.
 */
public class TopicLikeHelper {

    private TopicLikeHelper() {
    }

    /**
     * @param like     the state wanted
     * @param oldCount the like count before the change
     */
    public static void toggleLike(final int topicId, final boolean like, final int oldCount, final LikeCallback callback) {
        CheyouHomeController.postAgreeNew(new NetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                int count = Math.max(0, oldCount + (like ? 1 : -1));
                EventBus.getDefault().post(new CheyouEvent.AgreeEvent(topicId, count, like));
                if (callback != null) callback.onLikeSucc(count, like);
            }

            @Override
            public void onFailed(Throwable e) {
                if (callback != null) callback.onLikeFailed(e == null ? null : e.getMessage(), e, oldCount, !like);
            }
        }, topicId, like);
    }

    public interface LikeCallback {
        void onLikeSucc(int count, boolean status);

        void onLikeFailed(String msg, Throwable throwable, int count, boolean status);
    }
}
