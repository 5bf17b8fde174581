/*
 * Shows tool images in a RecyclerView, one rounded, compressed image per ItemModel. Each item root
 * stores its position as a tag; onClick checks that position against the current list, routes to
 * the model's url with Router2 and sends an analytics event with the model id.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ItemModel;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewsToolAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<ItemModel> tools = new ArrayList<>();

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a ToolViewHolder for every view type.
        bindToolViewHolder((ToolViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createToolViewHolder(parent, viewType);
    }

    public NewsToolAdapter(Context context) {
        this.context = context;
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private RelativeLayout root;

        ToolViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(
                    R.id.news_topic_image);
            root = (RelativeLayout) itemView.findViewById(R.id.news_topic_root);
        }
    }


    public ToolViewHolder createToolViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter_tool, null);
        return new ToolViewHolder(itemView);
    }

    public void bindToolViewHolder(ToolViewHolder holder, int position) {
        // Any exception here, such as from a null element, is printed and leaves the item without
        // an image or click listener.
        try {
            ImageLoader.loadRounded(NewsTools.compressImageUrl(tools.get(position).image, 240),
                    NewsTools.getCorneRadius(), holder.image);

            holder.root.setOnClickListener(NewsToolAdapter.this);
            // The position is stored as a tag so one shared listener can tell items apart.
            holder.root.setTag(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public void setTools(List<ItemModel> models) {
        this.tools = models;
        // Replaces the list and refreshes every item immediately.
        notifyDataSetChanged();
    }

    public List<ItemModel> getTools(){
        return tools;
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int position = (int) v.getTag();
        // The position is checked against the current list because it was tagged at bind time and
        // the list may have been replaced since.
        if (!CollectionUtils.isEmpty(tools) && position >= 0 && position < tools.size()) {
            ItemModel model = tools.get(position);

            // A null element ends the click without routing or analytics.
            if (model == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Router2.build(model.url).go(v.getContext());

            // reported position is 1-based
            AnalyticsTracker.getInstance().setId(model.id)
                    .title("tonglanyunyingwei")
                    .setPosition(position + 1).send();
            // Every return path calls onClickEventExit to match the enter call above.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
