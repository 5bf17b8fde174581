/*
 * Hosts a tab indicator above a container that shows one page at a time. Selecting a tab swaps
 * that page into the container, but only if the view pager has an adapter whose count covers the
 * tab's position. The layout is inflated in the constructor. The other child views are found
 * lazily through caching getters, with the tab indicator and pager configured on first access.
 */
package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailResponseBean;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;

import java.util.List;

public class TradeDetailSerialListView extends FrameLayout implements OnTabSelectedListener, BeanBinder<TaoCheTradeDetailResponseBean> {

    private View mainView;
    private BpTabIndicator tabLayout;
    private FrameLayout container;
    private SuperViewPager viewPager;
    /**
     * Read by onTabSelected with the tab position as index, so it must hold at least as many pages
     * as the pager adapter's count before tabs are selected.
     */
    private List<View> pages;

    public TradeDetailSerialListView(@NonNull Context context) {
        super(context);
        getMainView();
    }

    public View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.taoche_view_taoche_trade_detail_serial_list_view, this);
        }
        return mainView;
    }

    /**
     * The colour and the selection callback are applied only when the indicator is first looked
     * up. Until some code calls this getter, tab selections do not reach onTabSelected.
     */
    public BpTabIndicator getTabLayout() {
        if (tabLayout == null) {
            tabLayout = (BpTabIndicator) getMainView().findViewById(R.id.taoche_tab_layout);
            tabLayout.setColors(Color.parseColor("#ffff4b3b"));
            tabLayout.setOnTabSelectedListener(this);
        }
        return tabLayout;
    }

    public FrameLayout getContainer() {
        if (container == null) {
            container = (FrameLayout) getMainView().findViewById(R.id.taoche_container);
        }
        return container;
    }

    public SuperViewPager getViewPager() {
        if (viewPager == null) {
            viewPager = (SuperViewPager) getMainView().findViewById(R.id.taoche_viewpager);
            // Keeps up to 10 pages on each side of the current one alive instead of recreating
            // them.
            viewPager.setOffscreenPageLimit(10);
        }
        return viewPager;
    }

    @Override
    public void bind(String uniqueId, TaoCheTradeDetailResponseBean tradeDetailBean) {
    }

    @Override
    public void onTabSelected(int position) {
        // The adapter count bounds the position: with a count of 3, position 3 is ignored and the
        // container keeps its current page.
        if (getViewPager().getAdapter() != null && getViewPager().getAdapter().getCount() > position) {
            // Removes the previous page first, so the container only ever holds the selected one.
            getContainer().removeAllViews();
            getContainer().addView(pages.get(position));
        }
    }
}
