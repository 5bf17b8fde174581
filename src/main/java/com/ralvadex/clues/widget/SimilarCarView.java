package com.ralvadex.clues.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.clues.bean.RecommendCarListBean;

import java.util.List;

/**
 * The cars of the same class shown under a price-ask form when the car has no dealer in the city:
 * one row a car by name; a tap hands the car to the listener. Hidden while empty.
 */
public class SimilarCarView extends LinearLayout {

    public interface OnCarClickListener {
        void onCarClick(RecommendCarListBean car);
    }

    private OnCarClickListener listener;

    public SimilarCarView(Context context) {
        this(context, null);
    }

    public SimilarCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setOnCarClickListener(OnCarClickListener listener) {
        this.listener = listener;
    }

    public void setCars(List<RecommendCarListBean> cars) {
        removeAllViews();
        if (cars == null || cars.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (final RecommendCarListBean car : cars) {
            if (car == null) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(car.serialName == null ? "" : car.serialName);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCarClick(car);
                    }
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setVisibility(VISIBLE);
    }
}
