/*
 * Builds one item of a continuous-play video list: a 16:9 video area, cover, author row, title and
 * like, comment and share counters, all filled from a ContinuousPlayListModel in bind. Taps are
 * routed to the ContinuousPlayListener handed to bind, which plays inline, opens the detail page,
 * likes or shares. A follow button is created in code; its click logs an analytics event and calls
 * requestFollow, after a login dialog when the user is logged out. requestFollow toggles the
 * author's follow state through StarLevelApi, shows a pending state during the request and
 * restores the earlier state on failure. Ad items show an ad tip and an inline ad icon after the
 * title, and hide the follow button.
 */
package com.ralvadex.news.widget.item;

import io.reactivex.functions.Consumer;

import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.StarLevelApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.IContinuousPlayData;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusDetailsView;
import com.ralvadex.funcanim.PraiseAnimation;
import com.drarono.ssp.ad.AdManager;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

/**
 * 连播组件
 */
public class ItemCPVideoView extends LinearLayout implements ContinuousPlayItem {

    @BindView(R2.id.rootLayout)
    ViewGroup mRootLayout;
    @BindView(R2.id.ciItemViewCoverIv)
    ImageView mCoverIv;
    @BindView(R2.id.ciItemViewPlayIv)
    ImageView mPlayIv;
    @BindView(R2.id.ciItemViewVideoLayout)
    FrameLayout mVideoLayout;
    @BindView(R2.id.icmAdTipTv)
    TextView mAdTipTv;
    @BindView(R2.id.uhAvatarIv)
    CircleImageView mAvatarIv;
    @BindView(R2.id.bottomCommentCountTv)
    TextView mCommentCountTv;
    @BindView(R2.id.bottomContentTv)
    TextView mContentTv;
    @BindView(R2.id.bottomShareTv)
    TextView mShareTv;
    @BindView(R2.id.bottomLikeCountIcon)
    ImageView mPraiseIconIv;
    @BindView(R2.id.bottomLikeCountTv)
    TextView mLikeCountTv;
    @BindView(R2.id.uhUserNameTv)
    TextView mUserNameTv;
    @BindView(R2.id.shadeLayout)
    View mShadeView;
    @BindView(R2.id.frameLayout)
    FrameLayout mFrameLayout;
    /**
     * Kept because the follow click casts it to Activity for the login dialog, so this view must
     * be created with an Activity context.
     */
    private Context context;
    /**
     * Built in code rather than bound from the layout, and placed inside mFrameLayout, whose
     * visibility bind sets per item.
     */
    private FocusDetailsView followView;
    /**
     * Set in bind; onViewClicked calls it without a null check, relying on its own null-model
     * guard to stop clicks that come before bind.
     */
    private ContinuousPlayListener playListener;
    private ContinuousPlayListModel continuousPlayModel;
    /**
     * Zero-based item position; the follow event sends position + 1, while the ad events send it
     * unchanged.
     */
    private int position;
    /**
     * Assigned by bind only when the follow button is shown; it is both the follow target and the
     * object whose followType requestFollow updates.
     */
    private UserInfo author;

    public ItemCPVideoView(Context context) {
        this(context, null);
    }

    public ItemCPVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation and binding run in the constructor, so every bound view exists before bind is
        // called.
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root adds the layout's children to this LinearLayout, and
        // ButterKnife.bind must come after it or the @BindView fields would find nothing.
        inflate(getContext(), R.layout.news_cp_itemivew_video, this);
        ButterKnife.bind(this);

