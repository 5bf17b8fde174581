/*
 * Inflates a plain title bar, a single BPNavigationView inside an app bar, and forwards the title,
 * icon, text and click listener calls of TabTitleStyle to it. createView must run first, because
 * most forwarding calls use navigationView without a null check; getTitle, setTitle, setBarColor
 * and setBarShown check for null instead. The tab, pager, offset, scroll, bottom view and current
 * tab calls are accepted and ignored. The one exception is addTab, which still reaches the
 * navigation view.
 */
package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.ui.R;

public class TitleNavigationStyle implements TabTitleStyle {

    BPNavigationView navigationView;
    AppBarLayout appBarLayout;
    private View contentView;
    /**
     * Set to true by setDarkStyle and never reset in this class.
     */
    private boolean darkMode;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View createView(Context context) {
        // Inflated with a null parent; the caller attaches the returned view.
        contentView = LayoutInflater.from(context).inflate(R.layout.ui_title_navigation, null);
        navigationView = contentView.findViewById(R.id.base_toolbar_navigation);
        appBarLayout = contentView.findViewById(R.id.base_appbar);
        return contentView;
    }

    @Override
    public TabTitleStyle setDarkStyle() {
        // The title colour is set to white before the dark app bar background and the navigation
        // view's dark style are applied. Both views are used without a null check, so createView
        // must come first.
        setTitleColor(Color.WHITE);
        darkMode = true;
        appBarLayout.setBackgroundResource(R.color.common_title_bg_dark);
        navigationView.setDarkStyle();
        return this;
    }

    @Override
    public void setBarVisible(boolean visible) {
        // Delegated to the navigation view, whereas setBarShown hides the whole inflated layout.
        navigationView.setBarVisible(visible);
    }

    @Override
    public TabTitleStyle setBarColor(int barColor) {
        if (navigationView != null) {
            navigationView.setBarColor(barColor);
        }
        return this;
    }

    @Override
    public TabTitleStyle setIndicatorColors(int... colors) {
        // The colours are discarded, since nothing in this style holds an indicator; the chain
        // continues.
        return this;
    }

    @Override
    public TabTitleStyle setViewPager(ViewPager viewPager) {
        // The pager is not kept, so paging has no effect on this bar.
        return this;
    }

    @Override
    public TabTitleStyle setBarShown(boolean visible) {
        if (contentView != null) {
            if (visible) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                // GONE takes the app bar out of layout entirely, so the space it used is freed.
                contentView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public String getTitle() {
        if (navigationView != null) {
            return navigationView.getTitle();
        }
        // Before createView this is an empty string, not null.
        return "";
    }

    @Override
    public TabTitleStyle setTitle(String title) {
        // Titles that StringUtils.isEmpty reports as empty are skipped, so an existing title
        // cannot be cleared this way.
        if (navigationView != null && !StringUtils.isEmpty(title)) {
            navigationView.setTitle(title);
        }
        return this;
    }


    @Override
    public TabTitleStyle setBottomView(View view) {
        // The bottom view is neither stored nor moved; no offset listener is registered in this
        // style, and setOffsetListener below is ignored as well.
        return this;
    }

    @Override
    public TabTitleStyle setOffsetListener(OffsetListener offsetListener) {
        return this;
    }

    @Override
    public TabTitleStyle setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        return this;
    }

    @Override
    public TabTitleStyle setScrollable(boolean scrollable) {
        // No scroll flags are changed here, unlike in CollapsingTabTitleStyle.
        return this;
    }

    @Override
    public TabTitleStyle addTab(String title, int id) {
        // The only tab call that is still forwarded; it needs createView to have run.
        navigationView.addTab(title, id);
        return this;
    }

    /**
     * Ignored; it returns void, so it ends a chain.
     */
    @Override
    public void setCurrentTab(int position) {

    }

    @Override
    public TabTitleStyle setTabs(String... titles) {
        return this;
    }

    @Override
    public TabTitleStyle setLeftClickListener(View.OnClickListener onClickListener) {
        navigationView.setLeftClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle showLeft() {
        navigationView.showLeft();
        return this;
    }

    @Override
    public TabTitleStyle hideLeft() {
        navigationView.hideLeft();
        return this;
    }


    @Override
    public TabTitleStyle setLeftIcon(int left) {
        navigationView.setLeftIcon(left);
        return this;
    }


    @Override
    public TabTitleStyle setRightClickListener(View.OnClickListener onClickListener) {
        navigationView.setRightClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setRightIcon(int right) {
        navigationView.setRightIcon(right);
        return this;
    }

    @Override
    public TabTitleStyle setBackIcon(int back) {
        navigationView.setBackIcon(back);
        return this;
    }

    @Override
    public TabTitleStyle setMenuIcon(int menu) {
        navigationView.setMenuIcon(menu);
        return this;
    }

    @Override
    public TabTitleStyle setBackClickListener(View.OnClickListener onClickListener) {
        navigationView.setBackClickListener(onClickListener);
        return this;
    }

    /**
     * setDarkStyle also calls this, so a later call here replaces the white that it sets.
     */
    @Override
    public TabTitleStyle setTitleColor(int titleColor) {
        navigationView.setTitleColor(titleColor);
        return this;
    }

    @Override
    public TabTitleStyle setMenuClickListener(View.OnClickListener onClickListener) {
        navigationView.setMenuClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setTitleSize(int size) {
        navigationView.setTitleSize(size);
        return this;
    }

    @Override
    public TabTitleStyle setTitleClickListener(View.OnClickListener onClickListener) {
        navigationView.setTitleClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setSubtitle(String subtitle) {
        navigationView.setSubtitle(subtitle);
        return this;
    }

    @Override
    public TabTitleStyle setRightColor(int rightColor) {
        navigationView.setRightColor(rightColor);
        return this;
    }

    @Override
    public TabTitleStyle setRightVisibility(int visibility) {
        navigationView.setRightVisibility(visibility);
        return this;
    }

    @Override
    public TabTitleStyle setRightText(String text) {
        navigationView.setRightText(text);
        return this;
    }

    @Override
    public TabTitleStyle showRightText() {
        navigationView.showRightText();
        return this;
    }

    @Override
    public TabTitleStyle setRightTextColor(int color) {
        navigationView.setRightTextColor(color);
        return this;
    }

    @Override
    public TabTitleStyle attachView(View view) {
        navigationView.attachView(view);
        return this;
    }

    @Override
    public TabTitleStyle setMenuColor(int menuColor) {
        navigationView.setMenuColor(menuColor);
        return this;
    }

    @Override
    public void release() {
    }
}
