/*
 * Binds a single "check more" row. A tap on its content text sends event code CHECK_MORE_TYPE to
 * the ItemEventListener given at construction, with no item and position 0. When that listener is
 * null, taps do nothing.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyCheckMoreBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;

public class DailyCheckMoreAdapter extends ContextItemViewBinder<ForumHomeDailyCheckMoreBean, BaseWrapperMultiTypeViewHolder> implements View.OnClickListener {
    /**
     * This code is distinct from DailyItemAdapter.CLICK_TYPE (1106), so one listener shared by
     * both binders can tell a "check more" tap from a post tap.
     */
    public static final int CHECK_MORE_TYPE = 1107;
    private ItemEventListener listener;

    public DailyCheckMoreAdapter(Context context, ItemEventListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_daily_check_more_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumHomeDailyCheckMoreBean data) {
        // The handler is set again on every bind, so a recycled holder reports through this
        // binder's listener. It sends null data and position 0 because the row carries no post.
        holder.getView(R.id.forum_tv_check_more_content).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemEvent(CHECK_MORE_TYPE, null, v, 0);
            }
        });
    }

    /**
     * Taps are handled by the lambda set in bindItem, not through this method.
     */
    @Override
    public void onClick(View v) {
    }
}
