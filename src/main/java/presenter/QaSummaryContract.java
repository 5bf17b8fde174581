/*
 * Declares the view and presenter for a paged summary list: the view can replace the list with
 * showSummaryList or extend it with appendSummaryList, and the presenter offers refresh, keyword
 * loading, loadMore and an explicit loadPage taking page and page size.
 */
package presenter;

import com.ralvadex.libinteraction_qa.model.QASummaryHeadResp;
import com.ralvadex.libinteraction_qa.model.SummaryQA;

import java.util.List;

public interface QaSummaryContract {

    interface QaSummaryView extends BaseContract.BaseView<QaSummaryPresenter> {
        void showSummaryList(List<SummaryQA> list);

        void showHead(QASummaryHeadResp response);

        void setLoadMore(boolean loadMore);

        void hideRefresh();

        void showNoMore();

        void showEmpty();

        void hideEmpty();

        void showRefreshing();

        void appendSummaryList(List<SummaryQA> list);

        void showLoading();

        void hideLoading();

        void showNetError();

        void showServerError();

        void showRetry();
    }

    interface QaSummaryPresenter extends BaseContract.BasePresenter {
        void refresh();

        void loadByKeyword(String keyword);

        void loadMore();

        void loadPage(int page, int pageSize);
    }
}
