/*
 * Shows a search result as a title with one cover image in one of three layouts chosen by type
 * code: ad (10006), topic (58) or plain article. bindInformation sets the text views for the
 * chosen layout, and every branch ends in the same rounded-corner cover load. setTrackInfo
 * supplies the page id, source and position that onWindowVisibilityChanged sends in an ad exposure
 * event when the window turns visible and an ad bean is bound. The ad bean field is replaced on
 * every bind.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.bean.SearchTopic;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SpannableUtils;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.Locale;

/**
 * 搜索结果页文章单图或无图样式视图
 */
public class SearchArticleSinglePicView extends FrameLayout {

    /**
     * Stays 1 until setTrackInfo is called.
     */
    private int positionIndex = 1; // 广告上报中记录的位置
    private String pageId;
    private String trackSource;
    private AdBean adBean;
    private ImageView coverImage;
    private TextView titleView;
    private TextView authorView;
    private TextView commentView;
    private TextView publishTimeView;
    private TextView adView;

    public SearchArticleSinglePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchArticleSinglePicView(Context context) {
        this(context, null);
    }

    /**
     * 初始化布局内容
     */
    private void initView(Context context) {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_view_article_single_pic, this, true);
        coverImage = findViewById(R.id.search_article_cover);
        titleView = findViewById(R.id.search_article_title);
        authorView = findViewById(R.id.search_article_author);
        commentView = findViewById(R.id.search_article_comment);
        publishTimeView = findViewById(R.id.search_publish_time);
        adView = findViewById(R.id.search_article_ad);
    }

    /**
     * Values are read only when an exposure event fires, so a later call changes what the next
     * event reports.
     */
    public void setTrackInfo(String pageId, String trackSource, int positionIndex) {
        this.positionIndex = positionIndex;
        this.pageId = pageId;
        this.trackSource = trackSource;
    }

    /**
     * 设置文章信息
     */
    public void bindInformation(SearchInformationBean informationBean, String[] highlightWords) {
        if (informationBean == null) {
            return;
        }
        // Stays empty when the ad branch has no ad bean or no pictures, and the cover load at the
        // end still runs with it.
        String coverUrl = "";
        adBean = informationBean.adBean;
        //广告
        if (informationBean.type == 10006) {
            adView.setVisibility(VISIBLE);
            authorView.setVisibility(INVISIBLE);
            commentView.setVisibility(INVISIBLE);
            publishTimeView.setVisibility(INVISIBLE);
            if (adBean != null) {
                coverUrl = CollectionUtils.isEmpty(adBean.getPicUrls()) ? "" : adBean
                        .getPicUrls()[0];
                // Title is set only when an ad bean exists; otherwise the view keeps its earlier
                // title.
                titleView.setText(KeywordHighlighter.highlight(adBean.getTitle(), highlightWords));
            }
        }
        // 话题样式
        else if (informationBean.type == 58) {
            // bindTopic sets title, labels and visibility itself and returns the topic's cover
            // URL.
            coverUrl = bindTopic(informationBean.searchTopic, highlightWords);
        }
        //普通样式文章
        else {
            // 标题
            if (!TextUtils.isEmpty(informationBean.title)) {
                // An empty title leaves whatever text the view already has.
                titleView.setText(KeywordHighlighter.highlight(informationBean.title,
                        highlightWords));
            }
            // 封面图
            coverUrl = CollectionUtils.isEmpty(informationBean.coverImgs) ? "" :
                    informationBean.coverImgs[0];
            adView.setVisibility(GONE);
            // author name
            authorView.setText(AuthorUtils.getAuthorName(informationBean.user));
            authorView.setVisibility(VISIBLE);
            // publish time
            publishTimeView.setText(informationBean.publishTime);
            publishTimeView.setVisibility(VISIBLE);
            // comment count
            if (informationBean.commentCount > 0) {
                commentView.setText(String.format(Locale.getDefault(), "%d评论", informationBean
                        .commentCount));
                commentView.setVisibility(VISIBLE);
            } else {
                commentView.setVisibility(GONE);
            }
        }
        // Runs after all three layouts, so the cover is always reloaded, with an empty URL when
        // none was found.
        ImageLoader.load(coverUrl).setCornerRadius(KeywordHighlighter.getCornerRadius()).into(coverImage);
    }

    /**
     * 搜索结果页话题数据绑定
     */
    private String bindTopic(SearchTopic searchTopic, String[] highlightWords) {
        // The topic layout hides author and ad, shows the topic's pv in the comment label, and
        // keeps the time's space with INVISIBLE.
        adView.setVisibility(GONE);
        authorView.setVisibility(GONE);
        commentView.setVisibility(VISIBLE);
        publishTimeView.setVisibility(INVISIBLE);
        if (searchTopic != null) {
            Drawable drawable = DensityUtils2.getDrawable(R.drawable.search_icon_topic);
            // The icon is sized to 30 by 18 dp before being placed into the labeled title text.
            drawable.setBounds(0, 0, DensityUtils2.dp2px(30), DensityUtils2.dp2px(18));
            if (!TextUtils.isEmpty(searchTopic.topicName)) {
                // Newlines become spaces, then "#" is prefixed unless already present;
                // "SUV\nreview" becomes "#SUV review". charAt(0) is reached only after the
                // non-empty check.
                String topicName = searchTopic.topicName.replaceAll("\n", " ");
                //补充前方的#
                topicName = (topicName.charAt(0) == '#') ? topicName : String.format("#%s",
                        topicName);
                titleView.setText(SpannableUtils.buildLabeledText(topicName, highlightWords, true,
                        drawable));
            }
            commentView.setText(searchTopic.pv);
            return searchTopic.coverImageUrl;
        }
        // A null topic returns an empty URL and leaves title and comment text unchanged.
        return "";
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The check runs 10 ms later. It uses the visibility passed in and whatever adBean holds
        // at that moment, so a bind inside the delay changes what is tracked.
        postDelayed(() -> {
            // 排除可视区域外的广告数据
            if (visibility == VISIBLE && adBean != null) {
                // Sent with fixed "search" labels and type code 10006, whichever layout bound the
                // ad.
                SearchEventTracker.trackAdContent(adBean, "search",
                        positionIndex, "search", trackSource, pageId, 10006);
            }
        }, 10);
    }
}
