/*
 * Binds a topic row of the recommended video list: a rounded image sized for a two-column grid, a
 * title, and a top badge image shown only when the title has text. bind stores the position, data
 * and listener that onClick later uses to tag the view and report the tap.
 */
package com.ralvadex.interaction.adapter.viewholder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.drarono.root.image.ImageLoader;

public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RecommendVideosAdapter.OnVideoClickListener listener;
    private ImageView image;
    private TextView title;
    private ImageView topImage;

    private int position;
    private VideoData videoData;

    public TopicViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_base);
        title = itemView.findViewById(R.id.tv_title);
        topImage = itemView.findViewById(R.id.iv_top_image_item);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            v.setTag(videoData);
            listener.onVideoClick(v, position);
        }
    }

    public void bind(int position, VideoData videoData, RecommendVideosAdapter.OnVideoClickListener listener) {
        this.position = position;
        this.videoData = videoData;
        this.listener = listener;
        itemView.setTag(videoData);
        itemView.setOnClickListener(this);

        // The same red rounded shape shows while the image loads and when loading fails.
        ImageLoader.load(videoData.getImage())
                .setHolderRes(R.drawable.interaction_shape_red_radus_16_bg)
                .error(R.drawable.interaction_shape_red_radus_16_bg)
                .setCornerRadius(ResourceUtils.dp2px(16))
                .into(image);
        // The badge shows only for a non-null, non-empty title; otherwise it is GONE and takes no
        // space.
        if (videoData.getTitle() != null && !videoData.getTitle().isEmpty()) {
            topImage.setVisibility(View.VISIBLE);
        } else {
            topImage.setVisibility(View.GONE);
        }
        // Resizing sets layout params on the same view the image is loading into, so the loaded
        // image is laid out at the new size.
        adjustImageSize(image);
        title.setText(videoData.getTitle());


    }

    private void adjustImageSize(ImageView imageView) {
        Context context = imageView.getContext();

        // The image's parent must be a ConstraintLayout, or this cast throws.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // two columns with 50dp of total horizontal spacing
        layoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 50)) / 2;
        // For example, a 1080px screen at density 3 gives (1080 - 150) / 2 = 465 wide and 465 *
        // 162 / 157 = 479 high after integer division.
        layoutParams.height = layoutParams.width * 162 / 157;
        imageView.setLayoutParams(layoutParams);
    }
}
