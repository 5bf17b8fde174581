/*
 * Video card in a two-column feed. Its width is half the usable screen width plus 2px, and its
 * height follows the cover's aspect ratio within fixed limits. The chosen scale type decides
 * whether the cover is loaded with rounded corners. The card also shows the title, a circular
 * avatar, the user name, a topic tag, an audit mark, the play count and an ad mark. A tap on the
 * topic tag goes to onTopicClick; a tap anywhere else on the card goes to onItemClick.
 */
package com.ralvadex.shortvideo.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView coverImage;
    private TextView carView;
    private TextView descView;
    private TextView playTimesView;
    private ImageView avatarView;
    private TextView topicView;
    private TextView nameView;
    private View adView;
    private TextView auditView;
    private VideoData video;
    private RecommendVideosAdapter.OnVideoItemClickListener listener;
    private int position;

    public VideoViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.iv_base);
        carView = view.findViewById(R.id.tv_car);
        descView = view.findViewById(R.id.tv_desc);
        playTimesView = view.findViewById(R.id.tv_play_times);
        avatarView = view.findViewById(R.id.civ_user);
        topicView = view.findViewById(R.id.tv_topic);
        nameView = view.findViewById(R.id.tv_name);
        adView = view.findViewById(R.id.tv_ad);
        auditView = view.findViewById(R.id.tv_audit);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            v.setTag(video);

            // topicView and itemView share this listener, so the identity of the clicked view
            // picks the callback.
            if(v == topicView){
                listener.onTopicClick(v,position);
            }else {
                listener.onItemClick(v, position);
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void bind(int position, VideoData video, RecommendVideosAdapter.OnVideoItemClickListener listener) {
        this.position = position;
        this.video = video;
        this.listener = listener;
        itemView.setTag(video);
        itemView.setOnClickListener(this);
        adjustLayout(this,video);

        descView.setText(video.getTitle());
        ImageLoader.load(video.getUserImage()).setCircleCrop(true).into(avatarView);
        nameView.setText(video.getUserName());

        topicView.setText(video.getTopicName());
        // A topic id of 0 hides the tag.
        topicView.setVisibility(video.getTopicId() == 0?View.GONE:View.VISIBLE);
        // Giving the tag its own click target means topic taps reach onClick with v == topicView
        // instead of falling through to the card.
        topicView.setOnClickListener(this);

        auditView.setVisibility(video.isAudit()?View.VISIBLE:View.GONE);

        playTimesView.setVisibility(View.VISIBLE);
        // The view count is turned into a string before DensityUtils2.formatCount formats it.
        playTimesView.setText(DensityUtils2.formatCount(""+video.getViewNumber()));

        if (video.isAd()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    private void adjustLayout(VideoViewHolder itemHolder, VideoData videoItem) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemHolder.coverImage.getLayoutParams();
        Context context = itemHolder.coverImage.getContext();
        // Example: on a 1080px screen where 50dp is 150px, the width is (1080 - 150) / 2 + 2 =
        // 467.
        layoutParams.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 2 + 2;
        boolean isTallRatio=false;
        // If either stored dimension is zero or negative, the else branch uses a 9:16 portrait
        // box.
        if(videoItem.getImageWidth()>0 && videoItem.getImageHight()>0){
            float rate = videoItem.getImageWidth()*1.0f/videoItem.getImageHight();
            // Covers narrower than 9:16, such as 500x1000 (rate 0.5), are capped at 467 * 16 / 9 =
            // 830 and cropped.
            if(rate<(9/16f)){
                layoutParams.height = layoutParams.width * 16 / 9;
                itemHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if(rate>1) {
                layoutParams.height = layoutParams.width * 4 / 3;
                isTallRatio=true;
                itemHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            else {
                // Ratios from 9:16 up to square follow the image exactly: 720x1080 gives 467 *
                // 1080 / 720 = 700.
                layoutParams.height = layoutParams.width*videoItem.getImageHight()/videoItem.getImageWidth();
                itemHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }else {
            layoutParams.height = layoutParams.width * 16 / 9;
            itemHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        itemHolder.coverImage.setLayoutParams(layoutParams);
        // The image is loaded only after the size and scale type are set, so the loader works with
        // the final view setup.
        loadImage(isTallRatio);
    }

    public void loadImage(boolean isTallRatio) {
        // isTallRatio is true only on the landscape branch of adjustLayout.
        if (isTallRatio) {
            //FIT_CENTER 这种scaleType 不圆角
            ImageLoader.load(video.getImageUrl()).into(coverImage);
        } else {
            //CENTER_CROP 这种scaleType圆角
            ImageLoader.load(video.getImageUrl()).centerCrop(true)
                    .setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius)).into(coverImage);
        }
    }
}
