/*
 * Binds the fragment's views with ButterKnife. The constructor finds the confirm image and the two
 * rows in the inflated layout, assigns them to the fragment's fields, and routes confirm clicks
 * through a debouncing listener to onClick. unbind clears those fields and the listener.
 */
package com.ralvadex.shortvideo.editor.bgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TCBGMSettingFragment_ViewBinding<T extends TCBGMSettingFragment> implements Unbinder {
    protected T target;

    private View clickTarget;

    @UiThread
    public TCBGMSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'iv_confirm' and method 'onClick'");
        target.iv_confirm = Utils.castView(view, R.id.iv_confirm, "field 'iv_confirm'", ImageView.class);
        clickTarget = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards one to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLlOriginMusic =  Utils.findRequiredViewAsType(source, R.id.ll_origin, "field 'mLlOriginMusic'", LinearLayout.class);
        target.mLlSoundtrack =  Utils.findRequiredViewAsType(source, R.id.ll_soundtrack, "field 'mLlSoundtrack'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_confirm = null;
        target.mLlOriginMusic = null;
        target.mLlSoundtrack = null;

        // Removing the listener releases the anonymous class, which keeps a reference to the
        // fragment.
        clickTarget.setOnClickListener(null);
        clickTarget = null;

        this.target = null;
    }
}
