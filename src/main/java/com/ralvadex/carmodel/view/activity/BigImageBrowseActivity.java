/*
 * Full-screen photo gallery for one car model: photo groups appear as tabs over a ViewPager of
 * fragments, with price, loan, ad, related-model and sales-consultant overlays around them.
 * onCreate sets the window, views and orientation, then loadData fires presenter requests keyed by
 * the tag constants. Results come back through onRequestSuccess and onRequestFail, which switch on
 * the tag to build tabs, fill prices, show the ad or open the share dialog. Fragments report the
 * shown image through setCurrentImage and taps through onPhotoClick, and both drive overlay
 * visibility; landscape hides the overlays. A style pick (onActivityResult) or a related-model
 * chip (switchSerial) resets the ids and reloads the groups.
 */
package com.ralvadex.carmodel.view.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.CarBigImagePresenter;
import presenter.ParamKeys3;
import presenter.QaNavigator;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.BigImageFragmentViewPagerAdapter;
import com.ralvadex.carmodel.adapter.CarBigImageWithTabsPagerAdapter;
import com.ralvadex.carmodel.bean.CarModelIntelligentLoanBean;
import com.ralvadex.carmodel.bean.CarPhotoBean;
import com.ralvadex.carmodel.bean.CarPhotoGroupBean;
import com.ralvadex.carmodel.bean.ImageDetailShareGraphBean;
import com.ralvadex.carmodel.bean.ImageDetailShareInfoBean;
import com.ralvadex.carmodel.bean.PictureLikeInfoBean;
import com.ralvadex.carmodel.bean.ResIOSAppStoreBean;
import com.ralvadex.carmodel.bean.SerialPriceRangeInfoBean;
import com.ralvadex.carmodel.bean.SerialSaleConsultBean;
import com.ralvadex.carmodel.bean.event.CarModelCityChangeEvent;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.BigImageBrowseBaseFragment;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.carmodel.widget.customview.AdViewContainer;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator2;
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
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
@ActivityRouter(app = "draronoApp", path = "xuanche/galleryAggregate", desc = "新大图详情")
public class BigImageBrowseActivity extends BaseCarModelActivity implements View.OnClickListener, CarBigImageWithTabsPagerAdapter.PhotoActionListener, OnTabSelectedListener {

    /**
     * Request tags handed to the presenter and matched again in onRequestSuccess and
     * onRequestFail. PHOTO_GROUP_TAG and PHOTO_GROUP_CHANGE_STYLE_TAG are rendered the same way.
     * PHOTO_HAS_NEW_TAG is the tag for the intelligent-loan request.
     */
    private static final String PHOTO_GROUP_TAG = "S_TAG_PHOTO_GROUP";
    private static final String PHOTO_HAS_NEW_TAG = "S_TAG_PHOTO_HAS_NEW";
    private static final String PICTURE_LIKE_INFO_TAG = "S_TAG_GET_PICTURE_LIKE_INFO";
    private static final String INTERCEPT_AD_TAG = "S_TAG_GET_INTERCEPT_AD";
    private static final String SERIAL_PRICE_TAG = "S_TAG_GET_SERIAL_PRICE";
    private static final String PHOTO_GROUP_CHANGE_STYLE_TAG = "S_TAG_PHOTO_GROUP_CHANGE_STYLE";
    private static final String SERIAL_SALE_CONSULT_TAG = "S_TAG_GET_SERIAL_SALE_CONSULT";
    private static final String SHARE_GRAPH_TAG = "S_TAG_GET_SHARE_GRAPH";
    private static final String SHARE_INFO_TAG = "S_TAG_GET_SHARE_INFO";
    private CarBigImageWithTabsPagerAdapter pagerAdapter;
    /**
     * Set from the current orientation in onCreate and in onConfigurationChanged; most show paths
     * check it so that overlays stay hidden in landscape.
     */
    public boolean isLandscape = false;
    /**
     * Toggled by onPhotoClick. It decides whether loadData, onConfigurationChanged and
     * setCurrentImage show the overlays or leave them hidden.
     */
    public boolean isUiVisible = true;
    /**
     * The ParamInjector fills these from extras with the same keys. loadData then turns an empty
     * styleId, colorId or innerColorId into "0".
     */
    @IntentParam("styleId")
    String styleId;
    @IntentParam("colorId")
    String colorId;
    @IntentParam("groupId")
    String groupId;
    @IntentParam("photoId")
    String photoId;
    @IntentParam("modelId")
    String modelId;
    @IntentParam("innerColorId")
    String innerColorId;
    @IntentParam("carName")
    String carName;
    @BindView(R2.id.carmodel_bigimage_mode_tab_indicator)
    BpTabIndicator2 bptabindicator;
    @BindView(R2.id.carmodel_tab_viewpager)
    CarModelNotDragViewPager mViewPager;
    /**
     * groupTags, groups, groupNames and fragments are all rebuilt together in renderPhotoGroups.
     * groupTags is indexed by tab position.
     */
    String[] groupTags = null;
    List<CarPhotoGroupBean.Group> groups = new ArrayList<>();
    String[] groupNames = null;
    List<BigImageBrowseBaseFragment> fragments = new ArrayList<>();
    /**
     * selectedTabIndex indexes groupTags. renderPhotoGroups sets it to the group matching the
     * current name, and onTabSelected sets it on each tab change.
     */
    private int lastTabIndex, selectedTabIndex;
    /**
     * currentGroupTag picks which tab renderPhotoGroups selects. styleTag is the tag of the tab
     * now shown and drives isShipaiStyle, price, loan, share and tracking choices.
     */
    String currentGroupTag;
    String styleTag;
    //title
    @BindView(R2.id.carmodel_share_icon)
    ImageView mShareIcon;
    @BindView(R2.id.carmodel_ask_price)
    TextView mAskPrice;
    @BindView(R2.id.carmodel_tv_daikuan)
    TextView mTvDaiKuan;
    @BindView(R2.id.back_icon)
    ImageView mBackIcon;
    @BindView(R2.id.carmodel_style_name_title)
    TextView mTvStyleName;
    @BindView(R2.id.carmodel_view_top)
    View vTop;
    //底部深色背景和按钮
    @BindView(R2.id.carmodel_serials_container)
    LinearLayout mLlSerialsContainer;
    @BindView(R2.id.carmodel_serials_scrollview)
    HorizontalScrollView mHsSerialsContainer;
    @BindView(R2.id.carmodel_color_tab_container)
    LinearLayout mLlColorContainer;
    @BindView(R2.id.carmodel_zhidaojia)
    TextView mZhiDaoJia;
    @BindView(R2.id.carmodel_dealer_price)
    TextView mDealerPrice;
    @BindView(R2.id.carmodel_view_bottom)
    View vBottom;
    //广告
    private AdBean interceptAd;
    private AdViewContainer interceptAdContainer;
    private TextView adTitleView, adContentView;
    /**
     * referPrice and saleStatusText come from the price-range response and serve the non-shooting
     * tabs. carPrice and saleStatus come from the current image and serve the shooting tabs.
     */
    private String referPrice; //厂商指导价
    private String carPrice; //经销商价格
    private int saleStatus;
    private String saleStatusText;
    //是否第一次进入时设置方向
    private boolean firstOrientationDone, needRefresh, hasLoan;
    /**
     * Subscriptions owned by this activity. They are disposed in onDestroy and in switchSerial;
     * those handed to the presenter with addDisposable are not in this list.
     */
    private List<Disposable> disposables = new ArrayList<>();
    int pendingIndex;
    private int pendingSerialIndex = -1;
    private HashMap<String, Integer> tagIndexMap = new HashMap<>();
    private String loanSchema;
    @BindView(R2.id.carmodel_fl_sale_consult)
    FrameLayout mFlSaleConsult;
    @BindView(R2.id.carmodel_iv_sale_close)
    ImageView mIvSaleClose;
    @BindView(R2.id.carmodel_iv_sale_consult)
    ImageView mIvSaleConsult;
    private String loanText, loanFlag;
    /**
     * saleConsultClosed is set by the close icon and cleared when the consultant timer fires.
     * saleConsultShown is true once a consultant avatar has been loaded. saleConsultInitialized
     * makes setCurrentImage start the first timer only once.
     */
    private boolean saleConsultClosed, saleConsultShown, saleConsultInitialized;
    private BigImageFragmentViewPagerAdapter fragmentPagerAdapter;
    /**
     * saleConsultDisposable is replaced on each startSaleConsultTimer. shareDisposable is disposed
     * before every new share-info request so that only one can be in flight.
     */
    private Disposable saleConsultDisposable, shareDisposable;
    private ImageDetailShareInfoBean shareInfo;
    public NBSTraceUnit _nbs_trace;
    private boolean isRequesting = false;
    Bitmap cachedShareBitmap;
    /**
     * The last non-null image passed to setCurrentImage. Ask-price, share-graph and showAllViews
     * read it.
     */
    CarPhotoBean.ImageBean currentImage;
    boolean reportSuppressed;
    @BindView(R2.id.carmodel_iv_download)
    ImageView mIvDownload;
    @BindView(R2.id.empty_view)
    FrameLayout mEmptyView;
    @BindView(R2.id.carmodel_iv_look_big)
    ImageView mIvLookBig;

