/*
 * Binds one search-result row. The forum name is written into a TextView, and a tap on the whole
 * row sends the event code versionDate, the bean and the row position to the ItemEventListener
 * given at construction.
 */
package com.ralvadex.interaction.forum.adapter.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.multi.ForumSearchBean;
import com.ralvadex.interactionbase.adapter.multitype.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.interactionbase.adapter.multitype.ContextItemViewBinder;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.utils.TextSanitizer;

public class SearchAdapter extends ContextItemViewBinder<ForumSearchBean, BaseWrapperMultiTypeViewHolder> {

    private ItemEventListener listener;
    /**
     * This value is the event code passed to the listener. The field is public, static and not
     * final, so changing it changes the code that every SearchAdapter instance sends.
     */
    public static int versionDate = 20191203;

    public SearchAdapter(Context context, ItemEventListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_forum_search_item_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ForumSearchBean data) {
        TextView forSearchText = holder.getView(R.id.forum_search_text);
        forSearchText.setText(TextSanitizer.orEmpty(data.getForumName()));
        // The handler is set on the whole item view and replaced on every bind, so a recycled
        // holder reports the bean it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // The position is read when the tap happens, and the bean itself is passed
                    // along. When the listener is null, taps have no effect.
                    listener.onItemEvent(versionDate,data,view,getPosition(holder));
                }
            }
        });
    }
}
