/*
 * Lists the cars from the detail held by the CarPaymentModel singleton as a vertical list, each
 * row showing a name and a highlighted factory price. Tapping a row stores that car back in the
 * same singleton, sets RESULT_OK and closes the screen, so the caller reads the choice from the
 * model rather than from the result Intent. The lifecycle and key overrides wrap their super calls
 * with tracing instrumentation. The request callbacks are empty, so no data reaches this screen
 * through them.
 */
package com.ralvadex.ych.view.activity;

import presenter.CarPaymentPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.ych.R;
import com.ralvadex.ych.base.BasePresenter;
import com.ralvadex.ych.base.BaseCarModelActivity;
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

@NBSInstrumented
public class YCHPaymentSelectorActivity extends BaseCarModelActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to buildPresenter, so a subclass that overrides buildPresenter changes the
        // presenter created here.
        return buildPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so base-class setup is timed too;
        // activityCreateEndIns at the end of the method closes that span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ych_activity_car_payment_selector);
        titleStyle().defaultStyle().setBackIcon(R.drawable.ych_ic_back_cross).setTitle("车款");

        YchDetailBean detail = CarPaymentModel.getsInstance().getDetail();
        // With no stored detail, no layout manager or adapter is set and the list stays empty.
        if (detail != null) {
            // Captured by the anonymous adapter, so it must be final; a null list is tolerated by
            // getItemCount.
            final List<YchDetailBean.Car> cars = detail.getCarList();
            RecyclerView view = (RecyclerView) findViewById(R.id.recycler_view);
            view.setLayoutManager(new LinearLayoutManager(this));
            view.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each row gets a new holder, which registers itself as the row's click
                    // listener.
                    return new CarViewHolder(DensityUtils2.inflate(YCHPaymentSelectorActivity.this, R.layout.ych_item_car_payment, parent, false));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((CarViewHolder) holder).bindCar(cars.get(position));
                }

                @Override
                public int getItemCount() {
                    // A null list yields zero rows, so onBindViewHolder never calls cars.get on
                    // null.
                    return cars == null ? 0 : cars.size();
                }
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public CarPaymentPresenter buildPresenter() {
        return new CarPaymentPresenter<>(this);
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
        // The state monitor records the start before super.onStart, and the start span ends after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Instrumentation only records the key; default handling still runs, so Back behaves
        // normally.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestStart(String requestCode) {

    }

    @Override
    public void onRequestSuccess(String requestCode, Object data) {

    }

    @Override
    public void onRequestFail(String requestCode, Throwable exception) {

    }

    @Override
    public Object getPresenter() {
        // Returns the presenter field inherited from the base activity.
        return presenter;
    }


    @NBSInstrumented
    class CarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView priceView;
        /**
         * The car last bound to this holder, which onClick acts on.
         */
        private YchDetailBean.Car car;

        public CarViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_car_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_car_price);
            itemView.setOnClickListener(this);
        }

        public void bindCar(YchDetailBean.Car car) {
            this.car = car;
            // Prefix the model year when the name does not already carry it
            if (car.getCarName().contains("款")) {
                nameView.setText(car.getCarName());
            } else {
                nameView.setText(car.getYears() + "款 " + car.getCarName());
            }
            // For a factory price of 12.5 the text has the three-character label, a space, then
            // 12.5 and the unit; colouring from index 4 to the end highlights only the price and
            // unit.
            String text = "指导价 " + car.getFactoryPrice() + "万";
            priceView.setText(SpannableTextHelper.foregroundColor((CharSequence) text, 4, text.length(), getResources().getColor(R.color.ych_c_FF4B3B)));
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Unlike bindCar, this writes the prefixed name into the car object itself, so the
            // selected car carries it; the contains check keeps a second click from prefixing it
            // twice.
            if (!car.getCarName().contains("款")) {
                car.setCarName(car.getYears() + "款 " + car.getCarName());
            }
            // The selection travels through the singleton; the empty Intent carries no extras.
            CarPaymentModel.getsInstance().selectorCar(car);
            setResult(RESULT_OK, new Intent());
            // The result is set before finish so it is delivered to the caller.
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
