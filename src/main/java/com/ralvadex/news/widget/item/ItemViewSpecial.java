/*
 * Renders a special-topic feed item as a rounded cover image under a title, and passes taps on the
 * whole row to the feed's handler. initView inflates the layout, sets padding and the click
 * listener, and works out sizes from the screen width. bindData stores the News, its position and
 * the listener that onClick needs. A tap acts only after bindData has supplied both a listener and
 * a News, and it then marks the title as read.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.CommunityIconSpan;
import com.ralvadex.news.widget.view.MarkReadTextView;

import java.util.List;

/**
 * 专题类型
 */
public class ItemViewSpecial extends LinearLayout implements View.OnClickListener, NewsItemView {

    @BindView(R.id.item_view_special_title)
    MarkReadTextView mItemViewSpecialTitle;
    @BindView(R.id.item_view_special_pic_iv)
    ImageView mItemViewSpecialPicIv;
    private Context context;
    private News news;
    private int position;
    private NewsItemActions newsListener;
    private int screenWidth;
    private int imageHeight;

    public ItemViewSpecial(Context context) {
        this(context, null);
    }

    public ItemViewSpecial(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewSpecial(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_special, this, true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(VERTICAL);
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), 0);
        setOnClickListener(this);

        // The cast requires the view to be created with an Activity context; any other Context
        // throws ClassCastException here.
        float width = DensityUtils2.getScreenWidth((Activity)context);
        screenWidth = (int) width;
        // Height of a 16:9 image at full screen width; for example, 1080 px wide gives 607.5,
        // truncated to 607.
        imageHeight = (int) (width * 9.0f / 16.0f);

        // Binding runs after inflate, so the two @BindView fields are null until this line.
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions listener) {
        if(newsData != null) {
            newsListener = listener;
            news = (News) newsData;
            this.position = position;

            List<String> coverImages = news.coverImgs;
            // Only the first cover image is shown; with no covers, an empty URL is passed to the
            // loader.
            String picUrl = CollectionUtils.isEmpty(coverImages) ? "" : coverImages.get(0);

            ImageLoader.displayRoundImage(NewsTools.compressImageUrl(picUrl, 500), NewsTools.getCorneRadius(), mItemViewSpecialPicIv);
            if (news.stick) {
                CommunityIconSpan span = new CommunityIconSpan(getContext(), R.drawable.news_ico_tip_stick);
                // Two leading spaces: the span over range 0 to 1 draws the stick icon in place of
                // the first space, and the second space keeps a gap before the title.
                SpannableString spanStr = new SpannableString("  " + news.title); //占位符
                spanStr.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//开始位置和结束位置的字不会有这种效果
                mItemViewSpecialTitle.setReadText(spanStr, news.id, news.type);
            } else {
                mItemViewSpecialTitle.setReadText(news.title, news.id, news.type);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (newsListener != null && news != null) {
            // The title is marked as read only when both listener and news are set, that is, after
            // the tap has been passed to the handler.
            newsListener.handleNewsTapDefault(context, position, news, null, 0);
            mItemViewSpecialTitle.markAsRead();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
