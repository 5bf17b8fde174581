/*
 * Connects a BpGalleryActivity to its views. The constructor finds the pager, the counter text and
 * the description panel by R ids and writes them into the activity's fields, then wires the
 * download icon to onDownloadClick. unbind reverses each of these steps and can run only once per
 * instance.
 */
package com.ralvadex.libgallery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libgallery.R;
import com.ralvadex.libgallery.widget.ImageDescLayout;
import com.ralvadex.libgallery.widget.MutipleTouchViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BpGalleryActivity_ViewBinding<T extends BpGalleryActivity> implements Unbinder {
    protected T target;
    private View downloadIconView;

    @UiThread
    public BpGalleryActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'",
                MutipleTouchViewPager.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.mDescLayout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'mDescLayout'",
                ImageDescLayout.class);
        // The lookup throws with the given message if the view is absent. The debouncing listener
        // ignores taps that arrive in quick succession.
        View view = Utils.findRequiredView(source, R.id.download_icon, "method 'onDownloadClick'");
        this.downloadIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onDownloadClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.viewpager = null;
        target.tvIndex = null;
        target.mDescLayout = null;
        // Clearing the listener before dropping the view means the icon no longer holds a
        // reference to the activity.
        this.downloadIconView.setOnClickListener(null);
        this.downloadIconView = null;
        this.target = null;
    }
}
