/*
 * Shows up to three circular 36dp images in a horizontal row, each after the first pulled 8dp left
 * so that they overlap. A fourth circle with a fixed icon is added when the list holds more than
 * three. setData rebuilds the row on each non-empty list.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class CardPicsView extends LinearLayout {
    List<String> mPics;

    public CardPicsView(Context context) {
        super(context);
        init();
    }

    public CardPicsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardPicsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    public void setData(List<String> pics) {

        // A null or empty list leaves the row as it was, still showing the previous images.
        if (!CollectionUtils.isEmpty(pics)) {
            mPics = pics;
            removeAllViews();
            addPics();
        }
    }

    private void addPics() {
        int size = mPics.size();
        // Five urls give images for indices 0 to 2 and then the more icon; two urls give two
        // images and no icon.
        for (int i = 0; i < Math.min(3, size); i++) {
            addImageView(mPics.get(i), i);
        }

        if (size > 3) {
            addMoreView();
        }
    }

    private void addMoreView() {
        CircleImageView circleImageView = new CircleImageView(getContext());
        LayoutParams params = new LayoutParams(
                ResourceUtils.dp2px(36),
                ResourceUtils.dp2px(36));
        // This circle always follows three images, so it always overlaps the third one.
        params.leftMargin = ResourceUtils.dp2px(-8);
        addView(circleImageView, params);
        circleImageView.setBorderStrokeWidth(ResourceUtils.dp2px(1));
        circleImageView.setBorderStrokeColor(
                ResourceUtils.getColor(R.color.item_split_color));
        circleImageView.setImageResource(R.drawable.nf_label_go);
    }

    private void addImageView(String url, int pos) {
        CircleImageView circleImageView = new CircleImageView(getContext());
        LayoutParams params = new LayoutParams(
                ResourceUtils.dp2px(36),
                ResourceUtils.dp2px(36));
        // The first image keeps a zero margin so the row starts flush with its left edge.
        if (pos > 0)
        {
            params.leftMargin = ResourceUtils.dp2px(-8);
        }
        // The 1dp padding keeps the image inside the 1dp border set below.
        circleImageView.setPadding(
                ResourceUtils.dp2px(1),
                ResourceUtils.dp2px(1),
                ResourceUtils.dp2px(1),
                ResourceUtils.dp2px(1)
        );
        addView(circleImageView, params);
        circleImageView.setBorderStrokeWidth(ResourceUtils.dp2px(1));
        circleImageView.setBorderStrokeColor(
                ResourceUtils.getColor(R.color.item_split_color));

        ImageLoader2.getInstance().displayImage(url,circleImageView);
    }
}
