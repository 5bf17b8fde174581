/*
 * Hosts the full-parameter screen: it builds one or two fragment pages in a ViewPager driven by
 * title-bar tabs, chooses that layout from its intent fields, and wires the title bar's right
 * button to the car-compare screen. A share request starts in onCreate, and its response adds a
 * share button. The selected page decides screen orientation through setOrientationForPage, while
 * onConfigurationChanged swaps between the normal and full-screen layouts. onDestroy saves the
 * page index to CacheManager under "simpleParam", and the next setup restores it. Search, the
 * guide overlay and compare results are routed to the complete-parameters fragment.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarCompareManager;
import presenter.CarModelSimpleParamPresenter;
import presenter.CollectionUtils;
import presenter.QaNavigator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.FragmentViewPagerAdapter;
import com.ralvadex.carmodel.bean.ShareBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.params.CompleteParamsFragemnt;
import com.ralvadex.carmodel.params.widget.ParamSearchView;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.fragment.CarModelSimpleParamFragment;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libshare.ShareManager;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 完整参配页（简版）
 */
@NBSInstrumented
@ActivityRouter(path = "xuanche.fullparam", desc = "完整参配页")
public class CarModelSimpleParamActivity extends BaseCarModelActivity {

    private static final String LOG_TAG = "CarModelSimpleParamActi";
    /**
     * Request tag passed to the presenter and matched in onRequestSuccess to recognize the
     * share-data response.
     */
    public static final String TAG_SHARE_CAR = "S_TAG_SHARE_CAR";
    public static final String TAG_GET_ENQUIRY = "S_TAG_GET_YICHEHUI_ENQUIRY";


    @BindView(R2.id.carmodel_view_search) ParamSearchView mSearchView;
    @BindView(R2.id.carmodel_viewpager) CarModelNotDragViewPager mViewpager;

    public final static String KEY_SERIAL_ID = "S_KEY_SERIALID";
    public final static String KEY_SERIES_NAME = "S_KEY_SERIESNAME";
    public final static String KEY_CAR_ID = "S_KEY_CARID";

    public final static String KEY_ACTION = "S_KEY_ACTION";
    public final static String KEY_SALE_STATE = "S_KEY_SALE_STATE";
    /**
     * These three keys are used both by createIntentFromIntroduce and by the injected fields
     * below, so the writer and the reader of these extras stay in step.
     */
    public final static String KEY_SERIAL_LEVEL = "S_KEY_SERIAL_LEVEL";
    public final static String KEY_IS_NEW_ENERGY = "S_KEY_IS_NEW_ENERGY";
    public final static String KEY_IS_FROM_INTRODUCE = "S_KEY_IS_FROM_INTRODUCE";

    /**
     * Filled from the intent extras by the companion ParamInjector class; the factory methods
     * below write the same literal keys.
     */
    @IntentParam(key = "serialId") String serialId;
    @IntentParam(key = "serialName") String serialName;
    @IntentParam(key = "carId") String carId;
    /**
     * Stays 0 when the intent carries no action extra, and is forwarded to the complete-parameters
     * fragment only on the non-introduce path.
     */
    @IntentParam(key = "action") int action;
    @IntentParam(key = "saleState") String saleState;
    @IntentParam(key = KEY_SERIAL_LEVEL) String serialLevel;// 车系级别
    @IntentParam(key = KEY_IS_NEW_ENERGY) int isNewEnergy;// 车系属性
    /**
     * Read in setupViewPager and hasOverviewTab; when false, the screen always has just the
     * complete-parameters tab.
     */
    @IntentParam(key = KEY_IS_FROM_INTRODUCE) boolean isFromIntroduce;

