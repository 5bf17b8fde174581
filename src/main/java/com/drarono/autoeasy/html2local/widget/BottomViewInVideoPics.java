/*
 * Drives the bottom bar under a video or picture detail page: comment entry, comment count, share,
 * an options dialog and a favorite toggle. setData binds a GalleryVideoBean, shows the bar, builds
 * a NewsFav record from the bean and reads the stored favorite state; the share, favorite and
 * comment paths all read that bound data, so it must run first. Favorite clicks update the local
 * DAOs and, when online, sync through FavController, whose callback flips the state. A comment
 * goes from a login check to BottomInputView and then to MySend, which calls NewsController.
 * SendCommentControlBack then inserts a local comment through the presenter and clears the saved
 * draft.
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
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.event.NewsEvent;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.news.presenter.CommentPresenter;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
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
import com.drarono.ycbaselib.model.homepage.HeadNewsCommentGaiLou;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 媒体详情中 视频和图片底部的评论布局view
 *
 */
@NBSInstrumented
public class BottomViewInVideoPics extends RelativeLayout implements View.OnClickListener, BottomInputView.BIDissmissListener {
    private TextView mCommentCount;
    private View mCommentCountContainer;
    private BottomInputView mKeyBoardShow;
    private NewsFav mNewsFav;
    /**
     * Draft key built most recently, by showCommentDialog or by dismissing the input; a successful
     * send deletes the draft under this key.
     */
    private CommentDraft mTmpIds;
    /**
     * Reply target: both ids are cleared to empty strings for an article comment and set from the
     * target comment when replying, and they become part of the draft key.
     */
    private String mToUserId;
    private String mToCommentId;
    private boolean mIsToPerson;
    /**
     * Only the presenter-taking constructor sets this, and the success path of a send calls it
     * without a null check.
     */
    private CommentPresenter mPresenter;
    private ImageView mShare;
    /**
     * Mirrors the favorite state shown by mfavorite; when online it changes only once the network
     * callback runs.
     */
    private boolean mIsFav;
    private ToCommentPositonLinstener mToCommentPositonLinstener;
    private ImageView mOption;
    private GalleryVideoBean mVideo;
    private NewsDetailBottomSettingDialog mSettingDialog;
    private TextView mKeyboard;//输入框
    private ImageView mfavorite;//收藏

    /**
     * Comment type codes sent to the server; each string must match its int twin below, which the
     * presenter receives for the local insert.
     */
    private static final String TYPE_COMMENT_VIDEO = "10";
    private static final String TYPE_COMMENT_MEDIA = "13";
    private static final String TYPE_COMMENT_YAOWEN = "11";

    private static final int TYPE_COMMENT_VIDEO_INT = 10;
    private static final int TYPE_COMMENT_MEDIA_INT = 13;
    private static final int TYPE_COMMENT_YAOWEN_INT = 11;

    /**
     * All constructors inflate the layout through init; the context must be an Activity, since
     * init casts it for BottomInputView.
     */
    public BottomViewInVideoPics(Context context) {
        super(context);
        init(context);
    }

    public BottomViewInVideoPics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets only the icon's selected state (selected only when favorite is 1) and leaves mIsFav
     * unchanged.
     */
    public void setFavorite(int favorite) {
        this.mfavorite.setSelected(favorite == 1);
    }

