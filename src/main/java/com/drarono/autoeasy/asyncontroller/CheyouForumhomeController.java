/*
 * Sends the forum topic-list, ranking, forum-follow and recommendation requests and hands the
 * parsed results to the caller's NetCallback. Each method builds NetParams, picks a fixed
 * endpoint, calls setType on the callback with the model to parse into, then starts the request
 * with HttpClient.execute. The list methods wrap the callback in a NetCallbackAdapter so that,
 * after the superclass parse step, the raw body of a first page is stored with
 * HttpRequester.saveCache under a key built from the URL and request values. The follow requests
 * also post a reward notice and call FollowTaskHelper.onFollowChanged. No state is kept between
 * calls apart from the two constants.
 */
package com.drarono.autoeasy.asyncontroller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.model.AttentionForum;
import com.drarono.autoeasy.model.CheyouForumhome;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.RecommendTopic;
import com.drarono.autoeasy.model.TopRecommendIcons;
import com.drarono.autoeasy.module.cheyou.follow.FollowTaskHelper;
import com.drarono.autoeasy.module.cheyou.model.ActiveUserModel;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.model.network.NRI;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.AppUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选、最新、文答、推荐共用接口
 */
public class CheyouForumhomeController {

    /**
     * 精选
     * 查询某车型下精选论坛帖子
     * @param mControlBack  回调
     * @param serial   车型
     * @param postid   分页起始id  0为首次加载首页
     * @param listtype  列表类型
     */
    public static void getForumInJingXuanCarType(NetCallback<CheyouForumhome> mControlBack, final int serial, int postid, final int listtype){
        // Computed before postid is clamped, so a negative postid still requests from 0 but is not
        // treated as the first page and writes no cache.
        final boolean isFirstPage = (postid == 0);
        if (postid < 0) {
            postid = 0;
        }
        NetParams params = new NetParams();
        params.put("serialid", serial);
        params.put("minorderid", postid);
        params.put("listtype", listtype);

        // Kept final because the anonymous adapter below reads it to build the cache key.
        final String Urls = "http://forum-api.example/cheyou/ForumTopicList";
        RequestBuilder builder = RequestBuilder
                .get().params(params)
                .url(Urls);
        // The target model is set before the request starts, so the parse step knows to build a
        // CheyouForumhome.
        mControlBack.setType(new TypeReference<CheyouForumhome>() {
        });
        HttpClient.execute(builder, new NetCallbackAdapter<CheyouForumhome>(mControlBack) {

            @Override
            public void onAfterParseResponse(NetResponse<CheyouForumhome> response) {
                super.onAfterParseResponse(response);
                // Only listtype 1, 2 and 0 are cached. For serial 123, listtype 1 gives the key
                // Urls + "123" and listtype 2 gives Urls + "1232". Any other listtype writes
                // nothing.
                if (isFirstPage) {
                    if (listtype == 1){
                        HttpRequester.saveCache(AutoEasyApplication.getInstance(), Urls + serial, response.body);
                    }else if (listtype == 2 || listtype == 0){
                        // With listtype 0 the key is Urls + serial + "0", the same key
                        // getForumInZuiXinCarType writes, so both methods share one cached first
                        // page.
                        HttpRequester.saveCache(AutoEasyApplication.getInstance(), Urls + serial + listtype, response.body);
                    }
                }
            }
        });
    }

