/*
 * Guidance screen offering four budget ranges and four vehicle-category options as check boxes,
 * then routing the chosen ones to another screen as a JSON list appended to a fixed URI. Two lists
 * of SelectCarParamsBean, filled in onCreate, hold a selected flag for each box, and each box's
 * change listener updates its bean through updateSelection. Budget boxes act as a single choice,
 * because checking one unchecks the other three, while category boxes can be combined. After each
 * change, submit is enabled only while at least one budget and one category are selected.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.GsonProvider2;
import presenter.GuidancePresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.SelectCarParamsBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.libcommon.AppGlobals;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 选车引导页
 */
@ActivityRouter(path = "xuanche/guidance", desc = "选车引导页", app = "draronoApp")
@NBSInstrumented
public class CarmodelGuidanceActivity extends BaseCarModelActivity {
    public NBSTraceUnit nbsTraceUnit;
    /**
     * On submit, the JSON of the selected beans is appended directly after this prefix.
     */
    private final String routeUrlPrefix = "ralvadex.yicheapp://drarono.app/xuanche.supercarselegate?params=";
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy after super.onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Index i of each list belongs to box i+1 of its group (BUDGET_1 is index 0), so the add order
     * in loadOptions must match the enum and the layout.
     */
    private List<SelectCarParamsBean> budgetParams = new ArrayList<>();
    private List<SelectCarParamsBean> levelParams = new ArrayList<>();

    /**
     * One constant per check box; updateSelection maps each constant to its list index.
     */
    private enum CheckBoxType {
        BUDGET_1, BUDGET_2, BUDGET_3, BUDGET_4, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4
    }

    @BindView(R2.id.carmodel_cb_budget_1)
    CheckBox mCbBudget1;
    @BindView(R2.id.carmodel_cb_budget_2)
    CheckBox mCbBudget2;
    @BindView(R2.id.carmodel_cb_budget_3)
    CheckBox mCbBudget3;
    @BindView(R2.id.carmodel_cb_budget_4)
    CheckBox mCbBudget4;
    @BindView(R2.id.carmodel_cb_level_1)
    CheckBox mCbLevel1;
    @BindView(R2.id.carmodel_cb_level_2)
    CheckBox mCbLevel2;
    @BindView(R2.id.carmodel_cb_level_3)
    CheckBox mCbLevel3;
    @BindView(R2.id.carmodel_cb_level_4)
    CheckBox mCbLevel4;
    @BindView(R2.id.carmodel_tv_submit)
    TextView mTvSubmit;


    public static Intent buildIntent(Context context) {
        return new Intent(context, CarmodelGuidanceActivity.class);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return createGuidancePresenter();
    }

    public GuidancePresenter createGuidancePresenter() {
        return new GuidancePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_carmodel_guidance);
        // Binding must come before bindListeners, which uses the bound boxes, and the lists must
        // be filled before any listener can index into them.
        unbinder = ButterKnife.bind(this);
        loadOptions();
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadOptions() {
        budgetParams.add(new SelectCarParamsBean("5-8", "p", "5-8万"));
        budgetParams.add(new SelectCarParamsBean("8-15", "p", "8-15万"));
        budgetParams.add(new SelectCarParamsBean("15-20", "p", "15-20万"));
        budgetParams.add(new SelectCarParamsBean("20-50", "p", "20-50万"));
        // Category options use several keys ("l", "f", "more"), unlike the budget ones, which all
        // use "p". hasSelection and submit still treat all four as one group.
        levelParams.add(new SelectCarParamsBean("1,2,3,4,5,6", "l", "轿车"));
        levelParams.add(new SelectCarParamsBean("8", "l", "SUV"));
        levelParams.add(new SelectCarParamsBean("16,128,512", "f", "新能源"));
        levelParams.add(new SelectCarParamsBean("311", "more", "国6"));
    }

