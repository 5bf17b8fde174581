package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;

/**
 * The thin line between the parts of a vertical news item.
 */
public class ItemNewsSubDivederView extends View {

    public ItemNewsSubDivederView(Context context) {
        super(context);
        initView();
    }

    public ItemNewsSubDivederView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundColor(DensityUtils2.getColor(R.color.news_color_EEEEEE));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, DensityUtils2.dp2px(0.5F))));
    }
}
