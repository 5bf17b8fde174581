/*
 * Declares the news feed screen. The presenter refreshes, loads, pages and likes news and opens
 * one News in detail. The view receives first, more and top INewsData batches along with refresh,
 * loading and empty states. Unlike the channel contract, the view has no item count or load-more
 * flag.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import java.util.List;

public interface NewsFeedContract {

    interface NewsFeedView extends BaseView<NewsFeedPresenter> {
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
         * 刷新新闻列表
         *
         * @param refresh 是否正在下拉刷新
         */
        void setRefreshing(boolean refresh);

        /**
         * 分页显示新闻列表
         *
         * @param result 新闻数据列表
         */
        void showMoreNews(List<INewsData> result);

        /**
         * 隐藏加载中状态
         */
        void hideLoading();

        /**
         * 显示这里什么也没有
         */
        void showEmpty();

        /**
         * 显示置顶新闻
         */
        void showTopNews(List<INewsData> result);
    }

    /**
     * Its only method with an argument is openNews, which takes the single News to open in a
     * detail page.
     */
    interface NewsFeedPresenter extends OnActionListener {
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

        /**
         * 打开新闻详情页
         */
        void openNews(News news);
    }
}
