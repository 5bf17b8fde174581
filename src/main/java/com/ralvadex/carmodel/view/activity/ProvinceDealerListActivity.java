/*
 * Shows a car's dealers for one province as a row of sort tabs over a pager, with a header for the
 * city name, a reference price and an ask-price button. The five public fields hold launch values
 * under the same keys that createIntent writes. onCreate tags the page for Eventor, then initViews
 * builds the tab items and hands the same list to the pager adapter and the TabLayout. Tab and
 * page listeners keep the two in step: picking a tab moves the pager, and paging selects the
 * matching tab. The third tab is refused while location is off, falling back to the tab recorded
 * in lastTabIndex.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarStylePresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BaseCarModelAutoCollectActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.ConfigUtils;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.carmodel.widget.TabStyler;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderViewPager;
import com.ralvadex.carmodel.widget.introduce.IntroduceFragmentPagerAdapter;
import com.ralvadex.carmodel.widget.introduce.IntroduceTabBuilder;
import com.ralvadex.carmodel.widget.introduce.IntroduceTabItem;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省份经销商列表页
 */
public class ProvinceDealerListActivity extends BaseCarModelAutoCollectActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    @IntentParam(key = "carId")
    public String carId;
    @IntentParam(key = "serialId")
    public String serialId;
    @IntentParam(key = "capitalId")
    public String capitalId;
    @IntentParam(key = "capitalName")
    public String capitalName;
    @IntentParam(key = "downPrice")
    public String downPrice;

    private HeaderViewPager headerViewPager;
    private CarModelNotDragViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Set by onTabUnselected to the tab being left, so onTabSelected can return to it when the
     * distance tab is refused.
     */
    private int lastTabIndex = 0;
    public int defaultTabIndex = 0;  // 默认使用Fragment的序号，0：推荐  1：报价  2：距离

    /**
     * The same list backs the pager adapter and the tab titles, so it is refilled in place rather
     * than replaced.
     */
    private List<IntroduceTabItem> introduceItems = new ArrayList<>();
    IntroduceTabBuilder introduceConfig = new IntroduceTabBuilder();


    /**
     * Both presenter hooks delegate to providePresenter, which returns null, so this screen runs
     * without a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public Object getPresenter() {
        return providePresenter();
    }

    public static Intent createIntent(Context context, String carId, String serialId, String capitalId, String capitalName, String downPice) {
        Intent intent = new Intent(context, ProvinceDealerListActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("serialId", serialId);
        intent.putExtra("capitalId", capitalId);
        intent.putExtra("capitalName", capitalName);
        intent.putExtra("downPrice", downPice);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_province_dealer_list);

        // Uses carId, so the launch values must already be in the fields by this point.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("refid", carId);
        paramMap.put("reftype", "car_style");
        Eventor.setPageParams(paramMap);

        initViews();
    }

    private void initViews() {
        // Clearing first keeps a repeated initViews call from duplicating the tabs.
        getIntroduceItems().clear();
        getIntroduceItems().addAll(introduceConfig.buildSortTabs(carId, serialId, capitalId));
        // getTabLayout and getViewPager find their views lazily and register this activity as
        // listener, so they only work after setContentView.
        setupPager(defaultTabIndex, getTabLayout(), getViewPager(), getSupportFragmentManager());

        findViewById(R.id.carmodel_map_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPave = CarDealerDetailActivity.buildIntent(ProvinceDealerListActivity.this, 2, capitalId, carId, 0, serialId, 2);
                ProvinceDealerListActivity.this.startActivity(intentPave);
            }
        });
        findViewById(R.id.carmodel_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.carmodel_title_city)).setText(capitalName);
        TextView down_price = (TextView) findViewById(R.id.carmodel_down_price);
        // With no down price, both the reference-price label and the value are hidden rather than
        // shown empty.
        if (StringUtils.isEmpty(downPrice)) {
            findViewById(R.id.carmodel_tv_refer_price).setVisibility(View.GONE);
            down_price.setVisibility(View.GONE);
        } else {
            down_price.setText(downPrice);
        }

        TextView askPrice = (TextView) findViewById(R.id.carmodel_ask_price);
        askPrice.setText(PriceAskRouter.getBottomPriceText());
        askPrice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Logs the click before opening the city picker for the same serialId.
                new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setName("xundijia").setPosition("difu").setSerialId(serialId).setPageType("car_model").build().send();
                CityPickerIntents.openCityPicker(ProvinceDealerListActivity.this, serialId, "", "xundijia", "", "jiangjiabang");
            }
        });
    }

    public List<IntroduceTabItem> getIntroduceItems() {
        return introduceItems;
    }

    //region ==================      带HeaderViewPager相关代码     ==========================

    private void setupPager(int defaultIndex, TabLayout tabLayout, ViewPager viewPager, FragmentManager manager) {
        // With no items, the pager gets no adapter; onTabSelected checks for that before using it.
        if (getIntroduceItems().size() > 0) {
            final int showFragmentPosition = clampPosition(defaultIndex);
            introduceConfig.showTabFragment(showFragmentPosition, getIntroduceItems());

            viewPager.setAdapter(new IntroduceFragmentPagerAdapter(manager, getIntroduceItems()));
            List<String> titles = introduceConfig.collectTitles(getIntroduceItems());
            buildTabs(tabLayout, titles.toArray(new String[titles.size()]), showFragmentPosition);
        }
    }

    /**
     * Only the upper bound is checked: with 3 items, an index of 2 stays 2, while 5 falls back to
     * 0.
     */
    private int clampPosition(int showFragmentPosition) {
        int result = 0;
        if (showFragmentPosition < getIntroduceItems().size()) {
            result = showFragmentPosition;
        }
        return result;
    }

    //构建Tabs
    private void buildTabs(TabLayout mTabLayout, String[] titles, int selectedPosition) {
        // Tabs are added in title order, so tab i matches pager page i; only the tab at
        // selectedPosition gets the selected style.
        for (int i = 0; i < titles.length; i++) {
            String titleName = titles[i];
            // A null TabLayout shows a toast and returns before any tab is added.
            if (mTabLayout == null) {
                ToastUtils.show("mTabLayout为null");
                return;
            }
            TabLayout.Tab tab = mTabLayout.newTab();
            TabStyler.setTabText(tab, titleName);

            if (i == selectedPosition) {
                TabStyler.setSelectedStyle(tab);
            } else {
                TabStyler.setUnselectedStyle(tab);
            }
            mTabLayout.addTab(tab);
        }

        // Selecting the chosen tab runs onTabSelected, which moves the pager to the same index.
        mTabLayout.getTabAt(selectedPosition).select();
    }

    private HeaderViewPager getHeaderViewPager() {
        if (headerViewPager == null) {
            headerViewPager = (HeaderViewPager) findViewById(R.id.carmodel_header_viewpager);
        }
        return headerViewPager;
    }

    private CarModelNotDragViewPager getViewPager() {
        // The first call finds the view, sets the offscreen limit to the maximum tab count so
        // every tab's page stays built, and adds the page listener exactly once.
        if (viewPager == null) {
            viewPager = (CarModelNotDragViewPager) findViewById(R.id.carmodel_viewpager);
            viewPager.setOffscreenPageLimit(IntroduceTabBuilder.DEFAULT_MAX_TABS);
            viewPager.setNoScroll(false);
            viewPager.addOnPageChangeListener(this);
        }
        return viewPager;
    }

    private TabLayout getTabLayout() {
        // Registering the tab listener only on the first lookup keeps it from being set again on
        // later calls.
        if (tabLayout == null) {
            tabLayout = (TabLayout) findViewById(R.id.carmodel_tablayout);
            tabLayout.setOnTabSelectedListener(this);
        }
        return tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int seletedPostion = tab.getPosition();
        // Tabs with no matching page in the adapter are ignored.
        if (getViewPager().getAdapter() != null && getViewPager().getAdapter().getCount() > seletedPostion) {
            if (seletedPostion == 0) {
                EventTracker.trackClick("tabtuijian", carId, "car_style");
            } else if (seletedPostion == 1) {
                EventTracker.trackClick("tabjiage", carId, "car_style");
            } else if (seletedPostion == 2) {
                EventTracker.trackClick("tabjuli", carId, "car_style");
                // 条件不满足时回到上一个Tab
                if (!ConfigUtils.isLocationEnabled()) {
                    ConfigUtils.requestLocation(this);
                    // lastTabIndex holds the position stored by onTabUnselected, so the previous
                    // tab comes back. The return skips styling and paging, leaving the pager where
                    // it was.
                    getTabLayout().getTabAt(lastTabIndex).select();
                    return;
                }
            }

            // Styling, moving the pager and notifying the fragments happen only after the location
            // check, so a refused tab changes none of them.
            TabStyler.setSelectedStyle(tab);
            getViewPager().setCurrentItem(seletedPostion);
            onItemSelected(seletedPostion);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            // The position is recorded only for a non-null tab, but the unselected style is
            // applied either way.
            lastTabIndex = tab.getPosition();
        }
        TabStyler.setUnselectedStyle(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Calls onSelected on the chosen fragment, then passes that item's type string to every
     * fragment through both setters. Positions past the list end are ignored.
     */
    public void onItemSelected(int position) {
        if (getIntroduceItems().size() > position) {
            IntroduceTabItem currentItem = getIntroduceItems().get(position);
            String type = currentItem.getType();
            currentItem.getFragment().onSelected();

            for (int i = 0; i < getIntroduceItems().size(); i++) {
                IntroduceTabItem item = getIntroduceItems().get(i);
                item.getFragment().setSerialId(type);
                item.getFragment().setCityName(type);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The guard avoids reselecting a tab that is already current and bounds the index.
        // Selecting the tab runs onTabSelected, which sets the pager to this same page.
        if (getTabLayout().getSelectedTabPosition() != position && getTabLayout().getTabCount() > position) {
            getTabLayout().getTabAt(position).select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Returns null, which is what both presenter hooks above pass on.
     */
    public CarStylePresenter providePresenter() {
        return null;
    }


    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }


}
