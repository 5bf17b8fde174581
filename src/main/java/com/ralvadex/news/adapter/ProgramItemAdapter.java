/*
 * Lists a program's episodes and marks the one whose entityId equals the selected id. One adapter
 * instance is the click listener of every row: onBindViewHolder stores each row's ItemsBean as the
 * row view's tag, and onClick reads it back, records its entityId as the selection and passes the
 * bean to the ItemClickListener. setSelection also changes the selection, but neither path
 * notifies, so highlights change only when rows are bound again.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ProgramBean;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ProgramItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<ProgramBean.ItemsBean> items;
    private ItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_by_ta_item_shadow, null);
        ViewHolder holder = new ViewHolder(view);
        // Registering the adapter once per holder is enough, because each click reads its row data
        // from the tag, which every bind refreshes.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    private String selectedId;
    private int selectedIndex;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        holder.bind(items.get(position), selectedId, selectedIndex);
        // onClick casts this tag back to ItemsBean to learn which episode was clicked.
        holder.itemView.setTag(items.get(position));

    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }


    public void setItems(List<ProgramBean.ItemsBean> items) {
        this.items = items;
    }

    public List<ProgramBean.ItemsBean> getItems() {
        return items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_bg)
        ImageView mIvVideoBg;
        @BindView(R.id.tv_video_time)
        TextView mTvVideoTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_video_playing)
        ImageView mIvVideoPlaying;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Selection is decided with TextUtils.equals, which also treats two nulls as equal, and it
         * drives both the title's selected state and the playing marker; the return value reports
         * that match.
         */
        public boolean bind(ProgramBean.ItemsBean bean, String selectedId, int selectedIndex) {
            mTvTitle.setText(bean.title);
            boolean equal = TextUtils.equals(selectedId, bean.entityId);
            mTvTitle.setSelected(equal);
            mIvVideoPlaying.setVisibility(equal ? View.VISIBLE : View.GONE);
            // The episode label shows only for a positive itemNum, so 12 gives "第12期" and zero or
            // a negative value hides it.
            if (bean.itemNum > 0) {
                mTvVideoTime.setVisibility(View.VISIBLE);
                mTvVideoTime.setText("第" + bean.itemNum + "期");
            } else {
                mTvVideoTime.setVisibility(View.GONE);

            }

            // A missing or empty cover list, or an empty first URL, loads an empty path; otherwise
            // the first cover is loaded.
            if (CollectionUtils.isEmpty(bean.cover) || TextUtils.isEmpty(bean.cover.get(0))) {
                ImageLoader.loadRoundImage("", NewsTools.getCorneRadius(), mIvVideoBg);
            } else {
                ImageLoader.loadRoundImage(bean.cover.get(0), NewsTools.getCorneRadius(), mIvVideoBg);
            }
            return equal;
        }
    }

    public ProgramItemAdapter setListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ProgramBean.ItemsBean tag = (ProgramBean.ItemsBean) v.getTag();
        // The selection is updated before the listener runs, so the listener already sees the
        // adapter pointing at the clicked item.
        selectedId = tag.entityId;
        if (listener != null) {
            listener.onItemClick(tag);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Replaces the selection; rows show the change only after they are bound again, for example
     * after a notify call.
     */
    public void setSelection(String selectedId, int selectedIndex) {
        this.selectedId = selectedId;
        this.selectedIndex = selectedIndex;
    }

    public interface ItemClickListener {
        void onItemClick(ProgramBean.ItemsBean bean);
    }
}
