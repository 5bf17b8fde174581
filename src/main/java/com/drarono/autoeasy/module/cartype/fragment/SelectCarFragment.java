/*
 * Hosts the car filter screen: a price range bar plus a set of condition presenters that all write
 * into one shared SelectCarController.ParameterHolder, and a footer with a confirm button that
 * shows how many series match. A price thumb change or a presenter calling back through onGetData
 * leads to loadData. loadData puts the footer in its loading state and asks SelectCarController
 * for a count. The nested SerialCountCallback then moves the footer to the count or error state,
 * and only the count state enables the confirm button, which opens the result screen with the same
 * holder. Thumb positions and whether the inflated stub view is visible are handed to
 * SelectCarController so they outlive this fragment.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cartype.SelectCarResultActivity;
import com.drarono.autoeasy.module.cartype.view.SelectCarBodyPresenter;
import com.drarono.autoeasy.module.cartype.view.SelectCarConfigurationPresenter;
import com.drarono.autoeasy.module.cartype.view.SelectCarCountryPresenter;
import com.drarono.autoeasy.module.cartype.view.SelectCarDrivePresenter;
import com.drarono.autoeasy.module.cartype.view.SelectCarEmissionPresenter;
import com.drarono.autoeasy.module.cartype.view.SelectCarFuelPresenter;
import com.drarono.autoeasy.module.cartype.view.SelectCarGetDataListener;
import com.drarono.autoeasy.module.cartype.view.SelectCarLevelsPresenter;
import com.drarono.autoeasy.module.cartype.view.SelectCarSeatPresenter;
import com.drarono.autoeasy.module.cartype.view.SelectCarTransmissionPresenter;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.rangebar.RangeBar;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 选车主Fragment
 */
@NBSInstrumented
public class SelectCarFragment extends BaseFragment implements SelectCarGetDataListener, RangeBar.OnRangeBarChangeListener {
    private static final String TAG = SelectCarFragment.class.getSimpleName();
    private ViewStub viewStub;
    private View inflatedView;
    private RangeBar priceRangeBar;
    private TextView countText;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView priceText;
    /**
     * Filter values shared by reference with every presenter and with the price listener; loadData
     * and the result screen both read this one object.
     */
    private SelectCarController.ParameterHolder parameterHolder;
    private SelectCarLevelsPresenter levelsPresenter;
    private SelectCarCountryPresenter countryPresenter;
    private SelectCarBodyPresenter bodyPresenter;
    private SelectCarTransmissionPresenter transmissionPresenter;
    private SelectCarEmissionPresenter emissionPresenter;
    private SelectCarDrivePresenter drivePresenter;
    private SelectCarFuelPresenter fuelPresenter;
    private SelectCarSeatPresenter seatPresenter;
    private SelectCarConfigurationPresenter configurationPresenter;
    /**
     * Enabled only by showCount; the idle, loading and error states all disable it.
     */
    public RelativeLayout confirmButton;
    /**
     * Created once in onActivityCreated and reused for every count request that loadData makes.
     */
    private SerialCountCallback callback;

    public SelectCarFragment() {
    }

    public static SelectCarFragment newInstance() {
        return new SelectCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_fragment_select_car_holder, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback and holder are created before initViews because the presenters built there
        // receive the holder and can call onGetData, which uses the callback.
        callback = new SerialCountCallback(this, this);
        parameterHolder = new SelectCarController.ParameterHolder();
        initViews();
        // Must run after initViews, which is where priceRangeBar is assigned.
        restoreThumbIndices();//恢复价格滑块位置
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Records whether the inflated stub view is visible; it is reported as false when the view
        // was never inflated.
        SelectCarController.putMoreState(null != inflatedView && inflatedView.getVisibility() == View.VISIBLE);
    }

    private void restoreThumbIndices() {
        // The indices are the ones saved by putThumbPrices in onIndexChangeListener.
        priceRangeBar.setThumbIndices(SelectCarController.getLeftThumbPrice(),
                SelectCarController.getRightThumbPrice());
    }

