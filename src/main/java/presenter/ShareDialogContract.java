/*
 * Declares a share dialog: Callback reports the selected share type, and View2 shows loading and
 * messages and handles retry, refresh and close.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;

public interface ShareDialogContract {

    interface Callback{
        void onSelect(String type);
    }

    interface View2 extends IBaseView {
        void showLoading();

        void showMessage(String message);

        void hideLoading();

        void onRetry();

        void onRefresh();
        void onClose();
    }
}
