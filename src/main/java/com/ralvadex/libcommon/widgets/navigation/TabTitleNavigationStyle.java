/*
 * Inflates a title bar whose toolbar and tabs both live in one BPTabNavigationView inside an app
 * bar, and forwards nearly every call of the chainable TabTitleStyle interface to that view.
 * createView must run first, since most forwarding calls use tabNavigationView without a null
 * check; setBarColor, the indicator setters and setBarShown allow it to be absent. Indicator
 * colours and the view pager go to the tab layout that the navigation view exposes. An optional
 * bottom view gets its margin set once, for an unscrolled bar, when it is attached, and the
 * scrollable flag decides whether that happens.
 */
package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.ui.R;

public class TabTitleNavigationStyle implements TabTitleStyle {
    BPTabNavigationView tabNavigationView;
    AppBarLayout appBarLayout;
    private OffsetListener offsetListener;
    private View contentView;
    /**
     * Read only by updateBottomMargin; setScrollable changes it without touching any scroll flags.
     */
    private boolean scrollable = true;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View createView(Context context) {
        // Inflated with a null parent; the caller adds the returned view to its own hierarchy.
        contentView = LayoutInflater.from(context).inflate(R.layout.ui_tab_title_navigation, null);
        tabNavigationView = contentView.findViewById(R.id.base_toolbar_navigation);
        appBarLayout = (AppBarLayout) contentView.findViewById(R.id.base_appbar);
        return contentView;
    }

    @Override
    public TabTitleStyle setDarkStyle() {
        // Dark styling is left wholly to the navigation view; unlike the other styles, the app bar
        // background is not changed here.
        tabNavigationView.setDarkStyle();
        return this;
    }

    @Override
    public void setBarVisible(boolean visible) {
        tabNavigationView.setBarVisible(visible);
    }

    @Override
    public TabTitleStyle setBarColor(int barColor) {
        if (tabNavigationView != null) {
            tabNavigationView.setBarColor(barColor);
        }
        return this;
    }

    @Override
    public TabTitleStyle setIndicatorColors(int... colors) {
        if (tabNavigationView != null) {
            // Colours and the pager go through getTabLayout, so they act on the tab strip inside
            // the navigation view.
            tabNavigationView.getTabLayout().setColors(colors);
        }
        return this;
    }

    @Override
    public TabTitleStyle setViewPager(ViewPager viewPager) {
        if (tabNavigationView != null) {
            tabNavigationView.getTabLayout().setViewPager(viewPager);
        }
        return this;
    }

    @Override
    public TabTitleStyle setBarShown(boolean visible) {
        if (contentView != null) {
            if (visible) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public String getTitle() {
        // Always returns null, while the other styles return an empty string when they have no
        // view, so callers must handle null.
        return null;
    }

    @Override
    public TabTitleStyle setTitle(String title) {
        // The title is not applied anywhere; the call only returns this so a chain can continue.
        return this;
    }

    // Keeps the bottom view above the bar while scrolling is enabled.
    private void updateBottomMargin(int verticalOffset) {
        // A false scrollable flag leaves the view's margin exactly as it was when the view was
        // attached.
        if (bottomView == null || !scrollable) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Example: a base of 8, a tabHeight of 168 px and an offset of 0 give 176; a negative
        // offset lowers it by the same amount.
        layoutParams.bottomMargin = bottomMarginBase + tabHeight + verticalOffset;
        bottomView.setLayoutParams(layoutParams);
    }

    /**
     * Set to the pixel value DensityUtils2.dp2px returns for 56, against 44 in
     * CollapsingTabTitleStyle.
     */
    private int tabHeight = DensityUtils2.dp2px(56.0F);
    private View bottomView;
    private int bottomMarginBase;

    @Override
    public TabTitleStyle setBottomView(View view) {
        this.bottomView = view;
        // The view must not be null; its current bottom margin is captured as the base before it
        // is shifted.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        if (layoutParams != null) {
            bottomMarginBase = layoutParams.bottomMargin;
        }
        // This is the only call of updateBottomMargin in this class, so the margin reflects offset
        // 0 and the scrollable flag as it is at this moment; a later setScrollable does not apply
        // it again.
        updateBottomMargin(0);
        return this;
    }

    @Override
    public TabTitleStyle setOffsetListener(OffsetListener offsetListener) {
        this.offsetListener = offsetListener;
        return this;
    }

    @Override
    public void setCurrentTab(int position) {
        // The position goes to setSelection on the navigation view; returns void, which ends a
        // chain.
        tabNavigationView.setSelection(position);
    }

    @Override
    public TabTitleStyle setTabs(String... titles) {
        tabNavigationView.setTabs(titles);
        return this;
    }

    @Override
    public TabTitleStyle setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        tabNavigationView.setOnTabSelectedListener(onTabSelectedListener);
        return this;
    }

