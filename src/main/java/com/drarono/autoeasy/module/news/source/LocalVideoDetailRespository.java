/*
 * Builds and sends the network requests behind a video or news detail screen for one VideoModel,
 * and reads back a cached detail response. The constructor turns the model's type string into an
 * internal kind. That kind picks the detail endpoint and parameters, the real-time counter code,
 * and the cache key from getDetailUrl. Parsed results go to the caller's NetCallback;
 * requestVideoDetail reports an error for an unknown kind, and requestRelatedVideos returns
 * without calling back for an empty or "8" type.
 */
package com.drarono.autoeasy.module.news.source;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.model.HeadNewsComment;
import com.drarono.autoeasy.model.RelativeVideo;
import com.drarono.autoeasy.model.Video;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import org.json.JSONObject;

import java.util.List;

@NBSInstrumented
public class LocalVideoDetailRespository {
    /**
     * Style value sent by requestRelatedVideos when the model type is "2".
     */
    private static final int STYLE_TYPE_TWO = 5;
    public static final int REALTIME_TYPE_VIDEO = 10;
    public static final int REALTIME_TYPE_NEWS = 11;
    public static final int REALTIME_TYPE_PICS = 13;
    private static final int CODE_TEN = 10;
    private static final int CODE_ELEVEN = 11;
    private static final int CODE_THIRTEEN = 13;
    private static final String PIC_TYPE_CODE = "8";

    /**
     * Internal kinds produced by resolveType and held in videoType.
     */
    private static final int TYPE_UNKNOWN = -1;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_NEWS = 2;
    private static final int TYPE_PICS = 3;

    /**
     * Fixed at construction, so the kind cannot change if the model's type is edited later.
     */
    private int videoType;
    private VideoModel videoModel;

    public static final int COMMENT_PAGE_SIZE = 20;

    public LocalVideoDetailRespository(VideoModel videoModel) {
        // A null model is replaced by an empty one, so later getters are called on a real object.
        this.videoModel = videoModel == null ? new VideoModel() : videoModel;
        this.videoType = resolveType();
    }

    /**
     * Maps the type string: empty gives TYPE_UNKNOWN, "8" gives TYPE_NEWS, "31" gives TYPE_PICS,
     * and any other value gives TYPE_VIDEO. For example, "4" becomes TYPE_VIDEO.
     */
    private int resolveType() {
        int type = TYPE_VIDEO;
        if (TextUtils.isEmpty(videoModel.getType()))
            type = TYPE_UNKNOWN;
        else if (TextUtils.equals(videoModel.getType(), PIC_TYPE_CODE))
            type = TYPE_NEWS;
        else if (TextUtils.equals(videoModel.getType(), "31"))
            type = TYPE_PICS;
        return type;
    }

