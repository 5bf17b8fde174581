/*
 * Builds a plain title bar without tabs. createView inflates the layout and binds the navigation
 * view and app bar. The remaining methods either forward to the navigation view or, for tab- and
 * content-related calls, do nothing and return this. Because it shares the TitleStyle contract
 * with the tabbed style, callers can switch between the two without changing their call chains.
 * Bound views exist only between createView and release.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.R2;
import com.ralvadex.libcommon.tools.StringUtils;

public class TitlePageStyle implements TitleStyle {

    @BindView(R2.id.common_navigation_view)
    BPNavigationView mNavigationView;
    @BindView(R2.id.common_appbar)
    AppBarLayout baseAppbar;
    private Unbinder unbinder;
    private View rootView;
    private boolean darkStyle;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.common_title_navigation, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public TitleStyle setDarkStyle() {
        // Forces a white title first, then sets the dark app bar background and passes the dark
        // style to the navigation view. baseAppbar is not null-checked, so createView must have
        // run.
        setTitleColor(Color.WHITE);
        darkStyle = true;
        baseAppbar.setBackgroundResource(R.color.common_title_bg_dark);
        mNavigationView.setDarkStyle();
        return this;
    }

    @Override
    public void setNavigationEnabled(boolean enabled) {
        mNavigationView.setNavigationEnabled(enabled);
    }

    @Override
    public TitleStyle setTitleColor(int color) {
        if (mNavigationView != null) {
            mNavigationView.setTitleColor(color);
        }
        return this;
    }

    /**
     * This style has no tabs, so this call and the other tab calls (bindViewPager, setTabs,
     * setTabListener, setSelectedTab) return without effect.
     */
    @Override
    public TitleStyle setTabColors(int... colors) {
        return this;
    }

    @Override
    public TitleStyle bindViewPager(ViewPager viewPager) {
        return this;
    }

    @Override
    public TitleStyle setVisible(boolean visible) {
        // GONE, so the hidden bar frees its space in the layout.
        if (rootView != null) {
            if (visible) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public void release() {
        // Unbinding clears the bound fields, so methods that forward to the navigation view
        // without a null check cannot be used afterwards.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The content view is left untouched: there is no bottom bar here to make room for, so no
     * margin is applied.
     */
    @Override
    public TitleStyle attachContentView(View contentView) {
        return this;
    }

    @Override
    public TitleStyle setPageListener(PageListener listener) {
        // The listener is dropped, not stored.
        return this;
    }

    @Override
    public void setSelectedTab(int position) {

    }

    @Override
    public String getTitle() {
        // Returns an empty string rather than null when the views are not bound, unlike the tabbed
        // style's null.
        return mNavigationView != null ? mNavigationView.getTitle() : "";
    }

    @Override
    public TitleStyle setTitle(String text) {
        // Text that StringUtils.isEmpty flags is skipped, so this cannot clear a title; the
        // previous one stays.
        if (mNavigationView != null && !StringUtils.isEmpty(text)) {
            mNavigationView.setTitle(text);
        }
        return this;
    }

    @Override
    public TitleStyle setTabs(String... tabs) {
        return this;
    }

    @Override
    public TitleStyle setTabListener(TabListener listener) {
        return this;
    }

    @Override
    public TitleStyle setBottomMarginEnabled(boolean enabled) {
        return this;
    }

    @Override
    public TitleStyle addTab(String tab, int id) {
        // Not a no-op here, unlike setTabs: each call is forwarded to the navigation view with its
        // id.
        mNavigationView.addTab(tab, id);
        return this;
    }

    @Override
    public TitleStyle setBackClickListener(View.OnClickListener listener) {
        mNavigationView.setBackClickListener(listener);
        return this;
    }

    @Override
    public TitleStyle hideLeftButton() {
        mNavigationView.hideLeftButton();
        return this;
    }

    @Override
    public TitleStyle showLeftButton() {
        mNavigationView.showLeftButton();
        return this;
    }

    @Override
    public TitleStyle setTitleResource(int resId) {
        mNavigationView.setTitleResource(resId);
        return this;
    }

    @Override
    public TitleStyle setRightClickListener(View.OnClickListener listener) {
        mNavigationView.setRightClickListener(listener);
        return this;
    }

    @Override
    public TitleStyle setLeftIcon(int resId) {
        mNavigationView.setLeftIcon(resId);
        return this;
    }

    @Override
    public TitleStyle setRightIcon(int resId) {
        mNavigationView.setRightIcon(resId);
        return this;
    }

    @Override
    public TitleStyle setMenuRes(int menuRes) {
        mNavigationView.setMenuRes(menuRes);
        return this;
    }

    @Override
    public TitleStyle setMenuClickListener(View.OnClickListener listener) {
        mNavigationView.setMenuClickListener(listener);
        return this;
    }

    @Override
    public TitleStyle setSubtitleRes(int resId) {
        mNavigationView.setSubtitleRes(resId);
        return this;
    }

    @Override
    public TitleStyle setBackgroundColor(int color) {
        // Colors the navigation view's bar; the app bar background set by setDarkStyle is a
        // separate view.
        mNavigationView.setBarBackgroundColor(color);
        return this;
    }

    @Override
    public TitleStyle setCloseClickListener(View.OnClickListener listener) {
        mNavigationView.setCloseClickListener(listener);
        return this;
    }

    @Override
    public TitleStyle setSubtitle(String text) {
        mNavigationView.setSubtitle(text);
        return this;
    }

    @Override
    public TitleStyle setHomeClickListener(View.OnClickListener listener) {
        mNavigationView.setHomeClickListener(listener);
        return this;
    }

    @Override
    public TitleStyle setIndicatorColor(int color) {
        // Forwarded even though this style has no tabs; what it changes is left to the navigation
        // view.
        mNavigationView.setIndicatorColor(color);
        return this;
    }

    @Override
    public TitleStyle setSelectedTabColor(int color) {
        mNavigationView.setSelectedTabColor(color);
        return this;
    }
}