    private void initViews() {
        viewStub = (ViewStub) findViewById(R.id.car_viewStub);
        countText = (TextView) findViewById(R.id.car_pass_count);
        progressBar = (ProgressBar) findViewById(R.id.car_pass_progress);
        confirmButton = (RelativeLayout) findViewById(R.id.car_pass);
        // Starts disabled; only a nonzero count in showCount enables it.
        confirmButton.setEnabled(false);
        arrowImage = (ImageView) findViewById(R.id.car_pass_image);
        confirmButton.setOnClickListener(this);
        initRangeBar();
        initLevelsPresenter();
        initCountryPresenter();
        // The remaining presenters are built only after the stub is inflated, so the stub layout's
        // views exist when they are constructed; levels and country are built before it.
        inflatedView = viewStub.inflate();
        initPresenters();
    }

    private void initRangeBar() {
        priceText = (TextView) findViewById(R.id.car_price_text);
        priceRangeBar = (RangeBar) findViewById(R.id.rangeBar1);
        int color= SkinManager.getInstance().getColor(R.color.base_bg_only_night);
        priceRangeBar.setBackgroundColor(color);
        priceRangeBar.setOnRangeBarChangeListener(this);
    }

    /**
     * Indices 4 and 120 lie past the cutoffs in onIndexChangeListener (below 5 means no minimum,
     * above 100 means no maximum), so the bar shows the full range, and the holder is set to the
     * same 0 and 9999 the listener would compute. Does nothing if the views are not yet assigned.
     */
    private void resetPriceRange() {
        if (null != priceText && null != priceRangeBar) {
            priceText.setText(R.string.price_unlimited);
            priceRangeBar.setThumbIndices(4, 120);
            parameterHolder.maxP = 9999;
            parameterHolder.minP = 0;
        }
    }

