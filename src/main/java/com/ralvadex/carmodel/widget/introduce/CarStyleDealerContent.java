/*
 * Shows a tabbed set of dealer fragments under a province price line, and keeps the tab strip, the
 * view pager and an outer HeaderViewPager in step. setup stores ids and listeners, builds the tab
 * items into fragmentInfos through IntroduceTabBuilder, and then creates the pager adapter and the
 * tab strip; the layout is inflated on first access to any child. Selecting a tab moves the pager,
 * retries the chosen fragment and points the header pager at that fragment's scrollable view,
 * while a page change selects the matching tab. bindCapitalPrice fills the price line, and tapping
 * it opens the province dealer list.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CapitalPriceBean;
import com.ralvadex.carmodel.utils.ConfigUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.ProvinceDealerListActivity;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceBaseFragment;
import com.ralvadex.carmodel.view.fragment.CarStyleItemListFragment;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.carmodel.widget.TabStyler;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderScrollHelper;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderViewPager;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarStyleDealerContent extends FrameLayout implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {
    private View mainView;
    private TabLayout tabLayout;
    private CarModelNotDragViewPager viewPager;
    private HeaderViewPager headerViewPager;
    private TextView otherAreaTip;
    private RelativeLayout saleTabContainer;
    private TextView downPriceText;

    private String masterId;

    private String serialId;
    private CapitalPriceBean capitalPriceBean;

    private View.OnClickListener mapClickListener;
    private Context context;

    public CarStyleDealerContent(@NonNull Context context) {
        this(context, null);
    }

    public CarStyleDealerContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarStyleDealerContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Position of the tab that last lost selection, written in onTabUnselected; onTabSelected
     * falls back to it when the location check fails.
     */
    private int selectedTab = 0;

    IntroduceTabBuilder helper = new IntroduceTabBuilder();

    /**
     * Shared tab item list: setup replaces its contents, and the adapter, tab titles, switchTo,
     * getScrollableAt and dispatchScroll all read this same instance, so list positions match tab
     * and page positions.
     */
    private List<IntroduceTabItem> fragmentInfos = new ArrayList<>();

    public List<IntroduceTabItem> getFragmentInfoList() {
        return fragmentInfos;
    }

    /**
     * mapClickListener must be stored before the first call that inflates the layout, because
     * getMainView attaches it only at inflation; here it is stored before getTabLayout runs. The
     * list is cleared before new items are added, so calling setup again replaces the tabs instead
     * of appending to them.
     */
    public void setup(String master, String serialId, int index, HeaderViewPager headerViewPager, FragmentManager fm, View.OnClickListener mapClickListener, CarStyleItemListFragment.OnFirstDealerListener listener) {
        this.headerViewPager = headerViewPager;
        this.mapClickListener = mapClickListener;
        this.masterId = serialId;
        this.serialId = master;
        getFragmentInfoList().clear();
        getFragmentInfoList().addAll(helper.buildStyleTabs(serialId, master, 1, listener));
        setupTabs(index, headerViewPager, getTabLayout(), getViewPager(), fm);
    }

    private View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.carmodel_view_car_style_detail_center_content, this);
            // A listener supplied after the first inflation is never attached to the map icon.
            if (mapClickListener != null) {
                mainView.findViewById(R.id.carmodel_map_icon).setOnClickListener(mapClickListener);
            }
        }
        return mainView;
    }

    private TabLayout getTabLayout() {
        if (tabLayout == null) {
            tabLayout = (TabLayout) getMainView().findViewById(R.id.carmodel_tablayout);
            tabLayout.setOnTabSelectedListener(this);
        }
        return tabLayout;
    }



    private TextView getCarmodelDownPriceText() {
        if (downPriceText == null) {
            downPriceText = (TextView) getMainView().findViewById(R.id.carmodel_down_price_text);
            downPriceText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A tap before bindCapitalPrice has stored a bean does nothing beyond the
                    // instrumentation calls. The capital id is passed as a string made by
                    // concatenating it with an empty string.
                    if(capitalPriceBean != null){
                        EventTracker.trackEvent("qiehuanshenghuibaojia",masterId,"car_style");
                        Intent intent = ProvinceDealerListActivity.createIntent(context,
                                masterId,
                                serialId,
                                capitalPriceBean.capitalId+"",
                                capitalPriceBean.capitalName,
                                capitalPriceBean.downPrice
                        );
                        context.startActivity(intent);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        return downPriceText;
    }

    private RelativeLayout getTabLayoutContent() {
        if (saleTabContainer == null) {
            saleTabContainer = (RelativeLayout) getMainView().findViewById(R.id.carmodel_rl_sale_tab_container);
        }
        return saleTabContainer;
    }

    private TextView getOtherAreaTip() {
        if (otherAreaTip == null) {
            otherAreaTip = (TextView) getMainView().findViewById(R.id.carmodel_tv_other_area_tip);
        }
        return otherAreaTip;
    }

    private CarModelNotDragViewPager getViewPager() {
        if (viewPager == null) {
            viewPager = (CarModelNotDragViewPager) getMainView().findViewById(R.id.carmodel_viewpager);
            // Keeps up to DEFAULT_MAX_TABS pages on each side of the current one alive, so
            // switching between tabs within that range does not recreate their fragments.
            viewPager.setOffscreenPageLimit(IntroduceTabBuilder.DEFAULT_MAX_TABS);
            viewPager.setNoScroll(false);
            viewPager.addOnPageChangeListener(this);
        }
        return viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final int index = tab.getPosition();
        // A tab past the adapter's page count, or any tab before an adapter is set, is ignored.
        if (getViewPager().getAdapter() != null && getViewPager().getAdapter().getCount() > index) {
            if (index == 0) {
                EventTracker.track("tabtuijian");
            } else if (index == 1) {
                EventTracker.track("tabjiage");
            } else if (index == 2) {
                EventTracker.track("tabjuli");
                // Without the check passing, request it and go back to the previous tab
                if (!ConfigUtils.isLocationEnabled()) {
                    ConfigUtils.requestLocation(getContext());
                    // selectedTab still holds the previous position because TabLayout reports the
                    // old tab as unselected before the new one as selected; for example, moving
                    // from tab 1 to tab 2 with location off selects tab 1 again, which runs this
                    // method for tab 1.
                    getTabLayout().getTabAt(selectedTab).select();
                    return;
                }
            }
            TabStyler.setSelectedStyle(tab);
            // Setting the pager item fires onPageSelected, whose position then matches the
            // selected tab, so no second selection follows.
            getViewPager().setCurrentItem(index);
            switchTo(index);
            // The header pager is null when setup received none, and getScrollableAt returns null
            // for a fragment that provides no scrollable view.
            if(headerViewPager != null) {
                headerViewPager.setCurrentScrollableContainer(getScrollableAt(index));
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            selectedTab = tab.getPosition();
        }
        TabStyler.setUnselectedStyle(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Only a page whose tab differs from the selected one and exists in the strip selects a
        // tab, which stops tab selection and page changes from triggering each other in a loop.
        if (getTabLayout().getSelectedTabPosition() != position && getTabLayout().getTabCount() > position) {
            getTabLayout().getTabAt(position).select();
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * With an empty list nothing changes, so the previous adapter and tabs stay. The index is
     * clamped first, so the fragment shown, the tab styles and the tab finally selected all use
     * the same position.
     */
    private void setupTabs(int index, HeaderViewPager headerViewPager, TabLayout mTabLayout, ViewPager mViewPager, FragmentManager fm) {
        if (getFragmentInfoList().size() > 0) {
            index = clampIndex(index);
            helper.showTabFragment(index, getFragmentInfoList());
            mViewPager.setAdapter(new IntroduceFragmentPagerAdapter(fm, getFragmentInfoList()));
            List<String> tabTitles = helper.collectTitles(getFragmentInfoList());
            applyTabTitles(mTabLayout, tabTitles.toArray(new String[tabTitles.size()]), index);
        }
    }

    private void applyTabTitles(TabLayout mTabLayout, String[] titles, int index) {
        // Old tabs are removed before new ones are added, so titles never pile up across setups;
        // each tab gets its selected or unselected style before being added, and the final select
        // makes the tab at index the selected one.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            if (mTabLayout == null) {
                ToastUtils.show("mTabLayout为null");
                return;
            }
            TabLayout.Tab tabAt = mTabLayout.newTab();
            TabStyler.setTabText(tabAt, title);
            if (i == index) {
                TabStyler.setSelectedStyle(tabAt);
            } else {
                TabStyler.setUnselectedStyle(tabAt);
            }
            mTabLayout.addTab(tabAt);
        }
        mTabLayout.getTabAt(index).select();
    }

    /**
     * Only an index at or past the list size falls back to the first tab; with three tabs, 5
     * becomes 0 and 2 stays 2.
     */
    private int clampIndex(int index) {
        if (index < getFragmentInfoList().size()) {
            return index;
        }
        return 0;
    }

    /**
     * 切换标签页
     *
     * @param index
     */
    public void switchTo(int index) {
        // An index outside the list is ignored. The chosen tab's fragment is asked to retry, and
        // then the value from that tab's getType is handed to every fragment through setSerialId
        // and setCityName.
        if (getFragmentInfoList().size() > index) {
            IntroduceTabItem fragmentInfo = getFragmentInfoList().get(index);
            String serialId = fragmentInfo.getType();
            fragmentInfo.getFragment().onRetry();
            for (int i = 0; i < getFragmentInfoList().size(); i++) {
                IntroduceTabItem tabItem = getFragmentInfoList().get(i);
                tabItem.getFragment().setSerialId(serialId);
                tabItem.getFragment().setCityName(serialId);
            }
        }
    }

    /**
     * Returns null for an index past the list, for a null fragment, or for a fragment that does
     * not implement ScrollableViewProvider.
     */
    public HeaderScrollHelper.ScrollableViewProvider getScrollableAt(int position) {
        if (getFragmentInfoList().size() > position) {
            CarModelIntroduceBaseFragment fragment = getFragmentInfoList().get(position).getFragment();
            if (fragment != null &&
                    fragment instanceof HeaderScrollHelper.ScrollableViewProvider) {
                return (HeaderScrollHelper.ScrollableViewProvider) fragment;
            }
        }
        return null;
    }

    /**
     * Passes the value on to the fragment of every tab.
     *
     * @param rate
     */
    public void dispatchScroll(int rate) {
        if (getFragmentInfoList().size() > 0) {
            for (int i = 0; i < getFragmentInfoList().size(); i++) {
                getFragmentInfoList().get(i)
                        .getFragment()
                        .onTabReselected2(rate);
            }
        }
    }

    /**
     * The tab strip and the other-area tip are always shown opposite each other; hiding the tabs
     * passes true to the pager's setNoScroll, and showing them passes false.
     */
    public void setTabLayoutVisible(boolean isVisible) {
        getTabLayoutContent().setVisibility(isVisible ? VISIBLE : GONE);
        getOtherAreaTip().setVisibility(isVisible ? GONE : VISIBLE);
        getViewPager().setNoScroll(!isVisible);

    }

    /**
     * Precondition: capitalPrice is non-null. The text is a fixed four-character prefix followed
     * by the price, or the prefix alone when the price is empty. The red span runs from index 2 to
     * the end, so with a five-character price the text has nine characters and the span covers
     * characters 2 through 8. The bean is stored before the show check, so the tap handler has it
     * whenever the text is visible.
     */
    public void bindCapitalPrice(CapitalPriceBean capitalPrice) {
        this.capitalPriceBean = capitalPrice;
        String downPrice = capitalPrice.capitalPrice;
        String price = "全省最低" + (TextUtils.isEmpty(downPrice) ? "" : downPrice);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(price);
        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.carmodel_c_ff4b3b)), 2, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (1 == capitalPrice.show) {
            getCarmodelDownPriceText().setVisibility(VISIBLE);
            getCarmodelDownPriceText().setText(stringBuilder);
        } else {
            getCarmodelDownPriceText().setVisibility(GONE);
        }
    }
}
