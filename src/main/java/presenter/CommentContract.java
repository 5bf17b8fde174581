/*
 * Joins a comment list view with its presenter: loadComments takes a news id and likeComment a
 * comment id, while the view shows, inserts or appends items and switches its refresh, loading and
 * has-more states.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface CommentContract {
    interface CommentView extends BaseView<CommentPresenter> {

        void setHasMore(boolean hasMore);

        void insertNews(List<INewsData> data);

        void showRefresh();

        void hideRefresh();

        void showLoading();

        void showNews(List<INewsData> data);

        void setRefreshing(boolean isRefreshing);

        void appendNews(List<INewsData> data);
    }

    interface CommentPresenter extends OnActionListener {

        void onRefresh();

        void loadComments(int newsId2);

        void likeComment(int commentId);

        void loadMore();

        void release();
    }
}
