/*
 * Declares the news channel screen in MVP form. The presenter loads, refreshes, pages and likes
 * news. The view receives first, later and top batches of INewsData, tracks pull-to-refresh and
 * load-more flags and reports its item count. The view is typed to its presenter through BaseView.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

/**
 * 新闻频道页的MVP定义
 */
public interface NewsChannelContract {

    interface NewsChannelView extends BaseView<NewsChannelPresenter> {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 显示新闻列表
         *
         * @param result 新闻数据列表
         */
        void showNews(List<INewsData> result);

        /**
         * 分页显示新闻列表
         *
         * @param result 新闻数据列表
         */
        void showMoreNews(List<INewsData> result);

        /**
         * 刷新新闻列表
         *
         * @param refresh 是否正在下拉刷新
         */
        void setRefreshing(boolean refresh);

        /**
         * 获取新闻列表的数量
         */
        int getNewsCount();

        /**
         * 隐藏加载中状态
         */
        void hideLoading();

        /**
         * 显示置顶新闻
         */
        void showTopNews(List<INewsData> result);

        /**
         * 设置是否正在上拉加载更多状态
         */
        void setLoadingMore(boolean isLoading);
    }

    /**
     * Every method takes no arguments, so which channel and which page to load must be held by the
     * implementing presenter.
     */
    interface NewsChannelPresenter extends OnActionListener {
        /**
         * 重置新闻列表并刷新
         */
        void refreshNews();

        /**
         * 加载新闻列表
         */
        void loadNews();

        /**
         * 分页加载新闻列表(上拉)
         */
        void loadMoreNews();

        /**
         * 点赞新闻
         */
        void likeNews();
    }

}
