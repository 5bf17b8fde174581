package com.ralvadex.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;

/**
 * Header of a topic's detail page: the topic's picture behind its "#name#" and its introduction.
 */
public class TopicHead1View extends FrameLayout {
    protected ImageView coverView;
    protected TextView titleView;
    protected TextView contentView;

    public TopicHead1View(Context context) {
        super(context);
        initView(context);
    }

    public TopicHead1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils2.dp2px(20.0F);
        texts.setPadding(padding, padding * 3, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTextColor(0xFFFFFFFF);
        texts.addView(titleView);
        contentView = new TextView(context);
        contentView.setTextSize(13);
        contentView.setTextColor(0xFFFFFFFF);
        contentView.setMaxLines(3);
        texts.addView(contentView);
        addView(texts, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setData(String img, String title, String content) {
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.load(img, coverView);
        }
        titleView.setText(TextUtils.isEmpty(title) ? "" : "#" + title + "#");
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }
}
