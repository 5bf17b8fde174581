/*
 * Wires a ForumItemAdapter.ViewHolder to its child views. The constructor looks up each required
 * view by id, casts it to the type of the holder's field and stores it there. It also attaches
 * debounced click listeners to rl_body and card_view, and both forward to the holder's
 * onViewClicked. The two clickable views are kept in private fields so that unbind can detach
 * their listeners later. unbind nulls every holder field, both listeners and finally the holder
 * reference, so a second call throws IllegalStateException.
 */
package com.ralvadex.news.adapter;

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

public class ForumItemAdapter$ViewHolder_ViewBinding<T extends ForumItemAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  /**
   * Kept only so that unbind can remove the click listener from rl_body; cardView below serves the
   * same purpose for card_view.
   */
  private android.view.View rlBodyView;

  private android.view.View cardView;

  @UiThread
  public ForumItemAdapter$ViewHolder_ViewBinding(final T holder, View source) {
    this.holder = holder;

    holder.mIvCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", ImageView.class);
    holder.mTvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'mTvForumName'", TextView.class);
    holder.mTvForumNum = Utils.findRequiredViewAsType(source, R.id.tv_forum_num, "field 'mTvForumNum'", TextView.class);
    holder.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    View view;
    // One lookup supplies both the field and the click target, and the description names both so
    // that a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_body, "field 'mRlBody' and method 'onViewClicked'");
    holder.mRlBody = Utils.castView(view, R.id.rl_body, "field 'mRlBody'", RecyclerView.class);
    rlBodyView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick, and each forwarded
    // call is wrapped between instrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        holder.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view, "field 'mCardView' and method 'onViewClicked'");
    holder.mCardView = Utils.castView(view, R.id.card_view, "field 'mCardView'", RelativeLayout.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        holder.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    holder.mFlShadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'mFlShadow'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T holder = this.holder;
    // A null holder means unbind already ran, so this check makes a repeated unbind fail with a
    // clear message.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mIvCar = null;
    holder.mTvForumName = null;
    holder.mTvForumNum = null;
    holder.mRlTitle = null;
    holder.mRlBody = null;
    holder.mCardView = null;
    holder.mFlShadow = null;

    rlBodyView.setOnClickListener(null);
    rlBodyView = null;
    cardView.setOnClickListener(null);
    cardView = null;

    this.holder = null;
  }
}
