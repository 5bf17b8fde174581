/*
 * Shows a product detail page: rows built by a CarPaymentPresenter are listed in a RecyclerView
 * through CarPaymentAdapter, under a Loading overlay on mRoot. onCreate binds views, sets page
 * event params and requests the detail under DETAIL_TAG. The presenter reports back through
 * onRequestStart, onRequestSuccess and onRequestFail, and the tag string picks the branch. Product
 * data is shared through the CarPaymentModel singleton, which sharing, ordering and refreshing
 * read and onDestroy cleans. Ordering goes through createOrder with CREATE_ORDER_TAG, and
 * refreshOrder re-fetches content under REFRESH_ORDER_TAG and rebuilds the list.
 */
package com.ralvadex.ych.view.activity;

import presenter.QaNavigator;
import presenter.PlaceOrderAdapter;
import presenter.CarPaymentPresenter;
import presenter.EventTracker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libshare.ShareManager;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.ych.R;
import com.ralvadex.ych.R2;
import com.ralvadex.ych.base.BaseCarModelActivity;
import com.ralvadex.ych.base.BasePresenter;
import com.ralvadex.ych.base.adapter.CarPaymentAdapter;
import com.ralvadex.ych.base.adapter.ItemViewBinder;
import com.ralvadex.ych.bean.DetailBean;
import com.ralvadex.ych.bean.OrderBean;
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.bean.YchShareConfigBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
@ActivityRouter(
        path = "xuanche/yichehuiproductdetail",
        module = "draronoApp",
        desc = "示例商城详情页")
public class YCHPaymentDetailActivity extends BaseCarModelActivity {

    /**
     * Request tags handed to the presenter and matched in the onRequest callbacks; a tag those
     * switches do not list falls through with no UI change.
     */
    private static final String DETAIL_TAG = "detail";
    private static final String CREATE_ORDER_TAG = "creat_order";
    private static final String REFRESH_ORDER_TAG = "refresh_order";

    public NBSTraceUnit nbsTraceUnit;

    private Loading loadingView;
    private CarPaymentAdapter adapter;
    private Unbinder unbinder;
    private YchShareConfigBean shareConfig;

    /**
     * Filled from the intent extras by the generated ParamInjector; pbId and cityId are the
     * arguments of the detail request in loadDetail.
     */
    @IntentParam(key = "pbId")
    String pbId;

    @IntentParam(key = "cityid")
    String cityId;

    /**
     * Starts as "" so submitOrder gets an empty string rather than null when the intent carries no
     * "tracker" extra or the injector cannot read one.
     */
    @IntentParam(key = "tracker")
    String tracker = "";

    @BindView(R2.id.ych_tag)
    TextView ychTag;

    @BindView(R2.id.clues_tv_money)
    TextView cluesTvMoney;

    @BindView(R2.id.ych_iv_back)
    ImageView mIvClose;

    @BindView(R2.id.ych_iv_share)
    ImageView mIvShare;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecycle;

    @BindView(R2.id.ll_root)
    LinearLayout mRoot;
    /**
     * Read by the layout manager's canScrollVertically; setScrollEnabled(false) locks vertical
     * scrolling until the next touch on the list sets it back to true.
     */
    private boolean scrollEnabled = true;

    /**
     * Builds a new presenter through createPresenter on each call rather than returning the stored
     * presenter field.
     */
    public BasePresenter isTouchEnabled() {
        return createPresenter();
    }

