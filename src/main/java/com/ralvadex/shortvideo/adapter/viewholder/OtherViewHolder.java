/*
 * Card holder whose bind only records the position, video and listener, tags the item view and
 * makes the whole card clickable. A tap tags the clicked view with the video and hands it and the
 * position to the RecommendVideosAdapter listener.
 */
package com.ralvadex.shortvideo.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OtherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView image;
    private TextView titleView;
    private RecommendVideosAdapter.OnVideoItemClickListener listener;
    private VideoData video;
    private int position;

    public OtherViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.iv_base);
        titleView = view.findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null listener means the tap is dropped without a callback.
        if (listener != null) {
            v.setTag(video);
            listener.onItemClick(v, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void bind(int position, VideoData video, RecommendVideosAdapter.OnVideoItemClickListener listener) {
        this.position = position;
        this.video = video;
        this.listener = listener;
        // The tag lets other code read the video from the item view before any click.
        itemView.setTag(video);
        itemView.setOnClickListener(this);
    }
}