    /**
     * Toggles the favorite for the bound item and posts an ArticleFavEvent carrying the new state
     * (1 to add, 0 to remove). Online, both DAOs are marked pending, the icon is made unclickable
     * and mIsFav keeps its old value until FavPageBack flips it. Offline, the change is written
     * locally and flipped at once. For example, offline with mIsFav false: the item is inserted as
     * favorited but not synced, the icon turns selected and mIsFav becomes true.
     */
    public void dealFav() {
        ToastUtil.show(mIsFav ? "已取消收藏" : "收藏成功");
        EventBus.getDefault().post(new NewsEvent.ArticleFavEvent(mNewsFav.newsId, mNewsFav.type, mIsFav ? 0 : 1));
        if (ResourceUtils.isNetworkAvailable()) {
            mfavorite.setClickable(false);
            if (mIsFav) {
                ArticleFavDao.getInstance().markCancelPending(mNewsFav.newsId, mNewsFav.type);
                NewsFavDao.getInstance().markCancelPending(mNewsFav.newsId, mNewsFav.type);
                FavController.getAddRemoveArticleFavorite(mNewsFav.newsId, mNewsFav.type, 0, new FavPageBack());
            } else {
                ArticleFavDao.getInstance().markAddPending(mNewsFav.newsId, mNewsFav.type);
                mNewsFav.status = "1";//0表示取消收藏，1收藏成功
                // The second argument marks the row as not yet pushed to the server; markSynced in
                // the callback clears that mark.
                NewsFavDao.getInstance().save(mNewsFav, "0");//0收藏尚未更新到服务器
                FavController.getAddRemoveArticleFavorite(mNewsFav.newsId, mNewsFav.type, 1, new FavPageBack());
            }
        } else {
            if (mIsFav) {
                ArticleFavDao.getInstance().logicDelete(mNewsFav.newsId, mNewsFav.type);
                NewsFavDao.getInstance().logicDelete(mNewsFav.newsId, mNewsFav.type);
            } else {
                ArticleFavDao.getInstance().insert(mNewsFav.newsId, mNewsFav.type, "1", "0");//收藏成功，没有更新到服务器
                mNewsFav.status = "1";//0表示取消收藏，1收藏成功
                NewsFavDao.getInstance().save(mNewsFav, "0");
            }
            mfavorite.setSelected(!mIsFav);
            mIsFav = !mIsFav;
        }
        // Online, mIsFav has not flipped yet, so the icon stays in its old state while the request
        // runs.
        mfavorite.setSelected(mIsFav);
    }


    private class FavPageBack extends NetCallback<FavController.NewsFavResult> {
        /**
         * Re-enables the icon and flips mIsFav on any response; the DAO rows move from pending to
         * deleted or synced only when result.success is true. After the flip, mIsFav false means a
         * removal was confirmed.
         */
        @Override
        public void onSuccess(FavController.NewsFavResult result) {
            super.onSuccess(result);
            mfavorite.setClickable(true);
            mfavorite.setSelected(!mIsFav);
            mIsFav = !mIsFav;
            if (result != null && result.success) {
                if (!mIsFav) {//取消成功
                    ArticleFavDao.getInstance().logicDelete(mNewsFav.newsId, mNewsFav.type);//服务器数据已更新，修改状态为逻辑删除
                    NewsFavDao.getInstance().logicDelete(mNewsFav.newsId, mNewsFav.type);//服务器数据已更新，修改状态为逻辑删除
                } else {//收藏
                    ArticleFavDao.getInstance().markSynced(mNewsFav.newsId, mNewsFav.type);//服务器数据已更新，数据库中数据插入
                    NewsFavDao.getInstance().markSynced(mNewsFav.newsId, mNewsFav.type);
                }
            }
        }

        /**
         * A failed request still re-enables the icon and flips the state.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mfavorite.setClickable(true);
            mfavorite.setSelected(!mIsFav);
            mIsFav = !mIsFav;
        }
    }

    /**
     * Callback used when the comment-count area is tapped, so the host can scroll to its comment
     * list.
     */
    public interface ToCommentPositonLinstener {
        public void toPosition();
    }

