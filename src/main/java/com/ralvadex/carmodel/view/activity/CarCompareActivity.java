/*
 * Hosts the car comparison screen: one CarCompareFragment in a container, a back button, and a
 * right-hand button that switches the fragment in and out of edit mode. onCreate reads the
 * serialId extra, has the CompareTabManager presenter reload its stored car ids, creates the
 * fragment with that serialId, registers it with the presenter and wires both buttons. editLabel
 * holds the edit state: toggleEditMode flips it and sets the fragment's compareMode to 1 when
 * editing starts or 2 when it ends. The static builders create launch intents, and
 * buildIntentWithSerial also adds a car to the comparison store first. Leaving by the back button
 * or the back key sets result 102.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarCompareManager;
import presenter.CompareTabManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.view.fragment.CarCompareFragment;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;

@NBSInstrumented
@ActivityRouter(path = "xuanche.compare", desc = "车型对比")
public class CarCompareActivity extends BaseCarModelActivity implements View.OnClickListener {
    /**
     * Upper bound on compared cars; buildIntentWithSerial compares against the same number written
     * as 10.
     */
    public static final int MAX_COMPARE_COUNT = 10;
    public static String PARAMS_KEY = "CarCompareParamsKey";
    public CarCompareFragment compareFragment;
    /**
     * The name matches the "tab_index" extra that all three intent builders put.
     */
    @IntentParam(name = "tab_index")
    public int tabIndex;
    private TextView rightBtn;
    /**
     * The label text is also the edit state: the first string means not editing, the second means
     * editing. Both toggleEditMode and syncEditState branch on it with TextUtils.equals.
     */
    private String editLabel = "编辑";
    private int editMode = 0;
    public String serialId;
    public NBSTraceUnit traceUnit;

    /**
     * Both overrides build a new CompareTabManager bound to this activity on every call; neither
     * returns an existing instance.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createTabPresenter();
    }

    @Override
    public Object getPresenter() {
        return createTabPresenter();
    }

    public static Intent buildIntent(Context context, int tabIndex, String serialId) {
        Intent intent = new Intent(context, CarCompareActivity.class);
        intent.putExtra("tab_index", tabIndex);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    /**
     * Leaves out serialId, so getStringExtra in onCreate returns null and the fragment is created
     * with a null serialId.
     */
    public static Intent buildTabIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, CarCompareActivity.class);
        intent.putExtra("tab_index", tabIndex);
        return intent;
    }

    public static Intent buildIntentWithSerial(Context context, int tabIndex, String serialId, String carId) {
        // Add the car to the compare list when its serial is not in it yet
        if (!CarCompareManager.getInstance().getSerialIds().contains(serialId) && !StringUtils.isEmpty(carId)) {
            // The flag passed is true only while fewer than 10 cars are counted: 9 cars gives
            // true, 10 gives false.
            CarCompareManager.getInstance().addCar(carId, CarCompareManager.getInstance().countCars(true) < 10);
        }
        Intent intent = new Intent(context, CarCompareActivity.class);
        intent.putExtra("tab_index", tabIndex);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends on the last line, so the trace spans the
        // whole creation, including the fragment setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_compare);
        ButterKnife.bind(this);
        // serialId must be read before initViews, because initFragment passes it to
        // CarCompareFragment.newInstance.
        this.serialId = getIntent().getStringExtra("serialId");
        loadSelectedCars();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public CompareTabManager createTabPresenter() {
        return new CompareTabManager(this);
    }

    private void loadSelectedCars() {
        // Reads the stored ids with false and hands the same list straight back to loadCarIds.
        ArrayList<String> selected = ((CompareTabManager) this.presenter).getCarIds(false);
        ((CompareTabManager) this.presenter).loadCarIds(selected);
    }

    private void initViews() {
        initFragment();
        initListeners();
    }

    private void initFragment() {
        this.compareFragment = CarCompareFragment.newInstance(this.serialId);
        ((CompareTabManager) this.presenter).putFragment("CarCompareFragment", this.compareFragment);
        addFragment(R.id.carmodel_vp_contianer, this.compareFragment);
    }

    private void addFragment(int layoutId, Fragment f) {
        // Skips the transaction while the activity is finishing. replace removes whatever fragment
        // the container already held.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(layoutId, f).commit();
        }
    }

    private void initListeners() {
        // rightBtn stays null until this line, so updateRightButton called earlier does nothing,
        // and toggleEditMode called earlier would throw.
        this.rightBtn = (TextView) findViewById(R.id.carmodel_tv_carcompare_right);
        this.rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CarCompareActivity.this.toggleEditMode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.carmodel_title_back).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Result 102 is set before finish so the caller gets the same code as from the
                // hardware back key in onKeyDown.
                CarCompareActivity.this.setResult(102);
                CarCompareActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void updateRightButton(int tabIndex) {
        // rightBtn is null until initListeners runs, hence the checks. Tab 0 hides it. Other tabs
        // show it, but only while editMode is 0.
        if (tabIndex == 0) {
            if (this.rightBtn != null) {
                this.rightBtn.setVisibility(View.GONE);
            }
        } else if (this.rightBtn != null && this.editMode == 0) {
            this.rightBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the label shows the first state, it switches to the second, sets compareMode to 1 and
     * calls enterEditMode; otherwise it does the reverse with compareMode 2 and exitEditMode. With
     * no fragment only the label changes. It needs rightBtn to be set.
     */
    private void toggleEditMode() {
        if (TextUtils.equals(this.editLabel, "编辑")) {
            this.editLabel = "完成";
            this.rightBtn.setText(this.editLabel);
            if (this.compareFragment != null) {
                this.compareFragment.compareMode = 1;
                this.compareFragment.enterEditMode();
                return;
            }
            return;
        }
        this.editLabel = "编辑";
        this.rightBtn.setText(this.editLabel);
        if (this.compareFragment != null) {
            this.compareFragment.compareMode = 2;
            this.compareFragment.exitEditMode();
        }
    }

    /**
     * Setting the second label first forces toggleEditMode into its closing branch, so editing
     * ends whatever the current state was.
     */
    public void finishEditing() {
        this.editLabel = "完成";
        toggleEditMode();
    }

    /**
     * The label is set to the second state, so the check below is always false. Each call
     * therefore restores the first label and sets compareMode to 2 without calling exitEditMode.
     */
    public void syncEditState() {
        this.editLabel = "完成";
        if (TextUtils.equals(this.editLabel, "编辑")) {
            this.editLabel = "完成";
            this.rightBtn.setText(this.editLabel);
            if (this.compareFragment != null) {
                this.compareFragment.compareMode = 1;
                return;
            }
            return;
        }
        this.editLabel = "编辑";
        this.rightBtn.setText(this.editLabel);
        if (this.compareFragment != null) {
            this.compareFragment.compareMode = 2;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the fragment, including results from activities that the
        // fragment started.
        if (this.compareFragment != null) {
            this.compareFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Keys other than back go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is consumed here and returns true, so the default handling does not run a second
        // finish.
        setResult(102);
        finish();
        return true;
    }

    /**
     * Registers no views itself; the buttons use the separate anonymous listeners from
     * initListeners, so this body only records the tracing events.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The three request callbacks are empty, so no request outcome reaches this activity.
     */
    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
    }

    @Override
    public void onRequestFail(String tag, Throwable ex) {
    }

    /**
     * Each lifecycle override brackets its super call with begin and end tracing calls for this
     * class name.
     */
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
        // The stop is reported before super.onStop runs, and no end call follows, unlike the other
        // lifecycle methods.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
