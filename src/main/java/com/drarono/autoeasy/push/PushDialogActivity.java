package com.drarono.autoeasy.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.push.umengpush.UMengNotificationOnClickHandler;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;

/**
 * A push message shown as a dialog while the app is in front ("showtype" 1): its title and
 * text; "view" opens the page it names as a tapped notification would.
 */
public class PushDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = null;
        String text = null;
        UMessage umeng = null;
        String intentUri = null;
        try {
            String body = getIntent().getStringExtra("umeng_message");
            if (body != null) {
                umeng = new UMessage(new JSONObject(body));
                umeng.clickOrDismiss = true;
                title = umeng.title;
                text = umeng.text;
            }
            MiPushMessage mi = (MiPushMessage) getIntent().getSerializableExtra("mi_message");
            if (mi != null) {
                title = mi.getTitle();
                text = mi.getDescription();
                intentUri = mi.getExtra().get("intent_uri");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (umeng == null && TextUtils.isEmpty(intentUri)) {
            finish();
            return;
        }
        final UMessage umengMessage = umeng;
        final String uri = intentUri;
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.push_dialog_view, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        open(umengMessage, uri);
                    }
                })
                .setNegativeButton(R.string.push_dialog_close, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void open(UMessage umeng, String intentUri) {
        if (umeng != null) {
            new UMengNotificationOnClickHandler().handleMessage(this, umeng);
            return;
        }
        try {
            Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
