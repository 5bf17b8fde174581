/*
 * Inflates a panel with an ad image, a tips text and a fill button, and passes clicks on the
 * button to a View.OnClickListener given to setListener. setInfo hides the tips text for null or
 * empty input and otherwise shows it with the new value. imageAd and tipsText are public, so
 * callers can set the image or text directly.
 */
package com.ralvadex.carservice.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;

public class NoViolationView extends LinearLayout {

    public NoViolationView(Context context) {
        super(context);
        initView();
    }

    public NoViolationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true returns this view itself, so layout.findViewById and
        // findViewById search the same children.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.carservice_view_car_violation_no_violation, this, true);
        imageAd = (ImageView) layout.findViewById(R.id.carservice_img_ad);
        tipsText = (TextView) layout.findViewById(R.id.carservice_txt_tips);

        fillButton = (TextView) findViewById(R.id.carservice_txt_fill);
        fillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFillClicked(view);
            }
        });
    }

    private TextView fillButton;
    public ImageView imageAd;
    public TextView tipsText;

    /**
     * The clicked button view is handed to this listener unchanged. A null listener means clicks
     * are ignored.
     */
    private OnClickListener listener;

    final void onFillClicked(View v) {
        if (null != listener)
            listener.onClick(v);
    }

    /**
     * Unlike the other views' setters, empty input hides the text view instead of keeping its old
     * text.
     */
    public void setInfo(String info) {
        if (TextUtils.isEmpty(info))
            tipsText.setVisibility(GONE);
        else {
            tipsText.setVisibility(VISIBLE);
            tipsText.setText(info);
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

}