    /**
     * 最新
     * 查询某车型下最新论坛帖子
     * @param mControlBack  回调
     * @param serial   车型
     * @param postid   分页起始id  0为首次加载首页
     */
    public static void getForumInZuiXinCarType(NetCallback<CheyouForumhome> mControlBack, final int serial, int postid){
        // As in the other list methods, a negative postid is sent as 0 but skips the cache write.
        final boolean isFirstPage = (postid == 0);
        if (postid < 0) {
            postid = 0;
        }
        NetParams params = new NetParams();
        params.put("serialid", serial);
        params.put("minorderid", postid);
        // The listtype is fixed at 0, which matches the "0" suffix of the cache key below.
        params.put("listtype", 0);
        final String Urls = "http://forum-api.example/cheyou/ForumTopicList";
        RequestBuilder builder = RequestBuilder
                .get().params(params)
                .url(Urls);
        mControlBack.setType(new TypeReference<CheyouForumhome>() {
        });
        HttpClient.execute(builder, new NetCallbackAdapter<CheyouForumhome>(mControlBack) {

            @Override
            public void onAfterParseResponse(NetResponse<CheyouForumhome> response) {
                super.onAfterParseResponse(response);
                if (isFirstPage) {
                    // The key is Urls + serial + "0", so serial 123 is cached under Urls + "1230".
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), Urls + serial + "0", response.body);
                }
            }
        });
    }

    /**
     * 文答
     * 查询某车型下文答论坛帖子
     * @param mControlBack  回调
     * @param serial   车型
     * @param postid   分页起始id  0为首次加载首页
     */
    public static void getForumInWenDaCarType(NetCallback<CheyouForumhome> mControlBack, final int serial, int postid ){
        // The first-page flag is taken from the raw postid, before a negative value is clamped to
        // 0.
        final boolean isFirstPage = (postid == 0);
        if (postid < 0) {
            postid = 0;
        }
        NetParams params = new NetParams();
        params.put("serialid", serial);
        params.put("minorderid", postid);
        // The listtype is fixed at 5, which matches the "5" suffix of the cache key below.
        params.put("listtype", 5);
        final String Urls = "http://forum-api.example/cheyou/ForumTopicList";
        RequestBuilder builder = RequestBuilder
                .get().params(params).url(Urls);
        mControlBack.setType(new TypeReference<CheyouForumhome>() {
        });
        HttpClient.execute(builder, new NetCallbackAdapter<CheyouForumhome>(mControlBack) {

            @Override
            public void onAfterParseResponse(NetResponse<CheyouForumhome> response) {
                super.onAfterParseResponse(response);
                if (isFirstPage) {
                    // The key is Urls + serial + "5", so serial 123 is cached under Urls + "1235".
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), Urls + serial + "5", response.body);
                }
            }
        });
    }


	/**
	 * Separator placed between the URL and the type in this class's recommend cache keys.
	 */
	public static final String TYPE = "TYPE=";
	private static final String TAG = CheyouForumhomeController.class.getSimpleName();

	/**
	 * @param mControlBack
	 * @param postid
	 * @param type  0是热门，1是关注，2是投票，其它类型请求地址为空
	 */
	public static void getForumInRecommendPosition(Context context, NetCallback<CheyouForumhome> mControlBack, final String type, int postid){
        NetParams params = new NetParams();
        String mUrls;
        // Every recommend list asks for 20 items and sends the app version, whatever the type.
        params.put("length", 20);
        params.put("appver", AppUtils.getAppVersion(context));
        //首次加载首页时缓存结果，key为 url + TYPE= + type
        final boolean isFirstPage = (postid == 0);
        // A switch on a String throws NullPointerException when type is null. Hot and vote lists
        // page with minid, while the followed list pages with minorderid. Each clamps a negative
        // postid to 0.
        switch (type){
            case "0":
                //热门
                params.put("minid", postid < 0 ? 0 : postid);
                mUrls = "http://forum-api.example/cheyou/hottopiclist/?";
                break;
            case "1":
                //关注
                params.put("minorderid", postid < 0 ? 0 : postid);
                mUrls = "http://forum-api.example/cheyou/followedtopiclist/?";
                break;
            case "2":
                //投票
                params.put("minid", postid < 0 ? 0 : postid);
                mUrls = "http://forum-api.example/cheyou/votetopiclist/?";
                break;
            default:
                // Any type other than "0", "1" or "2" adds no paging parameter and leaves the URL
                // empty.
                mUrls = "";
        }

        RequestBuilder builder = RequestBuilder
                .get().params(params)
                .url(mUrls);
        mControlBack.setType(new TypeReference<CheyouForumhome>() {
        });
        // A final copy, because mUrls is assigned in several branches and the anonymous adapter
        // can only read final locals.
        final String Urls = mUrls;
        HttpClient.execute(builder, new NetCallbackAdapter<CheyouForumhome>(mControlBack) {
            @Override
            public void onAfterParseResponse(NetResponse<CheyouForumhome> response) {
                super.onAfterParseResponse(response);
                if (isFirstPage) {
                    // For type "0" the key is the hot-list URL followed by "TYPE=0".
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), Urls + TYPE + type, response.body);
                }
            }
        });
    }

    /**
     * 获取点击排行榜
     *
     * @param mControlBack
     * @param nextindex
     */
    public static void getClickRankings(int nextindex, NetCallback<CheyouParseModel.ParseShequList> mControlBack) {
        NetParams params = new NetParams();
        // The page index is sent as given, with 20 items per page. Unlike the list methods above,
        // there is no clamping.
        params.put("page", nextindex);
        params.put("length", 20);
        mControlBack.setType(new TypeReference<CheyouParseModel.ParseShequList>() {
        });
        RequestBuilder builder = RequestBuilder
                .get().params(params)
                .url("http://forum-api.example/cheyou/TopicRankList");
        HttpClient.execute(builder, new NetCallbackAdapter<CheyouParseModel.ParseShequList>(mControlBack) {
            // These overrides only delegate to the adapter. All of the added work is in
            // onAfterParseResponse.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public int onAfterParseResponseInUIThread(NetResponse<CheyouParseModel.ParseShequList> response) {
                return super.onAfterParseResponseInUIThread(response);
            }

            @Override
            public void onSuccess(CheyouParseModel.ParseShequList cheyouList) {
                super.onSuccess(cheyouList);
            }

            @Override
            public void onResponse(NetResponse<CheyouParseModel.ParseShequList> response, int totalPage) {
                super.onResponse(response, totalPage);
            }

            @Override
            public void onAfterParseResponse(NetResponse<CheyouParseModel.ParseShequList> response) {
                super.onAfterParseResponse(response);
                // Every page is saved under the same fixed key, whatever nextindex was, so the
                // cache holds the body of the last response received.
                HttpRequester.saveCache(AutoEasyApplication.getInstance(), "http://forum-api.example/cheyou/TopicRankList", response.body);
                // Each item's content is prepared with processContent during the parse step, and
                // only when the list is present and not empty.
                if (response.data != null && !CollectionUtils.isEmpty(response.data.list)){
                    for (CheyouList cheyouList : response.data.list) {
                        cheyouList.processContent();
                    }
                }
            }

        });
    }


    /**
     * 车友-关注/取消关注
     */
    public static void postJoin(NetCallback<HashMap<String, Integer>> mControlBack, String fid,
                                String optype) {
        NetParams params = new NetParams();
        params.put("forumid", fid);
        // The follow/unfollow operation is passed through as the caller's string.
        params.put("optype", optype);
        final String Url = "http://forum-api.example/appforum/postjoin";
        RequestBuilder builder = RequestBuilder.get().params(params).url(Url);
        mControlBack.setType(new TypeReference<HashMap<String, Integer>>() {
        });
        // A plain StringCallback is used, so mControlBack is driven only from here. Success yields
        // a map holding "status", and errors forward the throwable.
        HttpClient.execute(builder, new StringCallback(){
            @Override
            public void onSuccess(String mResult) {
                super.onSuccess(mResult);
                // The body is parsed a second time into NRI. The reward notice is posted only when
                // that parse succeeds and the result reports success.
                ParsedResult<NRI> resultCode = ParsedResult.parse(mResult, new TypeReference<NRI>() {});
                if (resultCode.ok && resultCode.result.isSuccess()) {
                    com.drarono.autoeasy.inteface.EventNotifier.postRewards(resultCode.result.data, "关注成功", false, true);
                }
                // params is read inside the callback, so it must stay effectively final.
                LogUtil.debug(TAG, "Urls is: " + Url + " params is: " + params.toString() + "  onSuccess content ===" + mResult);
                // For an empty body, or one that throws JSONException, mControlBack gets onError.
                if (!TextUtils.isEmpty(mResult)) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = NBSJSONObjectInstrumentation.init(mResult);
                        int status = jsonObject.optInt("status");
                        HashMap<String, Integer> map = new HashMap<>();
                        map.put("status", status);
                        mControlBack.onSuccess(map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mControlBack.onError(e);
                    }
                } else {
                    mControlBack.onError(new JSONException("empty body"));
                }
                // Runs after every body that reaches onSuccess, even when mControlBack was just
                // given onError.
                FollowTaskHelper.onFollowChanged();
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // Transport errors are passed to mControlBack after the StringCallback's own
                // handling.
                mControlBack.onError(ex);
            }

        });
    }

    /**
     * 车友-关注/取消关注
     */
    public static void postJoinNew(NetCallback<NRI> callback, int fid,
                                   boolean isFollow) {
        NetParams params = new NetParams();
        params.put("forumid", fid);
        // true sends optype 0 (follow) and false sends 1 (unfollow), to the same postjoin endpoint
        // postJoin uses.
        params.put("optype", isFollow ? 0 : 1);
        final String Url = "http://forum-api.example/appforum/postjoin";
        RequestBuilder builder = RequestBuilder.get().params(params).url(Url);
        callback.setType(new TypeReference<NRI>() {
        });
        HttpClient.execute(builder, new NetCallbackAdapter<NRI>(callback) {
            @Override
            public int onAfterParseResponseInUIThread(NetResponse<NRI> response) {
                // The reward message is shown for a parsed answer, as postFollow does.
                if (response != null && response.data != null) {
                    com.drarono.autoeasy.inteface.EventNotifier.postRewards(response.data, "关注成功", false, true);
                }
                return super.onAfterParseResponseInUIThread(response);
            }

            @Override
            public void onAfterParseResponse(NetResponse<NRI> response) {
                // Follow-task state is refreshed only when the parse produced data.
                super.onAfterParseResponse(response);
                if (response != null && response.data != null) {
                    FollowTaskHelper.onFollowChanged();
                }
            }
        });
    }

    public static void getUserForumList(NetCallback<List<AttentionForum>> callback) {
        NetParams params = new NetParams();
        // Asks for at most 50 followed forums. The callback is passed straight to execute, with no
        // extra handling.
        params.put("topCount", 50);
        RequestBuilder builder = RequestBuilder.get().url("http://forum-api.example/appforum/GetUserForumList").params(params);
        callback.setType(new TypeReference<List<AttentionForum>>() {
        });
        HttpClient.execute(builder, callback);
    }

    public static void getTopRecommendIcons(NetCallback<TopRecommendIcons> callback) {
        NetParams params = new NetParams();
        // Sends the app version as reported by DeviceInfo. getForumInRecommendPosition takes it
        // from AppUtils with a Context instead.
        params.put("appver", DeviceInfo.getInstance().getAppVersion());
        RequestBuilder builder = RequestBuilder.get().params(params).url("http://forum-api.example/cheyou/GetTopRecommendIcons");
        callback.setType(new TypeReference<TopRecommendIcons>() {
        });
        HttpClient.execute(builder, callback);
    }

    public static void getRecommendTopic(NetCallback<RecommendTopic> callback) {
        NetParams params = new NetParams();
        RequestBuilder builder = RequestBuilder.get().params(params).url("http://app-api.example/app/getrecommendtopic");
        callback.setType(new TypeReference<RecommendTopic>() {
        });
        HttpClient.execute(builder, callback);
    }

    public static void getActiveUsers(NetCallback<ActiveUserModel> callback, int index, int size) {
        NetParams params = new NetParams();
        // index and size are placed in the URL path, followed by a fixed "/20" segment. The
        // NetParams sent with it are empty.
        RequestBuilder builder = RequestBuilder.get().params(params).url("http://rank-api.example/appwebapi/app/ForumUser/GetForumUserRankForPage/" + index + "/" + size + "/20");
        callback.setType(new TypeReference<ActiveUserModel>() {
        });
        HttpClient.execute(builder, callback);
    }

}
