package com.drarono.autoeasy.module.news.source;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.model.LiveCommentsModel;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.autoeasy.model.LiveModel;

import presenter.LiveRequests;

/**
 * The requests of one live room: the live itself, its chat history and following its author.
 */
public class WatchLiveSource {

    public static final int COMMENT_PAGE_SIZE = 20;

    private final String liveId;

    public WatchLiveSource(String liveId) {
        this.liveId = liveId;
    }

    public int getLiveId() {
        if (TextUtils.isEmpty(liveId)) {
            return 0;
        }
        try {
            return Integer.parseInt(liveId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void getLive(NetCallback<LiveModel> callback) {
        NetParams params = new NetParams();
        params.put("liveid", liveId);
        RequestBuilder request = RequestBuilder.get().url(LiveRequests.Urls.LIVE_INFO).params(params);
        callback.setType(new TypeReference<LiveModel>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * A page of the chat, newest page first (page 1).
     */
    public void getComments(int page, NetCallback<LiveCommentsModel> callback) {
        NewsController.getLiveComments(getLiveId(), page, callback);
    }

    /**
     * The chat messages older than minId (0: the newest ones).
     */
    public void getCommentsByMinId(int minId, NetCallback<LiveCommentsModel> callback) {
        NetParams params = new NetParams();
        params.put("liveid", liveId);
        params.put("minid", minId);
        params.put("length", COMMENT_PAGE_SIZE);
        RequestBuilder request = RequestBuilder.get().url(LiveRequests.Urls.COMMENTS_BY_MIN_ID).params(params);
        callback.setType(new TypeReference<LiveCommentsModel>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * optype 0 follows, 1 stops following.
     */
    public void follow(int userId, int optype, NetCallback<CheyouParseModel.FollowState> callback) {
        CheyouHomeController.postFollow(userId, optype, callback);
    }
}
