/*
 * Binds ForumItemView's nine child views and its card click to a source view, and clears them
 * again in unbind. The constructor looks up each view by id, casts it to the field's type, and
 * wires the card view to onViewClicked between instrumentation enter and exit calls. unbind sets
 * every field to null, removes the card's listener and drops the target, so it may run only once.
 */
package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ForumItemView_ViewBinding<T extends ForumItemView> implements Unbinder {
  protected T target;

  private View viewCardView;

  @UiThread
  public ForumItemView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong type; the quoted text
    // names the field in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", ImageView.class);
    target.mTvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'mTvForumName'", TextView.class);
    target.mTvForumNum = Utils.findRequiredViewAsType(source, R.id.tv_forum_num, "field 'mTvForumNum'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'mRlBody'", RecyclerView.class);
    // The card view is fetched once, used for both the field and the listener, and kept in
    // viewCardView so that unbind can detach it.
    View view = Utils.findRequiredView(source, R.id.card_view, "field 'mCardView' and method 'onViewClicked'");
    target.mCardView = Utils.castView(view, R.id.card_view, "field 'mCardView'", FrameLayout.class);
    viewCardView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mFlShadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'mFlShadow'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mIvCar = null;
    target.mTvForumName = null;
    target.mTvForumNum = null;
    target.mTextView = null;
    target.mRlTitle = null;
    target.mRlBody = null;
    target.mCardView = null;
    target.mFlShadow = null;

    // Removing the listener releases its reference to the target.
    viewCardView.setOnClickListener(null);
    viewCardView = null;

    this.target = null;
  }
}
