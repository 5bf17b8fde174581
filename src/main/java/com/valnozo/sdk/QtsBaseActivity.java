/*
 * Activity with no screen that handles an incoming intent and then finishes at once. It first
 * makes sure the SDK is initialized. An intent carrying a "msg" extra goes to MessageHandler.
 * Otherwise the "jump" query parameter of the intent's data URI is decoded into a URL and opened
 * in whatever app can view it, with the outcome passed to Reporter.
 */
package com.valnozo.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnozo.sdk.log.Logger;
import com.valnozo.sdk.message.MessageHandler;
import com.valnozo.sdk.util.Codec;
import com.valnozo.sdk.util.Reporter;

import java.util.List;

public class QtsBaseActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the public overload with itself and finishes right away, so the activity only ever
        // runs this handling.
        onCreate(this);
        finish();
    }

    @Override protected void onDestroy() {
        Logger.info("QtsBaseActivity", "activity onDestroy");
        super.onDestroy();
    }

    public void onCreate(Activity activity){
        ValnoZoManager.getInstance().initialize(activity);
        Logger.info("QtsBaseActivity", "activity onCreate");

        Intent intent = activity.getIntent();
        if (intent.hasExtra("msg")) {
            // Passes an empty string as the third argument.
            MessageHandler.handle(activity, intent, "");
        }else {
            try {
                Uri data = intent.getData();
                // A missing data URI or an empty jump parameter ends handling quietly.
                if (data == null) {
                    return;
                }
                String jump = data.getQueryParameter("jump");
                if (TextUtils.isEmpty(jump)) {
                    return;
                }
                String url = new String(Codec.decode(jump.getBytes(), 2));
                {
                    Logger.info("GuardAD_NotificationJump",
                            "receive from GQ jump:" + url);
                    Intent jumpIntent = new Intent();
                    jumpIntent.setAction(Intent.ACTION_VIEW);
                    // NEW_TASK lets the target start in its own task after this activity has
                    // finished.
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    jumpIntent.setData(Uri.parse(url));

                    /*获取系统中的应用列表信息*/
                    List<ResolveInfo> appList =
                            activity.getPackageManager().queryIntentActivities(jumpIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY);

                    /*如果手机中有能处理的应用才跳转*/
                    if (appList != null && appList.size() > 0) {
                        Reporter.report(url, "10040");
                        activity.startActivity(jumpIntent);
                    } else {
                        Reporter.report(url, "90001");
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a decode error or a malformed URL, is logged and not
                // rethrown.
                Logger.error("GuardAD_NotificationJump",
                        e.toString());
            }
        }
    }
}