    public BottomViewInVideoPics(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The only constructor that supplies the presenter and scroll listener; comments cannot be
     * inserted locally without the presenter.
     */
    public BottomViewInVideoPics(Context context, CommentPresenter presenter, ToCommentPositonLinstener to) {
        super(context);
        init(context);
        this.mPresenter = presenter;
        this.mToCommentPositonLinstener = to;
    }

    /**
     * Inflates the bar and routes every click to onClick. The BottomInputView reports dismissal
     * back to this view so a draft can be saved. The bar starts hidden, and setData or an
     * orientation change makes it visible.
     */
    private void init(Context context) {
        ResourceUtils.inflate(context, R.layout.bottom_input_and_comment, this, true);
        mKeyboard = (TextView) findViewById(R.id.chooseAddToCar);
        mKeyboard.setText(AppPreferences.getCommentHint());
        mCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        mCommentCountContainer = findViewById(R.id.comment_container);
        mShare = (ImageView) findViewById(R.id.iv_share);
        mOption = (ImageView) findViewById(R.id.iv_option);
        mfavorite = (ImageView) findViewById(R.id.iv_favorites);
        mCommentCountContainer.setOnClickListener(this);
        mKeyboard.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mOption.setOnClickListener(this);
        mfavorite.setOnClickListener(this);
        // Casting getContext() to Activity throws ClassCastException if the view was created with
        // any other context.
        mKeyBoardShow = new BottomInputView((Activity) getContext()).setBIDissmissListener(this);
        mSettingDialog = NewsDetailBottomSettingDialog.newInstance(new NewsDetailBottomSettingDialog.DialogContentHelper() {
            @Override
            public View getDialogView(GeneralDialogFragment context) {
                return new NewsDetailSettingView(getContext()).setDialogFragment(context);
            }
        });
        //视图view一直存在，当添加数据的时候才显示出来
        this.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dispatches on view id: the input hint opens the comment flow, the count area asks the
        // listener to scroll, and the rest handle share, options and favorite.
        switch (v.getId()) {
            case R.id.chooseAddToCar:{
                showToArticleComent();
                break;
            }
            case R.id.comment_container:{
                if (mToCommentPositonLinstener != null) {
                    mToCommentPositonLinstener.toPosition();
                }
                break;
            }
            case R.id.iv_share:{
                share();
                break;
            }
            case R.id.iv_option:{
                // Shows the settings dialog only when it is not already added and no fragment with
                // its tag exists yet. The lookup goes through the child manager of the fragment
                // tagged "videopics_fragment_tag", which must exist in a FragmentActivity.
                if (mSettingDialog != null && !mSettingDialog.isAdded() && ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("videopics_fragment_tag").getChildFragmentManager().findFragmentByTag("VideoPicsfragment") == null) {
                    mSettingDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("videopics_fragment_tag").getChildFragmentManager(), "VideoPicsfragment");
                }
                break;
            }
            case R.id.iv_favorites:{
                dealFav();
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A null bean is ignored and the bar stays as it was; otherwise the favorite state is read
     * from ArticleFavDao by id and type.
     */
    public void setData(GalleryVideoBean videoBean) {
        if (videoBean != null) {
            this.mVideo = videoBean;
            setVisibility(View.VISIBLE);
            mNewsFav = getNewsFav();
            mIsFav = ArticleFavDao.getInstance().isFav(mNewsFav.newsId, mNewsFav.type);
            mfavorite.setSelected(mIsFav);
        }
    }

    /**
     * Caps the label, so 1000 shows "999+" and 999 shows "999".
     */
    public void setCommentCount(int commentCount) {
        mCommentCount.setText(commentCount > 999 ? "999+" : "" + commentCount);
    }


    /**
     * Builds the record used for favorites and for the share dialog. The cover is the first
     * comma-separated picture entry, so "a.jpg,b.jpg" gives "a.jpg". The duration string is parsed
     * as a long before formatting. Any exception is caught and the partly filled record is still
     * returned, keeping only the fields set before the failure.
     */
    private NewsFav getNewsFav() {
        NewsFav newsFav = new NewsFav();
        try {
            String picture = mVideo.picture;
            if (!TextUtils.isEmpty(picture)) {
                if (picture.contains(",")) {
                    newsFav.PicCover = picture.split(",")[0];
                } else {
                    newsFav.PicCover = picture;
                }
            }
            newsFav.title = mVideo.title;
            newsFav.newsId = mVideo.videoId + "";
            newsFav.src = "";
            newsFav.type = mVideo.type + "";
            newsFav.totalvisit = mVideo.totalVisit;
            if (!TextUtils.isEmpty(mVideo.duration)) {
                newsFav.duration = TimeFormatter.formatDuration(Long.parseLong(mVideo.duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsFav;
    }

    @Override
    public void onBottomInputViewDissmissed() {
        // The key uses the current reply target, so after showToArticleComent it matches the key
        // showCommentDialog reads, with both target ids empty.
        mTmpIds = new CommentDraft(UserInfo2.getUserId(), "0", "" + mVideo.videoId, TYPE_COMMENT_VIDEO, mToUserId, mToCommentId, "");
        // Empty input leaves any stored draft untouched; otherwise the old row is deleted before
        // saving so that only one draft remains per key.
        if (mKeyBoardShow != null && !TextUtils.isEmpty(mKeyBoardShow.getContent())) {
            CommentDraftDao.getInstance().delete(mTmpIds);
            mTmpIds.setContent(mKeyBoardShow.getContent());
            CommentDraftDao.getInstance().save(mTmpIds);
        }
    }

    /**
     * Does nothing unless the bound bean carries shareData.
     */
    private void share() {
        if (mVideo != null && mVideo.shareData != null) {
            ShareHelper.ShareParams params = new ShareHelper.ShareParams();
            params.shareType = 6;
            params.sourceType = 1004;
            params.shareId = "" + mVideo.shareData.newsId;
            params.title = mVideo.shareData.title;
            params.link = mVideo.shareData.link;
            params.content = mVideo.shareData.content;
            params.channel = 125;
            // Image width for the share thumbnail, half the screen width after 34 pixels are taken
            // off: at 1080 pixels wide this is (1080 - 34) / 2 = 523, with integer division,
            // substituted for "{0}" while "{1}" becomes 0.
            int newsWidth = (Math.round((AutoEasyApplication.getDisplayMetrics().widthPixels - 24 - 10) / 2));
            String shareImgUrl = mVideo.shareData.img;
            if (!TextUtils.isEmpty(shareImgUrl)) {
                shareImgUrl = shareImgUrl.replace("{0}", newsWidth + "").replace("{1}", 0 + "");
                params.imageUrl = shareImgUrl;
            }
            params.newsInfo.newsId = mVideo.shareData.newsId;
            params.newsInfo.newsImg = mVideo.shareData.img;
            params.newsInfo.newsTitle = mVideo.shareData.title;
            params.newsInfo.newsLink = mVideo.shareData.link;
            params.newsInfo.newsType = mVideo.shareData.newsType;
            params.newsInfo.videoType = mVideo.shareData.videoType;
            params.newsInfo.videoUrlData = mVideo.shareData.videoUrlData;
            params.newsInfo.forums = mVideo.shareData.forums;
            // Re-reads the stored favorite state so the share dialog's favorite item starts from
            // the database, not from a possibly pending toggle.
            mIsFav = ArticleFavDao.getInstance().isFav(mNewsFav.newsId, mNewsFav.type);
            new ShareHelper(getContext(), params).showShareDialog(params.shareType, ShareDialog.ShareDialogStyle.DRARONO_FORUM, new ShareDialog.OnShareItemClickListenerPointAction() {

                @Override
                public void OnShareItemPointClick(ShareDialog.ShareMedia shareMedia) {
                    switch (shareMedia) {
                        case NEWS_FAV:
                            // A favorite toggled inside the share dialog only flips the local flag
                            // here; the dialog receives mNewsFav to do its own saving.
                            mIsFav = !mIsFav;
                            break;
                        default:
                            break;
                    }
                }
            }, mIsFav, mNewsFav);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int visiblity = View.VISIBLE;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            visiblity = View.GONE;
        } else {
            visiblity = View.VISIBLE;
        }
        setVisibility(visiblity);
    }

    /**
     * Opens the input as a reply. A null model leaves the previous target ids in place, and its
     * MySend then posts as an article comment.
     */
    public void showToPersonComment(HeadNewsCommentModle toCommentModel, String hitStr, String UMEventString) {
        if (toCommentModel != null) {
            mToCommentId = toCommentModel.getCommentId();
            mToUserId = toCommentModel.user.userId + "";
        }
        MySend send = new MySend(toCommentModel).setUMEventString(UMEventString);
        mKeyBoardShow.show(hitStr, send);
    }

    /**
     * Clears the reply target before the login check, so the draft key and the send both treat
     * this as a comment on the item itself.
     */
    public void showToArticleComent() {//判断已登录，进行操作
        mToCommentId = "";
        mToUserId = "";
        LoginHelper.getInstance().doAfterLogin((Activity) getContext(), new LoginHelper.LoginCallback() {
            @Override
            public void onSuccessLoginListener() {
                showCommentDialog();
            }
        });
    }

    /**
     * Requires a positive videoId; for that id and an empty reply target it pre-fills the input
     * with any saved draft text.
     */
    private void showCommentDialog() {
        if (mVideo.videoId > 0) {
            mTmpIds = new CommentDraft(UserInfo2.getUserId(),"0", mVideo.videoId + "", TYPE_COMMENT_VIDEO, "", "","");
            String content = CommentDraftDao.getInstance().getContent(mTmpIds);
            if (!TextUtils.isEmpty(content)) {
                mKeyBoardShow.showContent(content, new MySend());
            } else {
                mKeyBoardShow.show(new MySend());
            }
        }
    }

    /**
     * Maps the item type to the server comment type: 8 gives "11", 31 gives "13" and any other
     * value gives "10".
     */
    private String getCommentType() {
        return mVideo.type == 8 ? TYPE_COMMENT_YAOWEN : (mVideo.type == 31 ? TYPE_COMMENT_MEDIA : TYPE_COMMENT_VIDEO);
    }

    private int getCommentTypeInt() {
        return mVideo.type == 8 ? TYPE_COMMENT_YAOWEN_INT :(mVideo.type == 31 ? TYPE_COMMENT_MEDIA_INT:TYPE_COMMENT_VIDEO_INT);
    }

    /**
     * Send handler for the input; a non-null target model makes the comment a reply to that
     * comment.
     */
    private class MySend implements BottomInputView.SendListener {
        private HeadNewsCommentModle mToCommentModel;
        String UMEventString;

        public MySend setUMEventString(String UMEventString) {
            this.UMEventString = UMEventString;
            return this;
        }

        public MySend(HeadNewsCommentModle toCommentModel) {
            mToCommentModel = toCommentModel;
        }

        public MySend() {

        }

        @Override
        public boolean send(final String content, final EditText editText) {
            // This is written to the outer field. initFakeCommentModle decides its branch from the
            // target model held by its own callback, so a later send does not change it.
            mIsToPerson = mToCommentModel != null && mToCommentModel.user != null;
            post(new Runnable() {
                @Override
                public void run() {
                    EasyProgressDialog.showProgress(getContext(), "加载中");
                    if (mIsToPerson) {
                        NewsController.sendComment(getContext(), getCommentType(), new SendCommentControlBack(MySend.this, mToCommentModel, StringUtils2.filterContent(content)), mVideo.videoId + "", UserInfo2.getUserId(), UserInfo2.getUserName(), StringUtils2.filterContent(content), mToCommentModel.getCommentId(), mToCommentModel.user.userId + "", mToCommentModel.user.userName, mToCommentModel.getContent()
                        );
                    } else {
                        NewsController.sendComment(getContext(), getCommentType(), new SendCommentControlBack(MySend.this, StringUtils2.filterContent(content)), mVideo.videoId + "", UserInfo2.getUserId(), UserInfo2.getUserName(), StringUtils2.filterContent(content));
                    }
                }
            });
            return true;
        }
    }


    /**
     * Completes a send: it handles the response and builds the comment that is inserted locally.
     */
    protected class SendCommentControlBack extends NetCallback2<CommentBack> {
        MySend mySend;
        private HeadNewsCommentModle mToCommentModle;
        private String mContent;

        public SendCommentControlBack(MySend s) {
            mySend = s;

        }

        public SendCommentControlBack(MySend s, HeadNewsCommentModle mToCommentModle, String content) {
            mySend = s;
            this.mToCommentModle = mToCommentModle;
            this.mContent = content;
        }

        public SendCommentControlBack(MySend s, String content) {
            mySend = s;
            this.mContent = content;
        }

        @Override
        public void onSuccess(NetResult<CommentBack> netResult) {

            super.onSuccess(netResult);
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                EasyProgressDialog.dismiss(getContext());
                if (netResult != null && netResult.data != null && netResult.data.commentId > 0) {
                    initFakeCommentModle(netResult.data.commentId, mContent);
                    if (mVideo.videoId > 0) {
                        EventBus.getDefault().post(new NewsEvent.VideoCommentSuccessEvent(mVideo.videoId));
                    }
                    if (mTmpIds != null) {
                        CommentDraftDao.getInstance().delete(mTmpIds);
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            EasyProgressDialog.dismiss(getContext());
        }

        /**
         * Builds a comment with the new server id, the current time, the user's avatar, id, name
         * and level, and the "最新评论" label. An empty user id or level becomes 0. A reply also
         * carries a one-item list quoting the target comment, with id 0 and an empty nickname when
         * the target has no user. The comment is passed to the presenter with the int type code.
         */
        private void initFakeCommentModle(int commentId, String content) {
            HeadNewsCommentModle pushCommentModle = null;
            if (mToCommentModle != null) {
                HeadNewsCommentGaiLou commentAt = new HeadNewsCommentGaiLou(mToCommentModle.user == null ? 0 : mToCommentModle.user.userId, mToCommentModle.user == null ? "" : mToCommentModle.user.nickName, mToCommentModle.getContent(), mToCommentModle.getUpdateTime());
                ArrayList list = new ArrayList();
                list.add(commentAt);
                pushCommentModle = new HeadNewsCommentModle(commentId + "", "", content, 0, TimeFormatter.formatDate(System.currentTimeMillis()), "", UserInfo2.getAvatar(),
                        Integer.parseInt(TextUtils.isEmpty(UserInfo2.getUserId()) ? "0" : UserInfo2.getUserId()), UserInfo2.getUserName(), mVideo.videoId + "", false, list, Integer.parseInt(TextUtils.isEmpty(UserInfo2.getUserLevel())?"0":UserInfo2.getUserLevel()), "最新评论", LoginUserInfo.getUserIdentity());
            } else {
                pushCommentModle = new HeadNewsCommentModle(commentId + "", "", content, 0, TimeFormatter.formatDate(System.currentTimeMillis()), "", UserInfo2.getAvatar(),
                        Integer.parseInt(TextUtils.isEmpty(UserInfo2.getUserId()) ? "0" : UserInfo2.getUserId()), UserInfo2.getUserName(), mVideo.videoId + "", false, null, Integer.parseInt(TextUtils.isEmpty(UserInfo2.getUserLevel())?"0":UserInfo2.getUserLevel()), "最新评论", LoginUserInfo.getUserIdentity());
            }
            if (pushCommentModle != null) {
                BottomViewInVideoPics.this.mPresenter.insertFakeComment(pushCommentModle, getCommentTypeInt());
            }
        }

    }
}
