/*
 * Declares a feedback screen whose Callback only refreshes and whose View2 shows loading, an error
 * message or a success text.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;

public interface FeedBackContract2 {

    interface Callback{
        void onRefresh();
    }

    interface View2 extends IBaseView {
        void showLoading();
        void showError(String message);
        void hideLoading();

        void showSuccess(String string);
    }
}
