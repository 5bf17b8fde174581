/*
 * Declares only the view side of the my-live video list. showVideos takes each batch with
 * isRefresh and hasMore flags. The view also answers hasMore and shows loading, refresh, empty and
 * error states.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.MyLiveModel;

import java.util.List;

public class MyLiveContract {

    public interface MyLiveView extends BaseView {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 直播视频列表
         */
        void showVideos(List<MyLiveModel.VideosBean> videos, boolean isRefresh, boolean hasMore);

        /**
         * 是否显示刷新
         */
        void setRefreshing(boolean refreshing);

        /**
         * 隐藏加载中
         */
        void hideLoading();

        /**
         * 显示这里什么也没有
         */
        void showEmpty();

        /**
         * 是否支持加载更多
         */
        boolean hasMore();

        /**
         * 显示请求出错
         */
        void showError();
    }
}