    /**
     * Clears the cached "CAR_MODEL_SP_IMAGE_LOAD_BIG" set before launching. When styleId is empty
     * or "0" the photoId argument is dropped. For example, styleId "0" with photoId "123" puts
     * photoId "0". carName is not added here.
     */
    public static Intent createIntent(Context mActivity, String photoId, String modelId, String groupId, String styleId, String colorId, String innerColorId) {
        CacheManager.getInstance().putSet("CAR_MODEL_SP_IMAGE_LOAD_BIG", new HashSet<>());
        Intent intent = new Intent(mActivity, BigImageBrowseActivity.class);
        if (isEmptyOrZero(styleId)) {
            intent.putExtra("photoId", "0");
        } else {
            intent.putExtra("photoId", photoId);
        }
        intent.putExtra("modelId", modelId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("styleId", styleId);
        intent.putExtra("colorId", colorId);
        intent.putExtra("innerColorId", innerColorId);
        return intent;
    }

    /**
     * Like createIntent, but photoId is passed through whatever the styleId is, and carName is
     * added as an extra.
     */
    public static Intent createIntentWithCarName(Context mActivity, String photoId, String modelId, String groupId, String styleId, String colorId, String innerColorId, String carName) {
        CacheManager.getInstance().putSet("CAR_MODEL_SP_IMAGE_LOAD_BIG", new HashSet<>());
        Intent intent = new Intent(mActivity, BigImageBrowseActivity.class);
        intent.putExtra("photoId", photoId);
        intent.putExtra("modelId", modelId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("styleId", styleId);
        intent.putExtra("colorId", colorId);
        intent.putExtra("carName", carName);
        intent.putExtra("innerColorId", innerColorId);
        return intent;
    }

    /**
     * True when the value is empty according to StringUtils.isEmpty, or exactly "0". Both mean
     * that no specific style, color or inner color was chosen.
     */
    private static boolean isEmptyOrZero(String styleId) {
        return StringUtils.isEmpty(styleId) || StringUtils.isEqual("0", styleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Android requires requestWindowFeature to run before any content is set, so both window
        // calls come before super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_big_image_mode_withtabs);
        // initViews must run before loadData, because loadData ends by showing or hiding the bound
        // views.
        initViews();
        // isLandscape is set before loadData because showAllViews returns early in landscape.
        // Setting it later would let the overlays flash visible.
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        loadData(false);
        if (isLandscape) {
            hideAllViews();
            if (firstOrientationDone) {
                EventTracker.track("qiehuanhengping", modelId, "car_model");
            }
            firstOrientationDone = true;
        } else {
            if (firstOrientationDone) {
                EventTracker.track("qiehuanshuping", modelId, "car_model");
            }
            firstOrientationDone = true;
        }
        overridePendingTransition(R.anim.carmodel_anim_alpha_in, R.anim.carmodel_anim_alpha_out);
        loadAppStoreConfig();
        // Page-level analytics parameters: pid is the starting photoId and refid is the model id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", photoId);
        map.put("dtype", "car_image");
        map.put("refid", modelId);
        map.put("reftype", "car_model");
        Eventor.setPageParams(map);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Reports ad exposure on every resume once interceptAd has loaded. An ad that arrives
        // while resumed is also reported at load time in onRequestSuccess.
        refreshAd(true);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Disposes only the activity's own list. Unless reportSuppressed is set, the cached set of
     * images whose originals were loaded is cleared, as createIntent also does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        if (!reportSuppressed) {
            // 重置已加载原图的记录
            CacheManager.getInstance().putSet("CAR_MODEL_SP_IMAGE_LOAD_BIG", new HashSet<>());
        }
    }

    public CarBigImagePresenter createPresenter() {
        return new CarBigImagePresenter(this);
    }

    /**
     * Reads the "iOSAppStore" remote config; its loan flag sets hasLoan and refreshes the button.
     * If the loan response arrived first while hasLoan was false, this later call still shows the
     * button. Errors are ignored, so hasLoan stays false.
     */
    private void loadAppStoreConfig() {
        Disposable disposable = AppConfigManager.getAppConfigAsync("iOSAppStore", ResIOSAppStoreBean.class)
                .subscribe(new Consumer<ResIOSAppStoreBean>() {
                    @Override
                    public void accept(ResIOSAppStoreBean resIOSAppStoreBean) {
                        if (resIOSAppStoreBean == null) {
                            return;
                        }
                        hasLoan = resIOSAppStoreBean.getiOSLoan().isShown();
                        updateLoanButton();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
        disposables.add(disposable);
    }

    /**
     * Normalises the three optional ids to "0". When photoId or modelId is empty it toasts and
     * calls finish(); otherwise it loads the groups, either for a style change or on first entry.
     * After that it fires the price, loan, ad and related-model requests and maps groupId to the
     * starting tab.
     */
    private void loadData(boolean isChangeStyle) {
        innerColorId = StringUtils.isEmpty(innerColorId) ? "0" : innerColorId;
        styleId = StringUtils.isEmpty(styleId) ? "0" : styleId;
        colorId = StringUtils.isEmpty(colorId) ? "0" : colorId;

        if (StringUtils.isEmpty(photoId) || StringUtils.isEmpty(modelId)) {
            ToastUtils.show("photoId或modelId为空");
            finish();
        } else {
            if (isChangeStyle) {
                requestChangeStyle();
            } else {
                requestPhotoGroup();
            }
        }

        ((CarBigImagePresenter) mPresenter).loadPriceRange(SERIAL_PRICE_TAG, modelId);
        ((CarBigImagePresenter) mPresenter).loadIntelligentLoan(PHOTO_HAS_NEW_TAG, modelId, ServerConfig.getCityId());
        ((CarBigImagePresenter) mPresenter).loadAd(INTERCEPT_AD_TAG, modelId);
        ((CarBigImagePresenter) mPresenter).loadPictureLikeInfo(PICTURE_LIKE_INFO_TAG, modelId);
        // groupId selects the starting tab tag, for example "7" gives "img_shipaiqianpai" and "14"
        // gives "IMAGE_WALL_PAGER". An unknown id such as "9" keeps the previous tags, and an
        // empty id falls back to exterior. onStyleChanged repeats this table, so keep the two in
        // step.
        if (!StringUtils.isEmpty(groupId)) {
            switch (groupId) {
                case "6":
                    currentGroupTag = "img_shipaiwaiguan";
                    styleTag = "img_shipaiwaiguan";
                    break;
                case "7":
                    currentGroupTag = "img_shipaiqianpai";
                    styleTag = "img_shipaiqianpai";
                    break;
                case "8":
                    currentGroupTag = "img_shipaihoupai";
                    styleTag = "img_shipaihoupai";
                    break;
                case "11":
                    currentGroupTag = "img_guanfang";
                    styleTag = "img_guanfang";
                    break;
                case "12":
                    currentGroupTag = "img_tujie";
                    styleTag = "img_tujie";
                    break;
                case "15":
                    currentGroupTag = "img_chezhan";
                    styleTag = "img_chezhan";
                    break;
                case "14":
                    currentGroupTag = "IMAGE_WALL_PAGER";
                    styleTag = "IMAGE_WALL_PAGER";
                    break;
                default:
                    break;
            }
        } else {
            currentGroupTag = "img_shipaiwaiguan";
            styleTag = "img_shipaiwaiguan";
        }
        // Re-applies overlay visibility after the ids change. In landscape, showAllViews does
        // nothing, so this path never shows overlays there.
        if (isUiVisible) {
            showAllViews();
        } else {
            hideAllViews();
        }
    }

    /**
     * Hides the consultant panel and replaces any pending timer. Flowable.timer emits one tick
     * after 5 seconds and then completes. accept clears both flags and requests a consultant for
     * the current styleId, and doOnComplete then hides the panel again. Only the
     * SERIAL_SALE_CONSULT_TAG response can make it visible.
     */
    private void startSaleConsultTimer() {
        saleConsultShown = false;
        if (saleConsultDisposable != null) {
            saleConsultDisposable.dispose();
        }
        mFlSaleConsult.setVisibility(View.GONE);
        /**
         * 延迟5秒后重新请求销售顾问
         */
        saleConsultDisposable = Flowable.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
            if (mFlSaleConsult != null) {
                mFlSaleConsult.setVisibility(View.GONE);
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                saleConsultShown = false;
                saleConsultClosed = false;
                ((CarBigImagePresenter) mPresenter).loadSerialSaleConsult(SERIAL_SALE_CONSULT_TAG, styleId);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
        disposables.add(saleConsultDisposable);
    }

    /**
     * 切换车型
     */
    private void requestChangeStyle() {
        // Used after switchSerial. Color and inner color are sent as "0" whatever the fields hold.
        // This call returns a Disposable, which is kept in the activity list.
        StringParams params = new StringParams();
        params.put(ParamKeys3.SERIAL_ID, modelId);
        params.put("app_ver", AppInfo2.getInstance().getVersionName());
        params.put(ParamKeys3.STYLE_ID, styleId);
        params.put(ParamKeys3.COLOR_ID, "0");
        params.put(ParamKeys3.INNER_COLOR_ID, "0");
        Disposable disposable = ((CarBigImagePresenter) mPresenter).loadPhotoGroupList(PHOTO_GROUP_CHANGE_STYLE_TAG, params.params);
        disposables.add(disposable);
    }

    /**
     * Hides the title first, so an empty name or landscape leaves it invisible but still taking up
     * layout space. The name is shown only when the overlays are visible.
     */
    public void setStyleName(String name) {
        if (mTvStyleName != null) {
            mTvStyleName.setVisibility(View.INVISIBLE);
            if (isLandscape || StringUtils.isEmpty(name)) {
                return;
            }
            if (isUiVisible) {
                mTvStyleName.setVisibility(View.VISIBLE);
                mTvStyleName.setText(name);
            }
        }
    }

    /**
     * Only real values overwrite the fields, so an empty or "0" argument never clears a chosen id.
     * For example, updateParams("0", "5", null) changes only colorId, to "5".
     */
    public void updateParams(String styleId, String colorId, String innerColorId) {
        if (!isEmptyOrZero(styleId)) {
            this.styleId = styleId;
        }
        if (!isEmptyOrZero(colorId)) {
            this.colorId = colorId;
        }
        if (!isEmptyOrZero(innerColorId)) {
            this.innerColorId = innerColorId;
        }
    }

    public void setRefreshing(boolean refreshing) {
        needRefresh = refreshing;
    }


    /**
     * 是否为拍摄类型
     */
    private boolean isShipaiStyle() {
        // Case-insensitive match on the three shooting tags; official, diagram, auto-show and
        // wallpaper tabs return false. This decides the consultant panel, the loan rules, the
        // color row and the ids sent for the share graph.
        return "img_shipaiwaiguan".equalsIgnoreCase(styleTag) || "img_shipaiqianpai".equalsIgnoreCase(styleTag) || "img_shipaihoupai".equalsIgnoreCase(styleTag);
    }

    /**
     * Runs after a style is picked. onActivityResult sets groupId to "" first, so the switch falls
     * back to the exterior tab. Unlike requestChangeStyle, it sends the current color ids, and its
     * request is not kept in the activity list.
     */
    private void onStyleChanged() {
        mFlSaleConsult.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(groupId)) {
            switch (groupId) {
                case "6":
                    currentGroupTag = "img_shipaiwaiguan";
                    styleTag = "img_shipaiwaiguan";
                    break;
                case "7":
                    currentGroupTag = "img_shipaiqianpai";
                    styleTag = "img_shipaiqianpai";
                    break;
                case "8":
                    currentGroupTag = "img_shipaihoupai";
                    styleTag = "img_shipaihoupai";
                    break;
                case "11":
                    currentGroupTag = "img_guanfang";
                    styleTag = "img_guanfang";
                    break;
                case "12":
                    currentGroupTag = "img_tujie";
                    styleTag = "img_tujie";
                    break;
                case "15":
                    currentGroupTag = "img_chezhan";
                    styleTag = "img_chezhan";
                    break;
                case "14":
                    currentGroupTag = "IMAGE_WALL_PAGER";
                    styleTag = "IMAGE_WALL_PAGER";
                    break;
                default:
                    break;
            }
        } else {
            currentGroupTag = "img_shipaiwaiguan";
            styleTag = "img_shipaiwaiguan";
        }
        colorId = StringUtils.isEmpty(colorId) ? "0" : colorId;
        styleId = StringUtils.isEmpty(styleId) ? "0" : styleId;
        innerColorId = StringUtils.isEmpty(innerColorId) ? "0" : innerColorId;
        StringParams params = new StringParams();
        params.put(ParamKeys3.SERIAL_ID, modelId);
        params.put("app_ver", AppInfo2.getInstance().getVersionName());
        params.put(ParamKeys3.STYLE_ID, styleId);
        params.put(ParamKeys3.COLOR_ID, colorId);
        params.put(ParamKeys3.INNER_COLOR_ID, innerColorId);
        ((CarBigImagePresenter) mPresenter).loadPhotoGroups(PHOTO_GROUP_CHANGE_STYLE_TAG, params.params);
    }

    /**
     * First-load request. It sends the injected ids, already normalised by loadData, and is
     * answered under PHOTO_GROUP_TAG.
     */
    private void requestPhotoGroup() {
        StringParams params = new StringParams();
        params.put(ParamKeys3.SERIAL_ID, modelId);
        params.put("app_ver", AppInfo2.getInstance().getVersionName());
        params.put(ParamKeys3.STYLE_ID, styleId);
        params.put(ParamKeys3.COLOR_ID, colorId);
        params.put(ParamKeys3.INNER_COLOR_ID, innerColorId);
        ((CarBigImagePresenter) mPresenter).loadPhotoGroups(PHOTO_GROUP_TAG, params.params);
    }

    private void initViews() {
        // Tabs, not swipes, change pages. The loan button and the ad container get their own
        // listeners later, when their data arrives.
        mViewPager.setNoScroll(true);
        mIvSaleClose.setOnClickListener(this);
        mFlSaleConsult.setOnClickListener(this);
        mShareIcon.setOnClickListener(this);
        mAskPrice.setOnClickListener(this);
        mBackIcon.setOnClickListener(this);
        mTvStyleName.setOnClickListener(this);
        mIvLookBig.setOnClickListener(this);
        mIvDownload.setOnClickListener(this);
        bptabindicator.applyDarkTitles();
        mAskPrice.setText(PriceAskRouter.getBottomPriceText());
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the share-graph request shows a loading dialog. shareWithBitmap and loadShareImage
        // dismiss it.
        isRequesting = true;
        if (SHARE_GRAPH_TAG.equals(tag)) {
            LoadingDialog.show(this, "生成图片中...");
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Each branch handles one tag. At the end, landscape re-hides everything in case a branch
        // made a view visible. The early return in the loan branch skips that step.
        isRequesting = false;
        switch (tag) {
            case PHOTO_GROUP_TAG:
            case PHOTO_GROUP_CHANGE_STYLE_TAG:
                // getCurrentGroupName turns currentGroupTag into a display name, so the server
                // group with that name becomes the selected tab.
                renderPhotoGroups((CarPhotoGroupBean) result, getCurrentGroupName());
                break;
            case PHOTO_HAS_NEW_TAG:
                // With the loan config off, the response is dropped and the button stays hidden.
                if (!hasLoan) {
                    updateLoanButton();
                    return;
                }
                if (result instanceof CarModelIntelligentLoanBean) {
                    CarModelIntelligentLoanBean.Loan loan = ((CarModelIntelligentLoanBean) result).getLoan();
                    // Schema and text are both required. When they are stored, the button picks up
                    // the new text on the next updateLoanButton call, for example from
                    // setCurrentImage. Otherwise the button is refreshed at once with the old
                    // values.
                    if (!StringUtils.isEmpty(loan.getSchema()) && !StringUtils.isEmpty(loan.getText())) {
                        loanSchema = loan.getSchema();
                        loanText = loan.getText();
                        loanFlag = loan.getFlag();
                    } else {
                        updateLoanButton();
                    }
                }
                break;
            case INTERCEPT_AD_TAG:
                if (result instanceof AdBean) {
                    interceptAd = (AdBean) result;
                    AdBean bean = (AdBean) result;
                    // An ad with neither title nor content is hidden. Otherwise it is filled in,
                    // shown only in portrait, made clickable and reported as exposed.
                    if (StringUtils.isEmpty(bean.getTitle()) && StringUtils.isEmpty(bean.getContent())) {
                        getInterceptAdView().setVisibility(View.GONE);
                    } else {
                        Log.i("bigimagead", "onRequestSuccess: " + bean.getTitle());
                        Log.i("bigimagead", "onRequestSuccess: " + bean.getContent());
                        getAdContentView().setText(bean.getContent());
                        getAdTitleView().setText(bean.getTitle());
                        if (!isLandscape) {
                            getInterceptAdView().setVisibility(View.VISIBLE);
                        }
                        getInterceptAdView().setOnClickListener(new BigImageBrowseAdClickListener(this, (AdBean) result));
                        refreshAd(true);
                    }
                }
                break;
            case SERIAL_PRICE_TAG:
                if (result instanceof SerialPriceRangeInfoBean) {
                    SerialPriceRangeInfoBean bean = (SerialPriceRangeInfoBean) result;
                    this.referPrice = bean.getReferPrice();
                    this.saleStatusText = bean.getSaleStatus();
                    updatePriceVisibility();
                }
                break;
            case PICTURE_LIKE_INFO_TAG:
                if (result instanceof PictureLikeInfoBean) {
                    PictureLikeInfoBean pictureLikeInfoBean = (PictureLikeInfoBean) result;

                    // Builds one pill-shaped chip per non-null related model, replacing any
                    // earlier chips. Tapping a chip switches the whole page to that model. An
                    // empty list makes the row INVISIBLE so that it keeps its space.
                    if (pictureLikeInfoBean.getLikeInfo().size() > 0) {
                        if (!isLandscape) {
                            mLlSerialsContainer.setVisibility(View.VISIBLE);
                        }
                        mLlSerialsContainer.removeAllViews();
                        for (final PictureLikeInfoBean.LikeInfoBean info : pictureLikeInfoBean.getLikeInfo()) {
                            if (info == null) {
                                continue;
                            }
                            TextView textView = new TextView(this);
                            textView.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_shape_c_wihte_stroke_1_round_18));
                            textView.setTextColor(DensityUtils2.getColor(R.color.carmodel_white));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            textView.setText(info.getSerialName());
                            textView.setGravity(Gravity.CENTER);
                            textView.setPadding(DensityUtils2.dp2px(12), DensityUtils2.dp2px(7), DensityUtils2.dp2px(12), DensityUtils2.dp2px(7));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils2.dp2px(30));
                            params.setMarginEnd(DensityUtils2.dp2px(8));
                            textView.setLayoutParams(params);
                            //点击事件
                            textView.setOnClickListener(new BigImageBrowseLikeInfoClickListener(this, info));
                            mLlSerialsContainer.addView(textView);
                        }
                    } else {
                        mLlSerialsContainer.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case SHARE_GRAPH_TAG:
                // A poster URL is fetched as a bitmap before sharing. A missing or empty URL, or
                // an unexpected result type, falls back to shareWithBitmap(null), which also
                // closes the loading dialog.
                if (result instanceof ImageDetailShareGraphBean) {
                    ImageDetailShareGraphBean graphBean = (ImageDetailShareGraphBean) result;
                    String imgUrl = graphBean.getImage();
                    if (!StringUtils.isEmpty(imgUrl)) {
                        loadShareImage(imgUrl);
                    } else {
                        shareWithBitmap(null);
                    }
                } else {
                    shareWithBitmap(null);
                }
                break;
            case SHARE_INFO_TAG:
                // Stores shareInfo so that a later poster share can fall back to a link share.
                // Picking WeChat Moments in this dialog asks the server for a poster image.
                if (result instanceof ImageDetailShareInfoBean) {
                    shareInfo = (ImageDetailShareInfoBean) result;
                    QaNavigator.dialogShare()
                            .dialog()
                            .title(shareInfo.getTitle())
                            .content(shareInfo.getContent())
                            .staticsInfo(new StaticsInfo(modelId, "car_model"))
                            .imgUrl(StringUtils2.safeString(shareInfo.getWhiteCoverImg()))
                            .appletId(StringUtils2.safeString(shareInfo.getAppId()))
                            .link(shareInfo.getH5Url())
                            .setLitePath(StringUtils2.safeString(shareInfo.getAppUrl()))
                            .setLiteApp(true)
                            .shareWXMonentClick(integer -> {
                                requestShareGraph();
                            })
                            .excute(BigImageBrowseActivity.this);
                }
                break;
            case SERIAL_SALE_CONSULT_TAG:
                // A showTime of 0 means the consultant is not shown. In landscape nothing is
                // loaded and saleConsultShown keeps its value. In portrait saleConsultShown turns
                // true even when the panel stays hidden because the tab is not a shooting tab, so
                // onTabSelected can show it later.
                if (result instanceof SerialSaleConsultBean) {
                    SerialSaleConsultBean bean = (SerialSaleConsultBean) result;
                    int time = bean.getShowTime();
                    if (time == 0) { //不展示
                        mFlSaleConsult.setVisibility(View.GONE);
                        saleConsultShown = false;
                        break;
                    }
                    SerialSaleConsultBean.ConsultantBean consultant = null;
                    if (!isLandscape) {
                        consultant = bean.getConsultant();
                        if (consultant != null) {
                            ImageLoader.load(consultant.getSalerAvatar()).setCircleCrop(true).into(mIvSaleConsult);
                            mFlSaleConsult.setOnClickListener(new BigImageBrowseConsultantClickListener(this, consultant));
                            new EventTracker.EventBuilder()
                                    .type(Eventor.Type.CONTENT)
                                    .contentTitle("touxiang")
                                    .id(modelId)
                                    .refType("car_model")
                                    .build().send();
                            if (isShipaiStyle()) {
                                mFlSaleConsult.setVisibility(View.VISIBLE);
                            }
                            saleConsultShown = true;
                            // 展示时间小于999秒时，到时后隐藏
                            if (time < 999) {
                                // Both doOnComplete and accept hide the panel. observeOn places
                                // them on the main thread, where the view can be touched.
                                disposables.add(Flowable.timer(time, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
                                    if (mFlSaleConsult != null) {
                                        mFlSaleConsult.setVisibility(View.GONE);
                                    }
                                }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        if (mFlSaleConsult != null) {
                                            mFlSaleConsult.setVisibility(View.GONE);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                    }
                                }));
                            }
                        }
                    }
                }
                break;
        }
        if (isLandscape) {
            hideAllViews();
        }
    }

    final void onAdClick(AdBean bean, View v) {
        // The creative id is concatenated with "" to make the string id for tracking. The URL is
        // then opened together with the ad bean.
        EventTracker.trackAdClick("ad_wenzilian", bean.getCreativeId() + "", "ad_default");
        AdLinkOpener.openLink(this, bean.getUrl(), bean);
    }

    final void onSerialClick(final PictureLikeInfoBean.LikeInfoBean info, View v) {
        // Kept for the related-model chip listener and delegates the whole switch to switchSerial.
        switchSerial(info);
    }

    final void onConsultantClick(final SerialSaleConsultBean.ConsultantBean consultant, View v) {
        // Records the call click, then starts a call through ModuleRouter with the consultant's
        // vendor id, mobile, consultant id and the current page title.
        new EventTracker.EventBuilder()
                .type(Eventor.Type.CLICK)
                .action("tonghua")
                .element("touxiang")
                .id(modelId)
                .refType("car_model")
                .flag("1")
                .build().send();
        ModuleRouter.callPhone(this, modelId, styleId, consultant.getVendorId(), consultant.getScMobile(), "", Eventor
                        .getPageTitle(),
                consultant.getScId(), 2);
    }

    private void shareWithBitmap(Bitmap bitmap) {
        // The loading dialog is closed first. There are four cases: no shareInfo and no bitmap
        // shows a failure toast; a bitmap with no shareInfo shares the image; shareInfo with no
        // bitmap shares a mini-program link; shareInfo with a bitmap shares the image. Exceptions
        // are only printed.
        LoadingDialog.dismiss(this);
        try {
            if (shareInfo == null) {
                if (bitmap == null) {
                    Toast.makeText(this, "图片生成失败", Toast.LENGTH_SHORT).show();
                } else {
                    QaNavigator.dialogShare().shareType(1).singleShare(ExtraBtnType.WECHAT_MOMENT)
                            .bitmap(bitmap)
                            .staticsInfo(new StaticsInfo(modelId, "car_model"))
                            .excute(this);
                }
            } else {
                if (bitmap == null) {
                    QaNavigator.dialogShare()
                            .title(shareInfo.getTitle())
                            .content(shareInfo.getContent())
                            .shareType(0)
                            .singleShare(ExtraBtnType.WECHAT_MOMENT)
                            .staticsInfo(new StaticsInfo(modelId, "car_model"))
                            .imgUrl(StringUtils2.safeString(shareInfo.getWhiteCoverImg()))
                            .appletId(StringUtils2.safeString(shareInfo.getAppId()))
                            .link(shareInfo.getH5Url())
                            .setLitePath(StringUtils2.safeString(shareInfo.getAppUrl()))
                            .setLiteApp(true)
                            .excute(this);
                } else {
                    QaNavigator.dialogShare()
                            .staticsInfo(new StaticsInfo(modelId, "car_model"))
                            .shareType(1)
                            .singleShare(ExtraBtnType.WECHAT_MOMENT)
                            .bitmap(bitmap)
                            .excute(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadShareImage(String imgUrl) {
        // The fetched bitmap is cached and shared, and an error falls back to
        // shareWithBitmap(null). Every path closes the loading dialog. The subscription goes to
        // the presenter rather than the activity list.
        Disposable disposable = ImageLoader.load(imgUrl).fetchBitmap(this).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                cachedShareBitmap = bitmap;
                shareWithBitmap(bitmap);
                LoadingDialog.dismiss(BigImageBrowseActivity.this);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                shareWithBitmap(null);
                LoadingDialog.dismiss(BigImageBrowseActivity.this);
            }
        }, () -> {
            LoadingDialog.dismiss(BigImageBrowseActivity.this);
        });
        ((CarBigImagePresenter) mPresenter).addDisposable(disposable);
    }

    /**
     * Disposes every activity subscription before startSaleConsultTimer, so the new timer
     * survives. The old styleId is compared before it is replaced, so the timer starts only when
     * the car really changes on a shooting tab. modelId is updated first so that loadData's
     * requests target the new model.
     */
    private void switchSerial(PictureLikeInfoBean.LikeInfoBean info) {
        // 停止当前所有请求
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        EventTracker.track("cainixihuanchexing", StringUtils2.safeString(info.getSerialId()), "car_model");
        modelId = info.getSerialId();
        // 上个车款是拍摄类型  下个车款不一样  才弹窗
        if (!StringUtils.isEqual(styleId, info.getCarId()) && isShipaiStyle()) {
            startSaleConsultTimer();
        }
        styleId = info.getCarId();
        // 重置分组、图片和颜色
        groupId = "6";
        photoId = "0";
        colorId = "0";
        innerColorId = "0";
        needRefresh = true;
        mFlSaleConsult.setVisibility(View.GONE);
        loadData(true);
    }

    /**
     * @param show 是否上报广告曝光
     */
    public void refreshAd(boolean show) {
        // The container is looked up lazily and may be absent from the layout. With show false
        // only this check runs.
        if (getInterceptAdView() == null) {
            return;
        }
        if (show && interceptAd != null) {
            AdManager.getInstance().onAdExposed(interceptAd);
            EventTracker.trackExposure(interceptAd.getCreativeId() + "", "ad_wenzilian", "ad_default");
        }
    }

    /**
     * These three getters look the ad views up once and cache them, since they are not bound with
     * BindView.
     */
    private AdViewContainer getInterceptAdView() {
        if (interceptAdContainer == null) {
            interceptAdContainer = findViewById(R.id.carmodel_ll_intercept_ad);
        }
        return interceptAdContainer;
    }

    private TextView getAdTitleView() {
        if (adTitleView == null) {
            adTitleView = findViewById(R.id.carmodel_introduce_ad_title);
        }
        return adTitleView;
    }

    private TextView getAdContentView() {
        if (adContentView == null) {
            adContentView = findViewById(R.id.carmodel_introduce_ad_icon);
        }
        return adContentView;
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // Only four tags have failure handling; any other tag just clears isRequesting. The
        // landscape re-hide done on success is not repeated here.
        isRequesting = false;
        switch (tag) {
            case PHOTO_HAS_NEW_TAG:
                updateLoanButton();
                break;
            case INTERCEPT_AD_TAG:
                getAdContentView().setText("");
                getAdTitleView().setText("");
                interceptAd = null;
                getInterceptAdView().setVisibility(View.GONE);
                break;
            case SHARE_GRAPH_TAG:
                // Closes the loading dialog and, with shareInfo present, falls back to the link
                // share.
                shareWithBitmap(null);
                break;
            case SERIAL_SALE_CONSULT_TAG:
                saleConsultShown = false;
                break;
        }
    }

    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * 更新贷款买车按钮的显示
     */
    private void updateLoanButton() {
        // Shooting tabs show the button only in portrait with saleStatus 1. Other tabs show it in
        // portrait when saleStatusText is not "2" and referPrice is set, hide it when
        // saleStatusText is "2", and otherwise leave it as it is. The server text replaces the
        // default label when present.
        if (!hasLoan) {
            mTvDaiKuan.setVisibility(View.GONE);
        } else {
            if (isShipaiStyle()) {
                if (1 == saleStatus) {
                    if ("img_tujie".equals(styleTag) || "img_guanfang".equals(styleTag)
                            || "img_chezhan".equals(styleTag)) {
                        mTvDaiKuan.setVisibility(View.GONE);
                    } else {
                        if (!isLandscape) {
                            mTvDaiKuan.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mTvDaiKuan.setVisibility(View.GONE);
                }
            } else {
                //非拍摄类型
                if (!isLandscape && !StringUtils.isEqual(saleStatusText, "2") && !StringUtils.isEmpty(referPrice)) {
                    mTvDaiKuan.setVisibility(View.VISIBLE);
                } else {
                    if (StringUtils.isEqual(saleStatusText, "2")) {
                        mTvDaiKuan.setVisibility(View.GONE);
                    }
                }
            }
            mTvDaiKuan.setText("贷款买车");
            if (!StringUtils.isEmpty(loanText)) {
                mTvDaiKuan.setText(loanText);
            }
            mTvDaiKuan.setOnClickListener(new BigImageBrowseClickListener(this));
        }
    }

    final void onDealerLoanClick(View v) {
        // The first event is sent on every click. loanFlag is set only together with loanSchema,
        // so a non-empty flag means a schema exists.
        EventTracker.track("yipaidaikuanmaiche", modelId, "car_model");
        if (!StringUtils.isEmpty(loanFlag)) {
            if ("1".equals(loanFlag)) {
                EventTracker.track("yichehuidaikuanmaiche", modelId, "car_model");
            } else {
                EventTracker.track("yipaidaikuanmaiche", modelId, "car_model");
            }
            // The page title is appended with "&", so loanSchema must already carry a query
            // string.
            Router2.build(loanSchema + "&ptitle=" + StringUtils2.safeString(Eventor.getPageTitle())).go(this);
        } else {
            // With no loan data, a router method call on the clues service opens the dealer-loan
            // dialog; its return value is cast to an Intent and started.
            startActivity((Intent) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openDealerLoanDialogActivity")
                    .addMethodParams("key_activity", this)
                    .addMethodParams("key_serialId", StringUtils2.safeString(modelId))
                    .addMethodParams("key_carId", "")
                    .addMethodParams("key_ctitle", "daikuanmaiche")
                    .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle()))
                    .addMethodParams("key_crgn", "").execute());
        }
    }

    /**
     * 设置当前显示的图片，并更新查看原图按钮和价格信息
     */
    public void setCurrentImage(CarPhotoBean.ImageBean imageBean) {
        if (imageBean != null) {
            currentImage = imageBean;
            // When the image's original has already been loaded, the button is greyed and
            // disabled; otherwise it is enabled. It is hidden when the image has no original URL,
            // or while the overlays are hidden or in landscape.
            if (currentImage.getOriginLoadTag()) {
                mIvLookBig.setImageResource(R.drawable.carmodel_icon_look_big_unselected);
                mIvLookBig.setClickable(false);
            } else {
                mIvLookBig.setImageResource(R.drawable.carmodel_icon_look_big_selected);
                mIvLookBig.setClickable(true);
            }
            if (StringUtils.isEmpty(currentImage.getOriginUrl())) {
                mIvLookBig.setVisibility(View.GONE);
            } else {
                if (isUiVisible && !isLandscape) {
                    mIvLookBig.setVisibility(View.VISIBLE);
                } else {
                    mIvLookBig.setVisibility(View.GONE);
                }
            }
            // The image's price and sale status feed the shooting-tab price line and the loan
            // button, so both are refreshed here.
            carPrice = imageBean.getCarPrice();
            this.saleStatus = imageBean.getSaleStatus();
            updateLoanButton();
            updatePriceVisibility();
        }
        // This runs even when imageBean is null, so the first call on a shooting tab starts the
        // consultant timer, and only once per activity.
        if (!saleConsultInitialized && isShipaiStyle()) {
            startSaleConsultTimer();
            saleConsultInitialized = true;
        }
    }

    private void updatePriceVisibility() {
        // Non-shooting tabs show the model's referPrice as it is, hidden when saleStatusText is
        // "2". Shooting tabs show the image's carPrice with "万" appended, for example "12.5"
        // becomes "12.5万", hidden when saleStatus is -1. Portrait is required to show; hiding uses
        // INVISIBLE.
        if ("img_chezhan".equals(styleTag) || "img_tujie".equals(styleTag) || "IMAGE_WALL_PAGER".equals(styleTag)
                || "img_guanfang".equals(styleTag)) {
            if (!StringUtils.isEmpty(referPrice) && !StringUtils.isEqual("2", saleStatusText)) {
                if (!isLandscape) {
                    mAskPrice.setVisibility(View.VISIBLE);
                }
                if (!isLandscape) {
                    mZhiDaoJia.setVisibility(View.VISIBLE);
                }
                if (!isLandscape) {
                    mDealerPrice.setVisibility(View.VISIBLE);
                }
                if (!isLandscape) {
                    mDealerPrice.setText(referPrice);
                }
            } else {
                mAskPrice.setVisibility(View.INVISIBLE);
                mDealerPrice.setVisibility(View.INVISIBLE);
                mZhiDaoJia.setVisibility(View.INVISIBLE);
            }
            // Only the non-shooting branch refreshes the loan button, because its rule depends on
            // referPrice and saleStatusText.
            updateLoanButton();
        } else {
            if (!StringUtils.isEmpty(carPrice) && -1 != saleStatus) {
                if (!isLandscape) {
                    mAskPrice.setVisibility(View.VISIBLE);
                }
                if (!isLandscape) {
                    mZhiDaoJia.setVisibility(View.VISIBLE);
                }
                if (!isLandscape) {
                    mDealerPrice.setVisibility(View.VISIBLE);
                }
                if (!isLandscape) {
                    mDealerPrice.setText(carPrice + "万");
                }
            } else {
                mAskPrice.setVisibility(View.INVISIBLE);
                mDealerPrice.setVisibility(View.INVISIBLE);
                mZhiDaoJia.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarModelCityChangeEvent event) {
        // A city change reloads the city-dependent loan info, but only while the presenter reports
        // the page as resumed.
        if (((CarBigImagePresenter) mPresenter).isResumed()) {
            ((CarBigImagePresenter) mPresenter).loadIntelligentLoan(PHOTO_HAS_NEW_TAG, modelId, ServerConfig.getCityId());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Landscape hides every overlay. Portrait restores them only if the user had not hidden
        // them; otherwise only the price and loan views are recomputed, and they may reappear
        // alone.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            hideAllViews();
        } else {
            isLandscape = false;
            if (isUiVisible) {
                showAllViews();
            } else {
                updateLoanButton();
                updatePriceVisibility();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.carmodel_share_icon) {
            EventTracker.trackEvent("fenxiang", modelId, "car_model");
            // A new tap cancels the previous share-info request. The SHARE_INFO_TAG response opens
            // the dialog.
            if (shareDisposable != null && !shareDisposable.isDisposed()) {
                shareDisposable.dispose();
            }
            shareDisposable = ((CarBigImagePresenter) mPresenter).loadShareInfo(SHARE_INFO_TAG, modelId, styleId, ((CarBigImagePresenter) mPresenter).toImageTypeCode(styleTag)
                    , photoId, innerColorId, colorId);
            ((CarBigImagePresenter) mPresenter).addDisposable(shareDisposable);
        } else if (id == R.id.carmodel_ask_price) {
            // This local styleId shadows the field. It takes the current image's style, and 0, or
            // no image, is sent as an empty string.
            int styleId = currentImage == null ? 0 : currentImage.getStyleId();
            if (currentImage != null && StringUtils.isEmpty(currentImage.getDealerId() + "")) {
                ToastUtils.show("未获取到经销商Id");
            } else {
                EventTracker.trackClick("xundijia", modelId);
                startActivity(PriceAskRouter.createPriceAskIntentWithSource(this, StringUtils2.safeString(modelId), styleId == 0 ? "" : styleId
                        + "", "xundijia", "tupianxiangqingye", "",
                        0));
            }
        } else if (id == R.id.back_icon) {
            finish();
        } else if (id == R.id.carmodel_style_name_title) {
            HashMap<String, String> params = new HashMap<>();
            params.put(ParamKeys3.STYLE_ID, styleId);
            // Request code 22 opens the style picker; onActivityResult reads the chosen style from
            // its result.
            startActivityForResult(CarImageCarStylePickActivity.createIntent(this, modelId, params), 22);
            EventTracker.track("chekuanqiehuan", modelId, "car_model");
        } else if (id == R.id.carmodel_iv_look_big) {
            // The button is disabled before the fragment starts loading the original, so repeated
            // taps do nothing.
            mIvLookBig.setImageResource(R.drawable.carmodel_icon_look_big_unselected);
            mIvLookBig.setClickable(false);
            getCurrentFragment().loadOriginalImage();
        } else if (id == R.id.carmodel_iv_sale_close) {
            // The panel stays closed until the next consultant timer tick clears this flag.
            saleConsultClosed = true;
            mFlSaleConsult.setVisibility(View.GONE);
            new EventTracker.EventBuilder()
                    .type(Eventor.Type.CLICK)
                    .action("guanbi")
                    .element("touxiang")
                    .build().send();
        } else if (id == R.id.carmodel_iv_download) {//下载
            getCurrentFragment().saveImage();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private BigImageBrowseBaseFragment getCurrentFragment() {
        // An index outside fragments gives a fresh fragment that is not attached, so the calls in
        // onClick do not throw.
        try {
            return fragments.get(mViewPager.getCurrentItem());
        } catch (Exception e) {
            return new BigImageBrowseBaseFragment();
        }
    }

    private void requestShareGraph() {
        // Does nothing until an image has been reported. Non-shooting tabs send "0" for the style
        // and color ids because those photos belong to no particular style.
        if (currentImage != null) {
            String photoUrl = currentImage.getPhotoUrl();
            String photoId = currentImage.getPhotoId();
            String imageType = ((CarBigImagePresenter) mPresenter).toImageTypeCode(styleTag);
            if (isShipaiStyle()) {
                ((CarBigImagePresenter) mPresenter).loadShareGraph(SHARE_GRAPH_TAG, innerColorId, colorId, modelId, styleId, photoUrl, photoId, imageType);
            } else {
                //不是拍摄照片，styleid为0
                ((CarBigImagePresenter) mPresenter).loadShareGraph(SHARE_GRAPH_TAG, "0", "0", modelId, "0", photoUrl, photoId, imageType);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the same fade as on entry in onCreate.
        overridePendingTransition(R.anim.carmodel_anim_alpha_in, R.anim.carmodel_anim_alpha_out);
    }

    private String getCurrentGroupName() {
        // Maps a tag to the group name the server uses, for example "img_tujie" gives "图解". A null
        // or unknown tag gives "", which matches no group, so renderPhotoGroups keeps the previous
        // selectedTabIndex.
        String name = "";
        switch (currentGroupTag == null ? "" : currentGroupTag) {
            case "img_shipaiwaiguan":
                name = "外观";
                break;
            case "img_tujie":
                name = "图解";
                break;
            case "img_shipaiqianpai":
                name = "前排";
                break;
            case "img_shipaihoupai":
                name = "后排";
                break;
            case "img_chezhan":
                name = "车展";
                break;
            case "img_guanfang":
                name = "官方";
                break;
            case "IMAGE_WALL_PAGER":
                name = "壁纸";
                break;
            default:
                break;
        }
        return name;
    }

    private String groupNameToTag(String groupName) {
        // The inverse of getCurrentGroupName. An unknown group name gives "", which isShipaiStyle
        // and the other tag checks treat as a non-shooting tab.
        String tag = "";
        switch (groupName) {
            case "外观":
                tag = "img_shipaiwaiguan";
                break;
            case "图解":
                tag = "img_tujie";
                break;
            case "前排":
                tag = "img_shipaiqianpai";
                break;
            case "后排":
                tag = "img_shipaihoupai";
                break;
            case "车展":
                tag = "img_chezhan";
                break;
            case "官方":
                tag = "img_guanfang";
                break;
            case "壁纸":
                tag = "IMAGE_WALL_PAGER";
                break;
            default:
                break;
        }

        return tag;
    }

    private void renderPhotoGroups(final CarPhotoGroupBean photoGroupBean, String currentGroupName) {
        // A null or empty response leaves the current tabs in place. Otherwise the tabs and
        // fragments are rebuilt from scratch, each fragment being created with the current ids and
        // its own group tag.
        if (null == photoGroupBean) {
            return;
        }
        if (photoGroupBean.getGroups() == null || photoGroupBean.getGroups().isEmpty()) {
            return;
        }
        groups = photoGroupBean.getGroups();
        if (null == groups) {
            return;
        }
        groupNames = new String[groups.size()];
        groupTags = new String[groups.size()];
        fragments.clear();
        mViewPager.removeAllViews();
        for (int i = 0, size = groups.size(); i < size; i++) {
            CarPhotoGroupBean.Group group = groups.get(i);
            // A null group is skipped, which leaves null slots in groupNames and groupTags and
            // adds no fragment for it.
            if (null == group) {
                continue;
            }
            groupNames[i] = group.getGroupName();
            groupTags[i] = groupNameToTag(group.getGroupName());
            if (currentGroupName.equalsIgnoreCase(groups.get(i).getGroupName())) {
                selectedTabIndex = i;
            }
            fragments.add(BigImageBrowseBaseFragment.newInstance(modelId, photoId, styleId, colorId, innerColorId
                    , groupTags[i]));
        }
        // The color row and the share icon depend on the tab just chosen, so they are updated
        // before the indicator is wired up.
        updateColorContainer();
        updateShareIconVisibility();
        bptabindicator.setViewPager(mViewPager);
        bptabindicator.setTabs(groupNames);
        bptabindicator.setOnTabSelectedListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getFragments().clear();
        // The adapter is created once and then reused with the new list.
        if (fragmentPagerAdapter == null) {
            fragmentPagerAdapter = new BigImageFragmentViewPagerAdapter(fragmentManager);
        }
        fragmentPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(fragmentPagerAdapter);
        fragmentPagerAdapter.notifyDataSetChanged();
        // Setting the limit to the page count keeps every group page alive, so switching tabs does
        // not rebuild fragments.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The selection is set last, once the adapter holds the pages.
        bptabindicator.setSelection(selectedTabIndex);
    }

    private void updateShareIconVisibility() {
        // A null groupTags or an out-of-range index is caught and leaves the icon unchanged.
        try {
            //壁纸的时候不显示分享
            int visibility = "IMAGE_WALL_PAGER".equalsIgnoreCase(groupTags[selectedTabIndex]) ? View.INVISIBLE : View.VISIBLE;
            mShareIcon.setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectFragment(int position) {
        // Only the chosen page is told it is shown. Every fragment receives the current ids and
        // the chosen tab's tag, not its own tag, along with needRefresh.
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                fragments.get(i).onHiddenChanged(false);
            } else {
                fragments.get(i).onHiddenChanged(true);
            }
            fragments.get(i).updateParams(needRefresh, modelId, photoId, styleId, colorId, innerColorId, groupTags[position]);
        }
    }

    private void updateColorContainer() {
        // The color row shows only on shooting tabs while the overlays are visible, and it is
        // always hidden in landscape. Any exception, such as a missing tag array, hides it.
        try {
            if ("img_shipaiwaiguan".equalsIgnoreCase(groupTags[selectedTabIndex]) || "img_shipaiqianpai"
                    .equalsIgnoreCase(groupTags[selectedTabIndex])
                    || "img_shipaihoupai".equalsIgnoreCase(groupTags[selectedTabIndex])) {
                if (isUiVisible) {
                    mLlColorContainer.setVisibility(View.VISIBLE);
                }
            } else {
                mLlColorContainer.setVisibility(View.GONE);
            }
            if (isLandscape) {
                mLlColorContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mLlColorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected(int position) {
        // The index is stored before the guards, which return early on missing tags, an
        // out-of-range position or a missing fragment.
        selectedTabIndex = position;
        hideEmptyView();
        if (groupTags == null || groupTags.length == 0) {
            return;
        }
        if (selectedTabIndex < 0 || selectedTabIndex >= groupTags.length) {
            return;
        }
        if (fragments.size() <= position) {
            return;
        }
        styleTag = groupTags[position];
        mTvStyleName.setVisibility(isShipaiStyle() ? View.VISIBLE : View.INVISIBLE);
        selectFragment(position);
        try {
            trackCategoryClick(styleTag);
            // The consultant panel shows only on a shooting tab when one was loaded and the user
            // has not closed it.
            if (isShipaiStyle() && !saleConsultClosed) {
                if (saleConsultShown) {
                    mFlSaleConsult.setVisibility(View.VISIBLE);
                } else {
                    mFlSaleConsult.setVisibility(View.GONE);
                }
            } else {
                mFlSaleConsult.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateShareIconVisibility();
    }

    private void trackCategoryClick(String tag) {
        // Each group tag has its own tracking event; an unknown tag sends nothing.
        if (StringUtils.isEqual("img_shipaiwaiguan", tag)) {
            EventTracker.track("waiguanfenlei", modelId, "car_model");
        } else if (StringUtils.isEqual("img_shipaiqianpai", tag)) {
            EventTracker.track("qianpaifenlei", modelId, "car_model");
        } else if (StringUtils.isEqual("img_shipaihoupai", tag)) {
            EventTracker.track("houpaifenlei", modelId, "car_model");
        } else if (StringUtils.isEqual("img_tujie", tag)) {
            EventTracker.track("tujiefenlei", modelId, "car_model");
        } else if (StringUtils.isEqual("img_guanfang", tag)) {
            EventTracker.track("guanfangfenlei", modelId, "car_model");
        } else if (StringUtils.isEqual("img_chezhan", tag)) {
            EventTracker.track("chezhanfenlei", modelId, "car_model");
        } else if (StringUtils.isEqual("IMAGE_WALL_PAGER", tag)) {
            EventTracker.track("bizhi", modelId, "car_model");
        }
    }

    private void hideAllViews() {
        // Top-bar views use INVISIBLE so that their layout space stays, while the bottom views use
        // GONE. The price and loan views are hidden only in landscape, so a tap-to-hide in
        // portrait leaves them on screen.
        bptabindicator.setVisibility(View.INVISIBLE);
        mShareIcon.setVisibility(View.INVISIBLE);
        mBackIcon.setVisibility(View.INVISIBLE);
        vTop.setVisibility(View.INVISIBLE);
        mLlColorContainer.setVisibility(View.INVISIBLE);
        mTvStyleName.setVisibility(View.INVISIBLE);
        mHsSerialsContainer.setVisibility(View.INVISIBLE);
        vBottom.setVisibility(View.GONE);
        mIvLookBig.setVisibility(View.GONE);
        mIvDownload.setVisibility(View.GONE);
        mFlSaleConsult.setVisibility(View.GONE);
        getInterceptAdView().setVisibility(View.GONE);
        if (isLandscape) {
            mAskPrice.setVisibility(View.GONE);
            mZhiDaoJia.setVisibility(View.GONE);
            mDealerPrice.setVisibility(View.GONE);
            mTvDaiKuan.setVisibility(View.GONE);
        }
    }

    private void showAllViews() {
        if (isLandscape) {
            return;
        }
        // Both operands are booleans, so the non-short-circuit & gives the same result as &&.
        if (saleConsultShown & !saleConsultClosed) {
            mFlSaleConsult.setVisibility(View.VISIBLE);
        }
        bptabindicator.setVisibility(View.VISIBLE);
        boolean isWallPaper = "IMAGE_WALL_PAGER".equals(styleTag);
        if (!isWallPaper) {
            mShareIcon.setVisibility(View.VISIBLE);
        }
        mIvDownload.setVisibility(View.VISIBLE);
        mHsSerialsContainer.setVisibility(View.VISIBLE);
        mBackIcon.setVisibility(View.VISIBLE);
        vTop.setVisibility(View.VISIBLE);
        vBottom.setVisibility(View.VISIBLE);
        // The color row and style title need a real styleId on a shooting tab.
        if (!StringUtils.isEmpty(styleId) && !"0".equalsIgnoreCase(styleId) && !isLandscape && isShipaiStyle()) {
            mLlColorContainer.setVisibility(View.VISIBLE);
            mTvStyleName.setVisibility(View.VISIBLE);
        }
        if (interceptAd != null && (!StringUtils.isEmpty(interceptAd.getTitle()) ||
                !StringUtils.isEmpty(interceptAd.getContent()))) {
            getInterceptAdView().setVisibility(View.VISIBLE);
        }
        // Re-applies the current image, which restores the original-image button, the price line
        // and the loan button, and may start the consultant timer once.
        setCurrentImage(currentImage);
    }

    @Override
    public void onPhotoClick(int clickIndex) {
        // Taps are ignored in landscape, where the overlays stay hidden.
        if (isLandscape) {
            return;
        }
        if (isUiVisible) {
            isUiVisible = false;
            hideAllViews();
        } else {
            isUiVisible = true;
            showAllViews();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result map holds the chosen style under STYLE_ID. Choosing the same style does
        // nothing. An empty style resets everything to the whole-series view.
        if (resultCode == RESULT_OK) {
            Map<String, String> map = (Map<String, String>) data.getSerializableExtra("extra_data");
            if (map != null) {
                String styleId = map.get(ParamKeys3.STYLE_ID);
                if (!StringUtils.isEmpty(styleId)) {
                    if (!styleId.equalsIgnoreCase(this.styleId)) {
                        //需要弹窗
                        if (isShipaiStyle()) {
                            startSaleConsultTimer();
                        }
                        this.styleId = styleId;
                        // "0" means all styles: the title is hidden, while photoId, colorId and
                        // groupId are kept. A specific style resets the photo and colors, and
                        // clearing groupId makes onStyleChanged start on the exterior tab.
                        if ("0".equalsIgnoreCase(styleId)) {
                            carName = "";
                            // 如果是全部车系，页面不显示车款名称
                            mTvStyleName.setVisibility(View.INVISIBLE);
                        } else {
                            colorId = "0";
                            photoId = "0";
                            innerColorId = "0";
                            carName = map.get("styleName");
                            this.groupId = "";
                        }
                        onStyleChanged();
                    }
                } else {
                    colorId = "0";
                    innerColorId = "0";
                    this.styleId = "0";
                    carName = "";
                    this.groupId = "";
                    onStyleChanged();
                }
            }
        }
    }

    @Override
    public void onPhotoLongClick() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // These lifecycle overrides only wrap the super calls in the same instrumentation calls
        // used in onCreate and onResume.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
