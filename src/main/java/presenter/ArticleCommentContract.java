/*
 * Declares both sides of the article comment screen. The presenter, an OnActionListener, loads
 * comments for an article id. The view shows loading, a full or paged comment list and the article
 * itself.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import java.util.List;

public interface ArticleCommentContract {

    interface ArticleCommentPresenter extends OnActionListener {
        /**
         * 获取评论
         *
         * @param id 文章ID
         */
        void loadComments(String id);
    }

    interface ArticleCommentView extends BaseView<NewsCollectContract.NewsCollectPresenter> {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 获取评论结果
         */
        void showComments(List<INewsData> result);

        /**
         * 分页显示评论列表
         *
         * @param result 新闻数据列表
         */
        void showCommentsPage(List<INewsData> result, boolean hasMore);

        /**
         * 获取文章详情
         */
        void showArticle(boolean fromCache, News news);

        /**
         * Asked whether another comment page is expected; it pairs with the hasMore flag that
         * showCommentsPage receives.
         */
        boolean hasMore();

        /**
         * 关闭加载中
         */
        void hideLoading();
    }

}
