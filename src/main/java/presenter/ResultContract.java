/*
 * Declares a submit-and-result screen: Callback submits a value, and View2 shows loading and
 * messages, handles retry, refresh and close, and is told of success or failure.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;

public interface ResultContract {
    interface Callback{
        void onSubmit(String submit);
    }

    interface View2 extends IBaseView {
        void showLoading();

        void showMessage(String message);

        void hideLoading();

        void onRetry();

        void onRefresh();
        void onClose();

        void onSuccess();

        void onFailure();
    }

}
