/*
 * Static wrappers around HttpClient for user-related requests: unread message counts and message
 * lists, fans and follow lists, sign-in awards and reminders, daily and novice tasks, push
 * settings, and the personal profile summary. Most methods build NetParams and register the
 * expected result type on the caller's NetCallback with setType. They then hand both to
 * HttpClient.execute, so parsing and dispatch happen inside the callback. A few methods wrap the
 * caller in a StringCallback or NetCallbackAdapter so they can parse or adjust the response
 * themselves. The profile summary path ends in setUserSupplyInfo, which writes the returned score,
 * identity and car binding data into PreferenceUtil, UserInfo2 and LoginUserInfo.
 */
package com.drarono.autoeasy.asyncontroller;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.constants.ApiUrls;
import com.drarono.autoeasy.constants.ParamKeys;
import com.drarono.autoeasy.inteface.EventNotifier;
import com.drarono.autoeasy.model.AppConfig;
import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.MissionMessage;
import com.drarono.autoeasy.model.PickSignInAward;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.model.UnReadHuodongWrapper;
import com.drarono.autoeasy.model.UserContactAddress;
import com.drarono.autoeasy.model.UserPrase;
import com.drarono.autoeasy.model.UserSupplyInfo;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.user.UserMessageListFragmentActivity;
import com.drarono.autoeasy.module.user.model.LastMonthSignInAwardList;
import com.drarono.autoeasy.module.user.model.Remindstatus;
import com.drarono.autoeasy.module.user.model.SignInAwardList;
import com.drarono.autoeasy.parsemodel.UserParseModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.QueryConfigBuilder;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.model.network.MissionReward;
import com.drarono.ycbaselib.model.network.NRI;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.BindCar;
import com.drarono.ycbaselib.model.user.Identity;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.SimpleCallback;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.exception.NetExceptionFactory;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class UserController {

    /**
     * These keys are used both to read fields from the message-count JSON and as the keys of the
     * map handed to getUserMessage callers. Changing a value therefore changes which JSON field is
     * read.
     */
    public static final String TOUTIAO_COUNT = "toutiaoCount";
    public static final String CHEYOU_COUNT = "cheyouCount";
    public static final String INTERACTION_COUNT = "interactionCount";
    public static final String SYSTEM_MESSAGE_COUNT = "systemMessgeCount";
    public static final String TIME = "time";
    public static final String TOTAL = "total";
    public static final String LATEST_FOLLOWED_TOPIC_ID = "latestFollowedTopicId";
    public static final String DATA_VERSION = "dataVersion";


    /**
     * Name of the JSON object that holds the message-count fields.
     */
    private static final String DATA = "data";

    /**
     * Maps a message tab to its list URL. Each of the four named types gets its own ByMinId URL,
     * and any other value falls back to GetnewsMessage. getUserPraseMessageList calls this twice,
     * once for the request and once for the cache key, so both use the same URL for a given type.
     */
    private static String getMessageUrl(final UserMessageListFragmentActivity.MessageType type) {
        String url;
        switch (type) {
            case TYPE_TOUTIAO:
                url = "http://forum.example/appforum/GetnewsMessageByMinId";
                break;
            case TYPE_CHEYOU:
                url = "http://forum.example/appforum/GetcheyouMessageByMinId";
                break;
            case TYPE_INTERACT:
                url = "http://forum.example/appforum/GetInteractionMessageByMinId";
                break;
            case TYPE_SYSTEM:
                url = "http://forum.example/appforum/GetsystemMessageByMinId";
                break;
            default:
                url = "http://forum.example/appforum/GetnewsMessage";
                break;
        }
        return url;
    }

    /**
     * 解析消息计数
     *
     * @param response 接口返回的json
     * @throws Exception
     */
    private static Map<String, String> parseJsonToResult(String response) throws Exception {
        // Returns null when the body is empty or has no data object. A non-empty reply without
        // data therefore reaches getUserMessage callers as onSuccess(null).
        Map<String, String> res = null;
        if (!TextUtils.isEmpty(response)) {
            // Malformed JSON throws here, and getUserMessage reports that through onFailed.
            JSONObject responseJa = NBSJSONObjectInstrumentation.init(response);
            JSONObject obj = responseJa.optJSONObject(DATA);
            if (obj != null) {
                res = new HashMap<>();
                // Counts are read with optInt and stored as strings, so a missing or non-numeric
                // field becomes "0". TIME and DATA_VERSION use optString and become "" when
                // missing. Example: data {"total":5} yields total "5", cheyouCount "0" and time
                // "".
                res.put(SYSTEM_MESSAGE_COUNT, "" + obj.optInt(SYSTEM_MESSAGE_COUNT));
                res.put(TIME, obj.optString(TIME));
                res.put(TOTAL, "" + obj.optInt(TOTAL));
                res.put(CHEYOU_COUNT, "" + obj.optInt(CHEYOU_COUNT));
                res.put(TOUTIAO_COUNT, "" + obj.optInt(TOUTIAO_COUNT));
                res.put(INTERACTION_COUNT, "" + obj.optInt(INTERACTION_COUNT));
                res.put(LATEST_FOLLOWED_TOPIC_ID, "" + obj.optInt(LATEST_FOLLOWED_TOPIC_ID));
                res.put(DATA_VERSION, obj.optString(DATA_VERSION));
            }
        }
        return res;
    }

    /**
     * 获取用户消息数量
     *
     * @param context  context
     * @param callBack 回调
     */
    public static void getUserMessage(final Context context, final NetErrorCallback<Map<String, String>> callBack) {
        // Asks for the counts of the current UserInfo2 user. The raw string reply is parsed here
        // by parseJsonToResult rather than by HttpClient.
        NetParams params = new NetParams();
        params.put("userid", UserInfo2.getUserId());
        HttpClient.execute(RequestBuilder.get().url("http://forum.example/appforum/" +
                "GetUserMessageCountV84/").params(params), new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // An empty body calls neither onSuccess nor onFailed.
                    if (!TextUtils.isEmpty(response)) {
                        Map<String, String> res = UserController.parseJsonToResult(response);
                        if (callBack != null)
                            callBack.onSuccess(res);
                    }
                } catch (Exception e) {
                    // Parse errors are printed and then reported through onFailed. callBack may be
                    // null, so every use of it is guarded.
                    e.printStackTrace();
                    if (callBack != null)
                        callBack.onFailed(e);
                }
            }

            @Override
            public void onError(Throwable t) {
                // The StringCallback's own error handling runs before the caller is told.
                super.onError(t);
                if (callBack != null)
                    callBack.onFailed(t);
            }
        });
    }

    /**
     * @param context  context
     * @param callBack 异步回调
     */
    public static void getUserPraseMessageList(final Context context, final NetErrorCallback<List<UserPrase>> callBack,
                                               final UserMessageListFragmentActivity.MessageType type, final int pageIdex,
                                               final int length, final boolean needpraise, final int minId) {
        // Declared final so the success callback can append params.toString() to the cache key.
        // Paging uses minId and length, so pageIdex only decides whether the reply is cached.
        final NetParams params = new NetParams();
        params.put("minId", "" + minId);
        params.put("length", "" + length);
        HttpClient.execute
                (RequestBuilder.get().url(getMessageUrl(type)).
                        params(params), new StringCallback() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        try {
                            if (!TextUtils.isEmpty(resultInfo)) {
                                // Only the first page is written to HttpRequester's cache, keyed
                                // by list URL plus the params string. Each tab and minId/length
                                // pair therefore keeps one cached first page, and later pages are
                                // never stored.
                                if (pageIdex == 1) {
                                    HttpRequester.saveCache(context, getMessageUrl(type) + params.toString(), resultInfo);
                                }
                                // ResponseParser wraps the body in a NetResult. A non-success
                                // result is turned into an exception by NetExceptionFactory,
                                // passed to onFailed, and the method returns before onSuccess.
                                NetResult<List<UserPrase>> result = ResponseParser.parse
                                        (resultInfo, new TypeReference<List<UserPrase>>() {
                                        });
                                if (!result.isSuccess()) {
                                    callBack.onFailed(NetExceptionFactory.create(result));
                                    return;
                                }
                                callBack.onSuccess(result);
                            }
                        } catch (Exception e) {
                            if (callBack != null)
                                callBack.onFailed(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (callBack != null)
                            callBack.onFailed(t);
                    }
                });

    }

    public static void getFans(int userId, int pageIndex, NetCallback<List<UserMsg>> callback) {
        // A missing callback fails fast with a RuntimeException before any request is built.
        if (callback == null) throw new RuntimeException("未设置回调");
        NetParams params = new NetParams();
        // Pages hold a fixed 20 entries. userid is added only when ResourceUtils accepts it as a
        // valid id; otherwise the request goes out without it.
        params.put("page", pageIndex + "");
        params.put("length", "20");

        if (!ResourceUtils.isInvalidId(userId)) {
            params.put("userid", userId + "");
        }
        RequestBuilder request = RequestBuilder.post().url("http://forum.example/" +
                "appforum/GetFansList").params(params);
        // The anonymous TypeReference keeps the generic List<UserMsg> type so the callback can
        // deserialize the data field into it.
        callback.setType(new TypeReference<List<UserMsg>>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void getCarCalculatorButie2(String CarStyleId, NetCallback<CarCalculatorModel.CarMessage> callback) {
        // An empty style id returns without a request and without calling the callback.
        if (TextUtils.isEmpty(CarStyleId)) return;
        NetParams params = new NetParams();
        params.put("id", CarStyleId);
        RequestBuilder request = RequestBuilder.get().url("http://cars.example/car/" + "GetCarStylePropertyById").params(params);
        callback.setType(new TypeReference<CarCalculatorModel.CarMessage>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * 获取关注列表
     *
     * @param userId    用户id
     * @param pageIndex 页数
     * @param callback  回调
     */
    public static void getFocus(Context context, int userId, int pageIndex, NetCallback<List<UserMsg>> callback) {
        // Same rules as getFans: a null callback throws, pages hold 20 entries and userid is
        // optional. The app version read from context is also sent.
        if (callback == null) throw new RuntimeException("未设置回调");
        NetParams params = new NetParams();
        params.put("page", pageIndex + "");
        params.put("length", "20");
        params.put("appver", ResourceUtils.getAppVersion(context));

        if (!ResourceUtils.isInvalidId(userId)) {
            params.put("userid", userId + "");
        }
        RequestBuilder request = RequestBuilder.post().url("http://forum.example/appforum/getfollowlist").params(params);
        callback.setType(new TypeReference<List<UserMsg>>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void getUserSignInAwardList(NetCallback<SignInAwardList> callback) {
        // The null cast picks the NetParams overload of params, so no query parameters are added.
        RequestBuilder request = RequestBuilder.get().url("http://api.example/task/GetUserSignInAwardList").params((NetParams) null);
        callback.setType(new TypeReference<SignInAwardList>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void getUserSigninRemindstatus(NetCallback<Remindstatus> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.example/task/GetUserSignInRemindStatus").params((NetParams) null);
        callback.setType(new TypeReference<Remindstatus>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void updateUserSigninRemindstatus(int remindstatus, NetCallback callback) {
        NetParams params = new NetParams();
        // Only remindstatus is sent, and no result type is set, so the callback handles the reply
        // with whatever type it already has.
        params.put("remindstatus", remindstatus);
        RequestBuilder request = RequestBuilder.post().url("http://api.example/task/UpdateUserSignInRemindStatus").params(params);
        HttpClient.execute(request, callback);
    }

    public static void getLastmonthAwardlist(NetCallback<LastMonthSignInAwardList> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.example/task/GetLastMonthUserSignInAwardList").params((NetParams) null);
        callback.setType(new TypeReference<LastMonthSignInAwardList>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void pickLastmonthSigninAwards(NetCallback<PickSignInAward> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.example/task/PickLastMonthUserSignInAwardAll").params((NetParams) null);
        callback.setType(new TypeReference<PickSignInAward>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * The award id and type are sent under ParamKeys constants, so the server field names live in
     * ParamKeys.
     */
    public static void pickSigninAward(int awardId, int awardType, NetCallback<PickSignInAward> callback) {
        NetParams params = new NetParams();
        params.put(ParamKeys.AWARD_ID, awardId);
        params.put(ParamKeys.AWARD_TYPE, awardType);
        RequestBuilder request = RequestBuilder.post().url("http://api.example/task/PickUserSignInAward").params(params);
        callback.setType(new TypeReference<PickSignInAward>() {
        });
        HttpClient.execute(request, callback);
    }

    @Keep
    public static class NetQAParseModel {
        public UserMsg user;
        public List<CheyouList> list;
    }

    /**
     * 获取个人主页关注的帖子(问答)
     *
     * @param callback 回调
     */
    public static void getPersonalFollow(NetCallback<NetQAParseModel> callback) {
        // When no user is logged in, nothing is sent and the callback is never called. No setType
        // call is made here, so the callback's own type is used.
        if (LoginUtils.isLogin()) {
            NetParams params = new NetParams();
            params.put("length", 20);
            RequestBuilder request = RequestBuilder.get().url("http://forum.example/" +
                    "cheyou/" + "HomeTopicList/").params(params);
            HttpClient.execute(request, callback);
        }
    }

    /**
     * 设置推送的接口
     *
     * @param callback 回调
     */
    public static void setingPushSurb(SimpleCallback callback) {
        NetParams params = new NetParams();
        params.put("platform", "1");
        // Both toggles are read from preferences and sent as "true" or "false". Push defaults to
        // on and do-not-disturb defaults to off when the preference was never stored.
        boolean enablepush = PreferenceUtil.getBoolean
                ("toggle_push", true);
        params.put("enablepush", enablepush ? "true" : "false");
        boolean notdisturbmode = PreferenceUtil.getBoolean
                ("toggle_disturb", false);
        params.put("notdisturbmode", notdisturbmode ? "true" : "false");
        // userid is included only for a logged-in user. deviceid, platform and source are always
        // sent.
        if (LoginUtils.isLogin())
            params.put("userid", UserInfo2.getUserId());
        params.put("source", "0");
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        RequestBuilder request = RequestBuilder.post().url(ApiUrls.SET_PUSH).params(params);
        HttpClient.execute(request, callback);
    }


    public static void getMissions(NetCallback<UserParseModel.RenwuNetParse> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.example/task/gettask").params((NetParams) null);
        callback.setType(new TypeReference<UserParseModel.RenwuNetParse>() {
        });
        // The adapter forwards to the caller's callback. First, on the UI thread after parsing, it
        // labels every task with a list section and a taskType.
        HttpClient.execute(request, new NetCallbackAdapter<UserParseModel.RenwuNetParse>(callback) {
            @Override
            public int onAfterParseResponseInUIThread(NetResponse<UserParseModel.RenwuNetParse> response) {
                UserParseModel.RenwuNetParse renwuNetParse = response.data;
                if (renwuNetParse != null) {
                    // Example: taskDate X gives the daily section title "每日任务  X", with two
                    // spaces. An empty taskDate leaves just "每日任务".
                    String title = "每日任务";
                    if (!ResourceUtils.isEmpty(renwuNetParse.taskDate)) {
                        title += "  " + renwuNetParse.taskDate;
                    }
                    if (!CollectionUtils.isEmpty(renwuNetParse.dailyTask)) {
                        for (MissionMessage m : renwuNetParse.dailyTask) {
                            m.setSection(title);
                            // Daily tasks get taskType 2 and novice tasks get 1, under the fixed
                            // section "新手任务". Empty or null lists are skipped.
                            m.taskType = 2;
                        }
                    }
                    if (!CollectionUtils.isEmpty(renwuNetParse.noviceTask)) {
                        for (MissionMessage m : renwuNetParse.noviceTask) {
                            m.setSection("新手任务");
                            m.taskType = 1;
                        }
                    }
                }
                // The return value is left to NetCallbackAdapter, so the wrapped callback still
                // receives the labelled data.
                return super.onAfterParseResponseInUIThread(response);
            }
        });
    }


    public static void getReward(int taskId, NetCallback<String> callback) {
        NetParams params = new NetParams();
        params.put("taskId", taskId);
        RequestBuilder request = RequestBuilder.get().url("http://api.example/task/gettaskreward").params(params);
        // The reward reply is typed as a plain String, so the caller receives the data field
        // uninterpreted.
        callback.setType(new TypeReference<String>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void practitionerIdentity(NetParams params, NetCallback<Identity> callback) {
        // The caller supplies every form field. This method only chooses the URL and the result
        // type.
        RequestBuilder request = RequestBuilder.post().url(ApiUrls.PRACTITIONER_IDENTITY).params(params);
        callback.setType(new TypeReference<Identity>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void getUnreadHongbao(SimpleCallback<UnReadHuodongWrapper> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.example/redenvelope/getunreadredenvelopecount").params((NetParams) null);
        // SimpleCallback takes a Class rather than a TypeReference because UnReadHuodongWrapper is
        // not generic.
        callback.setType(UnReadHuodongWrapper.class);
        HttpClient.execute(request, callback);
    }

    /**
     * Reports a share with no caller callback. When the reply holds a non-empty reward list, the
     * list is wrapped in an NRI inside a new NetResult and posted through EventNotifier for its
     * subscribers. An empty or null list posts nothing.
     */
    public static void doShare() {
        RequestBuilder request = RequestBuilder.post().url("http://api.example/task/executesharetask");
        HttpClient.execute(request, new NetCallback2<List<MissionReward>>() {
            @Override
            public void onSuccess(NetResult<List<MissionReward>> result) {
                if (!CollectionUtils.isEmpty(result.data)) {
                    NetResult netResult = new NetResult();
                    NRI nri = new NRI();
                    nri.setTasks(result.data);
                    netResult.data = nri;
                    EventNotifier.post(netResult);
                }
            }
        }.setType(new TypeReference<List<MissionReward>>() {
        }).setEm(HttpParamsBuilder.getInstance().build(401, 5)));
    }

    @Keep
    public static class SignInTaskAdModel {
        public AppConfig.ActivityAd SignInTaskAd;
    }

    public static void getUserSignInAward(NetCallback<SignTask> callback) {
        // The app version is fixed in the query string here instead of being added through
        // NetParams.
        RequestBuilder request = RequestBuilder.get().url("http://api.example/task/GetUserSignInAward?appVer=9.3");
        callback.setType(new TypeReference<SignTask>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void getUserSignInTask(NetCallback<SignTask> callback) {
        RequestBuilder request = RequestBuilder.get().url("http://api.example/task/GetUserSignInTask").params((NetParams) null);
        callback.setType(new TypeReference<SignTask>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Fetches the profile summary and parses it here with its own TypeReference, because
     * HttpClient receives a StringCallback rather than pageBackOld. On success the data is stored
     * by setUserSupplyInfo before pageBackOld.onSuccess runs, so the caller already sees the
     * updated UserInfo2 and preferences.
     */
    public static void getUserInfoCheBi(NetCallback2<UserSupplyInfo.UserScore> pageBackOld) {
        RequestBuilder request = RequestBuilder.get().url("http://forum.example/appforum/" + "getpersonalhometitleinfo").params((NetParams) null);
        pageBackOld.setType(new TypeReference<UserSupplyInfo.UserScore>() {
        });
        HttpClient.execute(request, new StringCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                try {
                    // An empty body calls neither onSuccess nor onError.
                    if (!TextUtils.isEmpty(responseInfo)) {
                        NetResult<UserSupplyInfo.UserScore> result = ResponseParser.parse
                                (responseInfo, new TypeReference<UserSupplyInfo.UserScore>() {
                                });
                        if (!result.isSuccess()) {
                            // A non-success result reaches the caller as an exception from
                            // NetExceptionFactory, and nothing is stored.
                            pageBackOld.onError(NetExceptionFactory.create(result));
                        } else {
                            if (result != null) {
                                UserController.setUserSupplyInfo(result.data);
                            }
                            pageBackOld.onSuccess(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pageBackOld.onError(e);
                }
            }

            @Override
            public void onError(Throwable t) {
                pageBackOld.onError(t);
            }
        });
    }

    /**
     * Same request without a caller. A non-null result is stored first and identifyPointEvent runs
     * afterwards, so it reads the freshly stored values.
     */
    public static void getUserInfoCheBiWithoutCallback() {
        RequestBuilder request = RequestBuilder.get().url("http://forum.example/appforum/" + "getpersonalhometitleinfo").params
                ((NetParams) null);
        HttpClient.execute(request, new NetCallback<UserSupplyInfo.UserScore>() {
            @Override
            public void onSuccess(UserSupplyInfo.UserScore result) {
                if (result != null) {
                    UserController.setUserSupplyInfo(result);
                    identifyPointEvent();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }.setType(new TypeReference<UserSupplyInfo.UserScore>() {
        }));
    }

    /**
     * Gathers the current profile attributes into a JSON object. It records the avatar, nickname
     * and real name, and the bound car's series name or "无". It adds yes/no flags for the say-car,
     * video-anchor and car-owner records, and counts the practitioner identity as yes only when
     * its status equals Identity.IDENTITY_STATUS_PASS. It also adds the stored city name,
     * defaulting to "北京". Any exception while building is caught and printed.
     */
    public static void identifyPointEvent() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("avatar", UserInfo2.getAvatar());
            obj.put("昵称", LoginUserInfo.getNickName());
            obj.put("真实姓名", LoginUserInfo.getRealName());
            obj.put("绑定爱车", UserInfo2.getLoveCar() == null ? "无" : UserInfo2.getLoveCar().serialName);
            obj.put("是否说车", UserInfo2.getSayCarInfo() == null ? "否" : "是");
            obj.put("是否视频大V", UserInfo2.getVideoAnchor() == null ? "否" : "是");
            obj.put("汽车从业者认证", UserInfo2.getIdentity() == null ? "否" :
                    UserInfo2.getIdentity().status == Identity.IDENTITY_STATUS_PASS ? "是" : "否");
            obj.put("车主认证", UserInfo2.getCarOwnerAuth() == null ? "否" : "是");
            obj.put("地理位置", PreferenceUtil.getString("cityname", "北京"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 用户详细信息
    public static void setUserSupplyInfo(UserSupplyInfo.UserScore userInfo) {
        // A null summary leaves all stored state untouched.
        if (userInfo == null) {
            return;
        }

        // 车主已取消绑定时，将当前信息清空
        if (TextUtils.equals(UserInfo2.getMasterId(), "0")) {
            // This check reads the previously stored UserInfo2 master id before any field of
            // userInfo is written.
            PreferenceUtil.remove("CarMasterId");
            PreferenceUtil.remove("CarMasterName");
            PreferenceUtil.commit();
        }
        // 车系已取消绑定时，将当前信息清空
        if (TextUtils.equals(UserInfo2.getCarSerialId(), "0")) {
            PreferenceUtil.remove("CarSerialId");
            PreferenceUtil.remove("CarSerialName");
            PreferenceUtil.commit();
        }
        // The new master id is stored only when it is non-empty and not "0", so a "0" reply leaves
        // CarMasterId absent after the removal above.
        if (!TextUtils.isEmpty(userInfo.getMasterid()) && !TextUtils.equals(userInfo.getMasterid(), "0")) {
            PreferenceUtil.put("CarMasterId", userInfo.getMasterid());
        }

        // A bound car counts only when both masterId and carId are positive. For example, masterId
        // 12 with carId 0 is not treated as bound.
        boolean isBindCarMasterId = false;
        if (userInfo.bindCar != null) {
            BindCar bindCar = userInfo.bindCar;
            isBindCarMasterId = bindCar.masterId > 0 && bindCar.carId > 0;
        }
        // The query config and plate code are reset only when there is neither a stored master id
        // nor a fully bound car.
        if (TextUtils.equals(UserInfo2.getMasterId(), "0") && !isBindCarMasterId) {
            //车牌
            QueryConfigBuilder.reset();
            PreferenceUtil.remove("plateCode");
            PreferenceUtil.commit();
        }
        // Score and alias flag are put here, and the commit below follows the LoginUserInfo
        // setters.
        PreferenceUtil.put("user_score", userInfo.getScore());
        PreferenceUtil.put("isAliasChangeable", userInfo.isAliasChangeable);
        UserInfo2.setVideoAnchor(userInfo.isVideoAnchor);
        // Receiving a summary marks the user as logged in. The identification status falls back to
        // 0 when there is no identification record.
        UserInfo2.setLoggedIn(true);
        UserInfo2.setIdentificationStatus(userInfo.identification != null ?
                userInfo.identification.status : 0);
        // Empty server values never clear the stored mobile, user name, nickname or real name.
        // Only non-empty values overwrite them.
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            LoginUserInfo.setMobile(userInfo.getMobile());
        }
        if (!TextUtils.isEmpty(userInfo.getUname())) {
            LoginUserInfo.setUname(userInfo.getUname());
        }
        if (!TextUtils.isEmpty(userInfo.getNickName())) {
            LoginUserInfo.setNickName(userInfo.getNickName());
        }
        if (!TextUtils.isEmpty(userInfo.getRealName())) {
            LoginUserInfo.setRealName(userInfo.getRealName());
        }
        PreferenceUtil.commit();
        // A missing bindCar keeps the previously stored binding.
        if (userInfo.bindCar != null) {
            UserInfo2.setBindCar(userInfo.bindCar);
        }
        // A status-2 identification replaces the stored series and master ids and names with the
        // identified ones. carId and carName are replaced only when carId is positive, and the
        // result is saved at once.
        if (userInfo.identification != null
                && userInfo.identification.status == 2) {//已认证
            UserInfo2.setCarSerialId(userInfo.identification.serialId + "");
            PreferenceUtil.put("CarSerialName", userInfo.identification.serialName);
            UserInfo2.setCarMasterId(userInfo.identification.masterId + "");
            PreferenceUtil.put("CarMasterName", userInfo.identification.masterName);
            if (userInfo.identification.carId > 0) {
                UserInfo2.setCarId(userInfo.identification.carId + "");
                UserInfo2.setCarName(userInfo.identification.carName);
            }
            UserInfo2.save();
        }

        // identity, selfMedia and valuableInfo are each replaced only when present and saved
        // straight away. A null value keeps the earlier one.
        if (userInfo.identity != null) {//身份认证信息
            UserInfo2.setIdentity(userInfo.identity);
            UserInfo2.save();
        }

        if (userInfo.selfMedia != null) {
            UserInfo2.setSelfMedia(userInfo.selfMedia);
            UserInfo2.save();
        }

        if (userInfo.valuableInfo != null) {
            UserInfo2.setValuableInfo(userInfo.valuableInfo);
            UserInfo2.save();
        }

        if (userInfo.contact != null) {
            UserContactAddress contact = userInfo.contact;
            // The city name is recomputed locally from the city id through LocationHelper, then
            // the contact is serialized with fastjson into the user_contact_address preference. An
            // empty city id keeps whatever name the server sent.
            if (!TextUtils.isEmpty(contact.getCityId())) {
                String cityNew = LocationHelper.getCityName(contact.getCityId());
                contact.setCityName(cityNew);
            }
            PreferenceUtil.put("user_contact_address", JSON.toJSONString(contact));
            PreferenceUtil.commit();
        }
    }


}
