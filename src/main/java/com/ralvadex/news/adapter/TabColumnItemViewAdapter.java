/*
 * Shows a row of program covers, where a sentinel id swaps in a local "more" icon. The adapter is
 * the shared click listener, attached once per item view when the holder is created. Each bind
 * tags the view with its position, and onClick reads that tag, fetches the item with getItem and
 * passes both to OnItemClickListener. setItems only swaps the list and does not notify, so the
 * caller must trigger a refresh.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ProgramListBean;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class TabColumnItemViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ProgramListBean> items;
    private OnItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout params are dropped and the layout
        // manager's defaults apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_tab_column_list_item_view, null);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached once here. The position tag it depends on is refreshed in every
        // onBindViewHolder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(items.get(position));
        // The tag is overwritten on every bind because recycled holders move between positions.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(items) ? items.size() : 0;
    }

    public void setItems(List<ProgramListBean> items) {
        // Nothing is redrawn until the caller calls one of the notify methods.
        this.items = items;
    }

    public List<ProgramListBean> getItems() {
        return items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_cover)
        ImageView mIvCover;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ProgramListBean bean) {
            // id -1111 marks the trailing "more" entry, shown with a local icon.
            if (bean.id != -1111) {
                ImageLoader.displayRoundImage(bean.cover, NewsTools.getCorneRadius(), mIvCover);
            } else {
                mIvCover.setImageDrawable(ResourceUtils.getDrawable(R.drawable.news_ico_program_more));
            }
        }
    }

    public TabColumnItemViewAdapter setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Object object = v.getTag();
        if (object != null) {
            // setItemClickListener must have been called before any click, because the listener is
            // called here without a null check.
            int position = (int) object;
            // getItem may give null if the list changed after the bind, and the listener then
            // receives that null with the position.
            itemClickListener.onItemClick(getItem(position), position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnItemClickListener {
        void onItemClick(ProgramListBean bean, int position);
    }

    public ProgramListBean getItem(int position) {
        // Returns null for an empty list or a position out of range. Example: on a 3-item list,
        // position 3 or -1 gives null.
        if (CollectionUtils.isEmpty(items)) return null;
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }
}
