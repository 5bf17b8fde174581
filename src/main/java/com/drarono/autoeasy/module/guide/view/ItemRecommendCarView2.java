/*
 * A LinearLayout that holds fields for a name, a price, an image and a position. initView adds no
 * child views, and onMeasure leaves measuring entirely to LinearLayout.
 */
package com.drarono.autoeasy.module.guide.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.module.guide.model.Car;

public class ItemRecommendCarView2 extends LinearLayout {

    private TextView nameView, priceView;
    private ImageView imageView;
    private int position;

    public ItemRecommendCarView2(Context context) {
        super(context);
        initView(context);
    }

    public ItemRecommendCarView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemRecommendCarView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(Car car) {
        // Writes car.name into nameView, while the other card uses modelName. The car is not
        // stored, and the price and image are not set.
        nameView.setText(car.name);
    }

}
