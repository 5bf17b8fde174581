package presenter;

import com.ralvadex.libinteraction_qa.model.CarReportDetail;
import com.ralvadex.libinteraction_qa.model.CarReportSimilarQuestion;

public interface CarReportDetailContract {
    interface CarReportDetailPresenter extends BaseContract.BasePresenter {
        /**
         * tag is echoed back in the view callbacks to match each result to its request.
         */
        void loadDetail(String tag, String reportId);

        void loadSimilar(String tag, String reportId, String symptomId, int page, int pageSize, int type, int serialId);

        /**
         * Separate from the detach lifecycle. Call it when the screen no longer needs pending
         * results.
         */
        void release();
    }

    interface CarReportDetailView extends BaseContract.BaseView<CarReportDetailPresenter> {
        void showDetail(String tag, CarReportDetail response);

        void showSimilar(String tag, CarReportSimilarQuestion response);

        /**
         * Reports an HTTP status code apart from the general error callbacks.
         */
        void showErrorCode(int httpErrorCode);

        void showDetailError(String tag, Throwable e);

        void showSimilarError(String tag, Throwable e);
    }
}