        float width = DensityUtils2.getScreenWidth();
        // Height is 9/16 of the screen width: for a 1080 px screen, 9 * 1080 / 16 = 607.5, which
        // the int cast turns into 607.
        float height = 9 * width / 16;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) width, (int) height);
        mVideoLayout.setLayoutParams(layoutParams);

        // Fixed 49 x 23 dp size, starting in the unfollowed state until bind sets the real one.
        followView = new FocusDetailsView(context, DensityUtils2.dp2px(49), DensityUtils2.dp2px(23), FocusDetailsView.State.STATE_UNFOCUS);
        followView.setType(3);
        followView.setTextSize(12);
        mFrameLayout.addView(followView);
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before bind, or before any item has assigned an author, do
                // nothing.
                if (author == null || continuousPlayModel == null){
                    return;
                }
                AnalyticsTracker.getInstance()
                        .setUserId(author.uid)
                        .setEventName("guanzhu")
                        .setPosition(position + 1)
                        .videoId(continuousPlayModel.videoId)
                        .setTypeName(NewsTypeNames.cardTypeName(continuousPlayModel.type))
                        .send();
                if (UserAccountHelper.getInstance().isLoggedIn()){
                    requestFollow();
                }else{
                    // A null observable ends the click silently; otherwise requestFollow runs only
                    // after the login dialog emits a result.
                    Observable<Intent> loginObservable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                    if (loginObservable == null) {
                        return;
                    }
                    // follow once the user has logged in; login errors are ignored
                    loginObservable.subscribe(new Consumer<Intent>() {
                        @Override
                        public void accept(Intent data) throws Exception {
                            requestFollow();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable err) throws Exception {
                        }
                    });
                }

            }
        });
    }

    @Override
    public void bind(int position, IContinuousPlayData data, ContinuousPlayListener listener) {
        if (position==0){
            // Only the first item's cover gets the "continuous_play" transition name.
            ViewCompat.setTransitionName(mCoverIv,"continuous_play");
        }
        this.position = position;
        this.playListener = listener;
        // The video container is tagged with its position.
        mVideoLayout.setTag(position);
        // The cast throws ClassCastException for any other IContinuousPlayData type.
        continuousPlayModel = (ContinuousPlayListModel) data;
        this.position = position;
        Activity activity = (Activity) getContext();
        // Images are not loaded once the host Activity is destroyed.
        if (!NewsTools.isDestroy(activity)) {
            String cover = continuousPlayModel.picCover;
            // Non-ad covers go through compressImageUrl with 500; ad covers load their URL
            // unchanged.
            ImageLoader.loadImage(continuousPlayModel.adBean == null ? NewsTools.compressImageUrl(cover, 500) : cover, 0, mCoverIv);
        }

        UserInfo user = continuousPlayModel.user;
        // With no user or a destroyed activity, the avatar and name views keep what they showed
        // before.
        if (user != null && !NewsTools.isDestroy(activity)) {
            ImageLoader.loadAvatar(ImageUrlUtils.getImageUrl(user.avatarpath), mAvatarIv);
            mAvatarIv.setIndentify(user);
            mUserNameTv.setText(user.showname);
        }

        String title = continuousPlayModel.title;
        if (continuousPlayModel.adBean != null) {
            mAdTipTv.setVisibility(VISIBLE);
            // The title is HTML-encoded so its own markup characters show literally, then an img
            // tag is appended whose src is the drawable's resource id as a decimal string;
            // imageGetter parses that id back, and a null title becomes an empty string.
            mContentTv.setText(Html.fromHtml((title == null ? "" : TextUtils.htmlEncode(title)) + " <img src=\"" + R.drawable.news_continue_play_ad_image + "\">", imageGetter, null));
            mFrameLayout.setVisibility(GONE);
        } else {
            mAdTipTv.setVisibility(GONE);
            mContentTv.setText(title);
            // the follow button is only shown for other users' videos in play style 0
            if (continuousPlayModel.user != null && continuousPlayModel.user.uid != UserAccountHelper.getInstance().getUserId()
                    && listener.getPlayStyle() == 0) {
                author = continuousPlayModel.user;
                mFrameLayout.setVisibility(VISIBLE);
                // followType 0 shows the unfollowed state; any other value shows followed.
                followView.setState(continuousPlayModel.user.followType == 0 ? FocusDetailsView.State.STATE_UNFOCUS : FocusDetailsView.State.STATE_FOCUSED);
            } else {
                mFrameLayout.setVisibility(GONE);
            }
        }
        int commentsCount = continuousPlayModel.commentCount;
        // Zero or negative counts show the text label instead of a number; the like counter below
        // works the same way.
        if (commentsCount > 0) {
            mCommentCountTv.setText(String.valueOf(commentsCount));
        } else {
            mCommentCountTv.setText("评论");
        }

        Drawable praiseIconNormal = getResources().getDrawable(R.drawable.news_icon_praise_white);
        Drawable praiseIconStatus = getResources().getDrawable(R.drawable.news_icon_praise_red);
        // digsStatus picks the red icon for an item the user has already liked.
        Drawable icon = continuousPlayModel.digsStatus ? praiseIconStatus : praiseIconNormal;

        int digsCount = continuousPlayModel.digsCount;
        if (digsCount > 0) {
            mLikeCountTv.setText(String.valueOf(digsCount));
        } else {
            mLikeCountTv.setText("点赞");
        }
        mPraiseIconIv.setImageDrawable(icon);

        if (continuousPlayModel.shadeCover) {
            // The shade fades over 200 ms on every bind, to 0.6 alpha for shadeCover items and to
            // fully transparent otherwise.
            mShadeView.animate().alpha(0.6f).setDuration(200).start();
        } else {
            mShadeView.animate().alpha(0).setDuration(200).start();
        }

    }

    @OnClick({R2.id.rootLayout, R2.id.ciItemViewCoverIv, R2.id.bottomLikeCountTv, R2.id.bottomLikeCountIcon,
            R2.id.bottomShareTv, R2.id.bottomShareIcon, R2.id.bottomCommentCountTv, R2.id.bottomCommentCountIcon, R2.id.bottomContentTv, R2.id.frameLayout})
    public void onViewClicked(View view) {
        if (continuousPlayModel == null) {
            return;
        }
        // The annotation lists R2 ids, but the comparisons use R ids.
        int i = view.getId();
        if (i == R.id.rootLayout) {
            // Ad items first report an ad exposure and send two analytics events, then take the
            // same play-or-detail path as other items.
            if (continuousPlayModel.adBean != null) {
                AdManager.getInstance().onAdExposed(continuousPlayModel.getRealAdBean());
                AnalyticsTracker.getInstance().setEventName("shangye_shipinlianbo5").send();
                AnalyticsTracker.getInstance().setEventName("ad_xinxiliu_title").setPosition(position).setSource("ad_xinxiliu").send();
            }
            // A shaded item is played inline; an unshaded one opens the detail page with tab
            // argument 0 and the shared player's current progress.
            if (continuousPlayModel.shadeCover) {
                playListener.play(continuousPlayModel, position, mVideoLayout, ListVideoPlayManager.Position.TOUTIAO_SHIPIN, false);
            } else {
                float currentProgress = ListVideoPlayManager.getInstance().getCurrentProgress();
                playListener.openDetail(getContext(), continuousPlayModel, 0, currentProgress, mVideoLayout);
            }

        } else if (i == R.id.bottomContentTv) {
            // 底部内容区域
            if (continuousPlayModel.adBean != null) {
                AdManager.getInstance().onAdExposed(continuousPlayModel.getRealAdBean());
                AnalyticsTracker.getInstance().setEventName("shangye_shipinlianbo5").send();
                AnalyticsTracker.getInstance().setEventName("ad_xinxiliu_content").setPosition(position).setSource("ad_xinxiliu").send();
                // An ad content tap opens the ad link through AdLinkOpener and skips both play and
                // openDetail.
                String url = continuousPlayModel.getRealAdBean().getUrl();
                AdLinkOpener.openLink((Activity) getContext(), url, continuousPlayModel.getRealAdBean());
            } else {
                if (continuousPlayModel.shadeCover) {
                    playListener.play(continuousPlayModel, position, mVideoLayout, ListVideoPlayManager.Position.TOUTIAO_SHIPIN, false);
                } else {
                    float currentProgress = ListVideoPlayManager.getInstance().getCurrentProgress();
                    playListener.openDetail(getContext(), continuousPlayModel, 0, currentProgress, mVideoLayout);
                }
                NewsAnalytics.trackContinuousPlay(continuousPlayModel, position, playListener.getPlayStyle());
            }

        } else if (i == R.id.ciItemViewCoverIv) { // 视频封面
            // A cover tap always plays inline, whatever shadeCover says.
            playListener.play(continuousPlayModel, position, mVideoLayout, ListVideoPlayManager.Position.TOUTIAO_SHIPIN, false);
            NewsAnalytics.trackContinuousPlay(continuousPlayModel, position, playListener.getPlayStyle());

        } else if (i == R.id.bottomLikeCountTv || i == R.id.bottomLikeCountIcon) { // 点赞
            // The animation plays only when the item is not yet liked, but onLike is called either
            // way, so the listener decides what a second tap does.
            if (!continuousPlayModel.digsStatus) {
                PraiseAnimation animator = new PraiseAnimation(mPraiseIconIv.getContext());
                animator.play(mPraiseIconIv, 0, DensityUtils2.dp2px(6f));
            }
            playListener.onLike(continuousPlayModel, position);

        } else if (i == R.id.bottomShareTv || i == R.id.bottomShareIcon) { // 分享
            playListener.onShare(getContext(), continuousPlayModel, position);

        } else if (i == R.id.bottomCommentCountTv || i == R.id.bottomCommentCountIcon) { // 评论
            float currentProgress = ListVideoPlayManager.getInstance().getCurrentProgress();
            // Comment taps pass 1 where the other detail opens pass 0.
            playListener.openDetail(getContext(), continuousPlayModel, 1, currentProgress, mVideoLayout);
            NewsAnalytics.trackContinuousPlayAction(continuousPlayModel, position, playListener.getPlayStyle(), "pinglun");

        }
    }

    @SuppressLint("WrongConstant")
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable drawable = getResources().getDrawable(id);
            // Bounds are set to the drawable's intrinsic size; without bounds it would take up no
            // space in the text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    public View getView() {
        return this;
    }

    /**
     * A new StarLevelApi is made on each call; the request flag is the inverse of the author's
     * current followType, so each call toggles.
     */
    private void requestFollow() {
        StarLevelApi newsApi = new StarLevelApi();
        if (author == null) {
            return;
        }
        final String uid = String.valueOf(author.uid);
        boolean isFollow = (author.followType != 0);
        // The state before the request is saved so both failure paths can restore it after the
        // pending state is shown.
        final FocusDetailsView.State originalState = isFollow ? FocusDetailsView.State.STATE_FOCUSED : FocusDetailsView.State.STATE_UNFOCUS;
        followView.setState(FocusDetailsView.State.STATE_FOCUSING);
        newsApi.followUserByFlag(uid, !isFollow, new AvailableListener<HttpResult<FollowResultModel>>() {
            @Override
            public void onSuccess(String requestId, HttpResult<FollowResultModel> result) {
                handleFollowResult(requestId, result);
            }

            @Override
            public void onFail(String requestId, Throwable err) {
                followView.setState(originalState);
                // followType changes only on success, so on failure it still tells whether a
                // follow or an unfollow failed, which picks the toast text.
                if (author.followType != 0) {
                    ToastUtils.show("取消关注失败");
                } else {
                    ToastUtils.show("关注失败");
                }
            }

            @Override
            public boolean isAvailable() {
                // Whether the callbacks are delivered is left to ListenerUtils.accepts.
                return ListenerUtils.accepts(this);
            }

            void handleFollowResult(String requestId, HttpResult<FollowResultModel> resultGuanZhu) {
                // Status 1 with attentionType 1 marks the author followed and 0 unfollowed; any
                // other attentionType changes neither the model nor the button, which stays
                // pending.
                if (resultGuanZhu.status == 1) { // 成功
                    if (resultGuanZhu.data.attentionType == 1) { // 关注成功
                        author.followType = 1;
                        followView.setState(FocusDetailsView.State.STATE_FOCUSED);
                    } else if (resultGuanZhu.data.attentionType == 0) { // 取关成功
                        author.followType = 0;
                        followView.setState(FocusDetailsView.State.STATE_UNFOCUS);
                    }
                    // After a successful request, author is marked with soure = 1, sent as JSON on
                    // BundleEventBus with code 1006, and announced as a NewsFocusChangeEvent on
                    // the default EventBus.
                    Gson gson = new Gson();
                    author.soure = 1;
                    String authorStr = gson.toJson(author);
                    BundleEventBus.getInstance().post(1006, authorStr);
                    EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(resultGuanZhu.data.attentionType, author.uid));
                } else {
                    // Any status other than 1 puts the button back in the state it had before the
                    // request.
                    followView.setState(originalState);
                }
            }
        });
    }
}
