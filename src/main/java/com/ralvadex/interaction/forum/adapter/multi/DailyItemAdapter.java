/*
 * Binds a post row. The bean's PostDetail and type go to a ForumHomePostView. A tap sends
 * CLICK_TYPE, the post and the row position to the ItemEventListener. A partial update with the
 * payload "reply" rebinds only the post view and leaves the click handler and divider as they
 * were.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyItemBean;
import com.ralvadex.interaction.forum.views.multi.ForumHomePostView;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.model.PostDetail;

public class DailyItemAdapter extends ContextItemViewBinder<ForumHomeDailyItemBean, BaseWrapperMultiTypeViewHolder> {
    private ItemEventListener listener;
    /**
     * This is the event code a shared listener uses to recognise a post tap, as opposed to
     * CHECK_MORE_TYPE (1107) from the "check more" row.
     */
    public static final int CLICK_TYPE = 1106;

    public DailyItemAdapter(Context context, ItemEventListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_daily_item_layout;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumHomeDailyItemBean data) {
        PostDetail postDetail = data.getData();
        ForumHomePostView forumHomePostView = holder.getView(R.id.forum_item_view);
        forumHomePostView.bind(postDetail, data.type);
        forumHomePostView.setOnClickListener(v -> {
            if (listener != null) {
                // getPosition runs when the tap happens, not when the row is bound. The reported
                // position is therefore the holder's position at click time.
                listener.onItemEvent(CLICK_TYPE, postDetail, v, getPosition(holder));
            }
        });
        // The divider is set visible on every bind, so a recycled holder always shows it.
        holder.getView(R.id.forum_item_view_line).setVisibility(View.VISIBLE);
    }

    @Override
    public void bindPayload(Object pay, @NonNull ForumHomeDailyItemBean item, @NonNull BaseWrapperMultiTypeViewHolder holder) {
        // The instanceof test already rules out a null payload. Any payload other than the exact
        // string "reply" is ignored here.
        if (pay != null && pay instanceof String && "reply".equals((String) pay) && item != null) {
            PostDetail postDetail = item.getData();
            ForumHomePostView forumHomePostView = holder.getView(R.id.forum_item_view);
            forumHomePostView.bind(postDetail, item.type);
        }
    }
}
