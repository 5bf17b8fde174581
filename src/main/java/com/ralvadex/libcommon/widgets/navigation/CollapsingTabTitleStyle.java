/*
 * Builds a title bar with a collapsing toolbar and a tab indicator by inflating one layout, then
 * acts as a chainable front over it. createView must run first: it finds the navigation view,
 * indicator, app bar and collapsing toolbar, builds a TabsHelper over the first two, and registers
 * an app bar offset listener. Each offset change shifts the optional bottom view's margin and is
 * then passed on to the caller's OffsetListener. Most setters reach the navigation view through
 * tabsHelper, so they need createView to have run; getTitle, setTitle, setBarColor, the indicator
 * setters and setBarShown check for null instead.
 */
package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.ui.R;

public class CollapsingTabTitleStyle implements TabTitleStyle {

    /**
     * Package-private, as are appBarLayout and tabsHelper; all three stay null until createView
     * fills them.
     */
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    TabsHelper tabsHelper;
    private OffsetListener offsetListener;
    private View contentView;
    private View bottomView;
    private int bottomMarginBase;
    private BPNavigationView navigationView;
    private BPShadowTabIndictor indicator;

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the caller must attach the returned view to its own
        // hierarchy.
        contentView = LayoutInflater.from(context).inflate(R.layout.ui_tab_navigation, null);
        navigationView = contentView.findViewById(R.id.base_toolbar_navigation);
        indicator = contentView.findViewById(R.id.base_tab_layout);
        // TabsHelper is built over the navigation view and indicator found just above, so it has
        // to be created after both lookups.
        tabsHelper = new TabsHelper(navigationView, indicator);
        appBarLayout = contentView.findViewById(R.id.base_appbar);
        collapsingToolbar = contentView.findViewById(R.id.collapsing_toolbar);

