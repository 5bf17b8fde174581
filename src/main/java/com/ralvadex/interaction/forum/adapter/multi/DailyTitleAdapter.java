/*
 * Binds ForumHomeDailyTitleBean items to a header layout by writing the bean's title into a single
 * TextView. The text is run through TextSanitizer.orEmpty first.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyTitleBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;
import com.ralvadex.interactionbase.utils.TextSanitizer;

public class DailyTitleAdapter extends ContextItemViewBinder<ForumHomeDailyTitleBean, BaseWrapperMultiTypeViewHolder> {
    public DailyTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_daily_title_item_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumHomeDailyTitleBean data) {
        TextView textView = holder.getView(R.id.forum_tv_title);
        // The text is replaced on every bind, so a recycled holder never keeps the title of the
        // row it showed before.
        textView.setText(TextSanitizer.orEmpty(data.getTitle()));
    }
}
