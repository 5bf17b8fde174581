/*
 * Shows a car style detail screen: a header filled from one tagged data request, a row of three
 * tabs, and a pager of page fragments under a scrolling header. initViews reads carId, cityId and
 * tabIndex from the arguments, builds the tabs, then the pager, then calls refreshSelectedTab,
 * which asks the presenter to load data under allDataTag. The presenter answers through
 * onRequestStart, onRequestSuccess and onRequestFail, which drive the Loading view and, on
 * success, bind the header and city label. Selecting a tab moves the pager, and a page change
 * points the header pager's scroll container at the new page. Clicks on header items arrive
 * through itemClickListener, which the presenter receives when it is built; clicks on toolbar and
 * bottom buttons go through onClick.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CityCache;
import presenter.QaNavigator;
import presenter.CarStylePresenter2;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.BaseCarModelFragmentPagerAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarStyleHeaderBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.view.BaseWrapperFragment;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.carmodel.widget.TabStyler;
import com.ralvadex.carmodel.widget.dialog.AskSellerDialogActivity;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderScrollHelper;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderViewPager;
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型详情页
 */
@NBSInstrumented
public class CarStyleDetailFragment extends BaseWrapperFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener, Loading.LoadingListener {


    /**
     * Request code 11, passed with the city picker intent to the host activity's
     * startActivityForResult, so the platform returns that result to the activity rather than to
     * this fragment.
     */
    public static final int REQUEST_CITY_CODE = 0x0B;
    /**
     * Key handed to CityPickerIntents.buildIntent when the province label is tapped.
     */
    public static final String STYLE_PARAMS_KEY = "S_CAR_STYLE_PARAMS_KEY";
    @BindView(R.id.carmodel_container)
    ConstraintLayout mContainer;
    @BindView(R.id.carmodel_top_share_bg)
    View mCarmodelTopShareBg;
    @BindView(R.id.carmodel_top_container)
    LinearLayout mTopContainer;
    @BindView(R.id.carmodel_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.carmodel_top_share_container)
    RelativeLayout mTopShareContainer;
    @BindView(R.id.carmodel_header_viewpager)
    HeaderViewPager mHeaderViewPager;
    private float scrollOffset;
    private View headView;
    private String[] tabTitles;
    private List<BaseCarModelFragment> fragments;
    /**
     * Car and city ids are sent with every data load and to the screens opened from here;
     * onCityChanged replaces cityId before a reload.
     */
    public String carId;
    public String cityId;
    @BindView(R.id.carmodel_viewpager)
    CarModelNotDragViewPager mViewpager;
    private TextView provinceView;
    Unbinder unbinder;
    /**
     * Index of the tab to select first; it is read from the arguments before initTabs runs.
     */
    private int tabIndex;
    private Loading loadingView;
    @BindView(R.id.carmodel_loading_container)
    FrameLayout mLoadingContainer;

    /**
     * Position of the tab that most recently lost selection, written by onTabUnselected.
     */
    private int lastTabPosition;

    /**
     * As a final String with a constant initializer this is a constant variable, which lets it
     * serve as a case label in the request callbacks even though it is an instance field; those
     * callbacks ignore every other tag.
     */
    public final String allDataTag = "S_TAG_GET_ALL_DATA";

