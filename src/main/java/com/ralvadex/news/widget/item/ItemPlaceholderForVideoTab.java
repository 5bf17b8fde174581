/*
 * Blank row for the video tab whose height comes from its data. bindData acts only on a
 * VideoPlaceHolderModel, giving the inner layout a white background, full width and the model's
 * height. Other data leaves the view as it was.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.VideoPlaceHolderModel;

/**
 * 用于在视频tab下根据数据渲染占位View
 */
public class ItemPlaceholderForVideoTab extends LinearLayout implements NewsItemView {
    @BindView(R2.id.placeholder_video)
    RelativeLayout mRootLayout;

    public ItemPlaceholderForVideoTab(Context context) {
        // Delegates with null attributes, so every instance goes through initView.
        this(context, null);
    }

    public ItemPlaceholderForVideoTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.news_cp_itemivew_placeholder_video, this);
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions newsActions) {
        if(data instanceof VideoPlaceHolderModel){
            mRootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.news_comm_color_FFFFFF));
            // LayoutParams resolves to LinearLayout.LayoutParams because this class extends
            // LinearLayout. The model's height is used as given, in pixels.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ((VideoPlaceHolderModel)data).getHeight());
            mRootLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
