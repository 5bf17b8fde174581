/*
 * Helper for a news or video detail page. It turns taps from the page's list items into
 * navigation, analytics events, network requests and dialogs, and calls back into the host page
 * through listener interfaces. The host first sets page context through the constructor and
 * setters: page type, content type, page source, referrer and author uid. Those values then pick
 * branches and fill request and analytics fields. Many actions quietly do nothing when their
 * listener is not registered. Commenting, reporting and rating first go through a login dialog
 * whose result observable resumes the action. Requests go through StarLevelApi with HttpClient
 * callbacks, so results arrive later and update the page only through the listeners.
 */
package com.ralvadex.news.widget.newsdetial;

import io.reactivex.functions.Consumer;

import presenter.AvailableListener;
import presenter.RequestCallback;
import presenter.StarLevelApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralvadex.data.DataManager;
import com.ralvadex.emoji.BottomInputViewDialogNew;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.present.CommentPresent;
import com.ralvadex.libcommon.commentsystem.util.CommentUtil;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.VideoPlayActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.base.LifecycleGuard;
import com.ralvadex.news.model.AuthorInfo;
import com.ralvadex.news.model.CommentCommitModel;
import com.ralvadex.news.model.HisVideoBean;
import com.ralvadex.news.model.InquiryModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.ProgramBean;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.StarLevelBean;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.VendorPhoneBean;
import com.ralvadex.news.model.conetentmodel.LVideo;
import com.ralvadex.news.model.itemmodel.ChatModel;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.model.itemmodel.ForumModel;
import com.ralvadex.news.model.itemmodel.InquiryPriceModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.model.itemmodel.PariseAndShareModel;
import com.ralvadex.news.model.itemmodel.RecommNews;
import com.ralvadex.news.model.itemmodel.RelevantCar;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.RouteBuilder;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.untils.VersionHelper;
import com.ralvadex.news.widget.view.ArticleDialog;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class NewsDetailHelper {
    /**
     * Upper bound on the typed comment text, checked in the send callback against the input value
     * only; the extra content is not counted. A 1501-character input shows a toast and is not
     * sent, while exactly 1500 characters passes.
     */
    private static final int MAX_COMMENT_LENGTH = 1500;
    private int mSourceType;
    /** The content's author: a comment posted here carries it, so the author's own comments get the author mark. */
    private int mAuthorUid;
    /**
     * Page type selects branches throughout: 1 and 2 take different routes in openRecommend,
     * openAskPrice, openCarSerial, submitReport, shareToWeChat and the new-comment flag. Content
     * type is a numeric code (20, 21, 2, 4, 37 and others) mapped by getTypeName and
     * replyToComment, and it is sent as a string in praise requests.
     */
    private int mPageType, mContentType;
    /**
     * Public flag the host can read; showCommentDialog sets it to true each time the comment input
     * opens.
     */
    public boolean inputShown;
    /**
     * Set by the host and also overwritten by openRecommend on page type 1 with the id of the
     * recommended item handed to the event tracker.
     */
    private String mContentId;
    private int mPosition;
    private int mCommentTotal;
    /**
     * Created on the first deleteComment call and reused for later deletes.
     */
    private CommentPresent mCommentPresent;
    private android.support.v4.app.Fragment fragment;
    /**
     * Comment input dialog, built on the first showCommentDialog call and reused after that. This
     * class clears its content only after a successful post, and the soft-input helpers below act
     * on its edit text.
     */
    private BottomInputViewDialogNew inputDialog;
    private String mSourceName;
    /**
     * Page source and referrer are attached to the analytics events sent from openForum, openPost
     * and openRecommNews; the page source is also handed to the rating dialog.
     */
    private String mPageSource;
    private String mReferrer;
    /**
     * Most recent rating dialog; each showStarLevelDialog call replaces it with a new instance.
     */
    private ArticleDialog mDialog;
    /**
     * True while the rating dialog is open, so the page holds back its own prompts.
     */
    public boolean dialogShowing;
    private ToggleListener mToggleListener;
    private PraiseListener mPraiseListener;
    private StarLevelListener starLevelListener;
    private VideoPlayListener videoPlayListener;
    private ListRefreshListener listRefreshListener;
    private CommentReplyListener mReplyListener;
    private CommentListener mCommentListener;
    private ItemCountListener itemCountListener;
    private ShareListener shareListener;

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    private int listPosition;

    public void setIndex(int index) {
        this.index = index;
    }

    private int index;

    /**
     * Ignores a null item or one without forum data. The context is cast to Activity, so callers
     * must pass one. The analytics position is one-based, so list position 0 is reported as 1.
     */
    public void openForum(Context context, ForumModel.ListBean forum, int position) {
        if (forum == null || forum.forum == null) {
            return;
        }
        ForumModel.ListBean.ForumBean forumBean = forum.forum;
        NewsRouter.openForumDetail((Activity) context, forumBean.getId(), forumBean.getName());
        AnalyticsTracker.getInstance().setContentId(forumBean.getId()).setType("xiangguanluntan")
                .setPosition(position+1).setSource(mPageSource).setReferrer(mReferrer).setContentType("forum").send();
    }

    /**
     * Opens the post with its numeric id turned into a string and the daily flag passed as 1 or 0,
     * then logs a one-based position as openForum does.
     */
    public void openPost(Context context, ForumModel.ListBean.PostVoListBean post, int position) {
        if (post == null) {
            return;
        }
        NewsRouter.openPostDetail((Activity) context, post.forumId, post.id + "",
                post.postType, post.daily ? 1 : 0, false);
        AnalyticsTracker.getInstance().setContentId(post.id).setType("xiangguanluntan")
                .setPosition(position+1).setSource(mPageSource).setReferrer(mReferrer).setContentType("post").send();

    }

    public interface TextListener {
        void onText(String text);
    }

    public interface CommentPageListener {
        void onCommentPageLoad();
    }

    public interface RefreshCallback {
        void onRefreshRequested();
    }

    /**
     * Receives video-related clicks that the helper does not handle itself: openRecommend,
     * onHistoryVideo, onProgramItemClick and onProgramClick only forward to it. In openRecommend
     * the recommendation's type and position go into the contentType and pageType parameters.
     */
    public interface EventTracker {
        void onVideoEvent(String eventId, int pageType);

        void onEvent(String eventId);

        void onPlayEvent(String video, int type);

        void onEventWithParams(String eventId, int contentType, int pageType, Map<String, String> params);
    }

    private TextListener textListener;
    private CommentPageListener commentPageListener;
    private RefreshCallback refreshCallback;
    private EventTracker eventTracker;

    /**
     * Receives the open or closed state passed to onToggleChanged.
     */
    public interface ToggleListener {
        void onToggle(boolean isOpen);
    }

    /**
     * onPraiseUpdated gets locally computed vote values before any request finishes; every call in
     * this class passes true and an empty id. onPraiseCountChanged later carries the server's vote
     * flag as 1 or 0 and its count.
     */
    public interface PraiseListener {
        void onPraiseUpdated(boolean isSubCommentsUpdate, String id, int position, int subPosition, PariseModel pariseModel);

        void onPraiseCountChanged(int isPraise, int count);
    }

    /**
     * onCommentAdded is used when a new comment has no target comment, and onCommentReplied when
     * one was given. onCommentDeleted receives the list position that was passed to deleteComment.
     */
    public interface CommentListener {
        void onCommentAdded(CommentBean commentBean);

        void onCommentReplied(CommentBean commentBean);

        void onCommentDeleted(int delete);
    }

    /**
     * onStarLevelSubmitted is called twice in one rating flow: first with starCount reset to 0
     * before the login check, then again after the dialog submits. onStarLevelFailed is called
     * when there is no star list to show.
     */
    public interface StarLevelListener {
        void onStarLevelSubmitted(StarLevelFooterBean bean, int position);

        void onStarLevelFailed(int position);
    }

    public interface VideoPlayListener {
        void onVideoPlay(LVideo lVideo, int position, ViewGroup videoName);
    }

    public interface ListRefreshListener {
        void onListRefreshRequested();
    }

    public interface CommentReplyListener {
        void onReplyClicked(CommentBean commentBean);
    }

    /**
     * Notified in the send callback after the length check passes and before the keyboard is
     * hidden and the request starts.
     */
    public interface CommentSendListener {
        void onCommentSend();
    }

    /**
     * Receives whatever count the host passes to notifyItemCount.
     */
    public interface ItemCountListener {
        void onItemCountChanged(int count);
    }

    private CommentSendListener commentSendListener;

    /**
     * Acts only while the comment dialog is showing. Focus is requested first, and the keyboard
     * toggle is posted to the edit text's message queue so it runs after the focus change has been
     * handled. Any exception is printed and swallowed so a keyboard problem cannot break the page.
     */
    public void showSoftInput(final Activity context) {
        try {
            if (context != null && inputDialog != null && inputDialog.isShowing()) {
                final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputDialog.getInputEt() != null && imm != null) {
                    inputDialog.getInputEt().requestFocus();
                    inputDialog.getInputEt().post(new Runnable() {
                        @Override
                        public void run() {
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early without an activity, an input manager or a comment dialog. The hiding itself
     * is left to DensityUtils2.hideKeyboard with the dialog's edit text.
     */
    public void hideSoftInput(Activity context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (inputDialog == null) {
            return;
        }
        DensityUtils2.hideKeyboard(context,inputDialog.getInputEt());
    }

    /**
     * Only a positive uid opens the profile; a uid of 0 or below is ignored.
     */
    public void openUserProfile(Context context, UserInfo info) {
        if (info == null) {
            return;
        }
        if (info.uid > 0) {
            NewsRouter.openPersonalHomepage(context, 0, info.uid);
        }
    }

    public void onToggleChanged(boolean isOpen) {
        if (mToggleListener != null) {
            mToggleListener.onToggle(isOpen);
        }
    }

    /**
     * An ad of type 3 plays its video URL in VideoPlayActivity and sends a click track. Every
     * other type first reports an exposure and then opens its URL through AdLinkOpener, which
     * needs the context to be an Activity.
     */
    public void onAdClick(Context context, AdBean adBean) {
        if (adBean == null) {
            return;
        }

        if (adBean.getType() == 3) {
            VideoPlayActivity.launch(context, adBean.getVideoUrl());
            AdManager.getInstance().sendClickTrack(adBean);
        } else {
            AdManager.getInstance().onAdExposed(adBean);
            AdLinkOpener.openLink((Activity) context, adBean.getUrl(), adBean);
        }
    }

    /**
     * Both this method and openChatGroup open the service item for the chat's group id and ignore
     * a missing model or chat.
     */
    public void openDynamicGroup(Context context, NewsDynamicModel model) {
        if (model == null || model.chat == null) {
            return;
        }
        NewsRouter.openServiceItem(context, model.chat.groupId);
    }

    public void openChatGroup(Context context, ChatModel model) {
        if (model == null || model.chat == null) {
            return;
        }
        NewsRouter.openServiceItem(context, model.chat.groupId);
    }

    /**
     * The share listener is told first, even when the share data later proves unusable. The data
     * is then replaced by a copy carrying the share URL, so the caller's object is left unchanged.
     */
    public void shareToWeChat(final Context context, ShareData shareData) {
        if (shareListener != null) {
            shareListener.onShare();
        }
        shareData = prepareShareData(shareData, true);
        if (shareData == null) {
            return;
        }
        // Each applet field has two spellings, and the lower-case one wins when it is non-empty.
        // For example, appletid "" with appletId "x" gives applet id "x" and marks the share as a
        // lite app. The lite-app flag is true when either id spelling is non-empty.
        ShareRequest shareRequest = new ShareRequest()
                .singleShare(ExtraBtnType.WECHAT)
                .content(shareData.content)
                .imgUrl(shareData.img)
                .title(shareData.title)
                .link(shareData.link)
                .setLiteApp(StringUtils.isEmpty(shareData.appletid) && StringUtils.isEmpty(shareData.appletId) ? false : true)
                .appletId(StringUtils.isEmpty(shareData.appletid) ? shareData.appletId : shareData.appletid)
                .setLitePath(StringUtils.isEmpty(shareData.appletlink) ? shareData.appletLink : shareData.appletlink);

        // Content types 4 and 45 go to the visitor-poster route, and 20 and 21 go to the poster
        // route, but only when both an applet link and an applet id are present in either
        // spelling. Every other case runs the share request built above.
        if (shareData != null && (shareData.contentType == 4 || shareData.contentType == 45)
                && (!StringUtils.isEmpty(shareData.appletlink) || !StringUtils.isEmpty(shareData.appletLink))
                && (!StringUtils.isEmpty(shareData.appletid) || !StringUtils.isEmpty(shareData.appletId))) {
            NewsRouter.shareWechatVisitorPoster((Activity) context, shareData);
        } else if (shareData != null && (shareData.contentType == 20 || shareData.contentType == 21)
                && (!StringUtils.isEmpty(shareData.appletlink) || !StringUtils.isEmpty(shareData.appletLink))
                && (!StringUtils.isEmpty(shareData.appletid) || !StringUtils.isEmpty(shareData.appletId))) {
            NewsRouter.shareWechatPoster((Activity) context, shareData);
        } else {
            shareRequest.excute((Activity) context);
        }

        // The extra field carries the type name from getTypeName, for example "video" for content
        // type 2. The type field is "zhengwen" only on page type 2 and empty otherwise, and the
        // source is the share data's id.
        String typeName = getTypeName(mContentType);
        String type = mPageType == 2 ? "zhengwen" : "";
        AnalyticsTracker.getInstance().setEventName("fenxiang_weixin")
                .setType(type).setSource(shareData.id).setExtra(typeName).send();
    }

    /**
     * Works on a serialized copy so that the URL changes made by NewsTools.getShareUrl do not
     * reach the caller's object. On any exception the argument comes back unchanged, and a null
     * argument comes back as null, which both callers treat as a reason to stop. Both callers pass
     * true for isWechat.
     */
    private ShareData prepareShareData(ShareData shareData, boolean isWechat) {
        try {
            ShareData copy = deepCopy(shareData);
            NewsTools.getShareUrl(copy, isWechat);
            shareData = copy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareData;

    }

    /**
     * Maps a content type code to the analytics name: 20 gives "news", 21 "yichehao_news", 2
     * "video", 4 "yichehao_video", 37 "car_video", and any other code, such as 33, gives "".
     */
    private String getTypeName(int mContentType) {
        String typeName;
        switch (mContentType) {
            case 20://news
                typeName = "news";
                break;
            case 21://yichenews
                typeName = "yichehao_news";
                break;
            case 2://video
                typeName = "video";
                break;
            case 4://yicheshipin
                typeName = "yichehao_video";
                break;
            case 37:
                typeName = "car_video";
                break;
            default:
                typeName = "";
        }
        return typeName;
    }

    /**
     * Copies by a Java serialization round trip, so the whole object graph must be Serializable.
     * For an object that is not, nothing is written after the stream header, readObject throws,
     * and prepareShareData catches that.
     */
    private static <T> T deepCopy(T object) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();//字节数组输出流
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        if (object instanceof Serializable) {
            out.writeObject(object);
        }
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        //内存实现拷贝、深度拷贝
        return (T) in.readObject();
    }

    /**
     * Praise toggle for a list item. The new state is computed and pushed to the listener before
     * the request, so the page updates at once. For example, mParise 10 with mIsParise false gives
     * ups 11, voteUp true and request type "1"; the opposite case sends "0" with 9. Without a
     * praise listener nothing happens, not even the request. The passed model is not modified
     * here.
     */
    @SuppressLint("CheckResult")
    public void togglePraise(Context context, int position, PariseAndShareModel pariseAndShareModel, int subPosition, String contentId) {
        if (mPraiseListener == null || pariseAndShareModel == null) {
            return;
        }

        int pariseCount = pariseAndShareModel.mParise;

        PariseModel pariseModel = new PariseModel();
        String type;

        pariseModel.voteUp = pariseAndShareModel.mIsParise;

        if (pariseAndShareModel.mIsParise) {
            pariseModel.voteUp = false;
            pariseCount--;
            type = "0";
        } else {
            pariseModel.voteUp = true;
            pariseCount++;
            type = "1";
        }
        pariseModel.ups = pariseCount;

        mPraiseListener.onPraiseUpdated(true, "", position, subPosition, pariseModel);

        StarLevelApi api = new StarLevelApi();
        // Sends the item id, the page's content type as a string, "1" to add or "0" to remove, and
        // the content id.
        HttpClient.request(api.submitPraise(pariseAndShareModel.mId, mContentType + "", type, contentId))
                .callback(new AvailableListener<HttpResult<PariseModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<PariseModel> data) {
                        // Only a status of 1 with data replaces the optimistic values with the
                        // server's vote flag and count. A failure is ignored, so the locally
                        // computed values stay on screen.
                        if (data != null && mPraiseListener != null && data.status == 1 && data.data != null) {
                            mPraiseListener.onPraiseCountChanged(data.data.voteUp ? 1 : 0, data.data.ups);
                        }

                    }

                    @Override
                    public void onFail(String tag, Throwable error) {

                    }
                }).execute();
    }

    /**
     * 动态踩: toggles the viewer's down vote on the dynamic and tells the praise listener, as
     * togglePraise does for the up vote. The down vote is kept on the page only; no request is
     * sent for it.
     */
    public void toggleStep(Context context, int position, NewsDynamicModel model, int subPosition) {
        if (mPraiseListener == null || model == null) {
            return;
        }
        PariseModel pariseModel = new PariseModel();
        pariseModel.voteUp = model.voteUp;
        pariseModel.ups = model.ups;
        pariseModel.voteDown = !model.voteDown;
        // Flips the down vote and moves the count by one in the matching direction. For example,
        // downs 3 with voteDown true becomes 2 with voteDown false, and the same state with
        // voteDown false becomes 4 with voteDown true. The up vote values are copied through
        // unchanged.
        pariseModel.downs = model.voteDown ? model.downs - 1 : model.downs + 1;
        // The new values are written back into the model so that the next toggle starts from them.
        model.voteDown = pariseModel.voteDown;
        model.downs = pariseModel.downs;
        mPraiseListener.onPraiseUpdated(true, "", position, subPosition, pariseModel);
    }

    //动态点赞
    @SuppressLint("CheckResult")
    public void togglePraise(Context context, int position, NewsDynamicModel pariseAndShareModel, int subPosition, String contentId) {
        // Same optimistic flow as the other togglePraise, reading ups and voteUp from the dynamic
        // and sending its int id as a string. As there, the passed model itself is left unchanged;
        // only the listener sees the new values.
        if (mPraiseListener == null || pariseAndShareModel == null) {
            return;
        }

        int pariseCount = pariseAndShareModel.ups;

        PariseModel pariseModel = new PariseModel();
        String type;

        pariseModel.voteUp = pariseAndShareModel.voteUp;

        if (pariseAndShareModel.voteUp) {
            pariseModel.voteUp = false;
            pariseCount--;
            type = "0";
        } else {
            pariseModel.voteUp = true;
            pariseCount++;
            type = "1";
        }
        pariseModel.ups = pariseCount;


        mPraiseListener.onPraiseUpdated(true, "", position, subPosition, pariseModel);

        StarLevelApi api = new StarLevelApi();
        HttpClient.request(api.submitPraise(pariseAndShareModel.id + "", mContentType + "", type, contentId))
                .callback(new AvailableListener<HttpResult<PariseModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<PariseModel> data) {
                        if (data != null && mPraiseListener != null && data.status == 1 && data.data != null) {
                            mPraiseListener.onPraiseCountChanged(data.data.voteUp ? 1 : 0, data.data.ups);
                        }

                    }

                    @Override
                    public void onFail(String tag, Throwable error) {

                    }
                }).execute();
    }

    /**
     * Login gate for commenting. Logged-in users get the dialog at once. Otherwise the login
     * dialog's observable reopens the comment dialog when it emits, and its errors are ignored; a
     * null observable means nothing happens. The cast to AppCompatActivity sits inside try blocks,
     * so a wrong activity type is printed instead of thrown. The mContentId parameter hides the
     * field of the same name. replyToComment fills contentId with the mapped content-type code and
     * mContentId with the real content id.
     */
    public void postComment(int position, final Activity activity, final String contentId, final String mContentId, final String contentExtendId, CommonCommentBean commentBean, final String sourceName, final int subContentType, AuthorInfo authorInfo) {
        if (!UserAccountHelper.getInstance().isLoggedIn()) {
            Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult(activity);
            if (observable == null) {
                return;
            }
            observable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    try {
                        showCommentDialog(position,(AppCompatActivity) activity, contentId, mContentId, contentExtendId, commentBean, sourceName, subContentType, authorInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        } else {
            try {
                showCommentDialog(position,(AppCompatActivity) activity, contentId, mContentId, contentExtendId, commentBean, sourceName, subContentType, authorInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The author header is set only when author info is given, and the input hint comes from the
     * target comment, which is null for a top-level comment. The send callback hides the keyboard
     * and the dialog before starting the request, so the typed text stays in the reused dialog
     * until the request succeeds.
     */
    private void showCommentDialog(final int position,final AppCompatActivity context, final String contentId, final String mContentId, final String contentExtendId, final CommonCommentBean commentBean, final String sourceName, final int subContentType, AuthorInfo authorInfo) {
        inputShown = true;
        if (inputDialog == null) {
            inputDialog = new BottomInputViewDialogNew(context);
        }
        if (authorInfo != null) {
            inputDialog.setAuthor(authorInfo.showName,authorInfo.userId,authorInfo.bigVType,authorInfo.avatarPath,authorInfo.fansCount);
        }
        inputDialog.showWithContent(CommentUtil.getInputHint(commentBean), new BottomInputViewDialogNew.SendListener() {
            @Override
            public boolean send(final String inputValue, final String contentExtend, final String rid, final EditText editText) {
                // A non-zero sub content type adds a suffixed event name. For example, 5 from the
                // long-press reply menu sends "pinglunfabu5".
                if (subContentType != 0) {
                    AnalyticsTracker.getInstance().setEventName("pinglunfabu" + subContentType).send();
                }
                // Only the over-length case stops the send. An empty input falls through and is
                // sent as an empty string followed by any extra content.
                if (StringUtils.isEmpty(inputValue)) { //点击发送前判断输入文本
                } else if (inputValue.length() > MAX_COMMENT_LENGTH) {
                    ToastUtils.show(DensityUtils2.getString(R.string.news_max_comment_length));
                    return false;
                }
                final String contentText = StringUtils.isEmpty(inputValue) ? "" : inputValue;
                final String extraText = StringUtils.isEmpty(contentExtend) ? "" : contentExtend;

                if (commentSendListener != null) {
                    commentSendListener.onCommentSend();
                }
                StarLevelApi api = new StarLevelApi();
                // A top-level comment sends an empty uuid; a reply sends the uuid of the comment
                // being answered.
                String contentUUid = commentBean == null ? "" : commentBean.getUuid();

                hideSoftInput(context);
                DensityUtils2.hideInputDialog(context,inputDialog);
                // An empty source name is sent as "comment", and the time is the current moment
                // formatted by TimeFormatter. The posted body is the text followed by the extra
                // content, so "hi" plus "" is sent as "hi".
                HttpClient.request(api.syncComment(contentId, mContentId,
                        StringUtils.isEmpty(sourceName) ? "comment" : sourceName,
                        TimeFormatter.getInstance().format(new Date()), contentExtendId, contentUUid,
                        contentText + extraText))
                        .callback(new AvailableListener<HttpResult<CommentCommitModel>>() {
                            @Override
                            public void onSuccess(String s, HttpResult<CommentCommitModel> result) {
                                // Only status 1 builds a local comment bean; other statuses change
                                // nothing on the page.
                                if (result.status == 1) {
                                    CommentBean bean = new CommentBean();
                                    CommentCommitModel model = result.data;
                                    CommonCommentBean commentBeanNew;
                                    // A missing target or a position of 0 or below builds a
                                    // top-level bean that takes the server's new id and uuid and
                                    // carries mAuthorUid. It is flagged 0 on page type 2 and 1 on
                                    // every other page type.
                                    if (commentBean == null || position <= 0) {
                                        commentBeanNew = CommentUtil.creatCommentBean(contentId, mContentId, mPageType == 2 ? 0 : 1, contentText, extraText, rid, "", mAuthorUid, commentBean);
                                        commentBeanNew.setId(model.getId());
                                        commentBeanNew.setUuid(model.getUuid());
                                    } else {
                                        // A reply bean is built from the target comment, and its
                                        // reply count becomes at least 1: a count of 0 becomes 1,
                                        // and 3 becomes 4.
                                        commentBeanNew = CommentUtil.creatCommentReplyBean(position, contentText, extraText, rid, "", -1, commentBean);
                                        int replyCount = commentBeanNew.getReplyCount();
                                        if (replyCount <= 0) {
                                            commentBeanNew.setReplyCount(1);
                                        } else {
                                            commentBeanNew.setReplyCount(replyCount + 1);
                                        }
                                    }
                                    bean.commonCommentBean = commentBeanNew;

                                    if (mCommentListener != null) {
                                        // The callback is chosen only by whether a target comment
                                        // exists, not by position. A target given with position 0
                                        // therefore builds a top-level bean but is reported
                                        // through onCommentReplied.
                                        if (commentBean == null) {
                                            mCommentListener.onCommentAdded(bean);
                                        } else {
                                            mCommentListener.onCommentReplied(bean);
                                        }
                                    }
                                    // The reused dialog is cleared only here, so after a failed
                                    // post the typed text is still there when the dialog reopens.
                                    inputDialog.clearContent();
                                    ToastUtils.show(DensityUtils2.getString(R.string.news_publish_comment_sucess));
                                }
                            }

                            @Override
                            public void onFail(String s, Throwable error) {
                                // Only an APIRuntimeError with a non-empty message is shown as a
                                // toast; any other failure is just printed.
                                error.printStackTrace();
                                if (error instanceof YCCallAdapter.APIRuntimeError) {
                                    YCCallAdapter.APIRuntimeError apiError = (YCCallAdapter.APIRuntimeError) error;
                                    if (apiError != null && !TextUtils.isEmpty(apiError.getMessage())) {
                                        ToastUtils.show(apiError.getMessage());
                                    }
                                }
                            }
                        }).execute();
                return false;
            }
        });
    }

    /**
     * Page and content type are fixed here. Content type can change later through setContentType;
     * page type cannot.
     */
    public NewsDetailHelper(int pageType, int contentType) {
        mPageType = pageType;
        mContentType = contentType;
    }

    public void setFragment(android.support.v4.app.Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setContentId(String contentId) {
        mContentId = contentId;
    }

    public String getContentId() {
        return mContentId;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setCommentTotal(int commentTotal) {
        mCommentTotal = commentTotal;
    }


    public int getCommentTotal() {
        return mCommentTotal;
    }


    public int getPageType() {
        return mPageType;
    }


    /**
     * Returns this so that calls can be chained after construction.
     */
    public NewsDetailHelper setContentType(int ct) {
        mContentType = ct;
        return this;
    }

    public int getContentType() {
        return mContentType;
    }


    public void setSourceName(String mSourceName) {
        this.mSourceName = mSourceName;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public void setPageSource(String pageSource) {
        mPageSource = pageSource;
    }

    public String getPageSource() {
        return mPageSource;
    }

    public void setReferrer(String referrer) {
        mReferrer = referrer;
    }

    public String getReferrer() {
        return mReferrer;
    }

    public void setAuthorUid(int authorUid) {
        mAuthorUid = authorUid;
    }

    public void setSourceType(int mSourceType) {
        this.mSourceType = mSourceType;
    }

    public int getSourceType() {
        return mSourceType;
    }

    /**
     * Page type 1 never navigates. There, only types 2, 4 and 37 are passed on, with mContentId
     * updated, and only when an event tracker is set; every other type does nothing. Other page
     * types open the item with its first cover image as the first frame, or "" when there is no
     * cover.
     */
    public void openRecommend(Context context, NewsRecommend recommend) {
        if (mPageType == 1) {
            if (eventTracker != null) {
                if (recommend.type == 2 || recommend.type == 4
                        || recommend.type == 37) {
                    mContentId = recommend.contentId;
                    eventTracker.onEventWithParams(recommend.contentId, recommend.type, recommend.position, recommend.rc_para);
                }
            }
        } else {
            String firstFrame = recommend.cover == null || recommend.cover.length <= 0 ? "" : recommend.cover[0];
            News news = new News();
            news.id = recommend.contentId;
            news.type = recommend.type;
            news.firstFrame = firstFrame;
            // Type 33 is opened with mode 5 and every other type with 0. Only types 20 and 21 log
            // an analytics event, named "news" and "yichehao_news".
            if (recommend.type == 33) {
                NewsRouter.openNewsByType(context, recommend.type, 5, recommend.contentId, 0, news);
            } else {
                NewsRouter.openNewsByType(context, recommend.type, 0, recommend.contentId, 0, news);
                if (recommend.type == 20 || recommend.type == 21) {
                    AnalyticsTracker.getInstance().setContentId(recommend.contentId).setType("xiangguantuijian")
                            .setContentType(recommend.type == 20 ? "news" : "yichehao_news").send();
                }
            }

        }
    }
    //详情内推荐阅读

    public void openRecommNews(Context context, RecommNews recommNews) {
        // Opens the item with the same rule for type 33 as openRecommend, then always logs
        // analytics with a one-based position and the reference title, or "" when it is empty.
        News news = new News();
        news.id = recommNews.newsId;
        news.type = recommNews.contentType;
        news.firstFrame = recommNews.cover;

        if (recommNews.contentType == 33) {
            NewsRouter.openNewsByType(context, recommNews.contentType, 5, recommNews.newsId, 0, news);
        } else {
            NewsRouter.openNewsByType(context, recommNews.contentType, 0, recommNews.newsId, 0, news);
        }

        AnalyticsTracker.getInstance().setContentId(recommNews.newsId).setType("xiangguantuijian")
                .setSource(mPageSource).setReferrer(mReferrer).setExtra(StringUtils.isEmpty(recommNews.reftitle) ? "" : recommNews.reftitle)
                .setContentType(NewsTypeNames.typeName(recommNews.contentType)).setPosition(recommNews.position + 1).send();
    }

    /**
     * This method and the two after it only forward to the event tracker and do nothing when none
     * is set.
     */
    public void onHistoryVideo(HisVideoBean bean) {
        if (eventTracker == null) {
            return;
        }
        eventTracker.onVideoEvent(bean.contentId, bean.type);
    }

    public void onProgramItemClick(ProgramBean.ItemsBean item) {
        if (eventTracker == null) {
            return;
        }
        eventTracker.onPlayEvent(item.entityId, item.entityType);
    }

    public void onProgramClick(ProgramBean item) {
        if (eventTracker == null) {
            return;
        }
        eventTracker.onEvent(item.id);
    }

    public void dispatchText(String text) {
        if (textListener == null) {
            return;
        }
        textListener.onText(text);
    }

    public void onRefresh() {
        if (refreshCallback == null) {
            return;
        }
        refreshCallback.onRefreshRequested();
    }

    /**
     * This method and reloadCommentPage trigger the same callback; this class keeps no paging
     * state, so the host decides what to load.
     */
    public void loadNextCommentPage() {
        if (commentPageListener == null) {
            return;
        }
        commentPageListener.onCommentPageLoad();
    }

    public void reloadCommentPage() {
        if (commentPageListener == null) {
            return;
        }
        commentPageListener.onCommentPageLoad();
    }

    /**
     * A null car is ignored. The serial id is turned into a string for the summary page, and the
     * card analytics event is sent only on page type 1.
     */
    public void openCarSerial(Context context, RelevantCar car) {
        if (car == null) {
            return;
        }
        NewsRouter.openSummarize(context, String.valueOf(car.serialId), car.serialName);
        if (mPageType == 1) {
            AnalyticsTracker.getInstance().setEventName("danchekapian").send();
        }
    }

    /**
     * Page type 2 routes through the car's own schema with fixed source, page and tag values, and
     * does nothing when that schema is empty. Page type 1 builds an ask-price schema from the
     * serial id with a page label, and other page types use an empty label.
     */
    public void openAskPrice(Context context, RelevantCar car) {
        if (car == null) {
            return;
        }
        if (mPageType == 2) {
            String schema = car.schema;
            if (StringUtils.isEmpty(schema)) {
                return;
            }
            RouteBuilder.Builder builder = new RouteBuilder.Builder(schema).setSource("xundijia")
                    .setPage("yichexinwenxiangqingye").setTag("xiangguanchexing");
            Router2.build(builder.build().build()).go(context);
        } else if (mPageType == 1) {
            String schema = NewsTools.askPricePageSchemaWithInfo(car.serialId, "yicheshipinxiangqingye");
            Router2.build(schema).go(context);
        } else {
            String schema = NewsTools.askPricePageSchemaWithInfo(car.serialId, "");
            Router2.build(schema).go(context);
        }

    }

    public void openSerialDetail(Context context, RelevantCar car) {
        if (car == null) {
            return;
        }
        NewsRouter.openPriceLoanActivity(context, String.valueOf(car.serialId));
    }

    /**
     * Sends the like for the comment's uuid without waiting for it. Success changes nothing, and a
     * failure sets isAgreed back to false on the bean. A null bean or inner comment sends no
     * request.
     */
    @SuppressLint("CheckResult")
    public void agreeComment(final CommentBean bean) {
        StarLevelApi api = new StarLevelApi();
        if (bean != null && bean.commonCommentBean != null) {
            HttpClient.request(api.likeComment(bean.commonCommentBean.getUuid()))
                    .callback(new AvailableListener<HttpResult<Object>>() {
                        @Override
                        public void onSuccess(String s, HttpResult<Object> result) {
                        }

                        @Override
                        public void onFail(String s, Throwable error) {
                            bean.isAgreed = false;
                        }
                    }).execute();
        }

    }

    /**
     * Maps the page's content type to the comment content type: 20 gives 1, 21 gives 8, 2 and 37
     * give 2, 4 gives 7, and any other code gives 0. For example, a page created with content type
     * 21 posts with contentId "8". An empty source name falls back to "新闻" followed by the content
     * id, for example "新闻123".
     */
    public void replyToComment(CommonCommentBean commonCommentBean, Activity activity, int position, String contentId, int subContentType, AuthorInfo authorInfo) {
        int contentType = mContentType;
        if (contentType == 20) {
            contentType = 1;
        } else if (contentType == 21) {
            contentType = 8;
        } else if (contentType == 2 || contentType == 37) {
            contentType = 2;
        } else if (contentType == 4) {
            contentType = 7;
        } else {
            contentType = 0;
        }
        // With a target comment, its id becomes the extend id and the comment is a reply. Without
        // one, the extend id is empty and the comment goes on the content itself.
        if (commonCommentBean != null) { //评论
            postComment(position, activity,
                    String.valueOf(contentType),
                    contentId,
                    commonCommentBean.getId(),
                    commonCommentBean, StringUtils.isEmpty(mSourceName) ? "新闻" + contentId : mSourceName, subContentType, authorInfo);
        } else {//评论文章
            postComment(position, activity,
                    String.valueOf(contentType),
                    contentId,
                    "",
                    null, StringUtils.isEmpty(mSourceName) ? "新闻" + contentId : mSourceName, subContentType, authorInfo);
        }
    }

    //长按评论
    public void showCommentMenu(final CommonCommentBean commentBean, final Activity activity, final int position, final String contentId, AuthorInfo authorInfo) {
        // A user whose id matches the comment's author gets only the reply button; everyone else
        // also gets the report button.
        boolean isOwner = UserAccountHelper.getInstance().getUserId() == commentBean.getUserId();
        DialogButton replyItem = createReplyItem(commentBean, position, activity, contentId, authorInfo);
        DialogButton reportItem = createReportItem(position, activity, commentBean);
        final Dialog dialog;
        if (!isOwner) {
            dialog = DialogBuilder
                    .builder()
                    .addButtons(
                            replyItem,
                            reportItem
                    )
                    .create(activity);
        } else {
            dialog = DialogBuilder
                    .builder()
                    .addButtons(
                            replyItem
                    )
                    .create(activity);
        }

        // The cancel event fires on every dismissal, including the ones done by the reply and
        // report buttons' own handlers.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                NewsAnalytics.trackCancel();
            }
        });
        DensityUtils2.showDialog(dialog);
    }

    public void showCancelSubscribe(final Activity activity) {
        DialogButton cancelSubItem = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return super.clickListener();
            }

            @Override
            public String text() {
                return "取消订阅";
            }
        };
        DialogBuilder
                .builder()
                .addButtons(
                        cancelSubItem
                )
                .create(activity);
    }

    /**
     * The reply button logs its event, dismisses the menu and then starts a reply with sub content
     * type 5, which the send callback turns into a suffixed analytics event.
     */
    @NonNull
    private DialogButton createReplyItem(final CommonCommentBean commentBean, final int position, final Activity activity, final String contentId, final AuthorInfo authorInfo) {
        return new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        NewsAnalytics.trackReply();
                        dialog.dismiss();
                        replyToComment(commentBean, activity, position, contentId, 5, authorInfo);
                    }
                };
            }

            @Override
            public String text() {
                return "回复";
            }
        };
    }

    /**
     * The report button dismisses the menu first and then goes through reportComment, which asks
     * logged-out users to sign in.
     */
    @NonNull
    private DialogButton createReportItem(int position, final Activity activity, final CommonCommentBean commentBean) {
        return new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onClick(Dialog dialog) {
                        NewsAnalytics.trackReport();
                        DensityUtils2.dismissDialog(dialog);
                        reportComment(activity, commentBean);
                    }
                };
            }

            @Override
            public String text() {
                return "举报";
            }
        };
    }

    /**
     * The first argument to delMyComment is always empty. Callbacks are taken only while the guard
     * is active, so a closed page ignores the result. The success toast is shown only when a
     * comment listener is registered, together with its onCommentDeleted call.
     */
    public void deleteComment(String commentId, String contentId, String contentType, final LifecycleGuard guard, final int position) {
        if (mCommentPresent == null) {
            mCommentPresent = new CommentPresent();
        }
        mCommentPresent.delMyComment("", commentId, contentId, contentType, new RequestCallback() {
            @Override
            public void onRequestSuccess(String tag, Object data) {
                if (mCommentListener != null) {
                    mCommentListener.onCommentDeleted(position);
                    ToastUtils.show(DensityUtils2.getString(R.string.news_delete_sucess));
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable error) {
                // API errors show the server's message; any other failure shows the generic
                // delete-failed string.
                if (error instanceof YCCallAdapter.APIRuntimeError) {
                    ToastUtils.show(((YCCallAdapter.APIRuntimeError) error).getMessage());
                } else {
                    ToastUtils.show(DensityUtils2.getString(R.string.news_delete_fail));
                }
            }

            @Override
            public boolean canReceive() {
                return guard != null && guard.isActive();
            }

            @Override
            public void onRequestStart(String tag) {
            }
        });
    }

    /**
     * Logged-in users go straight to the report dialog. After a fresh login the reason dialog is
     * still skipped when the new user wrote the comment. Login errors and a null observable end
     * the flow quietly.
     */
    public void reportComment(final Activity activity, final CommonCommentBean commentBean) {
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            showReportDialog(activity, commentBean);
        } else {
            Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult(activity);
            if (observable == null) {
                return;
            }
            observable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    // 登录后不能举报自己的评论
                    if (UserAccountHelper.getInstance().getUserId() == commentBean.getUserId()) {
                        return;
                    }
                    showReportDialog(activity, commentBean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Five buttons map their labels in order to report reasons 1 to 5; each one submits and then
     * dismisses the dialog.
     */
    private void showReportDialog(Activity activity, final CommonCommentBean commentBean) {
        DensityUtils2.showDialog(DialogBuilder
                .builder()
                .addButtons(
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        submitReport(commentBean, 1);
                                        dialog.dismiss();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "非法广告";
                            }
                        },
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        submitReport(commentBean, 2);
                                        dialog.dismiss();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "内容低俗";
                            }
                        },
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        submitReport(commentBean, 3);
                                        dialog.dismiss();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "血腥暴力";
                            }
                        },
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        submitReport(commentBean, 4);
                                        dialog.dismiss();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "其它问题";
                            }
                        },
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        submitReport(commentBean, 5);
                                        dialog.dismiss();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "反动言论";
                            }
                        }
                )
                .create(activity));
    }

    /**
     * Comment text of 50 characters or more is cut to its first 49. A 60-character comment sends
     * 49 characters, while a 30-character one, an empty one or a null one is sent as it is. A
     * negative author id such as -5 is sent as "-1", and the reporter is the current user.
     */
    @SuppressLint("CheckResult")
    private void submitReport(CommonCommentBean commentBean, int reason) {
        StarLevelApi api = new StarLevelApi();
        String content = commentBean.getContent();
        String reportContent = !TextUtils.isEmpty(content) && content.length() >= 50 ? content.substring(0, 49) : content;
        int userId = commentBean.getUserId();
        int reportedUserId = userId < 0 ? -1 : userId;
        // Page type 1 uses the first category label; every other page type uses the second.
        String category = mPageType == 1 ? "视频-评论" : "新闻-评论";
        HttpClient.request(api.reportComment("" + reportedUserId, reportContent, commentBean.getIdCode(),
                "" + UserAccountHelper.getInstance().getUserId(), category, "" + reason))
                .callback(new AvailableListener<HttpResult<String>>() {
                    @Override
                    public void onSuccess(String s, HttpResult<String> result) {
                        // A null result shows no toast; status 1 counts as success and any other
                        // status as failure.
                        if (result != null) {
                            if (result.status == 1) {
                                ToastUtils.show("举报成功");
                            } else {
                                ToastUtils.show("举报失败");
                            }
                        }
                    }

                    @Override
                    public void onFail(String s, Throwable error) {
                        ToastUtils.show("举报失败");
                    }
                }).execute();
    }

    /**
     * Sends one car-model analytics event keyed by the model's serial id.
     */
    public void trackInquiryCard(@NonNull InquiryPriceModel model, int position) {
        AnalyticsTracker.getInstance().setContentType("car_model").setType("chexixunjiakapian")
                .setContentId(model == null ? "" : Integer.valueOf(model.serialId)).send();
    }

    /**
     * Subscribes to the inquiry request directly. A successful result stays silent, while an
     * unsuccessful result or an error both show the same retry toast.
     */
    @SuppressLint("CheckResult")
    public void submitInquiry(String username, final String mobile, final String contentId) {
        StarLevelApi api = new StarLevelApi();
        api.addInquiry(username, mobile, contentId).subscribe(new Consumer<HttpResult<InquiryModel>>() {
            @Override
            public void accept(HttpResult<InquiryModel> inquiryModelHttpResult) throws Exception {
                if (!inquiryModelHttpResult.isSuccess()) {
                    ToastUtils.show("提交失败，请稍后再试！");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                ToastUtils.show("提交失败，请稍后再试！");
            }
        });

    }

    /**
     * A null car is ignored here, because requestVendorPhone reads the serial id without a check.
     */
    public void askPrice(Context context, RelevantCar car, String contentId) {
        if (car == null)
            return;
        requestVendorPhone(context, car, contentId);
    }

    @SuppressLint("CheckResult")
    public void requestVendorPhone(final Context context, RelevantCar car, String contentId) {
        int serialId = car.serialId;

        StarLevelApi api = new StarLevelApi();
        // Falls back to 210 when the app version code cannot be parsed as an integer. City and
        // province ids come from DataManager.
        int versionCode = 210;
        try {
            versionCode = Integer.parseInt(VersionHelper.getVersionCode());
        } catch (Exception e) {
        }
        HttpClient.request(api.getVendorPhone(serialId, versionCode, DataManager.getInstance().cityId, DataManager.getInstance().provinceId, contentId))
                .callback(new AvailableListener<HttpResult<VendorPhoneBean>>() {
                    @Override
                    public void onSuccess(String s, HttpResult<VendorPhoneBean> result) {
                        if (!PageStateHelper.isResultValid(result)) {
                            ToastUtils.show("该车型无经销商信息");
                            return;
                        }
                        VendorPhoneBean bean = result.data;
                        String shortPhoneNum = "";
                        // A returned value that starts with "400" is dialled in preference to the
                        // vendor phone. A return value of "0101234" is ignored, so a non-empty
                        // vendor phone is used instead. With neither number, or an invalid result,
                        // the same no-dealer toast is shown.
                        if (!StringUtils.isEmpty(bean.retValue) && bean.retValue.startsWith("400")) {
                            shortPhoneNum = bean.retValue;
                        }
                        String mobile = "";
                        if (!StringUtils.isEmpty(bean.vendorPhone)) {
                            mobile = bean.vendorPhone;
                        }
                        if (!StringUtils.isEmpty(shortPhoneNum)) {
                            dialPhone(context, shortPhoneNum);
                        } else if (!StringUtils.isEmpty(mobile)) {
                            dialPhone(context, mobile);
                        } else {
                            ToastUtils.show("该车型无经销商信息");
                        }
                    }

                    @Override
                    public void onFail(String s, Throwable error) {
                        ToastUtils.show("该车型无经销商信息");
                    }
                }).execute();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. Failures
     * such as a missing dialer are printed and swallowed.
     */
    private void dialPhone(Context context, String phone) {
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a star-level listener. Otherwise the bean's star count is reset to 0
     * and the listener is notified before the login check, so the page clears any earlier rating
     * first. A null bean skips that step and ends in onStarLevelFailed.
     */
    public void rateStarLevel(final Context context, final StarLevelFooterBean bean, final int position) {
        if (starLevelListener == null) {
            return;
        }
        if (bean != null) {
            bean.starCount = 0;
            starLevelListener.onStarLevelSubmitted(bean, position);
        }
        if (!UserAccountHelper.getInstance().isLoggedIn()) {
            Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);
            if (observable == null) {
                return;
            }
            // After a successful login the rating continues through showStarLevelOrLoad; login
            // errors and completion are ignored.
            observable
                    .subscribe(new Observer<Intent>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Intent intent) {
                            rateAfterLogin(intent);
                        }

                        void rateAfterLogin(Intent intent) {
                            showStarLevelOrLoad(context, bean, position);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else {
            showStarLevelOrLoad(context, bean, position);
        }
    }

    /**
     * An empty or missing star list reports failure for the position instead of opening an empty
     * dialog.
     */
    private void showStarLevelOrLoad(Context context, StarLevelFooterBean bean, int position) {
        if (bean == null || CollectionUtils.isEmpty(bean.starList)) {
            if (starLevelListener != null) {
                starLevelListener.onStarLevelFailed(position);
            }
        } else {
            showStarLevelDialog(context, bean, position);
        }
    }


    /**
     * Checks the star list again because it is public and can be called directly, and shows a
     * toast when the list is missing.
     */
    public void showStarLevelDialog(Context context, final StarLevelFooterBean bean, final int position) {
        if ((bean != null && !CollectionUtils.isEmpty(bean.starList))) {
            mDialog = new ArticleDialog(context, mPageType, bean, mPageSource, mContentType);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShowing = false;
                }
            });
            // The flag is raised before the dialog shows and is cleared by the dismiss listener,
            // so it is true only while this rating dialog is on screen.
            dialogShowing = true;
            DensityUtils2.showDialog(mDialog);
            mDialog.setOnSubmitListener(new ArticleDialog.OnSubmitListener() {
                @Override
                public void onSubmit(int totalStar, StarLevelBean resultBean) {
                    // In both branches the bean ends up with the dialog's result and total, and
                    // then the listener gets the updated bean for the same position.
                    if (bean.starResult == null) {
                        bean.starResult = new StarLevelBean();
                        bean.starResult = resultBean;
                        bean.totalCount = totalStar;
                    } else {
                        bean.starResult = resultBean;
                        bean.totalCount = totalStar;
                    }
                    if (starLevelListener != null) {
                        starLevelListener.onStarLevelSubmitted(bean, position);
                    }
                }
            });

        } else {
            ToastUtils.show("获取星级评分失败，请稍后再试！");
        }
    }

    public void notifyItemCount(int currentShowItemCount) {
        if (itemCountListener == null) {
            return;
        }
        itemCountListener.onItemCountChanged(currentShowItemCount);
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.mToggleListener = toggleListener;
    }

    public void setPraiseListener(PraiseListener praiseListener) {
        this.mPraiseListener = praiseListener;
    }

    public void setStarLevelListener(StarLevelListener listener) {
        this.starLevelListener = listener;
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    public void onListRefresh() {
        if (listRefreshListener == null) {
            return;
        }
        listRefreshListener.onListRefreshRequested();
    }

    /**
     * The network check comes first, so the network tip is shown even when no video-play listener
     * is registered.
     */
    public void playVideo(Context context, int position, LVideo lVideo, ViewGroup viewName) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ImageUrlUtils.showNetworkTip(context);
            return;
        }
        if (videoPlayListener == null) {
            return;
        }
        videoPlayListener.onVideoPlay(lVideo, position, viewName);
    }

    public void setCommentListener(CommentListener listener) {
        this.mCommentListener = listener;
    }

    public void setReplyListener(CommentReplyListener listener) {
        this.mReplyListener = listener;
    }

    public void setCommentPageListener(CommentPageListener pageListener) {
        this.commentPageListener = pageListener;
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public void setEventTracker(EventTracker eventTracker) {
        this.eventTracker = eventTracker;
    }

    public void setListRefreshListener(ListRefreshListener listRefreshListener) {
        this.listRefreshListener = listRefreshListener;
    }

    public void setItemCountListener(ItemCountListener itemCountListener) {
        this.itemCountListener = itemCountListener;
    }

    public void setCommentSendListener(CommentSendListener commentSendListener) {
        this.commentSendListener = commentSendListener;
    }

    public interface ShareListener {
        void onShare();
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Follows the same steps as shareToWeChat but targets the moments share type. Video types 4
     * and 45 go to the moment-video route together with their content type, and 20 and 21 go to
     * the moment-poster route. Both routes require an applet link and an applet id in either
     * spelling.
     */
    public void shareToMoments(Context context, ShareData shareData) {
        if (shareListener != null) {
            shareListener.onShare();
        }
        shareData = prepareShareData(shareData, true);
        if (shareData == null) {
            return;
        }

        ShareRequest shareRequest = new ShareRequest()
                .singleShare(ExtraBtnType.WECHAT_MOMENT)
                .content(shareData.content)
                .imgUrl(shareData.img)
                .title(shareData.title)
                .link(shareData.link)
                .setLiteApp(StringUtils.isEmpty(shareData.appletid) && StringUtils.isEmpty(shareData.appletId) ? false : true)
                .appletId(StringUtils.isEmpty(shareData.appletid) ? shareData.appletId : shareData.appletid)
                .setLitePath(StringUtils.isEmpty(shareData.appletlink) ? shareData.appletLink : shareData.appletlink);

        if (shareData != null && (shareData.contentType == 4 || shareData.contentType == 45)
                && (!StringUtils.isEmpty(shareData.appletlink) || !StringUtils.isEmpty(shareData.appletLink))
                && (!StringUtils.isEmpty(shareData.appletid) || !StringUtils.isEmpty(shareData.appletId))) {  //分享视频
            NewsRouter.shareWechatMomentVideo((Activity) context, shareData, shareData.contentType);
        } else if (shareData != null && (shareData.contentType == 20 || shareData.contentType == 21)
                && (!StringUtils.isEmpty(shareData.appletlink) || !StringUtils.isEmpty(shareData.appletLink))
                && (!StringUtils.isEmpty(shareData.appletid) || !StringUtils.isEmpty(shareData.appletId))) {  //分享图文
            NewsRouter.shareWechatMomentPoster((Activity) context, shareData);
        } else {
            shareRequest.excute((Activity) context);
        }
        //分享到朋友圈埋点
        String typeName = getTypeName(mContentType);
        AnalyticsTracker.getInstance().setEventName("fenxiang_pengyouquan")
                .setType("zhengwen").setSource(shareData.id).setExtra(typeName).send();
    }

}
