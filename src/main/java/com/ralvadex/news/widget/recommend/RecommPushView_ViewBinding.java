/*
 * Fills RecommPushView's three view fields by finding their ids in source, and clears them again
 * on unbind. unbind nulls the target as well, so it can run only once per binding.
 */
package com.ralvadex.news.widget.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class RecommPushView_ViewBinding<T extends RecommPushView> implements Unbinder {
  protected T target;

  @UiThread
  public RecommPushView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into the error message.
    target.mOpenPush = Utils.findRequiredViewAsType(source, R.id.new_push_open_btn, "field 'mOpenPush'", Button.class);
    target.mClosePush = Utils.findRequiredViewAsType(source, R.id.push_close_im, "field 'mClosePush'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOpenPush = null;
    target.mClosePush = null;
    target.mRelativeLayout = null;

    this.target = null;
  }
}
