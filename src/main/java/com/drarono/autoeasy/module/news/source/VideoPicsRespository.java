/*
 * Sends the requests used by a gallery-video screen: real-time read and comment counts, the
 * comment list, comment drafts, and a list of related picture videos. It works from one
 * GalleryVideoBean fixed at construction, with an empty bean substituted for null. Each request
 * fills NetParams from the bean, sets the callback's result type, and runs through HttpClient.
 */
package com.drarono.autoeasy.module.news.source;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.constants.ParamKeys;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.model.HeadNewsComment;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class VideoPicsRespository {

    /**
     * Passed to NewsController.getCommentList on every comment request, whatever pageSize the
     * caller gives.
     */
    public static final int COMMENT_PAGE_SIZE = 20;

    public static final int REALTIME_TYPE_VIDEO = 10;
    public static final int REALTIME_TYPE_NEWS = 11;
    public static final int REALTIME_TYPE_PICS = 13;
    private static final int CODE_TEN = 10;
    private static final int CODE_ELEVEN = 11;
    private static final int CODE_THIRTEEN = 13;

    /**
     * Never null after construction; getBean exposes this same instance.
     */
    private GalleryVideoBean bean;

    public VideoPicsRespository(GalleryVideoBean bean) {
        if (bean == null) bean = new GalleryVideoBean();
        this.bean = bean;
    }

    /**
     * 请求视频实时阅读量和评论量(10)     新闻实时阅读量和评论量(11)
     */
    public void requestRealTimeData(NetCallback<RealTimeData> callback) {
        NetParams params = new NetParams();
        params.put("newsid", bean.videoId);//新闻ID
        // Counter code comes from the numeric bean type: 8 sends 11, 31 sends 13, and any other
        // value sends 10. For example, type 2 is sent as 10.
        if (bean.type == 8)
            params.put("type", CODE_ELEVEN);
        else if (bean.type == 31) {
            params.put("type", CODE_THIRTEEN);
        } else {
            params.put("type", CODE_TEN);
        }
        params.put("plat", 1);
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));

        RequestBuilder builder = RequestBuilder.get().url("http://api.mediahub.example/video/getstructvideorealdata").params(params);
        // Sets the deserialization target before the request is executed.
        callback.setType(new TypeReference<RealTimeData>() {
        });
        HttpClient.execute(builder, callback);
    }

    public CommentDraft createCommentDraft(String newsId, String content, String title, String coverImg) {
        // Same draft shape as the detail repository: current user id plus the fixed values "0" and
        // "10".
        return new CommentDraft(UserInfo2.getUserId(), "0",
                newsId, "10", content, title, coverImg);
    }

    public void requestCommentList(NetCallback<HeadNewsComment> callback, boolean splash, int pageSize, int pageIndex, int hot) {
        NewsController.getCommentList(callback, "" + pageSize, splash ? "true" : "false",
                "false", pageIndex, COMMENT_PAGE_SIZE, "" + hot);
    }

    public GalleryVideoBean getBean() {
        return bean;
    }

    @Keep
    public static class PicsVideoModel {
        public List<GalleryVideoBean> list;
    }

    /**
     * 请求图片视频列表（相关视频列表）
     */
    public void requestPicsVideoList(NetCallback<PicsVideoModel> callback) {
        if (bean == null) return;
        NetParams params = new NetParams();
        // The related list is keyed by the bean's styleId and videoId only, with no device or
        // version parameters.
        params.put(ParamKeys.STYLE_ID, bean.styleId);
        params.put("videoId", bean.videoId);
        RequestBuilder build = RequestBuilder.get().url("http://newsapi.mediahub.example/video/position/list").params(params);
        callback.setType(new TypeReference<PicsVideoModel>() {
        });
        HttpClient.execute(build, callback);
    }


}
