/*
 * Shows program entries as a title and cover image, and opens the news detail screen for the
 * clicked entry after sending an analytics event. The adapter is the one click listener for every
 * cell. Each bind writes the cell's index into its view tag, and onClick reads it back, checks it
 * against the current list and looks up the item. The context given to the constructor is the one
 * used to start the detail screen.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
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
import com.ralvadex.news.R;
import com.ralvadex.news.activity.NewsDetialActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.Program;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class NewsProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<Program.ProgramItem> items;
    private Context context;


    public NewsProgramAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Program.ProgramItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero cells, so setItems may be given null.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.news_adapter_detail_program, parent, false);
        ViewHolder holder = new ViewHolder(itemView);

        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(items.get(position));
        // Stored on every bind so a recycled cell reports its current index when clicked.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getTag() == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        int position = (int) v.getTag();
        // Bounds are rechecked because the list may have been replaced after the cell was bound;
        // null items are skipped.
        if (!CollectionUtils.isEmpty(items) && position >= 0 && position < items.size()) {
            Program.ProgramItem item = items.get(position);
            if (item != null) {
                // Sends a one-based position. Entity type 20 is sent as content type "news", and
                // any other type as "yichehao_news".
                AnalyticsTracker.getInstance().setId(item.entityId).setSource("jiemuqu").setPosition(position + 1).setContentType(item.entityType == 20 ? "news" : "yichehao_news").send();
                NewsDetialActivity.startNewsDetail(context, item.entityId, item.entityType, 0);
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommend_tv)
        TextView  mRecommendView;
        @BindView(R.id.package_image)
        ImageView mIamgeView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Program.ProgramItem item) {
            // Cleared first so a recycled cell doesn't keep an old cover when this item is null or
            // has no cover.
            mIamgeView.setImageDrawable(null);
            if (item == null) {
                mRecommendView.setText(null);
                return;
            }
            mRecommendView.setText(item.title);
            if (!CollectionUtils.isEmpty(item.cover)) {
                // Only the first cover URL is used; it goes through compressImageUrl with 240
                // before loading.
                String cover = NewsTools.compressImageUrl(item.cover.get(0), 240);
                ImageLoader.loadImage(cover, DensityUtils2.dp2px(8.0F), mIamgeView);
            }
        }
    }
}
