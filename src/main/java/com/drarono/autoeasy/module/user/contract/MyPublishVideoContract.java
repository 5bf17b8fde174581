package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * 我的发表-小视频: a user's short videos in a grid, loaded page by page.
 */
public interface MyPublishVideoContract {

    interface MyPublishVideoView {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void showVideos(List<VideoData> list, int savePage);

        void appendVideos(List<VideoData> list, int savePage);

        void showEmptyView();

        void notifyAdapterChanged();

        void startRefresh();

        boolean hasVideos();

        void setLoadmoreEnabled(boolean enable);

        /** Ends a pull-down refresh. */
        void lazyLoad();

        void stopLoadmore();
    }

    interface MyPublishVideoPresenter extends BasePresenter {
        void setUserMsg(UserMsg userMsg);

        void loadPage(int page);

        void loadMore();

        /** The loaded list (with its page) that the video at position belongs to. */
        VideoList getItemAt(int position);
    }
}
