/*
 * Builds and sends the app's news, live, video and club HTTP requests, and holds the @Keep
 * response models that several of them are parsed into. Most methods follow one sequence: fill a
 * RequestBuilder with an endpoint and NetParams, register a fastjson TypeReference on the caller's
 * callback, then pass both to HttpClient.execute. Results reach the rest of the app in a few ways:
 * through the caller's callback, EventBus events after a comment is posted or a feed item is
 * deleted, PreferenceUtil writes in getChatGroupState, raw-body caching through HttpRequester, or
 * toasts in reportDynamic. The view-count and feedback reporters pass a null callback, so they
 * report nothing back to the caller.
 */
package com.drarono.autoeasy.asyncontroller;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.db.model.SpecialNews;
import com.drarono.autoeasy.db.model.VideoHomeCategory;
import com.drarono.autoeasy.db.model.VideoHomeModel;
import com.drarono.autoeasy.db.model.VideoHomeValuable;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.model.AnswerLiveStateModle;
import com.drarono.autoeasy.model.BrandZoneModle;
import com.drarono.autoeasy.model.Campaign;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.model.CommentCount;
import com.drarono.autoeasy.model.HeadNewsComment;
import com.drarono.autoeasy.model.LiveCommentsModel;
import com.drarono.autoeasy.model.MySubMediaNewModel;
import com.drarono.autoeasy.model.NewYearSkinInfo;
import com.drarono.autoeasy.model.NewsRecommendListModle;
import com.drarono.autoeasy.model.TabListModle;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.model.YunYingChatGroup;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.news.TiCheZuoyePicsActivity;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.module.news.model.YcNumRecommendList;
import com.drarono.autoeasy.module.news.view.NewsLiveColumnHeaderView;
import com.drarono.autoeasy.module.news.view.NewsLiveHeaderView;
import com.drarono.autoeasy.tool.AppUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.dao.HeadNewsDao;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.HeadNewsDetail;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.callback.JsonCallback;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Groups static request helpers; no method needs an instance, and the static methods read only the
 * constants declared here, never the newsId field.
 */
public class NewsController {
    public int newsId;
    private static String TAG = NewsController.class.getSimpleName();
    /**
     * Sent as the platform value only by getTadList; other methods write the literal "1" or the
     * int 1 themselves, so editing this constant does not change them.
     */
    private static final String PLATFORM_ANDROID = "1";

