/*
 * Declares the video list screen. The presenter loads, refreshes and pages videos with no
 * arguments. The view shows a full INewsData list or a page with a hasMore flag and reports its
 * video count. It also switches refresh, load-more, loading, empty, no-more and retry states.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public class VideoListContract {

    /**
     * No method takes a cursor or page, so paging position must be held by the implementation.
     */
    public interface VideoListPresenter extends OnActionListener {

        /**
         * 加载视频列表
         */
        void loadVideos();

        /**
         * 刷新视频列表
         */
        void refreshVideos();

        /**
         * 加载更多视频
         */
        void loadMoreVideos();
    }

    /**
     * Extends raw BaseView, so the view is not typed to VideoListPresenter.
     */
    public interface VideoListView extends BaseView {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 显示视频列表
         */
        void showVideos(List<INewsData> result);

        /**
         * 分页显示视频列表
         */
        void showVideosPage(List<INewsData> result, boolean hasMore);

        /**
         * 是否在刷新
         */
        void setRefreshing(boolean refreshing);

        /**
         * 是否在加载更多
         */
        void setLoadingMore(boolean isLoading);

        /**
         * 获取视频列表的数量
         */
        int getVideoCount();

        /**
         * 隐藏加载中
         */
        void hideLoading();

        /**
         * 显示空状态
         */
        void showEmpty();

        /**
         * 显示没有更多数据啦
         **/
        void showNoMore();

        /**
         * 显示点击重新加载
         **/
        void showRetry();
    }
}
