/*
 * Declares the news list screen. The presenter refreshes, loads and pages news. The view shows
 * first and further INewsData batches and switches among loading, content, empty, error, no-more
 * and retry states while tracking refresh and load-more flags.
 */
package presenter;

import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

/**
 * 新闻列表页的MVP定义
 */
public class NewsListContract {

    /**
     * Unlike most views in these contracts, it does not extend BaseView, so it is not typed to a
     * presenter.
     */
    public interface NewsListView {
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
         * 设置是否正在上拉加载更多状态
         */
        void setLoadingMore(boolean isLoading);

        /**
         * 显示这里什么也没有
         */
        void showEmpty();

        /**
         * 隐藏加载中状态
         */
        void showContent();

        /**
         * 显示网络请求错误
         */
        void showError();

        /**
         * 显示没有更多数据了
         **/
        void showNoMore();

        /**
         * 显示点击重新加载
         **/
        void showRetry();

        /**
         * Reports whether the view's fragment is still added; callers can check it before updating
         * the view.
         */
        boolean isFragmentAdded();
    }

    public interface NewsListPresenter extends OnActionListener {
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
    }

}
