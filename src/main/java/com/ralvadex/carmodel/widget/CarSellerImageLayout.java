package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * The round avatars of a dealer's sales advisers, up to three, each overlapping the one before.
 */
public class CarSellerImageLayout extends FrameLayout {

    private static final int MAX_IMAGES = 3;
    private final ImageView[] images = new ImageView[MAX_IMAGES];

    public CarSellerImageLayout(Context context) {
        this(context, null);
    }

    public CarSellerImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarSellerImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = dp(22);
        int step = dp(16);
        // Added last first, so each avatar lies over the one on its right.
        for (int i = MAX_IMAGES - 1; i >= 0; i--) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = step * i;
            addView(image, params);
            image.setVisibility(GONE);
            images[i] = image;
        }
    }

    /**
     * Shows the first three avatars of the list; an empty or null list shows none.
     */
    public void setImageList(List<String> list) {
        for (int i = 0; i < MAX_IMAGES; i++) {
            ImageView image = images[i];
            if (list != null && i < list.size()) {
                image.setVisibility(VISIBLE);
                ImageLoader.load(list.get(i)).setCircleCrop(true).into(image);
            } else {
                image.setVisibility(GONE);
            }
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
