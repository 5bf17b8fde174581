/*
 * Hosts the car favourites screen by putting a CarFavoriteFragment into the root container and
 * driving that fragment's edit mode from the title bar's right-hand text button. The editMode flag
 * lives here. Each button click flips it, relabels the button and passes the new value to the
 * fragment. The fragment reports its item count back through onFavoriteCountChanged, which shows
 * or hides the button. EditPermission is checked both at creation and on every count change, so
 * the button stays hidden without permission. The lifecycle overrides only add NBS tracing around
 * the super calls.
 */
package com.ralvadex.carmodel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.utils.ClickTracker;
import com.ralvadex.carmodel.utils.EditPermission;
import com.ralvadex.carmodel.view.fragment.CarFavoriteFragment;
import com.ralvadex.libcommon.BPBaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class CarFavoriteActivity extends BPBaseActivity implements View.OnClickListener, CarFavoriteFragment.OnFavoriteCountListener {
    /**
     * Holds either the fragment restored by the FragmentManager or a fresh one; onClick does
     * nothing while it is null.
     */
    private CarFavoriteFragment favoriteFragment;
    /**
     * Not written to savedInstanceState here, so a recreated activity starts again from false.
     */
    private boolean editMode = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarFavoriteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_favorite_layout);
        // The label starts as 编辑 (edit) to match editMode false. The button is shown here and
        // hidden just below when permission is lacking.
        titleStyle().showRightText().setRightText("编辑").setRightClickListener(this).setTitle("车型收藏");
        initFragment();
        if (!EditPermission.isAllowed(this)) {
            titleStyle().showRightText().setRightVisibility(View.GONE);
        }
        NBSTraceEngine.exitMethod();
    }

    private void initFragment() {
        // After recreation the FragmentManager has already re-added the old fragment, so it is
        // reused instead of adding a second copy. The listener is set again so count callbacks
        // reach this new activity instance.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.rl_root_container);
        if (restored instanceof CarFavoriteFragment) {
            favoriteFragment = (CarFavoriteFragment) restored;
            favoriteFragment.setOnFavoriteCountListener(this);
            return;
        }
        favoriteFragment = CarFavoriteFragment.newInstance();
        favoriteFragment.setOnFavoriteCountListener(this);
        replaceFragment(R.id.rl_root_container, favoriteFragment);
    }

    /**
     * Uses add, not replace, which is enough because initFragment only gets here when the
     * container holds no CarFavoriteFragment. The transaction is skipped while the activity is
     * finishing.
     */
    private void replaceFragment(int resId, Fragment favoriteFragment) {
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().add(resId, favoriteFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Example: the first click sets editMode to true, logs the bianji event and relabels the
        // button 完成 (done). The second click sets it back to false and restores 编辑 without logging
        // anything.
        if (favoriteFragment != null) {
            editMode = !editMode;
            if (editMode) {
                ClickTracker.clickEvent("bianji");
                titleStyle().setRightText("完成");
            } else {
                titleStyle().setRightText("编辑");
            }
            favoriteFragment.setEditMode(editMode);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onFavoriteCountChanged(int count) {
        // Zero or negative counts, or a missing edit permission, hide the button. Both branches
        // set the label to match the current editMode.
        if (count <= 0 || !EditPermission.isAllowed(this)) {
            // For example, if the count drops to 0 while in edit mode, the button hides but keeps
            // the done label and editMode stays true, so when it reappears it still offers to
            // leave edit mode.
            titleStyle().setRightText(editMode ? "完成" : "编辑").setRightVisibility(View.GONE);
        } else {
            titleStyle().setRightText(editMode ? "完成" : "编辑").setRightVisibility(View.VISIBLE);
        }
    }

    /**
     * These lifecycle overrides only notify the NBS instrumentation before or around the super
     * calls and add no behaviour of their own.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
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
        NBSApplicationStateMonitor.getInstance().activityStarted( this.getClass().getName() );
        super.onStart();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped( this.getClass().getName() );
        super.onStop();
    }
    public NBSTraceUnit traceUnit;
}
