/*
 * Row of three images with a video-play icon that can be shown or hidden. Each constructor
 * inflates the layout and finds the four views. setData runs each URL through formatImageUrl and
 * hands it to ImageLoader for its own ImageView, then sets whether the icon shows.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;

public class ImageStyleThreeImageView extends LinearLayout {

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView videoPlayIcon;

    public ImageStyleThreeImageView(Context context) {
        super(context);
        initView(context);
    }

    public ImageStyleThreeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageStyleThreeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_view_image_three, this);

        imageView1 = (ImageView) findViewById(R.id.iv1);
        imageView2 = (ImageView) findViewById(R.id.iv2);
        imageView3 = (ImageView) findViewById(R.id.iv3);
        videoPlayIcon = (ImageView) findViewById(R.id.iv_video_play);
    }

    /**
     * Each URL is handled on its own. A null or empty one still reaches ImageLoader, as "", so
     * every slot is reloaded on every call.
     */
    public void setData(String url1, String url2 ,String url3, boolean showVideoIcon) {
        loadImage(formatImageUrl(url1), imageView1);
        loadImage(formatImageUrl(url2), imageView2);
        loadImage(formatImageUrl(url3), imageView3);

        videoPlayIcon.setVisibility(showVideoIcon ? VISIBLE : GONE);
    }

    private void loadImage(String url, ImageView imageView) {
        ImageLoader.displayImage(url, 0, imageView);
    }

    /**
     * Null or empty input gives "". Any literal "{0}_{1}" becomes "240_0", so "x/{0}_{1}.png"
     * turns into "x/240_0.png". Other URLs are returned as they are.
     */
    private String formatImageUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("{0}_{1}")) {
            return url.replace("{0}_{1}", "240_0");
        } else {
            return url;
        }
    }
}
