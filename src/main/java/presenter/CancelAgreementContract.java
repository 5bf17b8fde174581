/*
 * Pairs a presenter that requests, confirms or dismisses an agreement cancellation with a
 * BaseView. The view renders the agreement, status outcomes carrying an error type, message and
 * URL, cancel success, and loading, error and toast feedback.
 */
package presenter;

import com.ralvadex.personalcenter.base.BaseView;
import com.ralvadex.personalcenter.model.CancelAgreement;

public interface CancelAgreementContract {
    interface CancelAgreementPresenter {
        void requestCancel();

        void confirmCancel();

        void dismissCancel();
    }

    interface CancelAgreementView extends BaseView {
        void showCancelAgreement(CancelAgreement status);

        void showCancelAgreementStatus(int errorType, String msg, String url);

        void onCancelSuccess();

        void showError(String errorMsg);

        void setLoading(boolean visible);

        void showToast(String message);
    }
}
