/*
 * Lists car entries, each showing a cover image and its forum name, and reports a tapped row's
 * model to TopicCarListener. setModels replaces the list by reference and redraws every row. A
 * null list shows nothing. Each bind replaces the row's click listener, so a recycled row always
 * reports the model it currently shows.
 */
package com.ralvadex.libinteraction_community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.model.TopicCarModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicCarListAdapter extends RecyclerView.Adapter<TopicCarListAdapter.TopicCarListHolder> {

    private List<TopicCarModel> models = new ArrayList<>();
    public TopicCarListener listener;

    @Override
    public TopicCarListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DensityUtils2.inflate(parent.getContext(), R.layout.interaction_community_item_car_list_layout, parent, false);
        return new TopicCarListHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicCarListHolder holder, int position) {
        // The model is captured as final so the click listener reports this row's model rather
        // than looking the position up again later.
        final TopicCarModel model = models.get(position);
        holder.bind(model);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(model);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setModels(List<TopicCarModel> models) {
        // The list is kept as given, not copied, and notifyDataSetChanged rebinds every row.
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from setModels yields zero rows.
        return models != null ? models.size() : 0;
    }

    public void setListener(TopicCarListener listener) {
        this.listener = listener;
    }

    public static class TopicCarListHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView nameView;

        public TopicCarListHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.interaction_community_iv_cover);
            nameView = itemView.findViewById(R.id.interaction_community_tv_car_name);
        }

        public void bind(TopicCarModel model) {
            // Loads without the cache and uses the light small default image type.
            ImageLoader.load(model.image) // 路径
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .setUseCache(false)
                    .into(coverView);
            nameView.setText(model.forumName);
        }
    }

    /**
     * Called only when a listener is set; receives the row's model as bound.
     */
    public interface TopicCarListener {
        void onItemClick(TopicCarModel model);
    }
}
