/*
 * Sends the question-list, search, user-follow and like requests and passes the parsed models to
 * the caller's NetCallback. Most methods set the callback's target type with a TypeReference and
 * run the request through HttpClient. Some wrap the callback in a NetCallbackAdapter to work on
 * the parsed data before the caller sees it. The question list caches one list type and prepares
 * each item's content. Search prepares item content inside the parse step itself. The three
 * postFollow overloads all post to the same endpoint and report changes through EventBus
 * FocusEvents and FollowTaskHelper.onFollowChanged.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouTopicAgree;
import com.drarono.autoeasy.model.CommentLike;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.model.UserFollow;
import com.drarono.autoeasy.module.cheyou.follow.FollowTaskHelper;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class CheyouHomeController {

    private static final String TAG = CheyouHomeController.class.getSimpleName();

    /**
     * 问答帖子列表
     * @param minorderid  分页起始id
     * @param mControlBack
     */
    public static void getQAList(int minorderid, NetCallback<CheyouParseModel.ParseShequList> mControlBack, final int listtype){
        // A negative start id is sent as 0. This list has no first-page check, so caching depends
        // only on listtype.
        if (minorderid < 0) {
            minorderid = 0;
        }
        NetParams params = new NetParams();
        params.put("minorderid", minorderid);
        params.put("length", 20);
        params.put("listtype", listtype);
        // This list is fetched with POST, while the forum lists in CheyouForumhomeController use
        // GET.
        RequestBuilder builder = RequestBuilder
                .post().params(params)
                .url("http://forum-api.example/cheyou/AskTopicList");
        mControlBack.setType(new TypeReference<CheyouParseModel.ParseShequList>() {});
        HttpClient.execute(builder, new NetCallbackAdapter<CheyouParseModel.ParseShequList>(mControlBack) {

            @Override
            public void onAfterParseResponse(NetResponse<CheyouParseModel.ParseShequList> response) {
                super.onAfterParseResponse(response);
                // Only listtype 4 is cached. The key appends the user id and app version to the
                // URL, so each user and app version keeps its own copy, and pages other than the
                // first overwrite it too.
                if (listtype == 4) {
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), "http://forum-api.example/cheyou/AskTopicList" + LoginUtils.getUserId() + DeviceInfo.getInstance().getAppVersion(), response.body);
                }
                if (response.data != null && !CollectionUtils.isEmpty(response.data.list)){
                    for (CheyouList cheyouList : response.data.list) {
                        // Each item is processed on its own. An exception is printed and leaves
                        // that item's processedContent unchanged, and the remaining items are
                        // still processed.
                        try {
                            cheyouList.processedContent = com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor.process(cheyouList,2451);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 车友搜索
     */
    public static void forumSerch(final String keyword, int pageindex,
                                  NetCallback<CheyouParseModel.ParseShequSearch> mControlBack) {
        NetParams params = new NetParams();
        final String uri = "http://search-api.example/search/cheyousearch";
        params.put("keyword", keyword);
        params.put("pagesize", 20);
        params.put("pageindex", pageindex);
        // pageindex is sent as given, with 20 results per page.
        RequestBuilder builder = RequestBuilder.get().params(params).url(uri);
        mControlBack.setType(new TypeReference<CheyouParseModel.ParseShequSearch>() {});
        HttpClient.execute(builder, new NetCallbackAdapter<CheyouParseModel.ParseShequSearch>(mControlBack) {

            // Items are prepared here, during parsing, rather than in onAfterParseResponse, so the
            // returned response already carries the processed content.
            @Override
            public NetResponse<CheyouParseModel.ParseShequSearch> parseNetworkResponse(NetworkResponse response) {
                NetResponse<CheyouParseModel.ParseShequSearch> parseNetworkResponse = super.parseNetworkResponse(response);
                // The loop runs only for a successful response with a list that is present and not
                // empty. Otherwise the parsed response is returned unchanged.
                if (parseNetworkResponse.isSuccess() && parseNetworkResponse.data != null && !CollectionUtils.isEmpty(parseNetworkResponse.data.list)){
                    for (CheyouList cheyouList : parseNetworkResponse.data.list) {
                        // Every search result is marked with isShouYe = 1 before its content is
                        // processed.
                        cheyouList.isShouYe = 1;
                        try {
                            // The response's search words are highlighted by the list's adapter (setWords).
                            cheyouList.processedContent = com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor.process(cheyouList,2449);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                return parseNetworkResponse;
            }
        });
    }

    public static void getSearchForumList(String query, int pageIndex, int pageSize, NetCallback<ShequParseCommunitySearch> callback) {
        // A null callback throws before any request is built, because setType and execute would
        // need it.
        if (callback == null) {
            throw new RuntimeException("ControlBack is null!!");
        }
        RequestBuilder builder = RequestBuilder.get().param("pagesize", pageSize)
                .param("pageindex", pageIndex)
                .url("http://search-api.example/search/communitysearch");
        // The keyword is added to the builder after the URL is set, next to the paging values set
        // above.
        builder.param("keyword", query);
        callback.setType(new TypeReference<ShequParseCommunitySearch>() {});
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class ShequParseCommunitySearch {
        public List<String> words;
        public List<ForumList> list;
    }

    /**
     * Same pattern as getSearchForumList, against the user-search endpoint and parsed into
     * ShequParseUserSearch.
     */
    public static void getSearchUserList(String query, int pageIndex, int pageSize, NetCallback<ShequParseUserSearch> callback) {
        if (callback == null) {
            throw new RuntimeException("ControlBack is null!!");
        }
        RequestBuilder builder = RequestBuilder.get().param("pagesize", pageSize)
                .param("pageindex", pageIndex)
                .url("http://search-api.example/search/usersearch");
        builder.param("keyword", query);
        callback.setType(new TypeReference<ShequParseUserSearch>() {});
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class ShequParseUserSearch {
        public List<String> words;
        public List<UserFollow> list;
    }

    /**
     * 关注/取消关注
     * optype 操作为关注（0）/取消关注（1）
     */
    public static void postFollow(final int userId,final int optype, NetCallback<CheyouParseModel.FollowState> mControlBack){
        NetParams params = new NetParams();

        params.put("folluserid", userId);
        params.put("optype", optype);
        final String Url = "http://forum-api.example/appforum/postfollow";
        RequestBuilder builder = RequestBuilder.post().params(params).url(Url);
        mControlBack.setType(new TypeReference<CheyouParseModel.FollowState>() {
        });

        HttpClient.execute(builder, new NetCallbackAdapter<CheyouParseModel.FollowState>(mControlBack) {

            @Override
            public void onAfterParseResponse(NetResponse<CheyouParseModel.FollowState> response) {
                // Follow-task state is refreshed during the parse step, but only when data was
                // parsed.
                super.onAfterParseResponse(response);
                if (response != null && response.data != null) {
                    FollowTaskHelper.onFollowChanged();
                }
            }

            @Override
            public void onSuccess(CheyouParseModel.FollowState response) {
                super.onSuccess(response);
                if (response != null) {
                    // Posts a FocusEvent with the target user id and the followType the server
                    // returned, after the adapter's own success handling.
                    EventBus.getDefault().post(new CheyouEvent.FocusEvent(userId, response.followType));
                }
            }
        });
    }

    /**
     * 互关／单向关注／取消关注
     */
    public static void postFollow(NetCallback<CheyouParseModel.FollowState> mControlBack,final int userId, String optype, final int forumid){
        NetParams params = new NetParams();

        params.put("folluserid", userId);
        params.put("optype", optype);
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());

        final String Url = "http://forum-api.example/appforum/postfollow";
        RequestBuilder builder = RequestBuilder.post().params(params).url(Url);
        mControlBack.setType(new TypeReference<CheyouParseModel.FollowState>() {
        });

        HttpClient.execute(builder, new NetCallbackAdapter<CheyouParseModel.FollowState>(mControlBack) {
            @Override
            public int onAfterParseResponseInUIThread(NetResponse<CheyouParseModel.FollowState> response) {
                // The reward notice, FocusEvent and follow-task refresh all happen before the
                // superclass step, and only for a parsed response with data.
                if (response != null && response.data != null) {
                    com.drarono.autoeasy.inteface.EventNotifier.postRewards(response.data, "关注成功", false, true);
                    EventBus.getDefault().post(new CheyouEvent.FocusEvent(userId, response.data.followType));
                    FollowTaskHelper.onFollowChanged();
                }
                return super.onAfterParseResponseInUIThread(response);
            }
        });
    }

    /**
     * 获取用户关注关系
     */
    public static void getFollowTypes(List<String> userids, NetCallback<Map<String, Integer>> mControlBack){
        final String mBasePath = "http://forum-api.example/appforum/getFollowTypes";
        NetParams params = new NetParams();
        // A null or empty list sends an empty userids value instead of calling join.
        String userid= CollectionUtils.isEmpty(userids) ? "" : StringUtils.join(",", userids);

        params.put("userids", userid);
        RequestBuilder builder = RequestBuilder.get().params(params).url(mBasePath);

        mControlBack.setType(new TypeReference<Map<String, Integer>>() {
        });
        HttpClient.execute(builder, mControlBack);
    }

    /**
     * true sends optype 0 and false sends 1. After parsing, this overload posts the same reward,
     * FocusEvent and follow-task refresh as the string-optype overload.
     */
    public static void postFollow(NetCallback<CheyouParseModel.FollowState> mControlBack,final int userId,boolean isFollow){
        NetParams params = new NetParams();
        params.put("folluserid", userId);
        params.put("optype", isFollow?0:1);
        final String Url = "http://forum-api.example/appforum/postfollow";
        RequestBuilder builder = RequestBuilder.post().params(params).url(Url);
        mControlBack.setType(new TypeReference<CheyouParseModel.FollowState>() {
        });
        HttpClient.execute(builder, new NetCallbackAdapter<CheyouParseModel.FollowState>(mControlBack) {
            @Override
            public int onAfterParseResponseInUIThread(NetResponse<CheyouParseModel.FollowState> response) {
                if (response != null && response.data != null) {
                    com.drarono.autoeasy.inteface.EventNotifier.postRewards(response.data, "关注成功", false, true);
                    EventBus.getDefault().post(new CheyouEvent.FocusEvent(userId, response.data.followType));
                    FollowTaskHelper.onFollowChanged();
                }
                return super.onAfterParseResponseInUIThread(response);
            }
        });
    }

    /**
     * 给帖子点赞
     */
    public static void postAgreeNew(NetCallback callBack, final int topicid, final boolean opTypeisAdd) {
        final String BaseRoot = "http://forum-api.example/appforum/postagree";//车友赞接口
        RequestBuilder builder = RequestBuilder.post().param("topicid", topicid)
                .url(BaseRoot);
        // The like is added or removed on the same endpoint, chosen by op "add" or "del".
        if (opTypeisAdd) {
            builder.param("op", "add");
        } else {
            builder.param("op", "del");
        }
        // No setType call is made here. The raw callback is passed to execute as it was given.
        HttpClient.execute(builder, callBack);
    }

    /**
     * 评论点赞
     */
    public static void postCommentAgree(NetCallback<CommentLike> callBack, final int replyid, final boolean opTypeisAdd) {
        final String BaseRoot = "http://forum-api.example/appforum/PostReplyAgree";//评论赞接口
        RequestBuilder builder = RequestBuilder.post().param("replyid", replyid)
                .url( BaseRoot);
        if (opTypeisAdd) {
            builder.param("op", "add");
        } else {
            builder.param("op", "del");
        }

        // This request is parsed into CommentLike, unlike the post like above, which sets no type.
        callBack.setType(new TypeReference<CommentLike>() {
        });
        HttpClient.execute(builder, callBack);
    }

    /**
     * 帖子点赞列表
     */
    public static void getTopicAgreeList(NetCallback<List<CheyouTopicAgree>> mControlBack, final int topicid, final int pageindex) {
        // The page index goes in "page" and the page size is sent as the string "20". The parsed
        // list goes to the callback with no extra handling.
        RequestBuilder builder = RequestBuilder.get().param("topicid", topicid)
                .param("page", pageindex).param("length", "20").url("http://forum-api.example/appforum/gettopicagreelist");
        mControlBack.setType(new TypeReference<List<CheyouTopicAgree>>() {
        });
        HttpClient.execute(builder, mControlBack);
    }

}
