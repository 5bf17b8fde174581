package com.ralvadex.news.adapter.sort;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.ralvadex.news.model.TabBean;

import java.util.Collections;
import java.util.List;

/**
 * Lets the user drag "my" channels (view type 1 of NewTabSortAdapter) among themselves: a move
 * reorders the list of tabs (whose first one stands at adapter position 1, after the header).
 * Drags are started by the adapter, on a long press in edit mode.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    private final List<TabBean> tabs;

    public ItemDragHelperCallback(List<TabBean> tabs) {
        this.tabs = tabs;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() != NewTabSortAdapter.TYPE_MY_TAB) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (target.getItemViewType() != NewTabSortAdapter.TYPE_MY_TAB) {
            return false;
        }
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        int fromIndex = from - 1;
        int toIndex = to - 1;
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= tabs.size() || toIndex >= tabs.size()) {
            return false;
        }
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                Collections.swap(tabs, i, i + 1);
            }
        } else {
            for (int i = fromIndex; i > toIndex; i--) {
                Collections.swap(tabs, i, i - 1);
            }
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemMoved(from, to);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (recyclerView.getAdapter() instanceof NewTabSortAdapter) {
            ((NewTabSortAdapter) recyclerView.getAdapter()).onDragEnd();
        }
    }
}
