/*
 * Shows one news article as an HTML template inside a WebView, with a comment bar underneath.
 * onViewCreated runs readArguments, then initViews, then loadContent. loadTemplate compares the
 * article's stored last-modify value with the passed timestamp to pick the HTTP cache or a network
 * fetch, and renderTemplate rewrites the text-size class and the #devinfo# placeholder before
 * loading the HTML. Links in the page that use the app scheme are routed to native screens by
 * prefix, and four JavaScript bridges push images, video, follow state and share data back in. The
 * reply fields set by a comment link or the add-comment button decide what showReplyInput and send
 * do later.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.inteface.DataCallback;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.model.CommentCount;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.BrandYoukuPlayerActivity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.BaseNewsDetailActivityComplex;
import com.drarono.autoeasy.module.news.BigPicActivity;
import com.drarono.autoeasy.module.news.GeneralCommentActivity;
import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.drarono.autoeasy.module.news.HeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.IJKVideoActivity;
import com.drarono.autoeasy.module.news.VedioHeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.WeMediaCommentActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.scheme.AppSchemeUtil;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.NewsTextSizeSettings;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.ycbaselib.datebase.dao.CommentDraftDao;
import com.drarono.ycbaselib.datebase.dao.HeadNewsDao;
import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.datebase.model.HeadNewsDetail;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Also serves as the BottomInputView listener: dismissing the input saves a draft, and pressing
 * send posts the comment.
 */
public class NewsDetailFragmentH5 extends BaseFragment implements BottomInputView.BIDissmissListener, BottomInputView.OnEditTextChangeListener, BottomInputView.SendListener {
    /**
     * Set by readArguments when the intent action is VIEW, when from equals "notification", or
     * when a push message is in the arguments. When true, initBottomBar fetches the comment count
     * instead of using the passed one.
     */
    private boolean isFromNotification = false;
    public static final int LOGIN_REQUEST_CODE = 1001;
    public static final String VIDEO_FROM_CARTYPE = "video_from_cartype";
    public static final String VIDEO_FROM_HEADNEWS = "video_from_haednews";
    /**
     * Used as the log tag for every debug line in this class.
     */
    public static final String TAG = NewsDetailFragmentH5.class.getSimpleName();
    /**
     * 头条新闻
     */
    public static final String TYPE_HEADNEWS = "11";
    /**
     * Video articles get their own event names, the video comment page in openCommentPage, and a
     * tabId parameter in renderTemplate.
     */
    public static final String TYPE_VIDEO = "10";
    /**
     * 普通新闻
     */
    public static final String TYPE_GENERAL = "0";
    public static final String TYPE_WEMEDIA = "13";
    /**
     * openCommentPage sends this type to the same comment page as TYPE_HEADNEWS.
     */
    public static final String TYPE_HEADNEWS_ALT = "15";

    /***
     * 分享界面进入
     */
    public static final String COME_FROM_SHEQU_SHARE = "come_from_shequ_share";

    protected BottomInputView bottomInputView;
    private String intentAction;
    private String from;
    private AnimationDrawable loadingAnimation;
    protected WebView webView;
    private String screenSizeCode;
    protected Button commentButton;
    protected View commentEntry;
    protected LinearLayout bottomLayout;
    /**
     * Raw page HTML taken from the cache or the network. renderTemplate rewrites it in place, so a
     * second render works on text that has already been rewritten.
     */
    private String templateHtml;
    protected TextView commentCountView;
    /**
     * loadContent uses this when the "ts" argument is null or empty.
     */
    protected String fallbackTimestamp;
    protected ImageView loadingImage;
    protected TextView loadingText;
    private View errorView;

    protected VideoModel videoModel;

    /**
     * 新闻类型
     */
    private String type;
    /**
     * 新闻id
     */
    private String newsId;

    /**
     * 评论个数
     */
    protected String commentCountText;
    /**
     * 新闻url
     */
    protected String url;

