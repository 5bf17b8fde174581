/*
 * Runs the ask-for-price screen: it shows the chosen car, fills the phone and name fields, lets
 * the user pick a city or another car, and sends an inquiry to one or more dealers. Work runs as a
 * chain of PriceAskPresenter requests, each sent with a string tag. onRequestSuccess and
 * onRequestFail route on that tag to the next step: car info, then a check for an existing inquiry
 * record, then the dealer list. Two flags pick the path through the chain. dealerSpecified stops
 * after car info and sends the intent's dealerId. hasNewPriceAsk skips the dealer list and submits
 * with crdId instead. The fields serialId, carId, cityId and dealerId are shared by every step and
 * are overwritten by server results and picker results.
 */
package com.ralvadex.carmodel.view.activity;

import com.ralvadex.libcommon.address.view.CarCityChooseActivity;
import core.ApiPath;
import presenter.DeviceInfo;
import com.drarono.root.image.ImageLoader;
import presenter.PriceAskPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.clues.adapter.PriceAskAdapter;
import com.ralvadex.carmodel.bean.GetCarInfoBean;
import com.ralvadex.carmodel.bean.GetVendorListBean;
import com.ralvadex.carmodel.bean.PriceAskHasNew;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.utils.CarStatHelper;
import presenter.CityHelper;
import com.ralvadex.carmodel.utils.DealerPhoneCaller;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.FormatChecker;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.carmodel.utils.StatEventBuilder;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.ralvadex.carmodel.utils.ModuleRouter;

/**
 * Acts as the adapter's listener for dealer taps and call buttons, and as the Loading view's retry
 * listener.
 */
@NBSInstrumented
@ActivityRouter(path = "xuanche.askprice", desc = "询价页面")
public class PriceAskActivity extends BaseCarModelActivity implements PriceAskAdapter.OnVendorClickListener, Loading.OnReloadListener {
    /**
     * These final fields are set from literals, so they are constant expressions and can serve as
     * case labels in onRequestSuccess and onRequestFail. Each one tags a single presenter request.
     */
    private final String tagGetCarInfo = "TAG_GET_CAR_INFO";
    private final String tagGetVendorList = "TAG_GET_VENDOR_LIST";
    private final String tagInquiryAdd = "TAG_INQUIRY_ADD";
    private final String tagPriceAskHasNew = "TAG_PRICE_ASK_HAS_NEW";
    private final String tagPriceAskNewAdd = "TAG_PRICE_ASK_NEW_ADD";
    /**
     * The pickers return their JSON under these keys. onActivityResult reads them back with the
     * literals "KEY_CITY" and "KEY_CAR", so the values must stay the same.
     */
    private final String keyCity = "KEY_CITY";
    private final String keyCar = "KEY_CAR";
    /**
     * The picker launches and onActivityResult use the literals 1 and 2, so these constants must
     * keep those values.
     */
    private final int requestCodeCity = 1;
    private final int requestCodeCar = 2;
    String mobile;
    /**
     * Holds the dealers currently checked, at most five. onVendorSelected and the preselect
     * methods change it, and joinSelectedVendorIds turns it into dealerId.
     */
    List<GetVendorListBean> selectedVendors = new ArrayList();
    String userName = "";
    /**
     * Set by showPriceAskHasNew when an earlier inquiry record exists. It is sent only through
     * addNewInquiry.
     */
    String crdId = "";
    @BindView(2131493546)
    TextView mTextviewConfrimTip;
    @BindView(2131493351)
    LinearLayout mEmptyView;
    @BindView(2131493154)
    EditText mEdittextMobile;
    @BindView(2131493155)
    EditText mEdittextName;
    @BindView(2131493538)
    TextView mTextviewCity;
    @BindView(2131493537)
    TextView mTextviewCarName;
    @BindView(2131493431)
    RecyclerView mRecyclerview;
    @BindView(2131493240)
    ImageView mImageviewCarIamge;
    @BindView(2131493262)
    View mItemLine;
    @BindView(2131493347)
    LinearLayout mLlCarItem;
    @BindView(2131493348)
    LinearLayout mLlCityItem;
    @BindView(2131493371)
    FrameLayout mLoadingViewGroup;

    /**
     * Filled from the intent extras of the same keys by the generated param injector.
     */
    @IntentParam(value = "serialId")
    String serialId;
    @IntentParam(value = "dealerId")
    String dealerId;
    @IntentParam(value = "carId")
    String carId;
    @IntentParam(value = "cityId")
    String cityId;
    @IntentParam(value = "ctitle")
    String carTitle;
    @IntentParam(value = "ptitle")
    String priceTitle;
    @IntentParam(value = "crgn")
    String carRegion;

    private PriceAskAdapter adapter;
    private Loading loading;
    /**
     * 是否已指定经销商（dealerId 不为空）
     */
    private boolean dealerSpecified = false;
    /**
     * 是否已有询价记录（crdId 不为空）
     */
    boolean hasNewPriceAsk = false;
    /**
     * The last list passed to showVendorList, and the adapter is given the same list.
     * insertTipItem may add a tip entry to it. It stays null until a list loads, and submit uses
     * that null to pick the stat value "1" over "2".
     */
    private List<GetVendorListBean> vendorList;
    private String serialName = "";

    /**
     * Builds a launch intent without a dealer, so the screen runs in dealer-list mode. No cityId
     * is put here, and loadData replaces cityId with the current city in any case.
     */
    public static Intent createIntent(Context c, String serialId, String carId,
                                      String carTitle, String priceTitle, String carRegion) {
        Intent intent = new Intent(c, PriceAskActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", carTitle);
        intent.putExtra("ptitle", priceTitle);
        intent.putExtra("crgn", carRegion);
        return intent;
    }

    /**
     * A non-empty dealerId here makes initViews switch to single-dealer mode: the city row is
     * hidden and no dealer list is loaded.
     */
    public static Intent createIntentWithDealer(Context c, String serialId, String carId, String dealerId,
                                                String carTitle, String priceTitle, String carRegion) {
        Intent intent = new Intent(c, PriceAskActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("ctitle", carTitle);
        intent.putExtra("ptitle", priceTitle);
        intent.putExtra("crgn", carRegion);
        return intent;
    }

    /**
     * Every request method casts presenter to PriceAskPresenter, so this must return that type.
     */
    public PriceAskPresenter createPresenter() {
        return new PriceAskPresenter(this);
    }

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing hooks from the instrumentation library wrap onCreate. exitMethod must run after
        // the body.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_price_ask);
        unbinder = ButterKnife.bind(this);
        // Registers the serial id as the page reference before any request. submit later reads it
        // back through Eventor.getPageRef.
        HashMap hashMap = new HashMap();
        hashMap.put("refid", serialId);
        Eventor.putPageRefs(hashMap);
        // initViews must run before loadData, because loadData uses the loading helper created
        // there.
        initViews();
        loadData();
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setHasFixedSize(true);
        // 提示文字的第 12 到 20 个字符设为可点击链接
        SpannableString spanText = new SpannableString(getString(R.string.carmodel_s_price_ask_tip));
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.carmodel_c_A7A7A7));
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                com.ralvadex.libcommon.webview.WebViewLauncher.open(PriceAskActivity.this, ApiPath.Web.serviceNotice);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 12, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextviewConfrimTip.setText(spanText);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan.
        mTextviewConfrimTip.setMovementMethod(LinkMovementMethod.getInstance());
        // Single-dealer mode: the city row and divider are hidden. Scroll flags of 0 keep the car
        // row from scrolling out with the app bar.
        if (!StringUtils.isEmpty(dealerId)) {
            dealerSpecified = true;
            mLlCityItem.setVisibility(View.GONE);
            mItemLine.setVisibility(View.GONE);
            ((AppBarLayout.LayoutParams) mLlCarItem.getLayoutParams()).setScrollFlags(0);
        }
        mRecyclerview.findFocus();
        // The loading helper shows the START, ERROR and SUCCESS states over the content. Its retry
        // button calls reload on this activity.
        loading = Loading.create(this, mLoadingViewGroup);
        loading.setLoadingListener(this);
    }

    /**
     * 加载数据。
     * 先加载车型数据，之后再加载经销商数据
     */
    private void loadData() {
        // Resets the presenter before the chain starts again. reload depends on this, because it
        // reruns the whole chain.
        if (presenter != null) {
            ((PriceAskPresenter) presenter).reset();
        }
        // The phone number cached at the last submit wins. The logged-in account's number is used
        // only when no number is cached.
        String cacheMobile = CacheManager.getInstance(CarModelBundle.class).getString("CAR_MODEL_CAR_PARAMS_MOBILE");
        if (!StringUtils.isEmpty(cacheMobile)) {
            mEdittextMobile.setText(cacheMobile);
            mobile = cacheMobile;
        } else if (ModuleRouter.isLoggedIn()) {
            String loginMobile = ModuleRouter.getMobileNum();
            if (!StringUtils.isEmpty(loginMobile)) {
                mEdittextMobile.setText(loginMobile);
                mobile = loginMobile;
            }
        }
        // The name is prefilled only from a logged-in account. Otherwise userName stays "".
        if (ModuleRouter.isLoggedIn()) {
            String name = ModuleRouter.getUserName();
            if (!StringUtils.isEmpty(name)) {
                mEdittextName.setText(name);
                userName = name;
            }
        }
        // Replaces any cityId passed in the intent with the current city.
        cityId = CityHelper.getCityId();
        // Falls back to the literal default name when no city name is cached.
        String cityName = CacheManager.getInstance().getString("cityname", "北京");
        mTextviewCity.setText(cityName);
        // The START state stays up until a result for the car-info request arrives.
        loading.setStatus(Loading.Status.START);
        ((PriceAskPresenter) presenter).getCarInfo(tagGetCarInfo, serialId, carId);
    }

    @Override
    public void onRequestStart(String requestTag) {
    }

    /**
     * Routes each successful result by its request tag. The three data results move the loading
     * chain on, and the two inquiry results end the screen.
     */
    @Override
    public void onRequestSuccess(String requestTag, Object result) {
        switch (requestTag) {
            case tagGetCarInfo:
                // 展示车型信息
                showCarInfo((GetCarInfoBean) result);
                break;
            case tagPriceAskHasNew:
                // 检查询价记录
                showPriceAskHasNew((PriceAskHasNew) result);
                break;
            case tagGetVendorList:
                // 展示经销商列表
                showVendorList((List<GetVendorListBean>) result);
                break;
            // The dialog cannot be cancelled, so it closes only through its button. Its dismiss
            // listener then finishes the activity.
            case tagInquiryAdd:
                Dialog alertDialog = DialogBuilder.create().title("询价成功")
                        .message("请等待经销商答复").button(new DialogButton() {
                            @Override
                            public String text() {
                                return "知道了";
                            }
                        }).build(PriceAskActivity.this);
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.show();
                break;
            // Success of the submit for an existing record is handled the same way as
            // tagInquiryAdd.
            case tagPriceAskNewAdd:
                Dialog alertDialog1 = DialogBuilder.create().title("询价成功")
                        .message("请等待经销商答复").button(new DialogButton() {
                            @Override
                            public String text() {
                                return "知道了";
                            }
                        }).build(PriceAskActivity.this);
                alertDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                alertDialog1.setCancelable(false);
                alertDialog1.show();
                break;
        }
    }

    /**
     * A car-info or dealer-list failure shows ERROR with a retry button, which restarts loadData.
     * A failed record check is not shown to the user.
     */
    @Override
    public void onRequestFail(String requestTag, Throwable e) {
        switch (requestTag) {
            case tagGetCarInfo:
                loading.setStatus(Loading.Status.ERROR, "网络加载失败", "重试");
                break;
            case tagGetVendorList:
                loading.setStatus(Loading.Status.ERROR, "网络加载失败", "重试");
                break;
            case tagPriceAskHasNew:
                // If the existing-record check fails, the chain goes on to the plain dealer list.
                requestVendorList();
                break;
            case tagInquiryAdd:
                // Inquiry failures only show the exception message. The screen and the form input
                // stay as they are.
                ToastUtils.show(e.getMessage());
                break;
            case tagPriceAskNewAdd:
                ToastUtils.show(e.getMessage());
                break;
        }
    }

    /**
     * A null result counts as a network failure. Otherwise the car row is filled, and the chain
     * either ends (dealer mode) or goes on to the record check.
     */
    private void showCarInfo(GetCarInfoBean carInfoBean) {
        if (carInfoBean == null) {
            loading.setStatus(Loading.Status.ERROR, "网络加载失败", "重试");
        } else {
            // Both serial and car are needed to build the label "serialName carName year款". In
            // that case the server's ids replace serialId and carId for all later requests.
            if (carInfoBean.getSerial() != null && carInfoBean.getCar() != null) {
                serialName = carInfoBean.getSerial().getSerialName();
                String carName = carInfoBean.getSerial().getSerialName() + " " + carInfoBean.getCar().getName() + " "
                        + carInfoBean.getCar().getYear() + "款";
                mTextviewCarName.setText(carName);
                serialId = String.valueOf(carInfoBean.getSerial().getSerialId());
                carId = String.valueOf(carInfoBean.getCar().getCarId());
            }

            if (carInfoBean.getSerial() != null) {
                String carIconUrl = carInfoBean.getSerial().getPicture();
                // The picture URL holds a "_{0}" size placeholder. For example, "a_{0}.jpg"
                // becomes "a_4.jpg".
                carIconUrl = carIconUrl.replace("_{0}", "_4");
                ImageLoader.load(carIconUrl).into(mImageviewCarIamge);
            }
            // Dealer mode has no list to load, so loading ends here.
            if (dealerSpecified) {
                loading.setStatus(Loading.Status.SUCCESS);
            } else {
                requestPriceAskHasNew();
            }
        }
    }

    /**
     * A null result or an empty crdId means there is no earlier record, so the dealer list is
     * loaded.
     */
    private void showPriceAskHasNew(PriceAskHasNew tipNew) {
        if (tipNew == null) {
            requestVendorList();
        } else {
            String crdID = tipNew.getCrdId();
            if (StringUtils.isEmpty(crdID)) {
                requestVendorList();
            } else {
                // An earlier record exists. The dealer list is never requested, confrim will take
                // the addNewInquiry path, and the divider and car-row scrolling are turned off as
                // in dealer mode.
                loading.setStatus(Loading.Status.SUCCESS);
                hasNewPriceAsk = true;
                crdId = crdID;
                mItemLine.setVisibility(View.GONE);
                ((AppBarLayout.LayoutParams) mLlCarItem.getLayoutParams()).setScrollFlags(0);

            }
        }
    }

    /**
     * Shows the dealer list, or the empty view when none are returned, and clears any earlier
     * selection.
     */
    private void showVendorList(List<GetVendorListBean> vendors) {
        loading.setStatus(Loading.Status.SUCCESS);
        vendorList = vendors;
        // Clears dealerId so that, in list mode, it comes only from joinSelectedVendorIds at
        // submit time.
        dealerId = "";
        if (selectedVendors != null) {
            selectedVendors.clear();
        }
        // An empty or null list shows the empty view and clears any existing adapter.
        // selectedVendors is already empty, so a submit then asks for at least one dealer.
        if (vendors == null || vendors.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setData(new ArrayList<GetVendorListBean>());
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
            if (adapter == null) {
                // Preselection and the tip item are applied to the list before it is bound, so the
                // first draw shows them. Both adapter branches share the same list object.
                setupVendorSelection(vendorList);
                adapter = new PriceAskAdapter(this, vendorList);
                adapter.setListener(this);
                adapter.setSerialName(serialName);
                mRecyclerview.setAdapter(adapter);
            } else {
                setupVendorSelection(vendorList);
                adapter.setSerialName(serialName);
                adapter.setData(vendorList);
            }
        }
    }

    /**
     * Uses the current city from CityHelper, not the cityId field, which the city picker may have
     * changed.
     */
    private void requestPriceAskHasNew() {
        ((PriceAskPresenter) presenter).checkPriceAskHasNew(tagPriceAskHasNew, CityHelper.getCityId(), serialId);
    }

    /**
     * Uses the cityId and carId fields, so it picks up changes made by the pickers.
     */
    private void requestVendorList() {
        ((PriceAskPresenter) presenter).getVendorList(tagGetVendorList, cityId, carId);
    }

    @OnClick(2131493226)
    public void close() {
        finish();
    }

    /**
     * Does nothing without a serial id. The result comes back under request code 2 and key
     * "KEY_CAR".
     */
    @OnClick(2131493347)
    public void goSelectCar() {
        new StatEventBuilder.Builder().setRefId(CarStatHelper.format(serialId)).setName("qiehuanchekuan")
                .setType(Eventor.Type.CLICK).build().send();
        if (!StringUtils.isEmpty(serialId)) {
            startActivityForResult(CarSelectorDetailActivity.createIntent(this, serialId, serialName, null,
                    "PriceAskActivity", "KEY_CAR", 5, 1), 2);
        }
    }

    /**
     * The chosen city comes back under request code 1 and key "KEY_CITY".
     */
    @OnClick(2131493348)
    public void goSelectCity() {
        new StatEventBuilder.Builder().setRefId(CarStatHelper.format(serialId)).setName("chengshiqiehuan")
                .setType(Eventor.Type.CLICK).build().send();
        startActivityForResult(CarCityChooseActivity.createIntent(this, "询底价", keyCity), 1);
    }

    @OnClick(2131493155)
    public void onNameClick() {
        // Only sends a click stat. The field keeps its usual focus behaviour.
        StatEventBuilder.sendClick("xingmingkuang", serialId);
    }

    @OnClick(2131493154)
    public void onPhoneClick() {
        StatEventBuilder.sendClick("shoujihao", serialId);
    }


    /**
     * 提交询价
     */
    @OnClick(2131493545)
    public void confrim() {
        // An existing record sends to the recorded dealers through crdId. Otherwise the selected
        // or given dealer ids are sent.
        if (hasNewPriceAsk) {
            submitNewVendorInquiry();
        } else {
            submitInquiry();
        }
    }

    /**
     * Checks the phone number, caches it, checks the name, and then submits against crdId. No
     * dealer ids are needed.
     */
    private void submitNewVendorInquiry() {
        String tempMobile = mEdittextMobile.getText().toString().trim();
        if (StringUtils.isEmpty(tempMobile)) {
            ToastUtils.show("请填写手机号");
            return;
        }

        if (!FormatChecker.isMobile(tempMobile)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        mobile = tempMobile;
        //存手机号到本地
        CacheManager preferenceCache = CacheManager.getInstance(CarModelBundle.class);
        preferenceCache.putString("CAR_MODEL_CAR_PARAMS_MOBILE", mobile);
        preferenceCache.apply();
        String tempUserName = mEdittextName.getText().toString().trim();
        if (StringUtils.isEmpty(tempUserName)) {
            ToastUtils.show("请填写姓名");
            return;
        }
        userName = tempUserName;

        // The value is "1" when no dealer list has ever loaded (dealer mode), and "2" otherwise.
        new StatEventBuilder.Builder().setRefId(CarStatHelper.format(serialId)).setName("lijixunjia")
                .setValue(vendorList == null ? "1" : "2").setType(Eventor.Type.CLICK).build().send();

        ((PriceAskPresenter) presenter).addNewInquiry(tagInquiryAdd, cityId, carId, serialId, userName, mobile,
                crdId, CarStatHelper.format(carTitle), CarStatHelper.format(priceTitle)
                , CarStatHelper.format(carRegion), CarStatHelper.format(Eventor.getPageRef()), ModuleRouter.getUserId() + "");
    }

    /**
     * Same checks as submitNewVendorInquiry, plus at least one dealer id. The success and failure
     * results arrive under the same tagInquiryAdd.
     */
    private void submitInquiry() {
        String tempMobile = mEdittextMobile.getText().toString().trim();
        if (StringUtils.isEmpty(tempMobile)) {
            ToastUtils.show("请填写手机号");
            return;
        }

        if (!FormatChecker.isMobile(tempMobile)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        mobile = tempMobile;
        //存手机号到本地
        CacheManager preferenceCache = CacheManager.getInstance(CarModelBundle.class);
        preferenceCache.putString("CAR_MODEL_CAR_PARAMS_MOBILE", mobile);
        preferenceCache.apply();
        String tempUserName = mEdittextName.getText().toString().trim();
        if (StringUtils.isEmpty(tempUserName)) {
            ToastUtils.show("请填写姓名");
            return;
        }
        userName = tempUserName;
        // In dealer mode, dealerId still holds the intent's id. In list mode, it is rebuilt from
        // the current selection.
        if (!dealerSpecified) {
            // 连接被选中的经销商ID们，最多5家经销商
            joinSelectedVendorIds();
        }
        // Reached with an empty id when no dealer is selected, or when a dealer-mode intent
        // carried no id.
        if (StringUtils.isEmpty(dealerId)) {
            ToastUtils.show("最少选择1家经销商");
            return;
        }
        new StatEventBuilder.Builder().setRefId(CarStatHelper.format(serialId)).setName("lijixunjia")
                .setValue(vendorList == null ? "1" : "2").setType(Eventor.Type.CLICK).build().send();
        ((PriceAskPresenter) presenter).addInquiry(tagInquiryAdd, carId, serialId, cityId,
                userName, mobile, dealerId, DeviceInfo.getDeviceId(this), CarStatHelper.format(carTitle)
                , CarStatHelper.format(priceTitle), CarStatHelper.format(carRegion)
                , CarStatHelper.format(Eventor.getPageRef()), ModuleRouter.getUserId() + "");
    }

    /**
     * Joins the selected ids with commas in selection order. For example, ids 11 and 22 give
     * "11,22", and an empty selection gives "".
     */
    private void joinSelectedVendorIds() {
        dealerId = "";
        for (GetVendorListBean gvlb : selectedVendors) {
            dealerId = "".equals(dealerId) ? dealerId + gvlb.getId() : dealerId + "," + gvlb.getId();
        }
    }

    /**
     * Applies the picker results. It updates the labels and ids, and reloads dealers only in list
     * mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 城市变化
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the code assumes data is non-null and holds the JSON extra.
                    String jsonString = data.getStringExtra("KEY_CITY");
                    Gson gson = GsonHolder.get();
                    // A non-null Gson always passes the instanceof test, so parsing goes through
                    // the instrumented fromJson wrapper.
                    CommonCityBean result = (CommonCityBean) (!(gson instanceof Gson)
                            ? gson.fromJson(jsonString, CommonCityBean.class)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, jsonString, CommonCityBean.class));
                    if (result != null) {
                        // Null name and id become "", so the label and the next request never get
                        // null.
                        if (result.shortName == null) {
                            result.shortName = "";
                        }
                        mTextviewCity.setText(result.shortName);
                        if (result.cityId == null) {
                            result.cityId = "";
                        }
                        cityId = result.cityId;
                        // Dealer mode and existing-record mode have no list to refresh.
                        if (!dealerSpecified && !hasNewPriceAsk) {
                            requestVendorList();
                        }
                    }
                }
                break;
            case 2://车型切换
                if (resultCode == RESULT_OK) {
                    String jsonString = data.getStringExtra("KEY_CAR");
                    Gson gson = GsonHolder.get();
                    CarSummary result = (CarSummary) (!(gson instanceof Gson)
                            ? gson.fromJson(jsonString, CarSummary.class)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, jsonString, CarSummary.class));
                    if (result != null) {
                        // Builds the label in the same "series name year款" form as showCarInfo.
                        String carName = result.getmSeriesName() + " " + result.getName() + " "
                                + result.getYear() + "款";
                        mTextviewCarName.setText(carName);
                        // The image and serialId change only when serial data is present. carId is
                        // always replaced.
                        if (result.serial != null) {
                            String carIconUrl = result.getCarImg();
                            if (carIconUrl != null) {
                                carIconUrl = carIconUrl.replace("_{0}", "_4");
                                ImageLoader.load(carIconUrl).into(mImageviewCarIamge);
                            }
                            serialId = result.getmSerierId();
                        }
                        carId = result.getCarId();
                        if (!dealerSpecified && !hasNewPriceAsk) {
                            requestVendorList();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }

    /**
     * Toggles one dealer. A tap that would add a sixth is refused with a toast, and its flag stays
     * false.
     */
    @Override
    public void onVendorSelected(GetVendorListBean vendor) {
        new StatEventBuilder.Builder().setRefId(CarStatHelper.format(serialId)).setName("jingxiaoshangliebiao")
                .setType(Eventor.Type.CLICK).build().send();
        if (vendor.isSelect) {
            vendor.isSelect = false;
            selectedVendors.remove(vendor);
        } else {
            int size = selectedVendors.size();
            // A size greater than 4 means five dealers are already selected.
            if (size > 4) {
                ToastUtils.show("最多选择5家经销商");
                return;
            }
            vendor.isSelect = true;
            selectedVendors.add(vendor);
        }
        // The whole list is redrawn to show the changed check state.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onVendorCall(GetVendorListBean gvlb) {
        // Calls the dealer's number through DealerPhoneCaller, passing the dealer id as a string.
        StatEventBuilder.sendClick("400dianhua", carId);
        new DealerPhoneCaller().call(PriceAskActivity.this, String.valueOf(gvlb.getId()),
                1, gvlb.getTel());
    }

    /**
     * 按配置的数量预选经销商（只选当前城市的或前几位），需要时在第一个非当前城市的经销商前插入提示项。
     */
    private void setupVendorSelection(List<GetVendorListBean> vendors) {
        // Rebuilds the selection from scratch for each newly loaded list.
        selectedVendors.clear();
        int maxSelectNum = ((PriceAskPresenter) presenter).getDefaultSelectCount();
        // A configured count outside 1 to 5 falls back to 3, then is capped by the list size. For
        // example, 8 becomes 3, and with only two dealers it becomes 2.
        if (maxSelectNum > 5 || maxSelectNum < 1) {
            maxSelectNum = 3;
        }
        if (vendors.size() <= maxSelectNum) {
            maxSelectNum = vendors.size();
        }
        // The presenter's settings choose between city-matched preselection and first-N
        // preselection, and decide whether the tip item is added.
        boolean shouldUseCityId = ((PriceAskPresenter) presenter).isMatchCitySelect();
        boolean shouldAppendCityTip = ((PriceAskPresenter) presenter).isShowCityTip();
        String cityId = CityHelper.getCityId();

        if (shouldUseCityId) {
            preselectMatchingCid(vendors, maxSelectNum, cityId);
        } else {
            preselectFirst(vendors, maxSelectNum);
        }

        if (shouldAppendCityTip) {
            insertTipItem(vendors, cityId);
        }
    }

    /**
     * Inserts one tip entry before the first dealer whose city id differs from the current city.
     * If every dealer matches, nothing is added.
     */
    private void insertTipItem(List<GetVendorListBean> vendors, String cityId) {
        for (int i = 0; i < vendors.size(); i++) {
            // Concatenating with "" turns a null cid into "null", which then counts as a different
            // city.
            String cid = vendors.get(i).getCid() + "";
            if (!cid.equalsIgnoreCase(cityId)) {
                GetVendorListBean tipItem = new GetVendorListBean();
                tipItem.isTip = true;
                // Returns right after inserting, so the shifted list is never walked again.
                vendors.add(i, tipItem);
                return;
            }
        }
    }

    /**
     * Checks the first maxSelectNum dealers in list order.
     */
    private void preselectFirst(List<GetVendorListBean> vendors, int maxSelectNum) {
        for (int i = 0; i < vendors.size(); i++) {
            GetVendorListBean vendor = vendors.get(i);
            if (i < maxSelectNum) {
                vendor.isSelect = true;
                selectedVendors.add(vendor);
            }
        }
    }

    /**
     * Checks a dealer only if its city matches and its index is below maxSelectNum. For example,
     * with max 3 and matches at indices 0 and 4, only index 0 is checked.
     */
    private void preselectMatchingCid(List<GetVendorListBean> vendors, int maxSelectNum, String cityId) {
        for (int i = 0; i < vendors.size(); i++) {
            GetVendorListBean vendor = vendors.get(i);
            if ((vendor.getCid() + "").equalsIgnoreCase(cityId)) {
                if (i < maxSelectNum) {
                    vendor.isSelect = true;
                    selectedVendors.add(vendor);
                }
            }
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // A retry reruns the whole chain from the car-info request.
        loadData();
    }

    public NBSTraceUnit traceUnit;

    /**
     * Shares its ids with onNameClick, onPhoneClick and goSelectCity, so those clicks also send an
     * event here. For the city item neither branch matches, so nothing is sent.
     */
    @OnClick({2131493155, 2131493154, 2131493348})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.carmodel_edittext_name) {
            new StatEventBuilder.Builder().setRefId(CarStatHelper.format(serialId)).setName("xingmignkuang")
                    .setType(Eventor.Type.CLICK).build().send();
        } else if (id == R.id.carmodel_edittext_mobile) {
            new StatEventBuilder.Builder().setRefId(CarStatHelper.format(serialId)).setName("shoujihao")
                    .setType(Eventor.Type.CLICK).build().send();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The remaining lifecycle overrides only report begin and end events to the tracing
        // library around the super calls.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
