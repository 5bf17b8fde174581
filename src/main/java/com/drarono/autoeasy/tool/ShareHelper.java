package com.drarono.autoeasy.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.cartype.webView.WebViewShareResultCallback;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.model.circles.CheyouPublishShareModel;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sharing of pages and posts: shows the share sheet (ShareDialog) and sends the share to the
 * chosen platform. The text (title, then link) goes out with an ACTION_SEND intent, to the
 * platform's app when it is installed, else through the system chooser. No platform reports
 * back here, so ShareListener and the web page's result callback are not called.
 * Platform indexes are ShareDialog's SHARE_TYPE_* values.
 */
public class ShareHelper implements ShareDialog.OnShareItemClickListener {

    /** Platform keys, set by NdkConstansUtils from the native library. */
    public static String wxAppId;
    public static String wxAppSecret;
    public static String weiboAppKey;
    public static String qqAppId;
    public static String qqAppKey;

    /** Told when a platform confirms a share. */
    public interface ShareListener {
        void onShareSuccess(SHARE_MEDIA platform);
    }

    /** What is shared, and the codes the caller's analytics keep with it. */
    public static class ShareParams {
        public String title;
        public String content;
        public String description;
        public String text;
        public String url;
        public String link;
        public String linkUrl;
        public String targetUrl;
        public String imageUrl;
        public String imagePath;
        public Bitmap image;

        public String id;
        public String sid;
        public String newsId;
        public String shareId;
        public String contentId;
        public String targetId;
        public String topicId;
        public String infoType;

        public String appletId;
        public String appletLink;
        public boolean isApplet;
        public boolean hasApplet;

        public ShareModel shareModel;
        public GeneralModel generalModel;
        /** The news item when it is shared into the community; all four names hold one object. */
        public CheyouPublishShareModel newsInfo = new CheyouPublishShareModel();
        public CheyouPublishShareModel newsExtra = newsInfo;
        public CheyouPublishShareModel newsShare = newsInfo;
        public CheyouPublishShareModel newsShareInfo = newsInfo;

        public int type;
        public int categoryId;
        public int shareType;
        public int shareTypeA;
        public int shareTypeB;
        public int shareTwoLevelType;
        public int shareStyle;
        public int shareContentType;
        public int contentType;
        public int mode;
        public int platform;
        public int platformId;
        public int requestModel;
        public int requestCode;
        public int from;
        public int fromType;
        public int shareFrom;
        public int source;
        public int sourceId;
        public int sourceType;
        public int shareSource;
        public int channel;
        public int channelType;
        public int pageType;
        public int pageId;
        public int pageCode;
        public int shareCode;
        public int typeCode;
        public int styleId;
        public int moduleType;
        public int timeDuration;

        /** The link to share: the first of link, url, linkUrl and targetUrl that is set. */
        String shareLink() {
            for (String s : new String[]{link, url, linkUrl, targetUrl}) {
                if (!TextUtils.isEmpty(s)) {
                    return s;
                }
            }
            return shareModel != null ? shareModel.link : null;
        }

        /** The text to share: the first of content, description and text that is set. */
        String shareText() {
            for (String s : new String[]{content, description, text}) {
                if (!TextUtils.isEmpty(s)) {
                    return s;
                }
            }
            return shareModel != null ? shareModel.content : null;
        }

        String shareTitle() {
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
            return shareModel != null ? shareModel.title : null;
        }
    }

    private final Context context;
    private final ShareParams params;
    private ShareListener shareListener;
    private WebViewShareResultCallback resultCallback;
    private ShareDialog dialog;

    public ShareHelper(Context context, ShareParams params) {
        this.context = context;
        this.params = params == null ? new ShareParams() : params;
    }

    // ---- platform keys and results ----

    /** Gives the platform keys to the share SDK. */
    public static void applyAppKeys() {
        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
        PlatformConfig.setSinaWeibo(weiboAppKey, "", "");
    }

