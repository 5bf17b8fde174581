/*
 * Binds ForumHomeDailyAssistTipBean items to a fixed tip layout. It reads no fields from the bean
 * and adds no listeners, so each tip row shows only its static layout content.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyAssistTipBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;

public class DailyAssistTipAdapter extends ContextItemViewBinder<ForumHomeDailyAssistTipBean, BaseWrapperMultiTypeViewHolder> {
    public DailyAssistTipAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_daily_tip_view;
    }

    /**
     * The body is left empty on purpose, because this row takes no data. Nothing needs resetting
     * when a holder is recycled.
     */
    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumHomeDailyAssistTipBean data) {

    }
}
