/*
 * Declares an input screen: Callback starts it, passes entered text with a title and toggles
 * enabling, and View2 shows loading, messages, a result with a hint and visibility.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;

public interface InputContract {

    interface Callback{
        void onStart();

        void onInput(String title, String next);

        void setEnabled(boolean enabled);
    }


    interface View2 extends IBaseView {
        void showLoading();

        void showMessage(String message);

        void showResult(String result,String hint);

        void setVisible(boolean visible);
    }

}
