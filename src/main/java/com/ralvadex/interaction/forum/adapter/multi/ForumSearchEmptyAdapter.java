/*
 * Binds a ForumSearchEmptyBean to a list row telling the user that no forums matched the search
 * word; getLayoutId names the row layout and bindItem fills its single title view.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumSearchEmptyBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;
import com.ralvadex.interactionbase.utils.TextSanitizer;

public class ForumSearchEmptyAdapter extends ContextItemViewBinder<ForumSearchEmptyBean, BaseWrapperMultiTypeViewHolder> {
    public ForumSearchEmptyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_search_empty_item_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumSearchEmptyBean item) {
        TextView emptyTitle = holder.getView(R.id.forum_search_empty_title);
        // The search word is passed through TextSanitizer.sanitize and then placed inside the
        // quote marks of the fixed prompt asking the user to refine the search term.
        emptyTitle.setText("请继续完善检索词，暂无“" + TextSanitizer.sanitize(item.getSearchWord()) + "”相关论坛");
    }
}
