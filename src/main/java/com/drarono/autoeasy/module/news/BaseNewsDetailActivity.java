/*
 * Shows a news or video article by fetching an HTML template, filling its placeholders and loading
 * it into a WebView the activity builds itself. onCreate runs the subclass's initData, then sets
 * up the title bar, bottom bar and WebView, then startLoading either renders the cached template
 * or requests it through TemplateCallback. The WebViewClient intercepts every link the page opens
 * and turns it into app screens, likes, follows, shares or favorites. Five JavaScript bridges
 * carry page data back, and results return to the page as javascript: URLs guarded by isDestroyed.
 */
package com.drarono.autoeasy.module.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.GeneralDialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.BigVController;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.WipeableBaseActivity;
import com.drarono.autoeasy.scheme.AppSchemeUtil;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.html2local.widget.BaseDialogFragment;
import com.drarono.autoeasy.html2local.widget.NewsDetailBottomSettingDialog;
import com.drarono.autoeasy.html2local.widget.NewsDetailSettingView;
import com.drarono.autoeasy.html2local.widget.NewsDetailSettingViewNoTextSize;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.model.CommentCount;
import com.drarono.autoeasy.model.VideShareModle;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.BrandYoukuPlayerActivity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.fragment.UpgradeDialogFragment;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.dao.CommentDraftDao;
import com.drarono.ycbaselib.datebase.dao.HeadNewsDao;
import com.drarono.ycbaselib.datebase.dao.NewsFavDao;
import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.HeadNewsDetail;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Subclasses supply article data and per-type behaviour through the abstract hooks at the end.
 * This class owns the WebView lifecycle, link dispatch, and the comment, draft and favorite flows.
 */
