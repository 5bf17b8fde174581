package com.drarono.autoeasy.module.user.source;

import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * Follows and unfollows users. Operation codes are the server's: 0 follow, 1 unfollow.
 */
public class AttentionSource {

    public static final String ACTION_FOLLOW = "0";
    public static final String ACTION_UNFOLLOW = "1";

    /**
     * opttype is sent as the operation code for the user followid; a non-numeric id sends nothing.
     */
    public void follow(NetCallback<CheyouParseModel.FollowState> callback, int opttype, String followid) {
        int userId;
        try {
            userId = Integer.parseInt(followid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        CheyouHomeController.postFollow(userId, opttype, callback);
    }

    /**
     * state ACTION_FOLLOW follows userId, anything else unfollows.
     */
    @SuppressWarnings("unchecked")
    public void changeFollow(NetCallback callback, int userId, String state) {
        CheyouHomeController.postFollow(userId, ACTION_FOLLOW.equals(state) ? 0 : 1, callback);
    }
}