    public NBSTraceUnit traceUnit;
    /**
     * Created only when the overview tab is shown; otherwise it stays null.
     */
    private CarModelSimpleParamFragment simpleParamFragment;
    /**
     * Set on every branch of setupViewPager; receives search keywords, compare results and
     * popup-hiding calls.
     */
    private CompleteParamsFragemnt completeParamsFragment;
    /**
     * Latest guide overlay added by showGuide; it is null until showGuide runs, which is why
     * hideGuide checks it.
     */
    private View guideView;
    /**
     * True only when the overview tab exists; then page 0 is locked to portrait and page 1 may
     * rotate, otherwise rotation is free on every page.
     */
    private boolean portraitAllowed;// 是否需要按页切换屏幕方向
    /**
     * Index of the selected page, updated in onPageSelected, read by the delayed orientation
     * thread and saved in onDestroy.
     */
    private int currentPage = 0;
    private TabTitleStyle navigationBar;
    private TabTitleStyle completeParamsTab;// 完整参配tab
    /**
     * Layout params of the content's parent, captured in onCreate and restored when rotating back
     * to portrait; stays null if capturing failed.
     */
    private ViewGroup.LayoutParams originalLayoutParams;
    private ViewGroup paramContainer;
    /**
     * Set by the share response and read by the share button's click handler.
     */
    private ShareBean shareBean;

