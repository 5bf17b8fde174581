/*
 * Shows a car series' dealers as two child list fragments, recommend and nearby, stacked in one
 * container and switched by a two-tab TabLayout. onRefresh binds the views and the map button,
 * attaches both children, then builds the tabs; selecting a tab shows one child and hides the
 * other. Each child reports a boolean through its flag listener, which swaps the buy scroll view
 * and map button against the area scroll view. selectedTabIndex, written when a tab is unselected,
 * lets a refused switch to the nearby tab fall back to the tab just left.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.AdPlacementMapper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.ConfigUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.activity.CarDealerDetailActivity;
import com.ralvadex.carmodel.widget.TabStyler;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarmodelIntroduceBuyFragment extends CarModelIntroduceBaseFragment implements TabLayout.OnTabSelectedListener {
    private final static String TAG = "CarmodelIntroduceBuyFra";

    private CarBuyDealerListFragment recommendFragment;
    private CarBuyDealerListFragment nearbyFragment;
    private String serialId;
    private NestedScrollView introduceBuyScrollView;
    private NestedScrollView areaScrollView;
    private View mapView;
    //tab
    private TabLayout tabLayout;
    private FrameLayout frameContainer;
    /**
     * Order matters: onTabSelected maps position 0 to recommendFragment and position 1 to
     * nearbyFragment.
     */
    private String[] tabTitles = {"推荐", "距离最近"};
    /**
     * Mirrors the last setUserVisibleHint value; tab events are tracked only while it is true, so
     * selections made while the page is hidden are not logged.
     */
    private boolean userVisible2;
    /**
     * Position of the most recently unselected tab. TabLayout dispatches onTabUnselected for the
     * old tab before onTabSelected for the new one, so inside onTabSelected this still holds the
     * tab being left.
     */
    private int selectedTabIndex;

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    /**
     * "cityId" is stored as ServerConfig.getCityId(), the same value the children receive.
     */
    public static CarmodelIntroduceBuyFragment newInstance(String serialId) {
        CarmodelIntroduceBuyFragment newsFragment = new CarmodelIntroduceBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putString("cityId", ServerConfig.getCityId());
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_introduce_buy;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Reads serialId from the arguments, "" if absent; the map click, the children and
        // tracking all use this value.
        serialId = getArgument("serialId");
        tabLayout = (TabLayout) contentView.findViewById(R.id.carmodel_dealer_parent_tablayout);
        frameContainer = (FrameLayout) contentView.findViewById(R.id.carmodel_dealer_parent_fl_container);
        introduceBuyScrollView = contentView.findViewById(R.id.carmodel_dealer_parent_introduce_buy_ns);
        areaScrollView = contentView.findViewById(R.id.carmodel_dealer_parent_area_tv_parent);
        mapView = contentView.findViewById(R.id.carmodel_dealer_parent_iv_map);
        mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventTracker.trackEvent("ditu",serialId);
                // The city is read from ServerConfig at click time rather than from the cityId
                // argument, so a city change after creation is picked up.
                startActivity(CarDealerDetailActivity.buildIntent(activity,1,ServerConfig.getCityId(),serialId,0,serialId,2));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Children are attached before the tabs are built, because adding the first tab fires
        // onTabSelected, which shows and hides both children.
        setupChildFragments();
        setupTabs();
    }

    /**
     * flag true shows the buy scroll view and map button and hides the area scroll view; false
     * inverts all three.
     */
    private void updateVisibility(boolean flag){
        introduceBuyScrollView.setVisibility(flag ? View.VISIBLE : View.GONE);
        areaScrollView.setVisibility(flag ? View.GONE : View.VISIBLE);
        mapView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Can run on every onRefresh: existing children are reused and isAdded keeps each from being
     * added twice. Both share one container, so only the show and hide in onTabSelected decide
     * which one the user sees.
     */
    private void setupChildFragments() {
        if (null == recommendFragment) {
            recommendFragment = CarBuyDealerListFragment.newInstance(0, serialId, ServerConfig.getCityId());
        }
        if (null == nearbyFragment) {
            nearbyFragment = CarBuyDealerListFragment.newInstance(1, serialId, ServerConfig.getCityId());
        }
        if (!recommendFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.carmodel_dealer_parent_fl_container, recommendFragment).commit();
        }
        if (!nearbyFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.carmodel_dealer_parent_fl_container, nearbyFragment).commit();
        }

        if (null != recommendFragment) {
            // Both children drive the same visibility switch, so the layout follows whichever
            // child reported last.
            recommendFragment.setFlagListener( flag -> updateVisibility(flag));
        }
        if (null != nearbyFragment) {
            nearbyFragment.setFlagListener( flag -> updateVisibility(flag));
        }
    }


    public String getArgument(String key) {
        Bundle bundle = getArguments();
        // No arguments and a missing key both give "", never null.
        return bundle != null ? bundle.getString(key, "") : "";
    }

    private void setupTabs() {
        // Registered before any tab is added: TabLayout selects the first tab it receives, and
        // this listener then gets onTabSelected for position 0, which shows recommendFragment.
        tabLayout.addOnTabSelectedListener(this);
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.newTab();
                TabStyler.setTabText(tab, title);
                if (i == 0) {
                    TabStyler.applySelectedStyle(tab);
                    TabStyler.setTabSelected(tab, true);//设置选中tab样式
                } else {
                    TabStyler.applyUnselectedStyle(tab);//设置默认状态下的tab样式
                }
                tabLayout.addTab(tab);
            } else {
                ToastUtils.show("mTabLayout为null");
                return;
            }
        }
    }



    @Override
    public void onRequestSuccess(String apiCode, Object data) {

    }

    @Override
    public void onRequestFail(String apiCode, Throwable error) {

    }

    @Override
    public void onRequestStart(String apiCode) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int position = tab.getPosition();
        // Show and hide are separate commits on the child manager and run in the order queued.
        if (position == 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .show(recommendFragment)
                    .commit();
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(nearbyFragment)
                    .commit();
            recommendFragment.onUserVisible();
            if(userVisible2){
                EventTracker.trackEvent("tabtuijian", AdPlacementMapper.safeString(serialId));
            }
        } else if (position == 1) {
            //查看经销商
            if(userVisible2){
                // Logged before the location check, so a tap on this tab is counted even when the
                // switch is then refused.
                EventTracker.trackEvent("fujin", AdPlacementMapper.safeString(serialId));
            }
            // Without location the switch is refused: location is requested and the previous tab
            // reselected. Example: leaving tab 0 sets selectedTabIndex to 0, so tab 0 is selected
            // again, which re-enters this method with position 0.
            if(!ConfigUtils.isLocationEnabled()){
                ConfigUtils.requestLocation(activity);
                tabLayout.getTabAt(selectedTabIndex).select();
                return;
            }
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(recommendFragment)
                    .commit();
            getChildFragmentManager()
                    .beginTransaction()
                    .show(nearbyFragment)
                    .commit();
            nearbyFragment.onUserVisible();
        }
        //重新设置tab样式
        TabStyler.applySelectedStyle(tab);
    }

    @Override
    public void onTabSelected2(int flag) {
        // Only flag 1004 reloads; both children refetch with the city now in ServerConfig. Any
        // other value is ignored.
        if(flag == 1004){
            if(null != recommendFragment){
                recommendFragment.reloadData(ServerConfig.getCityId());
            }
            if(null != nearbyFragment){
                nearbyFragment.reloadData(ServerConfig.getCityId());
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        selectedTabIndex = tab.getPosition();
        //重置未选中tab样式
        TabStyler.applyUnselectedStyle(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible2 = isVisibleToUser;
    }
    @Override
    public void setSerialId(String serialId) {
        super.setSerialId(serialId);
        // Children hear onUserVisible only when the key equals this fragment's own key from
        // getSerialId; other keys leave them untouched.
        if("CarModel_Dealer".equals(serialId)){
            if(null != recommendFragment){
                recommendFragment.onUserVisible();
            }
            if(null != nearbyFragment){
                nearbyFragment.onUserVisible();
            }
        }
    }

    @Override
    public String getSerialId() {
        return "CarModel_Dealer";
    }

}
