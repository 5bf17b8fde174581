/* Stand-in for the China Telecom one-click sign-in SDK (not served): lets the app's calls run; every pre-login answers failure. */
package cn.com.chinatelecom.account.api;

public interface ResultListener {

    void onResult(String result);
}
