/*
 * Pairs a presenter that loads a first-level sort for a serial and a paged second-level sort list
 * with a view that receives each result or its error. Every call carries a String tag.
 */
package presenter;

import com.ralvadex.libinteraction_qa.model.CarReportSortBean;
import com.ralvadex.libinteraction_qa.model.CarSecondSortAndList;

public interface CarReportSortContract {
    interface CarReportSortPresenter extends BaseContract.BasePresenter {
        void loadSort(String tag, int serialId);

        void loadSecondSort(String tag, int firstId, int secondId, int page, int pageSize, int type, String carName);
    }

    interface CarReportSortView extends BaseContract.BaseView<CarReportSortPresenter> {
        void showSortResult(String tag, CarReportSortBean response);

        /**
         * The car id and refresh flag arrive as separate ints alongside the response.
         */
        void showSecondSort(String tag, CarSecondSortAndList response, int carId, int refreshFlag);

        void showSortError(String tag, Throwable e);

        void showListError(String tag, Throwable e);
    }
}
