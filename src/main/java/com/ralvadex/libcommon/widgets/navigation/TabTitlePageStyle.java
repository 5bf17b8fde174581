/*
 * Builds a title bar with a bottom tab navigation view and keeps the page content clear of that
 * bar. createView inflates the layout and binds the views, so it must run before any call that
 * reaches mNavigationView; most setters just forward to that view and return this for chaining.
 * attachContentView records the content's original bottom margin and, through applyBottomMargin,
 * adds the navigation height to it. release unbinds the views, after which methods that reach them
 * without a null check can no longer be used.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.R2;
import com.ralvadex.libcommon.tools.ResourceUtils;

public class TabTitlePageStyle implements TitleStyle {
    private boolean bottomMarginEnabled = true;
    @BindView(R2.id.common_appbar)
    AppBarLayout mAppBar;
    @BindView(R2.id.common_navigation_view)
    BPTabNavigationView mNavigationView;
    private Unbinder unbinder;
    private View contentView;
    /**
     * Bottom margin the content view had before this style changed it; the added height is stacked
     * on this value.
     */
    private int baseBottomMargin;
    private View rootView;
    /**
     * Height in pixels reserved for the navigation bar, fixed at 56dp and converted once when the
     * style is created.
     */
    private int navigationHeight = ResourceUtils.dp2px(56f);
    private PageListener listener;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.common_tab_title_navigation, null);
        // Binding fills the @BindView fields from rootView; until then they are null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public TitleStyle setDarkStyle() {
        mNavigationView.setDarkStyle();
        return this;
    }

    @Override
    public void setNavigationEnabled(boolean enabled) {
        mNavigationView.setNavigationEnabled(enabled);
    }

    @Override
    public TitleStyle setTitleColor(int color) {
        // The null check lets this run before createView or after release; the forwarding methods
        // without it need the views bound.
        if (mNavigationView != null) {
            mNavigationView.setTitleColor(color);
        }
        return this;
    }

    @Override
    public TitleStyle setTabColors(int... colors) {
        if (mNavigationView != null) {
            mNavigationView.getTabLayout().setColors(colors);
        }
        return this;
    }

    @Override
    public TitleStyle bindViewPager(ViewPager viewPager) {
        if (mNavigationView != null) {
            mNavigationView.getTabLayout().setViewPager(viewPager);
        }
        return this;
    }

    @Override
    public TitleStyle setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
        if (rootView != null) {
            if (visible) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    // Pushes the content view up by the navigation height on top of its own bottom margin.
    private void applyBottomMargin(int selfBottomMargin) {
        if (contentView != null && bottomMarginEnabled) {
            // The content view's params must be MarginLayoutParams or a subclass, or the cast
            // throws. Missing params are replaced with wrap-content ones before the margin is set.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            }
            // Example: an original margin of 8px, 56dp at density 2 giving 112px, and
            // selfBottomMargin 0 make the margin 8 + 112 + 0 = 120px.
            layoutParams.bottomMargin = baseBottomMargin + navigationHeight + selfBottomMargin;
            contentView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void release() {
        if (unbinder != null) {
            // Unbinding clears the bound fields, so a released style must not be used for calls
            // that reach the navigation view.
            unbinder.unbind();
        }
    }

    @Override
    public TitleStyle attachContentView(View contentView) {
        boolean sameView = this.contentView == contentView;
        this.contentView = contentView;
        // Reads the original bottom margin before applyBottomMargin overwrites it. A view with no
        // params keeps a base of 0. Re-attaching the same view keeps the base read the first time.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.contentView.getLayoutParams();
        if (layoutParams != null && !sameView) {
            baseBottomMargin = layoutParams.bottomMargin;
        }
        // Called with 0, so the margin ends up as the original margin plus the navigation height.
        // Attaching again recomputes it from the same base rather than stacking.
        applyBottomMargin(0);
        return this;
    }

    @Override
    public TitleStyle setPageListener(PageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void setSelectedTab(int position) {
        mNavigationView.setSelection(position);
    }

    @Override
    public String getTitle() {
        // This style shows tabs instead of a title, so getTitle returns null and setTitle ignores
        // its text.
        return null;
    }

    @Override
    public TitleStyle setTitle(String text) {
        return this;
    }

    @Override
    public TitleStyle setTabs(String... tabs) {
        // At most three tab titles are allowed. Four or more throw before anything is changed, and
        // an empty array is forwarded as is.
        if (tabs.length > 3) {
            throw new RuntimeException("this style does not support tabs witch length > 3");
        }
        mNavigationView.setTabs(tabs);
        return this;
    }

    @Override
    public TitleStyle setTabListener(TabListener listener) {
        mNavigationView.setTabListener(listener);
        return this;
    }

    @Override
    public TitleStyle setBottomMarginEnabled(boolean enabled) {
        // Only read by applyBottomMargin, so the change applies at the next attachContentView; an
        // already attached view keeps its margin.
        bottomMarginEnabled = enabled;
        return this;
    }

    @Override
    public TitleStyle addTab(String tab, int id) {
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
        mNavigationView.setIndicatorColor(color);
        return this;
    }

    @Override
    public TitleStyle setSelectedTabColor(int color) {
        mNavigationView.setSelectedTabColor(color);
        return this;
    }
}