    /**
     * Requests the headline feed, tagged with platform, device id and app version, and parses the
     * reply into HeaNewsModle.
     */
    public static void getHeadNewsList(NetCallback<NewsController.HeaNewsModle> callback, int width, int pageIndex) {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/appnews/toutiaov843/");
        NetParams netParams = new NetParams();
        netParams.put("platform", "1");
        netParams.put("deviceid", deviceInfo.getDeviceId());
        netParams.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        request.params(netParams);
        // setType must run before execute, because the callback needs the target type when the
        // body is parsed; the anonymous subclass keeps the generic argument at runtime, which a
        // plain Class object cannot do for types like List<X>.
        callback.setType(new TypeReference<HeaNewsModle>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Fetches one page of series news with a fixed category id and plat 1; pageIndex and pageSize
     * are passed through unchanged, so the caller decides whether paging starts at 0 or 1. The
     * context is used only to read the app version.
     */
    public static void getGeneralNewsListForAllType(Context context, NetCallback<NewsController.HeaNewsModle> callback, String serialId, int pageIndex, int pageSize) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/news/GetNewsList");
        NetParams netParams = new NetParams();
        netParams.put("categoryid", 26);
        netParams.put("serialid", serialId);
        netParams.put("pageindex", pageIndex);
        netParams.put("pagesize", pageSize);
        netParams.put("appver", ResourceUtils.getAppVersion(context));
        netParams.put("plat", 1);
        request.params(netParams);
        callback.setType(new TypeReference<NewsController.HeaNewsModle>() {
        });
        HttpClient.execute(request, callback);
    }


    /**
     * Posts a device and location profile to fetch the tab/ad list for the given reftype, parsed
     * into TabListModle.
     */
    public static void getTadList(final Context mContext, NetCallback<TabListModle> callback, int type) {
        RequestBuilder.get();
        RequestBuilder request = RequestBuilder.post().url("http://extapi.carnews.example/appnews/getadlist");
        NetParams newsParams = new NetParams();
        newsParams.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        newsParams.put("dvtype", 1);
        newsParams.put("platform", PLATFORM_ANDROID);
        newsParams.put("appver", AppUtils.getVersionName(mContext));
        newsParams.put("nettype", ResourceUtils.getNetType());
        newsParams.put("osvs", DeviceInfo.getOsVersion());
        newsParams.put("mac", DeviceInfo.getInstance().getMacAddress());
        // Falls back to "201" when no city id has been stored.
        newsParams.put("cityid", PreferenceUtil.getString("cityid", "201"));
        newsParams.put("androidid", DeviceInfo.getInstance().getAndroidId());
        newsParams.put("manu", DeviceInfo.getInstance().getManufacturer());
        // Joins stored latitude and longitude with an underscore; with neither stored the value
        // sent is just "_".
        newsParams.put("geo", PreferenceUtil.getString("latitude_city", "") + "_" + PreferenceUtil.getString("longitude_city", ""));
        newsParams.put("model", DeviceInfo.getInstance().getModel());
        newsParams.put("cachetime", "0");
        newsParams.put("reftype", type);
        // Screen size is sent only for an Activity context; an application or service context
        // leaves out scrw and scrh entirely.
        if (mContext instanceof Activity) {
            newsParams.put("scrw", ResourceUtils.getScreenWidth(mContext));
            newsParams.put("scrh", ResourceUtils.getScreenHeight(mContext));
        }
        request.params(newsParams);
        callback.setType(new TypeReference<TabListModle>() {
        });
        HttpClient.execute(request, callback);
    }


    /**
     * Loads the image list of a club topic into HuodongPicsModle, a count plus a list of image
     * strings.
     */
    public static void getHuodongPics(int topicId, NetCallback<NewsController.HuodongPicsModle> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://clubapi.carnews.example/cheyou/GetTopicImgList");
        NetParams params = new NetParams();
        params.put("topicid", topicId);
        params.put("plat", 1);
        request.params(params);
        callback.setType(new TypeReference<NewsController.HuodongPicsModle>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Posts a like count for a live session; the reply is parsed as a plain Object, so callers get
     * no typed model.
     */
    public static void senLiveZan(int liveId, int likes, NetCallback<Object> callback) {
        RequestBuilder request = RequestBuilder.post().url("http://api.carnews.example/live/like");
        NetParams params = new NetParams();
        params.put("liveid", liveId);
        params.put("likes", likes);
        request.params(params);
        callback.setType(new TypeReference<Object>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Reports one video view by id; no callback is passed, so the caller learns nothing about
     * success or failure.
     */
    public static void staticYouku8ViewCount(int id) {
        RequestBuilder request = RequestBuilder.get().url("http://h5.carnews.example/video/appvideoviewcount");
        NetParams params = new NetParams();
        params.put("id", id);
        request.params(params);
        HttpClient.execute(request, null);
    }


    /**
     * Fetches focus live entries into NewsLiveModel, sending length as the requested count.
     */
    public static void getFocusDataFromNet(int length, NetCallback<NewsLiveModel> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/live/foucslives");
        NetParams params = new NetParams();
        params.put("length", length);
        request.params(params);
        callback.setType(new TypeReference<NewsLiveModel>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Fetches the first page of ten recommended media accounts with type 1.
     */
    public static void getFeatureHeaderRecommend(NetCallback<YcNumRecommendList> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/media/getrecommandmediainfolistv84")
            .param("type", 1)
            .param("pageindex", 1)
            .param("pagesize", 10);
        // Turns on request caching with time 0 and method ONLY_CUN, passing the same URL string
        // the request uses, so a change of endpoint has to be made in both places.
        request.cache(0L, CacheMethod.ONLY_CUN, "http://api.carnews.example/media/getrecommandmediainfolistv84");
        callback.setType(new TypeReference<YcNumRecommendList>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * getLiveColumns and getLiveColumn call the same getlivegroups endpoint with empty params;
     * they differ only in the element type the list is parsed into, one for NewsLiveHeaderView and
     * one for NewsLiveColumnHeaderView.
     */
    public static void getLiveColumns(NetCallback<List<NewsLiveHeaderView.LiveColumn>> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/live/getlivegroups");
        request.params(new NetParams());
        callback.setType(new TypeReference<List<NewsLiveHeaderView.LiveColumn>>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void getLiveColumn(NetCallback<List<NewsLiveColumnHeaderView.LiveColumn>> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/live/getlivegroups");
        request.params(new NetParams());
        callback.setType(new TypeReference<List<NewsLiveColumnHeaderView.LiveColumn>>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * getresourcebygroup is shared: this method, getNewYearVersionSkin, getChatGroupState and
     * getBMWZone send the app version plus a different groupname and parse into different models;
     * here groupname "live" yields AnswerLiveStateModle.
     */
    public static void getAnswerLiveState(NetCallback<AnswerLiveStateModle> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/carapp/getresourcebygroup");
        NetParams params = new NetParams();
        params.put("groupname", "live");
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        request.params(params);
        callback.setType(new TypeReference<AnswerLiveStateModle>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Same resource endpoint with groupname springFestival, parsed into NewYearSkinInfo.
     */
    public static void getNewYearVersionSkin(NetCallback<NewYearSkinInfo> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/carapp/getresourcebygroup");
        NetParams params = new NetParams();
        params.put("groupname", "springFestival");
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        request.params(params);
        callback.setType(new TypeReference<NewYearSkinInfo>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Refreshes the stored chat group id with no caller callback; the "chat_group_name" preference
     * is the only output, so readers of that key see the result of the last refresh.
     */
    public static void getChatGroupState() {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/carapp/getresourcebygroup");
        NetParams params = new NetParams();
        params.put("groupname", "buyCarList");
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        request.params(params);
        HttpClient.execute(request, new NetCallback<YunYingChatGroup>() {
            @Override
            public void onSuccess(YunYingChatGroup yunYingChatGroup) {
                super.onSuccess(yunYingChatGroup);
                // The id is stored only when the response, its groupChat and the enabled flag are
                // all present and true; a null response, missing groupChat or disabled flag
                // removes any earlier value instead.
                if (yunYingChatGroup != null && yunYingChatGroup.groupChat != null && yunYingChatGroup.groupChat.enabled) {
                    PreferenceUtil.put("chat_group_name", yunYingChatGroup.groupChat.groupId);
                } else {
                    PreferenceUtil.remove("chat_group_name");
                }
                // Commit runs after either branch so the put or remove is persisted.
                PreferenceUtil.commit();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request also clears the key, so a group id from an earlier refresh does
                // not outlive a failed one.
                PreferenceUtil.remove("chat_group_name");
                PreferenceUtil.commit();
            }
        }.setType(new TypeReference<YunYingChatGroup>() {
        }));

    }

    /**
     * Fetches the brandZone resource group into BrandZoneModle.
     */
    public static void getBMWZone(NetCallback<BrandZoneModle> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/carapp/getresourcebygroup");
        NetParams params = new NetParams();
        params.put("groupname", "brandZone");
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        request.params(params);
        callback.setType(new TypeReference<BrandZoneModle>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Fetches one page of an article's comments; type, hotonly and countall are sent as the given
     * strings without checks, while page and length control paging.
     */
    public static void getCommentList(NetCallback<HeadNewsComment> callback, String type, String hotonly, String countall,
                                      int page, int length, String newsId) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/appnews/getnewscommentlist/");
        NetParams params = new NetParams();
        params.put("newsid", newsId);
        params.put("page", page);
        params.put("length", length);
        params.put("type", type);
        params.put("hotonly", hotonly);
        params.put("countall", countall);
        request.params(params);
        callback.setType(new TypeReference<HeadNewsComment>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Downloads an article template from the given url with plat, app version and lastmodify,
     * caches the raw text, records the article's detail row, then hands the text to back.
     */
    public static void getTemplateHtml(NetErrorCallback<String> back, Context context, String url, final String newsId,
                                       final String lastModify, final String type) {
        RequestBuilder request = RequestBuilder.get().url(url);
        NetParams params = new NetParams();
        params.put("plat", "1");
        params.put("appver", AppUtils.getVersionName(context));
        params.put("lastmodify", lastModify);
        request.params(params);
        HttpClient.execute(request, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // Cache and database writes happen before back.onSuccess, so they persist even if
                // the callback throws; the saved HeadNewsDetail pairs newsId and type with the
                // lastModify sent in this very request.
                HttpRequester.saveCache(context, url, response);
                HeadNewsDetail detail = new HeadNewsDetail(newsId, lastModify, type);
                HeadNewsDao.getInstance().save(detail);
                // An exception thrown by back.onSuccess is turned into back.onFailed, so the
                // caller handles its own processing errors on the same path as network errors.
                try {
                    back.onSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (back != null) {
                        back.onFailed(e);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Network or parse errors reach back.onFailed only when back is non-null.
                super.onError(throwable);
                if (back != null) {
                    back.onFailed(throwable);
                }
            }
        });
    }

    public static final String TYPE_COMBINATION = "-2";

    /**
     * Posts a top-level comment by delegating with all four reply fields set to null.
     */
    public static void sendComment(final Context context, final String type,
                                   final NetCallback2<CommentBack> callback,
                                   String newsId, String createUid, String createName, String content) {
        sendComment(context, type,
            callback,
            newsId, createUid, createName, content,
            null, null,
            null, null);
    }

    /**
     * Posts a comment or, with the to* fields filled, a reply to an earlier comment, then
     * announces success on EventBus.
     */
    public static void sendComment(final Context context, final String type,
                                   final NetCallback2<CommentBack> callback,
                                   String newsId, String createUid, String createName, String content,
                                   String toCommentId, String toUserId, String toName, String toContent) {
        NetParams newsParams = new NetParams();
        try {
            // createUid must parse as an int: null or a value like "abc" makes parseInt throw, the
            // catch below swallows it and no request is sent. A parsed id of 0 or less still sends
            // the request, but with no parameters added.
            int suid = Integer.parseInt(createUid);
            if (suid > 0) {
                newsParams.put("userid", "" + suid);
                newsParams.put("username", createName);
                newsParams.put("newsid", newsId);
                newsParams.put("type", type);
                newsParams.put("content", content);
                // Source is fixed at "16" here, the same value sendLiveComment sends as an int.
                newsParams.put("source", "16");
                newsParams.put("parentid", toCommentId);
                newsParams.put("touserid", toUserId);
                newsParams.put("tousername", toName);
                newsParams.put("parentcontent", toContent);
            }
            LogUtil.debug(TAG, "params.toString()===" + newsParams.toString());
            callback.setType(new TypeReference<CommentBack>() {
            });
            // The adapter wraps the caller's callback; its onSuccess first calls super.onSuccess
            // and then posts NewsCommentEvent(true) on the default EventBus.
            HttpClient.execute(RequestBuilder.post().url("http://api.carnews.example/appnews/postnewscomment/").params(newsParams),
                new NetCallbackAdapter<NetResult<CommentBack>>(callback) {
                    @Override
                    public void onSuccess(NetResult<CommentBack> commentBackNetResult) {
                        super.onSuccess(commentBackNetResult);
                        EventBus.getDefault().post(new NewsEvent.NewsCommentEvent(true));
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the comment count of one article, adding newsid and type directly on the builder.
     */
    public static void getHeadNewsCommentCount(NetCallback<CommentCount> callback, String newsid, String type) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/appnews/getnewscommentcount/")
            .param("newsid", newsid)
            .param("type", type);
        callback.setType(new TypeReference<CommentCount>() {
        });
        HttpClient.execute(request, callback);
    }


    /**
     * Loads an article's photo album; a null or empty newsId is sent as "0" and lastmodify is
     * passed unchanged.
     */
    public static void getNewsAlbum(String newsId, String LastModify, NetCallback<WeMediaNewsPic> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/appnews/GetNewsAlbumv71");
        NetParams params = new NetParams();
        params.put("newsid", TextUtils.isEmpty(newsId) ? "0" : newsId);
        params.put("lastmodify", LastModify);
        request.params(params);
        callback.setType(new TypeReference<WeMediaNewsPic>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Loads the image list of a club topic from topicimglistforgetcarrecord into a list of
     * TichezuoyePic.
     */
    public static void getTichezuoyePic(int topicid, NetCallback<List<TiCheZuoyePicsActivity.TichezuoyePic>> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://clubapi.carnews.example/cheyou/topicimglistforgetcarrecord");
        NetParams params = new NetParams();
        params.put("topicid", topicid);
        request.params(params);
        callback.setType(new TypeReference<List<TiCheZuoyePicsActivity.TichezuoyePic>>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Loads a media article's album; a null or empty newsId is replaced by "0" before sending.
     */
    public static void getWemeidaNewsAlbum(String newsId, NetCallback<WeMediaNewsPic> callback, String isRervise) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/media/getmedianewsalbum");
        NetParams params = new NetParams();
        if (TextUtils.isEmpty(newsId)) {
            newsId = "0";
        }
        // isrevise is "1" only when isRervise equals "1"; null, empty or any other value, for
        // example "2", sends "0".
        if (!TextUtils.isEmpty(isRervise)) {
            if (TextUtils.equals(isRervise, "1")) {
                params.put("isrevise", "1");
            } else {
                params.put("isrevise", "0");
            }
        } else {
            params.put("isrevise", "0");
        }
        params.put("newsid", newsId);
        request.params(params);
        callback.setType(new TypeReference<WeMediaNewsPic>() {
        });
        HttpClient.execute(request, callback);
    }


    /**
     * Posts an agree on a comment; the acting user's id and name are read from UserInfo2 at call
     * time, while the target user and content come from the caller.
     */
    public static void pointZan(NetCallback<NewsZanMOdle> callback, String newsId, final String type, final String commentId
        , String touserid, String tousername, String content) {
        RequestBuilder request = RequestBuilder.post().url("http://api.carnews.example/appnews/postcommentagree/");
        NetParams params = new NetParams();
        params.put("newsid", newsId);
        params.put("commentid", commentId);
        params.put("type", type);
        params.put("userid", "" + UserInfo2.getUserId());
        params.put("username", UserInfo2.getUserName());
        params.put("touserid", touserid);
        params.put("tousername", tousername);
        params.put("content", content);
        request.params(params);
        callback.setType(new TypeReference<NewsZanMOdle>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Posts an agree on a video by id; the reply shares the NewsZanMOdle model with pointZan.
     */
    public static void pointZanVideo(NetCallback<NewsZanMOdle> callback, String videoId) {
        RequestBuilder request = RequestBuilder.post().url("http://api.carnews.example/video/postvideoagree");
        NetParams params = new NetParams();
        params.put("videoid", videoId);
        request.params(params);
        callback.setType(new TypeReference<NewsZanMOdle>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Fetches service tags for a city with type 3 and plat 1, parsed as a list of UseCarItem.
     */
    public static void getHeadLineNewsActivity(String cityId, NetCallback<List<UseCarItem>> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/usecar/getservicestagsbycityid")
            .param("plat", 1)
            .param("cityid", cityId)
            .param("type", 3);
        callback.setType(new TypeReference<List<UseCarItem>>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Fetches use-car entries of tag type MotorShow for the current app version.
     */
    public static void getEntersInAutoshow(NetCallback<List<UseCarItem>> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/usecar/GetUseCarByTagsType")
            .param("plat", 1)
            .param("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()))
            .param("type", "MotorShow");
        callback.setType(new TypeReference<List<UseCarItem>>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Fetches one page of media subscribed from this device; page size is fixed at 20 and sent as
     * a string.
     */
    public static void getSubscribeMedialistNew(int pageindex, NetCallback<MySubsModle> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/media/getsubscribemedialistv71");
        NetParams params = new NetParams();
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("pageindex", pageindex);
        params.put("pagesize", "20");
        request.params(params);
        callback.setType(new TypeReference<MySubsModle>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Searches news by keyword, 20 results per page, into NewsSearchModel.
     */
    public static void getNewsSearchResult(String textGoSearch, int pIndex, NetCallback<NewsSearchModel> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://searchapi.carnews.example/search/newssearch");
        NetParams params = new NetParams();
        params.put("keyword", textGoSearch);
        params.put("pageindex", pIndex);
        params.put("pagesize", 20);
        request.params(params);
        callback.setType(new TypeReference<NewsSearchModel>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Fetches a special-topic page with platform 1 into SpecialNewsModel.
     */
    public static void getSpecialNewsDetail(String specialid, NetCallback<SpecialNewsModel> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/appnews/specialnewsdetailv81");
        NetParams params = new NetParams();
        params.put("specialid", specialid);
        params.put("platform", 1);
        request.params(params);
        callback.setType(new TypeReference<SpecialNewsModel>() {
        });
        HttpClient.execute(request, callback);
    }


    //      deviceid	设备唯一标识
    //      dvtype	设备类型
    public static void getRecommendList(NetCallback2<NewsRecommendListModle> callback, long cacheTime, int actionType) {
        // netType starts at 1 and case 3 below leaves it there; traced through the switch, network
        // type 1 sends 2, 2 sends 3, 3 sends 1, 4 sends 4 and any other value sends 0.
        int netType = 1;
        RequestBuilder request = RequestBuilder.get().url("http://extapi.carnews.example/appnews/toutiaorecommendnewslistv843");
        NetParams netParams = new NetParams();
        // cacheTime and actionType pass through unchanged; size requests 10 items and insertType
        // is always 0.
        netParams.put("cachetime", cacheTime);
        netParams.put("platform", 1);
        netParams.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        netParams.put("dvtype", 1);
        netParams.put("insertType", 0);
        netParams.put("actiontype", actionType);
        netParams.put("size", 10);

        // An exception from DeviceInfo skips whichever of nettype and osvs had not been added yet,
        // and the request is still sent.
        try {
            // maps the device network type to the code the server expects
            switch (DeviceInfo.getNetworkType()) {
                case 1:
                    netType = 2;
                    break;
                case 2:
                    netType = 3;
                    break;
                case 3:
                    break;
                case 4:
                    netType = 4;
                    break;
                default:
                    netType = 0;
                    break;
            }
            netParams.put("nettype", netType);
            netParams.put("osvs", DeviceInfo.getOsVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.params(netParams);
        callback.setType(new TypeReference<NewsRecommendListModle>() {
        });
        // The caller's NetCallback2 is wrapped in a NetCallbackAdapter typed with
        // NetResult<NewsRecommendListModle>; the subclass body is empty, so all handling is
        // whatever the adapter does with the wrapped callback.
        HttpClient.execute(request, new NetCallbackAdapter<NetResult<NewsRecommendListModle>>(callback) {
        });
    }


    @Keep
    public static class SpecialNewsModel {
        public String specialNewsContent;
        public String specialNewsImg;
        public String specialNewsTitle;
        public String specialNewsCover;
        public String specialNewsPageTitle;
        public List<SpecialNews> list;
        public ShareModel shareData;
        public String shareUrl;


        public static class ShareToCheYou{
            public int newsType;
            public int newsid;
            public String newstitle;
            public String src;//来源
            public String newsimg;//	新闻小图
            public String newslink;
            public String picsImgsList;
        }

    }


    /**
     * Search reply with separate lists of articles, car series, users and suggested words.
     */
    @Keep
    public static class NewsSearchModel {
        public List<HeadNews> list;
        public List<CarSeries> carList;
        public List<UserMsg> userList;
        public List<String> words;
        public static class CarSeries {
            public String serialID;
            public String serialName;
            public String dealerPrice;
            public String Picture;

        }
    }

    /**
     * One subscribed media account with its articles; MySubsModle wraps a list of these for
     * getSubscribeMedialistNew.
     */
    @Keep
    public static class MySubsModleNew {
        public UserMsg user;
        public List<MySubMediaNewModel> newsList;
    }

    @Keep
    public static class MySubsModle {
        public List<MySubsModleNew> list;
    }

    /**
     * Reply of both pointZan and pointZanVideo, carrying only agreeId.
     */
    @Keep
    public static class NewsZanMOdle {
        public int agreeId;
    }

    /**
     * Album reply of getNewsAlbum and getWemeidaNewsAlbum: one NewsPic plus its author; the field
     * named list holds a single object, not a collection.
     */
    @Keep
    public static class WeMediaNewsPic {
        public NewsPic list;
        public UserMsg user;
    }

    /**
     * Album metadata carrying both newsId and mediaNewsId, with each image's caption and URL in
     * Album entries.
     */
    @Keep
    public static class NewsPic {
        public String title;
        public String sourceName;
        public String publishTime;
        public int newsId;
        public int mediaNewsId;
        public List<Album> albums;
        public ShareModel shareData;

        public static class Album {
            public int id;
            public String content;
            public String imageUrl;
        }
    }

    /**
     * Shared result of getHeadNewsList, getGeneralNewsListForAllType and
     * getSerialRelativeArticles.
     */
    @Keep
    public static class HeaNewsModle {
        public int rowCount;
        public int focusNum;
        public List<HeadNews> list;
     }

    @Keep
    public static class HuodongPicsModle {
        public int count;
        public ArrayList<String> imageList;
    }

    /**
     * Reply of getVideoRecommend, which asks for 4 groups and 12 valuable items.
     */
    @Keep
    public static class VideoRecommend {
        public List<VideoHomeCategory> grouplist;
        public List<VideoHomeValuable> valuableList;
    }

    /**
     * Fetches video recommendations and also caches the raw reply body.
     */
    public static void getVideoRecommend(NetCallback2<VideoRecommend> callback){
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/video/GetVideoRecommend/");
        NetParams params = new NetParams();
        params.put("valnum", 12);
        params.put("groupnum", 4);
        request.params(params);
        callback.setType(new TypeReference<VideoRecommend>() {
        });
        // onAfterParseResponse first calls the parent hook, then writes the unparsed body to
        // HttpRequester's cache under the endpoint URL; a null response or empty body is not
        // cached.
        HttpClient.execute(request, new NetCallbackAdapter<NetResult<VideoRecommend>>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<NetResult<VideoRecommend>> response) {
                super.onAfterParseResponse(response);
                if(response != null && !TextUtils.isEmpty(response.body)){
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), "http://api.carnews.example/video/GetVideoRecommend/", response.body);
                }

            }
        });
    }



    @Keep
    public static class VedioHomeList {
        public int count;
        public List<VideoHomeModel> list;
    }

    /**
     * Fetches the activity square list with the same cache setup as getFeatureHeaderRecommend, the
     * cache URL matching the request URL.
     */
    public static void getActivitySquare(NetCallback<CampaignsModel> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/activity/ActivitySquare")
            .cache(0L, CacheMethod.ONLY_CUN, "http://api.carnews.example/activity/ActivitySquare");
        callback.setType(new TypeReference<CampaignsModel>() {
        });
        HttpClient.execute(request, callback);
    }


    public static final String VIEW_CUONT_TYPE_SPECIALNEWS = "specialnews";

    public static final String VIEW_CUONT_TYPE_ALBUM = "album";

    /**
     * Reply of getActivitySquare, a list of Campaign entries.
     */
    @Keep
    public static class CampaignsModel {
        public List<Campaign> ActivityList;
    }


    /**
     * Registers a live reservation; the deviceId argument is sent as the userid parameter, and no
     * callback is passed.
     */
    public static void staticLiveubscribe(int liveId, String deviceId) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/live/createlivereservationusers");
        NetParams netParams = new NetParams();
        netParams.put("liveid", liveId);
        netParams.put("userid", deviceId);
        request.params(netParams);
        HttpClient.execute(request, null);
    }

    /**
     * The view-count reporters from here share one shape, a GET with the id and a null callback;
     * they differ only in endpoint, and staticMediaVideoViewCount also sends type 31.
     */
    public static void staticViewCount(String newsId) {
        RequestBuilder request = RequestBuilder.get().url("http://h5.carnews.example/news/appnewsviewcount");
        NetParams netParams = new NetParams();
        netParams.put("id", newsId);
        request.params(netParams);
        HttpClient.execute(request, null);
    }


    public static void staticMediaVideoViewCount(String newsId) {
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/media/videoplaycount");
        NetParams netParams = new NetParams();
        netParams.put("id", newsId);
        netParams.put("type", 31);
        request.params(netParams);
        HttpClient.execute(request, null);
    }

    public static void videoViewCount(String newsId) {
        RequestBuilder request = RequestBuilder.get().url("http://h5.carnews.example/video/viewcount");
        NetParams netParams = new NetParams();
        netParams.put("id", newsId);
        request.params(netParams);
        HttpClient.execute(request, null);
    }


    public static void staticMediaViewCount(String newsId) {
        RequestBuilder request = RequestBuilder.get().url("http://h5.carnews.example/news/medianewsviewcount");
        NetParams netParams = new NetParams();
        netParams.put("id", newsId);
        request.params(netParams);
        HttpClient.execute(request, null);
    }


    public static void staticDraronoViewCount(String newsId) {
        RequestBuilder request = RequestBuilder.get().url("http://h5.carnews.example/news/ycnewsviewcount");
        NetParams netParams = new NetParams();
        netParams.put("id", newsId);
        request.params(netParams);
        HttpClient.execute(request, null);
    }


    /**
     * Forwards an ad exposure value as exposuretps; a null or empty value sends nothing.
     */
    public static void jingZhunFeedback(String feedbackUrl) {
        if (!TextUtils.isEmpty(feedbackUrl)) {
            RequestBuilder request = RequestBuilder.get().url("http://extapi.carnews.example/carapp/adfeedbackv79");
            NetParams netParams = new NetParams();
            netParams.put("exposuretps", feedbackUrl);
            request.params(netParams);
            HttpClient.execute(request, null);
        }
    }


    /**
     * Posts a live comment stamped with how far into the live it was written.
     */
    public static void sendLiveComment(int liveId, String beginTime, String
        content, String createBy, String cityId, NetCallback2<CommentBack> callback) {
        NetParams netParams = new NetParams();
        netParams.put("liveid", liveId);
        try {
            long tCurrent = System.currentTimeMillis();
            Date tBegin = new SimpleDateFormat("yyyyMMddHHmmss").parse(beginTime);
            long tb = tBegin.getTime();
            // timePoint is whole seconds since beginTime, parsed as yyyyMMddHHmmss in the device's
            // default time zone; for example 90,500 ms after the start gives 90, since integer
            // division truncates, and a start 30 s in the future gives -30. A null or unparsable
            // beginTime skips timePoint, but the comment is still posted.
            long tTime = (tCurrent - tb) / 1000;

            netParams.put("timePoint", tTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        netParams.put("content", content);
        netParams.put("cityid", cityId);
        netParams.put("source", 16);
        // The display name is read from LoginUserInfo at call time.
        netParams.put("showname", LoginUserInfo.getShowName());
        RequestBuilder request = RequestBuilder.post().url("http://api.carnews.example/live/Comment").params(netParams);
        callback.setType(new TypeReference<CommentBack>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Same post as above, but timePoint is never sent.
     */
    public static void sendLiveComment(int liveId, String content, String createBy, String cityId,
                                       NetCallback2<CommentBack> callback) {
        NetParams netParams = new NetParams();
        netParams.put("liveid", liveId);
        netParams.put("content", content);
        netParams.put("cityid", cityId);
        netParams.put("source", 16);
        netParams.put("showname", LoginUserInfo.getShowName());
        RequestBuilder request = RequestBuilder.post().url("http://api.carnews.example/live/Comment").params(netParams);
        callback.setType(new TypeReference<CommentBack>() {
        });
        HttpClient.execute(request, callback);
    }


    /**
     * Loads one page of live comments, fixed at 20 per page.
     */
    public static void getLiveComments(int liveId, int page, NetCallback<LiveCommentsModel> callback) {
        NetParams netParams = new NetParams();
        netParams.put("liveid", liveId);
        netParams.put("page", page);
        netParams.put("length", 20);
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/live/getComments").params(netParams);
        callback.setType(new TypeReference<LiveCommentsModel>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * 新闻详情列表的该车系相关新闻
     */
    public static void getSerialRelativeArticles(String serialId, NetCallback<HeaNewsModle> callback) {
        // serialid is the only parameter; the reply reuses HeaNewsModle.
        NetParams netParams = new NetParams();
        netParams.put("serialid", serialId);
        RequestBuilder request = RequestBuilder.get().url("http://api.carnews.example/news/getserialpagenewslist").params(netParams);
        callback.setType(new TypeReference<HeaNewsModle>() { });
        HttpClient.execute(request, callback);
    }

    /**
     * Deletes one of the user's feed items; the wrapping adapter calls super.onSuccess and then
     * posts DynamicItemViewDelete with the same id on the default EventBus.
     */
    public static void deleteDynamic(int id, NetCallback<DeleteDynamicResult> callback) {
        NetParams netParams = new NetParams();
        netParams.put("feedId", id);

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://clubapi.carnews.example/feed/deletemyfeed").params(netParams);
        callback.setType(new TypeReference<DeleteDynamicResult>() {
        });
        HttpClient.execute(requestBuilder, new NetCallbackAdapter<DeleteDynamicResult>(callback) {
                                   @Override
                                   public void onSuccess(DeleteDynamicResult deleteDynamicResult) {
                                        super.onSuccess(deleteDynamicResult);
                                        EventBus.getDefault().post(new NewsEvent.DynamicItemViewDelete(id));
                                   }
                               });
    }

    /**
     * Reply of deleteDynamic; res carries the server's boolean outcome.
     */
    @Keep
    public static class DeleteDynamicResult {
        public boolean res;
    }


    /**
     * Reports a topic with ctype 200 and the user id as pid; the outcome is shown only as a
     * success or failure toast and nothing is returned to the caller.
     */
    public static void reportDynamic(int topicId, int userId) {
        RequestBuilder requestBuilder = RequestBuilder.post()
                .url("http://api.carnews.example/report/report")
                .param("cid", topicId)
                .param("pid", userId)
                .param("ctype", 200);
        HttpClient.execute(requestBuilder, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                ToastUtil.show(ResourceUtils.getString(R.string.reported_successfully));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(ResourceUtils.getString(R.string.reported_faild));
            }
        });
    }


    public static void getClasssifyLabel(NetCallback<Object> callback) {
        NetParams netParams = new NetParams();
        RequestBuilder request = RequestBuilder.get().url("").params(netParams);
        callback.setType(new TypeReference<Object>() {
        });
        HttpClient.execute(request, callback);
    }

}