    /**
     * requestShareCar casts the base class's presenter to CarModelSimpleParamPresenter, so this
     * must return that type.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return buildPresenter();
    }

    /**
     * Puts only the id, name and sale state; action stays 0 and isFromIntroduce stays false, so
     * the screen opens on the complete-parameters-only path.
     */
    public static Intent createIntentWithSaleState(Context context, @Nullable String serialId,
                                         @Nullable String serialName, String sale ){
        Intent intent = new Intent(context, CarModelSimpleParamActivity.class);
        intent.putExtra("serialId",serialId);
        intent.putExtra("serialName",serialName);
        intent.putExtra("saleState",sale);
        return intent;
    }
    /**
     * 创建intent
     *
     * @param context    上下文对象
     * @param serialId   车系id
     * @param serialName 车系name
     */
    public static Intent createIntentWithCarId(Context context, @Nullable String serialId,
                                         @Nullable String serialName, @Nullable String carId ){
        Intent intent = new Intent(context, CarModelSimpleParamActivity.class);
        intent.putExtra("serialId",serialId);
        intent.putExtra("serialName",serialName);
        // carId reaches CompleteParamsFragemnt.newInstanceWithAction only in the non-introduce
        // branch of setupViewPager.
        intent.putExtra("carId", carId);
        return intent;
    }
    /**
     * 创建intent
     *
     * @param context    上下文对象
     * @param serialId   车系id
     * @param serialName 车系name
     */
    public static Intent createIntentWithAction(Context context, @Nullable String serialId,
                                         @Nullable String serialName, @Nullable String carId,
                                         int action ){
        Intent intent = new Intent(context, CarModelSimpleParamActivity.class);
        intent.putExtra("serialId",serialId);
        intent.putExtra("serialName",serialName);
        intent.putExtra("carId", carId);
        // Stored as an int extra; the injector also accepts a string form such as "2" and parses
        // it.
        intent.putExtra("action",action);
        return intent;
    }
    /**
     * 创建intent
     *
     * @param context    上下文对象
     * @param serialId   车系id
     * @param serialName 车系name
     */
    public static Intent createIntentWithSaleAndAction(Context context, @Nullable String serialId,
                                                @Nullable String serialName , @Nullable String carId, String saleState, int action){
        Intent intent = new Intent(context, CarModelSimpleParamActivity.class);
        intent.putExtra("serialId",serialId);
        intent.putExtra("serialName",serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("action",action);
        intent.putExtra("saleState",saleState);
        return intent;
    }

    /**
     * 从概述页进入完整参配
     */
    public static Intent createIntentFromIntroduce(Context context, @Nullable String serialId,
                                                   @Nullable String serialName, String saleState,
                                                   String serialLevel, int isNewEnergy){
        Intent intent = new Intent(context, CarModelSimpleParamActivity.class);
        intent.putExtra("serialId",serialId);
        intent.putExtra("serialName",serialName);
        intent.putExtra("saleState",saleState);
        intent.putExtra(KEY_SERIAL_LEVEL,serialLevel);
        intent.putExtra(KEY_IS_NEW_ENERGY,isNewEnergy);
        // The only factory here that sets this flag, and the flag is what allows hasOverviewTab to
        // return true.
        intent.putExtra(KEY_IS_FROM_INTRODUCE,true);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // NBS tracing brackets onCreate: it starts before super.onCreate and ends with
        // activityCreateEndIns at the end of the method.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Logger.log(LOG_TAG, "onCreate: time=" + System.currentTimeMillis());
        // Keeps the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.carmodel_activity_simple_param_layout);
        // setupViewPager uses mViewpager and the layout, so it must follow setContentView.
        setupViewPager();
        requestShareCar();
        try {
            // Saved so onConfigurationChanged can restore the original size after landscape. If
            // the view or its parent is missing, the screen is locked to portrait so that swap is
            // never needed.
            originalLayoutParams = ((ViewGroup) findViewById(R.id.carmodel_fl_viewgroup).getParent()).getLayoutParams();
        } catch (Exception e) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger.error(LOG_TAG, "横屏操作失败");
            e.printStackTrace();
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    public
    CarModelSimpleParamPresenter buildPresenter() {
        return new CarModelSimpleParamPresenter(this);
    }


    /**
     * 初始化ViewPage容器,适配器切换
     */
    private void setupViewPager() {
        // title bar 初始化
        // 设置参数对比按钮
        navigationBar = tabTitleStyle().defaultStyle().setLeftClickListener(this::onSearchCloseClick);

        // The left button closes the screen; pages are added in tab order, so fragments.get(i)
        // matches tab i.
        List<BaseCarModelFragment> fragments = new ArrayList<>();
        navigationBar.setRightIcon(getCompareIconRes()).setRightClickListener(this::onCompareClick);
        // Three layouts result. One is overview plus complete parameters, with per-page rotation.
        // The other two show complete parameters alone with free rotation: one for introduce
        // launches without an overview, one for all other launches.
        if(isFromIntroduce){
            // 概述与完整参数
            if(hasOverviewTab()){
                // Overview is page 0 and complete parameters is page 1, which is why
                // onPageSelected and updateCompareIcon treat position 1 as the compare page.
                completeParamsTab = navigationBar.setTabs(new String[]{"概述", "完整参配"});
                simpleParamFragment = CarModelSimpleParamFragment.newInstance(serialId, serialName);
                fragments.add(simpleParamFragment);
                completeParamsFragment =  CompleteParamsFragemnt.newInstance(serialId, serialName, saleState);
                fragments.add(completeParamsFragment);
                portraitAllowed = true;
            }else {// 仅完整参数
                completeParamsTab = navigationBar.setTabs(new String[]{"完整参配"});
                completeParamsTab.setCurrentTab(0);
                completeParamsFragment = CompleteParamsFragemnt.newInstance(serialId, serialName, saleState);
                fragments.add(completeParamsFragment);
                portraitAllowed = false;
            }
        }else {// 仅完整参数
            completeParamsTab = navigationBar.setTabs(new String[]{"完整参配"});
            completeParamsTab.setCurrentTab(0);
            // Sale state is normalized only on this path: an empty value becomes "7" and "1"
            // becomes "5". For example, "1" reaches the fragment as "5", while "3" passes
            // unchanged.
            if(StringUtils.isEmpty(saleState)){
                saleState = "7";
            }
            if("1".equals(saleState)){
                saleState = "5";
            }
            // Only this path forwards carId and action to the fragment.
            completeParamsFragment = CompleteParamsFragemnt.newInstanceWithAction(serialId, serialName, carId, saleState,action);
            fragments.add(completeParamsFragment);
            portraitAllowed = false;
        }

        // An offscreen limit of 3 exceeds the page count, so both pages stay created once built.
        mViewpager.setNoScroll(true);
        mViewpager.setOffscreenPageLimit(3);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // With an overview tab, page 1 is the compare page and the right button is hidden
                // elsewhere. Without one, the single page 0 is the complete-parameters page and
                // keeps the compare icon, refreshed here from the current compare list.
                if(position == 1){
                    navigationBar.setRightIcon(getCompareIconRes());
                }else {
                    if(hasOverviewTab()){
                        navigationBar.setRightVisibility(View.GONE);
                    }else {
                        navigationBar.setRightIcon(getCompareIconRes());
                    }
                }

                // Search is closed only on a real page change; reselecting the current page leaves
                // it open.
                if(currentPage != position){
                    mSearchView.hide();
                }
                currentPage = position;
                // currentPage is updated before setOrientationForPage so that any delayed thread
                // it starts compares against the new page.
                setOrientationForPage(currentPage);
                navigationBar.setCurrentTab(position);
                // Any popup of the complete-parameters fragment is closed on every selection,
                // including selection of the overview page.
                if (completeParamsFragment != null) {
                    completeParamsFragment.hidePupopWindow();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Initial state for the overview layout, where the restored page may be the overview,
        // whose right button is hidden.
        if (hasOverviewTab()) {
            navigationBar.setRightVisibility(View.GONE);
        }
        // Tab clicks are how pages change here: each selection moves the ViewPager, whose listener
        // then syncs the tab, the orientation and the icon.
        navigationBar.setOnTabSelectedListener((OnTabSelectedListener) position -> mViewpager.setCurrentItem(position, true));

        // 恢复上次选中的页面
        int page = CacheManager.getInstance().getInt("simpleParam", 0);
        // The saved index defaults to 0. onDestroy stores 1 whenever rotation is not per page, and
        // ViewPager clamps an index past the last page, so a single-tab screen still lands on page
        // 0.
        navigationBar.setCurrentTab(page);
        mViewpager.setCurrentItem(page, true);
        // Applies the orientation for the restored page right away instead of relying on the page
        // listener.
        setOrientationForPage(page);
    }

    //region 搜索 参数对比 点击事件
    final void onSearchCloseClick(View v) {
        // The left title-bar button hides search and then closes the screen.
        mSearchView.hide();
        finish();
    }

    final void onCompareClick(View view) {
        if (completeParamsFragment != null) {
            // The popup is closed before leaving; the fragment's firstParamId is passed along with
            // serialId to the compare screen.
            completeParamsFragment.hidePupopWindow();
            // onActivityResult forwards all results to completeParamsFragment.
            startActivityForResult(CarCompareActivity.buildIntentWithSerial(this, 0, this.serialId, completeParamsFragment.firstParamId), CompleteParamsFragemnt.REQUEST_CODE_COMPARE);
        }
    }
    //endregion

    @DrawableRes
    private int getCompareIconRes() {
        // Returns the red icon when the compare manager holds at least one car id, and the plain
        // icon when the list is empty.
        List<String> compareList = CarCompareManager.getInstance().listCarIds(false);
        if (CollectionUtils.isEmpty(compareList)) {
            return R.drawable.carmodel_icon_param_pk;
        }
        return R.drawable.carmodel_icon_param_pk_red;
    }


    public void setupSearch() {
        if(completeParamsFragment != null){
            // Loads the parameter name index into the search view; the click listener set below
            // replaces any earlier one on each call.
            mSearchView.setData(completeParamsFragment.getNameIndexMap());
        }

        // Each keyword click passes the keyword to updateSelectedColumn and records a click event.
        mSearchView.setmOnSearchClickLitener(keyword -> {
            if(completeParamsFragment != null){
                completeParamsFragment.updateSelectedColumn(keyword);
                EventTracker.trackClick("lianxiangci", serialId, "car_model");
            }
        });
        // The search-open click is tracked before the view is shown.
        EventTracker.trackClick("sousuo", serialId, "car_model");
        mSearchView.showSearch();
    }

    public void updateCompareIcon(boolean contains) {
        // Skips the update while the overview page is showing, since its right button is hidden.
        // For example, on page 0 with an overview tab nothing changes; on page 1 the icon turns
        // red when contains is true.
        if(mViewpager.getCurrentItem() != 1 && hasOverviewTab()){
            return;
        }
        if (contains) {
            navigationBar.setRightIcon(R.drawable.carmodel_icon_param_pk_red);
        } else {
            navigationBar.setRightIcon(R.drawable.carmodel_icon_param_pk);
        }
    }

    /**
     * True only when every check passes: launched from the overview, saleState parses to an odd
     * number, isNewEnergy is 0 and serialLevel is none of the listed codes. A null or non-numeric
     * saleState throws, and the catch returns false. Example: saleState "3", isNewEnergy 0 and
     * serialLevel "100" give true, while saleState "4" gives false.
     */
    private boolean hasOverviewTab() {
        try {
            if(!isFromIntroduce){
                return false;
            }
            int sale = Integer.parseInt(saleState);
            // A negative odd value gives -1 here, so it also returns false.
            if(sale % 2 != 1) {
                return false;
            }
            if (isNewEnergy != 0) {
                return false;
            }
            if("428".equals(serialLevel) || "481".equals(serialLevel)
                    || "486".equals(serialLevel) || "487".equals(serialLevel)
                    || "488".equals(serialLevel) || "483".equals(serialLevel)){
                return false;
            }
            return true;
        }catch (Exception e){
        }
        return false;
    }

    /**
     * 按当前页设置屏幕方向
     */
    private void setOrientationForPage(final int page) {
        if (portraitAllowed) {// 需要切换横屏竖屏
            if (page == 0) {
                // Page 0 locks portrait at once, with no delay.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // Only page 1 unlocks rotation, and only after a 500 ms sleep on a new thread. Any
                // other non-zero page leaves the orientation as it was. After the sleep, currentPage
                // must still be 1.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: if page 1 and then page 0 are selected within 500 ms, page 0
                        // locks portrait immediately, and this thread then sees currentPage 0 and
                        // does nothing.
                        SystemClock.sleep(500);
                        if (1 == page && currentPage == page) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                        }
                    }
                }).start();
            }
        } else {
            // Without the overview layout, the screen rotates freely on every page.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }

    }

