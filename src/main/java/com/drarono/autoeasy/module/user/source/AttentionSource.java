package com.drarono.autoeasy.module.user.source;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.List;

/**
 * Loads the lists of followed users and joined communities, and follows and unfollows users.
 * Operation codes are the server's: 0 follow, 1 unfollow.
 */
public class AttentionSource {

    public static final String ACTION_FOLLOW = "0";
    public static final String ACTION_UNFOLLOW = "1";
    /** Rows a page of the follow list (UserController.getFocus asks for 20). */
    public static final int PAGE_SIZE = 20;

    /** The list adapter whose rows the loaded pages fill; null for a source that only follows. */
    private BaseListAdapter adapter;

    public AttentionSource() {
    }

    public AttentionSource(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The page after the rows the adapter shows (1 with no adapter or rows).
     */
    public int getNextPage() {
        return adapter == null ? 1 : adapter.getCount() / PAGE_SIZE + 1;
    }

    /**
     * The rows the adapter shows, null with no adapter.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getShownList() {
        return adapter == null ? null : (List<T>) adapter.getList();
    }

    /**
     * One page (from 1) of the users userId follows.
     */
    public void getFocusList(int userId, int page, NetCallback<List<UserMsg>> callback) {
        UserController.getFocus(AutoEasyApplication.getInstance(), userId, page, callback);
    }

    /**
     * The communities userId has joined.
     */
    public void getForumList(int userId, NetCallback<List<ForumList>> callback) {
        CheyouController.getUserJoinForumList(userId, callback);
    }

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
