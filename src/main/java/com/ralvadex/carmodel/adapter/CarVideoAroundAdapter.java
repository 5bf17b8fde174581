/*
 * Shows one row per video group: a title plus a nested two-column grid of that group's videos.
 * Each bind builds a fresh CarVideoOutWardInnerItemAdapter for the grid. All inner grids share one
 * spacing decoration, and the collection id given at construction is passed to every inner
 * adapter.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedVideoGroupBean;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;

import java.util.List;

public class CarVideoAroundAdapter extends CarBaseImageAdapter<CarRelatedVideoGroupBean> {

    private final LayoutInflater inflater;
    private final SpaceItemDecoration itemDecoration;
    private Context context;

    /**
     * Passed unchanged to each inner adapter as its second argument.
     */
    private String sourceName;

    public CarVideoAroundAdapter(Context context, String collectionId) {
        this.context = context;
        sourceName = collectionId;
        inflater = LayoutInflater.from(context);
        int margin = (int) context.getResources().getDimension(R.dimen.x5);
        int marginTop = (int) context.getResources().getDimension(R.dimen.x4);
        itemDecoration = new SpaceItemDecoration(margin,marginTop,margin,marginTop);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.carmodel_item_car_video_around, parent, false);
        return new CarVideoAroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarRelatedVideoGroupBean videoGroupBean = items.get(position);
        CarVideoAroundViewHolder vh = (CarVideoAroundViewHolder) holder;

        vh.titleView.setText(videoGroupBean.getTitle());

        // The layout manager and adapter are replaced on each bind, so a recycled inner grid never
        // shows the previous group's videos. Nested scrolling is turned off so the grid scrolls
        // with the outer list.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        vh.innerRecyclerView.setLayoutManager(manager);
        vh.innerRecyclerView.setNestedScrollingEnabled(false);

        // Removing before adding keeps a recycled grid from holding the shared decoration twice
        // and doubling its spacing.
        vh.innerRecyclerView.removeItemDecoration(itemDecoration);
        vh.innerRecyclerView.addItemDecoration(itemDecoration);

        CarVideoOutWardInnerItemAdapter adapter = new CarVideoOutWardInnerItemAdapter(context, sourceName);
        vh.innerRecyclerView.setAdapter(adapter);
        adapter.updateItems(videoGroupBean.getVideos(), false);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void updateItems(List<CarRelatedVideoGroupBean> newItems, boolean reset) {
        items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    class CarVideoAroundViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView innerRecyclerView;

        public CarVideoAroundViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            innerRecyclerView = (RecyclerView) itemView.findViewById(R.id.car_video_rlv);
        }
    }
}
