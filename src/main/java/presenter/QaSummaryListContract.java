/*
 * Declares the view and presenter for a paged summary list with a header set through showHead and
 * a footer that can be shown or hidden; loadFirstPage, refresh and loadMore return nothing, while
 * reload returns an int.
 */
package presenter;

import com.ralvadex.libinteraction_qa.model.QASummaryHeadResp;
import com.ralvadex.libinteraction_qa.model.SummaryQA;

import java.util.List;

public interface QaSummaryListContract {
    interface QaSummaryListView extends BaseContract.BaseView<QaSummaryListPresenter> {
        void showFooter();

        void hideFooter();

        void showSummaryList(List<SummaryQA> list);

        void setLoadMore(boolean canLoadMore);

        void appendSummaryList(List<SummaryQA> list);

        void hideRefresh();

        void showNoMore();

        void showRefreshing();

        void showNetError();

        void showServerError();

        void showEmpty();

        void hideEmpty();

        void hideLoading();

        void showRetry();

        void showHead(QASummaryHeadResp response);
    }

    interface QaSummaryListPresenter extends BaseContract.BasePresenter {
        void loadFirstPage();

        void refresh();

        void loadMore();

        /**
         * The page that the next database read starts at.
         */
        int reload();
    }
}
