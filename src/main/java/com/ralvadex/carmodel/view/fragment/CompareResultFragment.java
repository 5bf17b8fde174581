/*
 * Shows the parameter comparison for the cars being compared, acting as the view side of
 * CompareResultContract. The contract methods push titles, parameter rows, load errors and the
 * enabled state into the fragment, which maps them onto the CompareParamView and a Loading
 * overlay. A sliding side list of sections is filled from the param view on demand and lets the
 * user jump to a section: picking one closes the layer and scrolls the param view. Load errors are
 * kept in lastError so the Loading retry callback can choose between showing the loading state
 * again and opening the car selector.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarCompareManager;
import share.CompareResultContract;
import share.ResultSubscriber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CompareSectionAdapter;
import com.ralvadex.carmodel.bean.carparam.CarParamRow;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.utils.CarBeanConverter;
import presenter.ScreenUtils;
import com.ralvadex.carmodel.view.activity.CarSelectorActivity;
import com.ralvadex.carmodel.view.activity.CompareResultActivity;
import com.ralvadex.carmodel.widget.SlidingLayer;
import com.ralvadex.carmodel.widget.param.CompareParamView;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.HintTool;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

@NBSInstrumented
public class CompareResultFragment extends BaseCarModelFragment implements CompareResultContract, Loading.OnReloadListener {

    private static final String TAG = "CompareResultFragment";

    /**
     * Key used both as the request label passed to the car selector and as the Intent extra name
     * that onCarSelected reads the chosen car's JSON from.
     */
    public static final String ADD_NEW_CAR_REQUEST_CODE = "REQUEST_CODE_ADD_NEW_CAR";

    public NBSTraceUnit traceUnit;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    @BindView(R.id.carmodel_paramview)
    CompareParamView mParamView;
    @BindView(R.id.carmodel_car_catory_btn)
    ImageView mSelectCategoryBtn;
    @BindView(R.id.carmodel_sliding_layer)
    SlidingLayer mSlidingLayer;
    @BindView(R.id.carmodel_lv_sliding)
    ListView mLvSliding;
    @BindView(R.id.carmodel_sliding_shade)
    View mSlidingView;
    @BindView(R.id.carmodel_trl_root_view)
    RelativeLayout mTrlRootView;


    private Loading loading;

    private PopupWindow popupWindow;
    private CompareSectionAdapter adapter;
    /**
     * Set in onViewCreated and never cleared here, so setUserVisibleHint cannot show the hint
     * before the view exists.
     */
    private boolean isViewCreated = false;
    /**
     * Ensures HintTool.showHint runs at most once per fragment instance.
     */
    private boolean hintShown = false;
    /**
     * Starts empty, so reload's comparison with the net-error string fails until showLoadError
     * records a matching message.
     */
    private String lastError = "";

    /**
     * Cast from the attach context, so the host must be a CompareResultActivity; any other host
     * makes onAttach throw ClassCastException.
     */
    private CompareResultActivity activity;
    /**
     * Updated only in onConfigurationChanged, so it stays false until the first configuration
     * change, even if the fragment starts in landscape.
     */
    private boolean isLandscape;

    Unbinder unbinder;

    public CompareResultFragment() {
        setPtitle("canshuduibijieguoye");
    }

    public static CompareResultFragment newInstance() {
        CompareResultFragment fragment = new CompareResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (CompareResultActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        getArguments();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CompareResultFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_compare_result, container, false);
        // Fills the @BindView fields; the returned unbinder is released in onDestroyView, which
        // nulls those fields again.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CompareResultFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Loading attaches to the bound root layout, so it can only be created after binding.
        loading = Loading.create(activity, mTrlRootView);
        loading.setLoadingListener(this);
        setupViews();
        // The param view and category button start hidden, and onLoadSuccess reveals them.
        setLoadingVisible(true);
        // Show the landscape hint only the first time
        if (CacheManager
                .getInstance(CarModelBundle.class)
                .getBoolean("CAR_MODEL_CAR_PARAMS_FIRST", true)) {
            ToastUtils.show("横屏对比更多车款");
            CacheManager.getInstance(CarModelBundle.class).putBoolean("CAR_MODEL_CAR_PARAMS_FIRST", false);
            CacheManager.getInstance(CarModelBundle.class).apply();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, which is why clearParams and
        // setParamsEnabled check mParamView first.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName() , this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CompareResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CompareResultFragment");
    }

    protected void setupViews() {
        mParamView.expandHead();
        mSlidingLayer.setOffsetDistance(0);
        mSlidingLayer.setStickTo(-2);
        // The shade appears only once the layer has scrolled 20 or more: offset 19 hides it and
        // offset 20 shows it.
        mSlidingLayer.setOnScrollListener(offset -> {
            if (offset < 20) {
                mSlidingView.setVisibility(View.GONE);
            } else {
                mSlidingView.setVisibility(View.VISIBLE);
            }
        });
        mLvSliding.setOnItemClickListener(new CompareItemClickListener(this));
    }

    /**
     * Highlights the chosen section in the adapter and closes the layer if it is open. The section
     * index is looked up at once, but the scroll runs 150 ms later, after the animated close has
     * been started. The scroll is skipped when the list position is -1.
     */
    final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (adapter != null) {
            adapter.selectPosition(position);
            if (mSlidingLayer.isOpened()) {
                mSlidingLayer.closeLayer(true);
            }
        }
        final int sectionPosition = mParamView.getSectionPosition(position);
        mParamView.postDelayed(() -> {
            if (position != -1) {
                mParamView.scrollToPosition(sectionPosition);
            }
        }, 150);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both flags must hold: a visibility change before onViewCreated shows nothing, and later
        // visibility changes do not repeat the hint.
        if (isVisibleToUser && isViewCreated && !hintShown) {
            HintTool.showHint(getContext());
            hintShown = true;
        }
    }

    @OnClick(R.id.carmodel_car_catory_btn)
    public void onCategoryClick() {
        showCategories();
    }

    public void showLoading() {
        loading.setStatus(Loading.Status.START);
    }

    /**
     * Does nothing unless the param view holds at least one section. The adapter is created once
     * and reused, but its sections are reset on every call so the list reflects current data
     * before the layer opens with animation.
     */
    private void showCategories() {
        if (mParamView == null || mParamView.getSections() == null || mParamView.getSections().size() <= 0) {
            return;
        }
        if (adapter == null) {
            adapter = new CompareSectionAdapter(activity);
        }
        adapter.setSections(mParamView.getSections());
        mLvSliding.setAdapter(adapter);
        mSlidingLayer.openLayer(true);
    }

    @Override
    public void showLoadError(String s) {
        // Stored before dispatch so reload can later tell whether the failure was the net-error
        // case. Each recognised message maps to its own Loading state, text and button label, and
        // any other message falls through to the generic ERROR state. s must be non-null because
        // equals is called on it.
        lastError = s;
        if (s.equals("初始车型数据有误")) {
            loading.setStatus(Loading.Status.EMPTY, s, "点击重试");
        } else if (s.equals("加载中...")) {
            loading.setStatus(Loading.Status.START, s, "");
        } else if (DensityUtils2.getString(R.string
                .carmodel_s_net_error_param).equals(s)) {
            // The net-error resource string is shown as an empty comparison with an add-car action
            // rather than as an error, and reload routes the retry to onAddCarClick.
            loading.setStatus(Loading.Status.EMPTY, "暂无对比车款", "添加对比车款");
        } else {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void onRequestStart(String s) {
        loading.setStatus(Loading.Status.START, "加载中...", "");
    }

    @Override
    public void onRequestSuccess(String s, Object o) {

    }

    @Override
    public void onRequestFail(String s, Throwable throwable) {

    }

    @Override
    public boolean isActive() {
        // Reports the view as usable only while the host activity is not finishing and the
        // fragment is still added.
        return !activity.isFinishing() && isAdded();
    }

    @Override
    public void onLoadSuccess() {
        loading.setStatus(Loading.Status.SUCCESS);
        setLoadingVisible(false);
    }

    @Override
    public void reload(Loading.Status status) {
        // When the last error was the net-error message, a retry re-shows that empty state and
        // opens the car selector. For any other error, or none yet, it only switches the overlay
        // back to its loading state.
        if (!DensityUtils2.getString(R.string.carmodel_s_net_error_param).equals(lastError)) {
            showLoading();
        } else {
            showLoadError(lastError);
            onAddCarClick();
        }
    }

    public void setLoadingVisible(boolean visible) {
        // visible refers to the loading state: true hides the param view and category button, and
        // false shows them.
        mParamView.setVisibility(visible ? View.GONE : View.VISIBLE);
        mSelectCategoryBtn.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCompareTitles(List<CarSummary> summaries) {
        mParamView.setCompareTitleData(summaries);
    }

    @Override
    public void onParamsLoaded(List<CarParamRow> paramData) {
        // Leaves the loading state before handing the rows to the param view.
        onLoadSuccess();
        mParamView.setData(paramData);
    }

    @Override
    public void clearParams() {
        if (mParamView != null) {
            // Guarded because it may be called after onDestroyView has nulled the bound view.
            mParamView.showHideEqual();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onAddCarClick() {
        // Errors from the selector are ignored. A successful result adds the chosen car to the
        // comparison through CarCompareManager.
        ActivityLauncher.startForResult(activity, CarSelectorActivity.newIntent(
                activity, "", ADD_NEW_CAR_REQUEST_CODE, 3, 7, 1
        )).subscribe(new ResultSubscriber() {
            @Override
            public void handleError(Throwable throwable) {
            }

            @Override
            public void handleSuccess(Object o) {
                onCarSelected((Intent) o);
            }

            public void onCarSelected(Intent data) {
                // The selector returns the chosen car as JSON under the same key used to request
                // it; a missing or empty extra means nothing was picked.
                String source = data.getStringExtra(ADD_NEW_CAR_REQUEST_CODE);
                if (TextUtils.isEmpty(source)) {
                    return;
                }
                Gson gson = new Gson();
                // gson is always a Gson at this point, so parsing goes through
                // NBSGsonInstrumentation.fromJson.
                ThreeLevelCarBean clickedCarBean = (ThreeLevelCarBean) (!(gson instanceof Gson)
                        ? gson.fromJson(source, ThreeLevelCarBean.class)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, source, ThreeLevelCarBean.class));
                if (clickedCarBean == null) {
                    return;
                }
                // The serial id is turned into a string by concatenation with an empty string,
                // then passed with the converted bean, the serial name, null and true.
                CarCompareManager.getInstance().addCar(
                        CarBeanConverter.convert(clickedCarBean),
                        clickedCarBean.getSerialId() + "",
                        clickedCarBean.getSerialName(),
                        null,
                        true
                );
            }
        });
    }

    @Override
    public void setParamsEnabled(boolean enabled) {
        if (mParamView != null) {
            // In portrait the head collapses exactly when enabled is true. In landscape it is
            // always collapsed, whatever enabled says.
            if (!isLandscape) {
                mParamView.setHeadCollapsed(enabled);
            } else {
                mParamView.setHeadCollapsed(true);
            }
        }
    }

    @Override
    public void onCompareCarChanged(int position, CarSummary car) {
    }

    @Override
    public void onCompareCarError(String errorMessage) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears all padding. Landscape sets isLandscape and, on tablets only, pads the
        // left edge by the status bar height, so phones in landscape keep the zero padding.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            mTrlRootView.setPadding(0, 0, 0, 0);
        } else {
            isLandscape = true;
            if (ScreenUtils.isTablet(getActivity()))
                mTrlRootView.setPadding(DensityUtils2.getStatusBarHeight(), 0, 0, 0);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CompareResultFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CompareResultFragment");
    }
}
