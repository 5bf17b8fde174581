/*
 * Blank row in the continuous play list. Its height is fixed when it is built and does not depend
 * on bound data, so bind leaves it unchanged.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.IContinuousPlayData;

/**
 * 连续播放列表中的占位视图，高度为屏幕高度减去338dp和导航栏高度
 */
public class ItemPlaceholderVideoView extends LinearLayout implements ContinuousPlayItem {
    @BindView(R2.id.placeholder_video)
    RelativeLayout mRootLayout;

    public ItemPlaceholderVideoView(Context context) {
        this(context, null);
    }

    public ItemPlaceholderVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.news_cp_itemivew_placeholder_video, this);
        ButterKnife.bind(this);
        // Screen height minus 338dp minus the navigation bar height. For example, a 2000px screen
        // with 338dp as 1014px and a 126px bar gives 860px. The context must be an Activity for
        // the cast.
        int height = DensityUtils2.getDisplayMetrics().heightPixels - DensityUtils2.dp2px(338.0F) -
                DensityUtils2.getNavigationBarHeight((Activity) getContext());
        // Computed once per instance, so later changes in screen size do not reach this view.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        mRootLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(int position, IContinuousPlayData data, ContinuousPlayListener newsActions) {

    }

    @Override
    public View getView() {
        return this;
    }
}
