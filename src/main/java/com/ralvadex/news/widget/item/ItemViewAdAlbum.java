/*
 * Shows an ad as a title above up to three images and reports taps to the list. init inflates the
 * layout into this view, binds the child views with ButterKnife and gathers the images into an
 * array. bindData fills the views from the News item's adBean, and onClick passes that adBean and
 * the bound position to the NewsItemListener.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.comm.util.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class ItemViewAdAlbum extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData> {

    private News news;
    private NewsItemListener listener;
    @BindView(R2.id.title_view)
    TextView mTitleView;
    @BindView(R2.id.image)
    ImageView mImage1;
    @BindView(R2.id.image1)
    ImageView mImage2;
    @BindView(R2.id.image2)
    ImageView mImage3;

    private int position;

    /**
     * Holds the three image fields in display order, so URL i of the split list goes to
     * imageViews[i].
     */
    private ImageView[] imageViews;

    public ItemViewAdAlbum(Context context) {
        super(context);
        this.init(context);
    }

    public ItemViewAdAlbum(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ItemViewAdAlbum(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        setLayoutParams(new LayoutParams(-1, -2));
        inflate(context, R.layout.news_itemivew_ad_album,this);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(10), DensityUtils
                .dp2px(20), 0);
        setBackgroundResource(R.color.news_white_ffffff);
        // Binding must follow inflate, because ButterKnife looks up the children inflated into
        // this view. It must also come before the array is built, or the array would hold three
        // nulls.
        ButterKnife.bind(this);
        this.setOnClickListener(this);
        imageViews = new ImageView[]{mImage1, mImage2, mImage3};
    }



    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps before any bind, or on an item without adBean, are ignored. Otherwise the listener
        // gets the position from the last bindData.
        if (news != null && news.adBean != null) {
            listener.onAdClick(getContext(), news.adBean, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public void bindData(int position, INewsData data, NewsItemListener listener) {
        // Data that is not a News returns early and leaves the earlier news, listener and position
        // in place.
        if (data == null || !(data instanceof News)) {
            return;
        }
        news = (News) data;
        this.listener = listener;
        this.position = position;
        if (news.adBean != null) {
            mTitleView.setText(news.adBean.getTitle());
            if (news.adBean.getPicUrls() != null && news.adBean.getPicUrls().length > 0) {
                String s = news.adBean.getPicUrls()[0];
                // Only the first picUrls entry is read, as URLs joined by ';', and the result
                // replaces news.coverImgs. For "a;b;" split drops the trailing empty string and
                // gives ["a","b"].
                String[] split = s.split(";");
                news.coverImgs = Arrays.asList(split);
                List<String> coverImgs =news.coverImgs;
                int size = coverImgs.size();
                int max = 3;
                // For "a;b;c;d" size is capped at 3 and "d" is not shown. For "a;b" size stays 2,
                // and the second loop clears imageViews[2] so it shows no earlier image.
                if (size > max) {
                    size = max;
                }
                String img;
                for (int i = 0; i < size; i++) {
                    img = coverImgs.get(i);
                    ImageLoader.loadImage(img, 0, imageViews[i]);
                }
                for (int i = size; i < imageViews.length; i++) {
                    imageViews[i].setImageDrawable(null);
                }
            }
        }
        this.listener = listener;
    }
}