    /** Hands a platform's answer (sign-in or share screen) to the share SDK. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onActivityResult(activity, requestCode, resultCode, data);
    }

    /** True when the item can be shared as a WeChat mini program (it has the applet id and path). */
    public static boolean isApplet(ShareModel model) {
        return model != null && !TextUtils.isEmpty(model.appletid) && !TextUtils.isEmpty(model.appletlink);
    }

    public static boolean isAppletShare(ShareModel model) {
        return isApplet(model);
    }

    public static boolean hasApplet(ShareModel model) {
        return isApplet(model);
    }

    public static boolean supportsApplet(ShareModel model) {
        return isApplet(model);
    }

    // ---- one-call sharing ----

    /** Shares straight to one platform, without the sheet. */
    public static void share(Context context, ShareParams params, int platform) {
        new ShareHelper(context, params).shareTo(platform);
    }

    /** A web page's share request: straight to the platform it names, else through the sheet. */
    public static ShareHelper share(Activity activity, ShareParams params, int platform, String pageUrl,
                                    WebViewShareResultCallback callback, ShareListener listener) {
        ShareHelper helper = new ShareHelper(activity, params);
        helper.setShareResultCallback(callback);
        helper.setShareListener(listener);
        if (toMedia(platform) != null) {
            helper.shareTo(platform);
        } else {
            helper.showShareDialog(helper.params.platform, null);
        }
        return helper;
    }

    // ---- settings ----

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public void setShareSuccessListener(ShareListener listener) {
        setShareListener(listener);
    }

    public void setShareResultCallback(WebViewShareResultCallback callback) {
        this.resultCallback = callback;
    }

    public String getShareUrl() {
        return params.shareLink();
    }

    /** Replaces the shared link. */
    public void setShareUrl(String url) {
        params.link = url;
        params.url = url;
    }

    public void setUrl(String url) {
        setShareUrl(url);
    }

    public void setLink(String link) {
        setShareUrl(link);
    }

    public void updateLink(String link) {
        setShareUrl(link);
    }

    // ---- the share sheet ----

    /**
     * Shows the share sheet with all its items. shareType is the page kind (the sheet's cancel
     * tracking).
     * Platform items go to clickListener (this helper when null), which shares them; every item
     * also goes to pointListener. The sheet's favourite item shows the state isFav.
     */
    public void showShareDialog(int shareType, ShareDialog.ShareDialogStyle style,
                                ShareDialog.OnShareItemClickListenerPointAction pointListener,
                                ShareDialog.OnShareItemClickListener clickListener, boolean isFav, NewsFav favData) {
        dismiss();
        dialog = new ShareDialog(context, shareType, style, isFav, favData);
        dialog.setIcoVisible(ShareDialog.SHARE_TYPE_ALL);
        dialog.setOnShareItemClickListener(clickListener != null ? clickListener : this);
        dialog.setOnShareItemClickPointListener(pointListener);
        dialog.show();
    }

    public void showShareDialog(int shareType, ShareDialog.ShareDialogStyle style,
                                ShareDialog.OnShareItemClickListenerPointAction pointListener,
                                boolean isFav, NewsFav favData) {
        showShareDialog(shareType, style, pointListener, null, isFav, favData);
    }

    public void showShareDialog(int shareType, ShareDialog.ShareDialogStyle style,
                                ShareDialog.OnShareItemClickListenerPointAction pointListener) {
        showShareDialog(shareType, style, pointListener, null, false, null);
    }

    public void showShareDialog(int shareType, ShareDialog.OnShareItemClickListenerPointAction pointListener) {
        showShareDialog(shareType, ShareDialog.ShareDialogStyle.COMMON, pointListener, null, false, null);
    }

    public void showShareDialog(int shareType, ShareDialog.OnShareItemClickListenerPointAction pointListener,
                                ShareDialog.OnShareItemClickListener clickListener) {
        showShareDialog(shareType, ShareDialog.ShareDialogStyle.COMMON, pointListener, clickListener, false, null);
    }

