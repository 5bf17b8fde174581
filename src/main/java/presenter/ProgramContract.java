package presenter;

import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.News;

import java.util.List;

/**
 * Program (column) detail: the page that lists one program's info and news, and its presenter.
 */
public interface ProgramContract {

    /**
     * The program detail page. isActive (from BaseView) tells whether results may still be shown.
     */
    interface ProgramListView extends BaseView {
        /**
         * 显示栏目数据
         *
         * @param isCache true when the data was read from the local cache
         */
        void onProgramLoaded(ProgramPresenter.ProgramData data, boolean isCache);

        /**
         * 结束加载状态
         */
        void onLoadComplete();

        /**
         * 加载失败或无数据
         */
        void onLoadFailed(Loading.Status status);

        /**
         * True while nothing has been shown yet.
         */
        boolean isEmpty();

        /**
         * 加载更多的作品
         */
        void onNewsLoaded(List<News> newsList);

        /**
         * A load-more request failed.
         */
        void onLoadMore();

        /**
         * Whether another page can be loaded.
         */
        void onLoadMoreResult(boolean hasMoreNews);
    }

    /**
     * A page that shows a program without its list.
     */
    interface ProgramPageView extends BaseView {
    }

    /**
     * The program presenter as its pages call it.
     */
    interface NewsPageCallback {
        /**
         * Shows the cached program and fetches it again.
         */
        void loadProgram(BaseView view);

        /**
         * Shows the cached program, then fetches it again.
         */
        void refresh(BaseView view);

        /**
         * Fetches info, first page and guess-like list together.
         */
        void fetchProgram();

        /**
         * Next page of the program's news.
         */
        void loadMore(int type);

        /**
         * Cancels the requests in flight.
         */
        void dispose();
    }
}
