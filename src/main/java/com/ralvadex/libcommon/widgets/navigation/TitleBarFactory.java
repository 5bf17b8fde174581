/*
 * Supplies title bar style objects through a replaceable static Styles instance. By default all
 * three Styles methods return the same shared defaultStyle, a TabTitleStyle whose createView
 * yields a plain empty View and whose other methods change nothing, returning this so chained
 * calls still work. setStyles, or a direct write to the public styles field, swaps in another
 * Styles implementation. The default never makes a new style per call, so every caller gets the
 * one shared instance.
 */
package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

public class TitleBarFactory {

    /**
     * Three slots, one per kind of bar; an implementation decides whether each call returns a new
     * style or a shared one.
     */
    public interface Styles {
        TabTitleStyle titleStyle();

        TabTitleStyle tabTitleStyle();

        TabTitleStyle tabStyle();
    }

    /**
     * Public, static and not final, so any code can replace it directly as well as through
     * setStyles.
     */
    public static Styles styles = new Styles() {
        @Override
        public TabTitleStyle titleStyle() {
            // These methods read defaultStyle when called, not when styles is initialised, so
            // declaring defaultStyle below this field is harmless: static initialisation finishes
            // before any of them can run.
            return defaultStyle;
        }

        @Override
        public TabTitleStyle tabStyle() {
            return defaultStyle;
        }

        @Override
        public TabTitleStyle tabTitleStyle() {
            return defaultStyle;
        }
    };

    /**
     * One instance serves every caller; it holds no state, so sharing it causes no effects between
     * callers.
     */
    static TabTitleStyle defaultStyle = new TabTitleStyle() {

        @Override
        public View createView(Context context) {
            // A bare View with no content gives callers something to add to a layout without any
            // title bar resources.
            return new View(context);
        }

        @Override
        public TabTitleStyle setLeftIcon(int left) {
            return this;
        }

        @Override
        public TabTitleStyle setViewPager(ViewPager viewPager) {
            return this;
        }

        @Override
        public TabTitleStyle setLeftClickListener(View.OnClickListener onClickListener) {
            return this;
        }

        @Override
        public TabTitleStyle setBottomView(View view) {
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
        public TabTitleStyle setTitle(String title) {
            return this;
        }

        @Override
        public TabTitleStyle addTab(String title, int id) {
            return this;
        }

        @Override
        public TabTitleStyle setScrollable(boolean scrollable) {
            return this;
        }

        @Override
        public TabTitleStyle setIndicatorColors(int... colors) {
            return this;
        }

        // No body, like the other void methods setBarVisible and release.
        @Override
        public void setCurrentTab(int position) {

        }

        @Override
        public TabTitleStyle setTabs(String... titles) {
            return this;
        }

        @Override
        public String getTitle() {
            // Returns a fixed non-empty string rather than null or an empty one; it is the only
            // method here that yields something other than this or a View.
            return "def";
        }

        @Override
        public TabTitleStyle showLeft() {
            return this;
        }

        @Override
        public TabTitleStyle setRightIcon(int right) {
            return this;
        }

        @Override
        public TabTitleStyle setRightClickListener(View.OnClickListener onClickListener) {
            return this;
        }

        @Override
        public TabTitleStyle setSubtitle(String subtitle) {
            return this;
        }

        @Override
        public void setBarVisible(boolean visible) {

        }

        @Override
        public TabTitleStyle setMenuIcon(int menu) {
            return this;
        }

        @Override
        public TabTitleStyle setTitleClickListener(View.OnClickListener onClickListener) {
            return this;
        }

        @Override
        public void release() {

        }

        @Override
        public TabTitleStyle hideLeft() {
            return this;
        }

        @Override
        public TabTitleStyle setBackIcon(int back) {
            return this;
        }

        @Override
        public TabTitleStyle setBackClickListener(View.OnClickListener onClickListener) {
            return this;
        }

        @Override
        public TabTitleStyle setBarShown(boolean visible) {
            return this;
        }

        @Override
        public TabTitleStyle setDarkStyle() {
            return this;
        }

        @Override
        public TabTitleStyle setTitleColor(int titleColor) {
            return this;
        }

        @Override
        public TabTitleStyle setTitleSize(int size) {
            return this;
        }

        @Override
        public TabTitleStyle setRightColor(int rightColor) {
            return this;
        }

        @Override
        public TabTitleStyle setRightVisibility(int visibility) {
            return this;
        }

        @Override
        public TabTitleStyle setRightText(String text) {
            return this;
        }

        @Override
        public TabTitleStyle showRightText() {
            return this;
        }

        @Override
        public TabTitleStyle setRightTextColor(int color) {
            return this;
        }

        @Override
        public TabTitleStyle attachView(View view) {
            return this;
        }

        @Override
        public TabTitleStyle setMenuColor(int menuColor) {
            return this;
        }

        @Override
        public TabTitleStyle setMenuClickListener(View.OnClickListener onClickListener) {
            return this;
        }

        @Override
        public TabTitleStyle setBarColor(int barColor) {
            return this;
        }

    };


    /**
     * Stores the argument as given, with no null check; styles fetched earlier stay as they were,
     * since only later reads see the new field.
     */
    public static void setStyles(Styles styles) {
        TitleBarFactory.styles = styles;
    }


}
