/*
 * Declares a generic live list view and a separate LiveListener. The view is a CommonView whose
 * show methods take a List of T for first, more and top batches, and it also has loading, empty
 * and attachment state. LiveListener loads one LiveModel or shows its error.
 */
package presenter;

import com.ralvadex.news.comm.base.CommonView;
import com.ralvadex.news.model.LiveModel;

import java.util.List;

public interface LiveContract {

    interface LiveView<T> extends CommonView {
        /**
         * 显示列表
         */
        void showLives(List<T> result);

        /**
         * 更多内容
         */
        void showMoreLives(List<T> result);

        /**
         * 刷新
         */
        void showTopLives(List<T> result);

        /**
         * 隐藏加载中
         */
        void hideLoading();

        /**
         * 显示这里什么也没有
         */
        void showEmpty();

        void showLoading();

        /**
         * Whether the view still takes results.
         */
        boolean isViewAttached();
    }

    /**
     * Not tied to LiveView, and it carries a single live item rather than a list.
     */
    interface LiveListener {
        /**
         * 加载直播视频
         */
        void loadLive();

        /**
         * 显示直播视频
         *
         * @param model 直播视频
         */
        void showLive(LiveModel model);

        /**
         * 显示直播视频错误状态
         */
        void showLiveError();
    }
}
