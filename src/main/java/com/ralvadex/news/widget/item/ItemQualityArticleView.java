/*
 * Renders one article or video entry of the quality-article list and passes taps to the host.
 * bindData stores the News, its position and the NewsItemActions listener. It then fills the
 * title, a shortened author name, a rounded cover, the play icon and duration for type 2, the
 * visit and comment counts, and a role badge after the author name. onClick later hands the stored
 * News and position to the listener. A tap while no News or no listener is stored does nothing.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.UserInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

/**
 * <p>
 * 新闻
 * <p>
 * 精品文章列表中
 * <p>
 * 文章类型
 */

@NBSInstrumented
public class ItemQualityArticleView extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData> {
    private TextView titleView;
    private ImageView coverImageView;
    private ImageView playIconView;
    private TextView durationView;
    private TextView authorView;
    private TextView browseCountView;
    private TextView commentCountView;
    /**
     * Written by bindData and read by onClick; a bind with non-News data keeps the previous News
     * and position.
     */
    private News news;
    private int position;
    private NewsItemActions listener;

    public ItemQualityArticleView(@NonNull Context context) {
        this(context, null);
    }

    public ItemQualityArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemQualityArticleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(this);
        inflate(context, R.layout.news_quality_article_item, this);

        // Only horizontal padding, both sides from the x20 dimension; top and bottom padding are
        // zero.
        setPadding(DensityUtils2.getDimensionPixelOffset(R.dimen.x20), 0, DensityUtils2.getDimensionPixelOffset(R.dimen.x20), 0);
        titleView = findViewById(R.id.news_tv_article_title);
        coverImageView = findViewById(R.id.news_iv_article_pic);
        playIconView = findViewById(R.id.news_iv_play_icon);
        durationView = findViewById(R.id.news_iv_play_time);
        authorView = findViewById(R.id.news_tv_article);
        browseCountView = findViewById(R.id.news_tv_article_browse_count);
        commentCountView = findViewById(R.id.news_tv_article_comment_count);

    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // Stored before the type check, so even a bind with non-News data replaces the listener.
        this.listener = listener;

        if (data instanceof News) {
            news = (News) data;
            this.position = position;
            titleView.setText(news.title);

            // 作者信息
            UserInfo userInfo = news.user;
            // Reset to empty for each bind, so a recycled row without a user does not show the
            // previous author.
            String authorName = "";
            if (userInfo != null) {
                authorName = abbreviateName(userInfo.showname);
            }
            authorView.setText(authorName);

            // 封面
            String coverUrl = "";
            // Only the first cover image is used; a null or empty list leaves the URL empty.
            if (!CollectionUtils.isEmpty(news.coverImgs)) {
                coverUrl = news.coverImgs.get(0);
            }
            ImageLoader.load(coverUrl)
                    .setCornerRadius(DensityUtils2.dp2px(8))
                    .into(coverImageView);

            // 组装，是视频或图文
            if (news.type == 2) {
                playIconView.setVisibility(VISIBLE);
                durationView.setVisibility(VISIBLE);
                durationView.setText(news.duration);
            } else {
                playIconView.setVisibility(GONE);
                durationView.setVisibility(GONE);
            }

            // 底部文本信息
            if (news.visitCount <= 0) {
                browseCountView.setVisibility(GONE);
            } else {
                browseCountView.setVisibility(VISIBLE);
                String visitCount;
                if (news.type == 2) {
                    visitCount = getContext().getString(R.string.news_play_count,
                            DensityUtils2.formatCount(news.visitCount));
                } else {
                    visitCount = getContext().getString(R.string.news_browser_count,
                            DensityUtils2.formatCount(news.visitCount));
                }
                browseCountView.setText(visitCount);
            }

            // Same rule as the visit count: only positive comment counts are shown, formatted
            // through DensityUtils2.formatCount.
            if (news.commentCount <= 0) {
                commentCountView.setVisibility(GONE);
            } else {
                commentCountView.setVisibility(VISIBLE);
                String watchCountStr = getContext().getString(R.string.news_comment_count,
                        DensityUtils2.formatCount(news.commentCount));
                commentCountView.setText(watchCountStr);
            }

            // 作者身份标识
            if (userInfo == null || userInfo.roles == null) {
                authorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                return;
            }

            // 易车专栏
            if (userInfo.roles.yicheauthor != null && userInfo.roles.yicheauthor.state == 1) {
                authorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.news_ico_markup_3, 0);
            }
            // 机构
            else if (userInfo.roles.organization != null && userInfo.roles.organization.state == 1) {
                authorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.news_ico_markup_1, 0);
            }
            // 个人
            else if (userInfo.roles.yicheaccount != null && userInfo.roles.yicheaccount.state == 1) {
                authorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.news_ico_markup_2, 0);
            }
            // 普通用户
            else {
                authorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

    }

    /**
     * Keeps names of up to four characters and cuts longer ones to the first four plus "...". For
     * example, a six-character name becomes its first four characters followed by "...". A null or
     * empty name gives an empty string. Lengths count UTF-16 chars.
     */
    private String abbreviateName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        if (name.length() <= 4) {
            return name;
        }

        return name.substring(0, 4) + "...";
    }


    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket both paths, including the early return,
        // so each enter is matched by one exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 不做错误日志
        if (listener == null || news == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Default tap handling gets the stored position and News, with the last two arguments
        // fixed at null and 0.
        listener.handleNewsTapDefault(getContext(), position, news, null, 0);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
