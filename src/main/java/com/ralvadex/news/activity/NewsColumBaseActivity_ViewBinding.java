package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the activity's two header views. unbind() clears both fields and the target, so the
 * binding holds no views after teardown.
 */
public class NewsColumBaseActivity_ViewBinding<T extends NewsColumBaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewsColumBaseActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.mCenterTxt = Utils.findRequiredViewAsType(view, R.id.txt_center, "field 'mCenterTxt'", TextView.class);
        t.mBackView = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mBackView'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind() finds the target already null and throws instead of passing silently.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mCenterTxt = null;
        t.mBackView = null;
        this.target = null;
    }
}
