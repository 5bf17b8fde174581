/*
 * Shows one toggle for a single message group's do-not-disturb flag and stores it through the
 * CacheManager instance for MsgCenterBundle. The group number comes from the "msg_group" intent
 * extra, which startNewsSetting or startNewsSettingForResult put there. Only groups 2, 3 and 4 map
 * to a storage key, so for any other group the toggle is not tied to storage. The title-bar left
 * button and onBackPressed both set RESULT_OK before finishing, so a caller that started this
 * screen for a result can re-read the flags. The lifecycle overrides wrap the superclass calls
 * with NBS instrumentation hooks.
 */
package com.ralvadex.msgcenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.msgcenter.MsgCenterBundle;
import com.ralvadex.msgcenter.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class NewsSettingActivity extends MsgBaseActivity {

    /**
     * Extra key for the group number; loadGroupFromIntent reads it and falls back to -1 when it is
     * absent.
     */
    public static final String MSG_GROUP_EXTRA = "msg_group";

    /**
     * These keys are also read by UserMessageListFragmentActivity to show its do-not-disturb icon,
     * so changing one here changes what that screen displays.
     */
    @Deprecated
    public static final String KEY_NOT_DISTURB_2 = "msg_group_not_disturb_2";
    @Deprecated
    public static final String KEY_NOT_DISTURB_3 = "msg_group_not_disturb_3";
    @Deprecated
    public static final String KEY_NOT_DISTURB_4 = "msg_group_not_disturb_4";

    ToggleButton disturbToggle;
    /**
     * The value is -1 when the extra is missing, and it stays 0 if getIntent returns null.
     */
    private int msgGroup;
    public  NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity_news_setting);
        titleStyle().showLeft().setTitle("消息设置").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setResult(Activity.RESULT_OK);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        disturbToggle = (ToggleButton) findViewById(R.id.msg_toggle);
        // The group must be loaded before the listener and the initial setChecked below, because
        // both branch on msgGroup.
        loadGroupFromIntent();
        // The listener is registered before the initial setChecked, so a stored true value flips
        // the toggle, fires this listener and writes true back under the same key. A stored false
        // value causes no change and no write.
        disturbToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Groups other than 2, 3 and 4 fall through, so toggling changes only the view and
                // nothing is saved.
                if (msgGroup == 2) {
                    CacheManager.getInstance(MsgCenterBundle.class).putBoolean(KEY_NOT_DISTURB_2, isChecked);
                } else if (msgGroup == 3) {
                    CacheManager.getInstance(MsgCenterBundle.class).putBoolean(KEY_NOT_DISTURB_3, isChecked);
                } else if (msgGroup == 4) {
                    CacheManager.getInstance(MsgCenterBundle.class).putBoolean(KEY_NOT_DISTURB_4, isChecked);
                }
            }
        });

        // A key that was never stored reads as false, which leaves the toggle unchecked.
        if (msgGroup == 2) {
            disturbToggle.setChecked(CacheManager.getInstance(MsgCenterBundle.class).getBoolean(KEY_NOT_DISTURB_2, false));
        } else if (msgGroup == 3) {
            disturbToggle.setChecked(CacheManager.getInstance(MsgCenterBundle.class).getBoolean(KEY_NOT_DISTURB_3, false));
        } else if (msgGroup == 4) {
            disturbToggle.setChecked(CacheManager.getInstance(MsgCenterBundle.class).getBoolean(KEY_NOT_DISTURB_4, false));
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadGroupFromIntent() {
        if (getIntent() != null) {
            msgGroup = getIntent().getIntExtra(MSG_GROUP_EXTRA, -1);
        }
    }

    public static void startNewsSetting(Context context, int group) {
        Intent i = new Intent(context, NewsSettingActivity.class);
        i.putExtra(MSG_GROUP_EXTRA, group);
        context.startActivity(i);
    }

    /**
     * UserMessageListFragmentActivity calls this with its own request code and refreshes its icon
     * when RESULT_OK comes back.
     */
    public static void startNewsSettingForResult(Activity activity, int requestCode, int msgGroup) {
        Intent i = new Intent(activity, NewsSettingActivity.class);
        i.putExtra(MSG_GROUP_EXTRA, msgGroup);
        activity.startActivityForResult(i, requestCode);
    }


    @Override
    public void onBackPressed() {
        // Without this call, leaving by the back key would return RESULT_CANCELED, and the
        // caller's RESULT_OK check would skip its refresh. Finishing directly replaces the default
        // back handling.
        setResult(Activity.RESULT_OK);
        finish();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before the default key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is notified before super.onStart, and the end hook runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
