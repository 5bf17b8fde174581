/* Stand-in for the Umeng push SDK (not served): lets the app's calls run; no push ever arrives. */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
