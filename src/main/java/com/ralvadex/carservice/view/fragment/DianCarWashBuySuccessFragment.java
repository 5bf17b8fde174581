/*
 * Shows the purchase success screen for a car wash order and sends the user on from its two
 * buttons. newInstance puts the optional coupon in the arguments, onViewCreated reads it back, and
 * onViewClicked uses it to choose the next activity, so clicks only see the coupon once the view
 * exists. onAttach keeps the host activity as the context for starting activities, while the host
 * itself is closed through mActivity. ButterKnife binds the layout in onCreateView and releases it
 * in onDestroyView; the request callbacks are empty.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.BasePresenter4;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.activity.DianCarWashActivity;
import com.ralvadex.carservice.view.activity.DianCarWashQRActivity;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 洗车服务订单购买成功
 */
@NBSInstrumented
public class DianCarWashBuySuccessFragment extends CarServiceBaseFragment {


    /**
     * Set in onCreateView and used in onDestroyView to remove the button listeners; null until the
     * view is created.
     */
    Unbinder unbinder;

    /**
     * Builds a new presenter on every call through createPresenter rather than returning a stored
     * one.
     */
    public Object getPresenterInstance() {
        return createPresenter();
    }

    /**
     * Null when no coupon was passed or the arguments are missing; a null coupon makes the QR
     * button fall back to the wash activity.
     */
    private CarWashCouponBean coupon;

    public static DianCarWashBuySuccessFragment newInstance(CarWashCouponBean coupon) {
        DianCarWashBuySuccessFragment fragment = new DianCarWashBuySuccessFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onViewCreated, and the bean must be Serializable to
        // go into the Bundle.
        bundle.putSerializable("usable_coupon", coupon);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected Activity attachedActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context for starting the next activity in onViewClicked.
        this.attachedActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashBuySuccessFragment",container);
        View view = inflater.inflate(R.layout.carservice_fragment_dian_car_buy_success, container, false);
        // Binding here wires both buttons to onViewClicked through the generated binding class.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashBuySuccessFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            coupon = (CarWashCouponBean) arguments.getSerializable("usable_coupon");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the click listeners; unbinding the same Unbinder a second time throws, so this
        // must run once per bind.
        unbinder.unbind();
    }

    @OnClick({R2.id.carservice_go_qr_btn, R2.id.carservice_go_home_btn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Both branches finish the host activity, so the success screen is closed after either
        // button is pressed.
        if (viewId == R.id.carservice_go_qr_btn) {
            if(coupon != null){
                DianCarWashQRActivity.start(attachedActivity, coupon);
            }else{
                DianCarWashActivity.start(attachedActivity);
            }
            mActivity.finish();
        } else if (viewId == R.id.carservice_go_home_btn) {
            DianCarWashActivity.start(attachedActivity);
            mActivity.finish();
        }
    }

    /**
     * No request result changes this screen, so all three request callbacks do nothing.
     */
    @Override
    public void onRequestStart(String tag) {

    }


    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {

    }

    @Override
    public BasePresenter4 createPresenter() {
        // A plain BasePresenter4 bound to this fragment; nothing in this fragment issues requests
        // through it.
        return new BasePresenter4(this);
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark follows it; the other lifecycle
        // overrides bracket their super calls with NBS begin and end calls in the same way.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override
    public void onPause(){
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }
    @Override
    public void onResume(){
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName() , "com.ralvadex.carservice.view.fragment.DianCarWashBuySuccessFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.DianCarWashBuySuccessFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName() , "com.ralvadex.carservice.view.fragment.DianCarWashBuySuccessFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName() , "com.ralvadex.carservice.view.fragment.DianCarWashBuySuccessFragment");
    }

}
