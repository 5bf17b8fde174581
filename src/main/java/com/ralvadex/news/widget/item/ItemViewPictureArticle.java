/*
 * A news-feed item showing a title, up to three cover pictures and a bottom bar for one News.
 * initView inflates the layout, binds the views and gathers the three image views into
 * articleImages, which bindData then fills in order from coverImgs. A tap passes the stored News
 * and position to the NewsItemActions listener and marks the title as read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewPictureArticle extends LinearLayout implements View.OnClickListener, NewsItemView {


    @BindView(R2.id.mTitleView)
    MarkReadTextView mTitleView;
    @BindView(R2.id.mBarBottom)
    ItemSubViewNewBottom mBarBottom;
    @BindView(R2.id.article_image_0_iv)
    ImageView mArticleImage0Iv;
    @BindView(R2.id.article_image_1_iv)
    ImageView mArticleImage1Iv;
    @BindView(R2.id.article_image_2_iv)
    ImageView mArticleImage2Iv;
    private News news;
    private int position;
    /**
     * The three image slots in display order; bindData uses its length as the cap on how many
     * covers are shown.
     */
    private ImageView[] articleImages;
    private NewsItemActions clickListener;
    /**
     * The construction context, passed to the tap handler instead of getContext().
     */
    private Context context;

    public ItemViewPictureArticle(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewPictureArticle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewPictureArticle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // views, where ButterKnife.bind then finds them.
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_pic_article, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
        this.setOrientation(LinearLayout.VERTICAL);

        // Must come after ButterKnife.bind, since before binding the three image fields are still
        // null.
        articleImages = new ImageView[]{mArticleImage0Iv, mArticleImage1Iv, mArticleImage2Iv};
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions clickListener) {
        // Non-News data, including null, is ignored and the previous binding stays.
        if (!(newsData instanceof News)) {
            return;
        }

        this.news = (News) newsData;
        this.position = position;
        this.clickListener = clickListener;


        mBarBottom.setData(news, position, clickListener);
        mTitleView.setReadText(news.title, news.id, news.type);

        // With no covers, the method returns after the title and bar are bound. The image views
        // are cleared first so a recycled item shows no earlier pictures.
        for (ImageView imageView : articleImages) {
            imageView.setImageDrawable(null);
        }
        if (CollectionUtils.isEmpty(news.coverImgs)) {
            return;
        }

        List<String> urlList = news.coverImgs;
        int size = Math.min(urlList.size(), articleImages.length);
        // Only as many entries of coverImgs are shown as there are articleImages, since index i
        // goes straight into articleImages.
        for (int i = 0; i < size; ++i) {
            // The first picture is loaded with displayImage and the rest with displayThumb, all
            // with the same 380 compression argument; e.g. four covers load indexes 0 to 2 and the
            // fourth is skipped.
            if (i == 0) {
                ImageLoader.displayImage(NewsTools.compressImageUrl(urlList.get(i), 380), 0, articleImages[i]);
            } else {
                ImageLoader.displayThumb(NewsTools.compressImageUrl(urlList.get(i), 380), 0, articleImages[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Nothing happens before bindData; otherwise the tap is handled first and the title is
        // then marked read.
        if (clickListener != null && news != null) {
            clickListener.handleNewsTapDefault(context, position, news, null, 0);
            mTitleView.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
