/*
 * Shows a dealer promotion detail page by loading the detail for a news id and filling a
 * multi-type RecyclerView from it. The presenter reports request progress through callbacks keyed
 * by tag; they drive a Loading widget and hand the response back to the presenter to bind into the
 * adapter. Item clicks from the registered sub-adapters arrive through actionListener, and the
 * bottom bar and close button arrive through onClick. Both read dealer and car data from the
 * detail the presenter holds, then either open a city picker for a price inquiry or route a phone
 * call through a service path. The share button reads the detail cached by the success callback,
 * so it does nothing until data has loaded.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.ApiUrls;
import presenter.CarPromotionDetailPresenter;
import presenter.QaNavigator;
import presenter.StringUtils2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarPromotionDescriptionAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CommonTitleHeight50Adapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.FavourableConditionAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.adapter.multi_type_adapter.MultiTypeAdapterFactory;
import com.ralvadex.carmodel.adapter.multi_type_adapter.MultiTypeItemAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.PromotionCarAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.PromotionHeaderAdapter;
import com.ralvadex.carmodel.bean.PromotionDetailResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarPromotionDescriptionBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarPromotionDetailHeaderBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCommonTitleHeight50TextBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeFavourableConditionBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypePromotionDetailCarItemBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.HuadanTextLoader;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.BaseWrapperFragment;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.FirstItemSpaceItemDecoration;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.router.Router;

import java.util.List;

/**
 * Serves as the presenter's view, which receives onRequestStart, onRequestSuccess and
 * onRequestFail. It also implements Loading.LoadingListener, so the loading widget's retry action
 * calls reload.
 */
