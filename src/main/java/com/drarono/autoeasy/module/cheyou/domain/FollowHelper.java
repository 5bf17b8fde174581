package com.drarono.autoeasy.module.cheyou.domain;

import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * Follows or unfollows a user.
 */
public class FollowHelper {

    private FollowHelper() {
    }

    public static void follow(int userId, boolean follow, final FollowCallback callback) {
        CheyouHomeController.postFollow(new NetCallback<CheyouParseModel.FollowState>() {
            @Override
            public void onSuccess(CheyouParseModel.FollowState state) {
                if (callback != null) {
                    callback.onSucc(true, state == null ? 0 : state.followCount, state == null ? 0 : state.followType);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (callback != null) {
                    callback.onFail(false, e);
                }
            }
        }, userId, follow);
    }

    public interface FollowCallback {
        /**
         * @param mainThread  whether this runs on the main thread
         * @param followCount the user's follower count now
         * @param followType  1 followed, 0 not
         */
        void onSucc(boolean mainThread, int followCount, int followType);

        void onFail(boolean res, Throwable error);
    }
}
