/*
 * Shows the message list for one group, using the title and group number held in the fields keyed
 * "title" and "msgGroup", the same names that startActivity puts as extras. A MessageFragment for
 * that group is placed in the fragment container. For groups 2, 3 and 4, a "more" icon opens
 * NewsSettingActivity for a result, and a do-not-disturb icon mirrors the flag stored under that
 * group's NewsSettingActivity key. When the settings screen returns RESULT_OK, the flag is read
 * again from the cache and the icon is updated. The lifecycle overrides wrap the superclass calls
 * with NBS instrumentation hooks.
 */
package com.ralvadex.msgcenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.msgcenter.MsgCenterBundle;
import com.ralvadex.msgcenter.R;
import com.ralvadex.msgcenter.fragment.MessageFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

/**
 * 具体分类的消息列表
 */
@NBSInstrumented
public class UserMessageListFragmentActivity extends MsgBaseActivity implements View.OnClickListener {

    public static final String TAG = "UserMessageListFragmentActivity";

    /**
     * onActivityResult matches this code; results that carry other request codes are ignored.
     */
    private static final int REQUEST_CODE_NEWS_SETTING = 0x629;

    /**
     * The key matches the extra name used by startActivity. setupViews and addMessageFragment read
     * this field; if it is left unset it is 0, and no group-specific icon or flag applies.
     */
    @IntentParam(key = "msgGroup")
    int msgGroup;
    @IntentParam(key = "title")
    String title;

    private ImageView disturbIcon;
    /**
     * Only the flag for the current msgGroup is ever written, so the other two stay false.
     */
    private boolean notDisturbGroup2;
    private boolean notDisturbGroup3;
    private boolean notDisturbGroup4;
    public  NBSTraceUnit _nbs_trace;


    public static void startActivity(Context context, int group, String title) {
        Intent intent = new Intent(context, UserMessageListFragmentActivity.class);
        intent.putExtra("msgGroup", group);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity_msg_list);
        // setupViews still looks up its views itself with findViewById.
        ButterKnife.bind(this);
        setupViews();
        addMessageFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupViews() {
        ((TextView) findViewById(R.id.msg_news_title_tv)).setText(title);
        // The "more" icon is shown only for the three groups that NewsSettingActivity stores a
        // flag for; for any other group it keeps its layout visibility and has no listener.
        if (msgGroup == 2 || msgGroup == 3 || msgGroup == 4) {
            ImageView more = (ImageView) findViewById(R.id.msg_ico_more_iv);
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(this);
        }
        findViewById(R.id.msg_back_iv).setOnClickListener(this);

        // onActivityResult checks this field for null before using it.
        disturbIcon = (ImageView) findViewById(R.id.msg_news_disturb_iv);

        // For example, group 3 with a stored true shows the icon, while a group outside 2 to 4
        // always hides it.
        if (msgGroup == 2) {
            notDisturbGroup2 = CacheManager.getInstance(MsgCenterBundle.class).getBoolean(NewsSettingActivity.KEY_NOT_DISTURB_2, false);
            disturbIcon.setVisibility(notDisturbGroup2 ? View.VISIBLE : View.GONE);
        } else if (msgGroup == 3) {
            notDisturbGroup3 = CacheManager.getInstance(MsgCenterBundle.class).getBoolean(NewsSettingActivity.KEY_NOT_DISTURB_3, false);
            disturbIcon.setVisibility(notDisturbGroup3 ? View.VISIBLE : View.GONE);
        } else if (msgGroup == 4) {
            notDisturbGroup4 = CacheManager.getInstance(MsgCenterBundle.class).getBoolean(NewsSettingActivity.KEY_NOT_DISTURB_4, false);
            disturbIcon.setVisibility(notDisturbGroup4 ? View.VISIBLE : View.GONE);
        } else {
            disturbIcon.setVisibility(View.GONE);
        }
    }

    private void addMessageFragment() {
        MessageFragment messageFragment = MessageFragment.newInstance(msgGroup);
        // MessageFragment receives the same group number, so the list matches the title and icons
        // set above.
        replaceFragment(R.id.fragment_container, messageFragment);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // This activity listens for both the back and the "more" icons, so the view id decides the
        // action.
        int id = v.getId();
        if (id == R.id.msg_back_iv) {
            finish();

        } else if (id == R.id.msg_ico_more_iv) {
            // The result comes back through onActivityResult with REQUEST_CODE_NEWS_SETTING.
            NewsSettingActivity.startNewsSettingForResult(this, REQUEST_CODE_NEWS_SETTING, msgGroup);

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // NewsSettingActivity sets RESULT_OK on both its exits, so returning from it refreshes the
        // icon; any other result leaves the icon as it was.
        if (requestCode == REQUEST_CODE_NEWS_SETTING && resultCode == Activity.RESULT_OK) {
            if (disturbIcon != null) {
                // This uses the same group-to-key mapping as setupViews, and the two must change
                // together.
                if (msgGroup == 2) {
                    notDisturbGroup2 = CacheManager.getInstance(MsgCenterBundle.class).getBoolean(NewsSettingActivity.KEY_NOT_DISTURB_2, false);
                    disturbIcon.setVisibility(notDisturbGroup2 ? View.VISIBLE : View.GONE);
                } else if (msgGroup == 3) {
                    notDisturbGroup3 = CacheManager.getInstance(MsgCenterBundle.class).getBoolean(NewsSettingActivity.KEY_NOT_DISTURB_3, false);
                    disturbIcon.setVisibility(notDisturbGroup3 ? View.VISIBLE : View.GONE);
                } else if (msgGroup == 4) {
                    notDisturbGroup4 = CacheManager.getInstance(MsgCenterBundle.class).getBoolean(NewsSettingActivity.KEY_NOT_DISTURB_4, false);
                    disturbIcon.setVisibility(notDisturbGroup4 ? View.VISIBLE : View.GONE);
                }
            }
        }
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
