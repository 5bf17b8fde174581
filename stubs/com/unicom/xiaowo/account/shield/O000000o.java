/* Stand-in for the China Unicom one-click sign-in SDK (not served), under the shrunk names the code calls: every pre-login answers failure. */
package com.unicom.xiaowo.account.shield;

/** The result callback: receives the answer as a JSON string. */
public interface O000000o {

    void onResult(String result);
}
