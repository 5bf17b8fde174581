/*
 * Callback set for login start, result, logout, session expiry, token refresh and cancel.
 */
package presenter;

/**
 * 登录监听类
 */
public interface LoginStateListener {
    void onLoginStart();

    void onLoginResult(String message, String errorCode);

    void onLogout();

    void onSessionExpired();

    void onTokenRefresh();

    void onCancel();
}
