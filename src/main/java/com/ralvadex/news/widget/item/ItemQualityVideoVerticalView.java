/*
 * Draws one video card of the quality list, with cover, play icon, title, program avatar, program
 * name, episode count and update time, and routes its taps. init inflates the layout, binds the
 * views through ButterKnife, points four child views at onClick and works out itemWidth as half
 * the screen width minus 49dp. bindData stores a QualityArticleVideoModel and fills the views.
 * onClick then uses that stored model: the author area opens the program page, while the other
 * views open the video page and send a tracking event.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.ProgramDetailActivity;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.QualityArticleVideoModel;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Quality Video Item
 * 精品列表,视频项目布局
 * 视频左右布局
 */

@NBSInstrumented
public class ItemQualityVideoVerticalView extends LinearLayout implements View.OnClickListener, NewsItemView {

    @BindView(R2.id.news_quality_video_cover_iv)
    ImageView mVideoCoverIv;
    @BindView(R2.id.news_quality_video_play_iv)
    ImageView mVideoPlayIv;
    @BindView(R2.id.news_quality_video_author_info_rl)
    RelativeLayout mVideoAuthorInfoRl;
    @BindView(R2.id.news_quality_video_author_iv)
    ImageView mVideoAuthorIv;
    @BindView(R2.id.news_quality_video_title_tv)
    MarkReadTextView mVideoTitleTv;
    @BindView(R2.id.news_quality_video_all_issue_tv)
    TextView mVideoAllIssyeTv;
    @BindView(R2.id.news_quality_video_author_name_tv)
    TextView mVideoAuthorNameTv;
    @BindView(R2.id.news_quality_video_update_time_tv)
    TextView mVideoUpdateTimeTv;

    /**
     * Half the screen width after 49dp of margins; updateAuthorLine derives the name width from
     * it. For example, on a 1080px screen at 3x density, (1080 - 147) / 2 = 466px.
     */
    private int itemWidth;

    private QualityArticleVideoModel video;
    private NewsItemActions listener;

    public ItemQualityVideoVerticalView(Context context) {
        this(context, null);
    }

    public ItemQualityVideoVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemQualityVideoVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_quality_video_vertical_item_view, this, true);
        setOrientation(VERTICAL);
        setBackground(DensityUtils2.getDrawable(R.drawable.news_layer_list_shadow_quality_article_video));
        ButterKnife.bind(this);

        // Cover, play icon and title all go to the video branch of onClick; only the author row
        // takes the program branch.
        mVideoAuthorInfoRl.setOnClickListener(this);
        mVideoCoverIv.setOnClickListener(this);
        mVideoPlayIv.setOnClickListener(this);
        mVideoTitleTv.setOnClickListener(this);

        itemWidth = (DensityUtils2.getDisplayMetrics().widthPixels
                - DensityUtils2.dp2px(20 * 2 + 9)) / 2;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps before the first bind with video data do nothing.
        if (video == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (R.id.news_quality_video_author_info_rl == v.getId()) {
            //栏目点击
            ProgramDetailActivity.start(getContext(), video.programId);
            NewsAnalytics.reportItemClick("shipinmokuai", video.programId, video.position, "show");
        } else {
            //点击播放并且上报埋点
            //视频播放
            VideoDetailActivity.startByVideoId(getContext(), 0, video.id, video.type, 0, 0);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            // Recommendation parameters are sent as JSON only when present, and engine is then 2;
            // without them engine is 1.
            if (video.rc_para != null) {
                tracker.recommendParams(NBSGsonInstrumentation.toJson(new Gson(), video.rc_para));
            }
            int engineType = video.rc_para == null ? 1 : 2;
            tracker.setContentId(video.id)
                    .setContentType(NewsTypeNames.videoTypeName(video.type))
                    .setPosition(video.position)
                    .put("engine", engineType)
                    .setModule("shipinmokuai")
                    .send();
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // Other data returns without touching the views or the stored video, so both keep the
        // previous bind.
        if (data == null || !(data instanceof QualityArticleVideoModel)) {
            return;
        }
        this.video = (QualityArticleVideoModel) data;
        this.listener = listener;
        if (video != null) {
            updateCoverSize();
            com.drarono.root.image.ImageLoader.load(video.programImg)
                    .setCornerRadius(DensityUtils2.dp2px(2))
                    .into(mVideoAuthorIv);
            mVideoTitleTv.setText(video.title);
            // A missing update time shows as empty; otherwise 更新 is appended to it.
            mVideoUpdateTimeTv.setText(DensityUtils2.isEmpty(video.updateTime) ? "" : video.updateTime + "更新");
            // Runs last, laying out the program name and episode count inside the width derived
            // from itemWidth.
            updateAuthorLine(video.programName, video.periods);
        }
    }

    /**
     * 设置封面为16:9
     */
    private void updateCoverSize() {
        // This width subtracts 50dp, and the height keeps a ratio of 92 to 163 with integer
        // division. For example, at 1080px and 3x density, (1080 - 120 - 30) / 2 = 465, and 465 *
        // 92 / 163 = 262.
        int width = (DensityUtils2.getDisplayMetrics().widthPixels
                - DensityUtils2.dp2px(20 * 2) - DensityUtils2.dp2px(10)) / 2;
        int height = (width * 92) / 163;
        ViewGroup.LayoutParams layoutParams = mVideoCoverIv.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
        }

        mVideoCoverIv.setLayoutParams(layoutParams);
        // The cover URL goes through NewsTools.compressImageUrl with 380 before it is loaded into
        // the cover view.
        ImageLoader.loadImage(NewsTools.compressImageUrl(video.coverImg, 380), 0, mVideoCoverIv);
    }

    /**
     * 底部作者信息和选集数
     * @param authorName 作者名
     * @param periods   选集数
     */
    public void updateAuthorLine(String authorName, String periods) {
        TextPaint authorTextPaint = mVideoAuthorNameTv.getPaint();
        TextPaint periodTextPaint = mVideoAllIssyeTv.getPaint();
        // The name's space is itemWidth minus 52dp minus the measured episode text. For example,
        // 466 - 156 = 310px, and with 100px of episode text the name gets 210px.
        int marginWidth = DensityUtils2.dp2px(52);
        int videoAuthorNameRealWidth = itemWidth - marginWidth;
        float realAllIssueTvWidth = periodTextPaint.measureText(periods);
        // An empty name counts as zero width, so the views are still updated for this bind.
        float authorFirstWordWidth = authorName.length() < 1
                ? 0 : authorTextPaint.measureText(authorName.substring(0, 1));

        // If even the first character of the name does not fit, the episode count is hidden and
        // the name keeps its current layout width. Otherwise the name's width is fixed to the
        // remaining space and the episode count is shown.
        if (authorFirstWordWidth > videoAuthorNameRealWidth - realAllIssueTvWidth) {
            //宽度太窄 选集文字 折叠
            mVideoAllIssyeTv.setVisibility(GONE);
            mVideoAuthorNameTv.setText(authorName);
        } else {
            //都可以展示
            ViewGroup.LayoutParams layoutParams = mVideoAuthorNameTv.getLayoutParams();
            // The float remainder is truncated to int. The width is set on every bind, so a
            // recycled card does not keep the width from an earlier item.
            layoutParams.width = (int) (videoAuthorNameRealWidth - realAllIssueTvWidth);
            mVideoAuthorNameTv.setLayoutParams(layoutParams);
            mVideoAuthorNameTv.setText(authorName);
            mVideoAllIssyeTv.setVisibility(VISIBLE);
            mVideoAllIssyeTv.setText(periods);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
