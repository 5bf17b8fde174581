/*
 * Shows a single car name line inside a frame: the constructor inflates the layout and binds its
 * text view, and setData then fills or hides that text.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;

public class ItemDynamicCarView extends FrameLayout {
    @BindView(R2.id.tv_car_name)
    TextView tvCarName;

    public ItemDynamicCarView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemDynamicCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemDynamicCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(getContext(), R.layout.news_item_dynamic_car, this);
        ButterKnife.bind(this);
    }

    /**
     * A null or empty name collapses the text view with GONE, so it takes no space. Any other name
     * is shown and made visible again, which matters when a recycled view was hidden by an earlier
     * call.
     */
    public void setData(String carName) {
        if (!TextUtils.isEmpty(carName)) {
            tvCarName.setVisibility(VISIBLE);
            tvCarName.setText(carName);
        } else {
            tvCarName.setVisibility(GONE);
        }
    }
}