    /**
     * 新闻图片集合
     */
    private ArrayList<String> imageUrls;
    /**
     * Compared in loadTemplate with the stored last-modify value to decide whether the cache is
     * still fresh. readArguments can set it to null, which loadContent treats as empty.
     */
    protected String timestamp = "";
    /**
     * 点赞评论id(区分点哪个赞)
     */
    private String agreeId;
    /**
     * Set from a reply link and sent only with a reply-to-comment request.
     */
    private String parentContent;
    private String replyContent;
    /**
     * Draft key built in showReplyInput. Dismissing the input saves text under it, and a
     * successful comment response deletes it.
     */
    private CommentDraft commentDraft;
    /**
     * Parsed from the page's share data by the ShareCheyouInfo bridge.
     */
    private ShareModel shareModel;

    /**
     * Inflates with a null parent, so the layout's root layout params are not applied against
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init page
        return ResourceUtils.getInflater().inflate(R.layout.activity_mobile_site, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters. initBottomBar reads from and isFromNotification, so readArguments must
        // run first. loadContent uses the loading and error views assigned in initWebView, so
        // initViews must run before it.
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        initViews();
        loadContent();
    }

    /**
     * Picks one of three paths. With no stored record, it fetches from the network. If the stored
     * lastModify equals timeStamp (say both "A"), it uses the cached HTML, or fetches it if the
     * cache is empty. If they differ ("A" vs "B"), it clears the cache and fetches again.
     */
    private void loadTemplate(String id, String timeStamp) {
        //本地缓存
        HeadNewsDetail headNewsDetail = HeadNewsDao.getInstance().queryDetail(id, type);
        if (headNewsDetail == null) {
            LogUtil.debug(TAG, "第一次进入访问网络");
            NewsController.getTemplateHtml(new TemplateNetCallback(), mActivity, url, id, timeStamp, type);
        } else {
            LogUtil.debug(TAG, "非第一次进入访问网络，判断是否过期");
            String lastModifyNetWork = timeStamp;
            String lastModifyLocal = headNewsDetail.getLastModify();
            // TextUtils.equals treats two nulls as equal, but null and "" are not equal, so an
            // empty timestamp against a null stored value counts as expired.
            if (TextUtils.equals(lastModifyNetWork, lastModifyLocal)) {
                LogUtil.debug(TAG, "无过期过期，从本地获取");
                // Reads the cached response stored under the article url.
                templateHtml = HttpRequester.getCache(mActivity, url);
                if (TextUtils.isEmpty(templateHtml)) {//无过期，但是数据被清理，还得从网络获取
                    LogUtil.debug(TAG, "无过期，但是数据被清理，还得从网络获取");
                    NewsController.getTemplateHtml(new TemplateNetCallback(), mActivity, url, id, timeStamp, type);
                } else {
                    renderTemplate();
                }
            } else {//过期，从网络获取
                LogUtil.debug(TAG, "过期，从网络获取数据");
                // The cache is dropped before the refetch so the old template cannot be served
                // again under this url.
                HttpRequester.clearCache(mActivity, url);
                NewsController.getTemplateHtml(new TemplateNetCallback(), mActivity, url, id, timeStamp, type);
            }
        }
    }

