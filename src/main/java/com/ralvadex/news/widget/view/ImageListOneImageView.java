/*
 * Card that shows only the first photo of a list, with a GIF label that can be shown or hidden.
 * bindData stores the list, loads the first photo's path through ImageLoader, and attaches a click
 * handler that reports index 0 and the stored list. The label shows only when the first photo's
 * label equals the news_gif string resource.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.GIFPhotoBean;
import com.ralvadex.news.widget.item.ItemImageListView;

import java.util.List;

public class ImageListOneImageView extends CardView {

    private ImageView imageView;
    private TextView gifLabel;
    private List<GIFPhotoBean> photos;

    public ImageListOneImageView(Context context) {
        super(context);
        initView(context);
    }

    public ImageListOneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageListOneImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setCardElevation(0);
        LayoutInflater.from(context).inflate(R.layout.news_view_image_list_one, this);
        imageView = (ImageView) findViewById(R.id.iv_image);
        gifLabel = (TextView) findViewById(R.id.tv_gif_imageListOne);
        // The label stays hidden until bindData decides whether the first photo is a GIF.
        gifLabel.setVisibility(GONE);
    }

    /**
     * The list must not be null and must have at least one item, because get(0) runs without a
     * check.
     */
    public void bindData(final List<GIFPhotoBean> photos, final ItemImageListView.OnImageClickListener listener) {
        this.photos = photos;
        String url = photos.get(0).getPath();
        loadImage(url, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the field, not the parameter, so after a later bindData it
                // reports the newer list. It does nothing if the listener is null or the list is
                // empty.
                if (listener != null && !CollectionUtils.isEmpty(ImageListOneImageView.this.photos)) {
                    listener.onClick(0, ImageListOneImageView.this.photos);
                }
            }
        });
        // equals is called on the resource string, so a photo with a null label gives false and
        // hides the label.
        if (DensityUtils2.getString(R.string.news_gif).equals(photos.get(0).getLabel())) {
            gifLabel.setVisibility(VISIBLE);
        } else {
            gifLabel.setVisibility(GONE);
        }
    }

    private void loadImage(String url, ImageView imageView) {
        ImageLoader.displayImage(url, 0, imageView);
    }
}