    /**
     * Returns null when nothing is cached under the key or when parsing fails.
     */
    public Video readCachedVideo(String key) {
        Video video = null;
        String cache = HttpRequester.getCache(AutoEasyApplication.getInstance(), key);
        if(!TextUtils.isEmpty(cache)){
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(cache);
                // Only the "data" member of the cached envelope is mapped to Video; if it is
                // missing, get throws and the catch below yields null.
                String json = obj.get("data").toString();
                video = JSON.parseObject(json, Video.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return video;
    }

    public void saveCache(String key, String content){
        HttpRequester.saveCache(AutoEasyApplication.getInstance(), key, content);
    }

    /**
     * Used as the cache key for requestVideoDetail. For an unknown kind it returns the empty
     * string; otherwise it embeds the video id, so each item is cached under its own key.
     */
    public String getDetailUrl(){
        String url = "";
        if(videoType == TYPE_UNKNOWN)
            return url;
        if(videoType == TYPE_NEWS)
            url = "http://api.mediahub.example/appnews/getstructnews?newsid=" + videoModel.getVideoId();
        else
            url = "http://api.mediahub.example/video/getstructvideo?newsid=" + videoModel.getVideoId();
        return url;
    }

    /**
     * 请求视频详情数据
     */
    public void requestVideoDetail(NetCallback<Video> callback){
        NetParams params = new NetParams();
        String url;
        // News detail sends ts, newsid and version, while video and pictures send id, type and
        // appver. The two endpoints take different parameter names.
        if(videoType == TYPE_NEWS){//新闻
            url = "http://api.mediahub.example/appnews/getstructnews";
            params.put("ts", videoModel.getModifyTime());
            params.put("newsid", videoModel.getVideoId());
            params.put("version", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        }
        else if(videoType == TYPE_VIDEO || videoType == TYPE_PICS){//视频
            url = "http://api.mediahub.example/video/getstructvideo";
            params.put("id", videoModel.getVideoId());
            params.put("type", videoModel.getType());
            params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        }
        else {
            // An unknown kind never reaches the network; the caller gets onError with an empty
            // Throwable and no request is built.
            callback.onError(new Throwable());
            return;
        }
        // Added after the branch, so every request that is sent carries plat=1.
        params.put("plat", 1);
        // Caches the response under getDetailUrl(), the same kind of key readCachedVideo expects.
        RequestBuilder builder = RequestBuilder.get().url(url).params(params).cache(12L, CacheMethod.ONLY_CUN, getDetailUrl());
        // Tells the callback which type to deserialize the body into before the request runs.
        callback.setType(new TypeReference<Video>(){});
        HttpClient.execute(builder, callback);
    }

    /**
     * 请求视频实时阅读量和评论量(10)     新闻实时阅读量和评论量(11)
     */
    public void requestRealTimeData(NetCallback<RealTimeData> callback){
        NetParams params = new NetParams();
        params.put("newsid", videoModel.getVideoId());
        // Counter codes are 11 for news, 10 for video and 13 for pictures; for an unknown kind no
        // type parameter is sent at all.
        if(videoType == TYPE_NEWS)
            params.put("type", REALTIME_TYPE_NEWS);
        else if(videoType == TYPE_VIDEO)
            params.put("type", REALTIME_TYPE_VIDEO);
        else if(videoType == TYPE_PICS)
            params.put("type", REALTIME_TYPE_PICS);
        params.put("plat", 1);
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        RequestBuilder builder = RequestBuilder.get().url("http://api.mediahub.example/video/getstructvideorealdata").params(params);
        callback.setType(new TypeReference<RealTimeData>(){});
        HttpClient.execute(builder, callback);
    }

    /**
     * 获取相关视频列表
     */
    public void requestRelatedVideos(NetCallback<RelativeVideoModel> callback){
        // An empty type or "8" returns early without invoking the callback, so the caller must not
        // wait on it for those items.
        if(TextUtils.isEmpty(videoModel.getType()))
            return;
        if(TextUtils.equals(PIC_TYPE_CODE, videoModel.getType()))
            return;
        NetParams params = new NetParams();
        params.put("uuid", DeviceInfo.getInstance().getDeviceId());
        params.put("actiontype", 3);
        params.put("cachetime", 0);
        params.put("nettype", ResourceUtils.getNetType());
        params.put("os", "android" + DeviceInfo.getInstance().getOsVersion());
        // Location and city come from saved preferences, falling back to "0", "0" and "201" when
        // unset.
        params.put("lat", PreferenceUtil.getString("latitude_city", "0"));
        params.put("lng", PreferenceUtil.getString("longitude_city", "0"));
        params.put("cityid", PreferenceUtil.getString("cityid", "201"));
        params.put("model", DeviceInfo.getInstance().getModel());
        params.put("brand", DeviceInfo.getInstance().getModel());
        params.put("itemId", videoModel.getVideoId());
        // Style by type: "2" sends 5, "4" sends 4, "31" sends 9, and any other value sends 2.
        if (TextUtils.equals(videoModel.getType(), "2")) {
            params.put("style", STYLE_TYPE_TWO);
        } else if (TextUtils.equals(videoModel.getType(), "4")) {
            params.put("style", 4);
        }else if (TextUtils.equals(videoModel.getType(), "31")){
            params.put("style", 9);
        }
        else {
            params.put("style", 2);
        }
        // Asks for five related items.
        params.put("size", 5);
        RequestBuilder build = RequestBuilder.get().url("http://extapi.mediahub.example/video/getrelatedvideonewslistv84").params(params);
        callback.setType(new TypeReference<RelativeVideoModel>(){});
        HttpClient.execute(build, callback);
    }

    public String getModifyTime(){
        return videoModel.getModifyTime();
    }

    /**
     * Builds a draft for the current user with the fixed values "0" and "10" in the second and
     * fourth positions.
     */
    public CommentDraft createCommentDraft(String newsId, String content, String title, String coverImg){
        return new CommentDraft(UserInfo2.getUserId(), "0",
                newsId, "10", content, title, coverImg);
    }

    /**
     * Converts pageSize, splash and hot to strings for NewsController and passes
     * COMMENT_PAGE_SIZE, 20, as a separate argument next to pageIndex.
     */
    public void requestCommentList(NetCallback<HeadNewsComment> callback, boolean splash, int pageSize, int pageIndex, int hot){
        NewsController.getCommentList(callback, "" + pageSize, splash ? "true" : "false",
                "false", pageIndex, COMMENT_PAGE_SIZE, "" + hot);
    }

    @Keep
    public static class RelativeVideoModel{
        public List<RelativeVideo> list;
    }

}
