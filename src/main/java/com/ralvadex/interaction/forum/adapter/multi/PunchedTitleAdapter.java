/*
 * Binds the check-in list header. The total from ForumPunchedTitleBean is written into one
 * TextView, framed by fixed text.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumPunchedTitleBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;

public class PunchedTitleAdapter extends ContextItemViewBinder<ForumPunchedTitleBean, BaseWrapperMultiTypeViewHolder> {
    public PunchedTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_multi_punched_title_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumPunchedTitleBean data) {
        TextView textView = (TextView) holder.getView(R.id.forum_multi_tv_count);
        // getTotal is concatenated directly between the prefix and suffix without going through a
        // sanitizer. For example, a total of 12 appears as 12 between them.
        textView.setText("今日已打卡" + data.getTotal() + "人");
    }
}
