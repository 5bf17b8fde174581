/*
 * Bottom dialog that shows a car's value-retention chart and, when a local price is given, an
 * entry point to an inquiry page. showKeepValue sets the text, starts the chart request through
 * KeepValueModel with this dialog as callback, and decides whether the ask-price row is visible;
 * it has to run before show, because the window height depends on localPrice. The response arrives
 * in onRequestSuccess or onRequestFail, which switch between the chart and the empty view, and
 * dismiss clears any pending request.
 */
package com.ralvadex.carmodel.widget.dialog;

import presenter.RequestCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.KeepValueBigBean;
import com.ralvadex.carmodel.model.KeepValueModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.widget.chart.KeepValueChartView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import io.reactivex.disposables.CompositeDisposable;

public class KeepValueBottomDialog extends Dialog implements RequestCallback {

    /**
     * Tag given to the chart request; onRequestSuccess ignores responses that carry any other
     * type.
     */
    private static final String REQUEST_TAG = "request_tag";
    private View rootView;
    private Context context;
    private String carId;
    private String cityName = "";
    private String priceText;
    private String localPrice;
    /**
     * These views are filled by ButterKnife.bind in initView; they are null before that call and
     * again after the binding's unbind.
     */
    @BindView(R2.id.carmodel_tv_keep_value)
    TextView mTvKeepValue;
    @BindView(R2.id.carmodel_chart)
    KeepValueChartView mChart;
    @BindView(R2.id.carmodel_ll_empty)
    LinearLayout       mLlEmpty;
    @BindView(R2.id.carmodel_iv_close_dialog)
    ImageView          mIvCloseDialog;

    private KeepValueModel keepValueModel;
    /**
     * Holds the chart requests; dismiss clears it rather than disposing it, so a later
     * showKeepValue can still add to it.
     */
    private CompositeDisposable disposables;

    public KeepValueBottomDialog(@NonNull Context context) {
        super(context, R.style.carmodel_libadapter_bottom_dialog);
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_summarize_pop__keep_value_view, null);
        setContentView(rootView);
        // Binding happens after setContentView so that the views already exist to be found.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
    }

    private void initData() {
        keepValueModel = new KeepValueModel();
        disposables = new CompositeDisposable();
    }

    /**
     * 显示保值率及地市局部价
     *
     * @param localPrice 地市局部价，为空时隐藏询价入口
     */

    public void showKeepValue(String carId, String priceText, String localPrice) {
        this.carId = carId;
        this.priceText = priceText;
        mTvKeepValue.setText(this.priceText);
        // Each call adds one more request to disposables, and its answer is delivered to this
        // dialog's RequestCallback methods.
        disposables.add(keepValueModel.getKeepValueChart(REQUEST_TAG, carId, this));


        View clAskPrice = rootView.findViewById(R.id.carmodel_cl_ask_price);
        View tvAskPrice = rootView.findViewById(R.id.carmodel_tv_bottom_dialog_ask_price);
        TextView tvLocalPrice = (TextView) rootView.findViewById(R.id.carmodel_tv_local_price);
        this.localPrice = localPrice;
        // The row is shown only when carId and localPrice are both non-empty, and the click
        // handler captures this call's carId.
        if (!TextUtils.isEmpty(carId) && !TextUtils.isEmpty(localPrice)) {
            clAskPrice.setVisibility(View.VISIBLE);
            tvLocalPrice.setText(localPrice);
            tvAskPrice.setOnClickListener(v -> openAskPrice(carId, v));
        } else {
            clAskPrice.setVisibility(View.GONE);
        }

        mIvCloseDialog.setOnClickListener(v -> onCloseClick(v));
    }

    final void openAskPrice(String carId, View v) {
        // Tracks the click, opens the inquiry page for this car with an empty second argument and
        // the current page ID, then closes this dialog.
        EventTracker.trackClick("xundijia", carId, "car_model", "bangdantanceng");
        Intent intent = PriceAskRouter.createPriceAskIntentDefault(context, carId, "", "xundijia",
                Eventor.getPageId()
                , "bangdantanceng");
        context.startActivity(intent);
        dismiss();
    }

    final void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        if (disposables != null) {
            // Clearing drops any chart request still pending, so no result reaches the views of
            // the closed dialog.
            disposables.clear();
        }
        try {
            super.dismiss();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils2.getScreenWidth();
        //保值率地市局部价
        int heightRes = !TextUtils.isEmpty(localPrice) ? R.dimen.x480 : R.dimen.x390;
        // Uses localPrice from showKeepValue: x480 when it is non-empty and x390 otherwise, so
        // calling show before showKeepValue sizes the window for the shorter form.
        layoutParams.height = (int) getContext().getResources().getDimension(heightRes);
        window.setGravity(Gravity.BOTTOM);
        try {
            super.show();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onRequestStart(String type) {
    }

    @Override
    public void onRequestSuccess(String type, Object data) {
        if (!TextUtils.equals(REQUEST_TAG, type)) {
            return;
        }
        if (data == null || !(data instanceof KeepValueBigBean)) {
            return;
        }
        KeepValueBigBean keepValueBigBean = (KeepValueBigBean) data;
        // Fewer than three points shows the empty view: a list of 2 goes to showEmpty, while 3 or
        // more go to the chart.
        if (CollectionUtils.isEmpty(keepValueBigBean.list) || keepValueBigBean.list.size() < 3) {
            showEmpty();
            return;
        }
        // The null checks cover views that unbind has cleared.
        if (mChart != null) {
            mChart.setVisibility(View.VISIBLE);
            mChart.setData(keepValueBigBean.list);
        }
        if (mLlEmpty != null) {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFail(String type, Throwable error) {
        // On failure the empty view is shown, as with too few points.
        showEmpty();
    }

    private void showEmpty() {
        if (mChart != null) {
            // INVISIBLE rather than GONE keeps the chart's space in the layout while the empty
            // view is shown.
            mChart.setVisibility(View.INVISIBLE);
        }
        if (mLlEmpty != null) {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean canReceive() {
        return isShowing();
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
