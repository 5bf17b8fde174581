/*
 * Topic card in the two-column grid. It loads the topic image with a red rounded drawable as both
 * placeholder and error image, and sizes it to 157:162 like the task card. A top badge image is
 * shown only when the title is non-empty. Taps go to the RecommendVideosAdapter listener with the
 * bound position.
 */
package com.ralvadex.shortvideo.adapter.viewholder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.adapter.RecommendVideosAdapter;
import com.ralvadex.interaction.database.model.VideoData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView image;
    private TextView titleView;
    private RecommendVideosAdapter.OnVideoItemClickListener listener;
    private VideoData video;
    private int position;
    private ImageView topImage;

    public TopicViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.iv_base);
        titleView = view.findViewById(R.id.tv_title);
        topImage = view.findViewById(R.id.iv_top_image_item);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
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
        itemView.setTag(video);
        itemView.setOnClickListener(this);
        // Because the placeholder and error drawable are the same, a failed image looks the same
        // as one still loading.
        ImageLoader.load(video.getImage())
                .setHolderRes(R.drawable.shortvideo_shape_red_radus_16_bg)
                .error(R.drawable.shortvideo_shape_red_radus_16_bg)
                .setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius))
                .into(image);

        // Null and empty titles both hide the badge; any other title shows it.
        if(video.getTitle()!=null && !video.getTitle().isEmpty()){
            topImage.setVisibility(View.VISIBLE);
        }else {
            topImage.setVisibility(View.GONE);
        }

        // Example: on a 720px screen where 50dp is 100px, the width is (720 - 100) / 2 = 310.
        adjustImageSize(image);
        titleView.setText(video.getTitle());
    }

    private void adjustImageSize(ImageView image) {
        Context context = image.getContext();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        //两列布局，宽高按157:162设置
        layoutParams.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 2;
        // 310 * 162 / 157 = 50220 / 157, which truncates to 319.
        layoutParams.height = layoutParams.width * 162 / 157;
        image.setLayoutParams(layoutParams);
    }
}
