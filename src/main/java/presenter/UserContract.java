/*
 * Declares a user screen: Callback refreshes it, and View2, which does not extend IBaseView, shows
 * loading, the user response or an error message.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.drarono.viewmodel.user.model.User;

public interface UserContract {

    interface Callback{
        void onRefresh();
    }

    interface View2{
        void showLoading();
        void showUser(HttpResult<User> response);
        void showError(String message);
        void hideLoading();

    }
}
