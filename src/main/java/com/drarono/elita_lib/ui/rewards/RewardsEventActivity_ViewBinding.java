/*
 * Fills RewardsEventActivity's title bar and web view fields with views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any root it is given. unbind works only once: it drops the target and
 * nulls both fields, so a second call throws IllegalStateException.
 */
package com.drarono.elita_lib.ui.rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;

public class RewardsEventActivity_ViewBinding implements Unbinder {
    private RewardsEventActivity target;

    @UiThread
    public RewardsEventActivity_ViewBinding(RewardsEventActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardsEventActivity_ViewBinding(RewardsEventActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.elita_web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardsEventActivity target = this.target;
        // Clearing target on the first call is what makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mWebView = null;
    }
}