        // AppBarLayout reports 0 when fully expanded and a growing negative offset as it
        // collapses; the margin is updated before the caller's listener runs, so that listener
        // sees the bottom view already moved.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                updateBottomMargin(verticalOffset);
                if (offsetListener != null) {
                    offsetListener.onOffsetChanged(verticalOffset);
                }
            }
        });
        return contentView;
    }

    // Moves the bottom view along with the app bar offset, above the tab height.
    private void updateBottomMargin(int verticalOffset) {
        // Offsets that arrive before any bottom view is set are dropped; setBottomView applies
        // offset 0 itself later.
        if (bottomView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        if (layoutParams == null) {
            // A view with no layout params gets fresh wrap-content params, so its margin can still
            // be set.
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Example: a bottomMarginBase of 16, a tabHeight of 132 px and an offset of -50 give 98;
        // at offset 0 the margin is 148, and it shrinks by exactly as many pixels as the bar
        // collapses.
        layoutParams.bottomMargin = bottomMarginBase + tabHeight + verticalOffset;
        bottomView.setLayoutParams(layoutParams);
    }

    /**
     * Set when the instance is created, before createView or any offset arrives, to the pixel
     * value DensityUtils2.dp2px returns for 44; every margin computation adds it.
     */
    private int tabHeight = DensityUtils2.dp2px(44.0F);

    @Override
    public String getTitle() {
        if (navigationView != null) {
            return navigationView.getTitle();
        }
        // Before createView there is no navigation view, so an empty string is returned instead of
        // null.
        return "";
    }

    @Override
    public TabTitleStyle setTitle(String title) {
        // Titles that StringUtils.isEmpty reports as empty are skipped, so this call cannot clear
        // an existing title.
        if (navigationView != null && !StringUtils.isEmpty(title)) {
            navigationView.setTitle(title);
        }
        return this;
    }

    @Override
    public TabTitleStyle setBottomView(View view) {
        this.bottomView = view;
        // The view must not be null, and its params must be MarginLayoutParams or null. Its
        // current bottom margin becomes the base, so a second call with the same view reads the
        // already shifted margin: a base of 16 becomes 148 with a 132 px tab height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        if (layoutParams != null) {
            bottomMarginBase = layoutParams.bottomMargin;
        }
        // Offset 0 places the view as for a fully expanded bar until the first offset event
        // arrives.
        updateBottomMargin(0);
        return this;
    }

    @Override
    public TabTitleStyle setOffsetListener(OffsetListener offsetListener) {
        this.offsetListener = offsetListener;
        return this;
    }

    @Override
    public TabTitleStyle setTabs(String... titles) {
        tabsHelper.setTabs(titles);
        return this;
    }

    @Override
    public TabTitleStyle setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        tabsHelper.setOnTabSelectedListener(onTabSelectedListener);
        return this;
    }

    private boolean scrollable = true;

    @Override
    public TabTitleStyle setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        // The cast to AppBarLayout.LayoutParams holds only while the layout keeps the collapsing
        // toolbar as a direct child of the app bar.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        if (scrollable) {
            // SCROLL lets the toolbar scroll off with the content, and EXIT_UNTIL_COLLAPSED stops
            // it at its collapsed height.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            // Without SCROLL among the flags the toolbar stays fixed; setScrollFlags replaces the
            // earlier flags rather than adding to them.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
        return this;
    }

    @Override
    public TabTitleStyle addTab(String title, int id) {
        tabsHelper.getNavigationView().addTab(title, id);
        return this;
    }

    @Override
    public TabTitleStyle setLeftClickListener(View.OnClickListener onClickListener) {
        tabsHelper.getNavigationView().setLeftClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle showLeft() {
        tabsHelper.getNavigationView().showLeft();
        return this;
    }

    @Override
    public TabTitleStyle hideLeft() {
        tabsHelper.getNavigationView().hideLeft();
        return this;
    }


    @Override
    public TabTitleStyle setLeftIcon(int left) {
        tabsHelper.getNavigationView().setLeftIcon(left);
        return this;
    }

    @Override
    public TabTitleStyle setRightClickListener(View.OnClickListener onClickListener) {
        tabsHelper.getNavigationView().setRightClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setRightIcon(int right) {
        tabsHelper.getNavigationView().setRightIcon(right);
        return this;
    }

    @Override
    public TabTitleStyle setBackIcon(int back) {
        tabsHelper.getNavigationView().setBackIcon(back);
        return this;
    }

    @Override
    public TabTitleStyle setMenuIcon(int menu) {
        tabsHelper.getNavigationView().setMenuIcon(menu);
        return this;
    }

    @Override
    public TabTitleStyle setBackClickListener(View.OnClickListener onClickListener) {
        tabsHelper.getNavigationView().setBackClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setTitleColor(int titleColor) {
        tabsHelper.getNavigationView().setTitleColor(titleColor);
        return this;
    }

    @Override
    public TabTitleStyle setMenuClickListener(View.OnClickListener onClickListener) {
        tabsHelper.getNavigationView().setMenuClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setTitleSize(int size) {
        tabsHelper.getNavigationView().setTitleSize(size);
        return this;
    }

    @Override
    public TabTitleStyle setTitleClickListener(View.OnClickListener onClickListener) {
        tabsHelper.getNavigationView().setTitleClickListener(onClickListener);
        return this;
    }

    @Override
    public TabTitleStyle setSubtitle(String subtitle) {
        tabsHelper.getNavigationView().setSubtitle(subtitle);
        return this;
    }

    @Override
    public TabTitleStyle setBarColor(int barColor) {
        // Unlike the neighbouring setters, this one goes to navigationView directly and does
        // nothing when called before createView.
        if (navigationView != null) {
            navigationView.setBarColor(barColor);
        }
        return this;
    }

    @Override
    public TabTitleStyle setRightColor(int rightColor) {
        tabsHelper.getNavigationView().setRightColor(rightColor);
        return this;
    }

    @Override
    public TabTitleStyle setRightVisibility(int visibility) {
        tabsHelper.getNavigationView().setRightVisibility(visibility);
        return this;
    }

    @Override
    public TabTitleStyle setRightText(String text) {
        tabsHelper.getNavigationView().setRightText(text);
        return this;
    }

    @Override
    public TabTitleStyle showRightText() {
        tabsHelper.getNavigationView().showRightText();
        return this;
    }

    @Override
    public TabTitleStyle setRightTextColor(int color) {
        tabsHelper.getNavigationView().setRightTextColor(color);
        return this;
    }

    @Override
    public TabTitleStyle attachView(View view) {
        tabsHelper.getNavigationView().attachView(view);
        return this;
    }

    @Override
    public TabTitleStyle setMenuColor(int menuColor) {
        tabsHelper.getNavigationView().setMenuColor(menuColor);
        return this;
    }

    /**
     * Returns void, so it ends a chain of calls.
     */
    @Override
    public void setCurrentTab(int position) {
        tabsHelper.setCurrentTab(position);
    }

    @Override
    public TabTitleStyle setDarkStyle() {
        // The bar colour is set to white first, then the app bar gets the dark background;
        // appBarLayout is used without a check, so createView must already have run, while
        // tabsHelper is checked.
        setBarColor(Color.WHITE);
        appBarLayout.setBackgroundResource(R.color.common_title_bg_dark);
        if (tabsHelper != null) {
            tabsHelper.setDarkStyle();
        }
        return this;
    }

    @Override
    public void setBarVisible(boolean visible) {
        tabsHelper.setBarVisible(visible);
    }

    @Override
    public TabTitleStyle setIndicatorColors(int... colors) {
        if (indicator != null) {
            indicator.setColors(colors);
        }
        return this;
    }

    @Override
    public TabTitleStyle setViewPager(ViewPager viewPager) {
        if (indicator != null) {
            indicator.setViewPager(viewPager);
        }
        return this;
    }

    @Override
    public TabTitleStyle setBarShown(boolean visible) {
        // GONE takes the whole inflated bar, app bar included, out of layout, whereas
        // setBarVisible leaves the work to TabsHelper.
        if (contentView != null) {
            if (visible) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Has no body, so nothing is detached or cleared here.
     */
    @Override
    public void release() {
    }
}