@NBSInstrumented
public class CarPromotionDetailFragment extends BaseWrapperFragment implements View.OnClickListener, Loading.LoadingListener {
    Unbinder unbinder;
    /**
     * Hosts the RecyclerView, which is built in code and added here rather than declared in the
     * layout.
     */
    @BindView(R2.id.carmodel_content)
    FrameLayout mContent;
    @BindView(R2.id.carmodel_close)
    ImageView mClose;
    /**
     * Bottom call row; its click places a call with the vendor's call-center number. mFour inside
     * it shows the text delivered by HuadanTextLoader.
     */
    @BindView(R2.id.carmodel_call_phone_ll)
    LinearLayout mFourLl;
    @BindView(R2.id.carmodel_four)
    TextView mFour;
    @BindView(R2.id.carmodel_ask_price)
    TextView mAskPrice;
    @BindView(R2.id.carmodel_bottom_content)
    LinearLayout carmodelBottomContent;
    @BindView(R2.id.carmodel_container)
    RelativeLayout mContainer;
    @BindView(R2.id.carmodel_loading)
    RelativeLayout mLoadingContent;
    /**
     * Hidden until setupShareButton makes it visible and attaches its click handler.
     */
    @BindView(R2.id.carmodel_title_share)
    ImageView carmodelTitleShare;
    private MultiTypeItemAdapter adapter;
    private Loading loading;
    private String newsId;
    private String serialId;
    /**
     * Because this final field is initialised with a constant string, it is a constant expression
     * and can serve as a case label in the request callbacks. The only request this fragment
     * starts uses it.
     */
    public final String loadTag = "S_TAG_LOAD_DATA";
    /**
     * Set only in onRequestSuccess and read only by the share click; the other handlers ask the
     * presenter for its detail instead.
     */
    private PromotionDetailResponseBean promotionDetail;
    /**
     * Stores both ids under the keys initViews reads back. Only newsId is later sent with the load
     * request.
     */
    public static final CarPromotionDetailFragment newInstance(String newsId, String serialId) {
        CarPromotionDetailFragment fragment = new CarPromotionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        bundle.putString("serialId", serialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delegates to newPresenter, so the presenter is always constructed with this fragment as its
     * view.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_car_promotion_detail;
    }

    /**
     * Order matters here. The ids must be read before the load uses newsId. initRecyclerView must
     * also run before startLoad, because the request callbacks use loading and adapter, which are
     * created there.
     */
    @Override
    protected void initViews() {
        newsId=getStringArgument("newsId");
        serialId=getStringArgument("serialId");
        initRecyclerView();
        startLoad();
    }

    private void initRecyclerView(){
        // One dimension value feeds both decorations. SpaceItemDecoration gets it as its first and
        // third arguments, with zero for the other two.
        int spaceItemDecorationMargin = (int) mContent.getResources().getDimension(R.dimen.x20);
        SpaceItemDecoration spaceItemDecoration=new SpaceItemDecoration(spaceItemDecorationMargin,0,spaceItemDecorationMargin,0);
        FirstItemSpaceItemDecoration firstItemSpaceItemDecoration=new FirstItemSpaceItemDecoration(spaceItemDecorationMargin);
        // Built with the fragment's context and added to mContent near the end of this method.
        RecyclerView recyclerView=new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.addItemDecoration(firstItemSpaceItemDecoration);
        // Each register call maps a bean class to the sub-adapter that renders it. The header, car
        // and condition adapters receive actionListener, so their clicks reach onItemClick.
        adapter= MultiTypeAdapterFactory.create();
        adapter.register(MultiTypeCarPromotionDetailHeaderBean.class,new PromotionHeaderAdapter(context,actionListener));
        adapter.register(MultiTypeCommonTitleHeight50TextBean.class,new CommonTitleHeight50Adapter(context));
        adapter.register(MultiTypeCarPromotionDescriptionBean.class,new CarPromotionDescriptionAdapter(context));
        adapter.register(MultiTypePromotionDetailCarItemBean.class,new PromotionCarAdapter(context,actionListener));
        adapter.register(MultiTypeFavourableConditionBean.class,new FavourableConditionAdapter(context,actionListener));
        // The adapter is given the presenter's item list before any data arrives. bindData later
        // receives this same adapter along with the response.
        adapter.setItems(((CarPromotionDetailPresenter)presenter).getItems());
        recyclerView.setAdapter(adapter);
        mContent.addView(recyclerView);
        // Loading draws into mLoadingContent. Registering this fragment as listener routes its
        // retry action to reload.
        loading=Loading.create(context,mLoadingContent);
        loading.setLoadingListener(this);
        mClose.setOnClickListener(this);
        mFourLl.setOnClickListener(this);
        mAskPrice.setOnClickListener(this);
        // The price button's text comes from PriceAskRouter rather than the layout. The
        // subscription that fills mFour is then handed to the presenter's disposables.
        mAskPrice.setText(PriceAskRouter.getBottomPriceText());
        ((CarPromotionDetailPresenter)presenter).addDisposable(HuadanTextLoader.getInstance().loadHuadanText(phone -> mFour.setText(phone)));
    }

    /**
     * Entry point for the first load only; retries from reload call requestData directly.
     */
    private void startLoad() {
        requestData();
    }

    /**
     * Requests by newsId alone under loadTag, so every callback for this request comes back with
     * that tag.
     */
    private void requestData() {
        ((CarPromotionDetailPresenter)presenter).loadData(loadTag,newsId);
    }


    public CarPromotionDetailPresenter newPresenter() {
        return new CarPromotionDetailPresenter(this);
    }

    /**
     * Any tag other than loadTag is ignored here and in the other two callbacks.
     */
    @Override
    public void onRequestStart(String requestTag) {
        switch (requestTag){
            case loadTag:
                loading.setStatus(Loading.Status.START);
                break;
        }
    }

    /**
     * Marks loading as successful before binding. bindData also receives the Loading instance, so
     * it can still change the status afterwards. The cast assumes the response object is a
     * PromotionDetailResponseBean.
     */
    @Override
    public void onRequestSuccess(String requestTag, Object obj) {
        switch (requestTag){
            case loadTag:
                loading.setStatus(Loading.Status.SUCCESS);
                promotionDetail= (PromotionDetailResponseBean) obj;
                ((CarPromotionDetailPresenter)presenter).bindData(loading,promotionDetail,adapter);
                break;
        }
    }

    @Override
    public void onRequestFail(String requestTag, Throwable error) {
        switch (requestTag){
            case loadTag:
                loading.setStatus(Loading.Status.ERROR);
                break;
        }
    }

    /**
     * Called by Loading when its retry action is used. ERROR repeats the request with the same
     * newsId. EMPTY shows the empty message with the exit label, then finishes the host activity
     * unless it is already finishing. Any other status does nothing.
     */
    @Override
    public void reload(Loading.Status status) {
        if(status==Loading.Status.ERROR){
            requestData();
        }else if(status==Loading.Status.EMPTY){
            String reloadText="退出";
            loading.setStatus(Loading.Status.EMPTY, "暂无促销信息", reloadText);
            // Casts the context to Activity, so this fragment must be hosted directly by an
            // Activity.
            Activity activity= (Activity) context;
            if(!activity.isFinishing()){
                activity.finish();
            }
        }
    }

    /**
     * Public so the host can enable sharing. When the share view field is null, for example after
     * unbind has cleared it, the method returns without effect.
     */
    public void setupShareButton() {
        if (carmodelTitleShare == null) {
            return;
        }
        carmodelTitleShare.setVisibility(View.VISIBLE);
        carmodelTitleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every early return below calls onClickEventExit first, so each enter is matched
                // by exactly one exit.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (promotionDetail == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                PromotionDetailResponseBean.NewsInfoBean newsInfo = promotionDetail.getNewsInfo();
                CarModelCommonVendorBean vendorInfo = promotionDetail.getVendorInfo();
                if (newsInfo == null || vendorInfo == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The share link is built by concatenating dealerId and newsId before safeString
                // is applied. A null id therefore appears as the text null inside the link.
                String dealerId = vendorInfo.getDealerId();
                String title = newsInfo.getNewsTitle();
                String newsId = newsInfo.getNewsId();
                String text = "为您提供现金优惠和礼包促销信息，名额有限，先到先得";
                QaNavigator.dialogShare()
                        .title(StringUtils2.safeString(title))
                        .imgUrl("")
                        .content(StringUtils2.safeString(text))
                        .link(StringUtils2.safeString("https://dealer.m.cardealer.example/" + dealerId + "/news_" + newsId + ".html"))
                        .staticsInfo(new StaticsInfo(newsId + "", "promote_news"))
                        .excute(getActivity());
                // Tracking runs after the share dialog is requested, using the news id taken from
                // the response rather than the fragment's argument.
                EventTracker.trackClickWithType("fenxiang", "", newsId, "promote_news");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Replaces every "_9_" in the default logo URL with the dealer id wrapped in underscores, so a
     * dealer id of 123 yields "_123_". A null or empty id returns the default URL unchanged.
     */
    public String buildUrl(String dealerId) {
        String url = ApiUrls.defaultBrandLogoUrl;
        if (!TextUtils.isEmpty(dealerId)) {
            url = url.replace("_9_", "_" + dealerId + "_");
        }
        return url;
    }
    /**
     * Returns silently when the item, the presenter's detail or its vendor info is missing. The
     * serial id always comes from the clicked item. The car id comes from the item when non-empty,
     * and otherwise from the vendor.
     */
    private void inquireCar(PromotionDetailResponseBean.CarListBean item,
                            String fromPage, String channel, String clickTag) {
        if (item == null)
            return;
        String carId = item.getCarId();
        String serialId = item.getSerialId();

        PromotionDetailResponseBean msgBean = ((CarPromotionDetailPresenter) presenter).getPromotionDetail();
        if (msgBean == null || msgBean.getVendorInfo() == null)
            return;
        CarModelCommonVendorBean vendorInfo = msgBean.getVendorInfo();
        String vendorCarId = vendorInfo.getCarId();
        String dealerId = vendorInfo.getDealerId();
        //<editor-fold desc="询底价">
        if (!StringUtils.isEmpty(carId)) {
            // Takes this branch when the item has its own car id; for example, an item with car id
            // 55 inquires about 55 even if the vendor lists another car.
            openConsult(dealerId, serialId, carId, fromPage, channel, clickTag);
        } else {
            openConsult(dealerId, serialId,  vendorCarId, fromPage, channel, clickTag);
        }
        //</editor-fold>
    }

    /**
     * Logs the click with the chosen car id, then opens the city picker. The picker receives the
     * dealer id made non-null, the current page title, and clickTag as its last argument.
     */
    private void openConsult(String dealerId, String serialId, String carId ,String fromPage, String channel, String clickTag) {
        EventTracker.trackClickWithId("xundijia", clickTag, carId);
        CityPickerIntents.openCityPicker(context,
                serialId,
                carId,
                StringUtils2.safeString(dealerId),
                "xundijia",
                StringUtils2.safeString(Eventor.getPageTitle()),
                clickTag);

    }

    /**
     * Single callback shared by the sub-adapters. The type argument identifies which kind of view
     * was clicked, so these numbers must match the values those adapters send.
     */
    ItemClickCallback actionListener=new ItemClickCallback() {
        @Override
        public void onItemClick(int type, Object data, View view, int position) {
            // dealer entry: show the dealer on a map
            if(type==930){
                // Reads the detail from the presenter at click time, so a click before data has
                // loaded does nothing.
                if(((CarPromotionDetailPresenter) presenter).getPromotionDetail()!=null&&((CarPromotionDetailPresenter) presenter).getPromotionDetail().getVendorInfo()!=null){
                    EventTracker.trackClick("jingxiaoshang");
                    CarModelCommonVendorBean vendorInfo=((CarPromotionDetailPresenter) presenter).getPromotionDetail().getVendorInfo();
                    // Opens the external map dialog with the vendor's coordinates and dealer name.
                    new ExternalMapDialog(context,vendorInfo.getMapLat(),vendorInfo.getMapLng(),vendorInfo.getDealerName()).show();
                }
            // car item: ask for the lowest price
            }else if(type==110){
                if(data instanceof PromotionDetailResponseBean.CarListBean){
                    PromotionDetailResponseBean.CarListBean carItem= (PromotionDetailResponseBean.CarListBean) data;
                    // Passes "chekuanliebiao" as the click tag, which distinguishes these
                    // inquiries from the bottom bar's "difu".
                    inquireCar(carItem,"xundijia","cuxiaoxinwen","chekuanliebiao");
                }
            // car item: call the dealer
            }else if(type==20190820){
                // Unlike the bottom-bar call, this path takes the serial id from the clicked car.
                // The car id, dealer id and phone number still come from the vendor info.
                PromotionDetailResponseBean msgBean = ((CarPromotionDetailPresenter) presenter).getPromotionDetail();

                if(data instanceof PromotionDetailResponseBean.CarListBean){
                    PromotionDetailResponseBean.CarListBean carItem= (PromotionDetailResponseBean.CarListBean) data;
                    String serialId=carItem.getSerialId();
                    if (msgBean == null)
                        return;
                    if (msgBean.getVendorInfo() != null) {
                        String dealerId = msgBean.getVendorInfo().getDealerId();
                        String carId = msgBean.getVendorInfo().getCarId();
                        String phoneNumber = msgBean.getVendorInfo().getCallCenterNumber();
                        // Tracking fires before routing, with the serial id of the clicked car.
                        EventTracker.trackClickWithType("tonghua", "liebiao",serialId, "car_model");
                        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                                .setMethodValue("callPhone")
                                .addMethodParams("key_activity", (Activity) context)
                                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                                .addMethodParams("key_type", 1)
                                .addMethodParams("key_id", StringUtils2.safeString(dealerId))
                                .addMethodParams("key_salerId", "")
                                .addMethodParams("key_phone", StringUtils2.safeString(phoneNumber))
                                .addMethodParams("key_pfrom", StringUtils2.safeString(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn", StringUtils2.safeString("liebiao"))
                                .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle()))
                                .execute();
                    } else {
                        // Shown only when a car item was clicked but the loaded detail has no
                        // vendor info.
                        ToastUtils.show("未获取到经销商信息");
                    }
                }
            }

        }
    };

    /**
     * Dispatches on view id among the three views registered in initRecyclerView. Each path
     * reaches onClickEventExit exactly once, either through an early return or the final call.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.carmodel_close) {
            ((Activity) context).finish();
        } else if (id == R.id.carmodel_ask_price) {
            // Returns early if the presenter has no detail yet, so the button does nothing before
            // loading succeeds.
            PromotionDetailResponseBean msgBean = ((CarPromotionDetailPresenter) presenter).getPromotionDetail();
            if(msgBean==null){
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Inquires about the first car in the list. A non-null but empty list does nothing,
            // while a null list shows a toast instead.
            if (msgBean.getCarList() != null) {
                List<PromotionDetailResponseBean.CarListBean> carlist = msgBean.getCarList();
                if (carlist.size() > 0) {
                    inquireCar(carlist.get(0), "xundijia","cuxiaoxinwen","difu");
                }
            } else {
                ToastUtils.show("暂无促销车款");
            }
        } else if (id == R.id.carmodel_call_phone_ll) {
            PromotionDetailResponseBean msgBean = ((CarPromotionDetailPresenter) presenter).getPromotionDetail();
            if(msgBean==null){
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (msgBean.getVendorInfo() != null) {
                String dealerId = msgBean.getVendorInfo().getDealerId();
                // Here the serial id comes from the vendor info, because no car item was clicked.
                String serialId = msgBean.getVendorInfo().getSerialId();
                String carId = msgBean.getVendorInfo().getCarId();
                String phoneNumber = msgBean.getVendorInfo().getCallCenterNumber();
                Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                        .setMethodValue("callPhone")
                        .addMethodParams("key_activity", (Activity) context)
                        .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                        .addMethodParams("key_carId", StringUtils2.safeString(carId))
                        .addMethodParams("key_type", 1)
                        .addMethodParams("key_id", StringUtils2.safeString(dealerId))
                        .addMethodParams("key_salerId", "")
                        .addMethodParams("key_phone", StringUtils2.safeString(phoneNumber))
                        .addMethodParams("key_pfrom", StringUtils2.safeString(Eventor.getPageFrom()))
                        .addMethodParams("key_crgn", StringUtils2.safeString("difu"))
                        .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle()))
                        .execute();
                // Logged after the call is routed, with the vendor car id made non-null.
                EventTracker.trackClickWithId("400dianhua", "difu", StringUtils2.safeString(carId));
            } else {
                ToastUtils.show("未获取到经销商信息");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
