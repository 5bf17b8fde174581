/*
 * Binds InteractionAskView's two text views and four answer buttons to their ids, failing at once
 * if any is absent or has another type. unbind nulls all six fields and releases the target.
 */
package com.ralvadex.news.widget.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class InteractionAskView_ViewBinding<T extends InteractionAskView> implements Unbinder {
    protected T target;

    @UiThread
    public InteractionAskView_ViewBinding(T target, View source) {
        this.target = target;

        target.mAskContent = Utils.findRequiredViewAsType(source, R.id.ask_content, "field 'mAskContent'", TextView.class);
        target.mAskMessage = Utils.findRequiredViewAsType(source, R.id.ask_message, "field 'mAskMessage'", TextView.class);
        // The four button fields map in order to answer1 through answer4, the order getButtonArray
        // returns them in.
        target.mAskBtn = Utils.findRequiredViewAsType(source, R.id.answer1, "field 'mAskBtn'", Button.class);
        target.mAskBtn1 = Utils.findRequiredViewAsType(source, R.id.answer2, "field 'mAskBtn1'", Button.class);
        target.mAskBtn2 = Utils.findRequiredViewAsType(source, R.id.answer3, "field 'mAskBtn2'", Button.class);
        target.mAskBtn3 = Utils.findRequiredViewAsType(source, R.id.answer4, "field 'mAskBtn3'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAskContent = null;
        target.mAskMessage = null;
        target.mAskBtn = null;
        target.mAskBtn1 = null;
        target.mAskBtn2 = null;
        target.mAskBtn3 = null;

        this.target = null;
    }
}
