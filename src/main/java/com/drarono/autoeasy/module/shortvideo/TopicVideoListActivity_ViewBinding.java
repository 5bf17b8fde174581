/*
 * Binds the topic video list screen into TopicVideoListActivity: the pager, the hot and newest
 * radio buttons, the collapsing toolbar parts, the header, title, content and topic name, and a
 * loading progress area. It also wires a click on the publish area to the activity's
 * onPublishClick. The publish view is kept in a field so that unbind can detach its listener;
 * unbind then clears every bound field and the target.
 */
package com.drarono.autoeasy.module.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.shortvideo.widget.utils.CircleProgressBar;
import com.drarono.autoeasy.widget.BoldRadioButton;
import com.drarono.autoeasy.widget.CircleImageView;

public class TopicVideoListActivity_ViewBinding<T extends TopicVideoListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View publishView;

  @UiThread
  public TopicVideoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.topic_video_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mButtonHotest = Utils.findRequiredViewAsType(source, R.id.button_hotest, "field 'mButtonHotest'", BoldRadioButton.class);
    target.mButtonNewest = Utils.findRequiredViewAsType(source, R.id.button_newest, "field 'mButtonNewest'", BoldRadioButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mImageBgLayout = Utils.findRequiredViewAsType(source, R.id.layout_headimage, "field 'mImageBgLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_title, "field 'mTitleLayout'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.crdinator_root, "field 'mRootView'", CoordinatorLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.iv_topic_header, "field 'mHeader'", CircleImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTopicNameView = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTopicNameView'", TextView.class);
    // Bound as a plain View without a type check, unlike the other fields.
    target.mLlProgress = Utils.findRequiredView(source, R.id.ll_progress, "field 'mLlProgress'");
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", CircleProgressBar.class);
    // The message names the method, so a missing ll_publish id is reported against onPublishClick.
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'onPublishClick'");
    publishView = view;
    // ButterKnife's debouncing listener drops further clicks until a reset posted to the main
    // thread has run, so a rapid double tap reaches onPublishClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mButtonHotest = null;
    target.mButtonNewest = null;
    target.mToolbar = null;
    target.mAppbarLayout = null;
    target.mToolbarLayout = null;
    target.mImageBgLayout = null;
    target.mTitle = null;
    target.mTitleLayout = null;
    target.mRootView = null;
    target.mHeader = null;
    target.mContent = null;
    target.mTopicNameView = null;
    target.mLlProgress = null;
    target.mPbLoading = null;

    // The listener is detached before the reference is dropped. Otherwise the captured target
    // would still receive publish clicks and stay reachable from the view.
    publishView.setOnClickListener(null);
    publishView = null;

    this.target = null;
  }
}