    @Override
    public TabTitleStyle setScrollable(boolean scrollable) {
        // Only stores the flag; unlike CollapsingTabTitleStyle no scroll flags change, so it
        // matters only to a setBottomView that comes later.
        this.scrollable = scrollable;
        return this;
    }

    @Override
    public TabTitleStyle addTab(String title, int id) {
        tabNavigationView.addTab(title, id);
        return this;
    }

    @Override
    public TabTitleStyle setLeftClickListener(View.OnClickListener onClickListener) {
        tabNavigationView.setLeftClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle showLeft() {
        tabNavigationView.showLeft();
        return this;
    }

    @Override
    public TabTitleStyle hideLeft() {
        tabNavigationView.hideLeft();
        return this;
    }

    @Override
    public TabTitleStyle setLeftIcon(int left) {
        tabNavigationView.setLeftIcon(left);
        return this;
    }

    @Override
    public TabTitleStyle setRightClickListener(View.OnClickListener onClickListener) {
        tabNavigationView.setRightClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setRightIcon(int right) {
        tabNavigationView.setRightIcon(right);
        return this;
    }

    @Override
    public TabTitleStyle setBackIcon(int back) {
        tabNavigationView.setBackIcon(back);
        return this;
    }

    @Override
    public TabTitleStyle setMenuIcon(int menu) {
        tabNavigationView.setMenuIcon(menu);
        return this;
    }

    @Override
    public TabTitleStyle setBackClickListener(View.OnClickListener onClickListener) {
        tabNavigationView.setBackClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setTitleColor(int titleColor) {
        tabNavigationView.setTitleColor(titleColor);
        return this;
    }

    @Override
    public TabTitleStyle setMenuClickListener(View.OnClickListener onClickListener) {
        tabNavigationView.setMenuClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setTitleSize(int size) {
        tabNavigationView.setTitleSize(size);
        return this;
    }

    @Override
    public TabTitleStyle setTitleClickListener(View.OnClickListener onClickListener) {
        tabNavigationView.setTitleClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setSubtitle(String subtitle) {
        tabNavigationView.setSubtitle(subtitle);
        return this;
    }

    @Override
    public TabTitleStyle setRightColor(int rightColor) {
        tabNavigationView.setRightColor(rightColor);
        return this;
    }

    @Override
    public TabTitleStyle setRightVisibility(int visibility) {
        tabNavigationView.setRightVisibility(visibility);
        return this;
    }

    @Override
    public TabTitleStyle setRightText(String text) {
        tabNavigationView.setRightText(text);
        return this;
    }

    @Override
    public TabTitleStyle showRightText() {
        tabNavigationView.showRightText();
        return this;
    }

    @Override
    public TabTitleStyle setRightTextColor(int color) {
        tabNavigationView.setRightTextColor(color);
        return this;
    }

    @Override
    public TabTitleStyle attachView(View view) {
        tabNavigationView.attachView(view);
        return this;
    }

    @Override
    public TabTitleStyle setMenuColor(int menuColor) {
        tabNavigationView.setMenuColor(menuColor);
        return this;
    }

    @Override
    public void release() {
    }
}