public abstract class BaseNewsDetailActivity extends WipeableBaseActivity implements View.OnClickListener, NewsDetailSettingView.DayBlackChangeListener, BottomInputView.BIDissmissListener, BottomInputView.OnEditTextChangeListener, BottomInputView.SendListener {
    /**
     * Values of the "platform" query parameter in a news.videodetail.share link. Each maps to a
     * ShareDialog share type; for example, "2" selects SHARE_TYPE_WX_MOMENT.
     */
    private static final String PLATFORM_PARAM_WX_FRIEND = "1";
    private static final String PLATFORM_PARAM_WX_MOMENT = "2";
    private static final String PLATFORM_PARAM_QQ = "3";
    private static final String PLATFORM_PARAM_QZONE = "4";
    private static final int SOURCE_ZERO = 0;
    private static final int SOURCE_ONE = 1;
    private static final int SOURCE_TWO = 2;
    private static final int SOURCE_THREE = 3;
    /**
     * Filled from the intent extra of the same key by the ParamInjector, which reads each key
     * separately. The other annotated fields below follow the same rule.
     */
    @IntentParam(value = "utm_campaign")
    public String utmCampaign;
    @IntentParam(value = "utm_src")
    public String utmSource;
    @IntentParam(value = "from")
    public String from;
    /**
     * "10" marks a video article. It decides which modify time is used, which event names are
     * tracked, whether the template gets a tabId prefix, and whether page share links are acted
     * on.
     */
    @IntentParam(value = "type")
    public String newsType;
    /**
     * Only the value 1 renders as tuijian=true in the template's device parameters; any other
     * value renders false.
     */
    @IntentParam(value = "tuijian")
    public int recommend;
    @IntentParam(value = "videoid")
    protected String videoId;
    @IntentParam(value = "lastmodify")
    public String lastModify;
    @IntentParam(value = "news_urlschem_tag")
    public String urlSchemeTag;
    /**
     * Article and video data set by the subclass. startLoading reads headNews for non-video types,
     * while favorites, share info and the template's favorite flag read videoModel.
     */
    protected HeadNews headNews;
    protected VideoModel videoModel;
    protected VideShareModle shareModel;
    protected LinearLayout commentLayout;
    protected BottomInputView bottomInputView;
    protected Button commentButton;
    protected TextView commentCountView;
    protected ImageView favoriteIcon;
    protected ImageView shareIcon;
    protected WebView webView;
    protected ImageView loadingImage;
    protected TextView loadingText;
    /**
     * URL of the HTML template. It is both the request URL and the HttpRequester cache key that
     * requestDetail reads and clears.
     */
    protected String templateUrl;
    private CommentDraft commentDraft;
    /**
     * The user id parsed from the last news.videodetail.focus link, kept so FollowCallback can
     * post it in the FocusEvent.
     */
    private int followUserId;
    /**
     * Set first thing in onDestroy. Posted runnables and callbacks check it before calling into
     * the WebView.
     */
    private boolean isDestroyed;
    private BaseDialogFragment dialogFragment;
    /**
     * Image URLs reported by the page through the NewsImageList bridge, handed to BigPicActivity
     * together with the tapped index.
     */
    protected ArrayList<String> newsImages;
    /**
     * Share info posted by the page after it loads; buildFavorite turns it into newsFav.
     */
    protected BaseNewsDetailActivityComplex.ShareToCheyou shareToCheyou;
    /**
     * Read from ArticleFavDao when the template renders. It is then inverted by toggleFavorite
     * when logged out, or by FavoriteCallback when logged in.
     */
    protected boolean isFavorite;
    /**
     * Built only once the page posts share info; until then toggleFavorite does nothing.
     */
    protected NewsFav newsFav;
    private RelativeLayout webContainer;
    /**
     * The article HTML, first raw and then with placeholders substituted. While it is empty,
     * refreshDayNightMode sends nothing to the page.
     */
    private String templateHtml;
    private String unusedText;
    private View errorView;
    private AnimationDrawable loadingAnimation;
    /**
     * Bottom sheet built in onCreate around a NewsDetailSettingViewNoTextSize. Its day/night
     * changes come back through isNight.
     */
    private NewsDetailBottomSettingDialog settingDialog;
    public static final String TYPE_ZERO = "0";
    public static final String TYPE_THIRTEEN = "13";
    public static final String TYPE_FIFTEEN = "15";
    public static final String KEY_FROM = "from";
    public static final String VALUE_NOTIFICATION = "notification";
    public static final String KEY_NEWS_ID = "newsid";
    public static final String KEY_TEMPLATE_URL = "template_url";
    public static final String KEY_SEND_COMMENT_URL = "send_comment_url";
    public static final String KEY_VIDEO_MODEL = "VideoModel";
    public static final String KEY_LAST_MODIFY = "lastmodify";
    public static final String KEY_ID = "id";
    public static final String KEY_COMMENT_COUNT = "comment_count";
    public static final String KEY_RECOMMEND = "tuijian";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_FROM_SHEQU_SHARE = "come_from_shequ_share";
    public static final String VALUE_FROM_YCMEDIA_SHARE = "come_from_ycmedia_share";
    public static final String VALUE_YAOWEN = "yaowen";
    public static final String VALUE_VIDEO = "vedio";
    public static final String VALUE_GENERAL = "general";
    public static final String KEY_TYPE = "type";
    public static final String VALUE_ONE_B = "1";
    public static final String VALUE_VIDEO_FROM_CARTYPE = "video_from_cartype";
    public static final String VALUE_VIDEO_FROM_HEADNEWS = "video_from_haednews";
    public static final int REQUEST_CODE_LOGIN_VIDEO_ZAN = 1001;
    public static final int REQUEST_CODE_LOGIN_FOCUS = 1002;
    public static final String TYPE_ELEVEN = "11";
    public static final String TYPE_TEN = "10";
    public static final String TAG = BaseNewsDetailActivity.class.getSimpleName();
    /**
     * Stays -1 when the extra is absent, because the injector's unboxing of a missing value throws
     * and is caught.
     */
    @IntentParam(value = "jump_from")
    public int jumpFrom = -1;
    /**
     * Last-modified stamp sent with the template request. requestDetail compares it with the
     * stored detail to decide whether the cached template is stale.
     */
    protected String modifyTime = "";
    /**
     * When true, the bottom bar fetches the real comment count; when false, the subclass fills the
     * view through setCommentView.
     */
    protected boolean isCommentEnabledFlag = false;
    /**
     * Reply target taken from the last news.detialcomment link. send passes these fields only
     * while isReplyingToComment is true, and showCommentInput uses toUserId and parentId to key
     * the draft.
     */
    String parentId = "";
    String toUserId = "";
    String toUserName = "";
    String toNickName = "";
    /**
     * Comment id from the last news.detialagree link. ZanCallback passes it to the page's
     * refreshData once the like request returns.
     */
    private String zanId;
    private String parentContent;
    private String zanContent;
    private boolean isKeyboardShown = false;
    /**
     * Returns true for every URL, so the WebView never navigates by itself. App-scheme links are
     * matched by prefix and turned into native actions, and any other URL opens in
     * MobileSiteActivity. Most branches catch their own exceptions, so a malformed link there only
     * prints a trace.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Asks the page for its share and model data. The scripts' return values come back
            // through the ShareCheyouInfo and ShareModleIndo bridges registered in addJsBridges,
            // which fill shareToCheyou, newsFav and shareModel.
            BaseNewsDetailActivity.this.webView.loadUrl("javascript:window.ShareCheyouInfo.onPostValue(getTopicNewsShareInfo())");
            BaseNewsDetailActivity.this.webView.loadUrl("javascript:window.ShareModleIndo.onPostModle(getModelInfo())");
            // Re-enables the second right title button one second after the page finishes;
            // initTitleBar disables it at startup.
            BaseNewsDetailActivity.this.mTitleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseNewsDetailActivity.this.mTitleView.setRightImgBtn2Clickable(true);
                }
            }, 1000L);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // The loading image and text are hidden as soon as the page starts, before it has
            // finished rendering.
            BaseNewsDetailActivity.this.loadingImage.setVisibility(View.GONE);
            BaseNewsDetailActivity.this.loadingText.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            System.out.print(url + "99");
            LogUtil.debug("drarono", url + "  vUrl=000=");
            if (AppSchemeUtil.isAppScheme(url)) {
                if (url.startsWith("app://ads?adurl=")) {
                    LogUtil.info(BaseNewsDetailActivity.TAG, url);
                    EventTracker.onEvent(BaseNewsDetailActivity.this.mSelf, "toutiao-article-ad-click");
                    try {
                        String adUrl = Uri.parse(url).getQueryParameter("adurl");
                        LogUtil.info(BaseNewsDetailActivity.TAG, adUrl);
                        MobileSiteActivity.openUrl(BaseNewsDetailActivity.this, adUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("app://newsdetial?")) {
                    try {
                        String newsId = Uri.parse(url).getQueryParameter("newsid");
                        // Opens the linked article in GeneralDetailActivity with its newsid,
                        // marked with from=notification.
                        Intent intent = new Intent(BaseNewsDetailActivity.this.mSelf, GeneralDetailActivity.class);
                        intent.putExtra("newsid", newsId);
                        intent.putExtra("from", "notification");
                        BaseNewsDetailActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("app://video")) {
                    EventTracker.onEvent(BaseNewsDetailActivity.this.mSelf, "toutiao-videotext-play-click");
                    LogUtil.debug("drarono", (BaseNewsDetailActivity.this.videoModel != null ? BaseNewsDetailActivity.this.videoModel.getVideoId() : "") + "  vUrl=000=");
                    try {
                        Uri uri = Uri.parse(url);
                        String id = uri.getQueryParameter("id");
                        String videoUrl = uri.getQueryParameter("url");
                        LogUtil.debug("drarono", videoUrl + "  vUrl=1111=");
                        // A non-empty id plays through BrandYoukuPlayerActivity and takes
                        // precedence over url. The url is opened in IJKVideoActivity only when
                        // there is no id, and nothing happens when both are empty.
                        if (!ResourceUtils.isEmpty(id)) {
                            BrandYoukuPlayerActivity.start(BaseNewsDetailActivity.this, id);
                        } else if (!ResourceUtils.isEmpty(videoUrl)) {
                            Intent intent = new Intent(BaseNewsDetailActivity.this, IJKVideoActivity.class);
                            intent.setData(Uri.parse(videoUrl));
                            BaseNewsDetailActivity.this.startActivity(intent);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else if (url.startsWith("app://newsimages")) {
                    EventTracker.onEvent(BaseNewsDetailActivity.this.mSelf, "toutiao-article-pic-click");
                    int index = Integer.parseInt(url.substring(url.lastIndexOf("=") + 1));
                    LogUtil.info(BaseNewsDetailActivity.TAG, "select======" + index);
                    BigPicActivity.startBigPic(BaseNewsDetailActivity.this.mSelf, BaseNewsDetailActivity.this.newsImages, index, "from_news");
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/xuanche.zongshu")) {
                    try {
                        EventTracker.onEvent(BaseNewsDetailActivity.this.mSelf, "toutiao-article-relatedmodels-click");
                        Uri uri = Uri.parse(url);
                        String serialId = uri.getQueryParameter("id");
                        String serialName = uri.getQueryParameter("name");
                        Serial serial = new Serial();
                        serial.setSerialID(serialId);
                        serial.setAliasName(serialName);
                        BrandActivity.start(BaseNewsDetailActivity.this.mSelf, serial.getSerialID(), serial.getAliasName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/uer.persencenter")) {
                    try {
                        // The usermsg parameter is parsed from JSON into UserMsg, and the personal
                        // center opens only when parsing yields an object.
                        UserMsg userMsg = JSON.parseObject(Uri.parse(url).getQueryParameter("usermsg"), UserMsg.class);
                        if (userMsg != null) {
                            PersonalCenterActivity.start(BaseNewsDetailActivity.this.mSelf, userMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.toutiaocommnent")) {
                    try {
                        EventTracker.onEvent(BaseNewsDetailActivity.this.mSelf, "toutiao-article-recentcomments-click");
                        Uri uri = Uri.parse(url);
                        HeadNewsCommentActivity.startComment(BaseNewsDetailActivity.this.mSelf, uri.getQueryParameter("id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.yichecommnent")) {
                    try {
                        GeneralCommentActivity.startGeneralComment(BaseNewsDetailActivity.this.mSelf, Uri.parse(url).getQueryParameter("id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.videocommnent")) {
                    try {
                        VedioHeadNewsCommentActivity.startWithVideoId(BaseNewsDetailActivity.this.mSelf, Uri.parse(url).getQueryParameter("id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.detialagree")) {
                    try {
                        Uri uri = Uri.parse(url);
                        String newsId = uri.getQueryParameter("newsid");
                        String type = uri.getQueryParameter("type");
                        // zanId and zanContent are stored on the activity so that ZanCallback can
                        // refresh the right comment after the request returns.
                        BaseNewsDetailActivity.this.zanId = uri.getQueryParameter("id");
                        String zanToUserId = uri.getQueryParameter("touserid");
                        String zanToUserName = uri.getQueryParameter("tousername");
                        BaseNewsDetailActivity.this.zanContent = uri.getQueryParameter("content");
                        NewsController.pointZan(new ZanCallback(), newsId, type, BaseNewsDetailActivity.this.zanId, zanToUserId, zanToUserName, BaseNewsDetailActivity.this.zanContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.videodetialagree")) {
                    try {
                        String id = Uri.parse(url).getQueryParameter("id");
                        // Logged-out users are sent to login with REQUEST_CODE_LOGIN_VIDEO_ZAN
                        // instead, and no like is sent in that case.
                        if (LoginUtils.isLogin()) {
                            NewsController.pointZanVideo(new VideoZanCallback(), id);
                        } else {
                            LoginActivity.builder().build().startForResult(BaseNewsDetailActivity.this, REQUEST_CODE_LOGIN_VIDEO_ZAN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.detialcomment")) {
                    try {
                        Uri uri = Uri.parse(url);
                        uri.getQueryParameter("id");
                        uri.getQueryParameter("newsid");
                        uri.getQueryParameter("type");
                        // The reply target is stored before login starts, so the input that
                        // ReplyRunnable opens is addressed to this comment.
                        BaseNewsDetailActivity.this.parentId = uri.getQueryParameter("parentid");
                        BaseNewsDetailActivity.this.toUserId = uri.getQueryParameter("touserid");
                        BaseNewsDetailActivity.this.toUserName = uri.getQueryParameter("tousername");
                        BaseNewsDetailActivity.this.parentContent = uri.getQueryParameter("parentcontent");
                        BaseNewsDetailActivity.this.toNickName = uri.getQueryParameter("tonickname");
                        // Marks the next send as a reply; the comment button clears this flag
                        // again.
                        BaseNewsDetailActivity.this.isReplyingToComment = true;
                        // The login flow is given ReplyRunnable as its callback, so the reply box
                        // is opened through it.
                        LoginActivity.builder().build().setCallbacks(new ReplyRunnable(), null).start(BaseNewsDetailActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.mediapersoncenter")) {
                    try {
                        Integer.parseInt(Uri.parse(url).getQueryParameter("id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.wemediacommnent")) {
                    try {
                        String id = Uri.parse(url).getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            WeMediaCommentActivity.start(BaseNewsDetailActivity.this.mSelf, id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.videodetail.share")) {
                    // Share links are acted on only for video articles (type "10"); for any other
                    // type the link is consumed with no effect.
                    if (!TextUtils.isEmpty(BaseNewsDetailActivity.this.newsType) && TextUtils.equals(BaseNewsDetailActivity.this.newsType, "10")) {
                        try {
                            int platform = ShareDialog.SHARE_TYPE_WX_FRIEND;
                            String platformParam = Uri.parse(url).getQueryParameter("platform");
                            ShareHelper.ShareParams shareInfo = BaseNewsDetailActivity.this.buildShareInfo();
                            if (shareInfo != null) {
                                // A missing platform parameter makes the string switch throw, and
                                // the catch absorbs it. An unknown value maps to -1 and falls
                                // through the second switch without sharing.
                                switch (platformParam) {
                                    case BaseNewsDetailActivity.PLATFORM_PARAM_WX_FRIEND:
                                        break;
                                    case BaseNewsDetailActivity.PLATFORM_PARAM_WX_MOMENT:
                                        platform = ShareDialog.SHARE_TYPE_WX_MOMENT;
                                        break;
                                    case BaseNewsDetailActivity.PLATFORM_PARAM_QQ:
                                        platform = ShareDialog.SHARE_TYPE_QQ;
                                        break;
                                    case BaseNewsDetailActivity.PLATFORM_PARAM_QZONE:
                                        platform = ShareDialog.SHARE_TYPE_QZONE;
                                        break;
                                    default:
                                        platform = -1;
                                        break;
                                }
                                switch (platform) {
                                    case ShareDialog.SHARE_TYPE_WX_FRIEND:
                                        EventTracker.onEvent(BaseNewsDetailActivity.this, "toutiao-videotext-wxhaoyou-click");
                                        ShareHelper.share(BaseNewsDetailActivity.this, shareInfo, ShareDialog.SHARE_TYPE_WX_FRIEND);
                                        break;
                                    case ShareDialog.SHARE_TYPE_WX_MOMENT:
                                        EventTracker.onEvent(BaseNewsDetailActivity.this, "toutiao-videotext-pyq-click");
                                        ShareHelper.share(BaseNewsDetailActivity.this, shareInfo, ShareDialog.SHARE_TYPE_WX_MOMENT);
                                        break;
                                    case ShareDialog.SHARE_TYPE_QQ:
                                        EventTracker.onEvent(BaseNewsDetailActivity.this, "toutiao-videotext-qqhaoyou-click");
                                        ShareHelper.share(BaseNewsDetailActivity.this, shareInfo, ShareDialog.SHARE_TYPE_QQ);
                                        break;
                                    case ShareDialog.SHARE_TYPE_QZONE:
                                        ShareHelper.share(BaseNewsDetailActivity.this, shareInfo, ShareDialog.SHARE_TYPE_QZONE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.videodetail.tag")) {
                    EventTracker.onEvent(BaseNewsDetailActivity.this, "toutiao-videotext-tag-click");
                    try {
                        Uri uri = Uri.parse(url);
                        String tagId = uri.getQueryParameter("tagid");
                        String tagType = uri.getQueryParameter("type");
                        String tagName = uri.getQueryParameter("tagname");
                        // All three parameters must be present, and tagid and type must be
                        // numeric, otherwise parseInt throws into the catch.
                        if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tagType) && !TextUtils.isEmpty(tagName)) {
                            ViedoColumnsListActivity.start(BaseNewsDetailActivity.this, 101, tagName, Integer.parseInt(tagId), Integer.parseInt(tagType));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.videodetail.focus")) {
                    try {
                        // A missing or non-numeric userid throws before any follow request or
                        // login is started.
                        BaseNewsDetailActivity.this.followUserId = Integer.parseInt(Uri.parse(url).getQueryParameter("userid"));
                        if (LoginUtils.isLogin()) {
                            // When logged in, the follow is sent at once. Otherwise login starts
                            // with REQUEST_CODE_LOGIN_FOCUS and no follow is sent.
                            BigVController.setPostFollow(BaseNewsDetailActivity.this.followUserId, new FollowCallback());
                        } else {
                            LoginActivity.builder().build().startForResult(BaseNewsDetailActivity.this, REQUEST_CODE_LOGIN_FOCUS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/video.xiangqing")) {
                    EventTracker.onEvent(BaseNewsDetailActivity.this, "toutiao-videotext-tadezuixinshipin-click");
                    try {
                        // The id is parsed as an int and turned back into a string, so a
                        // non-numeric id never reaches VideoDetailActivity.
                        int id = Integer.parseInt(Uri.parse(url).getQueryParameter("id"));
                        VideoModel videoModel = new VideoModel();
                        videoModel.setVideoId(id + "");
                        VideoDetailActivity.start(BaseNewsDetailActivity.this, videoModel, BaseNewsDetailActivity.VALUE_VIDEO_FROM_HEADNEWS, "", 16);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.fav")) {
                    try {
                        Uri.parse(url).getQueryParameter("id");
                        // The id parameter is read but not used; toggleFavorite acts on the
                        // current videoModel.
                        BaseNewsDetailActivity.this.toggleFavorite();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other app-scheme link shows the upgrade dialog.
                    UpgradeDialogFragment.newInstance().show(BaseNewsDetailActivity.this.getSupportFragmentManager(), UpgradeDialogFragment.class.getSimpleName());
                }
            } else {
                // Links outside the app scheme are never loaded inside the article WebView.
                MobileSiteActivity.openUrl(BaseNewsDetailActivity.this, url);
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }
    };

    @Override
    public void onWipeToLeft() {
        if (TextUtils.isEmpty(this.from) || !TextUtils.equals(this.from, VALUE_FROM_SHEQU_SHARE)) {
            onCommentClick();
        }
    }

    /**
     * The page reports follow state through the WemeidaState bridge, which posts this same event
     * type, and the handler then asks the page to reload subscription status. isDestroyed is
     * checked again inside the runnable because the activity can be destroyed between posting and
     * running.
     */
    public void onEvent(NewsEvent.WeMediaFocusEvent weMediaFocusEvent) {
        if (!isFinishing() && this.webView != null && !this.isDestroyed) {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!BaseNewsDetailActivity.this.isDestroyed) {
                        BaseNewsDetailActivity.this.webView.loadUrl("javascript:refreshSubscribeStatus()");
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_base_news_detail);
        initData();
        initViews();
        try {
            startLoading();
            this.settingDialog = NewsDetailBottomSettingDialog.newInstance(new NewsDetailBottomSettingDialog.DialogContentHelper() {
                @Override
                public View getDialogView(GeneralDialogFragment generalDialogFragment) {
                    return new NewsDetailSettingViewNoTextSize(BaseNewsDetailActivity.this.mSelf, BaseNewsDetailActivity.this).setDialogFragment(generalDialogFragment);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (BaseNewsDetailActivity.this.webView != null && !BaseNewsDetailActivity.this.isDestroyed) {
                    BaseNewsDetailActivity.this.webView.loadUrl("javascript:refreshVideoFocusedStatus()");
                }
            }
        });
    }

    /**
     * True after a page reply link and false after the comment button. It selects the reply
     * overload of sendComment and the reply hint in showCommentInput.
     */
    private boolean isReplyingToComment;

    /**
     * The flag is raised before teardown so that queued JavaScript calls are skipped. The WebView
     * is then detached from its parent, its client cleared and the view destroyed, and the
     * activity leaves EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.isDestroyed = true;
        ViewGroup viewGroup = (ViewGroup) this.webView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this.webView);
        }
        this.webView.setWebViewClient(null);
        this.webView.removeAllViews();
        this.webView.destroy();
        if (this.bottomInputView != null) {
            this.bottomInputView.recycle();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void isNight(boolean night) {
        if (night) {
            if (!SkinManager.getInstance().isNight() && this.webView != null && !this.isDestroyed) {
                this.webView.loadUrl("javascript:switchDayNightMode('night')");
            }
        } else if (SkinManager.getInstance().isNight() && this.webView != null && !this.isDestroyed) {
            this.webView.loadUrl("javascript:switchDayNightMode('day')");
        }
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        refreshDayNightMode();
    }

    @Override
    public void onBottomInputViewDissmissed() {
        if (this.commentDraft != null) {
            CommentDraftDao.getInstance().delete(this.commentDraft);
            if (this.bottomInputView != null && !TextUtils.isEmpty(this.bottomInputView.getContent())) {
                this.commentDraft.setContent(this.bottomInputView.getContent());
                CommentDraftDao.getInstance().save(this.commentDraft);
            }
        }
    }

    private void initViews() {
        initTitleBar();
        initBottomBar();
        initWebView();
    }

    private void initBottomBar() {
        // The BottomInputView reports dismissal and text changes back to this activity. Articles
        // from a community share hide the whole comment bar and register no click listeners.
        // Otherwise the count is either loaded or delegated to setCommentView.
        this.bottomInputView = new BottomInputView(this).setBIDissmissListener(this);
        this.bottomInputView.setOnEditTextChangeListener(this);
        this.commentButton = (Button) findViewById(R.id.commentButton);
        this.commentLayout = (LinearLayout) findViewById(R.id.commentLayout);
        this.commentCountView = (TextView) findViewById(R.id.commentCountView);
        this.favoriteIcon = (ImageView) findViewById(R.id.favoriteIcon);
        this.shareIcon = (ImageView) findViewById(R.id.shareIcon);
        if (TextUtils.isEmpty(this.from) || !TextUtils.equals(this.from, VALUE_FROM_SHEQU_SHARE)) {
            if (this.isCommentEnabledFlag) {
                loadCommentCount();
            } else {
                setCommentView(this.commentCountView);
            }
            this.commentButton.setOnClickListener(this);
            this.commentCountView.setOnClickListener(this);
            this.favoriteIcon.setOnClickListener(this);
            this.shareIcon.setOnClickListener(this);
        } else {
            this.commentLayout.setVisibility(View.GONE);
        }
        this.dialogFragment = BaseDialogFragment.newInstance();
    }

    private void initTitleBar() {
        this.mTitleView = (TitleView) findViewById(R.id.title_view);
        this.mTitleView.setLayoutFlag(TitleView.TITLE_STYLE1);
        initTitleFlags();
        this.mTitleView.setRightImgBtn2Clickable(false);
        // For from "notification" or "1", the back arrow relaunches MainActivity in a new task
        // when the app is not running, and finishes in either case. onKeyDown applies the same
        // rule to the back key.
        if ((this.from != null && TextUtils.equals(this.from, "notification")) || (this.from != null && TextUtils.equals(this.from, "1"))) {
            this.mTitleView.setLeftImgBtnClickEvent(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ResourceUtils.isAppRunning(BaseNewsDetailActivity.this)) {
                        Intent intent = new Intent(BaseNewsDetailActivity.this.mSelf, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        BaseNewsDetailActivity.this.startActivity(intent);
                    }
                    BaseNewsDetailActivity.this.finish();
                }
            });
        }
    }

    private void initWebView() {
        this.webContainer = (RelativeLayout) findViewById(R.id.news_web_container);
        // Created with the application context and added to the container in code, which lets
        // onDestroy detach and destroy it.
        this.webView = new WebView(getApplicationContext());
        this.webContainer.addView(this.webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.errorView = findViewById(R.id.error_view);
        this.loadingImage = (ImageView) findViewById(R.id.news_loading);
        this.loadingText = (TextView) findViewById(R.id.news_loading_text);
        this.errorView.setOnClickListener(this);
        // Transparent background, so the layout behind the WebView shows through until the page
        // draws.
        this.webView.setBackgroundColor(0);
        this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("utf-8");
        // Wide viewport plus overview mode fit the page to the screen width, and zoom stays
        // disabled.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        // Removes these interface names from the page's JavaScript scope. File access is then
        // switched off, and the file-URL settings are only set from Jelly Bean on.
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        this.webView.requestFocus();
        // Every alert, confirm, beforeunload and prompt is cancelled and reported as handled, so
        // page dialogs never appear and scripts receive the cancel result.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                jsResult.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                jsResult.cancel();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
                jsResult.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                jsPromptResult.cancel();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }
        });
        if (!this.webView.isHapticFeedbackEnabled()) {
            this.webView.setOnLongClickListener(null);
        }
        // Installs webViewClient and the bridges once the WebView exists and before any template
        // is loaded.
        addJsBridges();
    }

    /**
     * Shows the loading UI and picks the modify time. Video articles use videoModel's time when
     * there is one, and other types use headNews. An empty result falls back to the lastmodify
     * extra, then to "". For example, an empty headNews time with extra "X" sends "X". Tapping the
     * error view reruns this.
     */
    private void startLoading() {
        this.loadingImage.setVisibility(View.VISIBLE);
        this.loadingText.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        // The loading image's drawable must be an AnimationDrawable, otherwise this cast throws;
        // onCreate and the error-view click both catch that.
        this.loadingAnimation = (AnimationDrawable) this.loadingImage.getDrawable();
        this.loadingAnimation.start();
        if (TextUtils.equals(this.newsType, "10")) {
            if (this.videoModel != null) {
                this.modifyTime = this.videoModel.getModifyTime();
            }
        } else {
            // headNews must be non-null here for any type other than "10".
            this.modifyTime = this.headNews.getLastModify();
        }
        if (TextUtils.isEmpty(this.modifyTime)) {
            this.modifyTime = TextUtils.isEmpty(this.lastModify) ? "" : this.lastModify;
        }
        requestDetail(this.videoId, this.modifyTime);
    }

    /**
     * With no stored detail for (id, newsType), the template is fetched from the network. If a
     * stored detail has the same stamp, the cached template under templateUrl is rendered, or
     * fetched again when the cache is empty. If the stamps differ, for example "A" stored and "B"
     * requested, the cache is cleared first and the template refetched.
     */
    private void requestDetail(String id, String lastModifyTime) {
        HeadNewsDetail detail = HeadNewsDao.getInstance().getDetail(id, this.newsType);
        if (detail == null) {
            LogUtil.info(TAG, "第一次进入访问网络");
            NewsController.getTemplateHtml(new TemplateCallback(), this, this.templateUrl, id, lastModifyTime, this.newsType);
        } else {
            LogUtil.info(TAG, "非第一次进入访问网络，判断是否过期");
            if (TextUtils.equals(lastModifyTime, detail.getLastModify())) {
                LogUtil.info(TAG, "无过期过期，从本地获取");
                this.templateHtml = HttpRequester.getCache(this.mSelf, this.templateUrl);
                if (TextUtils.isEmpty(this.templateHtml)) {
                    LogUtil.info(TAG, "无过期，但是数据被清理，还得从网络获取");
                    NewsController.getTemplateHtml(new TemplateCallback(), this, this.templateUrl, id, lastModifyTime, this.newsType);
                } else {
                    renderTemplate();
                }
            } else {
                LogUtil.info(TAG, "过期，从网络获取数据");
                HttpRequester.clearCache(this.mSelf, this.templateUrl);
                NewsController.getTemplateHtml(new TemplateCallback(), this, this.templateUrl, id, lastModifyTime, this.newsType);
            }
        }
    }

    /**
     * The WebView is made invisible rather than gone, so it keeps its place in the layout.
     */
    private void showLoadFailed() {
        if (this.errorView != null) {
            this.errorView.setVisibility(View.VISIBLE);
        }
        if (this.webView != null) {
            this.webView.setVisibility(View.INVISIBLE);
        }
    }

    private void renderTemplate() {
        try {
            // Removes the size modifier from the wrapper class, whichever of the two is present.
            if (this.templateHtml.contains("drarono_wrap b_size")) {
                this.templateHtml = this.templateHtml.replace("drarono_wrap b_size", "drarono_wrap");
            } else {
                this.templateHtml = this.templateHtml.replace("drarono_wrap s_size", "drarono_wrap");
            }
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            String deviceParams = "";
            // Video articles get a tabId prefix: 0 when opened from head news, 2 otherwise.
            if (TextUtils.equals(this.newsType, "10")) {
                deviceParams = TextUtils.equals(this.from, VALUE_VIDEO_FROM_HEADNEWS) ? "tabId=0&" : "tabId=2&";
            }
            // Builds a query string such as
            // userid=...&deviceid=...&tuijian=true&...&os=1&osv=...&cyid=..., where the city id
            // falls back to "201" when none is stored.
            deviceParams = deviceParams + "userid=" + UserInfo2.getUserId() + "&deviceid=" + deviceInfo.getDeviceId() + "&simnumber=" + deviceInfo.getSimNumber() + "&serialnumber=" + deviceInfo.getSerialNumber() + "&androidid=" + deviceInfo.getAndroidId() + "&tuijian=" + (this.recommend == 1 ? "true" : "false") + "&cha=" + DeviceInfo.getInstance().getChannel() + "&av=" + ResourceUtils.getAppVersion(this) + "&fac=" + DeviceInfo.getInstance().getManufacturer() + "&mdl=" + DeviceInfo.getInstance().getModel() + "&os=1&osv=" + DeviceInfo.getOsVersion() + "&cyid=" + PreferenceUtil.getString("cityid", "201");
            Pattern devInfoPattern = Pattern.compile("#devinfo#");
            // Night mode renders as mode=1 and day mode as mode=0.
            String modeParam = "mode=" + (SkinManager.getInstance().isNight() ? "1" : "0");
            Pattern modePattern = Pattern.compile("#swithmode#");
            // isFavorite is read before any placeholder is replaced. So if this line throws, for
            // example with no videoModel, the catch leaves all three placeholders in the HTML.
            this.isFavorite = ArticleFavDao.getInstance().isFavorite(this.videoModel.getVideoId(), this.videoModel.getType());
            String favoriteParam = "favorite=" + (this.isFavorite ? "1" : "0");
            Pattern favoritePattern = Pattern.compile("#favoritestatus#");
            // Replaces every #devinfo#, then every #swithmode#, then every #favoritestatus#. Each
            // regex replacement treats $ and backslash in its replacement text as special.
            String withDeviceParams = devInfoPattern.matcher(this.templateHtml).replaceAll(deviceParams);
            this.templateHtml = favoritePattern.matcher(modePattern.matcher(withDeviceParams).replaceAll(modeParam)).replaceAll(favoriteParam);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (this.webView != null) {
            this.webView.loadDataWithBaseURL("file:///assets/", this.templateHtml, "text/html", "utf-8", "");
        }
    }

    protected void refreshDayNightMode() {
        // Skipped until a template is held, and after destruction.
        if (this.webView != null && !TextUtils.isEmpty(this.templateHtml) && !this.isDestroyed) {
            String mode = SkinManager.getInstance().isNight() ? "night" : "day";
            this.webView.loadUrl("javascript:switchDayNightMode('" + mode + "')");
        }
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread. getWemeidaState
     * therefore posts to mHandler, so the event is posted, and onEvent runs, on the main thread.
     */
    private void addJsBridges() {
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setNewsImagesList(String[] images) {
                // A null or empty array leaves the previous list unchanged.
                if (images != null && images.length > 0) {
                    BaseNewsDetailActivity.this.newsImages = new ArrayList<>();
                    for (String image : images) {
                        BaseNewsDetailActivity.this.newsImages.add(image);
                    }
                }
            }
        }, "NewsImageList");
        this.webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setNewVideoModel(long id, String title, String cover, String extra) {
                BaseNewsDetailActivity.this.buildCachedModel(id, title, cover, extra);
            }
        }, "NewsVideoModel");
        this.webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getWemeidaState(final int state) {
                BaseNewsDetailActivity.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new NewsEvent.WeMediaFocusEvent(state, true));
                    }
                });
            }
        }, "WemeidaState");
        this.webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onPostValue(String value) {
                if (!TextUtils.isEmpty(value)) {
                    // The JSON becomes shareToCheyou and newsFav is rebuilt from it. buildFavorite
                    // still returns null until videoModel is also set.
                    BaseNewsDetailActivity.this.shareToCheyou = JSONObject.parseObject(value, BaseNewsDetailActivityComplex.ShareToCheyou.class);
                    BaseNewsDetailActivity.this.newsFav = BaseNewsDetailActivity.this.buildFavorite();
                    if (BaseNewsDetailActivity.this.newsFav != null) {
                    }
                }
            }
        }, "ShareCheyouInfo");
        this.webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onPostModle(String value) {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        // Malformed JSON is caught, and the previous shareModel is kept.
                        BaseNewsDetailActivity.this.shareModel = JSONObject.parseObject(value, VideShareModle.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "ShareModleIndo");
    }

    @NonNull
    private ShareHelper.ShareParams buildShareInfo() {
        if (this.shareModel != null) {
            ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
            shareParams.shareType = 6;
            shareParams.shareSource = 1004;
            shareParams.targetId = this.shareModel.id + "";
            shareParams.title = this.shareModel.title;
            if (!TextUtils.isEmpty(shareParams.title)) {
                String firstPic = this.shareModel.firstPic;
                int imageWidth = Math.round(((AutoEasyApplication.getDisplayMetrics().widthPixels - 24) - 10) / 2);
                if (!TextUtils.isEmpty(firstPic)) {
                    shareParams.imageUrl = firstPic.replace("{0}", imageWidth + "").replace("{1}", "0");
                }
                shareParams.url = this.shareModel.url;
                return shareParams;
            }
        }
        return null;
    }

    /**
     * On a response with a positive commentId, closes the progress dialog and the input and opens
     * comments through onCommentClick; with data but no positive id, it shows the failure text.
     * The current draft is deleted whenever a response arrives.
     */
    protected class SendCommentCallback extends NetCallback2 {
        public SendCommentCallback() {
        }

        @Override
        public void onSuccess(Object result) {
            handleResult((NetResult) result);
        }

        public void handleResult(NetResult<CommentBack> netResult) {
            super.onSuccess(netResult);
            if (netResult.data != null) {
                if (netResult.data.commentId > 0) {
                    EasyProgressDialog.dismiss(BaseNewsDetailActivity.this);
                    ToastUtil.show(netResult.message);
                    BaseNewsDetailActivity.this.bottomInputView.dismiss();
                    BaseNewsDetailActivity.this.onCommentClick();
                } else {
                    ToastUtil.show(ResourceUtils.getResources().getString(R.string.comment_send_failed_txt));
                }
            }
            if (BaseNewsDetailActivity.this.commentDraft != null) {
                CommentDraftDao.getInstance().delete(BaseNewsDetailActivity.this.commentDraft);
            }
        }

        @Override
        public void onError(Throwable t) {
            EasyProgressDialog.dismiss(BaseNewsDetailActivity.this);
        }
    }

    /**
     * Both outcomes end the loading state. Success stores and renders the HTML unless the activity
     * is finishing. Failure hides the loading views and shows the error view, whose click restarts
     * startLoading.
     */
    private class TemplateCallback extends NetErrorCallback {
        @Override
        public void onSuccess(Object result) {
            handleTemplate((String) result);
        }

        public void handleTemplate(String html) {
            BaseNewsDetailActivity.this.templateHtml = html;
            LogUtil.info(BaseNewsDetailActivity.TAG, "gettemplate is success mWebView.loadUrl(templateHtml)===" + BaseNewsDetailActivity.this.templateHtml);
            // loadingAnimation was started in startLoading, which runs before any request is made.
            BaseNewsDetailActivity.this.loadingAnimation.stop();
            if (!BaseNewsDetailActivity.this.isFinishing()) {
                BaseNewsDetailActivity.this.renderTemplate();
            }
        }

        @Override
        public void onFailed(Throwable t) {
            LogUtil.info(BaseNewsDetailActivity.TAG, "gettemplate is fail");
            BaseNewsDetailActivity.this.loadingImage.setVisibility(View.GONE);
            BaseNewsDetailActivity.this.loadingText.setVisibility(View.GONE);
            if (!BaseNewsDetailActivity.this.isFinishing()) {
                BaseNewsDetailActivity.this.showLoadFailed();
            }
            super.onFailed(t);
        }
    }

    protected void loadCommentCount() {
        // Requests the count for videoId and newsType; CommentCountCallback shows the result.
        NewsController.getHeadNewsCommentCount(new CommentCountCallback(), this.videoId, this.newsType);
    }

    private class CommentCountCallback extends NetCallback {
        @Override
        public void onSuccess(Object result) {
            handleCount((CommentCount) result);
        }

        public void handleCount(CommentCount commentCount) {
            super.onSuccess(commentCount);
            if (commentCount != null) {
                // Counts above 999 are capped: 1200 shows "999+" and 999 shows "999". An error
                // shows "0".
                BaseNewsDetailActivity.this.commentCountView.setText(commentCount.count <= 999 ? commentCount.count + "" : "999+");
            }
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            BaseNewsDetailActivity.this.commentCountView.setText("0");
        }
    }

    @Override
    public boolean send(String text, EditText editText) {
        if (TextUtils.equals(this.newsType, "10")) {
            EventTracker.onEvent(this.mSelf, "toutiao-videotext-replybox-sub");
        } else {
            EventTracker.onEvent(this.mSelf, "toutiao-article-replybox-sub");
        }
        EasyProgressDialog.showProgress(this.mSelf, ResourceUtils.getString(R.string.video_comment_loading));
        String content = StringUtils2.filterContent(text);
        if (this.isReplyingToComment) {
            NewsController.sendComment(this.mSelf, this.newsType, new SendCommentCallback(), this.videoId, UserInfo2.getUserId(), UserInfo2.getUserName(), content, this.parentId, this.toUserId, this.toUserName, this.parentContent);
        } else {
            NewsController.sendComment(this.mSelf, this.newsType, new SendCommentCallback(), this.videoId, UserInfo2.getUserId(), UserInfo2.getUserName(), content);
        }
        return true;
    }

    @Override
    public void editChange(String text) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentButton /* 2131755608 */:
                // Clears the reply flag before the login flow runs ReplyRunnable, so the next send
                // is a top-level comment.
                this.isReplyingToComment = false;
                LoginActivity.builder().build().setCallbacks(new ReplyRunnable(), null).start(this);
                return;
            case R.id.commentCountView /* 2131755609 */:
                if (TextUtils.equals(this.newsType, "10")) {
                    EventTracker.onEvent(this.mSelf, "toutiao-videotext-commentbutton-click");
                } else {
                    EventTracker.onEvent(this.mSelf, "toutiao-article-commentbutton-click");
                }
                onCommentClick();
                return;
            case R.id.favoriteIcon /* 2131755610 */:
                onShareClick();
                return;
            case R.id.shareIcon /* 2131755611 */:
                // The isAdded check stops repeated taps from showing the same dialog fragment
                // twice.
                if (this.settingDialog != null && !this.settingDialog.isAdded()) {
                    this.settingDialog.show(getSupportFragmentManager(), "lfragment");
                    return;
                }
                return;
            case R.id.error_view /* 2131755615 */:
                // Retries the whole load after a failure; a bad loading drawable or state is
                // caught here.
                try {
                    startLoading();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Passed to the login flow as its callback; it opens the comment input.
     */
    private class ReplyRunnable implements Runnable {
        @Override
        public void run() {
            BaseNewsDetailActivity.this.showCommentBox();
        }
    }

    /**
     * Lets the subclass react first through onReplyClick, tracks the event by article type, then
     * shows the input.
     */
    private void showCommentBox() {
        onReplyClick();
        if (TextUtils.equals(this.newsType, "10")) {
            EventTracker.onEvent(this.mSelf, "toutiao-videotext-replybox-click");
        } else {
            EventTracker.onEvent(this.mSelf, "toutiao-article-replybox-click");
        }
        showCommentInput();
    }

    private void showCommentInput() {
        // The draft key combines the user id, videoId, newsType, toUserId and parentId, so each
        // reply target and the top-level comment keep separate drafts.
        this.commentDraft = new CommentDraft(UserInfo2.getUserId(), "0", this.videoId, this.newsType, this.toUserId + "", this.parentId + "", "");
        String draftContent = CommentDraftDao.getInstance().getContent(this.commentDraft);
        // A saved draft is shown as content in either case. Without one, a reply shows a hint with
        // toNickName and a top-level comment opens empty.
        if (this.isReplyingToComment) {
            if (!TextUtils.isEmpty(draftContent)) {
                this.bottomInputView.showContent(draftContent, this);
                return;
            } else {
                this.bottomInputView.show("回复：" + this.toNickName, this);
                return;
            }
        }
        if (!TextUtils.isEmpty(draftContent)) {
            this.bottomInputView.showContent(draftContent, this);
        } else {
            this.bottomInputView.show(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the first back press of an article opened with from "notification" or "1", while
        // the app is not running, relaunches MainActivity. super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0 && ((this.from != null && TextUtils.equals(this.from, "notification")) || (this.from != null && TextUtils.equals(this.from, "1"))) && !ResourceUtils.isAppRunning(this)) {
            Intent intent = new Intent(this.mSelf, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to ShareHelper so that share screens can report back.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Tracks the soft keyboard through layout changes of the content view. When it goes from shown
     * to hidden, the comment input is dismissed.
     */
    private void listenKeyboardLayout() {
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A large gap between root and content height means the soft keyboard is showing
                if (contentView.getRootView().getHeight() - contentView.getHeight() > 100) {
                    if (!BaseNewsDetailActivity.this.isKeyboardShown) {
                    }
                    // Records the keyboard as shown; the empty branch above does nothing on the
                    // first show.
                    BaseNewsDetailActivity.this.isKeyboardShown = true;
                } else if (BaseNewsDetailActivity.this.isKeyboardShown) {
                    BaseNewsDetailActivity.this.bottomInputView.dismiss();
                    BaseNewsDetailActivity.this.isKeyboardShown = false;
                }
            }
        });
    }

    protected void toggleFavorite() {
        // Requires both newsFav (from the page's share info) and videoModel, otherwise does
        // nothing. The posted event carries the target state: 1 to add, 0 to remove.
        if (this.newsFav != null && this.videoModel != null) {
            EventBus.getDefault().post(new NewsEvent.ArticleFavEvent(this.videoModel.getVideoId(), this.videoModel.getType(), this.isFavorite ? 0 : 1));
            EventTracker.onEvent(this, this.isFavorite ? "toutiao-videotext-quxiaoshoucang-click" : "toutiao-videotext-shoucang-click");
            // When logged out, the local tables change at once and isFavorite flips immediately,
            // with a toast and a page refresh. When logged in, the rows are only marked pending
            // and the flip waits for FavoriteCallback.
            if (!ResourceUtils.isLogin()) {
                if (this.isFavorite) {
                    ArticleFavDao.getInstance().delete(this.videoModel.getVideoId() + "", this.videoModel.getType());
                    NewsFavDao.getInstance().delete(this.videoModel.getVideoId() + "", this.videoModel.getType());
                } else {
                    ArticleFavDao.getInstance().add(this.videoModel.getVideoId() + "", this.videoModel.getType(), "1", "0");
                    this.newsFav.status = "1";
                    NewsFavDao.getInstance().add(this.newsFav, "0");
                }
                this.isFavorite = !this.isFavorite;
                ToastUtil.show(this.isFavorite ? "收藏成功" : "已取消收藏");
                if (this.webView != null && !this.isDestroyed) {
                    // The page receives '1' when the article is now a favorite and '0' otherwise.
                    this.webView.loadUrl("javascript:refreshFavoriteStatus('" + (!this.isFavorite ? 0 : 1) + "')");
                }
            } else if (this.isFavorite) {
                ArticleFavDao.getInstance().markPendingDelete(this.videoModel.getVideoId() + "", this.videoModel.getType());
                NewsFavDao.getInstance().markPendingDelete(this.videoModel.getVideoId() + "", this.videoModel.getType());
                // The numeric argument is the target state: 0 here removes and 1 below adds.
                FavController.getAddRemoveArticleFavorite(this.videoModel.getVideoId() + "", this.videoModel.getType(), 0, new FavoriteCallback());
            } else {
                ArticleFavDao.getInstance().markPendingAdd(this.videoModel.getVideoId() + "", this.videoModel.getType());
                this.newsFav.status = "1";
                NewsFavDao.getInstance().add(this.newsFav, "0");
                FavController.getAddRemoveArticleFavorite(this.videoModel.getVideoId() + "", this.videoModel.getType(), 1, new FavoriteCallback());
            }
        }
    }

    private class FavoriteCallback extends NetCallback {
        @Override
        public void onSuccess(Object result) {
            handleResult((FavController.NewsFavResult) result);
        }

        /**
         * Flips isFavorite as soon as a response arrives, then settles the local rows only on a
         * success flag: deleted if now unfavorited, marked synced if favorited. A null or
         * unsuccessful result leaves the pending marks in place.
         */
        public void handleResult(FavController.NewsFavResult newsFavResult) {
            super.onSuccess(newsFavResult);
            BaseNewsDetailActivity.this.isFavorite = !BaseNewsDetailActivity.this.isFavorite;
            ToastUtil.show(BaseNewsDetailActivity.this.isFavorite ? "收藏成功" : "已取消收藏");
            if (BaseNewsDetailActivity.this.webView != null && !BaseNewsDetailActivity.this.isDestroyed) {
                BaseNewsDetailActivity.this.webView.loadUrl("javascript:refreshFavoriteStatus('" + (!BaseNewsDetailActivity.this.isFavorite ? 0 : 1) + "')");
            }
            if (newsFavResult != null && newsFavResult.success) {
                if (!BaseNewsDetailActivity.this.isFavorite) {
                    ArticleFavDao.getInstance().delete(BaseNewsDetailActivity.this.videoModel.getVideoId() + "", BaseNewsDetailActivity.this.videoModel.getType());
                    NewsFavDao.getInstance().delete(BaseNewsDetailActivity.this.videoModel.getVideoId() + "", BaseNewsDetailActivity.this.videoModel.getType());
                    return;
                }
                ArticleFavDao.getInstance().markSynced(BaseNewsDetailActivity.this.videoModel.getVideoId() + "", BaseNewsDetailActivity.this.videoModel.getType());
                NewsFavDao.getInstance().markSynced(BaseNewsDetailActivity.this.videoModel.getVideoId() + "", BaseNewsDetailActivity.this.videoModel.getType());
            }
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            BaseNewsDetailActivity.this.isFavorite = !BaseNewsDetailActivity.this.isFavorite;
            ToastUtil.show(BaseNewsDetailActivity.this.isFavorite ? "收藏成功" : "已取消收藏");
            if (!BaseNewsDetailActivity.this.isDestroyed) {
                BaseNewsDetailActivity.this.webView.loadUrl("javascript:refreshFavoriteStatus('" + (!BaseNewsDetailActivity.this.isFavorite ? 0 : 1) + "')");
            }
        }
    }

    /**
     * Returns null unless both shareToCheyou and videoModel are present. The source falls back to
     * the video's author, and the comment count to "0", when empty.
     */
    private NewsFav buildFavorite() {
        NewsFav newsFav = null;
        if (this.shareToCheyou != null && this.videoModel != null) {
            newsFav = new NewsFav();
            newsFav.PicCover = this.shareToCheyou.newsImg;
            newsFav.newsId = this.shareToCheyou.newsId + "";
            newsFav.title = this.shareToCheyou.newsTitle;
            newsFav.src = TextUtils.isEmpty(this.shareToCheyou.src) ? this.videoModel.getAuthor() : this.shareToCheyou.src;
            newsFav.commentCount = TextUtils.isEmpty(this.videoModel.getCommentCount()) ? "0" : this.videoModel.getCommentCount();
            newsFav.type = this.videoModel.getType();
        }
        return newsFav;
    }

    private class ZanCallback extends NetCallback {
        @Override
        public void onSuccess(Object result) {
            handleZan((NewsController.NewsZanMOdle) result);
        }

        /**
         * Refreshes only the liked comment in the page, using the zanId stored by the
         * news.detialagree branch.
         */
        public void handleZan(NewsController.NewsZanMOdle newsZanMOdle) {
            super.onSuccess(newsZanMOdle);
            BaseNewsDetailActivity.this.webView.loadUrl("javascript:refreshData('" + BaseNewsDetailActivity.this.zanId + "')");
        }
    }

    private class VideoZanCallback extends NetCallback {
        @Override
        public void onSuccess(Object result) {
            handleZan((NewsController.NewsZanMOdle) result);
        }

        public void handleZan(NewsController.NewsZanMOdle newsZanMOdle) {
            super.onSuccess(newsZanMOdle);
            // Video likes refresh the whole like area through refreshVideoDigData instead of a
            // single comment.
            BaseNewsDetailActivity.this.webView.loadUrl("javascript:refreshVideoDigData()");
        }
    }

    private class FollowCallback extends NetCallback {
        @Override
        public void onSuccess(Object result) {
            handleFollow((BigVController.BigVPostFollow) result);
        }

        /**
         * Marks the author as followed in the page and broadcasts a FocusEvent with followUserId
         * and state 1 for other listeners.
         */
        public void handleFollow(BigVController.BigVPostFollow bigVPostFollow) {
            super.onSuccess(bigVPostFollow);
            BaseNewsDetailActivity.this.webView.loadUrl("javascript:refreshVideoFocusedStatus(1)");
            EventBus.getDefault().post(new CheyouEvent.FocusEvent(BaseNewsDetailActivity.this.followUserId, 1));
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
        }
    }

    /**
     * Called from the NewsVideoModel bridge, on the WebView's bridge thread, with the video data
     * the page reports.
     */
    abstract CachedModel buildCachedModel(long id, String title, String cover, String extra);

    /**
     * Runs first in onCreate, before any view exists. It must set what later steps read, such as
     * templateUrl, videoId, and headNews or videoModel.
     */
    abstract void initData();

    /**
     * Called while the title bar is built, after its layout flag is set and before the second
     * right button is disabled.
     */
    abstract void initTitleFlags();

    /**
     * Opens the comments; called on a left swipe, on a tap on the count, and after a comment is
     * posted.
     */
    abstract void onCommentClick();

    /**
     * Runs just before the comment input is shown.
     */
    abstract void onReplyClick();

    /**
     * Called when favoriteIcon is tapped.
     */
    abstract void onShareClick();

    /**
     * Fills the count view when isCommentEnabledFlag is false.
     */
    abstract void setCommentView(TextView textView);
}
