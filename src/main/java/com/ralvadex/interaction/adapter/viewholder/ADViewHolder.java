/*
 * Holds one image-only row of the recommended video list. bind stores the row's position, data and
 * click listener, tags the row view with the data and loads its image with 16dp rounded corners. A
 * tap passes the stored data and position to the listener.
 */
package com.ralvadex.interaction.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.drarono.root.image.ImageLoader;

public class ADViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private int position;
    private ImageView image;
    private VideoData videoData;
    private RecommendVideosAdapter.OnVideoClickListener listener;


    public ADViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_base);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The clicked view is re-tagged with the current data before the callback, so the
            // listener reads the row's latest item from the tag; with no listener the tap is
            // ignored.
            v.setTag(videoData);
            listener.onVideoClick(v, position);
        }
    }

    public void bind(int position, VideoData videoData, RecommendVideosAdapter.OnVideoClickListener listener) {
        this.position = position;
        this.videoData = videoData;
        this.listener = listener;
        itemView.setTag(videoData);
        // The holder itself is the click listener, so onClick reads whatever bind last stored.
        itemView.setOnClickListener(this);
        ImageLoader.load(videoData.getImage())
                .setCornerRadius(ResourceUtils.dp2px(16))
                .into(image);
    }
}
