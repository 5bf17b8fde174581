package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;

/**
 * 车型大比拼 card (TYPE_CARS_PK): the title over the cover pictures of the two cars; a tap opens
 * the comparison news.
 */
public class ItemViewCarsPk extends LinearLayout implements NewsItemView<INewsData> {

    private TextView titleView;
    private LinearLayout picsLayout;
    private News news;
    private int position;
    private NewsItemActions actions;

    public ItemViewCarsPk(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewCarsPk(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), DensityUtils2.dp2px(12));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setMaxLines(2);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        picsLayout = new LinearLayout(context);
        picsLayout.setOrientation(HORIZONTAL);
        LayoutParams picsParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(110));
        picsParams.topMargin = DensityUtils2.dp2px(8);
        addView(picsLayout, picsParams);
        setOnClickListener(new CarsPkClickListener(this, context));
    }

    void onCarsPkClick(Context context, View view) {
        if (news != null && actions != null) {
            actions.handleNewsTapSimple(context, position, news, null);
        }
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        if (!(data instanceof News)) {
            return;
        }
        this.news = (News) data;
        this.position = position;
        this.actions = actions;
        titleView.setText(news.title);
        picsLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(news.coverImgs)) {
            int count = Math.min(2, news.coverImgs.size());
            for (int i = 0; i < count; i++) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                if (i > 0) {
                    params.leftMargin = DensityUtils2.dp2px(4);
                }
                picsLayout.addView(image, params);
                ImageLoader.load(NewsTools.compressImageUrl(news.coverImgs.get(i), 240), NewsTools.getCorneRadius(), image);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
