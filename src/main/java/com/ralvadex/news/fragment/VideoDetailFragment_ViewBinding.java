/*
 * Connects VideoDetailFragment to its layout: required views are found by id, cast to the expected
 * types and written into the fragment's fields. The two danmuku views, one image and one text, get
 * click listeners that pass the clicked view to the fragment's onViewClicked. unbind clears every
 * field and both listeners, then the target, so a second call throws IllegalStateException.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VideoDetailFragment_ViewBinding<T extends VideoDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's field has been
   * cleared.
   */
  private View ivDanmukuView;

  /**
   * Plays the same role for the text view.
   */
  private View tvDanmukuView;

  @UiThread
  public VideoDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoViewContainer'", FrameLayout.class);
    target.mCommBottomView = Utils.findRequiredViewAsType(source, R.id.comm_bottom, "field 'mCommBottomView'", CommentBottomNavigation.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tab_layout, "field 'mTabLayout'", BpTabIndicator.class);
    // The view is first found as a plain View so it can both be cast into the field and be given
    // the listener; the description names both, for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_danmuku, "field 'mIvDanmuku' and method 'onViewClicked'");
    target.mIvDanmuku = Utils.castView(view, R.id.iv_danmuku, "field 'mIvDanmuku'", ImageView.class);
    ivDanmukuView = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, and the tracing
    // enter and exit hooks surround the call into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_danmuku, "field 'mTvDanmuku' and method 'onViewClicked'");
    target.mTvDanmuku = Utils.castView(view, R.id.tv_danmuku, "field 'mTvDanmuku'", TextView.class);
    tvDanmukuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvCommCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mTvCommCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mVideoViewContainer = null;
    target.mCommBottomView = null;
    target.mTabLayout = null;
    target.mIvDanmuku = null;
    target.mTvDanmuku = null;
    target.mTvCommCount = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    ivDanmukuView.setOnClickListener(null);
    ivDanmukuView = null;
    tvDanmukuView.setOnClickListener(null);
    tvDanmukuView = null;

    this.target = null;
  }
}
