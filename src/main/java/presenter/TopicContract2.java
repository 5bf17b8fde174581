package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.topic.Topic;

import java.util.List;

/**
 * 话题相关View绑定类。
 */

public class TopicContract2 {
    /**
     * 从V层接收的接口
     */
    public interface TopicView extends BaseView {
        /**
         * 加载数据后显示。
         *
         * @param data 数据源
         */
        void showTopics(List<Topic> data);

        /**
         * 显示加载动画
         */
        void showLoading();

        /**
         * 隐藏加载动画
         */
        void hideLoading();

        /**
         * 刷新完成。
         */
        void onRefreshDone();

        /**
         * 加载数据错误。
         */
        void onLoadError();

        /**
         * Whether a further page is being loaded.
         */
        boolean isLoadingMore();
    }

    /**
     * 从P层接收的接口
     */
    public interface TopicPresenter extends OnActionListener {

        /**
         * 设置自动刷新频道。
         */
        void setAutoRefresh(boolean show);

    }
}
