/*
 * Holds one row of the recommended video list whose bind only records the position, data and
 * listener and makes the whole row tappable. A tap tags the view with the stored data and passes
 * it and the position to the listener, and nothing happens when no listener is set.
 */
package com.ralvadex.interaction.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;

public class OtherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RecommendVideosAdapter.OnVideoClickListener listener;
    private int position;
    private VideoData videoData;
    private TextView title;
    private ImageView image;

    public OtherViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_base);
        title = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            v.setTag(videoData);
            listener.onVideoClick(v, position);
        }
    }

    public void bind(int position, VideoData videoData, RecommendVideosAdapter.OnVideoClickListener listener) {

        // These fields are what onClick reports, so a tap always describes the item bound most
        // recently.
        this.position = position;
        this.videoData = videoData;
        this.listener = listener;
        itemView.setTag(videoData);
        itemView.setOnClickListener(this);


    }
}
