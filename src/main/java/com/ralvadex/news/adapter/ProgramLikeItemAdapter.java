/*
 * Shows related programs, each with a cover, a name and a label with the total episode count. The
 * adapter is the click listener of all rows: onBindViewHolder tags each row view with its
 * position, and onClick reads that position back, checks it against the current items and calls
 * LikeItemClickListener with the item and the position. setItems swaps the list without notifying.
 */
package com.ralvadex.news.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.drawable.CDB;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ProgramLikeBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ProgramLikeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<ProgramLikeBean> items;
    private LikeItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_program_like_item, null);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        holder.bind(items.get(position));
        // onClick casts this boxed position back to int; it is only as current as the last bind of
        // this row.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }


    public void setItems(List<ProgramLikeBean> items) {
        this.items = items;
    }

    public List<ProgramLikeBean> getItems() {
        return items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bg)
        ImageView mIvVideoBg;
        @BindView(R.id.tv_desc)
        TextView mTvVideoTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ProgramLikeBean bean) {
            mTvTitle.setText(bean.name);
            // A new rounded background for the count label is built on every bind, from the shared
            // color resource and two corner radii.
            Drawable bg = CDB.getShape()
                    .setColor(DensityUtils2.getColor(R.color.news_color_222222_80))
                    .setCornerRadii(DensityUtils2.dp2px(3), 0, 0, DensityUtils2.dp2px(8), false).build();
            mTvVideoTime.setBackground(bg);
            // %d needs itemCount to be an integral type; a value of 5 gives "共5期".
            mTvVideoTime.setText(String.format("共%d期", bean.itemCount));
            ImageLoader.loadRoundImage(bean.cover, DensityUtils2.dp2px(8), mIvVideoBg);
        }
    }

    public interface LikeItemClickListener {
        void onItemClick(ProgramLikeBean item,int pos);
    }

    public ProgramLikeItemAdapter setListener(LikeItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int pos = (int) v.getTag();
        // An empty list or a tag outside 0..size-1 ends the click early, and the exit call keeps
        // the instrumentation enter and exit paired; with 3 items, a tag of 3 is rejected.
        if (CollectionUtils.isEmpty(items)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (pos < 0 || pos > items.size() - 1) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (listener != null) {
            listener.onItemClick(items.get(pos),pos);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
