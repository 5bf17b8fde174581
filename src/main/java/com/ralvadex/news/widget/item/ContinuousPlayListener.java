package com.ralvadex.news.widget.item;

import presenter.AvailableListener;
import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.untils.NewsRouter;

/**
 * What the rows of the continuous-play list do: play a video in its row (through the page's
 * play callback), open its detail page, like and share it. The page hears like results and the
 * time a detail page was opened through the state callback.
 */
public class ContinuousPlayListener {
    private PlayCallback playCallback;
    private StateCallback stateCallback;
    private int mode;
    private int fromType;

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /**
     * The play style reported with each play (0 the short-video tab).
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPlayStyle() {
        return mode;
    }

    /**
     * The page that opened the list, handed on to the detail pages it opens.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void play(ContinuousPlayListModel model, int position, ViewGroup container,
                     ListVideoPlayManager.Position playPosition, boolean isAutoPlay) {
        if (playCallback != null && model != null) {
            playCallback.onPlay(container, model, position, isAutoPlay);
        }
    }

    /**
     * @param clickType 0 opens the video, 1 its comments
     * @param progress  where the row's player is, so the detail page goes on from there
     */
    public void openDetail(Context context, ContinuousPlayListModel model, int clickType, float progress, View coverView) {
        if (model == null) {
            return;
        }
        if (stateCallback != null) {
            stateCallback.onOpenTimeChanged(System.currentTimeMillis());
        }
        VideoDetailActivity.startFromPlayList(context, model, clickType, progress, coverView, fromType, 0, model.type);
    }

    /**
     * Likes the video, or takes the like back; the page hears the new state when the server has it.
     */
    public void onLike(ContinuousPlayListModel model, final int position) {
        if (model == null) {
            return;
        }
        String authorId = model.user == null ? "" : String.valueOf(model.user.uid);
        HttpClient.request(new StarLevelApi().submitPraise(model.videoId, String.valueOf(model.type), model.digsStatus ? "0" : "1", authorId))
                .callback(new AvailableListener<HttpResult<PariseModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<PariseModel> result) {
                        if (result != null && result.status == 1 && result.data != null && stateCallback != null) {
                            stateCallback.onDigStatusChanged(result.data.voteUp, position, result.data.ups);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                    }
                }).execute();
    }

    public void onShare(Context context, ContinuousPlayListModel model, int position) {
        if (!(context instanceof Activity) || model == null) {
            return;
        }
        News news = new News();
        news.id = model.videoId;
        news.type = model.type;
        news.title = model.title;
        news.user = model.user;
        news.publishTime = model.publishTime;
        news.visitCount = model.totalVisit;
        news.shareData = model.shareData;
        NewsRouter.shareNewsWithStatistics((Activity) context, mode, news);
    }

    public interface PlayCallback {
        void onPlay(ViewGroup container, ContinuousPlayListModel model, int position, boolean isAutoPlay);
    }

    public interface StateCallback {
        void onDigStatusChanged(boolean isDigged, int position, int digCount);

        void onOpenTimeChanged(long openTime);
    }
}
