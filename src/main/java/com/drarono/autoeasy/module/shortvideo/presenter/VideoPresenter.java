package com.drarono.autoeasy.module.shortvideo.presenter;

import com.drarono.autoeasy.module.shortvideo.contract.VideoContract;
import com.ralvadex.interaction.database.model.InteractionPriseBean;
import com.ralvadex.interaction.model.FollowState;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.shortvideo.datasource.VideoDataSource2;

import presenter.ApiCallback;
import presenter.HttpRequests;

/**
 * Sends the player toolbar's actions through the short-video data source: praise (an estimate of
 * 1, cancelled with 0), follow or unfollow the author, and the share task after a share.
 */
public class VideoPresenter implements VideoContract.Presenter {

    private final VideoContract.View view;
    private final VideoDataSource2 dataSource = new VideoDataSource2();

    public VideoPresenter(VideoContract.View view) {
        this.view = view;
    }

    @Override
    public void praise(long videoId) {
        HttpRequests.subscribeResult(dataSource.submitEstimate(videoId, 1, ""), new ApiCallback<HttpResult<InteractionPriseBean>>() {
            @Override
            public void onSuccess(HttpResult<InteractionPriseBean> data) {
            }
        });
    }

    @Override
    public void cancelPraise(long videoId) {
        HttpRequests.subscribeResult(dataSource.submitEstimate(videoId, 0, ""), new ApiCallback<HttpResult<InteractionPriseBean>>() {
            @Override
            public void onSuccess(HttpResult<InteractionPriseBean> data) {
            }
        });
    }

    @Override
    public void changeAttention(long userId, final boolean follow) {
        HttpRequests.subscribeResult(dataSource.setFollowState((int) userId, follow), new ApiCallback<HttpResult<FollowState>>() {
            @Override
            public void onSuccess(HttpResult<FollowState> data) {
                if (!view.isActive() || data == null || !data.isSuccess()) {
                    return;
                }
                view.onAttentionChanged(data.data != null ? data.data.attentionType : (follow ? 1 : 0));
            }
        });
    }

    @Override
    public void reportShare(long videoId, String token) {
        HttpRequests.subscribeResult(dataSource.executeTask(videoId), new ApiCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(HttpResult<Object> data) {
            }
        });
    }
}
