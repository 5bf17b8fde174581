/*
 * Shows interactive messages in two pages, all messages and those not yet replied to. The pages
 * are switched only by a pair of radio buttons, because swiping is turned off on the pager. Both
 * pages and the settings screen are opened with the same category value 2. A do-not-disturb icon
 * mirrors a cached flag, which is read at start and read again whenever the settings screen
 * returns RESULT_OK. The unread page reports its count through a listener that rewrites the second
 * radio button's label.
 */
package com.ralvadex.msgcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.msgcenter.MsgCenterBundle;
import com.ralvadex.msgcenter.R;
import com.ralvadex.msgcenter.adapter.MsgTabAdapter;
import com.ralvadex.msgcenter.adapter.MsgViewPager;
import com.ralvadex.msgcenter.fragment.MessageFragment;
import com.ralvadex.msgcenter.fragment.MessageUnreadFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description   互动消息
 */
@NBSInstrumented
public class InteractiveMessageActivity extends MsgBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public NBSTraceUnit traceUnit;
    private MsgViewPager viewPager;
    private ImageView disturbIcon;
    private MsgTabAdapter tabAdapter;
    private RadioButton allRadio;
    private RadioButton unreadRadio;
    /**
     * Cached copy of the msg_group_not_disturb_2 flag; true shows the disturb icon.
     */
    private boolean notDisturb;

    public static final String TAG = "InteractiveMessageActivity";
    /**
     * Request code matched in onActivityResult to recognise a return from the settings screen.
     */
    private static final int REQUEST_SETTING = 1577;

    public static void start(Context context) {
        Intent i = new Intent(context, InteractiveMessageActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity_interactive_news);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        disturbIcon = findViewById(R.id.msg_news_disturb_iv);
        // A missing key reads as false, so the icon starts hidden.
        notDisturb = CacheManager.getInstance(MsgCenterBundle.class).getBoolean("msg_group_not_disturb_2", false);
        disturbIcon.setVisibility(notDisturb ? View.VISIBLE : View.GONE);

        viewPager = findViewById(R.id.msg_vp);
        // With swiping disabled, onCheckedChanged is the only place that changes pages.
        viewPager.setCanScroll(false);
        // buildFragments runs before unreadRadio is assigned below; its listener reads that field
        // only when a count arrives, not when the listener is created.
        tabAdapter = new MsgTabAdapter(getSupportFragmentManager(), buildFragments());
        viewPager.setAdapter(tabAdapter);
        findViewById(R.id.msg_back_iv).setOnClickListener(this);
        findViewById(R.id.msg_ico_more_iv).setOnClickListener(this);

        allRadio = findViewById(R.id.msg_rb_all);
        // Checked before the listener is attached, so this initial check does not trigger a
        // refresh.
        allRadio.setChecked(true);
        allRadio.setOnCheckedChangeListener(this);
        unreadRadio = findViewById(R.id.msg_rb_unread);
        // Default label "未回复" (not replied), the same text the listener restores when the count is
        // 0.
        unreadRadio.setText("未回复");
        unreadRadio.setOnCheckedChangeListener(this);
    }

    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MessageFragment.newInstance(2));
        MessageUnreadFragment unread = MessageUnreadFragment.newInstance(2);
        // Example: a count of 3 gives the msg_interactive_unread string formatted with 3, and a
        // count of 0 goes back to the plain label.
        unread.setUnreadCountListener(count -> unreadRadio.setText(count == 0 ? "未回复"
                : getString(R.string.msg_interactive_unread, count)));
        fragments.add(unread);
        return fragments;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.msg_back_iv) {
            finish();
        } else if (viewId == R.id.msg_ico_more_iv) {
            // Started for a result so that the disturb flag can be read again when settings
            // return.
            NewsSettingActivity.startNewsSettingForResult(this, REQUEST_SETTING, 2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancel, leaves the icon as it was.
        if (requestCode == REQUEST_SETTING && resultCode == RESULT_OK) {
            if (disturbIcon != null) {
                notDisturb = CacheManager.getInstance(MsgCenterBundle.class).getBoolean("msg_group_not_disturb_2", false);
                disturbIcon.setVisibility(notDisturb ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button becoming checked acts; an unchecked callback falls through both branches.
        // Checking the second button, for example, moves to page 1 without animation and refreshes
        // only the unread list.
        if (buttonView == allRadio && isChecked) {
            viewPager.setCurrentItem(0, false);
            Fragment fragment = tabAdapter.getFragment(0);
            // instanceof is false for null, so a missing fragment is skipped without a cast.
            if (fragment instanceof MessageFragment) {
                ((MessageFragment) fragment).refreshAndScrollToTop();
            }
        } else if (buttonView == unreadRadio && isChecked) {
            viewPager.setCurrentItem(1, false);
            Fragment fragment = tabAdapter.getFragment(1);
            if (fragment instanceof MessageUnreadFragment) {
                ((MessageUnreadFragment) fragment).refreshToTop();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
