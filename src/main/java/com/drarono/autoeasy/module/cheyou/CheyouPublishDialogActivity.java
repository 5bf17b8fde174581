package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.service.CheyouPublishIntentService;
import com.drarono.autoeasy.model.CheyouPublishModel;

/**
 * Shown by the publishing service when sending a post failed: send it again, or keep it as a
 * draft. Started from a service, so it opens in a new task and shows only the dialog.
 */
public class CheyouPublishDialogActivity extends Activity {

    private static final String EXTRA_MODEL = "model";

    public static void start(Context context, CheyouPublishModel model) {
        Intent intent = new Intent(context, CheyouPublishDialogActivity.class);
        intent.putExtra(EXTRA_MODEL, model);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CheyouPublishModel model = (CheyouPublishModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        new AlertDialog.Builder(this)
                .setMessage(R.string.cheyou_publish_failed)
                .setPositiveButton(R.string.cheyou_publish_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (model != null) {
                            CheyouPublishIntentService.startService(getApplicationContext(), model);
                        }
                    }
                })
                .setNegativeButton(R.string.cheyou_publish_keep_draft, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
