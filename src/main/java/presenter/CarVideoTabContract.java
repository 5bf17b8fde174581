/*
 * Pairs the car video tab view with its presenter. The view toggles loading and shows one
 * CarVideoTabModel. The presenter refreshes videos or loads them for a cinId. The view is typed to
 * this contract's Presenter through BaseView.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.CarVideoTabModel;

/**
 * 车视频页的MVP定义
 */
public interface CarVideoTabContract {

    interface CarVideoTabView extends BaseView<Presenter> {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 显示视频列表
         *
         * @param result 视频数据列表
         */
        void showVideoTabs(CarVideoTabModel result);

        /**
         * 隐藏加载中
         */
        void hideLoading();
    }

    interface Presenter extends OnActionListener {
        /**
         * 刷新视频列表
         */
        void refreshVideos();

        /**
         * 加载视频列表
         */
        void loadVideos(String cinId);
    }
}
