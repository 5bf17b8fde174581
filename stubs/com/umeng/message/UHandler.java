/* Stand-in for the Umeng push SDK (not served): lets the app's calls run; no push ever arrives. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {

    void handleMessage(Context context, UMessage msg);
}
