/*
 * Runs the "my cars" tab: a pull-to-refresh screen whose ViewPager holds one card per saved car
 * plus an add-car card, with page dots, city weather, a plate-limit row, a notice line, discounts
 * and a service grid. onActivityCreated reads the city from preferences, wires the views,
 * registers on EventBus and creates a MyCarsPresenter, whose results come back through the
 * MyCarsContract.View methods such as showCarFragments and showWeather. Add, edit and delete car
 * events change the shared fragments list in place, notify the pager adapter, redraw the dots and
 * ask the presenter to reload. The fragments list, pagerAdapter, cityId and presenter are shared
 * by all these paths, so presenter must exist before any refresh or event handler runs.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.ChatEvent;
import com.drarono.autoeasy.event.CityEvent;
import com.drarono.autoeasy.event.LoginStateEvent;
import com.drarono.autoeasy.event.MessageEvent;
import com.drarono.autoeasy.event.UseCarEvent;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.model.BannerSelectCarModel;
import com.drarono.autoeasy.model.MyCarWeather;
import com.drarono.autoeasy.model.UseCarServiceMessageModel;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.usecar.adapter.CarFragmentPagerAdapter;
import com.drarono.autoeasy.module.usecar.fragment.MyCarsAddCarV90Fragment;
import com.drarono.autoeasy.module.usecar.fragment.MyCarsCarInfoAndServiceFragment;
import com.drarono.autoeasy.module.user.UserMessageFragmentActivity;
import com.drarono.autoeasy.module.user.contract.MyCarsContract;
import com.drarono.autoeasy.module.user.adapter.MyCarDiscountAdapter;
import com.drarono.autoeasy.module.user.adapter.MyCarServiceAdapter;
import com.drarono.autoeasy.module.user.datasource.MyCarsRepository;
import com.drarono.autoeasy.module.user.presenter.MyCarsPresenter;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.autoeasy.tool.BadgeUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.widget.Choose2BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the refresh listener, as the owner-id listener that car cards call to start deletion,
 * and as the view the presenter pushes data into; clicks on the bound views arrive through
 * onClick.
 */
public class MyCarsFragment extends BaseFragment implements OnRefreshListener, MyCarsCarInfoAndServiceFragment.OwnerIdListener, MyCarsContract.View {

