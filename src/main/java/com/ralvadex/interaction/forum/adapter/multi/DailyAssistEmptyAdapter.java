/*
 * Binds ForumHomeDailyAssistEmptyBean items to a fixed layout. It sets no views from the bean and
 * adds no click handling, so every such row looks the same.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyAssistEmptyBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;

public class DailyAssistEmptyAdapter extends ContextItemViewBinder<ForumHomeDailyAssistEmptyBean, BaseWrapperMultiTypeViewHolder> {
    public DailyAssistEmptyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_daily_assist_empty_view;
    }

    /**
     * The body is empty, so nothing from the bean reaches the view. A recycled holder shows its
     * layout exactly as it was inflated.
     */
    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumHomeDailyAssistEmptyBean data) {

    }
}
