/*
 * Card with one image, sized to the screen width minus 40dp at a 16:9 ratio, and a video-play icon
 * that can be shown or hidden. Each constructor inflates the layout and finds both views. setData
 * sets the image size and crop on each call, fills any size placeholder in the URL, loads it
 * through ImageLoader and sets whether the icon shows.
 */
package com.ralvadex.news.widget.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;

public class ImageStyleOneImageView extends CardView {

    private ImageView imageView;
    private ImageView videoPlayIcon;

    public ImageStyleOneImageView(Context context) {
        super(context);
        initView(context);
    }

    public ImageStyleOneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageStyleOneImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_view_image_one, this);
        imageView = (ImageView) findViewById(R.id.iv);
        videoPlayIcon = (ImageView) findViewById(R.id.iv_video_play);
    }

    public void setData(Context context, String url, boolean showVideoIcon) {
        // The context must be an Activity, or the cast throws. On a 1080 px screen at density 3,
        // 40dp is 120 px, so width is 960 and the height on the next line is 540.
        int width = (int) (float) DensityUtils2.getScreenWidth((Activity) context) - DensityUtils2.dp2px(40f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, (int) (width * 9.0f / 16f));
        // The size is set from code on every setData call, so the layout file's own size for the
        // image is replaced.
        layoutParams.topMargin = DensityUtils2.dp2px(8f);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        loadImage(url, imageView);

        videoPlayIcon.setVisibility(showVideoIcon ? VISIBLE : GONE);
    }

    private void loadImage(String url, ImageView imageView) {
        url = formatImageUrl(url);
        ImageLoader.displayImage(url, 0, imageView);
    }

    /**
     * Null or empty input gives "". Otherwise every literal "{0}_{1}" is replaced, so
     * "a/{0}_{1}.jpg" becomes "a/240_0.jpg". URLs without the placeholder pass through unchanged.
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
