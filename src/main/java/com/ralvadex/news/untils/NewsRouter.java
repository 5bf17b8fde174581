/*
 * Collects the static entry points the news module uses to reach pages and services in other
 * modules. Most methods build a Router.callMethod() call from a service path, a method value and
 * named parameters, execute it, and cast the returned object when a result is expected. The share
 * methods build a ShareRequest from a News item's shareData, add a statistics tag chosen by news
 * type, and hook dialog clicks; some of those clicks first pass through a login Observable. The
 * poster flows show a LoadingDialog, ask StarLevelApi for a generated image with a four-second
 * timeout, and fall back to a plain share through shareWithUrl when that fails. openNewsByType
 * maps a news type code to a detail screen, and the zone methods turn results returned by an
 * opened page into a NewsEvent.UpdateAction posted on EventBus.
 */
package com.ralvadex.news.untils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import presenter.CityLocator;
import presenter.QaNavigator;
import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.ValueListener;
import presenter.ProgressListener;
import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.StarLevelApi;
import presenter.SummarizeData;
import presenter.QuestionData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.ServiceApi;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.NewsDetialActivity;
import com.ralvadex.news.activity.NewsPartnerDetailActivity;
import com.ralvadex.news.activity.ProgramDetailActivity;
import com.ralvadex.news.activity.TopicDetailActivity;
import com.ralvadex.news.activity.TopicListNewActivity;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.activity.WeMediaAlbumActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.ShareDataModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;
import com.drarono.viewmodel.interaction.zone.PageSynActionModel;
import com.drarono.viewmodel.interaction.zone.PageSynModel;
import com.drarono.viewmodel.user.model.User;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * Redirect cross Library page navigation outside of News library
 */

public class NewsRouter {
    /**
     * Sent as key_resultKey to the zone detail page and then used as the Intent extra name when
     * the returned PageSynModel is read in openZoneDetail. Both uses read this one constant, so
     * they stay in step.
     */
    public static final String ZONE_DETAIL_TYPE = "zoneDetail";
    /**
     * Serves the zone list flow in openZoneDynamicListForResult the same way: it is both the
     * result key sent out and the extra name read back.
     */
    public static final String ZONE_LIST_TYPE = "zoneList";
    public static final String CAR_MODEL_COMMUNITY_TYPE = "CarModel_Community";
    public static final String ZERO_VALUE = "0";

    /**
     * shareNewsVideo adds the custom chat button for types 2 and 4 only when this returns true.
     * With the constant false shown here, that branch is skipped and the plain dialog is used.
     */
    public static boolean isShareChatEnabled() {
        return false;
    }


