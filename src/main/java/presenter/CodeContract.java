/*
 * Declares a code-submission screen: Callback submits an entered code with an id, and View2 shows
 * loading, messages and the result and handles retry, refresh and close.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;

public interface CodeContract {

    interface Callback{
        void submitCode(String s, int id);
    }


    interface View2 extends IBaseView {
        void showLoading();

        void showMessage(String message);

        void hideLoading();

        void onRetry();

        void onRefresh();
        void onClose();

        void showResult(String result);

        void onFinish();
    }

}
