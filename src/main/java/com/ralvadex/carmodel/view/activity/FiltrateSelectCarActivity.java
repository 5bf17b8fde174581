/*
 * Screen for browsing cars by filter conditions. It picks one of three shared condition lists from
 * CarParamManager by `where` and marks incoming params as selected. It shows the selected labels
 * in a horizontal list and hosts FiltrateCarFragment for the results. The brand and config tabs
 * open sub-screens for a result, while the price, level and order tabs open drop-down popups over
 * a fading shade. Any change to the conditions refreshes the fragment: a popup callback, a
 * sub-screen result, removing a label, or restoring the last filter. The first three also hide the
 * last-filter bar.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.ConfigTextBuilder;
import presenter.GsonProvider2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.SelectedLabelsAdapter;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.bean.SelectCarParamsBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.shortlabel.DesktopShortcutGuide;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.fragment.FiltrateCarFragment;
import com.ralvadex.carmodel.widget.popupwindow.FiltrateLevelPopupWindow;
import com.ralvadex.carmodel.widget.popupwindow.FiltrateOrderPopupWindow;
import com.ralvadex.carmodel.widget.popupwindow.FiltratePricePopupWindow;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.lang.reflect.Type;
import java.util.List;

@ActivityRouter(path = "xuanche.supercarselegate", name = "选车")
@NBSInstrumented
public class FiltrateSelectCarActivity extends BaseCarModelActivity implements CompoundButton.OnCheckedChangeListener,
        PopupWindow.OnDismissListener, RadioGroup.OnCheckedChangeListener, SelectedLabelsAdapter.OnLabelClickListener {
    /**
     * Sub-screens return this code when conditions changed; onActivityResult checks only the
     * result code, not the request code.
     */
    public static final int RESULT_CODE_FILTER = 4444;
    public static final String FILTRATE_ACTIVITY_KEY = "S_KEY_IS_FILTRATE_ACTIVITY";

    private static final int REQUEST_CODE_SUB_FILTER = 3333;
    private static final String ALPHA_PROPERTY = "alpha";
    private static final int ANIMATION_DURATION = 200;

    /**
     * Filled from intent extras by the param injector; an unknown where is reset to LIST_TYPE_1 in
     * initTitleAndParams.
     */
    @IntentParam(value = "S_KEY_WHERE")
    int where;
    @IntentParam(value = "isMore")
    boolean showMore;
    @IntentParam(value = "title")
    String pageTitle;
    @IntentParam(value = "params")
    String paramsJson;
    @IntentParam(value = "openSource")
    String sourceTag;
    @BindView(R.id.activity_filtrate_title_view)
    BPNavigationView mTitleView;
    @BindView(R.id.ll_last_filter_content)
    LinearLayout mLlLastFilterContent;
    @BindView(R.id.tv_last_filter_param)
    TextView mTvLastFilterParam;
    @BindView(R.id.carmodel_rlv_selected_config)
    RecyclerView mLabelRecyclerView;
    @BindView(R.id.rb_item_brand)
    RadioButton mRbItemBrand;
    @BindView(R.id.rb_item_price)
    RadioButton mRbItemPrice;
    @BindView(R.id.rb_item_level)
    RadioButton mRbItemLevel;
    @BindView(R.id.cb_item_order)
    CheckBox mCbItemOrder;
    @BindView(R.id.rb_item_config)
    RadioButton mRbItemConfig;
    @BindView(R.id.rg_item_filtrate)
    RadioGroup mRgItemFiltrate;
    @BindView(R.id.view_shade)
    View mViewShade;
    @BindView(R.id.ll_filtrate)
    LinearLayout mLlFiltrate;
    @BindView(R.id.carmodel_vp_content)
    FrameLayout mVpContent;
    private Unbinder unbinder;
    /**
     * Usually the same list object as one of CarParamManager's lists, so selection flags changed
     * here are seen through the manager.
     */
    private List<ConfigBean> configBeans;
    private FiltrateOrderPopupWindow orderPopup;
    private FiltratePricePopupWindow pricePopup;
    private FiltrateLevelPopupWindow levelPopup;
    private SelectedLabelsAdapter labelsAdapter;
    private FiltrateCarFragment carFragment;
    /**
     * Saved filter JSON for this where, read from the cache in initRecycler and restored by
     * lastFilterParamClick.
     */
    private String lastParamJson;
    public NBSTraceUnit traceUnit;

    @Override
    public BasePresenter2 createPresenter() {
        // The presenter is a ConfigTextBuilder, which initRecycler relies on when it casts
        // mPresenter.
        return createHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_filter_select_car);
        // Views must be bound before the init steps, which all touch them.
        unbinder = ButterKnife.bind(this);
        // Order matters: initTitleAndParams fixes where and configBeans before initRecycler hands
        // them to the adapter and fragment, and initPopups also reads where.
        initTitleAndParams();
        initRecycler();
        initPopups();
        // Checking the config tab fires the radio group listener set in initRecycler, so the
        // config sub-screen opens right away.
        if (showMore) {
            mRbItemConfig.setChecked(true);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public ConfigTextBuilder createHelper() {
        return new ConfigTextBuilder(this);
    }

    private void initTitleAndParams() {
        CarParamManager carParamManager = CarParamManager.getInstance();
        // An unknown value falls to the default branch and is overwritten. For example, where 7
        // becomes LIST_TYPE_1, so the cache key, fragment and popups all get a valid type.
        switch (where) {
            case CarParamManager.LIST_TYPE_3:
                mTitleView.getTitleView().setTitle("新能源选车");
                configBeans = carParamManager.thirdConfigList;
                break;
            case CarParamManager.LIST_TYPE_5:
                mTitleView.getTitleView().setTitle("豪华选车");
                configBeans = carParamManager.fifthConfigList;
                break;
            case CarParamManager.LIST_TYPE_1:
            default:
                where = CarParamManager.LIST_TYPE_1;
                mTitleView.getTitleView().setTitle("条件选车");
                configBeans = carParamManager.mainConfigList;
                break;
        }
        // paramsJson is a JSON array of key, value and desc entries, each marked selected in the
        // list for where. A parse failure is ignored and the list stays as it was.
        if (!StringUtils.isEmpty(paramsJson)) {
            try {
                Type type = new TypeToken<List<SelectCarParamsBean>>() {
                }.getType();
                List<SelectCarParamsBean> paramsBeans = GsonProvider2.getGson().fromJson(paramsJson, type);
                if (paramsBeans != null && !paramsBeans.isEmpty()) {
                    for (SelectCarParamsBean paramsBean : paramsBeans) {
                        CarParamManager.markSelected(paramsBean.getKey(), paramsBean.getValue(), paramsBean.getDesc(), where);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private void initRecycler() {
        mLabelRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        labelsAdapter = new SelectedLabelsAdapter(this, configBeans);
        labelsAdapter.setOnLabelClickListener(this);
        mLabelRecyclerView.setAdapter(labelsAdapter);
        mRgItemFiltrate.setOnCheckedChangeListener(this);
        mCbItemOrder.setOnCheckedChangeListener(this);

        // After recreation the fragment manager has already restored the fragment into the
        // container, so it is reused instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.carmodel_vp_content) instanceof FiltrateCarFragment) {
            carFragment = (FiltrateCarFragment) getSupportFragmentManager().findFragmentById(R.id.carmodel_vp_content);
        } else {
            carFragment = FiltrateCarFragment.newInstance(where, sourceTag);
            getSupportFragmentManager().beginTransaction().add(R.id.carmodel_vp_content, carFragment).commit();
        }
        // The cache key joins the prefix and where; for where 3 it is "SP_KEY_LAST_PARAM3".
        lastParamJson = CacheManager.getInstance(CarModelBundle.class).getString("SP_KEY_LAST_PARAM" + where);
        // The last-filter bar appears only when a saved filter exists and nothing is currently
        // selected. Its text is built by the presenter from the saved list.
        if (!StringUtils.isEmpty(lastParamJson) && !CarParamManager.hasSelection(configBeans)) {
            mLlLastFilterContent.setVisibility(View.VISIBLE);
            mTvLastFilterParam.setText(((ConfigTextBuilder) mPresenter).buildOptionText(GsonProvider2.getGson().fromJson(lastParamJson, new TypeToken<List<ConfigBean>>() {
            }.getType())));
        } else {
            mLlLastFilterContent.setVisibility(View.GONE);
        }
    }

    private void initPopups() {
        // Each popup gets where. Each callback hides the last-filter bar, because a fresh
        // condition replaces it, and then refreshes the fragment.
        orderPopup = new FiltrateOrderPopupWindow(FiltrateSelectCarActivity.this, where);

        orderPopup.setOnDismissListener(this);
        orderPopup.setCallback(() -> {
            mLlLastFilterContent.setVisibility(View.GONE);
            carFragment.refresh();
        });
        pricePopup = new FiltratePricePopupWindow(FiltrateSelectCarActivity.this, where);
        pricePopup.setOnDismissListener(this);
        pricePopup.setLevelCallback(() -> {
            mLlLastFilterContent.setVisibility(View.GONE);
            EventTracker.trackEvent("jiage");
            carFragment.refresh();
        });
        levelPopup = new FiltrateLevelPopupWindow(FiltrateSelectCarActivity.this, where);
        levelPopup.setOnDismissListener(this);
        levelPopup.setCallback(() -> {
            mLlLastFilterContent.setVisibility(View.GONE);
            EventTracker.trackEvent("jibie");
            carFragment.refresh();
        });
    }

    @Override
    protected void onDestroy() {
        // Popups are closed with their dismiss listener removed first, so onDismiss does not touch
        // views that unbind is about to release.
        dismissPopup(orderPopup);
        dismissPopup(pricePopup);
        dismissPopup(levelPopup);
        super.onDestroy();
        unbinder.unbind();
        // After the screen is gone, a background thread reads the stored param config and hands it
        // to the manager's refresh for this where. Any value other than 1, 3 or 5 refreshes
        // nothing.
        new Thread(() -> {
            String configStr = CarParamManager.readParamConfig(getApplicationContext());
            switch (where) {
                case 1:
                    CarParamManager.getInstance().refreshMainConfig(configStr);
                    break;
                case 3:
                    CarParamManager.getInstance().refreshThirdConfig(configStr);
                    break;
                case 5:
                    CarParamManager.getInstance().refreshFifthConfig(configStr);
                    break;
            }
        }).start();
    }

    private void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            // Clearing the listener first keeps onDismiss, with its tab clearing and shade fade,
            // from running.
            popup.setOnDismissListener(null);
            popup.dismiss();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onClick(int row, int column, int entry, int item) {
        //取消被点击标签的选中状态
        ConfigBean configBean;
        ConfigBean.CarOptionBean carOptionBean;
        ConfigBean.CarOptionDetailBean carOptionDetailBean, detailBean, movingElder;
        configBean = configBeans.get(row);
        if (configBean != null && configBean.optionList != null) {
            carOptionBean = configBean.optionList.get(column);
            if (carOptionBean != null && carOptionBean.optionDetailBeans != null) {
                carOptionDetailBean = carOptionBean.optionDetailBeans.get(entry);
                if (carOptionDetailBean != null) {
                    if (item != -1 && carOptionDetailBean.detailList != null) {
                        detailBean = carOptionDetailBean.detailList.get(item);
                        detailBean.isSetelect = false;
                    } else {
                        carOptionDetailBean.isSetelect = false;
                    }
                }
            }
        }
        //处理选中状态.
        //价格并不在正常的层级关系中
        if (row == 1 && configBean != null && configBean.optionList != null) {
            carOptionBean = configBean.optionList.get(column);
            if (carOptionBean != null && carOptionBean.optionDetailBeans != null) {
                movingElder = carOptionBean.optionDetailBeans.get(carOptionBean.optionDetailBeans.size() - 2);
                if (movingElder != null) {
                    movingElder.isSetelect = true;
                }
            }
        }
        // The labels and results are redrawn only after the flags change.
        labelsAdapter.updateConfigLabels(configBeans);
        carFragment.refresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mRgItemFiltrate.clearCheck();
        if (isChecked) {
            showOrderPopup();
        }
    }

    private void showOrderPopup() {
        try {
            // Showing a popup while the activity is finishing is skipped, since its window may be
            // gone. Any other failure is swallowed.
            if (isFinishing()) {
                return;
            }
            orderPopup.showAsDropDown(mLlFiltrate);
            showShade();
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Finishing the screen also ends the whole app when it was opened with this particular
        // source tag.
        if ("Huaweifwzd".equalsIgnoreCase(sourceTag)) {
            AppGlobals.killApp();
        }
    }

    private void showPricePopup() {
        try {
            if (isFinishing()) {
                return;
            }
            // The price popup is built from the price group at index 1.
            pricePopup.showWithConfig(mLlFiltrate, configBeans.get(1));
            showShade();
        } catch (Exception e) {
        }
    }

    private void showLevelPopup() {
        try {
            if (isFinishing()) {
                return;
            }

            levelPopup.showAsDropDown(mLlFiltrate);
            showShade();
        } catch (Exception e) {
        }
    }

    private void showShade() {
        // The shade fades in over 200 ms, from alpha 0 to 1, and becomes visible at the start so
        // the fade is seen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShade, ALPHA_PROPERTY, 0f, 1f).setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mViewShade.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void hideShade() {
        // The shade fades out and is set to GONE only at the end, so it stops covering the content
        // once it is invisible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShade, ALPHA_PROPERTY, 1f, 0f).setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                mViewShade.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            if (checkedId == R.id.rb_item_brand) {
                if (mRbItemBrand.isChecked()) {
                    // The brand and config sub-screens get where plus the filtrate flag, and their
                    // outcome arrives in onActivityResult.
                    Intent intent = new Intent(FiltrateSelectCarActivity.this, FiltrateBrandActivity.class);
                    intent.putExtra("S_KEY_WHERE", where);
                    intent.putExtra(FILTRATE_ACTIVITY_KEY, true);
                    startActivityForResult(intent, REQUEST_CODE_SUB_FILTER);
                }
            } else if (checkedId == R.id.rb_item_price) {
                if (mRbItemPrice.isChecked()) {
                    showPricePopup();
                }
            } else if (checkedId == R.id.rb_item_level) {
                if (mRbItemLevel.isChecked()) {
                    showLevelPopup();
                }
            } else if (checkedId == R.id.rb_item_config) {
                if (mRbItemConfig.isChecked()) {
                    Intent intent = new Intent(this, FiltrateConfigActivity.class);
                    intent.putExtra("S_KEY_WHERE", where);
                    intent.putExtra(FILTRATE_ACTIVITY_KEY, true);
                    startActivityForResult(intent, REQUEST_CODE_SUB_FILTER);
                }
            } else if (checkedId == R.id.cb_item_order) {
                if (mCbItemOrder.isChecked()) {
                    EventTracker.trackEvent("paixu");
                    showOrderPopup();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 子筛选页面返回了新的筛选条件
        if (resultCode == RESULT_CODE_FILTER) {
            mLlLastFilterContent.setVisibility(View.GONE);
            refreshLabels();
            if (carFragment != null) {
                carFragment.refresh();
            }
        }
    }

    @Override
    public void onDismiss() {
        // A RadioButton that is already checked reports no change when tapped again, so tabs are
        // cleared on dismiss to let the same tab reopen its popup.
        mRgItemFiltrate.clearCheck();
        mCbItemOrder.setChecked(false);
        hideShade();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Unchecks the brand or config tab when returning from its sub-screen, so it can be tapped
        // again.
        mRgItemFiltrate.clearCheck();
        mCbItemOrder.setChecked(false);
        DesktopShortcutGuide.showGuideForActivity(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Updates the existing adapter, or builds and attaches one if none exists yet.
     */
    public void refreshLabels() {
        if (labelsAdapter != null) {
            labelsAdapter.updateConfigLabels(configBeans);
        } else {
            labelsAdapter = new SelectedLabelsAdapter(this, configBeans);
            labelsAdapter.setOnLabelClickListener(this);
            mLabelRecyclerView.setAdapter(labelsAdapter);
        }
    }

    @OnClick({R.id.ll_last_filter_content, R.id.tv_last_filter_param})
    public void lastFilterParamClick() {
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setName("lishitiaojian")
                .build()
                .track();
        // The saved list replaces configBeans and the manager's list for where, so later label
        // clicks and popups work on the restored conditions. With no saved filter the current list
        // is simply redrawn.
        if (!StringUtils.isEmpty(lastParamJson)) {
            configBeans = GsonProvider2.getGson().fromJson(lastParamJson, new TypeToken<List<ConfigBean>>() {
            }.getType());
            switch (where) {
                case 3:
                    mTitleView.getTitleView().setTitle("新能源选车");
                    CarParamManager.getInstance().thirdConfigList = configBeans;
                    break;
                case 5:
                    mTitleView.getTitleView().setTitle("豪华选车");
                    CarParamManager.getInstance().fifthConfigList = configBeans;
                    break;
                case 1:
                default:
                    mTitleView.getTitleView().setTitle("条件选车");
                    CarParamManager.getInstance().mainConfigList = configBeans;
                    break;
            }
        }
        // These null checks let the method run safely even if views or the fragment are not set
        // up.
        if (mLlLastFilterContent != null) {
            mLlLastFilterContent.setVisibility(View.GONE);
        }
        if (labelsAdapter != null) {
            labelsAdapter.updateConfigLabels(configBeans);
        }
        if (carFragment != null) {
            carFragment.refresh();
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
