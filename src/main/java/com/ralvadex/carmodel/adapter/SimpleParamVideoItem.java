/*
 * Shows a list of video entries as RecyclerView rows, each with a rounded thumbnail and a title,
 * taken from the itemVideo list of the bean passed to the constructor. Binding loads the picture,
 * fills the title and attaches a click handler that records an event and then opens the video
 * detail screen with that entry's video id, type and user id.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemVideoBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemVideoListBeen;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class SimpleParamVideoItem extends RecyclerView.Adapter<SimpleParamVideoItem.SimpleParamViewHolder>{

    private List<ItemVideoBeen> videoList;
    private Context context;
    /**
     * Converted once per adapter from 10 dp to pixels and reused for every thumbnail load.
     */
    private int cornerRadius = CarModelUtils.dpToPx(10);

    public SimpleParamVideoItem(ItemVideoListBeen itemVideoBeen, Context context) {
        // The list is kept by reference and must not be null, since getItemCount calls size on it
        // without a check.
        videoList = itemVideoBeen.itemVideo;
        this.context = context;
    }

    @Override
    public SimpleParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View videoItemView = View.inflate(context, R.layout.carmodel_simple_video_item,null);
        return new SimpleParamViewHolder(videoItemView);
    }

    @Override
    public void onBindViewHolder(SimpleParamViewHolder holder, int position) {
        ImageView iv = holder.thumbnail;
        final ItemVideoBeen item = videoList.get(position);
        ImageLoader.load(item.picture).setCornerRadius(cornerRadius).into(iv);
        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit instrumentation calls wrap the handler body; the event is
                // recorded before the detail screen is opened.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventTracker.trackEvent("shipindainji");
                ModuleRouter.openVideoDetail(context,1,item.type,1,videoList.get(position).videoId,0,item.userId);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //设置标题文字
        String title = videoList.get(position).title;
        // A null title is shown as an empty string, which also clears text left over from a
        // recycled row.
        holder.titleView.setText(title==null?"":title);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    static class SimpleParamViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        private RelativeLayout videoLayout;
        private TextView titleView;

        public SimpleParamViewHolder(View itemView) {
            super(itemView);
            thumbnail  = itemView.findViewById(R.id.iv_pic);
            videoLayout  = itemView.findViewById(R.id.rl_video);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
