/*
 * Connects ProgramView's annotated fields to views in its inflated layout and disconnects them
 * again. The constructor looks up each id in the source view and assigns the result to the
 * matching field. Lookup fails on a missing view or a view of the wrong type. unbind nulls the
 * same fields and the stored target, so a second call throws.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class ProgramView_ViewBinding<T extends ProgramView> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ProgramView_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has another type.
    target.mIvProgram = Utils.findRequiredViewAsType(source, R.id.iv_program, "field 'mIvProgram'", ImageView.class);
    target.mIvVideoPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_play_icon, "field 'mIvVideoPlayIcon'", ImageView.class);
    target.mTvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'mTvProgramName'", TextView.class);
    target.mTvProgramNum = Utils.findRequiredViewAsType(source, R.id.tv_program_num, "field 'mTvProgramNum'", TextView.class);
    target.mTvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'mTvContentName'", TextView.class);
    target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mTvContentNum'", TextView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    // These two serve only as click areas, so they stay plain Views with no type check.
    target.mViewProgram = Utils.findRequiredView(source, R.id.view_program, "field 'mViewProgram'");
    target.mViewContent = Utils.findRequiredView(source, R.id.view_content, "field 'mViewContent'");
  }

  /**
   * Any subclass that overrides unbind must still call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProgram = null;
    target.mIvVideoPlayIcon = null;
    target.mTvProgramName = null;
    target.mTvProgramNum = null;
    target.mTvContentName = null;
    target.mTvContentNum = null;
    target.mTvUpdateTime = null;
    target.mIvContent = null;
    target.mViewProgram = null;
    target.mViewContent = null;

    this.target = null;
  }
}
