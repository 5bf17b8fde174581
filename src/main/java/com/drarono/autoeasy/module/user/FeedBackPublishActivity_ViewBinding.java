/*
 * Binds the text inputs, picture grid, title bar and publish button of a FeedBackPublishActivity
 * layout, and routes taps on the publish button to the activity's publishClick. The button view is
 * kept in publishView so unbind can detach the listener. Unbind then clears every bound field and
 * may run only once.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.CustomGridView;

/**
 * 发布反馈
 */

public class FeedBackPublishActivity_ViewBinding<T extends FeedBackPublishActivity>
    implements Unbinder {

  protected T target;
  
  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View publishView;

  @UiThread
  public FeedBackPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleView =
        Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitleView'",
            TitleView.class);
    target.mEditContent =
        Utils.findRequiredViewAsType(source, R.id.content_eidt, "field 'mEditContent'",
            EditText.class);
    target.mEditContact =
        Utils.findRequiredViewAsType(source, R.id.contact_edit, "field 'mEditContact'",
            EditText.class);
    target.mGvPics =
        Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'mGvPics'", CustomGridView.class);
    // Found untyped first because the same view both fills mPublish and receives the click
    // listener.
    View view =
        Utils.findRequiredView(source, R.id.tv_publish_feed_back, "field 'mPublish' and method " +
            "'publishClick'");
    target.mPublish = Utils.castView(view, R.id.tv_publish_feed_back, "field 'mPublish'",
        TextView.class);
    publishView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's handling has
    // settled, which guards publishClick against rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mTitleView = null;
    target.mEditContent = null;
    target.mEditContact = null;
    target.mGvPics = null;
    target.mPublish = null;
    
    // Removing the listener stops the view from calling back into a released activity.
    publishView.setOnClickListener(null);
    publishView = null;
    this.target = null;
  }
}
