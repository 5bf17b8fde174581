/*
 * Wraps the forum and community HTTP endpoints behind static methods that take a callback and
 * return nothing. Most methods fill a RequestBuilder with query or form parameters and set a
 * fastjson TypeReference on the callback so the response body parses into the right model. They
 * then hand both to HttpClient.execute. Some methods wrap the callback to add side effects after a
 * success: caching the first page of topics, or posting EventBus events about likes and view
 * counts. The class holds no mutable state; its only fields are constants.
 */
package com.drarono.autoeasy.asyncontroller;

import android.os.Build;
import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.model.AdModel;
import com.drarono.autoeasy.model.AnswerDetailModel;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPostReport;
import com.drarono.autoeasy.model.CheyouTopicModel;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.model.HotInterestForumModle;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.CheyouCommunityKeysModel;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.BaseCallback;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static members, so callers never create an instance. Each request method runs on its
 * own, and the only order between calls is that getHotTopicList stores page 1 before
 * getHotTopicListLocal can be fed that cached JSON.
 */
@NBSInstrumented
public class CheyouController {


    @Keep
    public static class LoginTipsModel {
        public String loginTip;
    }

    /**
     * 获取某个车友圈话题的详情
     *
     * @param topicId
     * @param sortType
     * @param mControl
     */
    public static void getCheyouDetail(String topicId, int sortType, NetCallback<CheyouList> mControl) {
        // Fails at once on a missing callback; otherwise the setType call below would throw a
        // NullPointerException after the request was already built.
        if (mControl == null)
            throw new RuntimeException("未设置回调");
        RequestBuilder mRequest = RequestBuilder.get();
        // Asks for pages of 20 items and sends the app version and sort type along with the topic
        // id.
        mRequest.param("topicid", topicId)
                .param("length", 20)
                .param("appVer", DeviceInfo.getInstance().getAppVersion())
                .param("sorttype", sortType)
                .url("http://forumapi.carapp.example/cheyou/topicdetail/");
        // The anonymous subclass keeps the generic argument CheyouList at runtime despite erasure,
        // which is how the parser learns the target type. It must be set on the callback before
        // execute.
        TypeReference<CheyouList> mType = new TypeReference<CheyouList>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mRequest, mControl);
    }

    public static void getQaDetail(String topicId, int sortType, NetCallback<CheyouList> mControl) {
        if (mControl == null)
            throw new RuntimeException("未设置回调");
        RequestBuilder mRequest = RequestBuilder.get();
        // Sends only the topic id and page length. The sortType argument is not added to this
        // request.
        mRequest.param("topicid", topicId)
                .param("length", 20)
                .url("http://forumapi.carapp.example/cheyou/askdetail/");
        TypeReference<CheyouList> mType = new TypeReference<CheyouList>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mRequest, mControl);
    }

    @Deprecated
    public static void doCheyouTongji(CheyouList mDataPost, String field, boolean isHome) {
        // Does nothing for a null post or a topic id of zero or below, so no click is tracked for
        // items without a real id.
        if (mDataPost != null && mDataPost.topicId > 0) {
            // Source is "schema" only when the click is not from home and the post carries share
            // info. For example, isHome=false with shareInfo set gives "schema", and isHome=true
            // always gives "cheyou".
            boolean isSchema = !isHome && mDataPost.shareInfo != null ? true : false;
            int CLICK_EVENT = -1;
            // Maps the section key to a click event code: "sqjx" to 42, "sqask" to 43, "sqrecent"
            // to 45. Any other key leaves the code at -1, which is still sent.
            switch (field) {
                case "sqjx":
                    CLICK_EVENT = 42;
                    break;
                case "sqask":
                    CLICK_EVENT = 43;
                    break;
                case "sqrecent":
                    CLICK_EVENT = 45;
                    break;
            }
            AnalyticsTracker.trackTopicClick(isSchema ? "schema" : "cheyou", mDataPost.topicId, false, false, CLICK_EVENT);
        }
    }

    public static void doCheyouTongji(int topicId, String source, int clickEvent) {
        // Passes the caller's source, id and event code straight through, with both boolean flags
        // fixed to false as in the overload above.
        AnalyticsTracker.trackTopicClick(source, topicId, false, false, clickEvent);
    }

    /**
     * 旧接口（已弃用）
     */
    @Deprecated
    public static void doComment(int topicId, int touserId, String tousername, String content, int quoteId, NetCallback<CheyouParseModel.Reply> mControl) {
        if (mControl == null)
            throw new RuntimeException("未设置回调");
        NetParams nvp = new NetParams();
        // The reply-to user id and name are only sent when touserId is positive; a top-level
        // comment passes 0 or less and omits both.
        if (touserId > 0) {
            nvp.put("touserid", touserId + "");
            nvp.put("tousername", tousername);
        }
        nvp.put("topicID", topicId + "");
        nvp.put("content", content);
        nvp.put("content", content);
        nvp.put("quoteid", quoteId);
        // The app id is a fixed string sent with every comment; quoteId is sent whatever its
        // value.
        nvp.put("appid", "16");
        TypeReference<CheyouParseModel.Reply> mType = new TypeReference<CheyouParseModel.Reply>() {
        };
        mControl.setType(mType);
        RequestBuilder mRequest = RequestBuilder.post()
                .params(nvp)
                .url("http://forumapi.carapp.example/appforum/posttopiccomment");
        HttpClient.execute(mRequest, mControl);
    }

    /**
     * 取某个车友圈话题的评论
     *
     * @param latestReplyId
     * @param topicId
     * @param mControl
     */
    public static void getCommentList(int latestReplyId, int topicId, NetCallback<CheyouParseModel.CheyouCommentsParse> mControl) {
        if (mControl == null)
            throw new RuntimeException("未设置回调");
        NetParams mparams = new NetParams();
        // latestReplyId goes out as minreplyid, the paging cursor for the next batch of 20
        // replies. The server defines how a first call marks "no cursor yet".
        mparams.put("minreplyid", latestReplyId);
        mparams.put("length", 20);
        mparams.put("topicid", topicId + "");
        RequestBuilder mRequest = RequestBuilder.get()
                .params(mparams)
                .url("http://forumapi.carapp.example/cheyou/topicreplylist/");
        TypeReference<CheyouParseModel.CheyouCommentsParse> mType = new TypeReference<CheyouParseModel.CheyouCommentsParse>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mRequest, mControl);
    }

    /**
     * 取某个车友圈话题的评论
     *
     * @param mControl
     */
    public static void getCommentListByOrder(int endReplyId, int topicid, int sortType, NetCallback<CheyouParseModel.CheyouCommentsParse> mControl) {
        if (mControl == null)
            throw new RuntimeException("未设置回调");
        NetParams mparams = new NetParams();
        mparams.put("topicid", topicid + "");
        mparams.put("length", 20);
        // Pages by endreplyid together with a sort type, unlike getCommentList, which pages by
        // minreplyid with no sorting. Both share the same endpoint.
        mparams.put("endreplyid", endReplyId);
        mparams.put("sorttype", sortType);
        mparams.put("appver", DeviceInfo.getInstance().getAppVersion());
        RequestBuilder mRequest = RequestBuilder.get()
                .params(mparams)
                .url("http://forumapi.carapp.example/cheyou/topicreplylist/");
        TypeReference<CheyouParseModel.CheyouCommentsParse> mType = new TypeReference<CheyouParseModel.CheyouCommentsParse>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mRequest, mControl);
    }

    /**
     * 获取用户关注的车友圈
     *
     * @param userId
     * @param mControl
     */
    public static void getUserJoinForumList(int userId, NetCallback<List<ForumList>> mControl) {
        if (mControl == null)
            throw new RuntimeException("ControlBack is null!!");
        NetParams nvp = null;
        // For an id that ResourceUtils judges invalid, params stay null and the request is sent
        // with no user id.
        if (!ResourceUtils.isInvalidId(userId)) {
            nvp = new NetParams();
            nvp.put("userid", userId + "");// 用户id
        }
        // Cached with a lifetime of 30 under CacheMethod.CUN_WITH_TIME, so repeated calls may be
        // answered from the cache rather than the network.
        RequestBuilder mBuilder = RequestBuilder.post()
                .params(nvp)
                .url("http://forumapi.carapp.example/appforum/getJoinforumList")
                .cache(30, CacheMethod.CUN_WITH_TIME, null);
        TypeReference<List<ForumList>> mType = new TypeReference<List<ForumList>>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mBuilder, mControl);
    }

    /**
     * 删除个人发的帖子
     *
     * @param topicid
     * @param mControl
     */
    public static void deleteTopic(int topicid, NetCallback<String> mControl) {
        if (mControl == null)
            throw new RuntimeException("ControlBack is null!!");
        // The server's reply is parsed as a plain String, so the callback receives the raw data
        // value, not a model.
        RequestBuilder mBuilder = RequestBuilder.post().param("topicid", topicid)
                .url("http://forumapi.carapp.example/appforum/deltopic");
        TypeReference<String> mType = new TypeReference<String>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mBuilder, mControl);
    }

    /**
     * 删除回复贴的评论
     *
     * @param replyId
     * @param mControl
     */
    public static void deleteTopicReplay(int replyId, NetCallback<CheyouParseModel.Reply> mControl) {
        if (mControl == null)
            throw new RuntimeException("ControlBack is null!!");
        // Unlike deleteTopic, the reply is parsed into a CheyouParseModel.Reply.
        RequestBuilder mBuilder = RequestBuilder.post().param("replyid", replyId)
                .url("http://forumapi.carapp.example/appforum/DeleteTopicReply");
        TypeReference<CheyouParseModel.Reply> mType = new TypeReference<CheyouParseModel.Reply>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mBuilder, mControl);
    }

    /**
     * 举报车友圈话题和评论
     *
     * @param type
     * @param id
     * @param mControl
     */
    public static void postReport(int type, int id, NetCallback<CheyouPostReport> mControl) {
        if (mControl == null)
            throw new RuntimeException("ControlBack is null!!");
        // Sends the type code and the target id as given; this method does no range checking.
        RequestBuilder mRequest = RequestBuilder.post()
                .url("http://forumapi.carapp.example/appforum/postreport")
                .param("type", type)
                .param("id", id);
        TypeReference<CheyouPostReport> mType = new TypeReference<CheyouPostReport>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mRequest, mControl);
    }

    //获取话题列表(分页)
    public static void getHotTopicList(NetCallback<List<CheyouTopicModel>> mControl, final int page) {
        // Has no null check on the callback, so a null callback throws on setType.
        RequestBuilder mRequest = RequestBuilder.get()
                .param("page", page)
                .url("http://forumapi.carapp.example/talk/gettalklistforpage");
        TypeReference<List<CheyouTopicModel>> mType = new TypeReference<List<CheyouTopicModel>>() {
        };
        mControl.setType(mType);
        // Wraps the caller's callback so the cache step runs after parsing, while the adapter
        // passes the normal results on to mControl.
        HttpClient.execute(mRequest, new NetCallbackAdapter<List<CheyouTopicModel>>(mControl) {
            @Override
            public void onAfterParseResponse(NetResponse<List<CheyouTopicModel>> response) {
                // Calls the delegate first, so the caller's parsing handling runs before the raw
                // body is written to the cache.
                super.onAfterParseResponse(response);
                // Only page 1 is cached, under the endpoint address as key, so the cache always
                // holds the head of the list. That is the JSON getHotTopicListLocal can later
                // rebuild without the network.
                if (page == 1) {
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), "http://forumapi.carapp.example/talk/gettalklistforpage", response.rawData);
                }
            }
        });
    }

    /**
     * 获取话题本地json
     */
    public static List<CheyouTopicModel> getHotTopicListLocal(String json) {
        // Never returns null. Any parse error is caught, so bad JSON gives an empty list, and an
        // error partway through keeps the items already added before the bad one.
        List<CheyouTopicModel> data = new ArrayList<CheyouTopicModel>();
        try {
            // The JSON must be an object with a "data" array. A missing key makes getJSONArray
            // throw, which the catch turns into an empty result.
            JSONArray listObj = NBSJSONObjectInstrumentation.init(json).getJSONArray("data");
            if (listObj != null && listObj.length() > 0) {
                int length = listObj.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemObj = listObj.optJSONObject(i);
                    CheyouTopicModel bean = new CheyouTopicModel();
                    // getInt and getString throw when a key is missing or has the wrong type. So
                    // one incomplete item stops the loop, and every item after it is lost.
                    bean.id = itemObj.getInt("id");
                    bean.name = itemObj.getString("name");
                    bean.icon = itemObj.getString("icon");
                    bean.summary = itemObj.getString("summary");
                    bean.createdOn = itemObj.getString("createdOn");
                    bean.joinCount = itemObj.getInt("joinCount");
                    bean.isRecommend = itemObj.getInt("isRecommend");
                    data.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    //热门车友圈接口
    public static void getHotForumList(NetCallback<HotInterestForumModle> mControl) {
        // Takes no parameters and has no null check; the whole response maps to one
        // HotInterestForumModle.
        RequestBuilder mRequest = RequestBuilder.get()
                .url("http://forumapi.carapp.example/appforum/getHotforumlist");
        TypeReference<HotInterestForumModle> mType = new TypeReference<HotInterestForumModle>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mRequest, mControl);
    }

    //车友圈——车型
    public static void getCartypeForumList(NetCallback<List<AllForumItem>> mControl, String masterId) {
        // masterId is sent as the string given; it selects the forums linked to that master id.
        RequestBuilder mRequest = RequestBuilder.get()
                .param("masterid", masterId)
                .url("http://forumapi.carapp.example/appforum/getforumlistbymasterid");
        TypeReference<List<AllForumItem>> mType = new TypeReference<List<AllForumItem>>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mRequest, mControl);
    }

    /**
     * 投票接口
     */
    public static void touPiao(int optionId, BaseCallback mControl) {
        // No response type is set, because BaseCallback receives the result without fastjson
        // mapping.
        RequestBuilder mBuilder = RequestBuilder.get()
                .param("optionId", optionId)
                .url("https://forumapi.carapp.example/appforum/CreateUserVote/");
        // Maps login state to userType: NO_LOGIN sends 1, WEIXIN_lOGIN sends 2, and any other
        // login type sends 0. The device user token is always added.
        int loginType = UserInfo2.getLoginType();
        if (loginType == UserAcountController.LoginType.NO_LOGIN.getValue()) {
            mBuilder.param("userType", 1);
        } else if (loginType == UserAcountController.LoginType.WEIXIN_lOGIN.getValue()) {
            mBuilder.param("userType", 2);
        } else {
            mBuilder.param("userType", 0);
        }
        mBuilder.param("userToken", DeviceInfo.getInstance().getUserToken());
        HttpClient.execute(mBuilder, mControl);
    }

    public static void getTopicDetailYiXinAd(NetCallback<YiXin> mControl) {
        // Uses the shared resource-by-group endpoint with the group name picking the ad set. The
        // cache lifetime 86400*1000 is 86,400,000, which still fits in an int with no overflow.
        RequestBuilder builder = RequestBuilder.get()
                .url("http://api.carapp.example/app/getresourcebygroup")
                .param("groupname", "TopicDetailYiXinAd")
                .param("sysver", DeviceInfo.getSystemVersion())
                .param("platform", 1)
                .param("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()))
                .cache(86400*1000, CacheMethod.CUN_WITH_TIME, null);
        TypeReference<YiXin> mType = new TypeReference<YiXin>() {
        };
        mControl.setType(mType);
        HttpClient.execute(builder, mControl);
    }

    /**
     * 话题详情页广告对象
     */
    @Keep
    public static class YiXin {
        public ArrayList<AdModel> YiXinAds;
    }


    public static void getTopicDetailHMCAd(NetCallback<HMC> mControl) {
        // Same request as getTopicDetailYiXinAd except the group name, so the two ad sets are
        // cached apart.
        RequestBuilder builder = RequestBuilder.get()
                .url("http://api.carapp.example/app/getresourcebygroup")
                .param("groupname", "TopicDetailHmcAd")
                .param("sysver", DeviceInfo.getSystemVersion())
                .param("platform", 1)
                .param("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()))
                .cache(86400*1000, CacheMethod.CUN_WITH_TIME, null);
        TypeReference<HMC> mType = new TypeReference<HMC>() {
        };
        mControl.setType(mType);
        HttpClient.execute(builder, mControl);
    }

    @Keep
    public static class HMC {
        /**
         * Filled by name from the response key, like YiXinAds above.
         */
        public ArrayList<AdModel> HmcAds;
    }

    /**
     * 获取登录提示语
     *
     * @param mControl
     */
    public static void getLoginTips(NetCallback<LoginTipsModel> mControl, String appVer) {
        if (mControl == null)
            throw new RuntimeException("ControlBack is null!!");
        NetParams mParams = new NetParams();
        mParams.put("groupname", "userhome");
        mParams.put("appver", appVer);
        // Takes the system version from Build.VERSION.RELEASE, and the app version from the caller
        // rather than from the device helper used by the ad requests.
        mParams.put("sysver", Build.VERSION.RELEASE);
        mParams.put("platform", "1");
        RequestBuilder mBuilder = RequestBuilder.get()
                .params(mParams)
                .url("http://api.carapp.example/app/getresourcebygroup");
        TypeReference<LoginTipsModel> mType = new TypeReference<LoginTipsModel>() {
        };
        mControl.setType(mType);
        HttpClient.execute(mBuilder, mControl);
    }


    /**
     * 赞某一条动态
     *
     * @param feedid      动态id
     * @param isAgreement 是否赞
     */
    public static void postDynamicAgree(final long feedid, final boolean isAgreement, NetCallback mControl) {
        // Takes a raw NetCallback and sets no type on it; the adapter is typed as JSONObject.
        RequestBuilder mRequest = RequestBuilder.get()
                .url("http://forumapi.carapp.example/feed/postfeedagree");
        NetParams params = new NetParams();
        params.put("feedId", feedid);
        // Sends "add" to like and "del" to unlike, using the constants declared near the end of
        // the class.
        params.put("op", isAgreement ? AGREE : NO_AGREE);
        mRequest.params(params);
        HttpClient.execute(mRequest, new NetCallbackAdapter<JSONObject>(mControl) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                // Posts the event only after success, with the captured feed id and flag, so
                // subscribers update their like state only once the server has accepted it.
                EventBus.getDefault().post(new NewsEvent.DynamicItemViewZan(feedid, isAgreement));
            }
        });
    }

    //收藏车友圈
    public static void followTopic(int topicid, int f, NetCallback mControl) {
        NetParams nvp = new NetParams();
        nvp.put("topicid", topicid);
        // f is passed through unchanged; this method doesn't check its value.
        nvp.put("f", f);
        RequestBuilder mRequest = RequestBuilder.get()
                .params(nvp)
                .url("http://forumapi.carapp.example/cheyou/followtopic");
        HttpClient.execute(mRequest, mControl);
    }

    /**
     * post参数
     * content
     *
     * @param mControl
     */
    public static void matchForumFromContent(String content, NetCallback<List<CheyouCommunityKeysModel>> mControl) {
        NetParams nvp = new NetParams();
        nvp.put("content", content);
        RequestBuilder mRequest = RequestBuilder.post()
                .params(nvp)
                .url("http://forumapi.carapp.example/appforum/MatchForumFromContent");
        // setType returns the callback itself, so the type is set inline before execute; a null
        // callback throws here.
        HttpClient.execute(mRequest, mControl.setType(new TypeReference<List<CheyouCommunityKeysModel>>() {}));
    }

    /**
     * 问答页面
     *
     * @param replyId
     * @param mControl
     */
    public static void getReplyDetail(int replyId, NetCallback<AnswerDetailModel> mControl) {
        NetParams nvp = new NetParams();
        nvp.put("replyid", replyId);

        RequestBuilder mRequest = RequestBuilder.get()
                .params(nvp)
                .url("http://forumapi.carapp.example/cheyou/ReplyDetail");
        // Same inline pattern as above; replyId is the only parameter.
        HttpClient.execute(mRequest, mControl.setType(new TypeReference<AnswerDetailModel>() {}));
    }

    /**
     * 车友圈话题浏览情况统计
     *
     * @param topicId
     */
    public static void getViewTopicCount(final int topicId) {
        // Takes no callback: the result only reaches the rest of the app through an EventBus
        // ViewTopicCount event.
        NetParams mParams = new NetParams();
        mParams.put("topicid", topicId);
        RequestBuilder mBuilder = RequestBuilder.get()
                .params(mParams)
                .url("http://forumapi.carapp.example/cheyou/viewtopic");
        NetCallback<ViewCount> mControl = new NetCallback<ViewCount>() {
            @Override
            public void onSuccess(ViewCount viewCount) {
                super.onSuccess(viewCount);
                // A null parsed result posts nothing. Otherwise the event carries the server count
                // and the topicId captured from the method argument.
                if (viewCount != null) {
                    CheyouEvent.ViewTopicCount event = new CheyouEvent.ViewTopicCount();
                    event.count = viewCount.count;
                    event.topicId = topicId;
                    EventBus.getDefault().post(event);
                }
            }
        }.setType(new TypeReference<ViewCount>() {});
        HttpClient.execute(mBuilder, mControl);
    }

    @Keep
    public static class ViewCount {
        /**
         * Must match the response key "count", which the parser fills by name.
         */
        public int count;
    }

    /**
     * The two values postDynamicAgree sends as op.
     */
    private static final String AGREE = "add";
    private static final String NO_AGREE = "del";
    /**
     * Public type codes, 0 and 1.
     */
    public static final int typeTopic = 0;
    public static final int typeComment = 1;

    /**
     * Row kind codes running from 1 to 18 with no gaps or repeats and no 0.
     */
    public static class LIST_TYPE {
        public static final int COMMENT = 1;
        public static final int AD = 2;
        public static final int CONTENT = 3;
        public static final int PIC = 4;
        public static final int ZAN = 5;
        public static final int NO_COMMENT = 6;
        public static final int COMMNET_LOADING = 7;
        public static final int RETRY = 8;
        public static final int HOT_COMMENT = 9;
        public static final int STRUCT_CONTENT = 10;
        public static final int NEWS_SHARE = 11;
        public static final int BEST_ANSWER = 12;
        public static final int VOTE = 13;
        public static final int JOIN_ACTIVITY = 14;
        public static final int ALL_REPLY = 15;
        public static final int HOT_REPLY_HEAD = 16;
        public static final int END_EXPAND_TEXT = 17;
        public static final int QUESTION_INFO = 18;//问题信息,问题详情，问答
    }
}