    public void showDefaultShareDialog(int shareType, ShareDialog.OnShareItemClickListenerPointAction pointListener) {
        showShareDialog(shareType, pointListener);
    }

    public void show(int shareType, ShareDialog.ShareDialogStyle style,
                     ShareDialog.OnShareItemClickListenerPointAction pointListener,
                     ShareDialog.OnShareItemClickListener clickListener, boolean isFav, NewsFav favData) {
        showShareDialog(shareType, style, pointListener, clickListener, isFav, favData);
    }

    public void show(int shareType, ShareDialog.ShareDialogStyle style,
                     ShareDialog.OnShareItemClickListenerPointAction pointListener, boolean isFav, NewsFav favData) {
        showShareDialog(shareType, style, pointListener, null, isFav, favData);
    }

    public void show(int shareType, ShareDialog.ShareDialogStyle style,
                     ShareDialog.OnShareItemClickListenerPointAction pointListener) {
        showShareDialog(shareType, style, pointListener, null, false, null);
    }

    public void share(int shareType, ShareDialog.ShareDialogStyle style,
                      ShareDialog.OnShareItemClickListenerPointAction pointListener,
                      ShareDialog.OnShareItemClickListener clickListener) {
        showShareDialog(shareType, style, pointListener, clickListener, false, null);
    }

    public void share(int shareType, ShareDialog.ShareDialogStyle style,
                      ShareDialog.OnShareItemClickListenerPointAction pointListener) {
        showShareDialog(shareType, style, pointListener, null, false, null);
    }

    public void share(int shareType, ShareDialog.OnShareItemClickListenerPointAction pointListener) {
        showShareDialog(shareType, pointListener);
    }

    /** Shows the sheet for a shared item of the server. */
    public void share(ShareModel model, ShareDialog.OnShareItemClickListenerPointAction pointListener) {
        params.shareModel = model;
        showShareDialog(ShareDialog.SHARE_TYPE_ALL, pointListener);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void OnShareItemClick(ShareDialog.ShareMedia media) {
        SHARE_MEDIA platform = toMedia(media);
        if (platform != null) {
            send(platform);
        }
    }

    // ---- sending ----

    /** Shares to the platform with the given ShareDialog.SHARE_TYPE_* index. */
    public void share(int platform) {
        shareTo(platform);
    }

    public void shareTo(int platform) {
        SHARE_MEDIA media = toMedia(platform);
        if (media != null) {
            send(media);
        }
    }

    private void send(SHARE_MEDIA media) {
        StringBuilder text = new StringBuilder();
        appendLine(text, params.shareTitle());
        appendLine(text, params.shareText());
        appendLine(text, params.shareLink());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.shareTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (context instanceof Activity && UMShareAPI.get(context).isInstall((Activity) context, media)) {
            intent.setPackage(packageOf(media));
        } else {
            intent = Intent.createChooser(intent, params.shareTitle());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("ShareHelper", "no app to share to " + media);
        }
    }

    private static void appendLine(StringBuilder sb, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(s);
        }
    }

    private static String packageOf(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }

    private static SHARE_MEDIA toMedia(int platform) {
        switch (platform) {
            case ShareDialog.SHARE_TYPE_WX_FRIEND:
                return SHARE_MEDIA.WEIXIN;
            case ShareDialog.SHARE_TYPE_WX_MOMENT:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case ShareDialog.SHARE_TYPE_QQ:
                return SHARE_MEDIA.QQ;
            case ShareDialog.SHARE_TYPE_QZONE:
                return SHARE_MEDIA.QZONE;
            case ShareDialog.SHARE_TYPE_SINA_WEIBO:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }

    private static SHARE_MEDIA toMedia(ShareDialog.ShareMedia media) {
        switch (media) {
            case WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case WEIXIN_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ_FRIEND:
                return SHARE_MEDIA.QQ;
            case QQ_QONE:
                return SHARE_MEDIA.QZONE;
            case SINA_WEIBO:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }
}
