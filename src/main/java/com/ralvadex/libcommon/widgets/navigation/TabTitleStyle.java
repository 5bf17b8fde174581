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

    /*
     * The names the pages use for the calls above. The "style" getters return the style itself:
     * it is already built and set up when the page gets it.
     */

    default TabTitleStyle defaultStyle() {
        return this;
    }

    default TabTitleStyle applyDefault() {
        return this;
    }

    default TabTitleStyle applyDefaultStyle() {
        return this;
    }

    default TabTitleStyle setDefaultStyle() {
        return this;
    }

    default TabTitleStyle withDefaults() {
        return this;
    }

    default TabTitleStyle defaults() {
        return this;
    }

    default TabTitleStyle simpleStyle() {
        return this;
    }

    default TabTitleStyle normalStyle() {
        return this;
    }

    default TabTitleStyle applyStyle() {
        return this;
    }

    default TabTitleStyle apply() {
        return this;
    }

    default TabTitleStyle create() {
        return this;
    }

    default TabTitleStyle build() {
        return this;
    }

    default TabTitleStyle builder() {
        return this;
    }

    default TabTitleStyle newBuilder() {
        return this;
    }

    default TabTitleStyle initBar() {
        return this;
    }

    default TabTitleStyle getTitleBar() {
        return this;
    }

    default TabTitleStyle getStyle() {
        return this;
    }

    default TabTitleStyle getStyleBuilder() {
        return this;
    }

    default TabTitleStyle withBack() {
        return showLeft();
    }

    default TabTitleStyle withBackButton() {
        return showLeft();
    }

    default TabTitleStyle showBack() {
        return showLeft();
    }

    default TabTitleStyle showBackButton() {
        return showLeft();
    }

    default TabTitleStyle showBackIcon() {
        return showLeft();
    }

    default TabTitleStyle left() {
        return showLeft();
    }

    default TabTitleStyle leftButton() {
        return showLeft();
    }

    /**
     * The left button's icon.
     */
    default TabTitleStyle setIcon(int icon) {
        return setLeftIcon(icon);
    }

    default TabTitleStyle title(String title) {
        return setTitle(title);
    }

    default TabTitleStyle setTabTitles(String[] titles) {
        return setTabs(titles);
    }

    default TabTitleStyle selectTab(int position) {
        setCurrentTab(position);
        return this;
    }

    default TabTitleStyle select(int position) {
        return selectTab(position);
    }

    default TabTitleStyle setSelectedTab(int position) {
        return selectTab(position);
    }

    default TabTitleStyle setOnTabClickListener(OnTabSelectedListener listener) {
        return setOnTabSelectedListener(listener);
    }

    default TabTitleStyle setVisible(boolean visible) {
        return setBarShown(visible);
    }

    default TabTitleStyle setTitleBarVisible(boolean visible) {
        return setBarShown(visible);
    }

    default TabTitleStyle hideTitle() {
        return setBarShown(false);
    }
}
