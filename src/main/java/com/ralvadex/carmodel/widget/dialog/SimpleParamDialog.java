package com.ralvadex.carmodel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.SimpleParamPopCarPriceAdapter;
import com.ralvadex.carmodel.bean.CarInfo;
import com.ralvadex.carmodel.delegate.PopCarPriceDelegate;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.data.Eventor;

/**
 * Bottom dialog of the simple parameter page: the cars that have the tapped configuration, each
 * with its price and an ask-price button. The page sets titleView's text and fills priceAdapter.
 */
public class SimpleParamDialog extends Dialog implements PopCarPriceDelegate.PriceSelectListener {

    private final Activity activity;
    public TextView titleView;
    public SimpleParamPopCarPriceAdapter priceAdapter;
    private String serialId;
    private String serialName;
    private String carIds;

    public SimpleParamDialog(Activity activity) {
        super(activity, R.style.carmodel_libadapter_bottom_dialog);
        this.activity = activity;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_dialog_simple_param, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        titleView = (TextView) rootView.findViewById(R.id.carmodel_tv_dialog_title);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.carmodel_rv_car_price);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        priceAdapter = new SimpleParamPopCarPriceAdapter(getContext());
        priceAdapter.setPriceSelectListener(this);
        recyclerView.setAdapter(priceAdapter);
        rootView.findViewById(R.id.carmodel_iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The serial and the comma-separated ids of the listed cars, used by the ask-price entry.
     */
    public void setParams(String serialId, String serialName, String carIds) {
        this.serialId = serialId;
        this.serialName = serialName;
        this.carIds = carIds;
    }

    @Override
    public void show() {
        super.show();
        if (priceAdapter != null) {
            priceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPriceSelect(CarInfo carInfo, int position) {
        activity.startActivity(PriceAskRouter.createPriceAskIntentWithSource(activity, serialId, carInfo.carId,
                "xundijia", "jianbancanpeiye", "jianbancanpei", 0));
        new EventTracker.EventBuilder()
                .withType(Eventor.Type.CLICK).withTitle("xundijia").withRegion("canshutanceng").withPage("jianbancanpei")
                .withRefId(carInfo.carId).withRefType("car_model")
                .build()
                .report();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
