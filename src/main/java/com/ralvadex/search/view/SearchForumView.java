/*
 * Renders one forum search card: a header with logo, name and post count, plus an optional
 * featured post. setData fills the card and picks one of two header styles by whether the card
 * carries a post; setTrackInfo supplies the module, page and position used for click and
 * impression tracking. Header and post-area clicks go to helper listener classes built with this
 * view; onForumClick and onPostClick report an event and open the forum or post page through
 * SearchRouter. cardData is the shared state: while it is null, these handlers and the impression
 * do nothing.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.ForumInfoCardVo;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.SpannableUtils;
import com.ralvadex.search.utils.StringUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.Locale;

public class SearchForumView extends FrameLayout {

    private View rootView;
    private View forumBg;
    private View postArea;
    private ImageView forumLogo;
    private TextView forumName;
    private TextView postCount;
    private TextView postTitle;
    private ImageView postCover;
    private TextView postAuthor;
    private TextView replyCount;
    private ForumInfoCardVo cardData;
    private String pageName, moduleName;
    /**
     * Position from setTrackInfo, reported with forum clicks and impressions; post clicks always
     * report 1.
     */
    private int position;

    public SearchForumView(@NonNull Context context) {
        this(context, null);
    }

    public SearchForumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_view_forum, this, true);
        rootView = findViewById(R.id.rootView);
        forumBg = findViewById(R.id.forum_bg_view);
        postArea = findViewById(R.id.rl_post);
        forumLogo = (ImageView) findViewById(R.id.iv_car_logo);
        forumName = (TextView) findViewById(R.id.tv_forum_name);
        postCount = (TextView) findViewById(R.id.tv_post_count);
        postTitle = (TextView) findViewById(R.id.tv_post_title);
        postCover = (ImageView) findViewById(R.id.iv_post_cover);
        postAuthor = (TextView) findViewById(R.id.tv_post_author);
        replyCount = (TextView) findViewById(R.id.tv_post_rely_count);

        rootView.setVisibility(GONE);
        // The background view serves as the tap target for the whole header.
        forumBg.setOnClickListener(new SearchForumAltClickListener(this));
        postArea.setOnClickListener(new SearchForumClickListener(this));
    }

    /**
     * Needs an Activity context, and the forum id is cast to int before routing.
     */
    final void onForumClick(View v) {
        if (cardData == null) return;
        SearchEventTracker.trackSearchCard("luntan", pageName, moduleName, cardData.forumId,
                DTypeEnum.getValueByKey(10007), position, "luntankapian");
        SearchRouter.openForumDetail((Activity) getContext(), (int) cardData.forumId, cardData.forumName);
    }

    final void onPostClick(View v) {
        if (cardData == null || cardData.forumPost == null) return;
        ForumInfoCardVo.ForumPost forumPost = cardData.forumPost;
        SearchEventTracker.trackSearchCard("tiezi", pageName, moduleName, forumPost.id,
                DTypeEnum.getValueByKey(56), 1, "luntanjingxuan");
        SearchRouter.openPostDetail((Activity) getContext(), (int) cardData.forumId, String.valueOf(forumPost.id), forumPost.postType, forumPost.isDaily, false);
    }

    /**
     * Until this is called, tracking events carry null names and position 0.
     */
    public void setTrackInfo(String moduleName, String pageName, int position) {
        this.position = position;
        this.moduleName = moduleName;
        this.pageName = pageName;
    }

    /**
     * Null data hides the card and clears cardData, so clicks and impressions stop too.
     */
    public void setData(ForumInfoCardVo data) {
        this.cardData = data;
        if (data == null) {
            rootView.setVisibility(GONE);
        } else {
            // Stays empty when there is no post, so that style clears the post count text.
            String countText = "";
            ForumInfoCardVo.ForumPost forumPost = data.forumPost;
            // Without a post the header uses the plain background, text color and arrow, and the
            // post area is removed.
            if (forumPost == null) {
                forumBg.setBackground(DensityUtils2.getDrawable(R.drawable.search_6corner_f8f8f8));
                forumName.setTextColor(DensityUtils2.getColor(R.color.search_c_222222));
                postCount.setCompoundDrawablesWithIntrinsicBounds(null, null, DensityUtils2.getDrawable(R.drawable.search_arrow_right_black), null);
                postArea.setVisibility(GONE);
            } else {
                forumBg.setBackground(DensityUtils2.getDrawable(R.drawable.search_6corner_70a3d0));
                forumName.setTextColor(DensityUtils2.getColor(R.color.search_color_ffffff));
                postCount.setCompoundDrawablesWithIntrinsicBounds(null, null, DensityUtils2.getDrawable(R.drawable.search_arrow_right_white), null);
                postArea.setVisibility(VISIBLE);

                // Uses the default locale: topicNum 42 gives "共42篇帖子".
                countText = String.format(Locale.getDefault(), "共%d篇帖子", data.topicNum);
                if (forumPost.digest) {
                    Drawable drawable = DensityUtils2.getDrawable(R.drawable.search_tag_digest);
                    // An embedded drawable needs bounds to be drawn, here an 18dp square.
                    drawable.setBounds(0, 0, DensityUtils2.dp2px(18.0F), DensityUtils2.dp2px(18.0F));
                    postTitle.setText(SpannableUtils.buildLabeledText(forumPost.title, null, false, drawable));
                } else {
                    postTitle.setText(forumPost.title);
                }
                postAuthor.setText(StringUtils.truncate(forumPost.posterName, 5));
                if (forumPost.repliesNum > 0) {
                    replyCount.setVisibility(VISIBLE);
                    replyCount.setText(String.format(Locale.getDefault(), "%d回帖", forumPost.repliesNum));
                } else {
                    // INVISIBLE rather than GONE keeps the space, so the row layout does not
                    // shift.
                    replyCount.setVisibility(INVISIBLE);
                }
                if (CollectionUtils.isEmpty(forumPost.coverImgs)) {
                    postCover.setVisibility(GONE);
                } else {
                    // Only the first cover image is shown.
                    ImageLoader.load(forumPost.coverImgs[0])
                            .setCornerRadius(KeywordHighlighter.getCornerRadius())
                            .into(postCover);
                    postCover.setVisibility(VISIBLE);
                }
            }

            postCount.setText(countText);
            forumName.setText(StringUtils.truncate(data.forumName, 8));
            ImageLoader.load(data.imagePath)
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .into(forumLogo);
            rootView.setVisibility(VISIBLE);
        }
    }

    /**
     * Leaves the views as they are but stops clicks and impressions until setData is called again.
     */
    public void clearData() {
        cardData = null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // An impression is sent each time the window becomes visible with data, so one card can
        // report several.
        if (visibility == VISIBLE && cardData != null) {
            SearchEventTracker.trackSearchImpression("luntan", position, "luntankapian", pageName,
                    moduleName, 10007, cardData.forumId);
        }
    }
}