    private void bindListeners() {
        // A listener fires on user taps and also on setChecked calls from updateSelection, so
        // unchecking sibling boxes comes back into updateSelection with isChecked false.
        mCbBudget1.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(CheckBoxType.BUDGET_1, isChecked));
        mCbBudget2.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(CheckBoxType.BUDGET_2, isChecked));
        mCbBudget3.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(CheckBoxType.BUDGET_3, isChecked));
        mCbBudget4.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(CheckBoxType.BUDGET_4, isChecked));
        mCbLevel1.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(CheckBoxType.LEVEL_1, isChecked));
        mCbLevel2.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(CheckBoxType.LEVEL_2, isChecked));
        mCbLevel3.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(CheckBoxType.LEVEL_3, isChecked));
        mCbLevel4.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(CheckBoxType.LEVEL_4, isChecked));
    }

    private void updateSelection(CheckBoxType checkBoxType, boolean isChecked) {
        // Checking a budget box selects its bean and unchecks the other three, whose listeners
        // then clear their beans. For example, checking box 2 while box 1 is on leaves only index
        // 1 selected.
        if (isChecked) {
            switch (checkBoxType) {
                case BUDGET_1:
                    budgetParams.get(0).setSelected(true);
                    mCbBudget2.setChecked(false);
                    mCbBudget3.setChecked(false);
                    mCbBudget4.setChecked(false);
                    break;
                case BUDGET_2:
                    budgetParams.get(1).setSelected(true);
                    mCbBudget1.setChecked(false);
                    mCbBudget3.setChecked(false);
                    mCbBudget4.setChecked(false);
                    break;
                case BUDGET_3:
                    budgetParams.get(2).setSelected(true);
                    mCbBudget1.setChecked(false);
                    mCbBudget2.setChecked(false);
                    mCbBudget4.setChecked(false);
                    break;
                case BUDGET_4:
                    budgetParams.get(3).setSelected(true);
                    mCbBudget1.setChecked(false);
                    mCbBudget2.setChecked(false);
                    mCbBudget3.setChecked(false);
                    break;
                // A category box only sets its own bean, so several categories can be selected
                // together.
                case LEVEL_1:
                    levelParams.get(0).setSelected(true);
                    break;
                case LEVEL_2:
                    levelParams.get(1).setSelected(true);
                    break;
                case LEVEL_3:
                    levelParams.get(2).setSelected(true);
                    break;
                case LEVEL_4:
                    levelParams.get(3).setSelected(true);
                    break;
            }
        } else {
            // Unchecking clears only that box's own bean; the other boxes are left as they are.
            switch (checkBoxType) {
                case BUDGET_1:
                    budgetParams.get(0).setSelected(false);
                    break;
                case BUDGET_2:
                    budgetParams.get(1).setSelected(false);
                    break;
                case BUDGET_3:
                    budgetParams.get(2).setSelected(false);
                    break;
                case BUDGET_4:
                    budgetParams.get(3).setSelected(false);
                    break;
                case LEVEL_1:
                    levelParams.get(0).setSelected(false);
                    break;
                case LEVEL_2:
                    levelParams.get(1).setSelected(false);
                    break;
                case LEVEL_3:
                    levelParams.get(2).setSelected(false);
                    break;
                case LEVEL_4:
                    levelParams.get(3).setSelected(false);
                    break;
            }
        }
        // levelSelected is false whenever no budget is chosen. The final setEnabled overrides
        // whatever hasSelection set while scanning, so a budget with no category still leaves
        // submit disabled.
        boolean budgetSelected = hasSelection(budgetParams);
        boolean levelSelected = budgetSelected && hasSelection(levelParams);
        mTvSubmit.setEnabled(budgetSelected && levelSelected);
    }

    private boolean hasSelection(List<SelectCarParamsBean> carParamsBeanList) {
        // Returns at the first selected bean and enables submit at that point; updateSelection
        // then sets the combined state.
        for (SelectCarParamsBean budgetParam : carParamsBeanList) {
            if (budgetParam.isSelected()) {
                mTvSubmit.setEnabled(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Bound to both submit and back; any id other than submit just closes the screen.
     */
    @OnClick({R2.id.carmodel_tv_submit, R2.id.carmodel_iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.carmodel_tv_submit) {
            // Budget beans are added before category beans, so the JSON array lists the chosen
            // budget first, then the categories in box order.
            List<SelectCarParamsBean> selectedParams = new ArrayList<>();
            for (SelectCarParamsBean budgetParam : budgetParams) {
                if (budgetParam.isSelected()) {
                    selectedParams.add(budgetParam);
                }
            }
            for (SelectCarParamsBean levelParam : levelParams) {
                if (levelParam.isSelected()) {
                    selectedParams.add(levelParam);
                }
            }
            Gson gson = GsonProvider2.get();
            // The route starts with the application context, not this activity, and the guidance
            // screen then finishes.
            Router.buildWithUri(routeUrlPrefix + NBSGsonInstrumentation.toJson(gson, selectedParams))
                    .go(AppGlobals.getAppContext());
            finish();
        } else {
            finish();
        }
    }

    /**
     * This class issues no requests, so the three request callbacks do nothing.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object o) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracing hooks surround each super call, so key and lifecycle behaviour is the same as
        // the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
