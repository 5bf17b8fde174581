/*
 * Fills a PersonalCenterFragment's view fields from its inflated layout and clears them on unbind,
 * in the Butter Knife generated-binding style. Each lookup finds the view by id inside source and
 * casts it to the field's type. A layout that lacks one of the nine ids, or holds a different
 * widget class there, therefore fails during construction rather than later, when the field is
 * used. The fragment may rely on these fields only between construction and unbind; afterwards
 * they are null again.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.PersonalHeadView;
import com.drarono.autoeasy.module.news.view.NewsViewPager;
import com.ralvadex.news.widget.comm.PersonalTitleView;

public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PersonalCenterFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in field order, so the first absent or mistyped view aborts the constructor
        // and leaves every later field unset.
        target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'mHeadImage'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", PersonalTitleView.class);
        target.mNewsViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mNewsViewPager'", NewsViewPager.class);
        target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.home_page_view, "field 'mHeadView'", PersonalHeadView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mBpTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tab_layout, "field 'mBpTabLayout'", BpTabIndicator.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mFrameLayout'", FrameLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws when called twice, since the first call already set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadImage = null;
        target.mTitleView = null;
        target.mNewsViewPager = null;
        target.mBPRefreshLayout = null;
        target.mHeadView = null;
        target.mAppBarLayout = null;
        target.mBpTabLayout = null;
        target.mFrameLayout = null;
        target.mLayout = null;

        // Dropping the reference also means this binding no longer points at the fragment.
        this.target = null;
    }
}