    /**
     * The router finds the receiver by service path and method value at runtime, so the parameter
     * names here ("activity", "defSearchWord") must match what the search service reads.
     */
    public static void openSearchWithDefaultWord(Activity client, String key) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("openSearchWithDefWord")
                .addMethodParams("activity", client)
                .addMethodParams("defSearchWord", key)
                .execute();
    }

    /**
     * Same search service as openSearchWithDefaultWord, but the word goes under "searchWord" to a
     * different method value.
     */
    public static void openSearchWithWord(Activity client, String searchWord) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("openSearchWithWord")
                .addMethodParams("activity", client)
                .addMethodParams("searchWord", searchWord)
                .execute();
    }

    /**
     * The author id is passed under the "userId" parameter name, together with the caller's from
     * code.
     */
    public static void openPersonalHomepage(Context context, int from, int authorId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openPersonalHomepageActivity")
                .addMethodParams("context", context)
                .addMethodParams("from", from)
                .addMethodParams("userId", authorId)
                .execute();
    }

    /**
     * Shares a news item from a dialog that carries an extra INDEX_DISLIKE button. If news or its
     * shareData is null, nothing is shown. Mini-program mode is switched on only when
     * shareData.appletid is non-empty.
     */
    public static void shareNews(Activity activity, News news, NewsItemActions actions) {
        if (news == null || news.shareData == null) return;

        // customBtn returns the ShareRequest it configures, so the rest of this method keeps
        // building on that one request object.
        ShareRequest request = QaNavigator.dialogShare().customBtn(ExtraBtnType.INDEX_DISLIKE);
        // A StaticsInfo pairing the news id with the type name is attached only when NewsTypeNames
        // gives a non-empty name. A type without a name is shared with no statistics.
        String statsName = NewsTypeNames.typeName(news.type);
        if (!TextUtils.isEmpty(statsName)) {
            request.staticsInfo(new StaticsInfo(String.valueOf(news.id), statsName));
        }
        // The anonymous callback captures this effectively final alias of the item.
        final News finalNews = news;

        request.shareDialogClick(new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
                // Index 11 is the dialog index this method handles. It opens the news detail
                // through the optional actions object; when actions is null, or for any other
                // index, the click does nothing here.
                if (index == 11) {
                    if (actions != null) {
                        actions.openNewsDetail(finalNews, activity);
                    }
                }
            }
        }).content(news.shareData.content)
                .imgUrl(news.shareData.img)
                .title(news.shareData.title)
                .link(news.shareData.link)
                .setLiteApp(!TextUtils.isEmpty(news.shareData.appletid))
                .appletId(news.shareData.appletid)
                .setLitePath(news.shareData.appletlink);
        // The dialog is shown only after every builder setting and listener is in place. Settings
        // added after excute would not be part of this request.
        request.excute(activity);
    }


    /**
     * Same statistics rule as shareNews. Dialog index 5 pushes the item to the user service
     * through shareVideoToService, but a logged-out user must first pass the login dialog. When
     * the item has both applet fields, the WeChat buttons are bound to poster generators.
     */
    public static void shareNewsWithStatistics(final Activity activity, final int page, final News news) {
        if (news == null || news.shareData == null) return;

        ShareRequest request = QaNavigator.dialogShare();
        String statsName = NewsTypeNames.typeName(news.type);
        if (!TextUtils.isEmpty(statsName)) {
            request.staticsInfo(new StaticsInfo(String.valueOf(news.id), statsName));
        }
        final News finalNews = news;
        request.shareDialogClick(new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
                // Index 5 needs a logged-in user, because shareVideoToService sends the account's
                // name and avatar with the content.
                if (index == 5) {
                    if (!UserAccountHelper.getInstance().isLoggedIn()) {
                        // The router may return null instead of an Observable. In that case the
                        // share is dropped without notice.
                        io.reactivex.Observable<Intent> loginResult = showGoLoginDialogForResult(activity);
                        if (loginResult != null) {
                            loginResult.subscribe(new Consumer<Intent>() {
                                @Override
                                public void accept(Intent intent) {
                                    // Runs only after the login dialog emits a result Intent, so
                                    // the account data read in shareVideoToService belongs to the
                                    // user who just logged in.
                                    shareVideoToService(finalNews, activity);
                                }
                            }, new Consumer<Throwable>() {
                                // The empty error consumer turns a failed or cancelled login into
                                // a silent no-op. Without it, RxJava would send the error to its
                                // global handler.
                                @Override
                                public void accept(Throwable throwable) {
                                }
                            });
                        }
                    } else {
                        shareVideoToService(finalNews, activity);
                    }
                }
            }
        }).content(news.shareData.content)
                .imgUrl(news.shareData.img)
                .title(news.shareData.title)
                .link(news.shareData.link)
                .setLiteApp(!TextUtils.isEmpty(news.shareData.appletid))
                .appletId(news.shareData.appletid)
                .setLitePath(news.shareData.appletlink);
        // The poster flows need both applet fields. The block fills in publishTime and showName on
        // news.shareData itself, so that object keeps the new values after this call.
        if (!TextUtils.isEmpty(news.shareData.appletlink) &&
                !TextUtils.isEmpty(news.shareData.appletid)) {

            news.shareData.publishTime = news.publishTime;
            // The author name starts as the resource default and is replaced by the author's
            // showname whenever news.user is present.
            String showName = DensityUtils2.getString(R.string.news_drarono_author);

            if (news.user != null) {
                showName = news.user.showname;
            }

            news.shareData.showName = showName;
            // Types 20 and 21 take the article poster flow with the news content as its summary.
            // Types 4 and 45 take the video moment poster with a visitor count. Any other type
            // still shares as a mini-program but gets no poster click handlers.
            if (news.type == 20 || news.type == 21) {
                news.shareData.summary = news.content;
                bindShareClicks(activity, request, news.shareData);
            }
            if (news.type == 4 || news.type == 45) {
                // NewsTools turns the raw visit count into the value printed on the visitor
                // poster.
                news.shareData.vistorCount = NewsTools.getShareVistorCount(news.visitCount);
                bindWechatMomentClicks(activity, request, news.shareData, news.type);
            }
        }

        request.excute(activity);
    }


    /**
     * Works like shareNewsWithStatistics, except the shared text for types 30 and 39 is decrypted
     * into a local variable. news.shareData.content stays as it was received.
     */
    public static void shareNewsWithContent(final Activity activity, final int page, final News news) {
        if (news == null || news.shareData == null) return;
        String content = news.shareData.content;
        if (news.type == 30 || news.type == 39) {
            // The decrypted text is used only for this request's content. The poster flows below
            // still read the undecrypted shareData fields.
            content = CipherUtils.aesDecryptUrlSafe(news.shareData.content, "NEWS_CONTENT_KEY_PLACEHOLDER");
        }

        ShareRequest request = QaNavigator.dialogShare();
        String statsName = NewsTypeNames.typeName(news.type);
        if (!TextUtils.isEmpty(statsName)) {
            request.staticsInfo(new StaticsInfo(String.valueOf(news.id), statsName));
        }
        final News finalNews = news;
        // Same login-gated index 5 handling as shareNewsWithStatistics: log in if needed, then
        // push the item through shareVideoToService.
        request.shareDialogClick(new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
                if (index == 5) {
                    if (!UserAccountHelper.getInstance().isLoggedIn()) {
                        io.reactivex.Observable<Intent> loginResult = showGoLoginDialogForResult(activity);
                        if (loginResult != null) {
                            loginResult.subscribe(new Consumer<Intent>() {
                                @Override
                                public void accept(Intent intent) {
                                    shareVideoToService(finalNews, activity);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                }
                            });
                        }
                    } else {
                        shareVideoToService(finalNews, activity);
                    }
                }
            }
        }).content(content)
                .imgUrl(news.shareData.img)
                .title(news.shareData.title)
                .link(news.shareData.link)
                .setLiteApp(!TextUtils.isEmpty(news.shareData.appletid))
                .appletId(news.shareData.appletid)
                .setLitePath(news.shareData.appletlink);
        // Same applet branch as in shareNewsWithStatistics: it fills in shareData and binds the
        // poster handlers by type.
        if (!TextUtils.isEmpty(news.shareData.appletlink) &&
                !TextUtils.isEmpty(news.shareData.appletid)) {
            news.shareData.publishTime = news.publishTime;

            String showName = DensityUtils2.getString(R.string.news_drarono_author);

            if (news.user != null) {
                showName = news.user.showname;
            }

            news.shareData.showName = showName;
            if (news.type == 20 || news.type == 21) {
                news.shareData.summary = news.content;
                bindShareClicks(activity, request, news.shareData);
            }

            // Types 4 and 45 get the video moment poster, with the visitor count computed from
            // news.visitCount.
            if (news.type == 4 || news.type == 45) {
                news.shareData.vistorCount = NewsTools.getShareVistorCount(news.visitCount);
                bindWechatMomentClicks(activity, request, news.shareData, news.type);
            }
        }

        request.excute(activity);

    }


    /**
     * Shares a video item. For types 30 and 39 the decrypted text is written back into
     * news.shareData.content, so the caller's News object holds the decrypted text afterwards. The
     * share result triggers both an analytics report and a server task.
     */
    public static void shareNewsVideo(final Activity activity, final int page, final News news) {
        if (news == null || news.shareData == null) {
            return;
        }
        if (news.type == 30 || news.type == 39) {
            news.shareData.content = CipherUtils.aesDecryptUrlSafe(news.shareData.content, "NEWS_CONTENT_KEY_PLACEHOLDER");
        }
        ShareRequest request;
        // The chat button is added only when the chat gate is on and the item is type 2 or 4.
        // Every other case uses the plain dialog.
        if (isShareChatEnabled() && (news.type == 2 ||
                news.type == 4)) {
            ExtraBtnType button = NewsTools.getShreChat();
            request = QaNavigator.dialogShare().customBtn(button);
        } else {
            request = QaNavigator.dialogShare();
        }

        // The statistics name depends only on the type: 2, 4 and 33 each map to a fixed string.
        // Any other type leaves it null, so no StaticsInfo is attached.
        String statsName = null;
        if (news.type == 2) {
            statsName = "video";
        } else if (news.type == 4) {
            statsName = "yichehao_video";
        } else if (news.type == 33) {
            statsName = "small_video";
        }
        if (!TextUtils.isEmpty(statsName)) {
            request.staticsInfo(new StaticsInfo(String.valueOf(news.id), statsName));
        }

        final News finalNews = news;
        request.shareDialogClick(new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {

                // Same login-gated push to the user service as in the other share methods.
                if (index == 5) {
                    if (!UserAccountHelper.getInstance().isLoggedIn()) {
                        io.reactivex.Observable<Intent> loginResult = showGoLoginDialogForResult(activity);
                        if (loginResult != null) {
                            loginResult.subscribe(new Consumer<Intent>() {
                                @Override
                                public void accept(Intent intent) {
                                    shareVideoToService(finalNews, activity);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                }
                            });
                        }
                    } else {
                        shareVideoToService(finalNews, activity);
                    }
                }
            }
        }).shareResult(new ExtraBtnListener() {
            // Called after a share button is used. It first reports the button and the caller's
            // page code to analytics.
            @Override
            public void onExtraBtnToggled(ExtraBtnType extraBtnType, boolean isOn) {
                reportShareResult(extraBtnType, page, news.id);
                // A server-side task runs only for types 20, 21 and 33, and only for a logged-in
                // user. Both its success and failure callbacks are empty, so the share flow never
                // waits on it.
                if ((news.type == 20 || news.type == 21 || news.type == 33) &&
                        UserAccountHelper.getInstance().isLoggedIn()) {
                    // Example: type 20 or 21 sends task code 9, and type 33 sends 13.
                    int shareCode = news.type == 20 || news.type == 21 ? 9 : 13;
                    HttpClient.request(new StarLevelApi().executeTask(shareCode, news.id))
                            .callback(new AvailableListener<HttpResult<String>>() {
                                @Override
                                public void onSuccess(String s, HttpResult<String> stringHttpResult) {
                                }

                                @Override
                                public void onFail(String s, Throwable throwable) {

                                }

                                @Override
                                public boolean isAvailable() {
                                    return ListenerUtils.accepts(this);
                                }
                            }).execute();
                }
            }
        }).content(news.shareData.content)
                .imgUrl(news.shareData.img)
                .title(news.shareData.title)
                .link(news.shareData.link)
                .setLiteApp(!TextUtils.isEmpty(news.shareData.appletid))
                .appletId(news.shareData.appletid)
                .setLitePath(news.shareData.appletlink);
        // The request carries the click, result and content settings together when the dialog
        // opens.
        request.excute(activity);
    }

    /**
     * Reads the keyword stored for this from code in NewsPageState and hands every field needed to
     * open the item to NewsDetailOpener. news is dereferenced here, so it must not be null.
     */
    public static void openNewsItemAction(Activity activity, int from, News news, NewsItemActions.NewsActionListener listener) {
        String keyword = NewsPageState.getInstance().getExtra(from);

        NewsDetailOpener.open(activity,
                news.shareData,
                news.id,
                news.type,
                news.title,
                news.uniqueId,
                news.url,
                from,
                news,
                keyword,
                listener);
    }

    /**
     * Same as openNewsItemAction, but takes the NewsDetailOpener.open overload without a listener.
     */
    public static void openNewsMore(Activity activity, int from, News news) {
        String keyword = NewsPageState.getInstance().getExtra(from);

        NewsDetailOpener.open(activity,
                news.shareData,
                news.id,
                news.type,
                news.title,
                news.uniqueId,
                news.url,
                from,
                news,
                keyword);
    }


    /**
     * Builds the Bundle the user service expects: account name and avatar, the item's id, title
     * and type, plus a one-element image array. The title gets a fixed bracketed prefix. The
     * caller must make sure news.shareData is non-null.
     */
    private static void shareVideoToService(News news, Activity activity) {
        Bundle data = new Bundle();
        data.putString("userName", UserAccountHelper.getInstance().getUserName());
        data.putString("userAvatarUrl", UserAccountHelper.getInstance().getAvatar());
        data.putString("contentId", String.valueOf(news.id));
        data.putString("contentTitle", "[视频]" + news.title);
        data.putString("contentType", String.valueOf(news.type));
        String img = news.shareData.img;
        String[] urls = new String[]{img};
        data.putStringArray("contentImageURLs", urls);

        // UserService may provide no ServiceApi. In that case the push is skipped without notice.
        ServiceApi serviceApi = UserService.getServiceApi();
        if (serviceApi != null) {
            serviceApi.shareContent(activity, data);
        }
    }

    /**
     * Turns the caller's page code into an analytics action string. Codes 1001 and 1003 share one
     * action, 1002 has its own, and any other code sends an empty action; the event is sent in
     * every case.
     */
    private static void reportShareResult(ExtraBtnType extraBtnType, int from, String contentId) {

        String action = "";
        switch (from) {
            case 1001:
                action = "xinxiliuqu";
                break;
            case 1002:
                action = "xinxikapian";
                break;
            case 1003:
                action = "xinxiliuqu";
                break;
            default:
                break;
        }
        AnalyticsTracker.getInstance().shareBtn(extraBtnType).setAction(action).setContentId(contentId).send();
    }


    /**
     * A plain call to the login service with no result. Use showGoLoginDialogForResult when code
     * must continue after login.
     */
    public static void showGoLoginDialog(Activity activity) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("showGoLoginDialog")
                .addMethodParams("activity", activity)
                .execute();
    }

    /**
     * The share dialogs call this and subscribe to its Observable, which is how they carry on
     * after the user logs in.
     */
    public static io.reactivex.Observable<Intent> showGoLoginDialogForResult(Activity activity) {
        // The router result is cast to io.reactivex.Observable<Intent>. Callers check it for null
        // before use.
        return (io.reactivex.Observable<Intent>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("showGoLoginDialogResult")
                .addMethodParams("activity", activity)
                .execute();
    }


    /**
     * Sends the same router call, with the same parameters, as showGoLoginDialogForResult.
     */
    public static io.reactivex.Observable<Intent> showGoLoginDialogForResultAlt(Activity activity) {
        return (io.reactivex.Observable<Intent>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("showGoLoginDialogResult")
                .addMethodParams("activity", activity)
                .execute();
    }

    /**
     * Sends only the activity to the login service's weiChatLogin method.
     */
    public static void weiChatLogin(Activity activity) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("weiChatLogin")
                .addMethodParams("activity", activity)
                .execute();
    }

    /**
     * The context is cast to Activity, so passing a non-Activity context throws
     * ClassCastException. The serial id travels under key_newsId, with sourceRequest fixed at 0.
     */
    public static void openCarDescriptionDetail(Context context, String serialId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarDescriptionDetail")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_newsId", serialId)
                .addMethodParams("sourceRequest", 0)
                .execute();
    }

    /**
     * Sends fixed level, sale-state and source values along with the caller's param key. The cast
     * result is returned without a null check, so callers must handle a missing Observable.
     */
    public static io.reactivex.Observable<Intent> openCarModelForResult(Activity client, String mParamKey) {
        return (io.reactivex.Observable<Intent>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarModel")
                .addMethodParams("key_activity", client)
                .addMethodParams("key_from", "0")
                .addMethodParams("key_paramKey", mParamKey)
                .addMethodParams("key_level", 2)
                .addMethodParams("key_saleState", 15)
                .addMethodParams("key_source", 1)
                .execute();
    }

    /**
     * Opens the gallery through QaNavigator with the fourth argument fixed to true, passing both
     * extra URLs on.
     */
    public static void shareImageList(Activity activity, ArrayList<String> urls, int position, String fackBookUrl, String extraUrl) {
        QaNavigator.openGalleryWithNames(activity, urls, position, true, fackBookUrl, extraUrl);
    }

    /**
     * Needs an Activity context, because the context is cast before being handed to the router.
     */
    public static void openSummarize(Context context, String serialId, String serialName) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openSummarize")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialName)
                .execute();
    }

    /**
     * Same parameters as openSummarize but a different method value. The caller must still pass an
     * Activity.
     */
    public static void openSummarizeNoResult(Context context, String serialId, String serialName) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openSummarizeNoResult")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialName)
                .execute();
    }

    /**
     * Copies the fields of the review item into a SummarizeData so the interaction module can
     * render without refetching. serialId becomes a string by concatenation, and the author is
     * copied into a new User only when news.user is present.
     */
    public static void openSummarizeKobeiDetail(Activity context, @Nullable String topCid, News news) {
        SummarizeData data = new SummarizeData();
        data.serialName = news.serialName;
        data.title = news.title;
        data.rating = news.rating;
        data.purchasePrice = news.purchasePrice;
        data.carType = news.carType;
        data.fuelValue = news.fuelValue;
        data.createTime = news.createTime;
        data.content = news.content;
        data.commentCount = news.commentCount;
        data.supportCount = news.supportCount;
        data.serialId = news.serialId + "";
        if (news.user != null) {
            User user = new User();
            user.uid = news.user.uid;
            user.username = news.user.username;
            user.avatarpath = news.user.avatarpath;
            user.showname = news.user.showname;
            data.user = user;
        }

        // Opens the detail with isGoComment false and key_from fixed at -100. topCid may be null.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openSummarizeKobeiDetailWithJsonData")
                .addMethodParams("key_activity", context)
                .addMethodParams("isGoComment", false)
                .addMethodParams("key_topcid", topCid)
                .addMethodParams("key_data", data)
                .addMethodParams("key_from", -100)
                .execute();

    }

    /**
     * When UserService offers no ServiceApi, nothing opens. A non-Activity context fails the cast.
     */
    public static void openServiceItem(Context context, String key) {
        ServiceApi serviceApi = UserService.getServiceApi();
        if (serviceApi != null) {
            serviceApi.openService((Activity) context, key);
        }
    }

    /**
     * Same null guard as openServiceItem, passing the extra params and subkey on.
     */
    public static void openServiceWithParams(Context context, String key, String params, String subkey) {
        ServiceApi serviceApi = UserService.getServiceApi();
        if (serviceApi != null) {
            serviceApi.openService((Activity) context, key, params, subkey);
        }
    }

    /**
     * Any exception from the router call, including a ClassCastException from a non-Activity
     * context, is printed and swallowed, so the caller sees no failure. key_ctitle is sent empty.
     */
    public static void openPriceAskActivity(Context context, String serialId, String carId, String serialTitle, String inquiryTitle) {
        try {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("openPriceAskActivityNoDealear")
                    .addMethodParams("key_activity", (Activity) context)
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_carId", carId)
                    .addMethodParams("key_ctitle", "")
                    .addMethodParams("key_ptitle", serialTitle)
                    .addMethodParams("key_crgn", inquiryTitle)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes null car id and titles; the null handling is left to the price-ask receiver.
     */
    public static void openPriceAskDefault(Context context, String serialId) {
        openPriceAskActivity(context, serialId, null, null, null);
    }

    /**
     * key_saleState is sent as an empty string.
     */
    public static void openCarParams(Context context, String serialId, String serialTitle) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarParams")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialTitle)
                .addMethodParams("key_saleState", "")
                .execute();
    }

    /**
     * The tag is fixed to "CarModel_Video" and the region is empty. openIntroduceWithTagAndName
     * lets the caller choose the tag instead.
     */
    public static void openIntroduceWithTag(Context context, String serialId, String serialTitle) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openIntroduceActivityWithTag")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialTitle)
                .addMethodParams("key_chooseTag", "CarModel_Video")
                .addMethodParams("key_pfrom_rgn", "")
                .execute();
    }

    /**
     * Needs an Activity context for the cast.
     */
    public static void openSummarizeKobei(Context context, String csId, String title) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openSummarizeKobei")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_serialId", csId)
                .addMethodParams("key_serialName", title)
                .execute();
    }

    /**
     * Needs an Activity context. openNewsByType calls this for type 36.
     */
    public static void openImageVrVideo(Context context, String serialId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openImagevVrVideo")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_serialId", serialId)
                .execute();
    }

    /**
     * Sends only the serial id, under the method value that takes just that one.
     */
    public static void openPriceLoanActivity(Context context, String serialId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openPriceLoanActivityOnlySerialId")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_serialId", serialId)
                .execute();
    }

    /**
     * Hands the full News object to the detail activity together with the from and type codes.
     */
    public static void openNewsDetail(Context context, int from, int type, News news) {
        NewsDetialActivity.startNewsDetailWithNews(context, news.id, news.type, from, type, news);
    }

    /**
     * Of the arguments, only the id and the News object are passed on.
     */
    public static void openNewsPartnerDetail(Context context, int from, int type, News news) {
        NewsPartnerDetailActivity.startWithNews(context, news.id, news);
    }

    /**
     * Maps a news type code to the screen that opens it, using newsId for most types and news
     * fields for some. Types not listed, and type 34, open nothing. Example: type 4 starts
     * VideoDetailActivity with the given from and clickType and a start position of 0.0F.
     */
    public static void openNewsByType(Context context, int type, int from, String newsId, int clickType, News news) {
        // Types 2, 4 and 37 share the video detail screen.
        if (type == 2 || type == 4 || type == 37) {
            VideoDetailActivity.startByVideoId(context, from, newsId, type, clickType, 0.0F);
        } else if (type == 5) {
            TopicDetailActivity.start(context, newsId);
        } else if (type == 9) {
            WatchLiveActivity.launch(context, newsId);
        } else if (type == 20 || type == 21 || type == 53) {
            // Types 20, 21 and 53 open the article detail by id and click type. Unlike
            // openNewsDetail, they do not carry the News object.
            NewsDetialActivity.startNewsDetailWithClick(context, newsId, type, from, clickType);
        } else if (type == 23) {
            WeMediaAlbumActivity.launch(context, newsId);
        } else if (type == 33) {
            // Type 33 needs newsId to parse as a long. A NumberFormatException is caught and
            // printed, so a bad id opens nothing.
            try {
                long[] ids = {Long.valueOf(newsId)};
                startVideoDetail(context, 0, NewsTools.getCoverImage(news), ids);

            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (type == 34) {
            // nothing is opened for this type
        } else if (type == 38) {
            NewsRouter.openCarDescriptionDetail(context, newsId);
        } else if (type == 40) {
            // If building the data throws, for example because news is null, the detail is opened
            // by id alone.
            try {
                openQuestionDetailWithData(context, newsId, news);
            } catch (Exception e) {
                e.printStackTrace();
                openQuestionDetail(context, newsId);
            }
        } else if (type == 56) {
            // Type 56 needs the News object for forum id, post type and daily flag. With null news
            // nothing opens.
            if (news != null) {
                openPostDetail((Activity) context, news.forumId, news.id, news.postType, news.isDaily, false);
            }
        } else if (type == 43) {
            NewsPartnerDetailActivity.startWithNews(context, newsId, news);
        } else if (type == 44) {
            ProgramDetailActivity.start(context, newsId);
        } else if (type == 36) {
            // Type 36 dereferences news, so it must be non-null for this type.
            openImageVrVideo(context, news.serialId + "");
        } else if (type == 57 && !TextUtils.isEmpty(news.urlSchema)) {
            // Type 57 routes by urlSchema only when it is non-empty. An empty schema matches no
            // later branch and opens nothing.
            Router2.build(news.urlSchema).go(context);
        } else if (type == 58) {
            TopicListNewActivity.start((Activity) context, news.id);
        } else if (type == 62) {
            // clickType 1 asks the zone detail to open at its comments.
            NewsRouter.openZoneDetail((Activity) context, news.id, clickType == 1);
        } else if (type == 6) {
            // Type 6 routes through urlSchema with an Activity cast. Unlike type 57, there is no
            // emptiness check.
            Router2.build(news.urlSchema).go((Activity) context);
        } else if (type == 66) {
            try {
                // Type 66 treats the news id as an integer forum id. If parsing fails, the error
                // is printed and nothing opens.
                int forumId = Integer.parseInt(news.id);
                NewsRouter.openForumDetail((Activity) context, forumId, news.title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 68) {
            Router2.build(news.urlSchema).go(context);
        }
    }


    /**
     * The router result is unboxed to boolean, so a null or non-Boolean result throws instead of
     * returning false.
     */
    public static boolean isVoiceOn() {
        return (Boolean) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("getVoiceSetting")
                .execute();
    }

    /**
     * Needs an Activity context for the cast.
     */
    public static void openWebView(Context context, String url) {
        BPWebViewActivity.open((Activity) context, url);
    }

    /**
     * Copies question, answer and author fields into QuestionData so the page can show the item
     * straight away. Each user is copied only when present. news must be non-null, and
     * openNewsByType relies on this throwing to fall back.
     */
    public static void openQuestionDetailWithData(Context context, String questionId, News news) {
        QuestionData data = new QuestionData();
        data.id = news.id;
        data.title = news.title;
        data.questionContent = news.questionContent;
        data.content = news.content;
        data.commentCount = news.commentCount;
        data.createTime = news.createTime;
        data.answerId = news.answerId;
        if (news.answerUser != null) {
            User answerUser = new User();
            answerUser.uid = news.answerUser.uid;
            answerUser.username = news.answerUser.username;
            answerUser.avatarpath = news.answerUser.avatarpath;
            answerUser.showname = news.answerUser.showname;
            data.answerUser = answerUser;
        }
        if (news.user != null) {
            User source = new User();
            source.uid = news.user.uid;
            source.username = news.user.username;
            source.avatarpath = news.user.avatarpath;
            source.showname = news.user.showname;
            data.user = source;
        }
        //打开问答详情页
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openQuestionDetailPageWithData")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_questionId", questionId)
                .addMethodParams("key_from", 1)
                .addMethodParams("key_data", data)
                .execute();
    }

    /**
     * Opens the question page by id only, with the same from code of 1 as the data variant.
     */
    public static void openQuestionDetail(Context context, String questionId) {
        //打开问答详情页
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openQuestionDetailPage")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_questionId", questionId)
                .addMethodParams("key_from", 1)
                .execute();
    }

    /**
     * Sends the post id with flag and pagefrom both fixed at 0.
     */
    public static void openCommunityDetail(Context context, String postId) {
        //打开社区详情页
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openCommunityDetailActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("postId", postId)
                .addMethodParams("flag", 0)
                .addMethodParams("pagefrom", 0)
                .execute();
    }

    /**
     * The user id goes under "id" and the tab name selects the starting tab.
     */
    public static void openMyRelation(Activity context, String tabName, int userId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openMyRelationActivity")
                .addMethodParams("activity", context)
                .addMethodParams("id", userId)
                .addMethodParams("tabName", tabName)
                .execute();
    }

    /**
     * Sends an empty from value, a fixed param key "key" and type 0.
     */
    @SuppressLint("CheckResult")
    public static void openCityList(Activity activity) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", "")
                .addMethodParams("key_paramKey", "key")
                .addMethodParams("key_type", 0)
                .execute();
    }

    /**
     * 刷新结束
     */
    public static void refreshComplete() {
        // Calls the personal service with an empty from value.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("refreshComplete")
                .addMethodParams("from", "")
                .execute();
    }

    /**
     * 打开经销商详情
     */
    public static void openDealerDetail(Activity activity, String dealerId, String itemid) {
        // The city id is read from CityLocator when the call is made, so the detail reflects the
        // current city. key_type is fixed at "1".
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openDealerDetailActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_type", "1")
                .addMethodParams("key_id", dealerId)
                .addMethodParams("key_dealerId", itemid)
                .addMethodParams("key_cityId", CityLocator.getCityId())
                .execute();
    }

    /**
     * 微信分享海报
     */
    public static void shareWechatPoster(final Activity activity, final ShareData shareData) {

        // Shows a loading dialog, then asks the server to redraw the share cover from publishTime,
        // showName and img with mode 0. The request times out after four seconds. Either outcome
        // dismisses the dialog and shares to WeChat, with the generated image when one came back
        // and the original image otherwise.
        try {
            StarLevelApi newsApi = new StarLevelApi();
            LoadingDialog.show(activity, "图片生成中...");
            HttpClient.request(newsApi.modifyShareCover(shareData.id,
                    shareData.publishTime, shareData.showName, shareData.img, 0).timeout(4L, TimeUnit.SECONDS))
                    .callback(new AvailableListener<HttpResult<ShareDataModel>>() {
                        @Override
                        public void onSuccess(String s, HttpResult<ShareDataModel> dataModelHttpResult) {
                            // When activity is null the callback returns at once, before
                            // dismissing or sharing.
                            if (activity == null) {
                                return;
                            }
                            LoadingDialog.dismiss(activity);
                            String share = null;
                            if (dataModelHttpResult != null && dataModelHttpResult.data != null) {
                                share = dataModelHttpResult.data.shareUrl;
                            }
                            // A response with no data or an empty shareUrl is handled like a
                            // failure: the card is shared with its original image.
                            if (!TextUtils.isEmpty(share)) {
                                shareWithUrl(activity, ExtraBtnType.WECHAT, shareData, share);
                            } else {
                                shareWithoutUrl(activity, ExtraBtnType.WECHAT, shareData);
                            }
                        }

                        @Override
                        public void onFail(String s, Throwable throwable) {
                            if (activity == null) {
                                return;
                            }
                            LoadingDialog.dismiss(activity);
                            // A failed or timed-out request still shares, just without the
                            // generated image.
                            shareWithoutUrl(activity, ExtraBtnType.WECHAT, shareData);
                        }

                        @Override
                        public boolean isAvailable() {
                            return ListenerUtils.accepts(this);
                        }
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareWechatMomentPoster(final Activity activity, final ShareData shareData) {
        // Same loading and timeout pattern, but the whole ShareData goes to the share-graph
        // endpoint. Both outcomes end in shareBitmapFromUrl, which dismisses the dialog.
        try {
            StarLevelApi newsApi = new StarLevelApi();
            LoadingDialog.show(activity, "图片生成中...");
            HttpClient.request(newsApi.getNewsShareGraph(shareData).timeout(4L, TimeUnit.SECONDS))
                    .callback(new AvailableListener<HttpResult<ShareDataModel>>() {
                        @Override
                        public void onSuccess(String s, HttpResult<ShareDataModel> dataModelHttpResult) {
                            // If the activity is finishing, or the response carries no data, a
                            // null URL is passed, which makes shareBitmapFromUrl fall back to a
                            // text share.
                            if (dataModelHttpResult != null && activity != null &&
                                    !activity.isFinishing() && dataModelHttpResult.data != null) {
                                shareBitmapFromUrl(activity, dataModelHttpResult.data.shareUrl, ExtraBtnType.WECHAT_MOMENT, shareData);
                            } else {
                                shareBitmapFromUrl(activity, null, ExtraBtnType.WECHAT_MOMENT, shareData);
                            }
                        }

                        @Override
                        public void onFail(String s, Throwable throwable) {
                            // On failure with a finishing activity, neither the dismiss nor the
                            // share runs.
                            if (activity != null && !activity.isFinishing()) {
                                shareBitmapFromUrl(activity, null, ExtraBtnType.WECHAT_MOMENT, shareData);
                            }
                        }

                        @Override
                        public boolean isAvailable() {
                            return ListenerUtils.accepts(this);
                        }
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void shareWechatMomentVideo(final Activity activity, final ShareData shareData, final int type) {
        // The video variant sends id, duration, publishTime, the image (empty string when
        // missing), title, a fixed 4 and the caller's type. Its outcomes follow the same rules as
        // shareWechatMomentPoster.
        try {
            StarLevelApi newsApi = new StarLevelApi();
            LoadingDialog.show(activity, "图片生成中...");
            HttpClient.request(newsApi.getVideoShareImage(shareData.id, shareData.duration, shareData.publishTime, TextUtils.isEmpty(shareData.img) ? "" : shareData.img, shareData.title, 4, type).timeout(4L, TimeUnit.SECONDS))
                    .callback(new AvailableListener<HttpResult<ShareDataModel>>() {
                        @Override
                        public void onSuccess(String s, HttpResult<ShareDataModel> dataModelHttpResult) {
                            if (dataModelHttpResult != null && activity != null &&
                                    !activity.isFinishing() && dataModelHttpResult.data != null) {
                                shareBitmapFromUrl(activity, dataModelHttpResult.data.shareUrl, ExtraBtnType.WECHAT_MOMENT, shareData);
                            } else {
                                shareBitmapFromUrl(activity, null, ExtraBtnType.WECHAT_MOMENT, shareData);
                            }
                        }

                        @Override
                        public void onFail(String s, Throwable throwable) {
                            if (activity != null && !activity.isFinishing()) {
                                shareBitmapFromUrl(activity, null, ExtraBtnType.WECHAT_MOMENT, shareData);
                            }
                        }

                        @Override
                        public boolean isAvailable() {
                            return ListenerUtils.accepts(this);
                        }
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void shareWechatVisitorPoster(final Activity activity, final ShareData shareData) {
        // Same flow as shareWechatPoster, but the cover is built from the visitor count instead of
        // publishTime, with mode 1, and a missing image is sent as an empty string.
        try {
            StarLevelApi newsApi = new StarLevelApi();
            LoadingDialog.show(activity, "图片生成中...");
            HttpClient.request(newsApi.modifyShareCover(shareData.id,
                    shareData.vistorCount, shareData.showName, TextUtils.isEmpty(shareData.img) ? "" : shareData.img, 1).timeout(4L, TimeUnit.SECONDS))
                    .callback(new AvailableListener<HttpResult<ShareDataModel>>() {
                        @Override
                        public void onSuccess(String s, HttpResult<ShareDataModel> dataModelHttpResult) {
                            if (activity == null) {
                                return;
                            }
                            LoadingDialog.dismiss(activity);
                            String share = null;
                            if (dataModelHttpResult != null && dataModelHttpResult.data != null) {
                                share = dataModelHttpResult.data.shareUrl;
                            }
                            if (!TextUtils.isEmpty(share)) {
                                shareWithUrl(activity, ExtraBtnType.WECHAT, shareData, share);
                            } else {
                                shareWithoutUrl(activity, ExtraBtnType.WECHAT, shareData);
                            }
                        }

                        @Override
                        public void onFail(String s, Throwable throwable) {
                            if (activity == null) {
                                return;
                            }
                            LoadingDialog.dismiss(activity);
                            shareWithoutUrl(activity, ExtraBtnType.WECHAT, shareData);
                        }

                        @Override
                        public boolean isAvailable() {
                            return ListenerUtils.accepts(this);
                        }
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the moment and WeChat buttons to the poster generators. For newsType 1 each click
     * works on a deep copy, so the share URL that NewsTools.getShareUrl rewrites stays out of the
     * caller's shareData. If the copy fails, the original is used.
     */
    public static void bindWechatShareClicks(Activity activity, ShareRequest request, final ShareData shareData, final int newsType) {
        request.shareWXMonentClick(new ValueListener() {
            @Override
            public void onValue(int index) {
                // Moments get getShareUrl(clone, false) and the WeChat button below gets true, so
                // each target gets its own URL form.
                if (newsType == 1) {
                    try {
                        ShareData clone = deepCopy(shareData);
                        NewsTools.getShareUrl(clone, false);
                        NewsRouter.shareWechatMomentPoster(activity, clone);
                    } catch (Exception e) {
                        e.printStackTrace();
                        NewsRouter.shareWechatMomentPoster(activity, shareData);
                    }
                } else {
                    NewsRouter.shareWechatMomentPoster(activity, shareData);
                }

            }
        }).setShareWeixinOnclick(new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (newsType == 1) {
                    try {
                        ShareData clone = deepCopy(shareData);
                        NewsTools.getShareUrl(clone, true);
                        NewsRouter.shareWechatPoster(activity, clone);
                    } catch (Exception e) {
                        e.printStackTrace();
                        NewsRouter.shareWechatPoster(activity, shareData);
                    }
                } else {
                    NewsRouter.shareWechatPoster(activity, shareData);
                }
            }
        });
    }

    /**
     * Copies an object by writing it to a byte array with Java serialization and reading it back,
     * which yields an independent object graph. A non-Serializable argument writes nothing, so
     * readObject fails and the exception goes to the caller, whose catch falls back to the
     * original.
     */
    @SuppressWarnings("unchecked")
    private static <T> T deepCopy(T object) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        if (object instanceof Serializable) {
            oos.writeObject(object);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bais);
        return (T) ois.readObject();
    }

    /**
     * Passes newsType 0, so the copy-and-rewrite path for type 1 is never taken here and both
     * buttons use shareData as given.
     */
    public static void bindShareClicks(final Activity activity, ShareRequest request, final ShareData shareData) {
        bindWechatShareClicks(activity, request, shareData, 0);
    }

    /**
     * Both buttons work on a deep copy of shareData. shouldGeneratePoster decides whether the
     * copy's share URL is rewritten, and openVideoPoster chooses between server posters and a
     * direct share. If copying fails, the same choice is made with the original data.
     */
    public static void bindShareClicksWithOptions(final Activity activity, ShareRequest request, final ShareData shareData,
                                                  final int videoType, final boolean shouldGeneratePoster, final boolean openVideoPoster) {
        request.shareWXMonentClick(new ValueListener() {
            @Override
            public void onValue(int index) {
                try {
                    ShareData clone = deepCopy(shareData);
                    if (shouldGeneratePoster) {
                        NewsTools.getShareUrl(clone, false);
                    }
                    if (openVideoPoster) {
                        NewsRouter.shareWechatMomentVideo(activity, clone, videoType);
                    } else {
                        // Passing a null URL makes shareBitmapFromUrl dismiss any loading dialog
                        // and share the card text at once.
                        NewsRouter.shareBitmapFromUrl(activity, null, ExtraBtnType.WECHAT_MOMENT, clone);
                    }
                } catch (Exception e) {
                    if (openVideoPoster) {
                        NewsRouter.shareWechatMomentVideo(activity, shareData, videoType);
                    } else {
                        NewsRouter.shareBitmapFromUrl(activity, null, ExtraBtnType.WECHAT_MOMENT, shareData);
                    }
                }

            }
        }).setShareWeixinOnclick(new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                try {
                    ShareData clone = deepCopy(shareData);

                    if (shouldGeneratePoster) {
                        NewsTools.getShareUrl(clone, true);
                    }
                    if (openVideoPoster) {
                        // The WeChat button builds the visitor-count poster when posters are on,
                        // and otherwise shares the card directly with its own image.
                        NewsRouter.shareWechatVisitorPoster(activity, clone);
                    } else {
                        NewsRouter.shareWithoutUrl(activity, ExtraBtnType.WECHAT, clone);
                    }
                } catch (Exception e) {
                    if (openVideoPoster) {
                        NewsRouter.shareWechatVisitorPoster(activity, shareData);
                    } else {
                        NewsRouter.shareWithoutUrl(activity, ExtraBtnType.WECHAT, shareData);
                    }
                }
            }
        });
    }

    /**
     * Binds both buttons straight to the video poster flows with no copy, so any change those
     * flows make to shareData reaches the caller's object.
     */
    public static void bindWechatMomentClicks(Activity activity, ShareRequest request, final ShareData shareData, final int type) {
        request.shareWXMonentClick(new ValueListener() {
            @Override
            public void onValue(int index) {
                NewsRouter.shareWechatMomentVideo(activity, shareData, type);
            }
        }).setShareWeixinOnclick(new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                NewsRouter.shareWechatVisitorPoster(activity, shareData);
            }
        });
    }

    /**
     * Turns a poster URL into an image share. An empty URL skips loading and shares the card text
     * instead. Each path dismisses the LoadingDialog opened by the poster requests, so the spinner
     * does not stay up.
     */
    public static void shareBitmapFromUrl(final Activity activity, String imgUrl, final ExtraBtnType extraBtnType, final ShareData shareData) {

        if (TextUtils.isEmpty(imgUrl)) {
            LoadingDialog.dismiss(activity);
            shareWithoutUrl(activity, extraBtnType, shareData);
            return;
        }
        // Results arrive on AndroidSchedulers.mainThread(), so the dialog dismissal and the share
        // request run there.
        ImageLoader.load(imgUrl)
                .fetchBitmap(activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        LoadingDialog.dismiss(activity);
                        // A null bitmap falls back to a text share. A loaded bitmap is sent as a
                        // single-target share with shareType 1.
                        if (bitmap != null) {
                            new ShareRequest()
                                    .bitmap(bitmap)
                                    .singleShare(extraBtnType)
                                    .shareType(1)
                                    .excute(activity);
                        } else {
                            shareWithoutUrl(activity, extraBtnType, shareData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // If the image fails to load, the card is still shared, just without the
                        // poster.
                        LoadingDialog.dismiss(activity);
                        shareWithoutUrl(activity, extraBtnType, shareData);
                    }
                });
    }

    /**
     * Shares straight to one target. Null or empty content and title are replaced by empty
     * strings, while image and link are passed as they are.
     */
    public static void shareSingle(Activity activity, ExtraBtnType type, ShareData data) {

        new ShareRequest()
                .singleShare(type)
                .content(TextUtils.isEmpty(data.content) ? "" : data.content)
                .imgUrl(data.img)
                .title(TextUtils.isEmpty(data.title) ? "" : data.title)
                .link(data.link)
                .excute(activity);
    }

    /**
     * Builds the same single-target request as shareSingle.
     */
    public static void shareSingleContent(Activity activity, ExtraBtnType type, ShareData data) {

        new ShareRequest()
                .singleShare(type)
                .content(TextUtils.isEmpty(data.content) ? "" : data.content)
                .imgUrl(data.img)
                .title(TextUtils.isEmpty(data.title) ? "" : data.title)
                .link(data.link)
                .excute(activity);
    }


    /**
     * The generated URL takes the place of shareData.img only when it is non-empty. The applet
     * fields are read from either spelling, with the lowercase one preferred. Example: appletid
     * empty and appletId "x" turns mini-program mode on with id "x".
     */
    private static void shareWithUrl(Activity activity, ExtraBtnType extraBtnType, ShareData shareData, String url) {
        new ShareRequest()
                .singleShare(extraBtnType)
                .content(shareData.content)
                .imgUrl(TextUtils.isEmpty(url) ? shareData.img : url)
                .title(shareData.title)
                .link(shareData.link)
                .setLiteApp(!TextUtils.isEmpty(shareData.appletid) || !TextUtils.isEmpty(shareData.appletId))
                .appletId(TextUtils.isEmpty(shareData.appletid) ? shareData.appletId : shareData.appletid)
                .setLitePath(TextUtils.isEmpty(shareData.appletlink) ? shareData.appletLink : shareData.appletlink)
                .excute(activity);
    }


    /**
     * Shares the card with its own image by passing a null URL to shareWithUrl.
     */
    private static void shareWithoutUrl(final Activity activity, ExtraBtnType extraBtnType, final ShareData shareData) {
        shareWithUrl(activity, extraBtnType, shareData, null);
    }


    /**
     * Passes the caller's flag under key_is_show_bottom_price.
     */
    public static void showCarVrBottom(Activity activity, boolean is) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("showCarImageVideoVrActivityShowBottom")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_is_show_bottom_price", is)
                .execute();
    }


    /**
     * Same receiver as openIntroduceWithTag, but the caller picks the tag.
     */
    public static void openIntroduceWithTagAndName(Activity activity, String id, String SerialName, String tag) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openIntroduceActivityWithTag")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", id)
                .addMethodParams("key_serialName", SerialName)
                .addMethodParams("key_chooseTag", tag)
                .addMethodParams("key_pfrom_rgn", "")
                .execute();
    }


    /**
     * The id is sent as a string, and the car id and name are empty. Only the video tab type is
     * requested.
     */
    public static void openVrVideoWithTag(Activity activity, String csId) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openImagevVrVideoActivityWithTag")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", csId + "")
                .addMethodParams("key_tabType", "TYPE_VIDEO")
                .addMethodParams("key_carId", "")
                .addMethodParams("key_carName", "")
                .execute();
    }

    /**
     * The car name is sent empty while the car id comes from the caller.
     */
    public static void openInvoicePriceList(Activity activity, String serialId, String serialTitle, String carId) {

        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openInvoicePriceListActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialTitle)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_carName", "")
                .execute();
    }

    /**
     * Stores the phone number through the clues service. getCluesSaveMobile reads it back.
     */
    public static void setCluesSaveMobile(Activity activity, String mobile) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("setCluesSaveMobile")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_phone", mobile)
                .execute();
    }

    /**
     * The router result is cast to String. A null result comes back as null.
     */
    public static String getCluesSaveMobile(Activity activity) {
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile")
                .addMethodParams("key_activity", activity)
                .execute();
    }


    /**
     * Stores the name the same way the phone number is stored.
     */
    public static void setCluesSaveUserName(Activity activity, String userName) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("setCluesSaveUserName")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_userName", userName)
                .execute();
    }

    /**
     * Returns the clues service's stored name, cast to String.
     */
    public static String getCluesSaveUserName(Activity activity) {
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveUserName")
                .addMethodParams("key_activity", activity)
                .execute();
    }

    /**
     * Routes any URL through Router2 with the given context.
     */
    public static void openUrlWithContext(String url, Context context) {
        Router2.build(url).go(context);
    }

    /**
     * 论坛详情页
     */
    public static void openForumDetail(Activity context, int forumId, String forumName) {
        // Sends from 0. openNewsByType calls this for type 66 after parsing the id.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openForumDetailPage")
                .addMethodParams("key_activity", context)
                .addMethodParams("forumId", forumId)
                .addMethodParams("forumName", forumName)
                .addMethodParams("from", 0)
                .execute();
    }

    /**
     * 帖子详情页
     */
    public static void openPostDetail(Activity context, int forumId, String postId, int postType, int isChoice, boolean isComment) {
        // openNewsByType passes news.isDaily as isChoice and false for isComment. from is fixed at
        // 0.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openPostDetailPage")
                .addMethodParams("key_activity", context)
                .addMethodParams("forumId", forumId)
                .addMethodParams("postId", postId)
                .addMethodParams("postType", postType)
                .addMethodParams("isChoice", isChoice)
                .addMethodParams("isComment", isComment)
                .addMethodParams("from", 0)
                .execute();
    }

    /**
     * 打开消息列表
     */
    public static void openMsgList(Context context) {
        // The context goes under key_context, not an activity key.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/msgcenter.core")
                .setMethodValue("openMsgListActivity")
                .addMethodParams("key_context", context)
                .execute();
    }

    /**
     * 获取问答中心
     */
    public static Fragment getQAHomeFragment() {
        // When the interaction module returns no fragment, an empty BPBaseFragment is returned
        // instead, so callers never receive null.
        Fragment fragment = (Fragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getQAHomeFragment")
                .execute();
        return fragment == null ? new BPBaseFragment() : fragment;
    }

    /**
     * Hands the fragment back to the interaction service to refresh.
     */
    public static void refreshQAHome(Fragment fragment) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("refreshQAHome")
                .addMethodParams("key_fragment", fragment)
                .execute();
    }

    /**
     * 显示video活动详情
     */
    public static void startTopicDetail(Context context, int from, int topicId, String topicName) {
        // The topic id and name go to the short-video service along with the caller's from code.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("startTopicDetail")
                .addMethodParams("context", context)
                .addMethodParams("from", from)
                .addMethodParams("topicId", topicId)
                .addMethodParams("topicName", topicName)
                .execute();
    }

    /**
     * 显示video详情页
     */
    public static void startVideoDetailWithTopic(Context context, int page, int topicId, int jumptoPage, int from, String imgUrl, int sourceType, long... videoIds) {
        // The from code is sent as a string, and the rest of the ids go in as the varargs array
        // under videoIds.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("startVideoDetailWithTopicId")
                .addMethodParams("context", context)
                .addMethodParams("page", page)
                .addMethodParams("topicId", topicId)
                .addMethodParams("coverImage", imgUrl)
                .addMethodParams("videoType", sourceType)
                .addMethodParams("from", String.valueOf(from))
                .addMethodParams("selectPos", jumptoPage)
                .addMethodParams("videoIds", videoIds)
                .execute();
    }

    public static Fragment getVideoDetailPage(int selectPos, String coverImage, long[] videoIds, String carId, int from, int pageSize) {
        // page is fixed at 3, topicId at -1 and videoType at 1. A from of 0 is sent as "5", and
        // any other value as its own digits: from 7 is sent as "7".
        return (Fragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("getVideoDetailPage")
                .addMethodParams("selectPos", selectPos)
                .addMethodParams("coverImage", coverImage)
                .addMethodParams("videoIds", videoIds)
                .addMethodParams("carId", carId)
                .addMethodParams("page", 3)
                .addMethodParams("from", from == 0 ? "5" : from + "")
                .addMethodParams("topicId", -1)
                .addMethodParams("pageSize", pageSize)
                .addMethodParams("videoType", 1)
                .execute();
    }

    /**
     * 显示video详情页
     */
    public static void startVideoDetail(Context context, int selectPos, String coverImage, long[] videoIds) {
        // Uses page 3, from "5" and videoType 0. openNewsByType calls this for type 33 with one id
        // and position 0.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("startVideoDetail")
                .addMethodParams("context", context)
                .addMethodParams("page", 3)
                .addMethodParams("from", "5")
                .addMethodParams("selectPos", selectPos)
                .addMethodParams("coverImage", coverImage)
                .addMethodParams("videoIds", videoIds)
                .addMethodParams("videoType", 0)
                .execute();
    }


    public static BPBaseFragment getShortVideoEntry() {
        // The result is cast to BPBaseFragment without a null fallback, unlike getQAHomeFragment.
        return (BPBaseFragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("getEntry")
                .execute();
    }

    public static boolean isShortVideoPublishing() {
        // The primitive cast unboxes the router result, so a null result throws.
        return (boolean) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("isShortVideoPublishing")
                .execute();
    }

    /**
     * Takes no parameters; the short-video service does the refresh.
     */
    public static void refreshRecommendVideos() {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("refreshRecommendVideos")
                .execute();
    }

    /**
     * Sends the visibility flag under "isVisible".
     */
    public static void bottomTabChange(boolean is) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("bottomTabChange")
                .addMethodParams("isVisible", is)
                .execute();
    }

    public static boolean isPersonalizeOpen() {

        // Like isShortVideoPublishing, this needs a non-null Boolean back from the router.
        return (boolean) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("isOpenPersonlize")
                .execute();
    }

    /**
     * The context goes under the "activity" parameter name.
     */
    public static void openPushSettings(Context client) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openPushAll")
                .addMethodParams("activity", client)
                .execute();
    }

    public static boolean isPushEnable(Context context) {
        // Needs a Boolean result from the router, because the cast unboxes it.
        return (Boolean) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("isPushEnable")
                .addMethodParams("context", context)
                .execute();
    }

    public static String getLizText() {
        String lizText = null;
        // Any Throwable from the router, including a failed cast, is printed and dropped.
        try {

            lizText = (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("getLizText")
                    .execute();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // A null or empty text falls back to the local ask-price resource string, so callers
        // always get a non-empty label.
        if (TextUtils.isEmpty(lizText)) {
            return DensityUtils2.getString(R.string.news_ask_price_txt);
        }
        return lizText;
    }

    public static void openZoneDynamicList(Activity client, String userId) {
        // The user id is sent as twitterId. No result is observed, unlike
        // openZoneDynamicListForResult.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openZoneDynamicListActvity")
                .addMethodParams("key_activity", client)
                .addMethodParams("twitterId", userId)
                .execute();
    }

    public static void openZoneDynamicListForResult(Activity client, final String userId) {
        // Opens the zone list and listens for the Intent it returns. From that Intent the latest
        // comment count, praise count and praise status are posted as a NewsEvent.UpdateAction for
        // list items to update.
        io.reactivex.Observable resultObservable = (io.reactivex.Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openZoneDynamicListActvityForResult")
                .addMethodParams("key_activity", client)
                .addMethodParams("twitterId", userId)
                .addMethodParams("key_resultKey", ZONE_LIST_TYPE)
                .execute();
        // A null Observable means the router gave no result channel, so there is nothing to listen
        // to.
        if (resultObservable != null) {

            resultObservable.subscribe((new Consumer<Intent>() {
                public void onIntent(Intent data) throws Exception {
                    if (data != null) {

                        Serializable object = data.getSerializableExtra(ZONE_LIST_TYPE);
                        // -1 counts and status 0 are the defaults sent when the model does not
                        // match this user or has no actions.
                        int commentCount = -1;
                        int praiseStatus = 0;
                        int praiseCount = -1;
                        // An event is posted whenever a PageSynModel is present, even when its id
                        // does not match. The defaults then go out with the model's type.
                        if (object != null && object instanceof PageSynModel) {
                            PageSynModel model = (PageSynModel) object;
                            // Actions are read only when the model id equals userId, ignoring
                            // case, so results for another zone leave the counts at their
                            // defaults.
                            if (!TextUtils.isEmpty(userId) &&
                                    userId.equalsIgnoreCase(model.id)) {
                                if (model.actionList != null && model.actionList.size() > 0) {
                                    int status = 0;
                                    // Each action kind overwrites its own value, so the last entry
                                    // of a kind wins. Example: two praise entries of 3 and then 5
                                    // give praiseCount 5.
                                    for (int i = 0; i < model.actionList.size(); i++) {
                                        PageSynActionModel actionModel = model.actionList.get(i);
                                        if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE) {
                                            praiseCount = actionModel.getPraiseCount();
                                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE_STATUS) {
                                            status = actionModel.getPraiseStatus() ? 1 : 0;
                                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_COMMENT) {
                                            commentCount = actionModel.getCommentCount();
                                        }

                                    }
                                    // The status is copied only after a non-empty action list. An
                                    // empty list leaves praiseStatus 0, which turns into false.
                                    praiseStatus = status;
                                }
                            }

                            NewsEvent.UpdateAction action = new NewsEvent.UpdateAction();
                            action.mCommentCount = commentCount;
                            action.mPraiseCount = praiseCount;
                            action.praiseStatus = praiseStatus != 0;
                            action.type = model.type;
                            action.id = userId;

                            // The event goes to the default EventBus, where any registered
                            // subscriber for UpdateAction receives it.
                            EventBus.getDefault().post(action);

                        }
                    }


                }

                @Override
                public void accept(Intent intent) throws Exception {
                    onIntent(intent);
                }
            }), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onError(throwable);
                }

                public void onError(Throwable throwable) throws Exception {

                }
            });
        }

    }

    public static io.reactivex.Observable<List<String>> getHotWordCarousel() {
        // The router result is cast to the generic Observable type unchecked. A null result is
        // returned as is.
        return (io.reactivex.Observable<List<String>>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("getHotWordCarousel")
                .execute();
    }

    public static void openSearchWithCarouselWord(Activity client, String carouselId, String carouselWord) {
        // The carousel id goes under "adJson" and fromUsedCar is fixed false. A null word is sent
        // as an empty string.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/search.core")
                .setMethodValue("openSearchWithCarouseWord")
                .addMethodParams("activity", client)
                .addMethodParams("fromUsedCar", false)
                .addMethodParams("adJson", carouselId)
                .addMethodParams("carouseWord", TextUtils.isEmpty(carouselWord) ? "" : carouselWord)
                .execute();
    }

    public static void openZoneDetail(Activity client, final String userId, boolean gotoComment) {
        // Same result handling as openZoneDynamicListForResult, but it opens the zone detail and
        // uses ZONE_DETAIL_TYPE as both the result key and the extra name. gotoComment chooses
        // whether the page opens at comments.
        io.reactivex.Observable resultObservable = (io.reactivex.Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openZoneDetailActivity")
                .addMethodParams("key_activity", client)
                .addMethodParams("key_twitterId", userId)
                .addMethodParams("key_goComment", gotoComment)
                .addMethodParams("key_resultKey", ZONE_DETAIL_TYPE)
                .execute();
        if (resultObservable != null) {

            resultObservable.subscribe((new Consumer<Intent>() {
                public void onIntent(Intent data) throws Exception {
                    if (data != null) {

                        // The extra is read under the same key this method sent out as
                        // key_resultKey.
                        Serializable object = data.getSerializableExtra(ZONE_DETAIL_TYPE);
                        int commentCount = -1;
                        int praiseStatus = 0;
                        int praiseCount = -1;
                        if (object != null && object instanceof PageSynModel) {
                            PageSynModel model = (PageSynModel) object;
                            if (!TextUtils.isEmpty(userId) &&
                                    userId.equalsIgnoreCase(model.id)) {
                                // A matching id with a non-empty action list updates the counts;
                                // otherwise the -1 and 0 defaults are posted.
                                if (model.actionList != null && model.actionList.size() > 0) {
                                    int status = 0;
                                    for (int i = 0; i < model.actionList.size(); i++) {
                                        PageSynActionModel actionModel = model.actionList.get(i);
                                        if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE) {
                                            praiseCount = actionModel.getPraiseCount();
                                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_PRAISE_STATUS) {
                                            status = actionModel.getPraiseStatus() ? 1 : 0;
                                        } else if (actionModel.action == PageSynActionModel.ACTION_TYPE_COMMENT) {
                                            commentCount = actionModel.getCommentCount();
                                        }

                                    }
                                    praiseStatus = status;
                                }
                            }
                            // The event carries userId rather than model.id, so subscribers match
                            // on the id the caller passed in.
                            NewsEvent.UpdateAction action = new NewsEvent.UpdateAction();
                            action.mCommentCount = commentCount;
                            action.mPraiseCount = praiseCount;
                            action.praiseStatus = praiseStatus != 0;
                            action.type = model.type;
                            action.id = userId;
                            EventBus.getDefault().post(action);
                        }
                    }


                }

                @Override
                public void accept(Intent intent) throws Exception {
                    onIntent(intent);
                }
            }), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onError(throwable);
                }

                public void onError(Throwable throwable) throws Exception {

                }
            });
        }

    }

    public static void openCarOnMarketRemind(Activity activity, String serialId, String saleId, String serialTitle, String saleTitle, String carState) {
        // Here the clues service returns an Intent rather than opening the page. This method
        // starts it itself, and only when it is non-null.
        Intent intent = (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openCarOnMarketRemindActivityWithParam")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", saleId)
                .addMethodParams("key_ctitle", saleTitle)
                .addMethodParams("key_ptitle", serialTitle)
                .addMethodParams("key_crgn", carState)
                .execute();
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void startDraftActivity(Activity activity) {
        // Uses the same service call as openMyDraft.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("startDraftActivity")
                .addMethodParams("activity", activity)
                .execute();
    }


    public static void openDraroNoHaoSearchDetail(Activity activity) {
        // Sends only the activity to the personal service.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openDraroNoHaoSearchDetailActivity")
                .addMethodParams("activity", activity)
                .execute();
    }


    public static void updateOnGoingNotify() {
        // Sends no parameters; the personal service refreshes its ongoing notification.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("updateOnGoingNotify")
                .execute();
    }

    public static void republicZone() {
        // Sends no parameters to the interaction service.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("republicZone")
                .execute();
    }

    public static void openPriceAskSuccess(Activity activity, String serialId) {
        // Passes the activity and the serial id to the clues service.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskSuccessActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .execute();
    }


    public static void openPersonalHomepageWithUser(Context context, int from, int authorId, String showname, String avatarpath) {
        // Like openPersonalHomepage, but also passes a display name and avatar for the page to
        // show.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openPersonalHomepageActivity2")
                .addMethodParams("context", context)
                .addMethodParams("from", from)
                .addMethodParams("userId", authorId)
                .addMethodParams("userName", showname)
                .addMethodParams("avatar", avatarpath)
                .execute();
    }

    public static void openCarBrandList(Context context, String id, String serialTitle) {
        // The context is passed as key_activity without a cast, and key_mEn is fixed at 1.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarBrandListActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_masterId", id)
                .addMethodParams("key_masterName", serialTitle)
                .addMethodParams("key_mEn", 1)
                .execute();
    }


    public void handleShareData(ShareData shareData, Activity activity) {
    }

    /** The draft box of the personal centre. */
    public static void openMyDraft(Activity activity) {
        // Sends the same router call as startDraftActivity.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("startDraftActivity")
                .addMethodParams("activity", activity)
                .execute();
    }

    /** The lowest-price request of a car of the series. */
    public static void openCarPricePage(Activity activity, String serialId, String serialName, String carId) {
        // Uses the same price-ask method as openPriceAskActivity, but with a fixed key_ctitle and
        // an empty key_crgn. Exceptions are likewise printed and swallowed.
        try {
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("openPriceAskActivityNoDealear")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_carId", carId)
                    .addMethodParams("key_ctitle", "xundijia")
                    .addMethodParams("key_ptitle", serialName)
                    .addMethodParams("key_crgn", "")
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
