package com.drarono.autoeasy.module.shortvideo.contract;

import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;

/**
 * The short-video player's contract: the view shows a list of videos and one video's toolbar
 * (praise, follow, share); the presenter sends those actions.
 */
public interface VideoContract {

    interface View {
        boolean isActive();

        void setPresenter(Presenter presenter);

        void onVideoListLoaded(VideoList data);

        void onMoreVideosLoaded(VideoList data);

        void setData(VideoList data);

        void setVideoDetail(VideoData data);

        /** The follow state after a follow or unfollow: 0 not followed, otherwise followed. */
        void onAttentionChanged(int status);

        void setRefreshing(boolean refreshing);

        void onLoadFinished();
    }

    interface Presenter {
        void praise(long videoId);

        void cancelPraise(long videoId);

        void changeAttention(long userId, boolean follow);

        void reportShare(long videoId, String token);
    }
}
