/*
 * Ties a list view to a presenter that loads home blocks, refreshes and pages; the view takes
 * first and further data, no-more and failure signals, page loading versus content states, and
 * load results.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.autoshow.IAutoShowData;

import java.util.List;

public class AutoShowListContract {

    public interface AutoShowListView extends BaseView<Presenter> {
        void onDataLoaded(List<IAutoShowData> datas);

        void onMoreDataLoaded(List<IAutoShowData> datas);

        void onNoMoreData();

        void onLoadFailed();

        void showPageLoading();

        void showPageContent();

        void onLoadResult(boolean success);

        /**
         * The flag tells the view whether load-more stays enabled after a page finishes.
         */
        void onLoadMoreFinished(boolean enable);
    }

    public interface Presenter extends OnActionListener {
        void loadHomeBlocks();

        void refresh();

        void loadMore();
    }
}
