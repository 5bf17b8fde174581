/*
 * Row of two images with a video-play icon that can be shown or hidden. Each constructor inflates
 * the layout and finds the three views. setData formats each URL with formatImageUrl, loads it
 * into its ImageView through ImageLoader, and sets whether the icon shows.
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

public class ImageStyleTwoImageView extends LinearLayout {

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView videoPlayIcon;

    public ImageStyleTwoImageView(Context context) {
        super(context);
        initView(context);
    }

    public ImageStyleTwoImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageStyleTwoImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_view_image_two, this);

        imageView1 = (ImageView) findViewById(R.id.iv1);
        imageView2 = (ImageView) findViewById(R.id.iv2);
        videoPlayIcon = (ImageView) findViewById(R.id.iv_video_play);
    }

    /**
     * Both slots are reloaded on every call. A missing URL is passed on as "" rather than skipped.
     */
    public void setData(String url1, String url2, boolean showVideoIcon) {
        loadImage(formatImageUrl(url1), imageView1);
        loadImage(formatImageUrl(url2), imageView2);

        videoPlayIcon.setVisibility(showVideoIcon ? VISIBLE : GONE);
    }

    private void loadImage(String url, ImageView imageView) {
        ImageLoader.displayImage(url, 0, imageView);
    }

    /**
     * Null or empty gives "". Every "{0}_{1}" is replaced with "240_0", so "p/{0}_{1}.jpg" becomes
     * "p/240_0.jpg". Anything else is returned unchanged.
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
