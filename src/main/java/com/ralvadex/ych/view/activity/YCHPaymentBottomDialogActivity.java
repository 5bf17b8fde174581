/*
 * Full-screen picker that fills one list according to the integer "type" extra: 1 promotions, 2
 * colors, 3 dealers, 4 pros, 5 coupons. Types 1, 2 and 4 read lists straight from the detail held
 * by the CarPaymentModel singleton. Types 3 and 5 ask the presenter to fetch data, using the city,
 * car and pro selections stored in that same model, and the replies come back through
 * onRequestSuccess keyed by a string tag. Calling selectPro sends a city request whose result
 * replaces the current list. A Loading overlay follows each request's start, success, empty and
 * failure states.
 */
package com.ralvadex.ych.view.activity;

import presenter.CarPaymentPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.ych.R;
import com.ralvadex.ych.base.BasePresenter;
import com.ralvadex.ych.base.BaseCarModelActivity;
import com.ralvadex.ych.base.adapter.CarPaymentBottomDialogAdapter;
import com.ralvadex.ych.bean.CityBean;
import com.ralvadex.ych.bean.CouponBean;
import com.ralvadex.ych.bean.DealerBean;
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class YCHPaymentBottomDialogActivity extends BaseCarModelActivity<CarPaymentPresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.ll_root)
    RelativeLayout mRoot;
    /**
     * One adapter serves every picker type; each branch swaps its contents through setItems.
     */
    CarPaymentBottomDialogAdapter adapter;
    public NBSTraceUnit traceUnit;
    /**
     * Holds the pro last passed to selectPro.
     */
    public YchDetailBean.Pro selectedPro;
    private Loading loading;
    /**
     * These tags go to the presenter with each request and come back to onRequestSuccess, so each
     * value must match its case label exactly.
     */
    private static final String TYPE_CITY = "city";
    private static final String TYPE_DEALER = "dealer";
    private static final String TYPE_COUPON = "coupon";
    /**
     * Delegates to isTouchEnabled, which builds a new CarPaymentPresenter bound to this activity.
     */
    @Override
    public CarPaymentPresenter createPresenter() {
        return isTouchEnabled();
    }

    @Override
    public Object getPresenter() {
        return presenter;
    }


    /**
     * Valid types are 1 to 5; any other value matches no branch in populateList, so no title is
     * set and the list stays empty.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, YCHPaymentBottomDialogActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // Stretches the window across the whole screen, and translucent navigation lets content
        // draw behind the navigation bar.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.ych_car_payment_bottom_dialog);
        loading = Loading.create(this, mRoot);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it uses mRecycleView and mTitle.
        populateList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void populateList() {
        Intent intent = getIntent();
        adapter = new CarPaymentBottomDialogAdapter(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
        // Types 1, 2 and 4 do nothing when the model has no detail, which leaves the list empty.
        // Types 3 and 5 only start a request, and their items arrive later in onRequestSuccess.
        if (intent != null) {
            int pickerType = intent.getIntExtra("type", 0);
            YchDetailBean detail = CarPaymentModel.getsInstance().getDetail();
            if (pickerType == 1) {
                if(detail !=null) {
                    mTitle.setText("专享福利");
                    adapter.setItems(CarPaymentModel.getsInstance().getDetail().getPromotionList());
                }
            } else if (pickerType == 2) {
                if(detail!=null){
                    mTitle.setText("请选择颜色");
                    adapter.setItems(CarPaymentModel.getsInstance().getDetail().getColorList());
                }
            } else if (pickerType == 3) {
                mTitle.setText("请选择经销商");
                requestDealers();
            }else if (pickerType == 4) {
                if(detail !=null){
                    mTitle.setText("请选择城市");
                    // Gives the adapter a new list filled from the pro list instead of the
                    // detail's own list object.
                    ArrayList data = new ArrayList<>();
                    data.addAll(CarPaymentModel.getsInstance().getDetail().getProList());
                    adapter.setItems(data);
                }
            }else if(pickerType == 5){
                mTitle.setText("请选择优惠卷");
                requestCoupons();

            }
        }
        // Refreshes the view for the branches that fill the list right away; the request branches
        // notify again when their data arrives.
        adapter.notifyDataSetChanged();
    }

    public CarPaymentPresenter  isTouchEnabled() {
        return new CarPaymentPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Shows the loading state whatever the tag is.
        loading.setStatus(Loading.Status.START);

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        loading.setStatus(Loading.Status.SUCCESS);
        // A tag that matches no case only moves the overlay to SUCCESS and leaves the list as it
        // was.
        switch (tag) {
            case TYPE_CITY:
                CityBean cityBean = (CityBean) data;
                List<CityBean.City> cities = cityBean.list;
                // Clears the shown items, such as the pro list, before the cities are set, so the
                // same dialog moves on from picking a pro to picking a city. Unlike dealers and
                // coupons, an empty city list gets no empty message.
                adapter.getItems().clear();
                adapter.setItems(cities);
                adapter.notifyDataSetChanged();
                break;
            case TYPE_DEALER:
                DealerBean dealerBean = (DealerBean) data;
                ArrayList<DealerBean.Dealer> dealers = dealerBean.dealerList;
                // When there are no dealers, the empty state shows its message and the adapter is
                // left as it was.
                if(CollectionUtils.isEmpty(dealers)){
                      loading.setStatus(Loading.Status.EMPTY,"暂无经销商","");
                }else {
                    adapter.setItems(dealers);
                    adapter.notifyDataSetChanged();
                }
                break;
            case TYPE_COUPON:
                CouponBean couponBean = (CouponBean) data;
                if(CollectionUtils.isEmpty(couponBean.getList())){
                    loading.setStatus(Loading.Status.EMPTY,"您暂无可用优惠券","");
                }else {
                    adapter.setItems(couponBean.getList());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        // A failure from any request only shows the failure state, and the list keeps what it held
        // before.
        loading.setStatus(Loading.Status.FAILURE);

    }

    @OnClick({R.id.tv_close,R.id.root})
    public void close(){
        // Only the coupon picker reports RESULT_OK, with an empty intent; the other types finish
        // without setting a result.
        if(getIntent().getIntExtra("type", 0)==5){
            setResult(RESULT_OK,new Intent());
        }
        finish();
    }

    /**
     * Sends a city request with the product's pbId and the pro's id under TYPE_CITY, and the
     * answer replaces the list in onRequestSuccess. It needs the model's detail to be present.
     */
    public void selectPro(YchDetailBean.Pro pro) {
        selectedPro = pro;
        int pid = CarPaymentModel.getsInstance().getDetail().getProduct().getPbId();
        presenter.fetchCarPaymentCity(TYPE_CITY,pid, pro.getProId());
    }

    /**
     * Needs the model's selected pro, selected city and detail to be set before the type 5 picker
     * opens. The arguments are passed in the order serial id, city id, pro id.
     */
    private void requestCoupons(){
        CarPaymentModel carPaymentModel = CarPaymentModel.getsInstance();
        YchDetailBean.Pro selectorPro = carPaymentModel.getSelectorPro();
        CityBean.City selectorCity = carPaymentModel.getSelectorCity();
        YchDetailBean.ProductBean product = carPaymentModel.getDetail().getProduct();
        int cid = selectorCity.cityId;
        int sid = product.getSerialId();
        int proid = selectorPro.getProId();
        presenter.fetchCoupons(TYPE_COUPON, sid, cid, proid);
    }

    /**
     * Needs the model's selected city, selected car and detail to be set before the type 3 picker
     * opens. It sends the car's pid, the product's pbId and the city id.
     */
    private void requestDealers(){
        CityBean.City selectorCity = CarPaymentModel.getsInstance().getSelectorCity();
        YchDetailBean.ProductBean product = CarPaymentModel.getsInstance().getDetail().getProduct();
        int cartype = CarPaymentModel.getsInstance().getSelectorCar().getPid();
        presenter.fetchCarPaymentDealer(TYPE_DEALER,cartype,product.getPbId(), selectorCity.cityId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This and the lifecycle overrides around it only wrap the superclass call in tracing calls
     * and add no behaviour of their own.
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
