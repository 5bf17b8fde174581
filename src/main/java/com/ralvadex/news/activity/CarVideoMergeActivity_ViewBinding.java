/*
 * Binds CarVideoMergeActivity's view fields to views found in the source layout and routes clicks
 * on the back and mute buttons to onViewClicked. The constructor fills each field through a
 * required lookup, and unbind later clears those fields and both click listeners. Because unbind
 * nulls target at the end, it can succeed only once.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarVideoMergeActivity_ViewBinding<T extends CarVideoMergeActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    protected T target;
    private View ivBackView;
    private View ivMuteView;

    @UiThread
    public CarVideoMergeActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_container, "field \'mFlRoot\'", FrameLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field \'mViewpager\'", ViewPager.class);
        // The back and mute views are kept in fields so unbind can detach their listeners. Each
        // click passes through a debouncing listener and is wrapped in click instrumentation
        // before it reaches onViewClicked.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "field \'mIvBack\' and method \'onViewClicked\'");
        target.mIvBack = Utils.castView(iv_back, R.id.iv_back, "field \'mIvBack\'", ImageView.class);
        ivBackView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked,this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View iv_mute = Utils.findRequiredView(source, R.id.iv_mute, "field \'mIvMute\' and method \'onViewClicked\'");
        target.mIvMute = Utils.castView(iv_mute, R.id.iv_mute, "field \'mIvMute\'", ImageView.class);
        ivMuteView = iv_mute;
        iv_mute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked,this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field \'mTabLayout\'", BpTabIndicator.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field \'mRlHead\'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first one set target to null after clearing
        // everything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mFlRoot = null;
        target.mViewpager = null;
        target.mIvBack = null;
        target.mIvMute = null;
        target.mTabLayout = null;
        target.mRlHead = null;
        // Removing the listeners drops the anonymous classes' reference to the activity along with
        // the field references.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMuteView.setOnClickListener(null);
        ivMuteView = null;
        this.target = null;
    }
}
