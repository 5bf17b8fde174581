/*
 * Runs the bottom bar of a video detail screen, with controls to write a comment, jump to the
 * comments, share, favorite and open a settings dialog. setData must run first: it stores the
 * Video, builds the NewsFav record and reads the saved favorite state, and the view stays hidden
 * until then. A favorite tap writes to two local favorite stores. When a network is available it
 * also syncs with the server, and FavPageBack settles the state when the reply arrives. A comment
 * flows from BottomInputView through MySend to NewsController, then through SendCommentControlBack
 * to the presenter, and an unsent draft is saved when the input box closes.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.GeneralDialogFragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.db.model.VideoHomeModel;
import com.drarono.autoeasy.event.NewsEvent;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.Video;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.news.HeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.VedioHeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.presenter.NewsCommentPresenter;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.datebase.dao.NewsFavDao;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.dao.CommentDraftDao;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.homepage.HeadNewsCommentGaiLou;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:视频详情页面的底部类
 */
@NBSInstrumented
public class BottomViewInVideo extends RelativeLayout implements View.OnClickListener,
        BottomInputView.BIDissmissListener {
    private TextView mKeyboard;
    private ImageView mShare;
    private BottomInputView mKeyBoardShow;
    private ImageView mOption;
    private TextView mCommentCount;
    private View mCommentCountContainer;
    /**
     * Created once in init and reused; onClick shows it only when it is not already added.
     */
    private NewsDetailBottomSettingDialog mSettingDialog;
    private Video mContentData;
    private boolean mIsFav;
    /**
     * Built from mContentData in setData; share and the favorite paths read its newsId and type as
     * the key for both favorite stores.
     */
    private NewsFav mNewsFav;
    private ImageView mfavorite;
    /**
     * Ids of the comment being replied to; showToArticleComent sets both to empty strings, which
     * makes the draft key refer to the video itself.
     */
    private String mToCommentId;
    private String mToUserId;
    /**
     * Key of the current comment draft; it is deleted after a successful send.
     */
    private CommentDraft mTmpIds;
    private ToCommentPositonLinstener mToCommentPositonLinstener;
    private NewsCommentPresenter mPresenter;
    /**
     * Written by MySend.send and read inside its posted Runnable to choose between a reply and a
     * top-level comment.
     */
    private boolean mIsToPerson;

    private static final int TYPE_COMMENT_VIDEO_INT = 10;
    /**
     * The string forms are built from the int forms, so getCommentType and getCommentTypeInt
     * always agree, for example "10" and 10.
     */
    private static final String TYPE_COMMENT_VIDEO = "" + TYPE_COMMENT_VIDEO_INT;
    private static final int TYPE_COMMENT_YAOWEN_INT = 11;
    private static final String TYPE_COMMENT_YAOWEN = "" + TYPE_COMMENT_YAOWEN_INT;
    private static final int TYPE_COMMENT_MEDIA_INT = 13;
    private static final String TYPE_COMMENT_MEDIA = "" + TYPE_COMMENT_MEDIA_INT;

    public void setFavorite(int isfavorite) {
        // Only the value 1 shows the icon as selected; any other value clears it.
        mfavorite.setSelected(isfavorite == 1);
    }

    public void dealFav() {
        // The toast and the event use mIsFav before it changes: if the item is already a favorite,
        // the event carries 0, otherwise 1.
        ToastUtil.show(mIsFav ? "已取消收藏" : "收藏成功");
        EventBus.getDefault().post(new NewsEvent.ArticleFavEvent(mNewsFav.newsId,
                mNewsFav.type, mIsFav ? 0 : 1));
        // With a network, mIsFav is not flipped here; FavPageBack flips it when the server
        // replies, and clicks are blocked until then so a second tap cannot start another request.
        if (ResourceUtils.isNetworkAvailable()) {
            // 有网络时同步到服务端

            mfavorite.setClickable(false);
            if (mIsFav) {
                // 已经是收藏状态了，要取消
                ArticleFavDao.getInstance().prepareRemove(mNewsFav.newsId , mNewsFav.type);
                NewsFavDao.getInstance().prepareRemove(mNewsFav.newsId, mNewsFav.type);
                // The third argument is 0 for removal and 1 for addition, matching the branch.
                FavController.getAddRemoveArticleFavorite(mNewsFav.newsId, mNewsFav.type, 0,
                        new FavPageBack());

            } else {
                // 没有收藏，然后要收藏
                ArticleFavDao.getInstance().prepareAdd(mNewsFav.newsId , mNewsFav.type);
                mNewsFav.status = "1";
                NewsFavDao.getInstance().save(mNewsFav, "0");

                FavController.getAddRemoveArticleFavorite(mNewsFav.newsId, mNewsFav.type, 1,
                        new FavPageBack());

            }
        } else {
            // Without a network, the local stores change at once and the flag flips right away,
            // since no callback will come to do it.
            if (mIsFav) {
                ArticleFavDao.getInstance().remove(mNewsFav.newsId , mNewsFav.type);
                NewsFavDao.getInstance().remove(mNewsFav.newsId , mNewsFav.type);
            } else {
                // 没有网络时先保存到本地
                ArticleFavDao.getInstance().add(mNewsFav.newsId, mNewsFav.type,"1","0");
                mNewsFav.status = "1";
                NewsFavDao.getInstance().save(mNewsFav, "0");
            }

            mfavorite.setSelected(!mIsFav);
            mIsFav = !mIsFav;

        }

        // On the network path this still shows the old state until FavPageBack runs; on the
        // offline path it repeats the selection just set.
        mfavorite.setSelected(mIsFav);
        // Entry 1 marks a tap on the bar icon; the NEWS_FAV item in the share dialog reports entry
        // 2.
        onVideoFavClick(1, mNewsFav.newsId, mNewsFav.type);
        Analytics2.trackFavorite(mNewsFav.newsId, mNewsFav.type);
    }

    /**
     * Sends one analytics event whose map holds the entry point and the news id and type.
     */
    private void onVideoFavClick(int entry, String newsId, String newstype) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("entry", entry);
        map.put("newsid", newsId);
        map.put("newstype", newstype);
        AnalyticsTracker.trackEvent("headline_video_videodetail_collect", map);
    }

    private class FavPageBack extends NetCallback<FavController.NewsFavResult> {
        public FavPageBack() {
        }

        /**
         * Runs after dealFav posted a request: it re-enables the icon and flips the flag to the
         * new state, then finishes the prepared local change only if the server reports success.
         */
        public void onSuccess(FavController.NewsFavResult result) {
            super.onSuccess(result);
            mfavorite.setClickable(true);
            mfavorite.setSelected(!mIsFav);
            mIsFav = !mIsFav;

            if (result != null && result.success) {
                // mIsFav has just been flipped, so false here means the request was a removal.
                if (mIsFav == false) {
                    ArticleFavDao.getInstance().remove(mNewsFav.newsId, mNewsFav.type);
                    NewsFavDao.getInstance().remove(mNewsFav.newsId, mNewsFav.type);
                } else {
                    ArticleFavDao.getInstance().confirmAdd(mNewsFav.newsId , mNewsFav.type);
                    NewsFavDao.getInstance().confirmAdd(mNewsFav.newsId,mNewsFav.type);
                }
            }
        }

        public void onError(Throwable e) {
            super.onError(e);
            // Re-enables the icon; the flag and the selection flip here in the same way as in
            // onSuccess.
            mfavorite.setClickable(true);
            mfavorite.setSelected(!mIsFav);
            mIsFav = !mIsFav;

        }
    }

    public BottomViewInVideo(Context context) {
        super(context);
        init(context);
    }

    public BottomViewInVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Only this constructor sets the presenter and the comment-position listener, so sending a
     * comment and tapping the count container depend on it.
     */
    public BottomViewInVideo(Context context, NewsCommentPresenter presenter,
                             ToCommentPositonLinstener toCommentLinstener) {
        super(context);
        init(context);
        this.mPresenter = presenter;
        this.mToCommentPositonLinstener = toCommentLinstener;
    }

    public BottomViewInVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化View
     *
     * @param context 上下文
     */
    private void init(Context context) {
        // Inflates the bar layout into this view and attaches it to this view.
        ResourceUtils.inflate(context, R.layout.module_layout_html_botton_video, this, true);
        mKeyboard = (TextView) findViewById(R.id.btn_comment_content);
        mKeyboard.setText(AppPreferences.getCommentHint());
        mCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        mCommentCountContainer = findViewById(R.id.comment_count_container);
        mShare = (ImageView) findViewById(R.id.btn_share);
        mOption = (ImageView) findViewById(R.id.btn_option);
        mfavorite = (ImageView) findViewById(R.id.tv_favorite);
        mCommentCountContainer.setOnClickListener(this);
        mKeyboard.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mOption.setOnClickListener(this);
        mfavorite.setOnClickListener(this);

        // The context is cast to Activity here and in showToArticleComent, so the view must be
        // created with an Activity context.
        mKeyBoardShow = new BottomInputView((Activity) getContext())
                .setBIDissmissListener(this);
        mSettingDialog = NewsDetailBottomSettingDialog.newInstance(new
                NewsDetailBottomSettingDialog.DialogContentHelper() {
                    @Override
                    public View getDialogView(GeneralDialogFragment dialog) {
                        return new NewsDetailSettingView(getContext()).setDialogFragment
                                (dialog);
                    }
                });
        // Stays hidden until setData gets a non-null Video; onConfigurationChanged may also change
        // this.
        setVisibility(GONE);
    }


    /**
     * 响应点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击事件
        switch (v.getId()) {
            case R.id.btn_share:
                share();
                break;
            case R.id.tv_favorite:
                dealFav();
                break;
            case R.id.btn_comment_content:
                showToArticleComent();
                // Reads mContentData directly, so this button relies on setData having run.
                Analytics2.onCommentClick(mContentData.newsId + "", mContentData.newstype + "");
                break;
            case R.id.comment_count_container:
                if (mToCommentPositonLinstener != null) {
                    mToCommentPositonLinstener.toPosition();
                }
                break;
            case R.id.btn_option:
                if (mSettingDialog != null && !mSettingDialog.isAdded()) {
                    // The dialog goes into the child fragment manager of the fragment tagged
                    // "video_fragment_tag", and only if no fragment tagged "VideoLfragment" is
                    // there yet, which prevents a second copy.
                    if(((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("video_fragment_tag").getChildFragmentManager().findFragmentByTag("VideoLfragment")==null) {
                        mSettingDialog.show(((FragmentActivity) getContext())
                                .getSupportFragmentManager().findFragmentByTag("video_fragment_tag").getChildFragmentManager(), "VideoLfragment");
                }}
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 设置详情
     *
     * @param content
     */
    public void setData(Video content) {
        // A null Video is ignored, so the previous data and visibility stay as they were.
        if (content != null) {
            this.mContentData = content;
            setVisibility(VISIBLE);
            mNewsFav = getNewsFav();
            // The icon state comes from the local ArticleFavDao, not from the server.
            mIsFav = ArticleFavDao.getInstance().isFavorite(mNewsFav.newsId, mNewsFav.type);
            mfavorite.setSelected(mIsFav);
        }
    }

    public void setCommentCount(int comment) {
        // Caps the display: 999 shows as "999", and 1000 or more shows as "999+".
        mCommentCount.setText(comment > 999 ? "999+" : comment + "");
    }

    private NewsFav getNewsFav() {
        NewsFav newsFav = new NewsFav();

        // A missing videoData gives an empty cover, so PicCover stays unset.
        String vediocover = mContentData.videoData == null ? "" : mContentData.videoData.coverimg;
        if (!TextUtils.isEmpty(vediocover)) {    //头图不为空
            // Only the first of several comma-separated covers is kept, so "a.jpg,b.jpg" stores
            // "a.jpg".
            if (vediocover.contains(","))   //头图如果有多个用,分割
            {
                newsFav.PicCover = vediocover.split(",")[0];
            } else {
                newsFav.PicCover = vediocover;
            }
        }

        newsFav.title = mContentData.title;
        newsFav.newsId = mContentData.newsId + "";
        newsFav.src = mContentData.src;
        newsFav.type = mContentData.newstype + "";
        // Without videoData the visit count defaults to 0 and the duration to "0".
        newsFav.totalvisit = mContentData.videoData == null ? 0 : mContentData.videoData.totalvisit;
        newsFav.duration = mContentData.videoData == null ? "0" : mContentData.videoData.duration;

        return newsFav;
    }

    @Override
    public void onBottomInputViewDissmissed() {

        // The draft key uses the current reply target ids and always the video comment type, so
        // each target keeps its own draft.
        mTmpIds = new CommentDraft(UserInfo2.getUserId(), "0", mContentData.newsId + "",
                TYPE_COMMENT_VIDEO, mToUserId, mToCommentId, "");
        // Empty input saves nothing and leaves any older draft with the same key in place;
        // non-empty input replaces that draft with a delete followed by a save.
        if (mKeyBoardShow != null && !TextUtils.isEmpty(mKeyBoardShow.getContent())) {
            CommentDraftDao.getInstance().delete(mTmpIds);
            mTmpIds.setContent(mKeyBoardShow.getContent());
            CommentDraftDao.getInstance().save(mTmpIds);
        }
    }

    private void goCommentList() {
        // newstype 8 opens HeadNewsCommentActivity; every other type opens the video comment list.
        if (mContentData.newstype == 8) {
            HeadNewsCommentActivity.startComment(getContext(), mContentData.newsId + "");
        } else {
            VedioHeadNewsCommentActivity.startWithVideoId(getContext(), mContentData.newsId +
                    "");
        }
    }

    /**
     * 分享操作
     */
    private void share() {
        // Without content or share data the tap does nothing; a non-null mContentData also means
        // setData has run, so mNewsFav is set.
        if (mContentData == null || mContentData.shareData == null) {
            return;
        }
        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        params.generalModel = generateForworModle(mContentData.shareData);
        params.shareType = 6;
        params.shareFrom = 1004;
        params.newsId = mContentData.shareData.newsId + "";
        params.title = mContentData.shareData.title;
        params.link = mContentData.shareData.link;
        params.content = mContentData.shareData.content;
        if (params.generalModel != null && mContentData.newstype == 8) {//优酷
        }
        params.shareId = "125";

        String img = mContentData.shareData.img;
        // Integer division happens before Math.round, so a 1080-pixel-wide screen gives (1080 - 24
        // - 10) / 2 = 523.
        int imgWidth = Math.round((AutoEasyApplication.getDisplayMetrics().widthPixels - 24 - 10) / 2);
        int imgHeight = 0;
        if (!TextUtils.isEmpty(img)) {
            // Fills the "{0}" and "{1}" placeholders in the image URL with the width and a height
            // of 0.
            params.imageUrl = img.replace("{0}", imgWidth + "").replace("{1}", imgHeight + "");
        }

        if (ShareHelper.isAppletShare(mContentData.shareData)) {
            params.isApplet = true;
            params.appletId = mContentData.shareData.appletid;
            params.appletLink = mContentData.shareData.appletlink;
        }

        params.newsShareInfo.newsId = mContentData.shareData.newsId;
        params.newsShareInfo.newsImg = mContentData.shareData.img;
        params.newsShareInfo.newsTitle = mContentData.shareData.title;
        params.newsShareInfo.newsLink = mContentData.shareData.link;
        params.newsShareInfo.newsType = mContentData.shareData.newsType;
        params.newsShareInfo.videoType = mContentData.shareData.videoType;
        params.newsShareInfo.videoUrlData = mContentData.shareData.videoUrlData;
        params.newsShareInfo.forums = mContentData.shareData.forums;

        // Re-reads the favorite state, because it may have changed since setData, and passes it to
        // the share dialog.
        mIsFav = ArticleFavDao.getInstance().isFavorite(mNewsFav.newsId, mNewsFav.type);
        final ShareHelper shareHelper = new ShareHelper(getContext(), params);
        shareHelper.setShareListener(new ShareSuccessLinstener());
        shareHelper.show(params.shareType, ShareDialog.ShareDialogStyle.DRARONO_FORUM, new ShareDialog.OnShareItemClickListenerPointAction() {
                    @Override
                    public void OnShareItemPointClick(ShareDialog.ShareMedia item) {
                        switch (item) {
                            case NEWS_FAV:
                                // Only the local flag flips here; if the host is
                                // VideoDetailLocalActivity, it is told the new state.
                                mIsFav = !mIsFav;
                                if (getContext() instanceof VideoDetailLocalActivity) {
                                    ((VideoDetailLocalActivity) (getContext())).onFavoriteChanged(mIsFav);
                                }
                                onVideoFavClick(2, mNewsFav.newsId, mNewsFav.type);
                                break;
                        }
                    }
                }, new ShareClickWrapper(shareHelper, params),
                mIsFav, mNewsFav);
    }

    /**
     * Adds tracking parameters to the share link before passing the click on to the wrapped
     * listener, which share() sets to the ShareHelper.
     */
    private class ShareClickWrapper implements ShareDialog.OnShareItemClickListener {

        ShareDialog.OnShareItemClickListener mWrap;
        ShareHelper.ShareParams config;

        public ShareClickWrapper(ShareDialog.OnShareItemClickListener mWrap, ShareHelper.ShareParams config) {
            this.mWrap = mWrap;
            this.config = config;
        }

        @Override
        public void OnShareItemClick(ShareDialog.ShareMedia item) {
            // Uses its own platform numbering, which differs from ShareSuccessLinstener: here
            // WEIXIN_CIRCLE is 1 and SINA_WEIBO is 3.
            int platform;
            switch (item) {
                case SINA_WEIBO:
                    platform = 3;
                    break;
                case WEIXIN:
                    platform = 2;
                    break;
                case QQ_FRIEND:
                    platform = 4;
                    break;
                case QQ_QONE:
                    platform = 5;
                    break;
                case WEIXIN_CIRCLE:
                    platform = 1;
                    break;
                default:
                    platform = -1;
            }

            // Items not listed above, and an empty link, leave the link unchanged.
            if (platform != -1 && !StringUtils.isEmpty(config.link)) {
                StringBuilder ext = new StringBuilder(config.link);
                // Picks the separator: a link "page" with no query becomes "page?sharenewsid=...",
                // and one that already has a query gets "&sharenewsid=...".
                if (!config.link.contains("?")) {
                    ext.append("?");
                } else {
                    ext.append("&");
                }
                ext.append("sharenewsid=")
                        .append(mContentData.shareData.newsId)//被分享的新闻id和类型
                        .append("&sharenewstype=")
                        .append(mContentData.shareData.type)
                        .append("&").append("shareplatform=")
                        .append(platform);//分享平台

                // 分享平台：1：微信朋友圈；2：微信好友；3：新浪微博；4：QQ好友；5：QQ空间。

                config.link = ext.toString();
                // The new link is also pushed into the ShareHelper, because the params object
                // alone may not change what it shares.
                if (mWrap instanceof ShareHelper) {
                    ((ShareHelper) mWrap).setUrl(config.link);
                }
            }
            // The wrapped listener is called for every item, whether or not the link was changed.
            mWrap.OnShareItemClick(item);
        }
    }

    private class ShareSuccessLinstener implements ShareHelper.ShareListener {
        @Override
        public void onShareSuccess(SHARE_MEDIA platform) {

            // Platforms not listed are reported as 0; here SINA is 1 and WEIXIN_CIRCLE is 3,
            // unlike ShareClickWrapper.
            int sharefrom = 0;
            switch (platform) {
                case QQ:
                    sharefrom = 4;
                    break;
                case SINA:
                    sharefrom = 1;
                    break;
                case QZONE:
                    sharefrom = 5;
                    break;
                case WEIXIN:
                    sharefrom = 2;
                    break;
                case WEIXIN_CIRCLE:
                    sharefrom = 3;
                    break;
            }

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", mContentData.newsId);
            map.put("sharefrom", sharefrom);
            map.put("tuijian", mContentData.isTuijian);
            map.put("pid", mContentData.pid);
            map.put("entryshare", 2);
            // The event name is "ykvideo" for newstype 8 and "video" for every other type, and the
            // entryshare value is 2.
            AnalyticsTracker.trackEvent(mContentData.newstype == 8 ? "ykvideo" : "video", map);

            Analytics2.onShare(mContentData.newsId + "", mContentData.newstype + "", sharefrom);
        }
    }

    /**
     * 转发数据构造
     *
     * @param data 数据源
     * @return 转发数据实体
     */
    private GeneralModel generateForworModle(ShareModel data) {
        // Returns null for missing data, and also when the share type maps to -1 in
        // GeneralModel.getGeneralType.
        if (data == null) {
            return null;
        }
        GeneralModel forwordModle = new GeneralModel();
        VideoHomeModel vedioModel = new VideoHomeModel();
        vedioModel.title = data.title;
        vedioModel.coverimg = data.img;
        vedioModel.videoid = data.newsId + "";
        vedioModel.type = data.type;
        // The duration falls back to an empty string when no content or video data is set.
        vedioModel.duration = mContentData == null ? "" : mContentData.videoData == null ? "" :
                mContentData.videoData.duration;
        forwordModle.type = GeneralModel.getGeneralType(data.type);
        forwordModle.video = vedioModel;
        forwordModle.user = mContentData == null ? null : mContentData.user;
        return forwordModle.type == -1 ? null : forwordModle;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hides the bar in landscape and shows it otherwise, even before setData has run.
        setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? GONE :
                VISIBLE);
    }

    /**
     * 评论给楼主的评论
     *
     * @param modle
     */
    public void showToPersonCommentWithHit(HeadNewsCommentModle modle, String hit, String
            UMEventString) {
        // A null model keeps the previous reply target ids, while the MySend built below still
        // gets null and sends a top-level comment.
        if (modle != null) {
            mToCommentId = modle.getCommentId();
            mToUserId = modle.user.userId + "";
        }
        // Opens the input box with the given hint, and the MySend holds the model for the reply.
        mKeyBoardShow.show(hit, new MySend(modle)
                .setUMEventString(UMEventString));
    }


    public void showToPersonCommentWithContent(HeadNewsCommentModle modle, String text, String
            UMEventString) {
        if (modle != null) {
            mToCommentId = modle.getCommentId();
            mToUserId = modle.user.userId + "";
        }
        // Like the hint variant, but opens the input box pre-filled with the given text.
        mKeyBoardShow.showContent(text, new MySend(modle)
                .setUMEventString(UMEventString));
    }


    /**
     * 评论文章，登录成功后弹出输入框
     */
    public void showToArticleComent() {
        // Clears the reply target so that the dismiss handler saves the draft under the key for
        // the video itself.
        mToCommentId = "";
        mToUserId = "";
        LoginHelper.getInstance().checkLogin(((Activity) getContext()),
                new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccessLoginListener() {
                        showCommentDialog();
                    }
                });
    }

    private void showCommentDialog() {
        // Does nothing unless the news id is positive; the lookup key has empty target ids and
        // matches the key saved on dismiss after showToArticleComent.
        if (mContentData.newsId > 0) {
            mTmpIds = new CommentDraft(UserInfo2.getUserId(), "0", mContentData
                    .newsId + "",
                    TYPE_COMMENT_VIDEO, "", "", "");
            String content = CommentDraftDao.getInstance().getContent(mTmpIds);
            if (!TextUtils.isEmpty(content)) {
                // A saved draft is restored into the box; otherwise the box opens empty.
                mKeyBoardShow.showContent(content, new MySend());
            } else {
                mKeyBoardShow.show(new MySend());
            }
        }
    }

    public interface ToCommentPositonLinstener {
        void toPosition();
    }

    private String getCommentType() {
        String type = TYPE_COMMENT_VIDEO;
        // Maps newstype 8 to "11" and 31 to "13"; every other type is "10".
        if (mContentData.newstype == 8) {
            type = TYPE_COMMENT_YAOWEN;
        } else if (mContentData.newstype == 31) {
            type = TYPE_COMMENT_MEDIA;
        }
        return type;
    }

    private int getCommentTypeInt() {
        int type = TYPE_COMMENT_VIDEO_INT;
        // Uses the same mapping as getCommentType, giving the int the presenter needs.
        if (mContentData.newstype == 8) {
            type = TYPE_COMMENT_YAOWEN_INT;
        } else if (mContentData.newstype == 31) {
            type = TYPE_COMMENT_MEDIA_INT;
        }
        return type;
    }

    /**
     * Handles the server reply to a comment, and mToCommentModle selects how the local comment is
     * built.
     */
    protected class SendCommentControlBack extends NetCallback2<CommentBack> {
        private HeadNewsCommentModle mToCommentModle;
        private String mContent;
        MySend mySend;

        public SendCommentControlBack(MySend mySend) {
            this.mySend = mySend;
        }

        public SendCommentControlBack(MySend mySend, HeadNewsCommentModle model, String content) {
            this.mySend = mySend;
            mToCommentModle = model;
            mContent = content;
        }

        public SendCommentControlBack(MySend mySend, String content) {
            this.mySend = mySend;
            mContent = content;
        }

        @Override
        public void onSuccess(NetResult<CommentBack> response) {
            super.onSuccess(response);
            // When the host Activity is gone or finishing, it returns before any UI work.
            if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                return;
            }
            EasyProgressDialog.dismiss(getContext());
            // A missing reply or a commentId of 0 or less counts as a failed send, so no comment
            // is shown and the draft is kept.
            if (response == null || response.data == null || response.data.commentId <= 0) {
                return;
            }

            // Adds the new comment to the list from the text sent, without reloading the list.
            initFakeCommentModle(response.data.commentId, this.mContent);

            // Other screens learn of the new comment through this event, but only when the news id
            // is positive.
            if (mContentData.newsId > 0) {
                EventBus.getDefault().post(new NewsEvent.VideoCommentSuccessEvent(mContentData.newsId));

            }
            if (mTmpIds != null) {
                //提交成功 -》干掉草稿
                CommentDraftDao.getInstance().delete(mTmpIds);
            }

        }

        @Override
        public void onError(Throwable e) {
            // The draft is kept, so the text can be sent again.
            e.printStackTrace();
            EasyProgressDialog.dismiss(getContext());
        }

        private void initFakeCommentModle(int commentid, String content) {
            HeadNewsCommentModle sendCommentModelModel;
            // The branch follows the target model held by this callback, so a later send does not
            // change it. With a target, the replied-to comment is attached as a single quoted entry.
            if (mToCommentModle != null) {
                HeadNewsCommentGaiLou chidren = new HeadNewsCommentGaiLou(mToCommentModle.user ==
                        null ? 0 : mToCommentModle.user
                        .userId, mToCommentModle.user == null ? "" : mToCommentModle.user.nickName,
                        mToCommentModle.getContent(), mToCommentModle.getUpdateTime());

                ArrayList<HeadNewsCommentGaiLou> list = new ArrayList<>();
                list.add(chidren);

                // Builds the local comment from the signed-in user; an empty user id or level
                // becomes 0.
                sendCommentModelModel = new HeadNewsCommentModle(commentid + "", "",
                        content, 0, TimeFormatter.format(System.currentTimeMillis
                        ()), "",
                        UserInfo2.getUserName(), Integer.parseInt(TextUtils.isEmpty(UserInfo2
                        .getUserId()) ? "0" : UserInfo2.getUserId()),
                        UserInfo2.getAvatar(), mContentData.newsId + "", false, list,
                        Integer.parseInt(TextUtils.isEmpty(UserInfo2.getUserLevel()) ? "0" :
                                UserInfo2.getUserLevel()),
                        "最新评论",
                        LoginUserInfo.getCurrentUser());
            } else {
                sendCommentModelModel = new HeadNewsCommentModle(commentid + "", "",
                        content, 0, TimeFormatter.format(System.currentTimeMillis
                        ()), "",
                        UserInfo2.getUserName(), Integer.parseInt(TextUtils.isEmpty(UserInfo2
                        .getUserId()) ? "0" : UserInfo2.getUserId()),
                        UserInfo2.getAvatar(), mContentData.newsId + "", false, null,
                        Integer.parseInt(TextUtils.isEmpty(UserInfo2.getUserLevel()) ? "0" :
                                UserInfo2.getUserLevel()),
                        "最新评论", LoginUserInfo.getCurrentUser());
            }
            if (sendCommentModelModel != null) {
                // mPresenter is only set by the three-argument constructor.
                mPresenter.addComment(sendCommentModelModel, getCommentTypeInt());
            }
        }
    }

    /**
     * The send listener for one input session; mToCommentModel is null for a comment on the video
     * itself.
     */
    private class MySend implements BottomInputView.SendListener {
        private HeadNewsCommentModle mToCommentModel;
        String UMEventString;

        public MySend setUMEventString(String UMEventString) {
            this.UMEventString = UMEventString;
            return this;
        }

        public MySend(HeadNewsCommentModle model) {
            mToCommentModel = model;
        }


        public MySend() {
        }

        @Override
        public boolean send(final String content, EditText inputBox) {
            // A reply needs both a target and its user, so a target without a user is sent as a
            // top-level comment.
            mIsToPerson = mToCommentModel != null && mToCommentModel.user != null;
            // The request is posted to this view's message queue, and the progress dialog appears
            // before the send starts.
            BottomViewInVideo.this.post(new Runnable() {
                @Override
                public void run() {
                    EasyProgressDialog.showProgress(getContext(),
                            "加载中");
                    if (mIsToPerson) {
                        // The content is filtered once for the callback and once for the request,
                        // so the text the callback shows locally matches what is sent.
                        NewsController.sendComment(getContext(), getCommentType(),
                                new SendCommentControlBack(MySend.this, mToCommentModel,
                                        StringUtils2.filterContent(content)), mContentData.newsId + "",
                                UserInfo2.getUserId(), UserInfo2.getAvatar(),
                                StringUtils2.filterContent(content),
                                mToCommentModel.getCommentId(), mToCommentModel.user.userId + "",
                                mToCommentModel
                                        .user.userName,
                                mToCommentModel.getContent());
                    } else {
                        NewsController.sendComment(getContext(), getCommentType(),
                                new SendCommentControlBack(MySend.this, StringUtils2.filterContent(content)),
                                mContentData.newsId + "",
                                UserInfo2.getUserId(), UserInfo2.getAvatar(), StringUtils2.filterContent(content));
                    }
                }
            });
            // Always returns true, telling the input view the send was accepted, before the server
            // has replied.
            return true;
        }


    }
}
