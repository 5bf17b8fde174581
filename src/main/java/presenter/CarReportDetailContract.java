/*
 * Defines the presenter and view pair for a car report detail screen. The presenter starts the
 * detail load, the paged similar-question load and the loan-entry state request. The view receives
 * each result or error, and every view callback carries a String tag, just as the presenter's load
 * calls do.
 */
package presenter;

import com.ralvadex.libinteraction_qa.model.CarReportDetail;
import com.ralvadex.libinteraction_qa.model.CarReportSimilarQuestion;

public interface CarReportDetailContract {
    interface CarReportDetailPresenter extends BaseContract.BasePresenter {
        void loadDetail(String tag, String reportId);

        /**
         * page and pageSize page the similar-question list, and the remaining ids and type narrow
         * it for one report.
         */
        void loadSimilar(String tag, String reportId, String symptomId, int page, int pageSize, int type, int serialId);

        /**
         * Reads whether the loan entry is shown; the answer comes back through showErrorCode.
         */
        void requestLoanState();
    }

    interface CarReportDetailView extends BaseContract.BaseView<CarReportDetailPresenter> {
        void showDetail(String tag, CarReportDetail response);

        void showSimilar(String tag, CarReportSimilarQuestion response);

        void showErrorCode(int httpErrorCode);

        void showDetailError(String tag, Throwable e);

        void showSimilarError(String tag, Throwable e);
    }
}