    @Override
    public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex, boolean isLeftAndOrRightChange) {
        // 最高价 9999 表示不设上限
        parameterHolder.minP = leftThumbIndex < 5 ? 0 : leftThumbIndex;
        parameterHolder.maxP = rightThumbIndex > 100 ? 9999 : rightThumbIndex;
        // Four label cases: both ends open gives the unlimited text. A minimum of 0 alone gives
        // maxP plus the min format string, and a maximum of 9999 alone gives minP plus the max
        // format string. Otherwise, for example with 10 and 30, the label is 10-30 followed by the
        // range format string.
        String priceRangeText = (parameterHolder.minP == 0 && parameterHolder.maxP == 9999)
                ? ResourceUtils.getString(R.string.price_unlimited)
                : ((parameterHolder.minP == 0) ? (parameterHolder.maxP + ResourceUtils.getString(R.string.priceFrameFormatMin))
                : ((parameterHolder.maxP == 9999) ? (parameterHolder.minP + ResourceUtils.getString(R.string.priceFrameFormatMax)) : (parameterHolder.minP + "-" + parameterHolder.maxP + ResourceUtils.getString(R.string.priceFrameFormat))));
        priceText.setText(priceRangeText);
        // Only when this flag is set are the positions saved and a new count requested; otherwise
        // only the label changes.
        if (isLeftAndOrRightChange) {
            SelectCarController.putThumbPrices(leftThumbIndex, rightThumbIndex);
            loadData();
        }
    }

    private void initPresenters() {
        initBodyPresenter();
        initTransmissionPresenter();
        initEmissionPresenter();
        initDrivePresenter();
        initFuelPresenter();
        initSeatPresenter();
        initConfigurationPresenter();
    }

    private void initConfigurationPresenter() {
        configurationPresenter = new SelectCarConfigurationPresenter(this, parameterHolder, this);
    }

    private void initSeatPresenter() {
        seatPresenter = new SelectCarSeatPresenter(this, parameterHolder, this);
    }

    private void initFuelPresenter() {
        fuelPresenter = new SelectCarFuelPresenter(this, parameterHolder, this);
    }

    private void initDrivePresenter() {
        drivePresenter = new SelectCarDrivePresenter(this, parameterHolder, this);
    }

    private void initEmissionPresenter() {
        emissionPresenter = new SelectCarEmissionPresenter(this, parameterHolder, this);
    }

    private void initTransmissionPresenter() {
        transmissionPresenter = new SelectCarTransmissionPresenter(this, parameterHolder, this);
    }

    private void initBodyPresenter() {
        bodyPresenter = new SelectCarBodyPresenter(this, parameterHolder, this);
    }

    private void initCountryPresenter() {
        countryPresenter = new SelectCarCountryPresenter(this, parameterHolder, this);
    }

    private void initLevelsPresenter() {
        levelsPresenter = new SelectCarLevelsPresenter(this, parameterHolder, this);
    }

    /**
     * Called by the presenters after they change the shared holder.
     */
    @Override
    public void onGetData() {
        loadData();
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls bracket the whole handler, so a new case should break out
        // of the switch rather than return early.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.car_pass:
                EventTracker.onEvent(mActivity,"car_tiaojian_fuheyaoqiu_button_click");
                mActivity.finish();
                // The result screen receives the same holder the count query used, so it reflects
                // the filters currently shown.
                SelectCarResultActivity.start(mActivity, parameterHolder);
                AnalyticsTracker.trackEvent("car_condition_selectcar", SelectCarController.eventMap);
                break;
            // Resets only the configuration presenter and then re-queries; every other filter
            // keeps its value.
            case R.id.car_more_reset:
                if (null != configurationPresenter) {
                    configurationPresenter.resetView();
                    loadData();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Covers the seven presenters from initPresenters, and transmission and drive also reset their
     * sub views. The null checks let this run before those presenters exist.
     */
    private void resetAllPresenters() {
        if (null != bodyPresenter) {
            bodyPresenter.resetView();
        }
        if (null != transmissionPresenter) {
            transmissionPresenter.resetView();
            transmissionPresenter.resetSubView();
        }
        if (null != emissionPresenter) {
            emissionPresenter.resetView();
        }
        if (null != drivePresenter) {
            drivePresenter.resetView();
            drivePresenter.resetSubView();
        }
        if (null != fuelPresenter) {
            fuelPresenter.resetView();
        }
        if (null != seatPresenter) {
            seatPresenter.resetView();
        }
        if (null != configurationPresenter) {
            configurationPresenter.resetView();
        }
    }

    /**
     * Clears every filter and returns the price to unlimited, but only while the fragment is
     * added. The footer goes idle and this method itself does not call loadData.
     */
    public void reset() {
        if (isAdded()) {
            showIdleState();
            if (null != levelsPresenter) {
                levelsPresenter.resetView();
                levelsPresenter.resetSubView();
            }
            if (null != countryPresenter) {
                countryPresenter.resetView();
            }
            resetAllPresenters();
            resetPriceRange();
        }
    }

    /**
     * The footer state before any query: no spinner, no arrow and confirm disabled.
     */
    private void showIdleState() {
        countText.setText(R.string.caryears_no);
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);
        confirmButton.setEnabled(false);
    }

    private void showLoadingState() {
        countText.setText(R.string.caryears_searching);
        progressBar.setVisibility(View.VISIBLE);
        arrowImage.setVisibility(View.GONE);
        confirmButton.setEnabled(false);
    }

    /**
     * The count is the raw SerialCount string from the response, put into the caryears_format
     * string.
     */
    private void showCount(String count) {
        countText.setText(String.format(ResourceUtils.getString(R.string.caryears_format), count));
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(true);
    }

    private void showErrorState() {
        countText.setText(R.string.caryears_forerror);
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);
        confirmButton.setEnabled(false);
    }

    /**
     * The loading state is shown first, and the callback later replaces it with the count or error
     * state.
     */
    private void loadData() {
        showLoadingState();
        SelectCarController.getMultiSelectCar(parameterHolder, 0, 0, callback);
    }


    /**
     * A static nested class that keeps an explicit fragment reference; the fragment is also passed
     * to NetCallback as the availability listener.
     */
    private static class SerialCountCallback extends NetCallback {
        private SelectCarFragment fragment;

        public SerialCountCallback(SelectCarFragment fragment, CallBacackAvailableListener listener) {
            super(listener);
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object object) {
            // The response object is cast to SelectCarHolder; any other type throws
            // ClassCastException here.
            handleHolder((SelectCarController.SelectCarHolder) (object));
        }

        public void handleHolder(@Nullable SelectCarController.SelectCarHolder holder) {
            // A null holder changes nothing, so the footer stays in the loading state.
            if (null != holder) {
                String serialCount = holder.SerialCount;
                // An empty string or exactly "0" is treated like an error, so confirm stays
                // disabled. Any other string, for example "12", is shown as the count.
                if (!TextUtils.isEmpty(serialCount) && !TextUtils.equals("0", serialCount)) {
                    fragment.showCount(serialCount);
                } else {
                    fragment.showErrorState();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // The base error handling runs first, and then the footer switches to the error state.
            super.onError(e);
            fragment.showErrorState();
        }
    }
}