    /**
     * Uses the presenter from createPresenter; the response comes back through onRequestSuccess
     * under TAG_SHARE_CAR.
     */
    private void requestShareCar() {
        ((CarModelSimpleParamPresenter) presenter).requestShareCar(TAG_SHARE_CAR, this, this.serialId);
    }

    @Override
    public void onRequestSuccess(String tag, Object entity) {
        switch (tag) {
            case TAG_SHARE_CAR:
                // Any other payload, including null, is ignored, so neither the share button nor
                // the timing record appears.
                if (!(entity instanceof ShareBean)) {
                    return;
                }
                // The UI-time statistic is recorded only for a usable share payload.
                startStatisticUiTime(ApiStatus.API_SUCCESS, this.serialId, "car_params");
                shareBean = (ShareBean) entity;
                // 页面右上角添加分享按钮
                if(completeParamsTab != null){
                    // The share icon goes on the right button of the tab bar returned by
                    // setTabTitles. This happens only after a ShareBean arrives.
                    completeParamsTab.setRightIcon(R.drawable.carmodel_common_share_icon)
                            .setRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    if(shareBean != null){
                                        QaNavigator.dialogShare().title(shareBean.getTitle())
                                                .content(shareBean.getContent()).link(shareBean.getH5Url())
                                                .imgUrl(shareBean.getWhiteCoverImg())
                                                .appletId(shareBean.getAppletId())
                                                .setLitePath(shareBean.getAppletUrl())
                                                .staticsInfo(new StaticsInfo(serialId, "car_params"))
                                                .setLiteApp(true)
                                                .excute(CarModelSimpleParamActivity.this);
                                    }
                                    // After the share dialog opens, the popup and the search view
                                    // are closed, as on page changes.
                                    if (completeParamsFragment != null) {
                                        completeParamsFragment.hidePupopWindow();
                                    }
                                    mSearchView.hide();
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failures and request starts are ignored, so a failed share request simply leaves the share
     * button absent.
     */
    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }


    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the page for the next launch: 1 when rotation is not per page, otherwise the last
        // selected page.
        if (!portraitAllowed) {
            CacheManager.getInstance().putInt("simpleParam", 1);
        } else {
            CacheManager.getInstance().putInt("simpleParam", currentPage);
        }
        CacheManager.getInstance().apply();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Portrait undoes the landscape changes: the status bar returns, the title bar is
            // shown and the saved layout params are restored.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);           //显示状态栏
                navigationBar.setBarShown(true);

                ((ViewGroup) findViewById(R.id.carmodel_fl_viewgroup).getParent()).setLayoutParams(originalLayoutParams);
            } else {
                //横屏
                ShareManager.getInstance().dismiss();
                // Landscape closes any share dialog, goes full screen, hides the title bar and
                // stretches the container's parent to fill the screen.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//强制隐藏状态栏
                navigationBar.setBarShown(false);

                ((ViewGroup) findViewById(R.id.carmodel_fl_viewgroup).getParent()).setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } catch (Exception e) {
            // Any failure, such as a missing container view, locks the screen back to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search view; only a second press leaves the screen.
        if (mSearchView != null && mSearchView.getVisibility() == View.VISIBLE) {
            mSearchView.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Search is hidden after super.onStop, so it is already closed when the user returns.
        mSearchView.hide();
    }

    /**
     * 添加引导
     */
    public void showGuide(float categoryTop, float lanTop) {
        // Each call inflates and adds a new overlay; guideView keeps only the latest one, which is
        // the one hideGuide hides.
        guideView = LayoutInflater.from(this).inflate(R.layout.carmodel_view_param_guid, null);
        // Writes false under this key before the overlay is shown, so the flag is cleared even if
        // the overlay is never tapped.
        CacheManager.getInstance(CarModelBundle.class).put("CAR_MODEL_CAR_PARAMS_FIRST_IN_10.40", false);
        CacheManager.getInstance(CarModelBundle.class).apply();
        // A zero position leaves both hints at their layout positions. Otherwise each top margin
        // is the given top minus the status bar height; for example, categoryTop 400 with a 60 px
        // status bar gives a 340 px margin.
        if (categoryTop != 0 && lanTop != 0) {

            View category = guideView.findViewById(R.id.carmodel_param_guid_category);
            ConstraintLayout.LayoutParams layoutParamsCategory = (ConstraintLayout.LayoutParams) category.getLayoutParams();
            layoutParamsCategory.topMargin = (int) categoryTop - DensityUtils2.getStatusBarHeight();
            category.setLayoutParams(layoutParamsCategory);

            View lan = guideView.findViewById(R.id.carmodel_param_guid_lan);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lan.getLayoutParams();
            layoutParams.topMargin = (int) lanTop - DensityUtils2.getStatusBarHeight();
            lan.setLayoutParams(layoutParams);
        }

        guideView.setVisibility(View.VISIBLE);

        guideView.setOnClickListener(this::onGuideClick);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Added over the whole window, above the activity content, at full width and height.
        getWindow().addContentView(guideView, layoutParams);
        View guideCloseView = guideView.findViewById(R.id.carmodel_param_guid_close);
        guideCloseView.setOnClickListener(this::onGuideCloseClick);
    }

    /**
     * Tapping anywhere on the overlay hides it, as does tapping the close view.
     */
    final void onGuideClick(View view) {
        Logger.log(LOG_TAG, "onClick: ");
        guideView.setVisibility(View.GONE);
    }

    final void onGuideCloseClick(View view) {
        guideView.setVisibility(View.GONE);
    }


    public void hideGuide() {
        if (guideView != null) {
            guideView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (completeParamsFragment != null) {
            completeParamsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are only reported to NBS and are then handled normally.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The remaining lifecycle overrides only wrap their super calls with NBS start and end
        // hooks.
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
}