    /**
     * Also the retry action when the error view is tapped. It shows the loading animation and
     * hides the error view before loading again.
     */
    private void loadContent() {
        loadingImage.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // The loading image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();

        // Example: with ts null and fallbackTimestamp "X", the template is requested with "X".
        // With both empty, it is requested with "".
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = TextUtils.isEmpty(fallbackTimestamp) ? "" : fallbackTimestamp;
        }
        loadTemplate(newsId, timestamp);
    }


    //获取上一个界面传过来的新闻id
    void readArguments() {
        try {
            Bundle bundle = getArguments();
            type = bundle.getString("type");
            commentCountText = bundle.getString("news_commentCount");
            from = bundle.getString("from");
            newsId = bundle.getString("id");
            intentAction = bundle.getString("intent_action");
            timestamp = bundle.getString("ts");
            MiPushMessage msg = (MiPushMessage) bundle.getSerializable("key_message");
            // Any one of these three sources marks the page as opened from a notification. The
            // checks are tried in order.
            if ("android.intent.action.VIEW".equals(intentAction)) {
                isFromNotification = true;
            } else if (!TextUtils.isEmpty(from) && from.equals("notification")) {
                isFromNotification = true;
            } else if (msg != null) {
                isFromNotification = true;
            }
            // String.replace throws NullPointerException when newsId is null, so a missing id ends
            // in the catch block and the page finishes.
            url = "http://h5.news-app.example/news/{id}.html".replace("{id}", newsId);
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
            finish();
        }
    }

    /**
     * The bottom bar is set up first. In the notification case it may already start the
     * comment-count request at this point.
     */
    private void initViews() {
        initBottomBar();
        initWebView();
    }

    /**
     * Binds the status views, turns on JavaScript with zoom disabled and the wide viewport, then
     * installs the client and the bridges.
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.mobile_site_web_view);
        errorView = findViewById(R.id.status_container_error);
        loadingImage = (ImageView) findViewById(R.id.status_container_loading_image);
        loadingText = (TextView) findViewById(R.id.status_container_loading_text);
        errorView.setOnClickListener(this);

        //设置背景色
        webView.setBackgroundColor(0);
        WebSettings lw = webView.getSettings();
        lw.setJavaScriptEnabled(true);
        lw.setSupportZoom(false);
        lw.setDefaultTextEncodingName("utf-8");
        lw.setUseWideViewPort(true);
        lw.setLoadWithOverviewMode(true);
        lw.setBuiltInZoomControls(false);
        // Removes interfaces that some older system WebViews register on their own, so page script
        // only sees the bridges added in setupWebViewClient.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        lw.setAllowFileAccess(false);
        // These two setters exist only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lw.setAllowUniversalAccessFromFileURLs(false);
            lw.setAllowFileAccessFromFileURLs(false);
        }
        webView.requestFocus();
        webView.setWebChromeClient(new WebChromeClient());
        if (!webView.isHapticFeedbackEnabled()) {
            // disable webview long click
            webView.setOnLongClickListener(null);
        }
        setupWebViewClient();
    }

    /**
     * Opened from a community share, the whole bottom bar is hidden and no click listeners are
     * set. Otherwise the count comes from the network (notification) or from the arguments.
     */
    private void initBottomBar() {
        bottomInputView = new BottomInputView(mActivity).setBIDissmissListener(this);
        bottomInputView.setOnEditTextChangeListener(this);
        commentButton = (Button) findViewById(R.id.add_comment);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        commentEntry = findViewById(R.id.comment_entry);
        commentCountView = (TextView) findViewById(R.id.comment_count);
        if (!TextUtils.isEmpty(from) && TextUtils.equals(from, COME_FROM_SHEQU_SHARE)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            if (isFromNotification) {
                loadCommentCount();
            } else {
                // Example: a null or empty passed count shows "0".
                commentCountView.setText(TextUtils.isEmpty(commentCountText) ? "0" : commentCountText);
            }
            commentButton.setOnClickListener(this);
            commentEntry.setOnClickListener(this);
        }
    }

    /**
     * Installs the WebViewClient that routes links and asks for share info when a page finishes,
     * then registers the four JavaScript bridges by name.
     */
    private void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingImage.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }

            //设置所有的链接都在WebView中显示.如果不设置，则使用系统默认浏览器来显示
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.print(url + "99");
                LogUtil.verbose("newsapp", url + "  vUrl=000=");
                if (AppSchemeUtil.isAppScheme(url)) {// app scheme
                    // The ad target is carried in the adurl query parameter and opened in
                    // MobileSiteActivity.
                    if (url.startsWith("app://ads?adurl=")) {
                        LogUtil.debug(TAG, url);
                        EventTracker.onEvent(mActivity, "toutiao-article-ad-click");
                        try {
                            Uri uri = Uri.parse(url);
                            String adUrl = uri.getQueryParameter("adurl");
                            LogUtil.debug(TAG, adUrl);
                            MobileSiteActivity.openUrl(mActivity, adUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.startsWith("app://newsdetial?")) {
                        try {
                            Uri uri = Uri.parse(url);
                            String newsid = uri.getQueryParameter("newsid");
                            Intent intent = new Intent(mActivity, GeneralDetailActivity.class);
                            intent.putExtra("id", newsid);
                            intent.putExtra("from", "notification");
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.startsWith("app://video")) {
                        EventTracker.onEvent(mActivity, "toutiao-videotext-play-click");
                        String vUrl = "";
                        LogUtil.verbose("newsapp", (videoModel != null ? videoModel.getVideoId() : "") + "  vUrl=000=");
                        try {
                            Uri uri = Uri.parse(url);
                            String id = uri.getQueryParameter("id");
                            vUrl = uri.getQueryParameter("url");
                            LogUtil.verbose("newsapp", vUrl + "  vUrl=1111=");
                            if (!ResourceUtils.isEmpty(id)) {//优酷优先播放
                                BrandYoukuPlayerActivity.start(mActivity, id);
                            } else if (!ResourceUtils.isEmpty(vUrl)) {//ijk播放器
                                Intent intent = new Intent(mActivity, IJKVideoActivity.class);
                                intent.setData(Uri.parse(vUrl));
                                startActivity(intent);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.startsWith("app://newsimages")) {

                        EventTracker.onEvent(mActivity, "toutiao-article-pic-click");
                        // The image index is the text after the last '='. For example, a URL
                        // ending in "=3" opens the viewer at index 3.
                        int select = Integer.parseInt(url.substring(url.lastIndexOf("=") + 1));
                        LogUtil.debug(TAG, "select======" + select);
                        BigPicActivity.startBigPic(mActivity, imageUrls, select, "from_news");

                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/xuanche.zongshu")) {

                        try {
                            EventTracker.onEvent(mActivity, "toutiao-article-relatedmodels-click");

                            Uri uri = Uri.parse(url);
                            String id = uri.getQueryParameter("id");
                            String name = uri.getQueryParameter("name");

                            // A Serial is built only to carry the id and alias name into
                            // BrandActivity.start.
                            Serial serial = new Serial();
                            serial.setSerialID(id);
                            serial.setAliasName(name);

                            BrandActivity.start(mActivity, serial.getSerialID(), serial.getAliasName());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/uer.persencenter")) {
                        try {
                            Uri uri = Uri.parse(url);
                            String s = uri.getQueryParameter("id");
                            int id = Integer.parseInt(s);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Runs after the try block, so the personal center opens with the raw id
                        // string even when the integer parse failed.
                        PersonalCenterActivity.start(mActivity, Uri.parse(url).getQueryParameter("id"));
                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.toutiaocommnent")) {// headnews comment
                        try {
                            EventTracker.onEvent(mActivity, "toutiao-article-recentcomments-click");
                            Uri uri = Uri.parse(url);
                            String id = uri.getQueryParameter("id");
                            HeadNewsCommentActivity.startComment(mActivity, id);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.yichecommnent")) {// general comment
                        try {
                            Uri uri = Uri.parse(url);
                            String id = uri.getQueryParameter("id");
                            GeneralCommentActivity.startGeneralComment(mActivity, id);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.videocommnent")) {// video comment
                        try {
                            Uri uri = Uri.parse(url);
                            String id = uri.getQueryParameter("id");
                            VedioHeadNewsCommentActivity.startWithVideoId(mActivity, id);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.detialagree")) {// zan general news
                        try {
                            Uri uri = Uri.parse(url);
                            String id = uri.getQueryParameter("newsid");
                            // This local type is the link's query parameter and shadows the
                            // fragment's type field.
                            String type = uri.getQueryParameter("type");
                            agreeId = uri.getQueryParameter("id");
                            String replyPersonId = uri.getQueryParameter("touserid");
                            String replyPersonName = uri.getQueryParameter("tousername");
                            replyContent = uri.getQueryParameter("content");
                            if (LoginUtils.isLogin()) {
                                NewsController.pointZan(new ZanCallback(), id, type, agreeId, replyPersonId, replyPersonName, replyContent);
                            } else {
                                LoginActivity.builder().build().startForResult(mActivity, LOGIN_REQUEST_CODE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.videodetialagree")) {// zan video
                        try {
                            Uri uri = Uri.parse(url);
                            String id = uri.getQueryParameter("id");
                            if (LoginUtils.isLogin()) {
                                NewsController.pointZanVideo(new VideoZanCallback(), id);
                            } else {
                                LoginActivity.builder().build().startForResult(mActivity, LOGIN_REQUEST_CODE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.detialcomment")) {// reply headnews person
                        try {
                            Uri uri = Uri.parse(url);
                            String id = uri.getQueryParameter("id");
                            String newsId = uri.getQueryParameter("newsid");
                            String type = uri.getQueryParameter("type");
                            replyParentId = uri.getQueryParameter("parentid");
                            replyToUserId = uri.getQueryParameter("touserid");
                            replyToUserName = uri.getQueryParameter("tousername");
                            parentContent = uri.getQueryParameter("parentcontent");
                            replyToNickname = uri.getQueryParameter("tonickname");
                            isReplyToComment = true;
                            LoginActivity.builder().build().setCallbacks(new ReplyTask(), null).start(mActivity);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.mediapersoncenter")) {
                        try {
                            Uri uri = Uri.parse(url);
                            String s = uri.getQueryParameter("id");
                            int id = Integer.parseInt(s);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (url.startsWith("ralvadex.yicheapp://drarono.app/news.wemediacommnent")) {
                        try {
                            Uri uri = Uri.parse(url);
                            String mediaId = uri.getQueryParameter("id");
                            if (!TextUtils.isEmpty(mediaId))
                                WeMediaCommentActivity.start(mActivity, mediaId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        UpgradeDialogFragment.newInstance().show(getChildFragmentManager(),
                                UpgradeDialogFragment.class.getSimpleName());
                    }
                } else {
                    view.loadUrl(url);
                }
                return true; // 控制页面在webview上重新加载，不用系统浏览器
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.loadUrl("javascript:window.ShareCheyouInfo.onPostValue(getTopicNewsShareInfo())");

            }
        });

        // WebView calls bridge methods on a background thread. A null or empty array keeps the
        // previous image list, while a non-empty one replaces it.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setNewsImagesList(String[] newImagesUrl) {
                if (newImagesUrl != null && newImagesUrl.length > 0) {
                    imageUrls = new ArrayList<String>();
                    for (String imageUrl : newImagesUrl) {
                        imageUrls.add(imageUrl);
                    }
                }
            }
        }, "NewsImageList");

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setNewVideoModel(long videoId, String videoUrl, String imageUrl, String title) {
                buildCachedModel(videoId, videoUrl, imageUrl, title);
            }
        }, "NewsVideoModel");

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getWemeidaState(final int state) {
                // Posts to the main thread before publishing the follow-state event, because the
                // bridge runs off the UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new NewsEvent.WeMediaFocusEvent(state, true));
                    }
                });
            }
        }, "WemeidaState");
        // An empty string is ignored. Otherwise the JSON is parsed into ShareModel, kept, and
        // handed to the host activity when it is a BaseNewsDetailActivityComplex.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onPostValue(String shareModelJson) {
                if (!TextUtils.isEmpty(shareModelJson)) {
                    shareModel = JSONObject.parseObject(shareModelJson, ShareModel.class);
                    if (mActivity instanceof BaseNewsDetailActivityComplex) {
                        ((BaseNewsDetailActivityComplex) mActivity).setShareModel(shareModel);
                    }
                }
            }
        }, "ShareCheyouInfo");
    }

    /**
     * 获取评论数量
     */
    protected void loadCommentCount() {
        // Passes this fragment as the callback's availability listener. The result fills
        // commentCountView.
        NewsController.getHeadNewsCommentCount(new CommentCountCallback(this), newsId, type);
    }

    private CachedModel buildCachedModel(long videoId, String videoUrl, String imageUrl, String title) {
        return null;
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // %04x always gives four lowercase hex digits, which fits any char value up to
                // 0xffff.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public boolean send(String content, EditText contentView) {
        if (TextUtils.equals(type, TYPE_VIDEO)) {
            EventTracker.onEvent(mActivity, "toutiao-videotext-replybox-sub");
        } else {
            EventTracker.onEvent(mActivity, "toutiao-article-replybox-sub");
        }
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.submitComment));
        String cont = StringUtils2.filterContent(content);
        // The last entry point decides this flag: a reply link sets it to true, and the
        // add-comment button sets it to false.
        if (isReplyToComment) {//reply to comment
            NewsController.sendComment(mActivity, type, new CommentNetCallback(),
                    newsId,
                    UserInfo2.getUserId(),
                    UserInfo2.getUserName(),
                    cont,
                    replyParentId,
                    replyToUserId,
                    replyToUserName,
                    parentContent);
        } else {// comment new
            NewsController.sendComment(mActivity, type, new CommentNetCallback(),
                    newsId,
                    UserInfo2.getUserId(),
                    UserInfo2.getUserName(),
                    cont);
        }
        return true;
    }


    @Override
    public void editChange(final String text) {
    }

    @Override
    public void onBottomInputViewDissmissed() {
        if (commentDraft != null) {
            CommentDraftDao.getInstance().delete(commentDraft);
            if (bottomInputView != null) {
                if (!TextUtils.isEmpty(bottomInputView.getContent())) {
                    commentDraft.setContent(bottomInputView.getContent());
                    CommentDraftDao.getInstance().save(commentDraft);
                }
            }
        }
    }

    /**
     * The WebView is made invisible rather than gone, so it keeps its place in the layout behind
     * the error view.
     */
    private void showError() {
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Same result handling as TemplateNetCallback, but without the isAdded check before it touches
     * the views.
     */
    private class TemplateCallback implements DataCallback<String> {
        @Override
        public void onSuccess(String entity) {
            templateHtml = entity;
            LogUtil.debug(TAG, "gettemplate is success mWebView.loadUrl(templateHtml)===" + templateHtml);
            loadingAnimation.stop();
            renderTemplate();
        }

        @Override
        public void onFailure(Throwable ex) {
            LogUtil.debug(TAG, "gettemplate is fail");
            loadingImage.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            showError();
        }
    }

    private void onReplyClick() {
        prepareReply();
        if (TextUtils.equals(type, TYPE_VIDEO)) {
            EventTracker.onEvent(mActivity, "toutiao-videotext-replybox-click");
        } else {
            EventTracker.onEvent(mActivity, "toutiao-article-replybox-click");
        }
        showReplyInput();
    }

    private void prepareReply() {
    }

    /**
     * The draft key combines the user, newsId, type and reply target ids. A saved draft is
     * restored first. Otherwise a reply shows "回复：" plus the nickname as a hint, and a new comment
     * shows the plain input.
     */
    private void showReplyInput() {
        commentDraft = new CommentDraft(UserInfo2.getUserId(), "0", newsId, type, "" + replyToUserId, "" + replyParentId, "");
        String hint = CommentDraftDao.getInstance().queryContent(commentDraft);
        if (isReplyToComment) {
            if (!TextUtils.isEmpty(hint)) {
                bottomInputView.showContent(hint, this);
            } else {
                bottomInputView.show("回复：" + replyToNickname, this);
            }
        } else {
            if (!TextUtils.isEmpty(hint)) {
                bottomInputView.showContent(hint, this);
            } else {
                bottomInputView.show(this);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_comment:
                isReplyToComment = false;
                LoginActivity.builder().build().setCallbacks(new ReplyTask(), null).start(mActivity);
                break;
            case R.id.comment_entry:
                if (TextUtils.equals(type, TYPE_VIDEO)) {
                    EventTracker.onEvent(mActivity, "toutiao-videotext-commentbutton-click");
                } else {
                    EventTracker.onEvent(mActivity, "toutiao-article-commentbutton-click");
                }
                openCommentPage();
                break;
            case R.id.status_container_error:
                loadContent();
                break;
            default:
                break;
        }
    }

    /**
     * Default to "" and are filled from a reply link's query parameters. showReplyInput and send
     * read them.
     */
    private String replyParentId = "", replyToUserId = "", replyToUserName = "", replyToNickname = "";
    private boolean isReplyToComment;

    /**
     * Given to the login builder as its callback, so the reply input opens through onReplyClick.
     */
    private class ReplyTask implements Runnable {
        @Override
        public void run() {
            onReplyClick();
        }
    }


    /**
     * Maps the article type to its comment screen. A null, empty or unknown type opens nothing. It
     * is also called after a comment succeeds.
     */
    private void openCommentPage() {

        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case TYPE_HEADNEWS:
                    HeadNewsCommentActivity.startComment(mActivity, newsId);
                    break;
                case TYPE_VIDEO:
                    VedioHeadNewsCommentActivity.startWithVideoId(mActivity, newsId);
                    break;
                case TYPE_GENERAL:
                    GeneralCommentActivity.startGeneralComment(mActivity, newsId);
                    break;
                case TYPE_WEMEDIA:
                    WeMediaCommentActivity.start(mActivity, newsId);
                    break;
                case TYPE_HEADNEWS_ALT:
                    HeadNewsCommentActivity.startComment(mActivity, newsId);
                    break;
            }
        }
    }


    /**
     * 需要web页面配置相应的变量
     */
    private void renderTemplate() {
        EventTracker.onEvent(mActivity, "toutiao-article-view");
        screenSizeCode = String.valueOf((int) NewsTextSizeSettings.getNewsTextSize());
        try {
            if (TextUtils.equals(screenSizeCode, "22")) {
                // The check is needed because a plain replace of "drarono_wrap" on text that
                // already has a size class would add a second class next to the old one.
                if (!templateHtml.contains("drarono_wrap s_size")) {
                    templateHtml = templateHtml.replace("drarono_wrap", "drarono_wrap b_size");
                } else {
                    templateHtml = templateHtml.replace("drarono_wrap s_size", "drarono_wrap b_size");
                }
            } else if (TextUtils.equals(screenSizeCode, "18")) {
                if (!templateHtml.contains("drarono_wrap b_size")) {
                    templateHtml = templateHtml.replace("drarono_wrap", "drarono_wrap s_size");
                } else {
                    templateHtml = templateHtml.replace("drarono_wrap b_size", "drarono_wrap s_size");
                }
            } else {
                if (templateHtml.contains("drarono_wrap b_size")) {
                    templateHtml = templateHtml.replace("drarono_wrap b_size", "drarono_wrap");
                } else {
                    templateHtml = templateHtml.replace("drarono_wrap s_size", "drarono_wrap");
                }
            }
            DeviceInfo di = DeviceInfo.getInstance();
            String param = "";
            // Video pages opened from headline news get tabId=0. Every other video source gets
            // tabId=2.
            if (TextUtils.equals(type, TYPE_VIDEO)) {
                if (TextUtils.equals(from, VIDEO_FROM_HEADNEWS)) {
                    param += "tabId=0&";
                } else {
                    param += "tabId=2&";
                }
            }
            // Example for a non-video page:
            // "userid=U&deviceid=D&simnumber=S&serialnumber=N&androidid=A".
            param += "userid=" + UserInfo2.getUserId() + "&deviceid=" + di.getDeviceId() + "&simnumber=" + di.getSimNumber() + "&serialnumber=" + di.getSerialNumber() + "&androidid=" + di.getAndroidId();
            // Every #devinfo# in the template is replaced with this query string.
            templateHtml = Pattern.compile("#devinfo#").matcher(templateHtml).replaceAll(param);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Relative references in the HTML resolve against the assets base URL.
        webView.loadDataWithBaseURL("file:///assets/", templateHtml, "text/html", "utf-8", "");
    }


    /**
     * Both paths dismiss the progress dialog. A response with commentId above 0 shows the server
     * message, closes the input and opens the comment page. Any other id shows the failure text.
     * The draft is deleted after every successful response.
     */
    protected class CommentNetCallback extends NetCallback2 {
        @Override
        public void onSuccess(Object result) {
            handleResult((NetResult) result);
        }

        @Override
        public void onError(Throwable ex) {
            EasyProgressDialog.dismiss(mActivity);
            super.onError(ex);
        }

        public void handleResult(NetResult<CommentBack> result) {
            super.onSuccess(result);
            EasyProgressDialog.dismiss(mActivity);
            if (result.data != null) {
                if (result.data.commentId > 0) {
                    ToastUtil.show(result.message);
                    bottomInputView.dismiss();
                    openCommentPage();
                } else {
                    ToastUtil.show(ResourceUtils.getResources().getString(R.string.submit_fail));
                }
            }
            if (commentDraft != null) {
                CommentDraftDao.getInstance().delete(commentDraft);
            }
        }
    }

    /**
     * Shows the count capped at 999. For example, 1200 is shown as "999+". An error shows "0".
     */
    private class CommentCountCallback extends NetCallback {

        public CommentCountCallback(CallBacackAvailableListener callBacackAvailableListener) {
            super(callBacackAvailableListener);
        }

        @Override
        public void onSuccess(Object result) {
            handleCount((CommentCount) result);
        }

        public void handleCount(CommentCount commentCount) {
            super.onSuccess(commentCount);
            if (commentCount != null) {
                int count = commentCount.count;
                commentCountView.setText(count <= 999 ? count + "" : "999+");
            }
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            commentCountView.setText("0");
        }
    }

    private class ZanCallback extends NetCallback {

        @Override
        public void onSuccess(Object result) {
            handleZan((NewsController.NewsZanMOdle) result);
        }

        public void handleZan(NewsController.NewsZanMOdle result) {
            super.onSuccess(result);
            // agreeId goes into a single-quoted JS string, so it is escaped first to keep the call
            // well-formed.
            webView.loadUrl("javascript:refreshData('" + escapeJsString(agreeId) + "')");
        }
    }


    private class VideoZanCallback extends NetCallback {

        @Override
        public void onSuccess(Object result) {
            handleZan((NewsController.NewsZanMOdle) result);
        }

        public void handleZan(NewsController.NewsZanMOdle result) {
            super.onSuccess(result);
            // Asks the page to redraw its video like count once the like has been recorded.
            webView.loadUrl("javascript:refreshVideoDigData()");
        }
    }

    /**
     * Template callback used by loadTemplate. On success it renders, and on failure it shows the
     * error view.
     */
    private class TemplateNetCallback extends NetErrorCallback {
        @Override
        public void onSuccess(Object result) {
            loadTemplateResult((String)result);
        }

        public void loadTemplateResult(String result) {
            // A response that arrives after the fragment is detached is dropped, so views and
            // mActivity are not touched.
            if (NewsDetailFragmentH5.this.isAdded()) {
                templateHtml = result;
                LogUtil.debug(TAG, "gettemplate is success mWebView.loadUrl(templateHtml)===" + templateHtml);
                loadingAnimation.stop();
                renderTemplate();
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            // Hides the loading indicator and shows the error view, which the user can tap to call
            // loadContent again.
            LogUtil.debug(TAG, "gettemplate is fail");
            loadingImage.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            showError();
            super.onFailed(throwable);
        }
    }
}
