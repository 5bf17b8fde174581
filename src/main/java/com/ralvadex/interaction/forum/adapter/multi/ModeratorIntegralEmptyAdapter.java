/*
 * Binds ForumModeratorIntegralEmptyBean items to a fixed empty-state layout. It takes nothing from
 * the bean and registers no listeners.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumModeratorIntegralEmptyBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;

public class ModeratorIntegralEmptyAdapter extends ContextItemViewBinder<ForumModeratorIntegralEmptyBean, BaseWrapperMultiTypeViewHolder> {

    public ModeratorIntegralEmptyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_moderator_integral_empty_item_view;
    }

    /**
     * The body is empty: the layout alone is the content. Because no view state is changed, a
     * recycled holder needs no reset.
     */
    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumModeratorIntegralEmptyBean data) {

    }
}
