/*
 * Shows one ad card as a rounded image and reports taps to the RecommendVideosAdapter listener.
 * bind must run before any click, because it stores the position, video and listener that onClick
 * passes on.
 */
package com.ralvadex.shortvideo.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class ADViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView image;
    private VideoData video;
    private RecommendVideosAdapter.OnVideoItemClickListener listener;
    private int position;

    public ADViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.iv_base);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener the tap is dropped; otherwise the clicked view is tagged with the bound
        // video so the listener can read it from the view.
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
        // The item view is tagged at bind time as well, so the video can be read from it before
        // any click.
        itemView.setTag(video);
        itemView.setOnClickListener(this);
        // The corner radius comes from the same dimension resource the topic and video cards use.
        ImageLoader.load(video.getImage())
                .setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius))
                .into(image);
    }
}
