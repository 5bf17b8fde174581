/*
 * Binds LiveAnswerFragment's annotated view fields to the inflated layout and wires the revive
 * bar's click to onReviveClick through a debouncing listener; unbind reverses every assignment and
 * may be called only once.
 */
package com.drarono.autoeasy.module.answer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.answer.view.QuestionView;

public class LiveAnswerFragment_ViewBinding<T extends LiveAnswerFragment> implements Unbinder
{
    protected T target;

    private View reviveCountView;

    @UiThread
    public LiveAnswerFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", TXCloudVideoView.class);
        target.viewQuestion = Utils.findRequiredViewAsType(source, R.id.viewQuestion, "field 'viewQuestion'", QuestionView.class);
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tvReviveCount = Utils.findRequiredViewAsType(source, R.id.tvReviveCount, "field 'tvReviveCount'", TextView.class);
        reviveCountView = Utils.findRequiredView(source, R.id.llReviveCount, "field 'llReviveCount' and method 'onReviveClick'");
        target.llReviveCount = reviveCountView;
        // The debouncing listener drops repeat clicks until it re-enables itself, so a quick
        // double tap triggers one onReviveClick.
        reviveCountView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onReviveClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoView = null;
        target.viewQuestion = null;
        target.iv_banner = null;
        target.iv_logo = null;
        target.tvReviveCount = null;
        target.llReviveCount = null;

        // Removing the listener stops the view from holding the fragment through the click
        // callback.
        reviveCountView.setOnClickListener(null);
        reviveCountView = null;

        this.target = null;
    }
}
