/*
 * Callback pair that receives the login response on success or on failure.
 */
package presenter;

import com.drarono.autoeasy.module.login.data.ELoginResponse;

public interface LoginResultContract {
    interface LoginResultListener {
        void onSuccess(ELoginResponse loginResponse);
        void onFailure(ELoginResponse loginResponse);
    }
}
