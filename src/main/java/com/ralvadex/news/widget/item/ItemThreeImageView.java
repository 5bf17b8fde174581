/*
 * Shows up to three cover thumbnails in a card, with an optional image-count label, for either a
 * News item or an AutoShowNews item. initView inflates and binds the views, lets NewsTools adjust
 * the card height, and hides the whole view. The view stays hidden until a bind call finds at
 * least one cover. bindData and bindAutoShowData apply the same steps to their two data types:
 * load each cover that exists at compression size 240, clear the slots past the end of the list,
 * and show the count only for type 23.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.untils.NewsTools;

import java.util.List;

public class ItemThreeImageView extends FrameLayout {

    @BindView(R.id.itemViewArticleImage0Iv)
    protected ImageView mArticleImage0Iv;
    @BindView(R.id.itemViewArticleImage1Iv)
    protected ImageView mArticleImage1Iv;
    @BindView(R.id.itemViewArticleImage2Iv)
    protected ImageView mArticleImage2Iv;
    @BindView(R.id.itemViewArticleImageCountTv)
    protected TextView mArticleImageCountTv;
    @BindView(R.id.card_view)
    protected CardView mCardView;

    private News news;
    private boolean hasImages;


    public ItemThreeImageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemThreeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemThreeImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.news_item_subthree_image, this);
        ButterKnife.bind(this);
        NewsTools.reSetCardViewHeight(getContext(), mCardView);
        // Hidden by default, so a view that has not yet been bound takes up no space.
        setVisibility(GONE);
    }

    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // A null or non-News item returns before touching visibility or images, so the view keeps
        // whatever its last bind showed.
        if (data == null || !(data instanceof News)) {
            return;
        }
        news = (News) data;
        List<String> images = news.coverImgs;
        // An empty cover list hides the whole view instead of showing three empty slots.
        if (CollectionUtils.isEmpty(images)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Each slot loads only if the list reaches it. Slots beyond the list size are cleared.
        if (images.size() > 0) {
            String url = images.get(0);
            url = NewsTools.compressImageUrl(url, 240);
            ImageLoader.loadThumbnail(url, 0, mArticleImage0Iv);
        }
        if (images.size() > 1) {
            String url = images.get(1);
            url = NewsTools.compressImageUrl(url, 240);
            ImageLoader.loadThumbnail(url, 0, mArticleImage1Iv);
        } else {
            mArticleImage1Iv.setImageDrawable(null);
        }
        if (images.size() > 2) {
            String url = images.get(2);
            url = NewsTools.compressImageUrl(url, 240);
            ImageLoader.loadThumbnail(url, 0, mArticleImage2Iv);
        } else {
            mArticleImage2Iv.setImageDrawable(null);
        }
        // Only type 23 shows the count, whatever value imgCount holds; every other type hides the
        // label.
        if (news.type == 23) {
            mArticleImageCountTv.setVisibility(VISIBLE);
            mArticleImageCountTv.setText(news.imgCount + "图");
        } else {
            mArticleImageCountTv.setVisibility(GONE);
        }
    }

    public void bindAutoShowData(int position, IAutoShowData data, AutoShowListener listener) {
        // Unlike bindData, there is no type check here. Data that is not an AutoShowNews throws
        // ClassCastException, and null passes the cast but throws NullPointerException on the
        // field read.
        AutoShowNews news = (AutoShowNews) data;
        List<String> images = news.coverImgs;
        if (CollectionUtils.isEmpty(images)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (images.size() > 0) {
            String url = images.get(0);
            url = NewsTools.compressImageUrl(url, 240);
            ImageLoader.loadThumbnail(url, 0, mArticleImage0Iv);
        }
        if (images.size() > 1) {
            String url = images.get(1);
            url = NewsTools.compressImageUrl(url, 240);
            ImageLoader.loadThumbnail(url, 0, mArticleImage1Iv);
        } else {
            mArticleImage1Iv.setImageDrawable(null);
        }
        if (images.size() > 2) {
            String url = images.get(2);
            url = NewsTools.compressImageUrl(url, 240);
            ImageLoader.loadThumbnail(url, 0, mArticleImage2Iv);
        } else {
            mArticleImage2Iv.setImageDrawable(null);
        }
        // Applies the same type rule as bindData, reading the AutoShowNews fields.
        if (news.type == 23) {
            mArticleImageCountTv.setVisibility(VISIBLE);
            mArticleImageCountTv.setText(news.imgCount + "图");
        } else {
            mArticleImageCountTv.setVisibility(GONE);
        }
    }
}
