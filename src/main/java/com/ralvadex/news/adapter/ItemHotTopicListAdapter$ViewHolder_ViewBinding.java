package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemHotTopicListAdapter.ViewHolder's views by id (and their click handlers); unbind() clears them.
 */
public class ItemHotTopicListAdapter$ViewHolder_ViewBinding<T extends ItemHotTopicListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemHotTopicListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopicBg = Utils.findRequiredViewAsType(source, R.id.news_adapter_hot_topic_list_item_bg, "field 'mTopicBg'", ImageView.class);
    target.mTopicName = Utils.findRequiredViewAsType(source, R.id.news_adapter_hot_topic_list_item_name, "field 'mTopicName'", TextView.class);
    target.mTopicVisitCount = Utils.findRequiredViewAsType(source, R.id.news_adapter_hot_topic_list_item_count, "field 'mTopicVisitCount'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.news_adapter_hot_topic_list_item_root, "field 'mRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicBg = null;
    target.mTopicName = null;
    target.mTopicVisitCount = null;
    target.mRoot = null;

    this.target = null;
  }
}
