/*
 * Shows a list of TopicCarModel entries, each as a cover image with its forum name, and reports
 * taps to an optional OnCarClickListener. setCars swaps in a new list and refreshes the whole
 * view. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindCar, which use
 * one layout for every row.
 */
package com.ralvadex.interaction.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libinteraction_community.model.TopicCarModel;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicCarListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty. setCars can set it to null, and getItemCount then reports 0 items.
     */
    private List<TopicCarModel> carList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindCar((TopicCarListHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public void setCars(List<TopicCarModel> carList) {
        this.carList = carList;
        notifyDataSetChanged();
    }

    /**
     * type is ignored, so every row inflates the same layout. It is not attached to parent, which
     * RecyclerView requires.
     */
    public TopicCarListHolder createHolder(ViewGroup parent, int type) {
        View view = ResourceUtils.inflate(parent.getContext(),
                R.layout.interaction_forum_item_car_list_layout, parent, false);
        return new TopicCarListHolder(view);
    }

    public void bindCar(TopicCarListHolder holder, int position) {
        final TopicCarModel car = carList.get(position);
        holder.bind(car);
        // The listener is reattached on each bind, so the click captures this row's model rather
        // than one from an earlier bind of the recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCarClick(car);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return carList != null ? carList.size() : 0;
    }

    public static class TopicCarListHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView nameView;

        /**
         * Views are looked up once here and reused across every bind of this holder.
         */
        public TopicCarListHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.interaction_community_iv_cover);
            nameView = (TextView) itemView.findViewById(R.id.interaction_community_tv_car_name);
        }

        /**
         * Loads the cover center-cropped, with the light small default image, and shows forumName
         * as the row's label.
         */
        public void bind(TopicCarModel car) {
            ImageLoader.load(car.image).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .centerCrop(true)
                    .into(coverView);
            nameView.setText(car.forumName);
        }
    }

    public OnCarClickListener listener;

    public void setListener(OnCarClickListener listener) {
        this.listener = listener;
    }

    public interface OnCarClickListener {
        void onCarClick(TopicCarModel car);
    }
}
