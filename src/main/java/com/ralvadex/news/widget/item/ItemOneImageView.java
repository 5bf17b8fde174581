/*
 * Block with a title, one cover image and two alternative bottom bars, inflated from a layout and
 * bound with ButterKnife. bindData chooses which bar shows by measuring how many lines the title
 * takes at a fixed width. bindAutoShowData always uses the second bar. setShowBar is read only
 * during binding, and with the bar hidden both bars stay gone.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;

import java.util.List;

/**
 * 一张图片和标题的布局
 */
public class ItemOneImageView extends RelativeLayout {
    @BindView(R2.id.itemViewArticleTitleTv)
    protected MarkReadTextView mArticleTitleTv;

    @BindView(R2.id.itemViewArticlePictureIv)
    protected ImageView mArticleImageIv;

    @BindView(R2.id.bar_bottom)
    protected ItemSubViewNewBottom mBarBottom;
    @BindView(R2.id.bar_bottom_2)
    protected ItemSubViewNewBottom mBarBottom2;

    private NewsItemActions newsActions;
    /**
     * Defaults to false, so the bars show unless setShowBar(false) is called.
     */
    private boolean hideBar;
    /**
     * Captured once at construction; its width in pixels drives the title measurement.
     */
    private DisplayMetrics displayMetrics;

    public ItemOneImageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemOneImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemOneImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.news_item_subone_image, this);
        ButterKnife.bind(this);
        displayMetrics = DensityUtils2.getDisplayMetrics();

    }

    public void bindData(int position, INewsData data, NewsItemActions newsActions) {
        this.newsActions = newsActions;
        // The cast is unchecked, so data must be a News, and newsActions must be non-null for the
        // mode check.
        News news = (News) data;
        if (newsActions.getMode() == NewsItemActions.MODE_1108 ||
            newsActions.getMode() == NewsItemActions.MODE_1107) {
            // In these two modes the title is plain text and skips the read-state styling.
            mArticleTitleTv.setText(news.title);
        } else {
            mArticleTitleTv.setReadText(news.title, news.id, news.type);
        }
        // Both bars start hidden, so a recycled view never keeps the previous bar choice.
        mBarBottom.setVisibility(GONE);
        mBarBottom2.setVisibility(GONE);
        if (!hideBar) {
            // Measures the title at screen width minus 168dp. For example, on a 1080px screen
            // where 168dp is 504px, lines wrap at 576px.
            StaticLayout layout = new StaticLayout(news.title, mArticleTitleTv.getPaint(), displayMetrics.widthPixels - DensityUtils2.dp2px(168), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            // Three or more lines selects the first bar, fewer selects the second; either bar also
            // receives the title view.
            if (layout.getLineCount() >= 3) {
                mBarBottom.setVisibility(VISIBLE);
                mBarBottom2.setVisibility(GONE);
                mBarBottom.bindWithView(news, position, newsActions, mArticleTitleTv);
            } else {
                mBarBottom.setVisibility(GONE);
                mBarBottom2.setVisibility(VISIBLE);
                mBarBottom2.bindWithView(news, position, newsActions, mArticleTitleTv);
            }
        }
        List<String> imgs = news.coverImgs;
        if (!CollectionUtils.isEmpty(imgs)) {
            // Only the first cover image is shown; with no covers the image is cleared.
            ImageLoader.loadWithRadius(NewsTools.compressImageUrl(imgs.get(0), 240), NewsTools.getCorneRadius(),
                    mArticleImageIv);
        } else {
            mArticleImageIv.setImageDrawable(null);
        }
    }

    public void bindAutoShowData(int position, IAutoShowData data, AutoShowListener listener) {
        // The cast is unchecked, so data must be an AutoShowNews.
        AutoShowNews news = (AutoShowNews) data;
        mArticleTitleTv.setReadText(news.title, news.id, news.type);
        mArticleTitleTv.setMaxLines(2);
        // Auto-show data skips the line measurement and always uses the second bar, with the title
        // capped at two lines.
        mBarBottom.setVisibility(GONE);
        mBarBottom2.setVisibility(VISIBLE);
        mBarBottom2.setAutoShowData(news, position, listener, mArticleTitleTv);
        List<String> imgs = news.coverImgs;
        if (!CollectionUtils.isEmpty(imgs)) {
            ImageLoader.loadWithRadius(NewsTools.compressImageUrl(imgs.get(0), 240), NewsTools.getCorneRadius(),
                    mArticleImageIv);
        } else {
            mArticleImageIv.setImageDrawable(null);
        }
    }

    public void setShowBar(boolean showBar) {
        // Stored inverted and read only by bindData, so it has to be set before binding.
        hideBar = !showBar;
    }

    public MarkReadTextView getMarkReadTextView() {
        return mArticleTitleTv;
    }

}
