/*
 * Three roles for a paged news page: a view that shows, appends and recommends News lists; a
 * presenter that loads, refreshes and pages; and a callback that binds and unbinds views and
 * reacts to tab selection and page start.
 */
package presenter;

import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.News;

import java.util.List;

public interface NewsPageContract {
    interface NewsPageView extends BaseView {
        void showLoading();

        void showNews(List<News> data);

        void setHasMore(boolean hasMore);

        void showRecommendNews(List<News> data);

        void appendNews(List<News> data);
    }

    /**
     * This presenter extends BaseView rather than OnActionListener, so it carries BaseView's
     * members as well.
     */
    interface NewsPagePresenter extends BaseView {

        /**
         * loadType 1 loads the first page, any other value the next one. shouldLogic is passed
         * along with it.
         */
        void load(int loadType, boolean shouldLogic);

        void loadMore();

        void refresh();

        void setLoadStatus(Loading.Status status);

        void showNews(List<News> data);

        boolean isLoading();

        void setHasMore(boolean hasMore);
    }
    interface NewsPageCallback {

        void bindView(BaseView view);

        void unbindView(BaseView view);

        void release();

        void onTabSelected(int pos);

        void onPageStart();
    }
}