    /**
     * Passed to the presenter through newPresenter; the type code picks the action, and where a
     * branch needs a particular bean type it checks data with instanceof before casting.
     */
    ItemClickCallback itemClickListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int type, Object data, View view, int position) {
            switch (type) {
                // Opens the invoice price list with the serial and car names from the clicked
                // header bean plus this screen's carId; other data types do nothing.
                case 925:
                    if (data instanceof MultiTypeCarStyleHeaderBean) {
                        MultiTypeCarStyleHeaderBean typeBean = (MultiTypeCarStyleHeaderBean) data;
                        String carName = typeBean.getCarName();
                        String serialId = typeBean.getSerialId();
                        String serialName = typeBean.getSerialName();
                        Intent intent = InvoicePriceListActivity.newIntent(context, serialId, serialName, carId, carName);
                        startActivity(intent);
                    }
                    break;
                case 34:
                    if (data instanceof MultiTypeCarStyleHeaderBean.ImagesBean) {
                        // 图片
                        EventTracker.track("tupian");

                        // The serial id comes from the presenter's loaded header bean, not the
                        // clicked item, and must be non-empty numeric text; zero counts as
                        // missing, so "0" shows the toast while "123" opens the gallery at the
                        // clicked group id turned into text.
                        MultiTypeCarStyleHeaderBean bean = ((CarStylePresenter2) presenter).getHeaderBean();
                        if (bean != null && !TextUtils.isEmpty(bean.getSerialId()) && (Integer.valueOf(bean.getSerialId())) != 0) {
                            Intent intent = CarImageVideoVrActivity.createIntent(context, bean.getSerialId(), carId, "" + ((MultiTypeCarStyleHeaderBean.ImagesBean) data).getGroupId(),
                                    1);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("未获取到车型信息");
                        }
                    } else if (data instanceof MultiTypeCarStyleHeaderBean.VideoBean) {
                        // 视频
                        EventTracker.track("ship");
                        // The video id arrives as text and is parsed with Integer.valueOf before
                        // routing, so it must hold a number.
                        ModuleRouter.openVideoDetail(context, 0,
                                ((MultiTypeCarStyleHeaderBean.VideoBean) data).getType(),
                                1,
                                Integer.valueOf(((MultiTypeCarStyleHeaderBean.VideoBean) data).getVideoId()), 0, 1);
                    } else if (data instanceof MultiTypeCarStyleHeaderBean.VrInfoBean) {
                        EventTracker.track("vr");
                        // Here and elsewhere context is cast to Activity, so the fragment must be
                        // attached to an Activity.
                        WebViewLauncher.open((Activity) context, ((MultiTypeCarStyleHeaderBean.VrInfoBean) data).getPath());
                    }
                    break;

                case 32:
                    // 参数配置
                    MultiTypeCarStyleHeaderBean clickedBean = (MultiTypeCarStyleHeaderBean) data;
                    // As with images, the serial id and name come from the presenter's header
                    // bean; with no header bean loaded nothing happens, and an empty serial id
                    // shows a toast and returns from onItemClick.
                    MultiTypeCarStyleHeaderBean bean = ((CarStylePresenter2) presenter).getHeaderBean();
                    if (bean != null) {
                        String serialId = bean.getSerialId();
                        String serialName = bean.getSerialName();
                        if (TextUtils.isEmpty(serialId)) {
                            ToastUtils.show("SerialId为空");
                            return;
                        }
                        EventTracker.track("canshupeizhi");
                        Intent intent = CarModelSimpleParamActivity.createIntentWithAction(context, serialId, serialName, carId, 1);
                        startActivity(intent);
                    }
                    break;

                case 33:
                    // 贷款
                    EventTracker.track("daikuan");
                    // Builds the loan screen intent through a router method call and casts the
                    // result to Intent before starting it; the serial id parameter is sent empty,
                    // so only carId identifies the car.
                    Intent intent = (Intent) Router
                            .callMethod()
                            .setServicePath("ralvadex://draronoApp/clues.core")
                            .setMethodValue("openPriceLoanActivity3Param")
                            .addMethodParams("key_activity", context)
                            .addMethodParams("key_serialId", StringUtils2.nullToEmpty(""))
                            .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                            .execute();
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Both presenter factories delegate to newPresenter, so each call constructs a separate
     * CarStylePresenter2 instead of returning one shared instance.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    /**
     * The argument keys written here must match those read back in initViews.
     */
    public static CarStyleDetailFragment newInstance(String carId, String cityId, int tabIndex) {
        CarStyleDetailFragment fragment = new CarStyleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("carId", carId);
        bundle.putString("cityId", cityId);
        bundle.putInt("tabIndex", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_car_style_detail;
    }

    /**
     * The arguments must be read first because initTabs uses tabIndex, and the views must exist
     * before refreshSelectedTab reads the tab selection and the page list.
     */
    @Override
    protected void initViews() {
        carId = getStringArgument("carId");
        cityId = getStringArgument("cityId");

        tabIndex = getIntArgument("tabIndex");

        initViews2();

        refreshSelectedTab();
    }

    /**
     * Reloads the header data and tells the page at the selected tab that it is visible by calling
     * onHiddenChanged(false), the same signal onPageSelected sends on a page change.
     */
    private void refreshSelectedTab() {
        requestAllData();
        int selectedTabPosition = mTablayout.getSelectedTabPosition();
        BaseCarModelFragment carModelFragment = fragments.get(selectedTabPosition);
        carModelFragment.onHiddenChanged(false);
    }

    private void requestAllData() {
        ((CarStylePresenter2) presenter).loadData(allDataTag, carId, cityId);
    }

    /**
     * The three titles set how many tabs initTabs creates and how many times the loop in
     * initViewPager runs.
     */
    public CarStyleDetailFragment() {
        tabTitles = new String[]{"推荐", "降价最多", "距离最近"};
    }


    /**
     * Tabs are built before the pager so that initViewPager can open on the tab initTabs selected.
     */
    private void initViews2() {
        headView = rootView.findViewById(R.id.carmodel_style_head_view);

        initTabs();

        initViewPager();

        // The cast here and in onPageSelected requires each page fragment to implement
        // ScrollableViewProvider, so the header pager knows which page's scrolling to follow.
        mHeaderViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableViewProvider) fragments.get(mViewpager.getCurrentItem()));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Enter and exit hooks from the instrumentation library wrap the handler body, as
                // they do in onClick.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                mHeaderViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableViewProvider) fragments.get(position));
                fragments.get(position).onHiddenChanged(false);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The Loading view lives inside carmodel_loading_content and reports retry requests back
        // through reload via the listener set next.
        loadingView = Loading.create(context, (ViewGroup) rootView.findViewById(R.id.carmodel_loading_content));
        loadingView.setLoadingListener(this);
        rootView.findViewById(R.id.carmodel_back).setOnClickListener(this);
        rootView.findViewById(R.id.carmodel_share).setOnClickListener(this);
        provinceView = (TextView) rootView.findViewById(R.id.carmodel_province);
        provinceView.setOnClickListener(this);
        rootView.findViewById(R.id.carmodel_contact_seller).setOnClickListener(this);
        rootView.findViewById(R.id.carmodel_reduce_price_remind).setOnClickListener(this);
        rootView.findViewById(R.id.carmodel_ask_reserve_price).setOnClickListener(this);
        rootView.findViewById(R.id.carmodel_loading_back).setOnClickListener(this);
    }


    public CarStylePresenter2 newPresenter() {
        return new CarStylePresenter2(this, itemClickListener);
    }

    /**
     * Shows the loading overlay before the allDataTag request; each retry from reload passes
     * through here again and resets the status to START.
     */
    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            case allDataTag:
                mLoadingContainer.setVisibility(View.VISIBLE);
                loadingView.setStatus(Loading.Status.START);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        switch (tag) {
            case allDataTag:
                // The overlay is hidden before binding so the header shows; updateHeader runs
                // after bindHeaderData so the city label and scroll listener are set once the
                // header views are bound.
                loadingView.setStatus(Loading.Status.SUCCESS);
                mLoadingContainer.setVisibility(View.GONE);
                ((CarStylePresenter2) presenter).bindHeaderData(cityId, loadingView, object, headView, context);
                updateHeader();
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        switch (tag) {
            case allDataTag:
                // Leaves the overlay visible in the ERROR state; a retry from there lands in
                // reload, which requests the data again.
                loadingView.setStatus(Loading.Status.ERROR);
                break;
        }
    }

    private void initViewPager() {
        // Keeps up to five pages on each side of the current one alive, so pages within that
        // distance keep their state when tabs switch.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.setNoScroll(true);
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
        }

        BaseCarModelFragmentPagerAdapter adapter = new BaseCarModelFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        // Opens without animation on the tab chosen in initTabs.
        mViewpager.setCurrentItem(mTablayout.getSelectedTabPosition(), false);
    }

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            // The null check sits inside the loop and returns from initTabs, so when the TabLayout
            // is missing no tab is added, none is selected and no listener is registered.
            if (mTablayout == null) {
                ToastUtils.show("mTabLayout为null");
                return;
            }
            TabLayout.Tab tab = mTablayout.newTab();
            TabStyler.setTabText(tab, title);
            // tabIndex picks the selected styling here. addTab(tab) auto-selects the first tab
            // added; the tab at tabIndex is selected after the loop when it exists.
            if (i == tabIndex) {
                TabStyler.applySelected(tab);
            } else {
                TabStyler.applyUnselected(tab);
            }
            mTablayout.addTab(tab);
        }
        // Example with tabIndex 1: tab 1 gets the selected styling, tabs 0 and 2 the unselected
        // styling, addTab selects tab 0 and select then moves the selection to tab 1. With
        // tabIndex 3, getTabAt returns null and tab 0 stays selected.
        TabLayout.Tab initialTab = mTablayout.getTabAt(tabIndex);
        if (initialTab != null) {
            initialTab.select();
        }
        // The listener is added after the tabs, so the initial tab selection fires no
        // tracking event and no page change.
        mTablayout.addOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == 0) {
            EventTracker.track("tabtuijian");
        } else if (position == 1) {
            EventTracker.track("tabjiage");
        } else if (position == 2) {
            EventTracker.track("tabjuli");
        }
        TabStyler.applySelected(tab);
        mViewpager.setCurrentItem(position, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Records the tab losing selection before restyling it; onTabSelected restyles the newly
        // selected tab, so each selection change swaps the styling between the two tabs.
        lastTabPosition = tab.getPosition();
        TabStyler.applyUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onLoadingRetry() {
    }

    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.EMPTY) {
            ((Activity) context).finish();
        } else if (status == Loading.Status.ERROR) {
            requestAllData();
        }
    }

    /**
     * The new city id is stored before refreshSelectedTab because both the reload and the later
     * updateHeader read cityId.
     */
    public void onCityChanged(CommonCityBean cityBean) {
        cityId = cityBean.getCityId();
        for (int i = 0; i < fragments.size(); i++) {
            CarStyleItemListFragment fragment = (CarStyleItemListFragment) fragments.get(i);
        }
        refreshSelectedTab();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();

        // The toolbar back button and the loading overlay's back button both finish the host
        // activity.
        if (id == R.id.carmodel_back || id == R.id.carmodel_loading_back) {
            // 返回
            ((Activity) context).finish();
        } else if (id == R.id.carmodel_share) {
            // 分享
            if (presenter != null && ((CarStylePresenter2) presenter).getHeaderBean() != null && ((CarStylePresenter2) presenter).getHeaderBean().getShareData() != null) {
                // Sharing runs only once a header bean with share data has loaded; title, content
                // and link go through nullToEmpty, and the share is tagged with carId for
                // statistics.
                MultiTypeCarStyleHeaderBean.ShareDataBean shareData = ((CarStylePresenter2) presenter).getHeaderBean().getShareData();
                if (shareData != null) {
                    EventTracker.track("fenxiang");
                    QaNavigator
                            .dialogShare()
                            .title(StringUtils2.nullToEmpty(shareData.getShareH5Title()))
                            .content(StringUtils2.nullToEmpty(shareData.getShareH5Content()))
                            .link(StringUtils2.nullToEmpty(shareData.getShareH5Link()))
                            .staticsInfo(new StaticsInfo(carId, "car_style"))
                            .excute((Activity) context);

                }
            }
        } else if (id == R.id.carmodel_province) {
            // 切换城市
            EventTracker.track("chengshiqiehuan");
            ((Activity) context).startActivityForResult(CityPickerIntents.buildIntent(context, "", STYLE_PARAMS_KEY, 0), REQUEST_CITY_CODE);
        } else if (id == R.id.carmodel_contact_seller) {
            // 联系销售
            EventTracker.track("lianxixiaoshou");
            // Before the header loads there is no header bean, so the seller dialog gets an empty
            // serial id; carId and cityId are passed in every case.
            String serialId = ((CarStylePresenter2) presenter).getHeaderBean() != null ? ((CarStylePresenter2) presenter).getHeaderBean().getSerialId() : "";
            startActivity(AskSellerDialogActivity.buildIntentForCar((Activity) context,
                    carId, cityId, 2, serialId));
        } else if (id == R.id.carmodel_reduce_price_remind) {
            // 降价提醒
            EventTracker.track("jiangjiatixing");
        } else if (id == R.id.carmodel_ask_reserve_price) {
            // 询底价
            EventTracker.track("xundijia");
            // Unlike the province label, this path opens the picker through openCityPicker with
            // carId and fixed labels, without REQUEST_CITY_CODE.
            CityPickerIntents.openCityPicker(context,
                    "", carId, "xundijia", "chekuanye", "difu");
        } else if (id == R.id.carmodel_map_cover) {
            EventTracker.track("jiangxiaoshangzuobiao");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void updateHeader() {

        // The label keeps its old text when the cache has no entry for cityId or the entry is
        // incomplete.
        CommonCityBean city = CityCache.getInstance().getCityById(cityId);
        if (city != null && city.isInfoComplete()) {
            provinceView.setText(city.getShortName());
        }

        // Called after every successful load, so the listener is set again each time; whatever the
        // scroll height, it applies the same fixed values: a fully transparent share bar
        // background and white label text on a rounded background.
        mHeaderViewPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int scrollHeight, int headerOriginHeight) {
                mCarmodelTopShareBg.setAlpha(0.00f);
                provinceView.setTextColor(Color.WHITE);
                provinceView.setBackgroundResource(R.drawable.carmodel_shape_c_99222222_round_14);
            }
        });
    }
}
