package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.cardmodel.INewsDetailView;

/**
 * Shape shared by the detail page's cards: a title over a horizontally scrolling row of
 * entries (a picture with a line of text). The page finds a card by its tag (its class name)
 * to report what it shows.
 */
abstract class DetailCardView extends LinearLayout implements INewsDetailView {
    protected final TextView titleView;
    protected final LinearLayout itemsLayout;
    private final ColorStateList defaultTitleColors;
    protected NewsDetailHelper helper;
    protected int position;

    DetailCardView(Context context, String tag) {
        super(context);
        setOrientation(VERTICAL);
        setTag(tag);
        int padding = DensityUtils2.dp2px(20.0F);
        setPadding(padding, padding / 2, padding, padding / 2);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        defaultTitleColors = titleView.getTextColors();
        addView(titleView);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(HORIZONTAL);
        scrollView.addView(itemsLayout);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = padding / 2;
        addView(scrollView, params);
    }

    /**
     * Adds one entry: its picture (when there is one) above its text.
     */
    protected View addItem(String imageUrl, String text, OnClickListener clickListener) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        int width = DensityUtils2.dp2px(120.0F);
        if (imageUrl != null) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(image, new LayoutParams(width, width * 9 / 16));
            ImageLoader.loadImage(imageUrl, image);
        }
        TextView textView = new TextView(getContext());
        textView.setMaxLines(2);
        textView.setText(text);
        item.addView(textView, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(clickListener);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils2.dp2px(12.0F);
        itemsLayout.addView(item, params);
        return item;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setViewTheme(int theme) {
        if (theme == 1) {
            titleView.setTextColor(0xFFFFFFFF);
        } else {
            titleView.setTextColor(defaultTitleColors);
        }
    }
}
