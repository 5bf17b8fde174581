package com.ralvadex.news.adapter.sort;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.news.R;
import com.ralvadex.news.model.TabBean;

import java.util.List;

/**
 * The channel sort page's grid: a header, "my" channels, a second header and the other channels.
 * A tap on one of my channels opens it, or in edit mode moves it to the others; a tap on another
 * channel adds it to mine. In edit mode a long press on one of my channels starts dragging it.
 */
public class NewTabSortAdapter extends RecyclerView.Adapter<NewTabSortAdapter.Holder> {

    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY_TAB = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER_TAB = 3;

    public interface OnTabClickListener {
        void onTabClick(View view, int position);
    }

    private final Context context;
    private final ItemTouchHelper touchHelper;
    private final List<TabBean> tabs;
    private final List<TabBean> otherTabs;
    private final TabSortCallback callback;
    private final RecyclerView recyclerView;
    private OnTabClickListener onTabClickListener;
    private boolean editMode;

    public NewTabSortAdapter(Context context, ItemTouchHelper touchHelper, List<TabBean> tabs, List<TabBean> otherTabs,
                             TabSortCallback callback, RecyclerView recyclerView) {
        this.context = context;
        this.touchHelper = touchHelper;
        this.tabs = tabs;
        this.otherTabs = otherTabs;
        this.callback = callback;
        this.recyclerView = recyclerView;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    void onDragEnd() {
        if (callback != null) {
            callback.onDragEnd();
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size() + otherTabs.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_HEADER;
        }
        if (position <= tabs.size()) {
            return TYPE_MY_TAB;
        }
        if (position == tabs.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER_TAB;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (viewType == TYPE_MY_TAB || viewType == TYPE_OTHER_TAB) {
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setBackgroundResource(R.drawable.news_tab_sort_item_bg);
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        int type = getItemViewType(position);
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
        if (type == TYPE_MY_HEADER) {
            view.setText(editMode ? R.string.news_tab_sort_my_edit : R.string.news_tab_sort_my);
        } else if (type == TYPE_OTHER_HEADER) {
            view.setText(R.string.news_tab_sort_other);
        } else if (type == TYPE_MY_TAB) {
            view.setText(tabs.get(position - 1).name);
            view.setOnClickListener(v -> onMyTabClick(v, holder));
            view.setOnLongClickListener(v -> {
                if (!editMode) {
                    return false;
                }
                touchHelper.startDrag(holder);
                if (callback != null) {
                    callback.onDragStart();
                }
                return true;
            });
        } else {
            view.setText(otherTabs.get(position - tabs.size() - 2).name);
            view.setOnClickListener(v -> onOtherTabClick(holder));
        }
    }

    private void onMyTabClick(View view, Holder holder) {
        int index = holder.getAdapterPosition() - 1;
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        if (!editMode) {
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(view, index);
            }
            return;
        }
        // At least one channel stays.
        if (tabs.size() <= 1) {
            return;
        }
        TabBean tab = tabs.remove(index);
        otherTabs.add(0, tab);
        notifyDataSetChanged();
        scrollIntoView(tabs.size() + 2);
    }

    private void onOtherTabClick(Holder holder) {
        int index = holder.getAdapterPosition() - tabs.size() - 2;
        if (index < 0 || index >= otherTabs.size()) {
            return;
        }
        TabBean tab = otherTabs.remove(index);
        tabs.add(tab);
        notifyDataSetChanged();
        scrollIntoView(tabs.size());
    }

    private void scrollIntoView(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
