/*
 * Shows search suggestions in a RecyclerView, drawing every entry with the item layout except the
 * last, which gets a separate bottom layout. setData swaps the list and refreshes, and
 * onBindViewHolder picks the holder type from the position. It then attaches click handlers that
 * pass the entry on to an ItemClickListener. The listener must be set with setListener before any
 * row is tapped, since the handlers call it directly.
 */
package com.ralvadex.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchThinkBean;
import android.text.TextUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class SearchThinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: the last position uses TYPE_BOTTOM and all others use TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_BOTTOM = 2;
    private List<SearchThinkBean> beans;
    private ItemClickListener listener;

    /**
     * The previous list is cleared before the reference is replaced with the caller's list; null
     * shows no rows.
     */
    public void setData(List<SearchThinkBean> data) {
        if (beans != null) {
            beans.clear();
        }
        beans = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_BOTTOM : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .search_think_item, parent, false);
            holder = new ItemViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .search_think_item_bottom, parent, false);
            holder = new BottomViewHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bottom row also has an entry of its own, so it shows the last suggestion's name in
        // the bottom layout.
        final SearchThinkBean bean = beans.get(position);
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // showname is shown when non-empty; otherwise name is shown.
                if (!TextUtils.isEmpty(bean.showname)) {
                    itemViewHolder.nameView.setText(bean.showname);
                } else {
                    itemViewHolder.nameView.setText(bean.name);
                }
                // Listeners are set again on every bind, so a recycled holder calls back with its
                // current entry and not the one it showed before.
                itemViewHolder.seeCarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Only the see-car callback passes the position along with the entry.
                        listener.onSeeCarClick(bean, position);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                itemViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        listener.onNameClick(bean);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case TYPE_BOTTOM:
                if (!TextUtils.isEmpty(bean.showname)) {
                    ((BottomViewHolder) holder).nameView.setText(bean.showname);
                } else {
                    ((BottomViewHolder) holder).nameView.setText(bean.name);
                }
                BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
                // The whole bottom row is clickable, unlike item rows, where only the name and
                // see-car views are.
                bottomViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        listener.onBottomClick(bean);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Holder for the last row; it keeps the root view so the whole row can take the click.
     */
    private class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View rootView;

        private BottomViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            rootView = itemView;
        }
    }

    /**
     * Holder for ordinary rows, with separate views for the name and the see-car action.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView seeCarView;

        private ItemViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            seeCarView = (TextView) view.findViewById(R.id.tv_see_car);
        }
    }

    /**
     * Callbacks for the three clickable targets; each one receives the entry bound to its row.
     */
    public interface ItemClickListener {
        public void onBottomClick(SearchThinkBean bean);

        public void onSeeCarClick(SearchThinkBean bean, int position);

        public void onNameClick(SearchThinkBean bean);
    }

    /**
     * Also takes effect for rows already bound, since the handlers read this field at click time.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