    /**
     * Cap on pages in the car pager: once the list reaches this many pages, no add-car card is
     * kept. It also sets the pager's offscreen limit.
     */
    public static final int MAX_CAR_COUNT = 10;
    @BindView(R.id.mContainerSmart)
    YCRefreshLayout mContainerSmart;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mMsgView)
    View mMsgView;

    @BindView(R.id.mCheYouMessage)
    TextView mCheYouMessage;
    @BindView(R.id.mCheYouMessageCount)
    TextView mCheYouMessageCount;
    //定位
    @BindView(R.id.mTxtLocation)
    TextView mTxtLocation;
    //天气
    @BindView(R.id.mLayoutWeather)
    View mLayoutWeather;
    @BindView(R.id.mImgWeatherLogo)
    ImageView mImgWeatherLogo;
    @BindView(R.id.mTxtWeatherForWashCar)
    TextView mTxtWeatherForWashCar;
    @BindView(R.id.mLayoutIndicator)
    LinearLayout mLayoutIndicator;
    @BindView(R.id.mLayoutLimitContent)
    View mLayoutLimitContent;
    @BindView(R.id.mTxtLimitContent)
    TextView mTxtLimitContent;
    @BindView(R.id.mTxtNumber1)
    TextView mTxtNumber1;
    @BindView(R.id.mTxtNumber2)
    TextView mTxtNumber2;
    @BindView(R.id.mTxtLimitTitle)
    TextView mTxtLimitTitle;
    @BindView(R.id.mTxtNotifications)
    TextView mTxtNotifications;
    @BindView(R.id.mLayoutMembership)
    LinearLayout mLayoutMembership;
    //专属优惠
    @BindView(R.id.mLayoutDiscount)
    LinearLayout mLayoutDiscount;
    @BindView(R.id.mTvMoreDiscount)
    TextView mTvMoreDiscount;
    @BindView(R.id.mDiscountRecyclerView)
    RecyclerView mDiscountRecyclerView;
    //用车服务
    @BindView(R.id.mLayoutUseCarService)
    LinearLayout mLayoutUseCarService;
    @BindView(R.id.mTxtUseCarServiceTitle)
    TextView mTxtUseCarServiceTitle;
    @BindView(R.id.mServiceRecyclerView)
    RecyclerView mServiceRecyclerView;


    private CarFragmentPagerAdapter pagerAdapter;
    /**
     * Backing list shared with pagerAdapter; addCar, updateCar and removeCar change it directly
     * and then call notifyDataSetChanged, so it must stay the same instance the adapter was built
     * with. showCarFragments replaces both the list and the adapter.
     */
    private ArrayList<Fragment> fragments;
    private MyCarsPresenter presenter;

    /**
     * Current city, seeded from preferences in initCity and replaced by CityChangeEvent; every
     * weather and service load passes it to the presenter.
     */
    private String cityId;
    private String cityName;
    AlertDialog mDialog;
    private MyCarDiscountAdapter discountAdapter;
    private MyCarServiceAdapter serviceAdapter;
    /**
     * Page opened by a service item whose url carries source=9; set through setCarUrl, and while
     * it is still empty such a tap only records the analytics event.
     */
    public String carUrl;

    @Override
    public void setPresenter(BasePresenter presenter) {
        // bindPresenter ignores its argument; the presenter actually used is the one built in
        // onActivityCreated.
        bindPresenter((MyCarsContract.Presenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are used from onActivityCreated on, once this view exists.
        return bindView(R.layout.yc_my_cars_fragment, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: initCity must run before showCityName, and the presenter must be
        // created before autoRefresh, because onRefresh and the event handlers call presenter
        // directly.
        initCity();
        initViews();
        showCityName();
        EventBus.getDefault().register(this);
        presenter = new MyCarsPresenter(this, new MyCarsRepository());
        presenter.start();
        // Starts the first load through the refresh layout instead of calling the presenter, so
        // the spinner shows and onRefresh issues the full set of loads.
        mContainerSmart.autoRefresh();
    }

    private void initCity() {
        // Saved city id and name, with fixed fallbacks when nothing is stored yet; both are read
        // only here, and later changes arrive through CityChangeEvent.
        cityId = PreferenceUtil.getString("cityid", "201");
        cityName = PreferenceUtil.getString("cityname", "北京");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide switching does not call onResume, so the unread count and the exposure
        // event are refreshed here when the tab becomes visible again.
        if (!hidden) {
            requestUserMessage();
            AnalyticsTracker.trackExposure(ResourceUtils.toMap("page", "mycar_tab",
                    "name", "我的车曝光",
                    "unid", "277"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onHiddenChanged this covers both first display and returning to the
        // screen.
        requestUserMessage();
        AnalyticsTracker.trackExposure(ResourceUtils.toMap("page", "mycar_tab",
                "name", "我的车曝光",
                "unid", "277"));
    }


    private void requestUserMessage() {
        // Skips the network call when logged out; showMessageCount hides the badge in that state.
        if (LoginUtils.isLogin()) {
            UserController.getUserMessage(mActivity, new MessageCountCallback());
        }
    }

    @Override
    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onActivityCreated, so no event handler reaches these
        // views after they are destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Binds this fragment as the refresh listener, so a pull calls onRefresh.
        RefreshLayoutBinder.bind(mContainerSmart, this, null);
        mLayoutWeather.setOnClickListener(this);
        mLayoutMembership.setOnClickListener(this);
        mMsgView.setOnClickListener(this);
        // The limit is one above the page cap, so every car card stays alive and swiping never
        // destroys and rebuilds one.
        mViewPager.setOffscreenPageLimit(MAX_CAR_COUNT + 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dots follow the selected page; showIndicator alone always marks the first
                // dot.
                updateIndicatorSelection(position);
                AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                        "name", "车卡片滑动",
                        "unid", "301"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showCityName() {
        mTxtLocation.setText(cityName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mMsgView:
                // Opens the message list only for a logged-in user; otherwise the login screen is
                // shown instead.
                if (LoginUtils.isLogin()) {
                    UserMessageFragmentActivity.start(mActivity);
                } else {
                    LoginActivity.builder().build().start(mActivity);
                }
                break;
            case R.id.mLayoutMembership:
                // The route carries the login interceptor, so the membership page is gated on
                // login; the url and animation are fixed.
                Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity")
                        .with("url", "https://gw.example/web-app/app/member.html?level=1")
                        .with("from_right", true)
                        .addInterceptors("login_interceptor")
                        .anim(R.anim.slide_in_right, R.anim.fade_exit_long)
                        .go(getContext());
                AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                        "name", "黄金会员",
                        "unid", "353"));
                break;
            case R.id.mLayoutWeather:
                // Tapping the weather row opens the province picker to change city.
                ProvinceActivity.open(mActivity);
                AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                        "name", "切换城市",
                        "unid", "350"));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to its activity.
        return isAdded();
    }

    public void bindPresenter(MyCarsContract.Presenter presenter) {
    }

    @Override
    public void showLoading() {
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.user_loading_online_data));
    }

    @Override
    public void hideLoading() {
        // Also ends the pull-to-refresh animation, so any load that finishes through hideLoading
        // stops the spinner as well.
        mContainerSmart.finishRefresh();
        EasyProgressDialog.dismiss(mActivity);
    }

    /**
     * 卡片
     */
    @Override
    public void showCarFragments(final List<CheckViolationInfo> carInfos) {
        // The rebuild touches the pager and the child fragment manager, so it is posted to the UI
        // thread whatever thread the presenter calls from.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebuilds the list from scratch: one card per car in the given order, then an
                // add-car card if room remains. For 3 cars the pages are car, car, car, add; for
                // 10 cars there is no add card.
                fragments = new ArrayList<>();
                if (!CollectionUtils.isEmpty(carInfos)) {
                    int size = carInfos.size();
                    for (int i = 0; i < size; i++) {
                        CheckViolationInfo info = carInfos.get(i);
                        MyCarsCarInfoAndServiceFragment fragment = MyCarsCarInfoAndServiceFragment.newInstance(info);
                        fragment.setOwnerIdListener(MyCarsFragment.this);
                        fragments.add(fragment);
                    }

                    if (size < MAX_CAR_COUNT) {
                        MyCarsAddCarV90Fragment fragment = MyCarsAddCarV90Fragment.newInstance();
                        fragments.add(fragment);
                    }
                } else {
                    // No cars: a single card built without car info becomes the only page.
                    MyCarsCarInfoAndServiceFragment fragment = MyCarsCarInfoAndServiceFragment.newInstance();
                    fragments.add(fragment);
                }

                // A new adapter bound to the new list; later add, edit and delete calls reuse this
                // adapter and this list.
                pagerAdapter = new CarFragmentPagerAdapter(getChildFragmentManager(), fragments);
                mViewPager.setAdapter(pagerAdapter);
                mViewPager.setCurrentItem(0);

                // With one page no dots are shown, and old dots are cleared.
                if (fragments.size() > 1) {
                    showIndicator(fragments.size());
                    updateIndicatorSelection(0);
                } else {
                    mLayoutIndicator.removeAllViews();
                }
            }
        });
    }

    /**
     * 添加车辆
     */
    public void addCar(CheckViolationInfo carInfo) {
        // index is where the new card goes; it stays 0 when no status-3 car exists, so the new car
        // then becomes the first page.
        int index = 0;
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        //移除处于添加模式的车辆卡片
        if (fragments.size() >= 1) {
            // Drops the first card in add-car mode so the new car takes its place; at most one
            // such card is removed per call.
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof MyCarsCarInfoAndServiceFragment) {
                    MyCarsCarInfoAndServiceFragment carFragment = (MyCarsCarInfoAndServiceFragment) fragment;
                    if (carFragment.addCarMode) {
                        fragments.remove(i);
                        break;
                    }
                }
            }
        }

        MyCarsCarInfoAndServiceFragment fragment = MyCarsCarInfoAndServiceFragment.newInstance(carInfo);
        fragment.setOwnerIdListener(this);
        int size = fragments.size();
        //插入到最后一个状态为 3 的车辆之后
        for (int i = 0; i < size; i++) {
            Fragment fmg = fragments.get(i);
            if (fmg instanceof MyCarsCarInfoAndServiceFragment) {
                MyCarsCarInfoAndServiceFragment carFragment = (MyCarsCarInfoAndServiceFragment) fmg;
                if (carFragment.carInfo != null
                        && carFragment.carInfo.getStatus() == 3) {
                    index = i + 1;
                }
            }
        }
        fragments.add(index, fragment);
        // Size 1 here means the new car is the only page, for example after the add-mode card was
        // removed, so an add-car card is appended after it.
        if (fragments.size() == 1) {
            MyCarsAddCarV90Fragment addCarFragment = MyCarsAddCarV90Fragment.newInstance();
            fragments.add(fragments.size(), addCarFragment);
        }
        // Over the cap, the add-car card is removed, searching from the end. Example: 9 cars plus
        // the add card make 10 pages; adding one gives 11, and dropping the add card leaves 10
        // cars.
        if (fragments.size() > MAX_CAR_COUNT) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment smg = fragments.get(i);
                if (smg instanceof MyCarsAddCarV90Fragment) {
                    fragments.remove(i);
                    break;
                }
            }
        }

        // When no showCarFragments has run yet there is no adapter, so one is created on this same
        // list.
        if (pagerAdapter == null) {
            pagerAdapter = new CarFragmentPagerAdapter(getChildFragmentManager(), fragments);
            mViewPager.setAdapter(pagerAdapter);
        }
        // notifyDataSetChanged has to come before setCurrentItem, because ViewPager checks that
        // its adapter count matches what it was last told.
        pagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(index);

        if (fragments.size() > 1) {
            showIndicator(fragments.size());
            updateIndicatorSelection(index);
        }
        // After the local edit the presenter is asked to reload the car list.
        presenter.reloadCars();
    }

    /**
     * 编辑车辆 更新
     */
    public void updateCar(CheckViolationInfo carInfo) {
        // Nothing to update before the pager has been built at least once.
        if (fragments == null || pagerAdapter == null || mViewPager == null) {
            return;
        }
        int length = fragments.size();
        for (int i = 0; i < length; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof MyCarsCarInfoAndServiceFragment) {
                MyCarsCarInfoAndServiceFragment carFragment = (MyCarsCarInfoAndServiceFragment) fragment;
                if (carFragment.carInfo != null) {
                    // Matches by owner id and swaps in a fresh card at the same position so the
                    // page keeps its place; only the first match is replaced.
                    if (carFragment.carInfo.getOwner_id() == carInfo.getOwner_id()) {
                        fragments.remove(i);
                        carFragment = MyCarsCarInfoAndServiceFragment.newInstance(carInfo);
                        carFragment.setOwnerIdListener(this);
                        fragments.add(i, carFragment);
                        pagerAdapter.notifyDataSetChanged();
                        mViewPager.setCurrentItem(i);
                        if (fragments.size() > 1) {
                            showIndicator(fragments.size());
                            updateIndicatorSelection(i);
                        }
                        break;
                    }
                }
            }
        }
        presenter.reloadCars();
    }

    /**
     * 删除车辆
     */
    public void removeCar(CheckViolationInfo carInfo) {
        // Nothing to remove before the pager has been built at least once.
        if (fragments == null || pagerAdapter == null || mViewPager == null) {
            return;
        }
        int i = 0;
        int index = -1;
        int length = fragments.size();
        // Finds the card with the same owner id; when none matches, index stays -1 and the list is
        // left alone, though the reload below still runs.
        for (i = 0; i < length; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof MyCarsCarInfoAndServiceFragment) {
                MyCarsCarInfoAndServiceFragment carFragment = (MyCarsCarInfoAndServiceFragment) fragment;
                if (carFragment.carInfo != null) {
                    if (carFragment.carInfo.getOwner_id() == carInfo.getOwner_id()) {
                        index = i;
                        break;
                    }
                }
            }
        }

        if (index > -1) {
            fragments.remove(index);

            // One page or none left: if it is the add-car card, it is swapped for the default card
            // without car info, so the pager never shows an add card alone. If more pages remain
            // and the last is already the add card, nothing is added.
            if (fragments.size() <= 1) {
                int size = fragments.size();
                for (i = 0; i < size; i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof MyCarsAddCarV90Fragment) {
                        fragments.remove(i);
                        MyCarsCarInfoAndServiceFragment defaultFragment = MyCarsCarInfoAndServiceFragment.newInstance();
                        fragments.add(defaultFragment);
                        break;
                    }
                }
            } else if (fragments.get(fragments.size() - 1) instanceof MyCarsAddCarV90Fragment) {
                //ignore
            } else if (fragments.size() < MAX_CAR_COUNT) {
                // No add card and room again, so one is appended. Example: 10 cars with no add
                // card, delete one, 9 cars remain and the add card returns as page 10.
                MyCarsAddCarV90Fragment addCarFragment = MyCarsAddCarV90Fragment.newInstance();
                fragments.add(fragments.size(), addCarFragment);
            }

            pagerAdapter.notifyDataSetChanged();
            // Selects the page before the removed one, or the first page when the first was
            // removed. Example: removing page 3 selects page 2.
            if (index == 0) {
                if (fragments.size() > 0) {
                    mViewPager.setCurrentItem(index);
                }
            } else {
                if (fragments.size() > index - 1) {
                    mViewPager.setCurrentItem(index - 1);
                }
            }

            if (fragments.size() > 1) {
                showIndicator(fragments.size());
                if (index == 0) {
                    updateIndicatorSelection(index);
                } else {
                    updateIndicatorSelection(index - 1);
                }
            } else {
                mLayoutIndicator.removeAllViews();
            }
        }
        presenter.reloadCars();
    }

    /**
     * 收到驾驶证事件后重新加载天气
     */
    public void onEventMainThread(UseCarEvent.DriveLicenseEvent event) {
        if (event != null) {
            presenter.loadWeather(cityId);
        }
    }

    /**
     * 添加车辆
     */
    public void onEventMainThread(UseCarEvent.AddCarEvent event) {
        // Events without car info are ignored, here and in the edit and delete handlers below.
        if (event != null && event.carInfo != null) {
            addCar(event.carInfo);
        }
    }

    /**
     * 编辑车辆
     */
    public void onEventMainThread(UseCarEvent.EditCarEvent event) {
        if (event != null && event.carInfo != null) {
            updateCar(event.carInfo);
        }
    }

    /**
     * 删除车辆
     */
    public void onEventMainThread(UseCarEvent.DeleteCarEvent event) {
        if (event != null && event.carInfo != null) {
            removeCar(event.carInfo);
        }
    }

    /**
     * Builds count dots, the first 15dp wide and enabled and the rest 4dp, spaced 5dp apart; the
     * selector drawable draws the enabled and disabled looks. Callers follow with
     * updateIndicatorSelection to mark the real page.
     */
    @Override
    public void showIndicator(int count) {
        // Returns early while the bound layout is absent.
        if (mLayoutIndicator == null) {
            return;
        }
        mLayoutIndicator.removeAllViews();
        LinearLayout.LayoutParams layoutParams;
        for (int i = 0; i < count; i++) {
            ImageView logo = new ImageView(getContext());
            layoutParams = new LinearLayout.LayoutParams(ResourceUtils.dp2px(i == 0 ? 15.0F : 4.0F), ResourceUtils.dp2px(4.0F));
            layoutParams.leftMargin = i == 0 ? 0 : ResourceUtils.dp2px(5.0F);
            logo.setLayoutParams(layoutParams);
            logo.setEnabled(i == 0);
            logo.setBackgroundResource(R.drawable.night_selector_mycars_indicator);
            mLayoutIndicator.addView(logo);
        }
    }

    @Override
    public void showServiceMessage(final UseCarServiceMessageModel model) {
        // An empty title leaves the earlier notice text and click handler in place.
        if (model != null && !StringUtils.isEmpty(model.title)) {
            mTxtNotifications.setText(model.title);
            mTxtNotifications.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A notice without a route does nothing on tap and records no event.
                    if (!StringUtils.isEmpty(model.urlschema)) {
                        Router2.build(model.urlschema).go(mSelf);
                        AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                                "name", "通知",
                                "unid", "302"));
                    }
                }
            });
        }
    }


    @Override
    public void showWeather(MyCarWeather weather) {
        // Each part is optional: a missing condition or live index keeps the earlier icon or
        // advice, while a missing limit prompt hides the limit row.
        if (weather != null) {
            if (weather.condition != null) {
                showWeatherIcon(weather.condition.conditionId);
            }

            if (weather.limit != null && !StringUtils.isEmpty(weather.limit.prompt)) {
                showLimitNumbers(weather.limit.prompt);
                mLayoutLimitContent.setVisibility(View.VISIBLE);
            } else {
                mLayoutLimitContent.setVisibility(View.GONE);
            }

            if (weather.liveIndex != null) {
                showWashCarAdvice(weather.liveIndex.level);
            }
        }
    }


    public void showWeatherIcon(String code) {
        // Maps the condition code to a name through the presenter's table; an unknown code or a
        // name outside these four keeps the current icon.
        String conditionName = presenter.getWeatherIcons().get(code);
        if (StringUtils.isEqual(conditionName, "晴")) {
            mImgWeatherLogo.setImageResource(R.drawable.yc_weather_sun_ico);
        } else if (StringUtils.isEqual(conditionName, "阴")) {
            mImgWeatherLogo.setImageResource(R.drawable.yc_weather_shadow_ico);
        } else if (StringUtils.isEqual(conditionName, "雨")) {
            mImgWeatherLogo.setImageResource(R.drawable.yc_weather_rain_ico);
        } else if (StringUtils.isEqual(conditionName, "雪")) {
            mImgWeatherLogo.setImageResource(R.drawable.yc_weather_snow_ico);
        }
    }

    public void showWashCarAdvice(String advice) {
        // A parse failure, including null, leaves temp at 0, which counts as suitable. Example:
        // "3" gives suitable, "7" gives not suitable.
        int temp = 0;
        try {
            temp = Integer.parseInt(advice);
        } catch (Exception ignored) {

        }

        if (temp <= 6) {
            mTxtWeatherForWashCar.setText("适宜洗车");
        } else {
            mTxtWeatherForWashCar.setText("不适宜洗车");
        }
    }


    public void showLimitNumbers(String code) {
        // A prompt found in the presenter's table is shown as text; otherwise its first two
        // characters are read as digits. Example: "37" shows 3 and 7 with the title; "x5" shows
        // only the 5, with the title still hidden.
        Map<String, String> map = presenter.getLimitNumbers();
        if (map.get(code) != null) {
            String temp = map.get(code);
            mTxtLimitContent.setText(temp);
            mTxtLimitContent.setVisibility(View.VISIBLE);
            mTxtLimitTitle.setVisibility(View.GONE);
            mTxtNumber1.setVisibility(View.GONE);
            mTxtNumber2.setVisibility(View.GONE);
        } else {
            // Everything is hidden first so that only the digits found below become visible.
            mTxtLimitContent.setVisibility(View.GONE);
            mTxtLimitTitle.setVisibility(View.GONE);
            mTxtNumber1.setVisibility(View.GONE);
            mTxtNumber2.setVisibility(View.GONE);
            char[] array = code.toCharArray();

            if (array.length > 0 && Character.isDigit(array[0])) {
                mTxtNumber1.setText(array[0] + "");
                mTxtNumber1.setVisibility(View.VISIBLE);
                mTxtLimitTitle.setVisibility(View.VISIBLE);
            }
            if (array.length > 1 && Character.isDigit(array[1])) {
                mTxtNumber2.setText(array[1] + "");
                mTxtNumber2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 专属优惠
     */
    @Override
    public void showDiscounts(final BannerSelectCarModel model) {
        // A null model leaves the section unchanged; otherwise each call installs a new adapter
        // and new click handlers.
        if (model != null) {
            discountAdapter = new MyCarDiscountAdapter();
            mDiscountRecyclerView.setNestedScrollingEnabled(false);
            mDiscountRecyclerView.setAdapter(discountAdapter);
            mDiscountRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            discountAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ConditionDismissListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BannerSelectCarModel.Item item = discountAdapter.getItem(position);
                    // A null item is ignored; otherwise its route opens and the tap is recorded
                    // with the item title.
                    if (item != null) {
                        Router2.build(item.urlschema).go(mSelf);
                        AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                                "name", "专属优惠-" + item.title,
                                "unid", "303"));
                    }
                }
            });
            discountAdapter.setItems(model.tagslist);

            mTvMoreDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "more" link opens a fixed campaign route.
                    Router2.build("a_user_campaign").go(mSelf);
                    AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                            "name", "更多专属优惠",
                            "unid", "304"));
                }
            });
        }
    }

    @Override
    public void showServices(final BannerSelectCarModel model) {
        // The service title and grid are set up only when there are items.
        if (model != null && !CollectionUtils.isEmpty(model.tagslist)) {
            mTxtUseCarServiceTitle.setVisibility(View.VISIBLE);
            serviceAdapter = new MyCarServiceAdapter();
            mServiceRecyclerView.setNestedScrollingEnabled(false);
            mServiceRecyclerView.setAdapter(serviceAdapter);
            // Services are laid out in a four-column grid.
            mServiceRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
            serviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ConditionDismissListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BannerSelectCarModel.Item item = serviceAdapter.getItem(position);
                    if (item != null) {
                        Uri uri = Uri.parse(item.urlschema);
                        // source=9 marks items that open carUrl instead of their own route; if
                        // carUrl is still empty, such a tap only records the event. Any other
                        // source, including none, routes to the item's own url.
                        String source = uri.getQueryParameter("source");
                        if (!StringUtils.isEqual(source, "9")) {
                            Router2.build(item.urlschema).go(mSelf);
                        } else {
                            if (!StringUtils.isEmpty(carUrl)) {
                                Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity")
                                        .with("url", carUrl).with("from_right", true)
                                        .addInterceptors("login_interceptor")
                                        .anim(R.anim.slide_in_right, R.anim.fade_exit_long)
                                        .go(getContext());
                            }
                        }
                        AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                                "name", item.title,
                                "unid", "284"));
                        // The driving-licence item records a second event with its own id on top
                        // of the generic one.
                        if (StringUtils.isEqual(item.title, "驾驶证")) {
                            AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                                    "name", "驾驶证",
                                    "unid", "291"));
                        }
                    }
                }
            });
            serviceAdapter.setItems(model.tagslist);
        }
    }

    /**
     * Widens the selected dot to 15dp and narrows the others to 4dp, toggling enabled so the
     * selector drawable changes. An index outside the dot range, such as -1, narrows every dot.
     */
    public void updateIndicatorSelection(int index) {
        int count = mLayoutIndicator.getChildCount();
        LinearLayout.LayoutParams layoutParams;
        for (int i = 0; i < count; i++) {
            View view = mLayoutIndicator.getChildAt(i);
            layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = ResourceUtils.dp2px(i == index ? 15.0F : 4.0F);
            view.setLayoutParams(layoutParams);
            view.setEnabled(i == index);
        }
    }

    public void onEventMainThread(CityEvent.CityChangeEvent event) {
        // The same city again does nothing; a new city updates the label and reloads weather and
        // services, but not the car list.
        if (!StringUtils.isEqual(cityId, event.mCityId)) {
            cityId = event.mCityId;
            cityName = event.mCityName;
            mTxtLocation.setText(cityName);
            presenter.loadWeather(cityId);
            presenter.loadServices(cityId);
            LogUtil.debug("mylog", "mCityId " + cityId + " mCityName " + cityName);
        }
    }

    /**
     * 登录事件 state 为 1 时刷新页面
     */
    public void onEventMainThread(UserEvent.LoginEvent event) {
        // Only state 1 triggers a refresh; other login states are ignored.
        if (event != null && event.state == 1) {
            mContainerSmart.autoRefresh();
        }
    }

    /**
     * 登出后刷新页面
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (event != null) {
            if (event.getState() == LoginStateEvent.State.LOGOUT) {
                mContainerSmart.autoRefresh();
            }
        }
    }

    /**
     * onEvent runs on the posting thread, so the view update is posted to the fragment's handler;
     * showMessageCount does not read the -1.
     */
    public void onEvent(UserEvent.UnReadMessageNumEvent event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showMessageCount(-1);
            }
        });
    }

    public void onEvent(MessageEvent.MessageCountEvent event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showMessageCount(-1);
            }
        });
    }

    public void onEvent(MessageEvent.MessageCountUpdateEvent event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showMessageCount(-1);
            }
        });
    }

    /**
     * 车型库选车后保存车辆
     */
    public void onEventMainThread(ChatEvent.ChatSelectCar event) {
        // Only selections with a from value of 4 are handled here; others are ignored.
        if (event != null && event.getmFrom() == 4) {
            CarSummary car = event.getmCarSummary();
            if (car != null) {
                LogUtil.debug("mylog", "选车结果: " + car.getCar_Name());
                // Copies the selected serial id onto the summary before conversion so the saved
                // car carries it.
                car.setmSerierId(event.getmSerialId());
                CheckViolationInfo info = MyCarsRepository.toViolationInfo(car, null);
                // The converted car is saved through the presenter, keyed by its own car id.
                presenter.saveCar(info, info.getCarId());
            }
        }
    }


    @Override
    public void showMessageCount(int count) {
        // The count argument is not read: logged-out users see no badge, and logged-in users get
        // the badge that BadgeUtils shows.
        if (!LoginUtils.isLogin()) {
            mCheYouMessage.setVisibility(View.GONE);//隐藏车友消息小红点
            mCheYouMessageCount.setVisibility(View.GONE);
        } else {
            BadgeUtils.showBadge(mCheYouMessage, mCheYouMessageCount);
        }
    }

    /**
     * Called by a car card with its owner id; opens the two-step delete flow.
     */
    @Override
    public void onOwnerIdClicked(int ownerId) {
        LogUtil.debug("mylog", "onArrowClick: " + ownerId);
        showDeleteDialog(ownerId);
        AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                "name", "下拉删除按钮",
                "unid", "279"));
    }

    /**
     * 删除
     */
    private void showDeleteDialog(final int ownerId) {
        AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                "name", "删除车辆",
                "unid", "280"));
        // First step: an action sheet whose first button, code 1, leads to the confirm dialog; any
        // other code just closes it.
        final Choose2BtnDialogForCheyouDetail dialog = new Choose2BtnDialogForCheyouDetail(mActivity);
        dialog.setFristBtnTxt("删除车辆");
        dialog.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener() {
            @Override
            public void onChooseOnClick(int code) {
                if (1 == code) {
                    ResourceUtils.dismissDialog(mActivity, dialog);
                    showDeleteConfirm(ownerId);
                    AnalyticsTracker.trackEvent(ResourceUtils.toMap("page", "mycar_tab",
                            "name", "确定删除车辆",
                            "unid", "281"));
                } else {
                    ResourceUtils.dismissDialog(mActivity, dialog);
                }
            }
        });
        ResourceUtils.showDialog(mActivity, dialog);
    }

    /**
     * Second step: on OK, the car is looked up in the local database by owner id and the result is
     * passed to presenter.deleteCar as it is.
     */
    public void showDeleteConfirm(final int ownerId) {

        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.user_tips)
                .setMessage(R.string.user_delete_confirm)
                .setPositiveButton(R.string.user_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ResourceUtils.dismissDialog(mActivity, mDialog);
                        CheckViolationInfo info = CarDbManager.getInstance().queryByOwnerId(ownerId);
                        presenter.deleteCar(info);
                    }
                }).setNegativeButton(R.string.user_btn_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ResourceUtils.dismissDialog(mActivity, mDialog);
                    }
                }).create();
        ResourceUtils.showDialog(mDialog);
    }

    /**
     * Each pull, and each autoRefresh, reloads the cars, the weather and services for the current
     * city, and the user status; hideLoading then ends the spinner.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refreshAll();
        presenter.loadWeather(cityId);
        presenter.loadServices(cityId);
        presenter.loadUserStatus();
    }


    /*
     * 用户消息
     */
    private class MessageCountCallback extends NetErrorCallback {
        /**
         * Callback for the unread-message request; onFailed does nothing, so the badge keeps its
         * last state.
         */
        @Override
        public void onSuccess(Object obj) {
            // The result is cast unchecked to a string map, and BadgeUtils turns it into a count.
            updateMessageCount((Map<String, String>) obj);
        }

        public void updateMessageCount(Map<String, String> map) {
            if (map != null) {
                int count = BadgeUtils.getUnreadCount(map);
                showMessageCount(count);
            }
        }

        @Override
        public void onFailed(Throwable t) {
        }
    }
}
