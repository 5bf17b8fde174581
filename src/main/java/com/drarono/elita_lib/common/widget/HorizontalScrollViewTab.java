/*
 * Shows a horizontally scrolling strip of tabs held in one LinearLayout child, where each tab is a
 * TabItemLinearLayout. Icon tabs take their content width; text tabs share the strip's width
 * equally by weight. A click on a tab only reports its index to the listener, so the caller
 * restyles the tabs through selectTab or updateTabSelection. selectTab scrolls the chosen tab
 * toward the middle of the screen, marks it selected and clears all the others. The container's
 * child order is the tab index that every method uses.
 */
package com.drarono.elita_lib.common.widget;

import com.ralvadex.libcommon.tools.DensityUtils;
import share.TabSelectedListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class HorizontalScrollViewTab extends HorizontalScrollView {
    private LinearLayout tabContainer;
    private TabSelectedListener listener;
    /**
     * Read once when the view is built and used only to centre the chosen tab while scrolling.
     */
    private int         screenWidth;

    public HorizontalScrollViewTab(Context context) {
        this(context,null);
    }

    public HorizontalScrollViewTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setSelectedTabListener(TabSelectedListener listener) {
        this.listener = listener;
    }

    private void initView() {
        screenWidth = DensityUtils.getScreenWidth(getContext());
        setWillNotDraw(false);
        // Stretches the container to at least the viewport width, so that weighted text tabs fill
        // the whole strip when their content is narrower than it.
        setFillViewport(true);
        tabContainer = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(params);
        addView(tabContainer);
    }

    public void addIconTab(int iconResId, final int index) {
        TabItemLinearLayout view = new TabItemLinearLayout(getContext());
        view.setTabIconImageRes(iconResId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The listener is called without a check, so setSelectedTabListener must run
                // before the user can click any tab. The click itself changes no selection state.
                listener.onTabSelected(index);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // LinearLayout.addView with an index larger than the current child count throws, so tabs
        // must be added in order 0, 1, 2 and so on.
        tabContainer.addView(view, index);
    }

    public void addTextTab(String text, final int index) {
        TabItemLinearLayout view = new TabItemLinearLayout(getContext());
        view.setTabStr(text);
        // Zero width with weight 1 splits the container evenly, for example 4 text tabs on a 1080
        // px strip get 270 px each.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(params);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                listener.onTabSelected(index);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tabContainer.addView(view, index);
    }

    /**
     * 重置tab默认值，并滚动到第一个tab
     */
    public void resetTabs() {
        if (tabContainer.getChildCount() == 0)
            return;

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            // The cast holds only while every child was added through addIconTab or addTextTab.
            TabItemLinearLayout view = (TabItemLinearLayout) tabContainer.getChildAt(i);
            view.setTabIconIsSelected(false);
            view.setTabIndicatorIsSelected(false);
            view.setTabStrIsSelected(false);
        }
        // After every tab is cleared, the strip scrolls back so that the first tab is centred as
        // far as the scroll range allows.
        scrollToTab(0);
    }

    private void scrollToTab(int position) {
        if (tabContainer.getChildCount() == 0)
            return;

        View childAt = tabContainer.getChildAt(position);
        // Aims the child's centre at the screen's centre, for example left 600, width 200, screen
        // 1080 gives 600 + 100 - 540 = 160. HorizontalScrollView keeps the target inside its
        // scroll range, so early tabs give 0. Before layout, getLeft and getWidth are 0.
        smoothScrollTo(childAt.getLeft() + childAt.getWidth() / 2 - screenWidth / 2, 0);
    }

    public void selectTab(int position) {
        scrollToTab(position);
        updateTabSelection(position);
    }

    /**
     * A position matching no child leaves every tab unselected.
     */
    public void updateTabSelection(int position) {
        if (tabContainer.getChildCount() == 0)
            return;

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TabItemLinearLayout view = (TabItemLinearLayout) tabContainer.getChildAt(i);
            if (i == position) {
                view.setTabIconIsSelected(true);
                view.setTabIndicatorIsSelected(true);
                view.setTabStrIsSelected(true);
            } else {
                view.setTabIconIsSelected(false);
                view.setTabIndicatorIsSelected(false);
                view.setTabStrIsSelected(false);
            }
        }
    }

    /**
     * Clears only the icon and the indicator, and leaves the text colour and bold style unchanged.
     */
    public void deselectTab(int position) {
        if (tabContainer.getChildCount() == 0)
            return;

        TabItemLinearLayout view = (TabItemLinearLayout) tabContainer.getChildAt(position);
        view.setTabIconIsSelected(false);
        view.setTabIndicatorIsSelected(false);
    }
}
