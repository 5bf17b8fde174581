package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page title bar that sits below or above the page content (a navigation bar with title,
 * buttons and up to three tabs). Setters return the style so that they chain.
 */
public interface TitleStyle {

    /**
     * Listens to the page that carries the bar.
     */
    interface PageListener {
    }

    View createView(Context context);

    TitleStyle setDarkStyle();

    void setNavigationEnabled(boolean enabled);

    TitleStyle setTitleColor(int color);

    TitleStyle setTabColors(int... colors);

    TitleStyle bindViewPager(ViewPager viewPager);

    TitleStyle setVisible(boolean visible);

    void release();

    TitleStyle attachContentView(View contentView);

    TitleStyle setPageListener(PageListener listener);

    void setSelectedTab(int position);

    String getTitle();

    TitleStyle setTitle(String text);

    TitleStyle setTabs(String... tabs);

    TitleStyle setTabListener(TabListener listener);

    TitleStyle setBottomMarginEnabled(boolean enabled);

    TitleStyle addTab(String tab, int id);

    TitleStyle setBackClickListener(View.OnClickListener listener);

    TitleStyle hideLeftButton();

    TitleStyle showLeftButton();

    TitleStyle setTitleResource(int resId);

    TitleStyle setRightClickListener(View.OnClickListener listener);

    TitleStyle setLeftIcon(int resId);

    TitleStyle setRightIcon(int resId);

    TitleStyle setMenuRes(int menuRes);

    TitleStyle setMenuClickListener(View.OnClickListener listener);

    TitleStyle setSubtitleRes(int resId);

    TitleStyle setBackgroundColor(int color);

    TitleStyle setCloseClickListener(View.OnClickListener listener);

    TitleStyle setSubtitle(String text);

    TitleStyle setHomeClickListener(View.OnClickListener listener);

    TitleStyle setIndicatorColor(int color);

    TitleStyle setSelectedTabColor(int color);
}