    @Override
    public Object getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ych_activity_car_payment);
        unbinder = ButterKnife.bind(this);
        // Tags this page's events with reftype "car_model" before the first detail request goes
        // out.
        Map<String, Object> entries = new HashMap<>();
        entries.put("reftype", "car_model");
        Eventor.setPageParams(entries);
        initViews();
        loadDetail();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Also the reload action of the loading overlay, so a retry after a FAILURE status repeats the
     * same request with the same pbId and cityId.
     */
    private void loadDetail() {
        ((CarPaymentPresenter) presenter).fetchCarPaymentDetail(DETAIL_TAG, pbId, cityId);
    }

    private void initViews() {
        ButterKnife.bind(this);
        adapter = new CarPaymentAdapter(this);
        loadingView = Loading.create(this, mRoot);
        loadingView.setLoadingListener(status -> loadDetail());
        // The override makes the list ask scrollEnabled each time RecyclerView checks whether it
        // may scroll vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return scrollEnabled;
            }
        };
        // Touching the list turns scrolling back on
        mRecycle.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch unconsumed, so RecyclerView still handles the
            // gesture that re-enabled scrolling.
            scrollEnabled = true;
            return false;
        });
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(adapter);
        mIvClose.setOnClickListener(new SecondaryClickListener(this));
        mIvShare.setOnClickListener(new PrimaryClickListener(this));

    }

    final void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached ButterKnife.bind.
        if (unbinder != null)
            unbinder.unbind();
        // Cleans the shared CarPaymentModel, since the detail, selected city and order state live
        // in that singleton and not in this activity.
        CarPaymentModel.getsInstance().clean();
    }

    /**
     * Returns without sharing while the detail or its product is still missing. Otherwise it fills
     * the request from QaNavigator.dialogShare with fixed text, the product's murl and stats
     * tagged with pbId, runs excute on it, and then passes it to ShareManager.
     */
    final void onShareClick(View view) {
        YchDetailBean detailBean = CarPaymentModel.getsInstance().getDetail();
        if (detailBean == null || detailBean.getProduct() == null) return;
        YchDetailBean.ProductBean productBean = detailBean.getProduct();
        ShareRequest shareRequest = QaNavigator.dialogShare();
        StaticsInfo info = new StaticsInfo(pbId, "yichehui");
        if (shareConfig != null && shareConfig.isIsConfig()){
            shareRequest.title("示例商城 买车更实惠")
                    .content("示例商城热销车型，线上专享厂商补贴，购车另送示例千元礼包，与4S店优惠同享")
                    .link(productBean.getMurl())
                    .imgUrl("https://img.example/share/cover_630_w0.png")
                    .staticsInfo(info)
                    .excute(this);
        }else {
            shareRequest.title("示例商城 买车更实惠")
                    .content("示例商城热销车型，线上专享厂商补贴，购车另送示例千元礼包，与4S店优惠同享")
                    .link(productBean.getMurl())
                    .imgUrl("https://img.example/share/cover_630_w0.png")
                    .staticsInfo(info)
                    .excute(this);
        }
        ShareManager.getInstance().share(shareRequest, this);
    }

    public CarPaymentPresenter createPresenter() {
        return new CarPaymentPresenter<>(this);
    }

    /**
     * Only the detail load shows the loading overlay and only order creation shows a progress
     * dialog; a refresh starts with no visible change.
     */
    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            case DETAIL_TAG:
                loadingView.setStatus(Loading.Status.START);
                break;
            case CREATE_ORDER_TAG:
                showDialog("正在生成订单");
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        switch (tag) {
            case DETAIL_TAG:
                loadingView.setStatus(Loading.Status.SUCCESS);
                // The result is cast to YchDetailBean; the presenter turns it into list rows and
                // is also given the ychTag and cluesTvMoney views.
                List list = ((CarPaymentPresenter) presenter).buildItemList((YchDetailBean) result, ychTag, cluesTvMoney);
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
                break;
            case CREATE_ORDER_TAG:
                dismissDialog();
                // This is the zero-price purchase case: it opens the result page with yuangou true
                // instead of the payment page. It then clears the coupon on the first
                // PlaceOrderAdapter found.
                if (CarPaymentModel.getsInstance().is0yuangou()) {
                    YCHPaymentResultActivity.start(YCHPaymentDetailActivity.this, true);
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        ItemViewBinder binder = adapter.getBinderPool().getBinder(i);
                        if (binder instanceof PlaceOrderAdapter) {
                            ((PlaceOrderAdapter) binder).clearCoupon();
                            break;
                        }
                    }
                } else {
                    // Outside the zero-price case the result is an OrderBean. A null or empty
                    // orderId (TextUtils.isEmpty is true for both) shows the bean's message as a
                    // toast instead of opening the payment page.
                    OrderBean orderBean = (OrderBean) result;
                    String orderId = orderBean.orderId;
                    if (TextUtils.isEmpty(orderId)) {
                        ToastUtils.show(orderBean.message);
                    } else {
                        YCHPaymentActivity.start(YCHPaymentDetailActivity.this, orderId);
                    }
                }
                // Posted on mRoot for 300 ms later and reached by both branches, so the model's
                // order-finished call runs after the next page has been started.
                mRoot.postDelayed(() -> CarPaymentModel.getsInstance().createOrderFinish(), 300);
                break;
            case REFRESH_ORDER_TAG:
                // Only non-empty productContent and promotionList values replace those in the
                // cached detail; an empty or null list keeps the old value. The list is then
                // rebuilt from that merged bean.
                DetailBean detailBean = (DetailBean) result;
                YchDetailBean bean = CarPaymentModel.getsInstance().getDetail();
                if (!CollectionUtils.isEmpty(detailBean.getProductContent())) {
                    bean.getProduct().setProductContent(detailBean.getProductContent());
                }
                if (!CollectionUtils.isEmpty(detailBean.getPromotionList())) {
                    bean.setPromotionList(detailBean.getPromotionList());
                }
                List list1 = ((CarPaymentPresenter) presenter).buildItemList(bean, ychTag, cluesTvMoney);
                // Empties the current rows before setItems loads the rebuilt list.
                adapter.getItems().clear();
                adapter.setItems(list1);
                adapter.notifyDataSetChanged();
                break;

        }

    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // Runs for every tag before the switch, so a failed detail or refresh request also calls
        // createOrderFinish; only DETAIL_TAG changes the UI, to the FAILURE status with its reload
        // action.
        CarPaymentModel.getsInstance().createOrderFinish();
        switch (tag) {
            case DETAIL_TAG:
                loadingView.setStatus(Loading.Status.FAILURE);
                break;

        }
    }


    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * Reached through the debouncing listener set up in the ViewBinding class; the id check keeps
     * any other view that calls this method from placing an order.
     */
    @OnClick(R2.id.carmodel_bottom_create_order)
    public void click(View view) {
        if (view.getId() == R.id.carmodel_bottom_create_order) {
            // The click event is tracked before submitting, and its refid is the cached product's
            // int pbId turned into a string with + "".
            new EventTracker.Builder()
                    .setCtitle("lijixiadan")
                    .setRefid(CarPaymentModel.getsInstance().getDetail().getProduct().getPbId() + "")
                    .setCrgn("difu")
                    .setRefType("car_model")
                    .setType(Eventor.Type.CLICK).build().track();
            // After a successful login, the saved contact goes into the first PlaceOrderAdapter in
            // the binder pool. A failed check scrolls back to position 0.
            createOrder("difu", new CarPaymentPresenter.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        ItemViewBinder binder = adapter.getBinderPool().getBinder(i);
                        if (binder instanceof PlaceOrderAdapter) {
                            ((PlaceOrderAdapter) binder).fillSavedContact();
                            break;
                        }
                    }
                }

                @Override
                public void onCheckFailed() {
                    mRecycle.smoothScrollToPosition(0);
                }
            });
        }
    }

    /**
     * Sends the injected tracker along with the order type and the login callback.
     */
    public void createOrder(String type, CarPaymentPresenter.LoginCallback callback) {
        ((CarPaymentPresenter) presenter).submitOrder(CREATE_ORDER_TAG, type, callback, tracker);
    }

    /**
     * Takes pbId and cityId as ints from the model's product and selected city, not from the
     * intent strings, so the refresh follows the city currently selected in the model.
     */
    public void refreshOrder() {
        CarPaymentModel model = CarPaymentModel.getsInstance();
        int pbId = model.getDetail().getProduct().getPbId();
        int cityId = model.getSelectorCity().cityId;
        ((CarPaymentPresenter) presenter).fetchProductDetail(REFRESH_ORDER_TAG, pbId, cityId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override wraps the super call in instrumentation: the begin call before
     * super, the end call after it.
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
