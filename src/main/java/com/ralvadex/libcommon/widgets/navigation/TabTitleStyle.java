package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A title bar of a page: title, left/back, right and menu buttons, and tabs tied to a ViewPager.
 * The setters return the style so that they chain; createView gives the bar's view.
 */
public interface TabTitleStyle {

    /**
     * Told how far a collapsing bar has scrolled.
     */
    interface OffsetListener {
        void onOffsetChanged(int verticalOffset);
    }

    View createView(Context context);

    TabTitleStyle setLeftIcon(int left);

    TabTitleStyle setViewPager(ViewPager viewPager);

    TabTitleStyle setLeftClickListener(View.OnClickListener onClickListener);

    TabTitleStyle setBottomView(View view);

    TabTitleStyle setOffsetListener(OffsetListener offsetListener);

    TabTitleStyle setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener);

    TabTitleStyle setTitle(String title);

    TabTitleStyle addTab(String title, int id);

    TabTitleStyle setScrollable(boolean scrollable);

    TabTitleStyle setIndicatorColors(int... colors);

    void setCurrentTab(int position);

    TabTitleStyle setTabs(String... titles);

    String getTitle();

    TabTitleStyle showLeft();

    TabTitleStyle setRightIcon(int right);

    TabTitleStyle setRightClickListener(View.OnClickListener onClickListener);

    /** Shows or hides the right button. */
    TabTitleStyle setRightVisibility(int visibility);

    /** The text action on the right (an empty text hides it); setRightClickListener serves it too. */
    TabTitleStyle setRightText(String text);

    TabTitleStyle showRightText();

    TabTitleStyle setRightTextColor(int color);

    /** Puts a page's own view among the bar's right-hand actions. */
    TabTitleStyle attachView(View view);

    TabTitleStyle setSubtitle(String subtitle);

    void setBarVisible(boolean visible);

    TabTitleStyle setMenuIcon(int menu);

    TabTitleStyle setTitleClickListener(View.OnClickListener onClickListener);

    void release();

    TabTitleStyle hideLeft();

    TabTitleStyle setBackIcon(int back);

    TabTitleStyle setBackClickListener(View.OnClickListener onClickListener);

    TabTitleStyle setBarShown(boolean visible);

    TabTitleStyle setDarkStyle();

    TabTitleStyle setTitleColor(int titleColor);

    TabTitleStyle setTitleSize(int size);

    TabTitleStyle setRightColor(int rightColor);

    TabTitleStyle setMenuColor(int menuColor);

    TabTitleStyle setMenuClickListener(View.OnClickListener onClickListener);

    TabTitleStyle setBarColor(int barColor);

    /**
     * Shows or hides the thin shadow under the bar; bars without a shadow ignore it.
     */
    default TabTitleStyle setShadowVisible(boolean visible) {
        return this;
    }

    /** The style as it is: it is already built and set up when the page gets it. */
    default TabTitleStyle defaultStyle() {
        return this;
    }
}
