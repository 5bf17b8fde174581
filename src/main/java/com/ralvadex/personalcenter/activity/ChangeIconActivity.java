/*
 * Shows three buttons for choosing the launcher icon and keeps their selected state and labels in
 * line with IconManager. onCreate reads the icon list once and copies each entry's selection flag
 * onto the button at the same index. A click on an unselected button records a tracking event,
 * shows a toast and asks IconManager to switch icons, then clears every button and marks only the
 * clicked one. The lifecycle overrides only wrap the base calls with NBS timing hooks.
 */
package com.ralvadex.personalcenter.activity;

import presenter.ClickTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.appicon.IconManager;
import com.ralvadex.libcommon.model.AppIcon;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ChangeIconActivity extends BasePersonalCenterActivity {
    public NBSTraceUnit traceUnit;
    /**
     * Filled in the order cb_icon1, cb_icon2, cb_icon3; that order is what ties index i here to
     * entry i of IconManager's list.
     */
    @BindViews({R.id.cb_icon1, R.id.cb_icon2, R.id.cb_icon3})
    List<Button> mCheckBoxs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_change_icon);
        titleStyle().defaultStyle().setTitle("更换桌面APP图标");
        ButterKnife.bind(this);
        // The loop indexes mCheckBoxs with the list's positions, so the icon list may hold at most
        // three entries, in button order; a fourth entry would throw IndexOutOfBoundsException.
        ArrayList<AppIcon> icons = IconManager.getInstance().getIcons();
        for (int i = 0; i < icons.size(); i++) {
            AppIcon icon = icons.get(i);
            Button checkBox = mCheckBoxs.get(i);
            checkBox.setSelected(icon.isSelect());
            // The label follows the flag: a selected button reads "使用中" (in use) and any other
            // reads "使用" (use).
            checkBox.setText(icon.isSelect() ? "使用中" : "使用");
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }
    /**
     * Starts the screen with no extras; everything it shows comes from IconManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeIconActivity.class);
        context.startActivity(intent);

    }

    @OnClick({R.id.cb_icon1, R.id.cb_icon2, R.id.cb_icon3})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Clicking the icon already in use does nothing; the exit hook runs before the return so
        // each enter call stays paired with an exit.
        if (view.isSelected()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.cb_icon1) {
            ClickTracker.trackIconTitleClick("默认版");
            ToastUtils.show("已更换为默认版图标，可回到桌面查看");
            // selectIcon numbers are 1-based, so cb_icon1 maps to 1, cb_icon2 to 2 and cb_icon3 to
            // 3, while the button list is 0-based.
            IconManager.getInstance().selectIcon(1);

        } else if (viewId == R.id.cb_icon2) {
            ClickTracker.trackIconTitleClick("发财版");
            ToastUtils.show("已更换为发财版图标，可回到桌面查看");
            IconManager.getInstance().selectIcon(2);

        } else if (viewId == R.id.cb_icon3) {
            ClickTracker.trackIconTitleClick("怀旧版");
            ToastUtils.show("已更换为怀旧版图标，可回到桌面查看");
            IconManager.getInstance().selectIcon(3);

        }
        // Resets all three buttons before marking the clicked one, so exactly one button ends up
        // selected without tracking which one was selected before.
        for (int i = 0; i < mCheckBoxs.size(); i++) {
            mCheckBoxs.get(i).setSelected(false);
            mCheckBoxs.get(i).setText("使用");
        }
        view.setSelected(true);
        ((Button) view).setText("使用中");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * This method and the lifecycle methods below keep the base behaviour unchanged, bracketed by
     * NBS hooks that report the key action or timing under this class name.
     */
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
