/*
 * Shows up to three round-cropped avatar slots, filled from a list of image sources. Every
 * constructor inflates the same layout and caches the three image views. setImageList then chooses
 * which slots are visible from the list size.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.carmodel.invoice.R;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class CarSellerImageLayout extends FrameLayout {

    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;

    public CarSellerImageLayout(Context context) {
        super(context);
        initView();
    }

    public CarSellerImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarSellerImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.invoice_car_seller_image_layout, this);
        firstImage = (ImageView) findViewById(R.id.carmodel_image_1);
        secondImage = (ImageView) findViewById(R.id.carmodel_image_2);
        thirdImage = (ImageView) findViewById(R.id.carmodel_image_3);
    }

    public void setImageList(List<String> list) {
        // The first entry is loaded before the size check, so an empty list throws
        // IndexOutOfBoundsException and a null list throws NullPointerException.
        ImageLoader.load(list.get(0)).setCircleCrop(true).into(firstImage);
        // For sizes other than 1, 2 or 3, only the first image is loaded and the visibility of all
        // slots stays as before.
        if (list.size() == 1) {
            firstImage.setVisibility(VISIBLE);
            secondImage.setVisibility(GONE);
            thirdImage.setVisibility(GONE);
        } else if (list.size() == 2) {
            firstImage.setVisibility(VISIBLE);
            secondImage.setVisibility(VISIBLE);
            thirdImage.setVisibility(GONE);
            // For example, a list of two sources shows both loaded avatars and hides the third
            // slot.
            ImageLoader.load(list.get(1)).setCircleCrop(true).into(secondImage);
        } else if (list.size() == 3) {
            firstImage.setVisibility(VISIBLE);
            secondImage.setVisibility(VISIBLE);
            thirdImage.setVisibility(VISIBLE);
            ImageLoader.load(list.get(1)).setCircleCrop(true).into(secondImage);
            // With three entries, the third source is never loaded; the slot shows a fixed
            // drawable instead.
            thirdImage.setImageResource(R.drawable.invoice_dealer_more_head_image);
        }
    }
}
