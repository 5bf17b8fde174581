/*
 * Binds PersonalCenterFragment's views in the ButterKnife way. The constructor looks up each
 * required view in source and assigns it to a field of the target. Three views (home_page_view,
 * appbar_layout, head_bg) get debouncing click listeners that all forward to target.onClick inside
 * NBS click tracing, so onClick must tell them apart by the view it receives. Those three views
 * are kept in view0, view1 and view2 so that unbind can detach their listeners. unbind clears
 * every field and may be called only once.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.view.PersonalHeadView;
import com.ralvadex.personalcenter.view.PersonalTitleView;
import com.ralvadex.personalcenter.widgets.SafeViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
    /**
     * This is null after unbind, and unbind uses that null to detect a repeated call.
     */
    protected T target;

    /**
     * view0, view1 and view2 hold the clickable views only so that unbind can remove their
     * listeners.
     */
    private View view0;

    private View view1;

    private View view2;

    @UiThread
    public PersonalCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // description string names the field in that error.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", PersonalTitleView.class);
        target.mNewsViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mNewsViewPager'", SafeViewPager.class);
        target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
        // findRequiredView and castView are called separately here because this view needs both a
        // field assignment and a click listener.
        view = Utils.findRequiredView(source, R.id.home_page_view, "field 'mHeadView' and method 'onClick'");
        target.mHeadView = Utils.castView(view, R.id.home_page_view, "field 'mHeadView'", PersonalHeadView.class);
        view0 = view;
        // The debouncing listener suppresses rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
				// The enter and exit calls bracket target.onClick so that the tracer attributes
				// the click to this view.
				NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.appbar_layout, "field 'mAppBarLayout' and method 'onClick'");
        target.mAppBarLayout = Utils.castView(view, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mBpTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tab_layout, "field 'mBpTabLayout'", BpTabIndicator.class);
        target.mEmptyStub = Utils.findRequiredViewAsType(source, R.id.view_stub_empty, "field 'mEmptyStub'", ViewStub.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.head_bg, "field 'mHeadImage' and method 'onClick'");
        target.mHeadImage = Utils.castView(view, R.id.head_bg, "field 'mHeadImage'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
            }
        });
        // mLayout is bound as a plain ViewGroup, so any container type in the layout is accepted.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLayout'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mNewsViewPager = null;
        target.mBPRefreshLayout = null;
        target.mHeadView = null;
        target.mAppBarLayout = null;
        target.mBpTabLayout = null;
        target.mEmptyStub = null;
        target.mFlContent = null;
        target.mHeadImage = null;
        target.mLayout = null;

        // Removing the listeners drops the anonymous classes that reference target, so the views
        // no longer hold the fragment.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;

        this.target = null;
    }
}
