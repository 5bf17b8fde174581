/*
 * Renders one search result card that shows either a regular video or an ad video, the ad form
 * being chosen by type 10011. bindData fills the title, cover and metadata; in the ad case it also
 * builds a player model from the ad bean. onClick plays the ad inline on a cover tap or opens the
 * ad link elsewhere, and opens the video detail page for regular items. Tracking uses the page,
 * source and position set by setStatInfo. When the card is detached, the shared player is released
 * unless it is in fullscreen.
 */
package com.ralvadex.search.view;

import presenter.PlayStateListener;
import presenter.PlayerControllerAdapter;
import presenter.PlayerManager;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.Locale;

/**
 * Description: 视频组卡片组件
 */
public class SearchVideoView extends ConstraintLayout implements View.OnClickListener {

    public static final int DISPLAY_LIMIT = 3;

    private ImageView coverView;
    private TextView titleView;
    private TextView authorView;
    private TextView commentView;
    private TextView publishTimeView;
    private TextView durationView;
    private TextView adView;

    /**
     * Bound bean; onClick reads its type and id, and a null value means nothing has been bound
     * yet.
     */
    private SearchInformationBean information;
    private ViewGroup videoContainer;
    private AdBean adBean;
    /**
     * Built only when an ad bean is bound, and passed to the shared player on a cover tap.
     */
    private YCPlayerModel playerModel;

    private String statPage;
    private String statSource;
    /**
     * Stored as given; ad tracking adds 1 to it, while plain click tracking and the player receive
     * it unchanged.
     */
    private int position;

    public SearchVideoView(Context context) {
        this(context, null);
    }

    public SearchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_sd_video_item, this, true);

        coverView = findViewById(R.id.search_iv_sd_video);
        titleView = findViewById(R.id.search_tv_sd_video_title);
        authorView = findViewById(R.id.search_video_author);
        commentView = findViewById(R.id.search_video_comment);
        publishTimeView = findViewById(R.id.search_video_publish_time);
        durationView = findViewById(R.id.search_video_time);
        adView = findViewById(R.id.search_video_ad);
        videoContainer = findViewById(R.id.video_container);

        coverView.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setStatInfo(String page, String source, int position) {
        this.statPage = page;
        this.statSource = source;
        this.position = position;
    }

    public void bindData(SearchInformationBean bean, String[] keywords) {
        if (bean == null) return;
        this.information = bean;
        this.adBean = bean.adBean;
        String title;
        String coverUrl;
        // 10011: ad video
        if (bean.type == 10011) {
            // The ad layout shows the ad label and hides duration, author, time and comments;
            // INVISIBLE keeps their space in the constraint layout.
            adView.setVisibility(VISIBLE);
            durationView.setVisibility(INVISIBLE);
            authorView.setVisibility(INVISIBLE);
            publishTimeView.setVisibility(INVISIBLE);
            commentView.setVisibility(INVISIBLE);
            // With no ad bean the method returns before the title and cover are set.
            if (adBean == null) return;

            playerModel = new YCPlayerModel();
            playerModel.isAdVideo = true;
            playerModel.videoURL = adBean.getVideoUrl();
            title = adBean.getTitle();
            // Uses the first picture as the cover, or an empty URL when there is none.
            coverUrl = CollectionUtils.isEmpty(adBean.getPicUrls()) ? "" : adBean.getPicUrls()[0];
        } else {
            title = bean.title;
            coverUrl = CollectionUtils.isEmpty(bean.coverImgs) ? "" : bean.coverImgs[0];

            adView.setVisibility(GONE);
            // Duration is GONE when empty, so it collapses instead of leaving a gap.
            if (!TextUtils.isEmpty(bean.duration)) {
                durationView.setVisibility(VISIBLE);
                durationView.setText(bean.duration);
            } else {
                durationView.setVisibility(GONE);
            }

            authorView.setText(AuthorUtils.getAuthorName(bean.user));
            authorView.setVisibility(VISIBLE);
            publishTimeView.setText(bean.publishTime);
            publishTimeView.setVisibility(VISIBLE);

            // Counts of zero or below hide the label; a count of 25 renders as the number followed
            // by the comment suffix.
            if (bean.commentCount > 0) {
                commentView.setText(String.format(Locale.getDefault(), "%d评论", bean.commentCount));
                commentView.setVisibility(VISIBLE);
            } else {
                commentView.setVisibility(GONE);
            }
        }

        titleView.setText(KeywordHighlighter.highlight(title, keywords));
        ImageLoader.load(coverUrl).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(coverView);
    }

    @Override
    public void onClick(View v) {
        if (information == null) return;
        if (information.type == 10011) {
            if (adBean == null) return;
            // The ad click is tracked for both cover and body taps, before either action runs.
            SearchEventTracker.trackSearchCard("ad_shipin", statSource, statPage, 1,
                    DTypeEnum.getValueByKey(information.type), position + 1, "search");
            if (v == coverView) {
                // On a cover tap the ad click tracker fires first, then the ad video plays inline
                // in videoContainer through the shared player.
                AdManager.getInstance().sendClickTrack(adBean);
                PlayerManager.getInstance().play(videoContainer, playerModel, position, new PlayStateListener() {
                    // Play results and model changes are not acted on here.
                    @Override
                    public void onPlayResult(PlayResult result, boolean isPrepared) {

                    }

                    @Override
                    public void onModelChanged(YCPlayerModel model) {

                    }
                }, new PlayerControllerAdapter() {
                    @Override
                    public void setMuted(boolean muted) {
                        super.setMuted(muted);
                        ToastUtils.show(muted ? "已锁屏" : "已解锁");
                    }
                });
            } else {
                // Taps elsewhere on the card open the ad's link; getContext must be an Activity
                // for the cast.
                AdLinkOpener.openLink((Activity) getContext(), adBean.getUrl(), adBean);
            }
        } else {
            SearchEventTracker.trackSearchClick(information.id,
                    DTypeEnum.getValueByKey(information.type), statSource, position, statPage);
            // Non-ad items open the video detail page for this bean's type and id.
            SearchRouter.openVideoDetail(getContext(), 1, information.type, 0, information.id, 0, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cards with no ad bean leave the shared player alone, and so does an already released
        // player.
        if (adBean == null || PlayerManager.getInstance().isReleased()) return;
        // Fullscreen playback survives the card detaching; otherwise the singleton player is
        // released, whichever card started it.
        if (!PlayerManager.getInstance().isInFullScreen()) {
            PlayerManager.getInstance().release();
        }
    }

}
