/*
 * Lets the user pick car brands as a filter condition by editing the first ConfigBean of one of
 * six shared config lists in CarParamManager, chosen by the "S_KEY_WHERE" extra. onCreate reads
 * the intent, puts up a loading view and asks CarSelectPresenter for the brand list.
 * onRequestSuccess and onRequestFail route each response by its request tag. showBrands sorts the
 * brands, rebuilds the brand config when needed, and binds the brand list, the selected-labels
 * strip, the sticky headers and the letter index. Each check or label removal changes the shared
 * config in place and asks again for the matching car count shown on the bottom button.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarSelectPresenter;
import presenter.CollectionUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.FiltrateBrandAdapter;
import com.ralvadex.carmodel.adapter.SelectedLabelsAdapter;
import com.ralvadex.carmodel.bean.BrandListBean;
import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.BrandComparator;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.carmodel.widget.StateSelectCarLayout;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.TitleItemDecoration;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Description 品牌选车
 */
@NBSInstrumented
public class FiltrateBrandActivity extends BaseCarModelActivity implements View.OnClickListener,
        FiltrateBrandAdapter.OnBrandCheckListener, SelectedLabelsAdapter.OnLabelClickListener,
        QuickIndexBar.OnLetterChangeListener, StateSelectCarLayout.StateSelectListener, Loading.LoadingListener {
    /**
     * Tag for the car-count query; its responses update the state and text of the bottom button.
     */
    private static final String SELECT_NUM_TAG = "S_TAG_SELNUM";
    /**
     * Tag for the brand-list request; its responses drive the loading view and showBrands.
     */
    private static final String LOAD_DATA_TAG = "S_TAG_LOAD_DATA";
    @BindView(R2.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R2.id.rv_labels)
    RecyclerView mLabelRecyclerView;
    @BindView(R2.id.rv_listview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.quick_index)
    QuickIndexBar mQuickIndex;
    @BindView(R2.id.float_text)
    TextView mFloatText;
    @BindView(R2.id.fl_button)
    FrameLayout mFlButton;
    @BindView(R2.id.button)
    StateSelectCarLayout mButton;
    /**
     * Selects both the filterType sent with the brand request and which CarParamManager list is
     * edited. Values 1 to 6 are handled; the default 0 matches no case, so showBrands finds no
     * list and finishes.
     */
    private int where;
    private FiltrateBrandAdapter brandAdapter;
    private SelectedLabelsAdapter labelsAdapter;
    private Loading loading;
    /**
     * Points at the live entry in the shared list, not a copy, so every check made here is seen by
     * other users of CarParamManager at once.
     */
    private ConfigBean selectedConfig;//当前正在编辑的品牌config
    /**
     * Until showBrands runs this is a fresh empty ConfigBean, so closing before any brands are
     * shown writes that empty bean back into slot 0.
     */
    private ConfigBean conditionConfig = new ConfigBean();//备份当前选中的条件
    /**
     * When true, onFinish returns RESULT_CODE_FILTER to the caller instead of opening
     * FiltrateSelectCarActivity.
     */
    private boolean fromFiltrate;
    /**
     * Never reassigned here, so every loadSelectList call passes 0.
     */
    private int selectType = 0;
    /**
     * Rebuilt on each showBrands call; the old one is removed first so that a second brand
     * response does not stack two header decorations.
     */
    private TitleItemDecoration titleDecoration;
    private final int defaultWhere = 0;
    private String filterType = "";
    /**
     * Set once a non-empty brand list is shown. After that a failed brand request leaves the list
     * on screen instead of switching to the error view.
     */
    private boolean hasLoaded = false;
    public NBSTraceUnit _nbs_trace;

        /**
         * Every call builds a new CarSelectPresenter through createPresenter; the casts to
         * CarSelectPresenter below rely on the presenter being that type.
         */
        @Override
        public BasePresenter2 getPresenter() {
            return createPresenter();
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            // Order matters: views are bound before initLoading wraps mRlContent, readIntent sets
            // filterType before loadData sends it, and initViews gives the lists layout managers
            // before any result can arrive.
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            setContentView(R.layout.carmodel_activity_filtrate_brand);
            ButterKnife.bind(this);
            readIntent();
            initLoading();
            initTitleBar();
            initViews();
            loadData();
            NBSAppInstrumentation.activityCreateEndIns();
        }

        /**
         * Maps where in pairs: 1 or 2 gives "all", 3 or 4 gives "ne", 5 or 6 gives "gb"; any other
         * value leaves filterType empty.
         */
        private void readIntent() {
            where = getIntent().getIntExtra("S_KEY_WHERE", defaultWhere);
            fromFiltrate = getIntent().getBooleanExtra("S_KEY_IS_FILTRATE_ACTIVITY", false);
            switch (where) {
                case 1:
                case 2:
                    filterType = "all";
                    break;
                case 3:
                case 4:
                    filterType = "ne";
                    break;
                case 5:
                case 6:
                    filterType = "gb";
                    break;
            }
        }

        private void initLoading() {
            // The loading view covers mRlContent and stays in START until a brand response sets
            // SUCCESS, EMPTY or ERROR; the listener routes its retry to reload.
            loading = Loading.create(this, mRlContent);
            loading.setStatus(Loading.Status.START);
            loading.setLoadingListener(this);
        }

        private void initTitleBar() {
            titleStyle().defaultStyle()
                    .setLeftIcon(R.drawable.carmodel_ic_back_cross)
                    .attachView(mFlButton)
                    .setLeftClickListener(this)
                    .setTitle("\u54c1\u724c");
        }

        /**
         * The answer comes back through onRequestSuccess or onRequestFail under LOAD_DATA_TAG,
         * wrapped in a CacheResult that records whether the data came from the remote source.
         */
        private void loadData() {
            ((CarSelectPresenter) presenter).loadBrandList(LOAD_DATA_TAG, filterType);
        }

        private void initViews() {
            // The selected-labels strip scrolls sideways above the vertical brand list.
            mLabelRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mQuickIndex.setOnLetterChangeListener(this);
            mButton.setStateSelectListener(this);
        }

        public CarSelectPresenter createPresenter() {
            return new CarSelectPresenter(this);
        }

        @Override
        public void onRequestStart(String requestTag) {

        }

        @Override
        public void onRequestSuccess(String requestTag, Object data) {
            switch (requestTag) {
                case SELECT_NUM_TAG:
                    CarSelectConditionListBean carSelectConditionListBean = (CarSelectConditionListBean) data;
                    // A count of zero puts the button in its error state; any other count, for
                    // example 12, is placed in the finish text.
                    if (carSelectConditionListBean.count == 0) {//无满足此条件的车款
                        mButton.setError("\u6682\u65e0\u7b26\u5408\u6761\u4ef6\u8f66\u6b3e");
                    } else {
                        mButton.setFinish("\u6709" + carSelectConditionListBean.count + "\u6b3e\u8f66\u7b26\u5408\u6761\u4ef6");
                    }
                    break;
                case LOAD_DATA_TAG:
                    // Each unwrapping step returns quietly on an unexpected shape: the
                    // CacheResult, then its HttpResult, then the list inside it.
                    if (data == null || !(data instanceof CacheResult)) {
                        return;
                    }
                    CacheResult cacheResult = (CacheResult) data;
                    if (cacheResult.getData() == null || !(cacheResult.getData() instanceof HttpResult)) {
                        return;
                    }
                    Object obj = ((HttpResult) cacheResult.getData()).data;
                    final ResultFrom resultFrom = cacheResult.getResultFrom();
                    if (obj == null || !(obj instanceof List)) {
                        // A missing list only flips the view to EMPTY when it came from the remote
                        // source; a non-remote miss leaves the loading view in START.
                        if (resultFrom == ResultFrom.Remote) {
                            loading.setStatus(Loading.Status.EMPTY);
                        }
                        return;
                    }
                    List<BrandListBean> brandListBeans = (List<BrandListBean>) obj;
                    if (brandListBeans == null || brandListBeans.isEmpty()) {
                        if (resultFrom == ResultFrom.Remote) {
                            loading.setStatus(Loading.Status.EMPTY);
                        }
                    } else {
                        hasLoaded = true;
                        // The loading view turns to SUCCESS before the list is bound, so the brand
                        // rows become visible as soon as showBrands fills them.
                        loading.setStatus(Loading.Status.SUCCESS);
                        showBrands(brandListBeans, resultFrom == ResultFrom.Remote);
                    }
                    break;
            }
        }

        @Override
        public void onRequestFail(String requestTag, Throwable e) {
            switch (requestTag) {
                case SELECT_NUM_TAG:
                    mButton.setError("\u7f51\u7edc\u5f02\u5e38");//请求异常，按钮显示网络异常
                    break;
                case LOAD_DATA_TAG:
                    // Only a failure before any list was shown reaches the error view, where the
                    // user can trigger reload.
                    if (!hasLoaded) {
                        loading.setStatus(Loading.Status.ERROR);
                    }
                    break;
            }
        }

        /**
         * Finds the shared config list for where, rebuilds its first entry from the brands when
         * needed, takes the backup copy, starts the count query, and binds the headers, the letter
         * index and both adapters.
         */
        private void showBrands(List<BrandListBean> brandListBeans, boolean anim) {
            List<ConfigBean> entityList = null;
            switch (where) {
                case 1:
                    entityList = CarParamManager.getInstance().mainConfigList;
                    break;
                case 3:
                    entityList = CarParamManager.getInstance().thirdConfigList;
                    break;
                case 4:
                    entityList = CarParamManager.getInstance().fourthConfigList;
                    break;
                case 5:
                    entityList = CarParamManager.getInstance().fifthConfigList;
                    break;
                case 6:
                    entityList = CarParamManager.getInstance().sixthConfigList;
                    break;
                case 2:
                    entityList = CarParamManager.getInstance().secondConfigList;
                    break;
            }
            // A where outside 1 to 6 finds no list, and the screen closes without binding
            // anything.
            if (entityList == null) {
                finish();
                return;
            }
            // Sorted first, so the rows rebuilt below, the title headers and the index letters all
            // follow the comparator order.
            Collections.sort(brandListBeans, new BrandComparator());
            //如果第一个config中的optionList为空，或者其中的选项不超过一个，就用品牌列表重建该config
            if (CollectionUtils.isEmpty((Collection) entityList.get(0).optionList) || entityList.get(0).optionList.get(0).optionDetailBeans.size() <= 1) {
                // The rebuilt config has one option whose details are the brands: the brand name
                // becomes the tip and masterId as a string becomes the value, so a sorted list of
                // 40 brands yields 40 details in the same order.
                ConfigBean configBean = new ConfigBean();
                ConfigBean.CarOptionBean brandBean = new ConfigBean.CarOptionBean();
                brandBean.isOnly = false;
                brandBean.inMore = false;
                brandBean.tip = "\u54c1\u724c";
                brandBean.spliteStr = ",";
                brandBean.key = "mid";
                brandBean.optionDetailBeans = new ArrayList<>();
                for (BrandListBean brandListBean : brandListBeans) {
                    ConfigBean.CarOptionDetailBean detailBean = new ConfigBean.CarOptionDetailBean();
                    detailBean.tip = brandListBean.masterName;
                    detailBean.value = String.valueOf(brandListBean.masterId);
                    //原config中只有一项，且名称与当前品牌相同，则沿用其选中状态
                    if (!CollectionUtils.isEmpty((Collection) entityList.get(0).optionList)
                            && entityList.get(0).optionList.get(0).optionDetailBeans.size() == 1
                            && entityList.get(0).optionList.get(0).optionDetailBeans.get(0).tip.equals(detailBean.tip)) {
                        // Example: if the old config held a single detail whose tip matches this
                        // brand's masterName, that brand keeps its old isSetelect; every other
                        // brand starts unchecked.
                        detailBean.isSetelect = entityList.get(0).optionList.get(0).optionDetailBeans.get(0).isSetelect;
                    } else {
                        detailBean.isSetelect = false;
                    }
                    detailBean.logoUrl = brandListBean.logoUrl;
                    detailBean.initial = brandListBean.initial;
                    brandBean.optionDetailBeans.add(detailBean);
                }

                configBean.page = 0;
                configBean.optionList = new ArrayList<>();
                configBean.optionList.add(brandBean);
                // Slot 0 of the shared list is swapped for the rebuilt config, so later readers of
                // CarParamManager see the brand options.
                entityList.remove(0);
                entityList.add(0, configBean);
            }

            // The backup copy is taken here, after any rebuild, so back or close restores exactly
            // the state that was on screen when the brands were first shown.
            selectedConfig = entityList.get(0);
            conditionConfig = CarParamManager.copyConfigBean(selectedConfig);
            // The button shows its start state until the count query answers under SELECT_NUM_TAG.
            mButton.setStart("\u6b63\u5728\u67e5\u8be2\u4e2d...");
            ((CarSelectPresenter) presenter).loadSelectList(SELECT_NUM_TAG, selectType, 0, where);

            // The header decoration is built from the same sorted brandListBeans as the adapter
            // rows, so header positions line up with the rows.
            mRecyclerView.removeItemDecoration(titleDecoration);
            titleDecoration = new TitleItemDecoration(this, brandListBeans);//悬停头部的初始化
            titleDecoration.setTitleSize(this, getResources().getDimension(R.dimen.carmodel_10dp));
            mRecyclerView.addItemDecoration(titleDecoration);
            mQuickIndex.setVisibility(View.VISIBLE);
            // The index letters come from the sorted brands; onLetterChanged later maps a tapped
            // letter back to a row through the adapter.
            mQuickIndex.setLetterArr(((CarSelectPresenter) presenter).getIndexLetters(brandListBeans));
            //显示品牌列表
            if (brandAdapter == null) {
                brandAdapter = new FiltrateBrandAdapter(this, selectedConfig.optionList.get(0).optionDetailBeans);
                brandAdapter.setCheckListener(this);
                mRecyclerView.setAdapter(brandAdapter);
            } else {
                brandAdapter.setItems(selectedConfig.optionList.get(0).optionDetailBeans);
                brandAdapter.notifyDataSetChanged();
            }
            //显示已选择的列表
            if (labelsAdapter == null) {
                // The labels adapter reads the whole optionList and shows the entries that are
                // currently selected; the brand option sits at index 0.
                labelsAdapter = new SelectedLabelsAdapter(this, selectedConfig.optionList, 0);
                labelsAdapter.setOnLabelClickListener(this);
                mLabelRecyclerView.setAdapter(labelsAdapter);
            } else {
                labelsAdapter.updateCarOptionLabels(selectedConfig.optionList, 0);
                labelsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Shows the touched letter as a floating hint and jumps so the first brand of that letter
         * sits at the top; a result of -1 means no brand has that letter, so the list stays where
         * it is.
         */
        @Override
        public void onLetterChanged(String letter) {
            mFloatText.setText(letter);
            mFloatText.setVisibility(View.VISIBLE);
            int position = brandAdapter.findPosition(letter);
            if (position != -1) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        }

        @Override
        public void onLetterReleased() {
            mFloatText.setVisibility(View.GONE);
        }

        /**
         * 点击选择过的选项进行移除
         *
         * @param labelPos       选项在optionList中的索引
         * @param optionPosition 在optionDetailBeans中的索引
         * @param detailPos      子选项的索引，-1表示没有子选项
         */
        @Override
        public void onClick(int position, int labelPos, int optionPosition, int detailPos) {
            ConfigBean.CarOptionBean optionBean = selectedConfig.optionList.get(labelPos);
            ConfigBean.CarOptionDetailBean detailBean = optionBean.optionDetailBeans.get(optionPosition);
            if (detailPos != -1 && detailBean.detailList != null) {
                detailBean.detailList.get(detailPos).isSetelect = false;
            } else {
                detailBean.isSetelect = false;
            }
            brandAdapter.notifyDataSetChanged();
            labelsAdapter.updateCarOptionLabels(selectedConfig.optionList, 0);
            mButton.setStart("\u6b63\u5728\u67e5\u8be2\u4e2d...");
            ((CarSelectPresenter) presenter).loadSelectList(SELECT_NUM_TAG, selectType, 0, where);
        }

        @Override
        public void onCheckChanged(int position, int parentPosition, int detailPosition, boolean isSelect) {
            selectedConfig.optionList.get(parentPosition).optionDetailBeans.get(detailPosition).isSetelect = isSelect;
            labelsAdapter.updateCarOptionLabels(selectedConfig.optionList, 0);
            labelsAdapter.notifyDataSetChanged();
            brandAdapter.notifyDataSetChanged();
            mButton.setStart("\u6b63\u5728\u67e5\u8be2\u4e2d...");
            ((CarSelectPresenter) presenter).loadSelectList(SELECT_NUM_TAG, selectType, 0, where);
        }

        @Override
        public void onFinish() {
            if (fromFiltrate) {
                EventTracker.track("pinpai");
                setResult(FiltrateSelectCarActivity.RESULT_CODE_FILTER);
                finish();
            } else if (where == CarParamManager.LIST_TYPE_1 || where == CarParamManager.LIST_TYPE_3 ||
                    where == CarParamManager.LIST_TYPE_5) {
                Intent intent = new Intent(this, FiltrateSelectCarActivity.class);
                intent.putExtra("S_KEY_WHERE", where);
                startActivity(intent);
                finish();
            } else {
                setResult(1111);
                finish();
            }
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            CarParamManager.replaceConfig(where, 0, conditionConfig);
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            CarParamManager.replaceConfig(where, 0, conditionConfig);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void reload(Loading.Status loadingStatus) {
            loading.setStatus(Loading.Status.START);
            ((CarSelectPresenter) presenter).loadBrandList(LOAD_DATA_TAG, filterType);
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

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }
