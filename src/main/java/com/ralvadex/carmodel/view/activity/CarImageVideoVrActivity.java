/*
 * Shows a car model's gallery as nine pager tabs for the model id from the intent, and a bottom
 * price bar that offers asking, quoting and model-intro actions. onCreate binds views, then runs
 * initArgs, initListeners, initViews, initTabs and requestMinPrice in that order; initTabs depends
 * on the params bundle that initArgs creates. Every load goes through the presenter with a tag
 * string, and the result comes back to onRequestSuccess or onRequestFail, which dispatch on that
 * tag. The min-price result chains into the bottom-price request, and share requests chain into
 * share-image requests. Style and color pickers report back through onActivityResult, which
 * updates the shared filter fields and the fragments.
 */
package com.ralvadex.carmodel.view.activity;

import io.reactivex.functions.Consumer;

import presenter.CarCompareManager;
import presenter.CarImageVideoVrPresenter;
import presenter.ParamKeys3;
import presenter.QaNavigator;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarmodelPagerAdapter;
import com.ralvadex.carmodel.bean.BottomPriceByCarInfoBean;
import com.ralvadex.carmodel.bean.ImageDetailShareGraphBean;
import com.ralvadex.carmodel.bean.ImageDetailShareInfoBean;
import com.ralvadex.carmodel.bean.ImageInstructionShareGraphBean;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.fragment.CarImageDetailFragment;
import com.ralvadex.carmodel.view.fragment.CarModelNewsImgBookFragment;
import com.ralvadex.carmodel.view.fragment.CarVRDetailFragment;
import com.ralvadex.carmodel.view.fragment.CarVideoDetailFragment;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under the router path "xuanche.caralbum". It takes scroll callbacks from the image,
 * VR and video fragments and tab selections from the indicator.
 */
@ActivityRouter(path = "xuanche.caralbum", name = "车型图库")
@NBSInstrumented
public class CarImageVideoVrActivity extends BaseCarModelActivity implements View.OnClickListener,
        CarImageDetailFragment.ScrollCallback, CarVRDetailFragment.ScrollListener, CarVideoDetailFragment.ScrollListener, OnTabSelectedListener {

    /**
     * Each request tag is handed to the presenter and echoed back to onRequestSuccess and
     * onRequestFail. That is the only way the two callbacks tell requests apart, so every tag must
     * stay distinct.
     */
    private static final String TAG_GET_SERIAL_MIN_PRICE = "S_TAG_GET_SERIAL_MIN_PRICE";
    private static final String TAG_GET_INSTRUCTION_SHARE_INFO = "S_TAG_GET_INSTRUCTION_SHARE_INFO";//说明书分享信息
    private static final String TAG_GET_SHARE_INFO = "S_TAG_GET_SHARE_INFO";//车型列表分享信息
    private static final String TAG_GET_INSTRUCTION_LIST_SHARE_IMAGE = "S_TAG_GET_INSTRUCTION_LIST_SHARE_IMAGE";//说明书列表分享
    private static final String TAG_GET_SHARE_GRAPH = "S_TAG_GET_SHARE_GRAPH";//车系图库列表分享

    /**
     * This default only survives when the launching intent has no carName handling. Injection
     * writes null for a missing key, which the title code treats as empty.
     */
    @IntentParam(key = "carName")
    public String carName = "全部车款";
    @IntentParam(key = "styleId")
    public String styleId = "";
    /**
     * The key is "ModelId" with a capital M. It must match the injector and every build*Intent
     * method.
     */
    @IntentParam(key = "ModelId")
    String modelId;

    @IntentParam(key = "groupId")
    String groupId;

    @IntentParam(key = "tabType")
    String tabType;
    /**
     * A value of 1 selects the single-button layout in bindBottomPrice. Any other value, including
     * the 0 left by a missing extra, selects the split layout.
     */
    @IntentParam(key = "buttomType")
    int buttomType;
    public NBSTraceUnit nbsTraceUnit;
    /**
     * ButterKnife fills these in onCreate. They are null before bind and again after unbind in
     * onDestroy.
     */
    @BindView(2131494228)
    TextView mTvBottomCarPrice;
    @BindView(2131494393)
    TextView mTvBottomReferPrice;
    @BindView(2131494392)
    TextView mTvBottomReducePrice;
    @BindView(2131494220)
    TextView mTvBottomCarInfo;
    @BindView(2131494221)
    TextView mTvBottomCarInfoHalf;
    @BindView(2131494294)
    TextView mTvBottomMinPriceHalf;
    @BindView(2131494226)
    TextView mTvBottomCarName;
    @BindView(2131493616)
    ImageView mIvShare;
    @BindView(2131493477)
    RelativeLayout mFlPkView;//pk入口整体
    @BindView(2131493958)
    RelativeLayout mRlBottomCarInfoGroup;//车库容器
    @BindView(2131493315)
    FrameLayout mFlContent;//内容容器
    @BindView(2131493375)
    ImageView mPkRedView;
    @BindView(2131494520)
    SuperViewPager mVpContent;
    private final String TAG_BOTTOM_PRICE = "BOTTOM_PRICE";
    /**
     * Tag for the bottom-bar price request. It is issued only after the min-price request succeeds
     * or fails.
     */
    private final String TAG_BOTTOM_PRICE_BY_CAR = "BOTTOM_PRICE_BY_CAR_INIFO";
    private final String TAG_YICHEHUI_ENQUIRY = "GET_YICHEHUI_ENQUIRY";
    /**
     * Remembers the PK visibility that updateSaleStatusUi chose, so updateTitleForPage can restore
     * it when the user returns to one of the first three tabs.
     */
    private boolean pkVisible;
    /**
     * The list index equals the tab position. initPager builds the list in the same order as the
     * indicator titles, and onTabSelected and handleStyleResult index into it by pager position.
     */
    private List<BaseCarModelFragment> fragments;
    /**
     * Holds ModelId, styleId and onSelectedTag. initPager reads onSelectedTag from it as the
     * initial tag for every fragment it creates.
     */
    private Bundle params;
    private boolean pkEnabled;
    /**
     * Filled from the min-price result. When it is empty, the bottom bar shows the bottom-price
     * action instead of the transaction-price action.
     */
    private String referTotalPrice;
    private String carId = "";
    private Unbinder unbinder;
    /**
     * Share info from the last list-share response. The share-graph response reuses it as the
     * fallback when no image can be shared.
     */
    private ImageDetailShareInfoBean shareInfo;
    private BpTabIndicator tabIndicator;
    private TextView titleText, colorText;
    /**
     * Current filter selections, in insertion order. They are passed to both pickers and cleared
     * on every OK picker result and on tag selection.
     */
    private Map<String, String> styleParams = new LinkedHashMap<String, String>();
    private ImageView backView;
    /**
     * The two request codes let handleStyleResult tell a style-picker result from a color-picker
     * result.
     */
    private int colorRequestCode = 11;
    private int styleRequestCode = 22;
    /**
     * Set from the picker result map. Which of styleGroupName and styleGroupId are empty decides
     * which tab handleStyleResult refreshes or jumps to.
     */
    private String styleGroupName = "";
    private String styleGroupId = "";
    /**
     * Gates the scroll-driven slide animations and the bar visibility applied on tab change.
     * onRequestFail clears it for any failed tag.
     */
    boolean bottomInfoShown;
    private ImageDetailShareInfoBean instructionShareInfo;
    /**
     * Set to true when the list share is requested as a fallback for the manual share. The
     * list-share response is then shown even on the video tab. onShareClick resets it.
     */
    private boolean listShareFromInstruction;

    /**
     * Every later use of presenter casts it to CarImageVideoVrPresenter, so this must keep
     * returning that type.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * Passes an empty tabType and groupId, which leaves the initial tab to selectImageType.
     */
    public static Intent buildDefaultIntent(Context context, String modelId, int buttomType) {
        return buildIntent(context, modelId, "", "", buttomType);
    }

    public static Intent buildGroupIntent(Context context, String modelId, String groupId, int buttomType) {
        return buildIntent(context, modelId, "TYPE_IMAGE", groupId, buttomType);
    }

    /**
     * Omits styleId and carName, so injection sets both to null and initArgs and initViews fall
     * back to "" and the default title.
     */
    public static Intent buildIntent(Context context, String modelId, String tabType, String groupId, int buttomType) {
        Intent intent = new Intent(context, CarImageVideoVrActivity.class);
        intent.putExtra("ModelId", modelId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("tabType", tabType);
        intent.putExtra("buttomType", buttomType);
        return intent;
    }

    /**
     * Always opens on the image type and carries the style, so the first three image fragments
     * start filtered by styleId.
     */
    public static Intent buildStyleIntent(Context context, String modelId, String groupId, String styleId, String carName,
                                          int buttomType) {
        Intent intent = new Intent(context, CarImageVideoVrActivity.class);
        intent.putExtra("ModelId", modelId);
        intent.putExtra("tabType", "TYPE_IMAGE");
        intent.putExtra("groupId", groupId);
        intent.putExtra("styleId", styleId);
        intent.putExtra("carName", carName);
        intent.putExtra("buttomType", buttomType);
        return intent;
    }

    /**
     * Carries no groupId, so injection leaves groupId null when selectImageType runs.
     */
    public static Intent buildTabStyleIntent(Context context, String modelId, String tabType, String styleId, String carName,
                                             int buttomType) {
        Intent intent = new Intent(context, CarImageVideoVrActivity.class);
        intent.putExtra("ModelId", modelId);
        intent.putExtra("tabType", tabType);
        intent.putExtra("styleId", styleId);
        intent.putExtra("carName", carName);
        intent.putExtra("buttomType", buttomType);
        return intent;
    }

    /**
     * Instrumentation hooks wrap the lifecycle. The init calls below must keep this order, because
     * initTabs writes into params and initPager reads modelId after initArgs has checked it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_image_vedio_vr_layout);
        // Binding must happen before initListeners and initViews touch the bound views.
        unbinder = ButterKnife.bind(this);

        HashMap<String, Object> map = new HashMap<>();
        map.put("refid", modelId);
        Eventor.track(map);

        initArgs();
        initListeners();
        initViews();
        initTabs();
        // Starts the request chain that ends in bindBottomPrice. Success and failure both lead to
        // the bottom-price request.
        requestMinPrice();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The red dot is re-evaluated on every resume, so it reflects cars added or removed on the
        // compare screen opened by onPkClick.
        if (mPkRedView != null) {
            //是否显示pk红点
            if (CarCompareManager.getInstance().countCars(false) > 0) {
                mPkRedView.setVisibility(View.VISIBLE);
            } else {
                mPkRedView.setVisibility(View.GONE);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        ((CarImageVideoVrPresenter) presenter).onViewStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs after super.onDestroy. Bound fields are not usable from this point on.
        unbinder.unbind();
    }

    private void initListeners() {
        mIvShare.setOnClickListener(new CarImageVideoVrClickListener3(this));
        mFlPkView.setOnClickListener(new CarImageVideoVrClickListener4(this));
    }

    /**
     * Chooses the share source from the current pager page. The video-manual tab requests manual
     * share info, and every other tab requests list share info for the current style and group
     * filter. Both replies arrive in onRequestSuccess.
     */
    final void onShareClick(View view) {
        listShareFromInstruction = false;
        if (TextUtils.equals(((CarImageVideoVrPresenter) presenter).indexToType(mVpContent.getCurrentItem()), "TYPE_VIDEO")) {
            EventTracker.trackClick("fenxiang", modelId, "tupianyeshipinshuomingshutab");
            ((CarImageVideoVrPresenter) presenter).loadInstructionShareInfo(TAG_GET_INSTRUCTION_SHARE_INFO, modelId);
        } else {
            EventTracker.trackClick("fenxiang", modelId, "tupianye");
            ((CarImageVideoVrPresenter) presenter).loadListShareInfo(TAG_GET_SHARE_INFO, modelId, styleId, styleGroupName,
                    styleGroupId);
        }
    }

    /**
     * The cast assumes the current page is an image-detail fragment. The PK entry is shown only on
     * the first three tabs, which hold that type.
     */
    final void onPkClick(View view) {
        EventTracker.trackClick("pkqiu", modelId, "car_model");
        startActivity(CarCompareActivity.buildIntentWithSerial(CarImageVideoVrActivity.this, 1, modelId, ((CarImageDetailFragment) fragments.get(mVpContent.getCurrentItem())).getCurrentStyleId()));
    }

    /**
     * Calling finish() does not stop onCreate, so the remaining setup still runs. initTabs returns
     * early once the activity is finishing.
     */
    private void initArgs() {
        if (TextUtils.isEmpty(modelId)) {
            finish();
            ToastUtils.show("车系Id为空");
        }
        params = new Bundle();
        params.putString("ModelId", modelId);
        // Normalises a missing style to "", because params and the image fragments take it as a
        // string.
        if (styleId == null) {
            styleId = "";
        }
        params.putString("styleId", styleId);
    }

    private void initViews() {
        //顶部
        backView = ((ImageView) findViewById(R.id.carmodel_iv_back));
        titleText = ((TextView) findViewById(R.id.carmodel_tv_clickable_title));
        colorText = (TextView) findViewById(R.id.carmodel_tv_color);
        // An empty or null injected name falls back to the all-styles title.
        if (TextUtils.isEmpty(carName)) {
            titleText.setText("全部车款");
        } else {
            titleText.setText(carName);
        }
        if (styleId == null) {
            styleId = "";
        }
        // Seeds the filter map with the current style, so the pickers open with the style the
        // activity was launched with.
        styleParams.put(ParamKeys3.KEY_STYLE_ID, styleId);
        titleText.setOnClickListener(new CarImageVideoVrClickListener10(this));
        colorText.setOnClickListener(new CarImageVideoVrClickListener9(this));
        backView.setOnClickListener(new CarImageVideoVrClickListener8(this));
    }

    /**
     * The chosen style returns in onActivityResult under styleRequestCode.
     */
    final void onStyleFilterClick(View view) {
        EventTracker.trackEvent("chekuanshaixuan", "", modelId);
        startActivityForResult(CarImageCarStylePickActivity.createIntent(CarImageVideoVrActivity.this, modelId, styleParams), styleRequestCode);
    }

    /**
     * Sends two tracking events, then opens the color picker. Its result returns under
     * colorRequestCode.
     */
    final void onColorFilterClick(View view) {
        EventTracker.trackEvent("yanseshaixuan", "", modelId);
        EventTracker.trackEvent("shaixuan", "", modelId);
        startActivityForResult(CarImageColorPickActivity.createFilterIntent(CarImageVideoVrActivity.this, modelId, styleParams), colorRequestCode);
    }

    final void onBackClick(View view) {
        finish();
    }

    /**
     * selectImageType must run before getCurrentType and getCurrentIndex are read. onSelectedTag
     * must be in params before initPager builds the fragments.
     */
    private void initTabs() {
        ((CarImageVideoVrPresenter) presenter).selectImageType(tabType, groupId);
        params.putString("onSelectedTag", ((CarImageVideoVrPresenter) presenter).getCurrentType());
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The indicator is set up once. Its nine titles must stay in the same order as the
        // fragments added in initPager.
        if (tabIndicator == null) {
            tabIndicator = findViewById(R.id.carmodel_tab_layout);
            tabIndicator.setColors(Color.parseColor("#ffff4b3b"));
            tabIndicator.setViewPager(mVpContent);
            tabIndicator.setOnTabSelectedListener(this);
            tabIndicator.setTabTitles("外观", "前排", "后排", "视频说明书", "壁纸", "车展", "图解", "官方", "超清VR");
        }

        initPager();
        // Moves the indicator and pager to the tab the presenter chose from tabType and groupId.
        if (tabIndicator != null) {
            tabIndicator.setSelection(((CarImageVideoVrPresenter) presenter).getCurrentIndex());
        }
    }

    /**
     * Builds nine fragments in tab order. Indexes 0 to 2 are typed image pages, 3 is the manual, 4
     * is wallpaper, 5 is the auto show, 6 is illustrated, 7 is official and 8 is VR.
     */
    private void initPager() {
        if (mVpContent == null) {
            return;
        }
        fragments = new ArrayList<>();
        // Only these first three pages take their type from indexToType and receive the styleId
        // filter.
        for (int i = 0; i < 3; i++) {
            if (styleId == null) {
                styleId = "";
            }
            CarImageDetailFragment detailFragment = CarImageDetailFragment.newInstance(((CarImageVideoVrPresenter) presenter).indexToType(i), modelId, params.getString("onSelectedTag", ""), styleId);
            detailFragment.setScrollCallback(this);
            fragments.add(detailFragment);
        }
        CarModelNewsImgBookFragment frag = CarModelNewsImgBookFragment.newInstance(modelId, 1);
        //添加说明书fragment
        fragments.add(frag);

        CarImageDetailFragment detailFragment = CarImageDetailFragment.newInstance("IMAGE_WALL_PAGER", modelId, params.getString("onSelectedTag", ""));
        detailFragment.setScrollCallback(this);
        // At this point the list holds four items, so inserting at index 4 appends the fragment as
        // the fifth page.
        fragments.add(4, detailFragment);
        CarImageDetailFragment cheZhanFrag = CarImageDetailFragment.newInstance("IMAGE_CHE_ZHAN", modelId, params.getString("onSelectedTag", ""));
        cheZhanFrag.setScrollCallback(this);
        fragments.add(cheZhanFrag);

        CarImageDetailFragment graphicFrag = CarImageDetailFragment.newInstance("IMAGE_GRAPHIC", modelId, params.getString("onSelectedTag", ""));
        graphicFrag.setScrollCallback(this);
        fragments.add(graphicFrag);

        CarImageDetailFragment officialFrag = CarImageDetailFragment.newInstance("IMAGE_OFFICIAL", modelId, params.getString("onSelectedTag", ""));
        officialFrag.setScrollCallback(this);
        fragments.add(officialFrag);

        CarVRDetailFragment vrFrag = CarVRDetailFragment.newInstance("TYPE_VR", params.getString("onSelectedTag", ""), modelId);
        vrFrag.setScrollListener(this);
        fragments.add(vrFrag);

        CarmodelPagerAdapter adapter = new CarmodelPagerAdapter(getSupportFragmentManager(), fragments);
        mVpContent.setAdapter(adapter);
        // A limit equal to the page count keeps every page attached instead of rebuilding it when
        // it is far from the current one.
        mVpContent.setOffscreenPageLimit(fragments.size());
        // This listener only sends tracking events. Tab-to-page syncing comes from setViewPager
        // and onTabSelected.
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                trackPageSelected(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Maps each pager position to a show event. Position 5 and any position above 8 send nothing.
     */
    private void trackPageSelected(int position) {
        if (position == 0) {
            EventTracker.trackShow("waiguanfenlei", modelId, "car_model");
        } else if (position == 1) {
            EventTracker.trackShow("qianpaifenlei", modelId, "car_model");
        } else if (position == 2) {
            EventTracker.trackShow("houpaifenlei", modelId, "car_model");
        } else if (position == 3) {
            EventTracker.trackShow("shipinfenlei", modelId, "car_model");
        } else if (position == 4) {
            EventTracker.trackShow("bizhitab", modelId, "car_model");
        } else if (position == 6) {
            EventTracker.trackShow("tujiefenlei", modelId, "car_model");
        } else if (position == 7) {
            EventTracker.trackShow("guanfangfenlei", modelId, "car_model");
        } else if (position == 8) {
            EventTracker.trackShow("chaoqingvr", modelId, "car_model");
        }
    }


    /**
     * The reply is handled under TAG_GET_SERIAL_MIN_PRICE, which stores prices and then requests
     * the bottom price.
     */
    private void requestMinPrice() {
        ((CarImageVideoVrPresenter) presenter).loadSerialMinPrice(TAG_GET_SERIAL_MIN_PRICE, modelId);
    }

    public CarImageVideoVrPresenter newPresenter() {
        return new CarImageVideoVrPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
    }

    /**
     * Dispatches on the request tag. In each branch, a response of an unexpected type is ignored
     * or falls back to a simpler share.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (TAG_YICHEHUI_ENQUIRY.equals(tag)) {
            // no action for this request
        } else if (TAG_BOTTOM_PRICE_BY_CAR.equals(tag)) {
            // Binds the bar first, then updateSaleStatusUi sets the PK entry from the same sale
            // status.
            if (response instanceof BottomPriceByCarInfoBean) {
                BottomPriceByCarInfoBean zHbeanList = (BottomPriceByCarInfoBean) response;
                bindBottomPrice(zHbeanList);
                updateSaleStatusUi(zHbeanList.getSaleStatus());
            }
        } else if (StringUtils.isEqual(TAG_GET_SERIAL_MIN_PRICE, tag)) {
            // Stores crdId in the static PriceAskRouter.priceTypeMap, keyed by modelId. An empty
            // crdId blanks an existing entry but adds no new key. A non-empty entry later makes
            // bindBottomPrice show the bottom-price action.
            if (response instanceof MinPriceBean) {
                MinPriceBean result = (MinPriceBean) response;
                String crdId = result.crdId;
                if (!StringUtils.isEmpty(crdId)) {
                    PriceAskRouter.priceTypeMap.put(modelId, crdId);
                } else {
                    if (PriceAskRouter.priceTypeMap.containsKey(modelId)) {
                        PriceAskRouter.priceTypeMap.put(modelId, "");
                    }
                }
                // These values are kept for the bottom-bar actions. The bottom-price request is
                // sent only after they are set.
                referTotalPrice = result.referTotalPrice;
                carId = result.carId;
                ((CarImageVideoVrPresenter) presenter).loadSerialPricesByCarInfo(TAG_BOTTOM_PRICE_BY_CAR, modelId);

            }
        } else if (TAG_GET_SHARE_INFO.equals(tag)) {
            // A list share response is dropped if the current page is the video tab, unless it was
            // requested in place of the manual share.
            if (!listShareFromInstruction && TextUtils.equals(((CarImageVideoVrPresenter) presenter).indexToType(mVpContent.getCurrentItem()), "TYPE_VIDEO")) {
                return;
            }
            // Shows the share dialog for the list. Choosing WeChat Moments requests a share graph
            // image, whose reply arrives under TAG_GET_SHARE_GRAPH.
            if (response instanceof ImageDetailShareInfoBean) {
                shareInfo = (ImageDetailShareInfoBean) response;
                QaNavigator.dialogShare().title(shareInfo.getTitle()).content(shareInfo.getContent()).staticsInfo(new StaticsInfo(modelId, "car_model"))
                        .imgUrl(StringUtils2.nullToEmpty(shareInfo.getWhiteCoverImg())).appletId(StringUtils2.nullToEmpty(shareInfo.getAppId())).link(shareInfo.getH5Url())
                        .setLitePath(StringUtils2.nullToEmpty(shareInfo.getAppUrl())).setLiteApp(true)
                        .shareWXMonentClick(o -> requestShareGraph())
                        .excute(this);
            }
        } else if (TAG_GET_SHARE_GRAPH.equals(tag)) {
            // A non-empty image URL is downloaded and shared as a bitmap. Otherwise a null bitmap
            // makes shareWithBitmap fall back to a link share built from shareInfo.
            if (response instanceof ImageDetailShareGraphBean) {
                ImageDetailShareGraphBean bean = (ImageDetailShareGraphBean) response;
                String imgUrl = bean.getImage();
                if (!StringUtils.isEmpty(imgUrl)) {
                    loadShareImage(imgUrl, shareInfo);
                } else {
                    shareWithBitmap((Bitmap) null, shareInfo);
                }
            } else {
                shareWithBitmap((Bitmap) null, shareInfo);
            }
        } else if (TAG_GET_INSTRUCTION_SHARE_INFO.equals(tag)) {
            // Shows the manual share dialog. Any other response type instead requests the list
            // share and flags it, so the video-tab check above lets it through.
            if (response instanceof ImageDetailShareInfoBean) {
                instructionShareInfo = (ImageDetailShareInfoBean) response;
                QaNavigator.dialogShare().title(instructionShareInfo.getTitle()).content(instructionShareInfo.getContent()).staticsInfo(new StaticsInfo
                        (modelId, "car_model"))
                        .imgUrl(StringUtils2.nullToEmpty(instructionShareInfo.getWhiteCoverImg())).appletId(StringUtils2.nullToEmpty(instructionShareInfo.getAppId())).link
                        (instructionShareInfo.getH5Url()).setLitePath(StringUtils2.nullToEmpty(instructionShareInfo.getAppUrl())).setLiteApp(true)
                        .shareWXMonentClick(o -> requestInstructionImage())
                        .excute(this);
            } else {
                listShareFromInstruction = true;
                ((CarImageVideoVrPresenter) presenter).loadListShareInfo(TAG_GET_SHARE_INFO, modelId, styleId, styleGroupName
                        , styleGroupId);
            }
        } else if (TAG_GET_INSTRUCTION_LIST_SHARE_IMAGE.equals(tag)) {
            // Follows the same rule as the list share graph, but uses instructionShareInfo as the
            // fallback.
            if (response instanceof ImageInstructionShareGraphBean) {
                ImageInstructionShareGraphBean bean = (ImageInstructionShareGraphBean) response;
                String imgUrl = bean.getUrl();
                if (!StringUtils.isEmpty(imgUrl)) {
                    loadShareImage(imgUrl, instructionShareInfo);
                } else {
                    shareWithBitmap((Bitmap) null, instructionShareInfo);
                }
            } else {
                shareWithBitmap((Bitmap) null, instructionShareInfo);
            }
        }
    }

    /**
     * Status 2 hides the PK entry without changing pkVisible. Any other status shows it only when
     * the current type is one of the three image types. For example, status 1 with "IMAGE_OUTWARD"
     * shows it and sets pkVisible to true.
     */
    private void updateSaleStatusUi(int saleStatus) {
        String status = String.valueOf(saleStatus);
        if ("2".equals(status)) {
            mFlPkView.setVisibility(View.GONE);
        } else {
            String currentType = ((CarImageVideoVrPresenter) presenter).getCurrentType();
            if (TextUtils.equals("IMAGE_OUTWARD", currentType) || TextUtils.equals("IMAGE_INNER_FRONT", currentType) ||
                    TextUtils.equals("IMAGE_INNER_BEHIND", currentType)) {
                mFlPkView.setVisibility(View.VISIBLE);
                pkVisible = true;
            } else {
                mFlPkView.setVisibility(View.GONE);
                pkVisible = false;
            }
        }
    }

    /**
     * The subscription is handed to the presenter. On success the bitmap is shared; on error a
     * null bitmap falls back to a link share. Each of the three callbacks dismisses the loading
     * dialog.
     */
    private void loadShareImage(String imgUrl, ImageDetailShareInfoBean bean) {
        ((CarImageVideoVrPresenter) presenter).addDisposable(ImageLoader.load(imgUrl)
                .fetchBitmap(this)
                .subscribe((Consumer<Bitmap>) bitmap -> {
                    shareWithBitmap(bitmap, bean);
                    LoadingDialog.dismiss(CarImageVideoVrActivity.this);
                }, (Consumer<Throwable>) throwable -> {
                    shareWithBitmap((Bitmap) null, bean);
                    LoadingDialog.dismiss(CarImageVideoVrActivity.this);
                }, () -> {
                    LoadingDialog.dismiss(CarImageVideoVrActivity.this);
                }));
    }

    /**
     * Four cases apply. No bean and a bitmap gives an image share to Moments. No bean and no
     * bitmap shows a failure toast. A bean and no bitmap gives a link share to Moments. A bean and
     * a bitmap gives an image share. Any exception while building the dialog is only printed.
     */
    private void shareWithBitmap(Bitmap bitmap, ImageDetailShareInfoBean bean) {
        LoadingDialog.dismiss(CarImageVideoVrActivity.this);
        try {
            if (bean == null) {
                if (bitmap != null) {
                    QaNavigator.dialogShare().shareType(1).singleShare(ExtraBtnType.WECHAT_MOMENT)
                            .bitmap(bitmap)
                            .staticsInfo(new StaticsInfo(modelId, "car_model")).excute(this);
                } else {
                    Toast.makeText(CarImageVideoVrActivity.this, "图片生成失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (bitmap == null) {
                    QaNavigator.dialogShare().title(bean.getTitle()).content(bean.getContent()).shareType(0).singleShare(ExtraBtnType.WECHAT_MOMENT).staticsInfo(new StaticsInfo(modelId, "car_model"))
                            .imgUrl(StringUtils2.nullToEmpty(bean.getWhiteCoverImg())).appletId(StringUtils2.nullToEmpty(bean.getAppId())).link(bean.getH5Url())
                            .setLitePath(StringUtils2.nullToEmpty(bean.getAppUrl())).setLiteApp(true)
                            .excute(this);
                } else {
                    QaNavigator.dialogShare().staticsInfo(new StaticsInfo(modelId, "car_model")).shareType(1)
                            .singleShare(ExtraBtnType.WECHAT_MOMENT)
                            .bitmap(bitmap).excute(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the current style and group filter, so the image matches the filtered list that was
     * shared.
     */
    private void requestShareGraph() {

        ((CarImageVideoVrPresenter) presenter).loadShareGraph(TAG_GET_SHARE_GRAPH, modelId, styleId, styleGroupId);
    }

    private void requestInstructionImage() {
        ((CarImageVideoVrPresenter) presenter).loadInstructionShareGraph(TAG_GET_INSTRUCTION_LIST_SHARE_IMAGE, modelId);
    }

    /**
     * Every failure clears bottomInfoShown, share failures included. A min-price failure still
     * requests the bottom price. A manual-share failure falls back to the list share, flagged so
     * the video-tab check lets it through.
     */
    @Override
    public void onRequestFail(String tag, Throwable t) {
        bottomInfoShown = false;
        if (TAG_BOTTOM_PRICE_BY_CAR.equals(tag)) {
            mRlBottomCarInfoGroup.setVisibility(View.GONE);
        } else if (StringUtils.isEqual(TAG_GET_SERIAL_MIN_PRICE, tag)) {
            ((CarImageVideoVrPresenter) presenter).loadSerialPricesByCarInfo(TAG_BOTTOM_PRICE_BY_CAR, modelId);
        } else if (TAG_GET_SHARE_GRAPH.equals(tag)) {
            shareWithBitmap((Bitmap) null, shareInfo);
        } else if (TAG_GET_INSTRUCTION_LIST_SHARE_IMAGE.equals(tag)) {
            shareWithBitmap((Bitmap) null, instructionShareInfo);
        } else if (TAG_GET_INSTRUCTION_SHARE_INFO.equals(tag)) {
            listShareFromInstruction = true;
            ((CarImageVideoVrPresenter) presenter).loadListShareInfo(TAG_GET_SHARE_INFO, modelId, styleId, styleGroupName
                    , styleGroupId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * tab点击回调
     *
     * @param position
     */
    @Override
    public void onTabSelected(int position) {
        mVpContent.setCurrentItem(position);
        setFragmentHidden(position);
        updateTitleForPage(position);

        // Each fragment type has its own select method. The manual fragment is given the
        // indexToType string through setSerialId.
        if (fragments.get(position) instanceof CarVRDetailFragment) {
            ((CarVRDetailFragment) fragments.get(position)).onSelect(((CarImageVideoVrPresenter) presenter).indexToType(position));
        } else if (fragments.get(position) instanceof CarModelNewsImgBookFragment) {
            ((CarModelNewsImgBookFragment) fragments.get(position)).setSerialId(((CarImageVideoVrPresenter) presenter).indexToType(position));
        } else if (fragments.get(position) instanceof CarImageDetailFragment) {
            ((CarImageDetailFragment) fragments.get(position)).onSelect(((CarImageVideoVrPresenter) presenter).indexToType(position));
        }

        // 底部区域显示
        if (bottomInfoShown) {
            mRlBottomCarInfoGroup.setVisibility(View.VISIBLE);
        } else {
            mRlBottomCarInfoGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏subFragment
     *
     * @param currentPosition
     */
    private void setFragmentHidden(int currentPosition) {
        for (int i = 0; i < fragments.size(); i++) {
            if (currentPosition == i) {
                fragments.get(i).onHiddenChanged(false);
            } else {
                fragments.get(i).onHiddenChanged(true);
            }
        }
    }

    /**
     * Holds only instrumentation. Real clicks go through the listener objects attached in
     * initListeners, initViews and bindBottomPrice.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the filters as they were. On OK, the
     * old selections are cleared before handleStyleResult merges the returned "extra_data" map.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            styleParams.clear();
            Map<String, String> map = (Map<String, String>) data.getSerializableExtra("extra_data");
            handleStyleResult(requestCode, resultCode, data, map);
        }
    }

    /**
     * Null hides the bar. Otherwise buttomType picks the layout, and saleStatus, compared as a
     * string, picks the texts and buttons.
     */
    private void bindBottomPrice(BottomPriceByCarInfoBean bottomPriceBean) {
        if (bottomPriceBean == null) {
            mRlBottomCarInfoGroup.setVisibility(View.GONE);
            return;
        }
        mRlBottomCarInfoGroup.setVisibility(View.VISIBLE);

        final int saleStatus = bottomPriceBean.getSaleStatus();
        final String serialName = bottomPriceBean.getSerialName();
        final String maxReduceStr = bottomPriceBean.getMaxFavorablePrice();
        final String referPriceStr = bottomPriceBean.getLocalPriceRange();
        final String localReferPriceStr = bottomPriceBean.getReferPrice();

        String name = (serialName == null) ? "" : serialName;
        mTvBottomCarName.setText(name);
        if (buttomType == 1) {
            bottomInfoShown = true;
            // Status 1 with a local price range shows the range plus an optional reduction.
            // Without a range it shows the guide price, and an empty guide price shows "暂无价格" but
            // hides the bar and clears bottomInfoShown.
            switch (String.valueOf(saleStatus)) {
                case "1":
                    //该车型在售
                    String paLocalPriceRange = referPriceStr;
                    if (!TextUtils.isEmpty(paLocalPriceRange)) {
                        mTvBottomCarPrice.setVisibility(View.VISIBLE);
                        mTvBottomCarPrice.setText(paLocalPriceRange);
                        mTvBottomReferPrice.setVisibility(View.GONE);
                        String reduceStr = maxReduceStr;
                        if (TextUtils.isEmpty(reduceStr)) {
                            mTvBottomReducePrice.setVisibility(View.GONE);
                        } else {
                            mTvBottomReducePrice.setVisibility(View.VISIBLE);
                            mTvBottomReducePrice.setText(reduceStr);
                        }
                    } else {
                        mTvBottomCarPrice.setVisibility(View.GONE);
                        mTvBottomReducePrice.setVisibility(View.GONE);
                        mTvBottomReferPrice.setVisibility(View.VISIBLE);
                        mTvBottomReferPrice.setText(TextUtils.isEmpty(localReferPriceStr) ? "暂无价格" : "指导价 " + localReferPriceStr);
                        mRlBottomCarInfoGroup.setVisibility(TextUtils.isEmpty(localReferPriceStr) ? View.GONE : View.VISIBLE);
                        bottomInfoShown = TextUtils.isEmpty(localReferPriceStr) ? false : true;
                    }
                    break;
                // In the single-button layout, status 2 hides the whole bar.
                case "2":
                    //停售前端隐掉
                    bottomInfoShown = false;
                    mRlBottomCarInfoGroup.setVisibility(View.GONE);
                    break;
                // Any other status shows the pre-sale price label. An empty price hides the bar,
                // the same as the guide-price case.
                default:
                    mTvBottomCarPrice.setVisibility(View.GONE);
                    mTvBottomReferPrice.setVisibility(View.VISIBLE);
                    mTvBottomReferPrice.setText(TextUtils.isEmpty(localReferPriceStr) ? "暂无价格" : "预售价 " + localReferPriceStr);
                    mRlBottomCarInfoGroup.setVisibility(TextUtils.isEmpty(localReferPriceStr) ? View.GONE : View.VISIBLE);
                    bottomInfoShown = TextUtils.isEmpty(localReferPriceStr) ? false : true;
                    break;
            }
            mTvBottomCarInfoHalf.setVisibility(View.GONE);
            mTvBottomMinPriceHalf.setVisibility(View.GONE);
            mTvBottomCarInfo.setVisibility(View.VISIBLE);

            // Shows the bottom-price action when referTotalPrice is empty or a crdId is stored.
            // For example, referTotalPrice "12.5" with a stored "" gives the transaction-price
            // action.
            String eeId = StringUtils.isEmpty(modelId) ? "" : modelId;
            String priceType = PriceAskRouter.priceTypeMap.get(eeId);
            if (StringUtils.isEmpty(referTotalPrice) || !StringUtils.isEmpty(priceType)) {
                mTvBottomCarInfo.setText("获取底价");
                mTvBottomCarInfo.setOnClickListener(new CarImageVideoVrClickListener5(this));
            } else {
                mTvBottomCarInfo.setText("查成交价");
                mTvBottomCarInfo.setOnClickListener(new CarImageVideoVrClickListener2(this));
            }
            // This layout removes the bar-wide click, so only the info button reacts.
            mRlBottomCarInfoGroup.setOnClickListener(null);
        } else {
            // In the split layout the bar stays allowed even when no price is known.
            bottomInfoShown = true;
            switch (String.valueOf(saleStatus)) {
                case "1":
                    //该车型在售
                    String paLocalPriceRange = referPriceStr;
                    if (!TextUtils.isEmpty(paLocalPriceRange)) {
                        mTvBottomCarPrice.setVisibility(View.VISIBLE);
                        mTvBottomCarPrice.setText(paLocalPriceRange);
                        mTvBottomReferPrice.setVisibility(View.GONE);
                        String reduceStr = maxReduceStr;
                        if (TextUtils.isEmpty(reduceStr)) {
                            mTvBottomReducePrice.setVisibility(View.GONE);
                        } else {
                            mTvBottomReducePrice.setVisibility(View.VISIBLE);
                            mTvBottomReducePrice.setText(reduceStr);
                        }
                    } else {
                        mTvBottomCarPrice.setVisibility(View.GONE);
                        mTvBottomReferPrice.setVisibility(View.VISIBLE);
                        mTvBottomReferPrice.setText(TextUtils.isEmpty(localReferPriceStr) ? "暂无价格" : "指导价 " + localReferPriceStr);
                    }
                    break;
                // Writes the discontinued label into the price view and leaves the other price
                // views as they were.
                case "2":
                    mTvBottomCarPrice.setVisibility(View.VISIBLE);
                    mTvBottomCarPrice.setText("停售");
                    break;
                default:
                    mTvBottomCarPrice.setVisibility(View.GONE);
                    mTvBottomReducePrice.setVisibility(View.GONE);
                    mTvBottomReferPrice.setVisibility(View.VISIBLE);
                    mTvBottomReferPrice.setText(TextUtils.isEmpty(localReferPriceStr) ? "暂无价格" : "预售价 " + localReferPriceStr);
                    break;
            }
            String price = "";

            // A second switch picks the buttons. Status 1 shows the half pair with a price action,
            // 8 shows the half pair with a market reminder, and 4 and 2 show the single info
            // button. Any other status keeps the buttons as they were.
            switch (String.valueOf(saleStatus)) {
                // 在售
                case "1":
                    mTvBottomCarInfoHalf.setVisibility(View.VISIBLE);
                    mTvBottomMinPriceHalf.setVisibility(View.VISIBLE);
                    mTvBottomCarInfo.setVisibility(View.GONE);
                    String eeId = StringUtils.isEmpty(modelId) ? "" : modelId;
                    price = PriceAskRouter.priceTypeMap.get(eeId);
                    if (StringUtils.isEmpty(referTotalPrice) || !StringUtils.isEmpty(price)) {
                        mTvBottomMinPriceHalf.setText("获取底价");
                        mTvBottomMinPriceHalf.setOnClickListener(new CarImageVideoVrClickListener6(this));

                    } else {
                        mTvBottomMinPriceHalf.setText("查成交价");
                        mTvBottomMinPriceHalf.setOnClickListener(new CarImageVideoVrClickListener1(this));

                    }
                    break;
                // 未上市
                case "8":
                    mTvBottomCarInfoHalf.setVisibility(View.VISIBLE);
                    mTvBottomMinPriceHalf.setVisibility(View.VISIBLE);
                    mTvBottomCarInfo.setVisibility(View.GONE);

                    mTvBottomMinPriceHalf.setText("上市提醒");
                    mTvBottomMinPriceHalf.setOnClickListener(new CarImageVideoVrClickListener7(this));
                    break;
                // 预售
                case "4":
                    // 停售
                case "2":
                    mTvBottomCarInfoHalf.setVisibility(View.GONE);
                    mTvBottomMinPriceHalf.setVisibility(View.GONE);
                    mTvBottomCarInfo.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
            // In this layout the three click targets all open the model intro with the serial
            // name. A content event is sent each time the bar is bound.
            mTvBottomCarInfoHalf.setOnClickListener(new CarImageVideoVrTextClickListener1(this, serialName));
            mTvBottomCarInfo.setOnClickListener(new CarImageVideoVrTextClickListener2(this, serialName));
            mRlBottomCarInfoGroup.setOnClickListener(new CarImageVideoVrTextClickListener3(this, serialName));
            EventTracker.EventBuilder builder = new EventTracker.EventBuilder();
            builder.type(Eventor.Type.CONTENT).eventName("chexingkapian").modelId(modelId).
                    module("car_model").build().send();
        }
    }

    /**
     * Opens the transaction dialog. Null ids and prices are passed as empty strings, along with
     * the previous page id and a fixed source value.
     */
    final void onQuoteClick(View view) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).action("xundijia").position("chachengjiao")
                .modelId(modelId).module("car_model").build().send();
        startActivity(PriceAskRouter.createTransactionDialogWithSourceIntent(CarImageVideoVrActivity.this, StringUtils2.nullToEmpty(modelId), StringUtils2.nullToEmpty(carId),
                "xundijia",
                Eventor.getPreviousPageId(), "chachengjiao", StringUtils2.nullToEmpty(referTotalPrice), 203));
    }

    /**
     * Opens the price-ask screen for the model with no car id.
     */
    final void onBottomAskClick(View view) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).action("xundijia").position("bottom")
                .modelId(modelId).module("car_model").build().send();
        Intent intent = PriceAskRouter.createPriceAskIntentWithSource(this, modelId,
                "", "xundijia", "tupianye", "bottom", 0);
        startActivity(intent);
    }

    /**
     * Does the same as onQuoteClick, but through the dialog builder that takes no source value.
     */
    final void onQuoteContextClick(View view) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).action("xundijia").position("chachengjiao")
                .modelId(modelId).module("car_model").build().send();
        startActivity(PriceAskRouter.createTransactionDialogIntent(CarImageVideoVrActivity.this, StringUtils2.nullToEmpty(modelId), StringUtils2.nullToEmpty(carId),
                "xundijia",
                Eventor.getPreviousPageId(), "chachengjiao", StringUtils2.nullToEmpty(referTotalPrice)));
    }

    /**
     * Does the same as onBottomAskClick. It is attached by the split layout when a bottom price
     * applies.
     */
    final void onBottomAskAltClick(View view) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).action("xundijia").position("bottom")
                .modelId(modelId).module("car_model").build().send();
        Intent intent = PriceAskRouter.createPriceAskIntentWithSource(this, modelId,
                "", "xundijia", "tupianye", "bottom", 0);
        startActivity(intent);
    }

    /**
     * Gets the reminder intent through a router method call by service path, passing this activity
     * and the model id with an empty car id.
     */
    final void onMarketRemindClick(View view) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).action("shangshitixing")
                .position("bottom").modelId(modelId).module("car_model").build().send();
        Intent intent = (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openCarOnMarketRemindActivity")
                .addMethodParams("key_activity", this)
                .addMethodParams("key_serialId", modelId)
                .addMethodParams("key_carId", "")
                .addMethodParams("key_from", "chekuanye")
                .execute();
        startActivity(intent);
    }

    /**
     * Opens the model intro, then sends a click event at the bottom position.
     */
    final void onCarDetailClick(final String serialName, View view) {
        startActivity(CarModelIntroduceActivity.buildIntent(
                CarImageVideoVrActivity.this, modelId, serialName));
        EventTracker.EventBuilder builder = new EventTracker.EventBuilder();
        builder.type(Eventor.Type.CLICK).serialId(modelId).action("chexingxiangqing").
                position("bottom").pageModule("car_model").build().send();
    }

    /**
     * Behaves the same as onCarDetailClick. It is attached to the full-width info button.
     */
    final void onCarDetailAltClick(final String serialName, View view) {
        startActivity(CarModelIntroduceActivity.buildIntent(CarImageVideoVrActivity.this, modelId, serialName));
        EventTracker.EventBuilder builder = new EventTracker.EventBuilder();
        builder.type(Eventor.Type.CLICK).serialId(modelId).action("chexingxiangqing").
                position("bottom").pageModule("car_model").build().send();
    }

    /**
     * Sends the click event first, then opens the model intro. It is attached to the whole bar.
     */
    final void onCarLinkClick(final String serialName, View view) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).serialId(modelId).position("bottom").
                modelId(modelId).module("car_model").pageModule("car_model").build().send();
        startActivity(CarModelIntroduceActivity.buildIntent(CarImageVideoVrActivity.this, modelId, serialName));
    }

    /**
     * A null map keeps the old style fields. An empty map sets all three to null and takes the
     * last branch below, which forwards the result, refreshes an image page and returns to tab 0.
     */
    private void handleStyleResult(int requestCode, int resultCode, Intent data, Map<String, String> map) {
        if (map != null) {
            styleGroupId = map.get(ParamKeys3.KEY_GROUP_ID);
            styleGroupName = map.get(ParamKeys3.KEY_GROUP_NAME);
            styleId = map.get(ParamKeys3.KEY_STYLE_ID);
        }
        //更改标题里的车款数据
        if (map != null && map.size() > 0) {
            // The style picker supplies the title through "styleName". The color picker keeps the
            // current name and only fills in the default.
            if (requestCode == styleRequestCode) {
                String name = map.get("styleName");
                if (TextUtils.isEmpty(name)) {
                    carName = "全部车款";
                } else {
                    carName = name;
                }
            } else {
                if (TextUtils.isEmpty(carName)) {
                    carName = "全部车款";
                }
            }
            titleText.setText(carName);
            styleParams.putAll(map);
            // Every fragment sees the result first. Then the emptiness of the group id and group
            // name decides which tab is refreshed or jumped to.
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).onActivityResult(requestCode, resultCode, data);
                }
                if (styleId == null) {
                    styleId = "";
                }
                // With no group chosen, the current image page is refreshed. An empty style also
                // returns the pager to tab 0.
                if (TextUtils.isEmpty(styleGroupId) && TextUtils.isEmpty(styleGroupName)) {
                    if (fragments.get(mVpContent.getCurrentItem()) instanceof CarImageDetailFragment) {
                        ((CarImageDetailFragment) fragments.get(mVpContent.getCurrentItem())).onTagRefresh(((CarImageVideoVrPresenter) presenter).indexToType(mVpContent.getCurrentItem()));
                    }
                    if (TextUtils.isEmpty(styleId)) {
                        mVpContent.setCurrentItem(0);
                    }
                } else if (!TextUtils.isEmpty(styleGroupId) && !TextUtils.isEmpty(styleGroupName)) {
                    if (fragments.get(mVpContent.getCurrentItem()) instanceof CarImageDetailFragment) {
                        ((CarImageDetailFragment) fragments.get(mVpContent.getCurrentItem())).onTagRefresh(((CarImageVideoVrPresenter) presenter).indexToType(mVpContent.getCurrentItem()));
                    }
                } else if (!TextUtils.isEmpty(styleGroupId) && TextUtils.isEmpty(styleGroupName)) {
                    if (mVpContent.getCurrentItem() == 0) {
                        if (fragments.get(mVpContent.getCurrentItem()) instanceof CarImageDetailFragment) {
                            ((CarImageDetailFragment) fragments.get(mVpContent.getCurrentItem())).onTagRefresh(((CarImageVideoVrPresenter) presenter).indexToType(mVpContent.getCurrentItem()));
                        }
                    } else {
                        mVpContent.setCurrentItem(0);
                    }
                } else if (TextUtils.isEmpty(styleGroupId) && !TextUtils.isEmpty(styleGroupName)) {
                    if (mVpContent.getCurrentItem() == 1) {
                        if (fragments.get(mVpContent.getCurrentItem()) instanceof CarImageDetailFragment) {
                            ((CarImageDetailFragment) fragments.get(mVpContent.getCurrentItem())).onTagRefresh(((CarImageVideoVrPresenter) presenter).indexToType(mVpContent.getCurrentItem()));
                        }
                    } else {
                        mVpContent.setCurrentItem(1);
                    }
                }
            }
        } else {
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).onActivityResult(requestCode, resultCode, data);
                }
                if (fragments.get(mVpContent.getCurrentItem()) instanceof CarImageDetailFragment) {
                    ((CarImageDetailFragment) fragments.get(mVpContent.getCurrentItem())).onTagRefresh(((CarImageVideoVrPresenter) presenter).indexToType(mVpContent.getCurrentItem()));
                    mVpContent.setCurrentItem(0);
                }
            }
        }
    }

    /**
     * 根据不同的tab页，显示/隐藏title文字
     *
     * @param position
     */
    public void updateTitleForPage(int position) {
        if (position < 3) {
            colorText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(carName)) {
                titleText.setText("全部车款");
            } else {
                titleText.setText(carName);
            }
            Drawable drawableRight = ResourceUtils.getDrawable(R.drawable.carmodel_img_down_icon);
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null);
            titleText.setEnabled(true);
            // Restores the PK entry from the flag saved by updateSaleStatusUi, rather than
            // re-reading the sale status.
            if (pkVisible) {
                mFlPkView.setVisibility(View.VISIBLE);
            } else {
                mFlPkView.setVisibility(View.GONE);
            }
        } else {
            colorText.setVisibility(View.INVISIBLE);
            titleText.setText("全部车款");
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            titleText.setEnabled(false);
            mFlPkView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the filter map and title and calls resetFilter on every image page. styleId,
     * styleGroupId and styleGroupName keep their values.
     */
    @Override
    public void onTagSelected(String tag) {
        styleParams.clear();
        carName = "全部车款";
        titleText.setText(carName);
        if (fragments == null || fragments.isEmpty()) {
            return;
        } else {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof CarImageDetailFragment) {
                    ((CarImageDetailFragment) fragments.get(i)).resetFilter();
                }
            }
        }
    }

    /**
     * Only when the bar is allowed: scrolling down slides it in if hidden, and scrolling up slides
     * it out if shown. The tab indicator then moves the opposite way, shown on scroll up.
     */
    @Override
    public void onScrollDirectionChanged(boolean isGoingUp) {
        if (bottomInfoShown) {
            if (!isGoingUp) {
                if (mRlBottomCarInfoGroup.getVisibility() == View.GONE) {
                    Animation animation = AnimationUtils.loadAnimation(mRlBottomCarInfoGroup.getContext(),
                            R.anim.invoice_anim_pk_in);
                    mRlBottomCarInfoGroup.startAnimation(animation);
                    mRlBottomCarInfoGroup.setVisibility(View.VISIBLE);
                    mRlBottomCarInfoGroup.setEnabled(true);
                }
            } else if (mRlBottomCarInfoGroup.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(mRlBottomCarInfoGroup.getContext(),
                        R.anim.invoice_anim_pk_out);
                mRlBottomCarInfoGroup.startAnimation(animation);
                mRlBottomCarInfoGroup.setVisibility(View.GONE);
                mRlBottomCarInfoGroup.setEnabled(false);
            }
        }
        onVisibilityChanged(isGoingUp);
    }

    /**
     * 显示/隐藏顶部tab回调
     *
     * @param isVisible
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            if (tabIndicator != null) {
                tabIndicator.show();
            }
        } else {
            if (tabIndicator != null) {
                tabIndicator.hide();
            }
        }
    }

    /**
     * These getters return the filter chosen in the pickers. Each may be null after an empty
     * picker result.
     */
    public String getStyleGroupName() {
        return styleGroupName;
    }

    public String getStyleGroupId() {
        return styleGroupId;
    }

    public String getStyleId() {
        return styleId;
    }

    public View getPkRedView() {
        return mPkRedView;
    }

    public FrameLayout getContentView() {
        return mFlContent;
    }

    /**
     * Whether the bottom price bar may show (the scroll handling follows this flag).
     */
    public void setShowBottomPrice(boolean show) {
        bottomInfoShown = show;
    }

    /**
     * Shows or hides the bottom price bar now.
     */
    public void refreshBottomView(boolean show) {
        // The check covers calls made while the bound view is null, before bind or after unbind.
        if (mRlBottomCarInfoGroup != null) {
            mRlBottomCarInfoGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
