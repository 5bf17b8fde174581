package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.VideoGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频引导View绑定接口类
 */

public interface VideoGuideContract {

    /**
     * 接收P层的接口
     */
    interface VideoGuideView extends BaseView<VideoGuidePresenter> {
        /**
         * 数据展示
         */
        void showGuides(List<VideoGuide> data, ArrayList<Long> ids, boolean isRefresh);

        /**
         * 显示视频引导数据源。
         *
         * @param data 视频数据源
         */
        void showGuidesWithIds(List<VideoGuide> data, List<Long> ids, boolean isRefresh);

        /**
         * 显示加载动画
         */
        void showLoading();


        /**
         * 隐藏加载动画
         */
        void hideLoading();

        /**
         * 加载失败。
         */
        void onLoadError();

    }

    /**
     * 供P层使用的接口
     */
    interface VideoGuidePresenter extends OnActionListener {
        /**
         * 加载详情
         */
        void loadGuide(String reference);

        /**
         * 刷新。
         */
        void refresh();

        /**
         * 加载更多数据。
         */
        void loadMore(String reference);

        /**
         * 回收资源。
         */
        void release();
    }

}
