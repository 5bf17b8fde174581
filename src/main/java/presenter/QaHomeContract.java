/*
 * Presenter and view pair for the QA home page. The presenter loads a paged QA list for a car and
 * a paged top-sort list, and the view receives each result or error together with a tag.
 */
package presenter;

import com.ralvadex.libinteraction_qa.model.QaHomeQaResponse;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortData;

import java.util.List;

public interface QaHomeContract {

    interface QaHomePresenter extends BaseContract.BasePresenter {
        void loadHomeQa(String tag, int page, int carId);

        void loadTopSort(String tag, int page, int limit);
    }

    interface QaHomeView extends BaseContract.BaseView<QaHomePresenter> {
        /**
         * An isRefresh flag comes with every QA list result.
         */
        void showHomeQa(String tag, QaHomeQaResponse response, boolean isRefresh);

        void showHomeError(String tag, Throwable e);

        void showTopSort(String tag, List<QaHomeTopSortData> dataList);

        void showTopSortError(String tag, Throwable e);
    }
}
