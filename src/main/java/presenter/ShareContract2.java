/*
 * Declares a share screen: Callback submits a title, page address, icon and one more string, and
 * View2 shows loading and messages and handles retry, refresh and close.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;

public interface ShareContract2 {

    interface Callback{
        void submitInfo(String title, String loadUrl, String shareIcon, String s);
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
