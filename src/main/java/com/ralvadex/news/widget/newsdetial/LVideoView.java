package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.conetentmodel.LVideo;

/**
 * A video in an article's body: its cover with a play button and its title. A tap hands the
 * cover frame (R.id.pic_root, tagged with the row position) to the page, which plays the video
 * in it.
 */
public class LVideoView extends LinearLayout implements View.OnClickListener {
    private final FrameLayout picRoot;
    private final ImageView coverView;
    private final TextView durationView;
    private final TextView titleView;
    private LVideo video;
    private int position;
    private NewsDetailHelper helper;

    public LVideoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        picRoot = new FrameLayout(context);
        picRoot.setId(R.id.pic_root);
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils2.dp2px(40.0F);
        addView(picRoot, new LayoutParams(LayoutParams.MATCH_PARENT, width * 9 / 16));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picRoot.addView(coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView playView = new ImageView(context);
        playView.setImageResource(android.R.drawable.ic_media_play);
        picRoot.addView(playView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        durationView = new TextView(context);
        durationView.setTextColor(0xFFFFFFFF);
        picRoot.addView(durationView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        titleView = new TextView(context);
        addView(titleView);
        picRoot.setOnClickListener(this);
    }

    public void bind(LVideo video, int position, NewsDetailHelper helper) {
        this.video = video;
        this.position = position;
        this.helper = helper;
        picRoot.setTag(position);
        ImageLoader.loadImage(video.mCoverUrl, coverView);
        durationView.setText(video.duration);
        titleView.setText(video.title);
        titleView.setVisibility(TextUtils.isEmpty(video.title) ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (helper != null && video != null) {
            helper.playVideo(getContext(), position, video, picRoot);
        }
    }
}
