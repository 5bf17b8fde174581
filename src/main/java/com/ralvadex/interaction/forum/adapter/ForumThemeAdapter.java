/*
 * Shows forum themes in a grid where beans with type 0 are section titles and all others are
 * clickable theme items. getDataItemViewType and isThemeHeader both read that type field. When the
 * RecyclerView uses a GridLayoutManager, the span lookup installed in onAttachedToRecyclerView
 * uses isThemeHeader to stretch title rows, headers and footers across the full width.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.ForumThemeForumsBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.List;

public class ForumThemeAdapter extends CommonRecycleViewAdapter<ForumThemeForumsBean> {
    /**
     * These are the view type codes for section titles and theme items. getLayoutId and
     * isClickableType both compare against them.
     */
    private static final int TYPE_THEME_TITLE = 1001;
    private static final int TYPE_THEME_ITEM = 1002;

    public ForumThemeAdapter(Context context, List<ForumThemeForumsBean> data) {
        super(context, data);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, ForumThemeForumsBean mData) {
        // A null bean is skipped, so the holder keeps whatever text it showed before.
        if (mData == null) {
            return;
        }
        // Title and item layouts are both bound through the same TextView id, so each layout must
        // contain it.
        TextView textView = holder.getView(R.id.interaction_forum_tv_title);
        textView.setText(mData.name);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_THEME_TITLE) {
            return R.layout.interaction_forum_them_title_item;
        }
        return R.layout.interaction_forum_them_item;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The span lookup is installed only if the layout manager is a GridLayoutManager and is
        // already set when the adapter attaches. Otherwise every row uses the manager's default
        // spans.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // footers, headers and theme titles take the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFooterPosition(position) || isHeaderPosition(position) || isThemeHeader(position)) {
                        // For example, with a span count of 3, a theme title takes all 3 spans and
                        // each item takes 1, so three items share a row.
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    protected boolean isClickableType(int itemViewType) {
        // Only theme items report clicks. Section titles do not.
        return itemViewType == TYPE_THEME_ITEM;
    }

    @Override
    public int getDataItemViewType(int position) {
        if (data.get(position).type == 0) {
            return TYPE_THEME_TITLE;
        }
        return TYPE_THEME_ITEM;
    }

    private boolean isThemeHeader(int position) {
        boolean dataEmpty = CollectionUtils.isEmpty(data);
        if (dataEmpty) {
            return false;
        }
        // The adapter position is shifted by the header count to get a data index, and both bounds
        // are checked. For example, with one header, position 0 gives index -1 and position
        // data.size() + 1 runs past the end, and both return false.
        boolean hasData = data.size() > (position - getHeaderCount());
        if (hasData && (position - getHeaderCount()) >= 0) {
            ForumThemeForumsBean info = data.get(position - getHeaderCount());
            return info.type == 0;
        }
        return false;
    }
}
