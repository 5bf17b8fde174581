/*
 * Builds request bodies and parameter maps for group chat, user search, image upload, car type,
 * vendor and review endpoints, and hands them to the GroupChatService2 held in mRetrofit. Write
 * calls turn a HashMap into a JSONObject and wrap it in a UTF-8 JSON RequestBody, while lookups
 * pass plain arguments. The two cached member queries go through HttpClient.request instead. That
 * builder takes a cache key, the full generic result type, a scheduler and a ResultCallback, and
 * returns a Disposable rather than an Observable. Each call builds a fresh request, and the class
 * declares no fields of its own.
 */
package presenter;

import com.ralvadex.libcommon.commentsystem.util.EmptyCheckUtil;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.autoeasy.model.AddUserToGroupModel;
import com.drarono.autoeasy.model.CreateGroupChatModel;
import com.drarono.autoeasy.model.GroupChatGetUserIdModel;
import com.drarono.autoeasy.model.GroupChatMemberByPageModel;
import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.autoeasy.module.cartype.model.GroupJoinModel;
import com.drarono.autoeasy.model.JoinedGroupChatModel;
import com.ralvadex.rongyun.model.ReviewModel;
import com.ralvadex.rongyun.model.RongCarTyepResponseBean;
import com.ralvadex.news.model.UploadImageModel;
import com.ralvadex.rongyun.model.UserSearch;
import com.ralvadex.rongyun.model.VendorBean;
import com.ralvadex.rongyun.util.ApiUrls;
import com.ralvadex.rongyun.util.RouterNavigator;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Wraps the group chat service calls; most methods apply SchedulerUtils.applySchedulers through
 * compose, while uploadImage, getVendorInfo, getReviewInfo and submitReview return the raw
 * observable, so their callers pick the threads.
 */
public class GroupChatApi extends ApiHolder<GroupChatService2> {

    /**
     * The service interface class goes to ApiHolder, whose mRetrofit field every method here
     * calls.
     */
    public GroupChatApi() {
        super(GroupChatService2.class);
    }

    //加入群
    public Observable<HttpResult<GroupJoinModel>> joinGroup(String rem) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", rem);
        // The map holds only groupId, so the body is a one-key object such as {"groupId":"g1"}.
        JSONObject jsonObject = new JSONObject(params);
        // Same media type that buildJsonBody produces; this method builds the body inline instead.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mRetrofit.joinGroup(ApiUrls.joinGroupUrl, requestBody)
                .compose(SchedulerUtils.applySchedulers());
    }   //加入群


    //得到加入的群列表
    public Observable<HttpResult<List<JoinedGroupChatModel>>> getJoinedGroups() {
        return mRetrofit.getJoinedGroups(ApiUrls.queryJoinedGroupsUrl)
                .compose(SchedulerUtils.applySchedulers());
    }   //得到加入的群列表

    //群公告编辑
    public Observable<HttpResult<Boolean>> updateGroupNotice(String groupId, String notice) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("notice", notice);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The groupId and notice body is passed with updateNoticeUrl to the service's
        // removeGroupMember call.
        return mRetrofit.removeGroupMember(ApiUrls.updateNoticeUrl, requestBody)
                .compose(SchedulerUtils.applySchedulers());
    }

    //获取群Intro
    public Observable<HttpResult<GroupChatIntroModel>> getGroupIntro(String rem) {
        // rem is passed straight through with getGroupUrl; no body is built for this lookup.
        return mRetrofit.getGroupIntro(ApiUrls.getGroupUrl, rem)
                .compose(SchedulerUtils.applySchedulers());
    }   //获取群信息

    //获取用户userId
    public Observable<HttpResult<GroupChatGetUserIdModel>> getGroupUserId(String groupId) {
        return mRetrofit.getUserIdByRongId(ApiUrls.getUserIdByRongIdUrl, groupId)
                .compose(SchedulerUtils.applySchedulers());
    }   //获取用户userId

    //获取群内所有人员
    public Observable<HttpResult<List<GroupChatMemberModel>>> getGroupMembers(String rem) {
        // Returns the whole member list in one response; getGroupUserListByPage is the paged form.
        return mRetrofit.getGroupMembers(ApiUrls.queryUserUrl, rem)
                .compose(SchedulerUtils.applySchedulers());
    }   //获取群内所有人员

    //获取群内所有人员，有缓存
    public Disposable getGroupMembersWithCache(ResultCallback<HttpResult<List<GroupChatMemberModel>>> subscriber, String groupId) {
        Observable<HttpResult<List<GroupChatMemberModel>>> observable = mRetrofit.getGroupMembers(ApiUrls.queryUserUrl, groupId);
        // The cache key embeds groupId, so each group caches its own list: groupId=42 gives a key
        // ending in ":groupId=42". The anonymous TypeToken subclass keeps the full generic type
        // that erasure would otherwise lose. The scheduler is fixed to SchedulerProvider's
        // default, while the paged variant takes one from the caller.
        return HttpClient.request(observable)
                .cacheKey("com.ralvadex.rongyun.datasource.GroupChatDataSource:getGroupUsersWithCache:groupId=" + groupId)
                .type(new TypeToken<HttpResult<List<GroupChatMemberModel>>>() {
                }.getType())
                .scheduler(SchedulerProvider.defaultScheduler())
                .callback(subscriber)
                .execute();
    }

    //分页获取群内人员
    public Observable<HttpResult<GroupChatMemberByPageModel>> getGroupUserListByPage(String groupId, int page, int size) {
        // page and size go through unchanged.
        return mRetrofit.getGroupMembersByPage(ApiUrls.queryUserPagedUrl, groupId, page, size)
                .compose(SchedulerUtils.applySchedulers());
    }   //分页获取群内人员

    //分页获取群内人员，有缓存
    public Disposable getGroupUserListWithCache(ResultCallback<HttpResult<GroupChatMemberByPageModel>> subscriber, String groupId, int page, int size, Scheduler scheduler) {
        Observable<HttpResult<GroupChatMemberByPageModel>> observable = mRetrofit.getGroupMembersByPage(ApiUrls.queryUserPagedUrl, groupId, page, size);
        // The key includes groupId, page and size, so group 42, page 2, size 20 ends in
        // ":groupId=42:page=2:size=20". A different page or size therefore never reads another
        // page's cached entry.
        return HttpClient.request(observable)
                .cacheKey("com.ralvadex.rongyun.datasource.GroupChatDataSource:getGroupUserListWithCache" + ":groupId=" + groupId + ":page=" + page + ":size=" + size)
                .type(new TypeToken<HttpResult<GroupChatMemberByPageModel>>() {
                }.getType())
                .scheduler(scheduler)
                .callback(subscriber)
                .execute();
    }

    /**
     * userIds - 要移除的人员id
     */
    //踢人
    public Observable<HttpResult<Boolean>> removeGroupMembers(String rem, int[] userIds) {
        // The userIds array sits under the userId key beside groupId and is sent as JSON to
        // removeUserUrl.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", rem);
        params.put("userId", userIds);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = buildJsonBody(jsonObject.toString());
        return mRetrofit.updateGroup(ApiUrls.removeUserUrl, requestBody)
                .compose(SchedulerUtils.applySchedulers());
    }   //踢人

    //踢出群
    public Observable<HttpResult<Boolean>> kickGroupMembers(String rem, int[] id) {
        // Builds the same body shape as removeGroupMembers but posts it to removeAdminUrl.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", rem);
        params.put("userId", id);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = buildJsonBody(jsonObject.toString());
        return mRetrofit.quitGroup(ApiUrls.removeAdminUrl, requestBody)
                .compose(SchedulerUtils.applySchedulers());
    }   //踢出群

    //退群
    public Observable<HttpResult<Boolean>> quitGroup(String rem) {
        // quitGroup and dismissGroup send identical {"groupId":...} bodies; only quitGroupUrl
        // versus dismissGroupUrl separates them.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", rem);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = buildJsonBody(jsonObject.toString());
        return mRetrofit.dismissGroup(ApiUrls.quitGroupUrl, requestBody)
                .compose(SchedulerUtils.applySchedulers());
    }   //退群


    //解散群
    public Observable<HttpResult<Boolean>> dismissGroup(String rem) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", rem);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = buildJsonBody(jsonObject.toString());
        return mRetrofit.setGroupName(ApiUrls.dismissGroupUrl, requestBody)
                .compose(SchedulerUtils.applySchedulers());
    }   //解散群

    /**
     * members - 要添加的人员id
     * groupKey - 群id
     */
    //添加群成员
    public Observable<HttpResult<AddUserToGroupModel>> addGroupMembers(String groupKey, int[] members) {
        // Pairs the member id array with groupKey under groupId. The response is an
        // AddUserToGroupModel rather than a Boolean.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", members);
        params.put("groupId", groupKey);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = buildJsonBody(jsonObject.toString());
        return mRetrofit.addUsersToGroup(ApiUrls.joinUserUrl, requestBody)
                .compose(SchedulerUtils.applySchedulers());
    }   //添加群成员

    //添加管理员
    public Observable<HttpResult<Boolean>> inviteGroupMembers(String rem, int[] id) {
        // Same body shape as addGroupMembers, posted to setAdminUrl.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", id);
        params.put("groupId", rem);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = buildJsonBody(jsonObject.toString());
        return mRetrofit.transferOwner(ApiUrls.setAdminUrl, requestBody)
                .compose(SchedulerUtils.applySchedulers());
    }   //添加管理员

    /**
     * Shared helper for JSON bodies; joinGroup, updateGroupNotice and createGroupChat build the
     * same body inline.
     */
    private RequestBody buildJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * 创建群
     */
    public Observable<HttpResult<CreateGroupChatModel>> createGroupChat(int[] members,
                                                                        String groupName, String groupLogoUrl, String groupNotice) {
        // All four values go into one JSON object; the logo is sent as a URL string, not as file
        // data.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", members);
        params.put("groupName", groupName);
        params.put("groupLogo", groupLogoUrl);
        params.put("notice", groupNotice);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mRetrofit.createGroupChat(ApiUrls.createGroupUrl, requestBody)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Takes no parameters; the Boolean result comes from canCreateGroupUrl.
     */
    public Observable<HttpResult<Boolean>> getGroupChatFlag() {
        return mRetrofit.checkGroupStatus(ApiUrls.canCreateGroupUrl)
                .compose(SchedulerUtils.applySchedulers());
    }

    //查找人员
    public Observable<HttpResult<UserSearch>> searchUsers(String keyword, int page, int size) {
        // keyword, page and size go through unchanged to userSearchUrl.
        return mRetrofit.searchUsers(ApiUrls.userSearchUrl, keyword, page, size)
                .compose(SchedulerUtils.applySchedulers());
    }

    //上传图片
    public Observable<HttpResult<UploadImageModel>> uploadImage(String url) {
        File file;
        // new File throws NullPointerException for a null path. The catch swaps in a File with an
        // empty path, so a request is still built.
        try {
            file = new File(url);
        } catch (Exception e) {
            e.printStackTrace();
            file = new File("");
        }
        // The file is not read here, so a missing or unreadable file shows up only when OkHttp
        // writes the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field is named file and carries the file's own name as its filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return mRetrofit.uploadImage(ApiUrls.uploadImageUrl, part);
    }//上传图片

    public Observable<HttpResult<RongCarTyepResponseBean>> getCarTypeInfo(long carTypeId) {
        return mRetrofit.getCarTypes(ApiUrls.dealerSerialCarsUrl, carTypeId)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<VendorBean>> getVendorInfo(String vendorId, String serialId, String carId) {
        Map<String, Object> params = new HashMap<>();
        // Each value goes through EmptyCheckUtil.checkEmpty before entering the map. This includes
        // the latitude and longitude read from CityLocator at call time.
        params.put("dealerId", EmptyCheckUtil.checkEmpty(vendorId));
        params.put("lbslat", EmptyCheckUtil.checkEmpty(CityLocator.getLatitudeCity()));
        params.put("lbslng", EmptyCheckUtil.checkEmpty(CityLocator.getLongitudeCity()));
        params.put("serialId", EmptyCheckUtil.checkEmpty(serialId));
        params.put("carId", EmptyCheckUtil.checkEmpty(carId));
        // The map is passed as request parameters, not serialized into a JSON body.
        return mRetrofit.getVendor(ApiUrls.dealerInfoUrl, params);
    }

    /**
     * Makes the same service call with the same URL as getGroupUserId; only the parameter name
     * differs.
     */
    public Observable<HttpResult<GroupChatGetUserIdModel>> getGroupUserIdByCode(String id) {
        return mRetrofit.getUserIdByRongId(ApiUrls.getUserIdByRongIdUrl, id)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<ReviewModel>> getReviewInfo(String salerId) {
        Map<String, Object> params = new HashMap<>();
        // customerid comes from RouterNavigator.getUserId rather than an argument, and a null
        // salerId is sent as an empty string.
        params.put("customerid", RouterNavigator.getUserId());
        params.put("consultantid", salerId == null ? "" : salerId);
        // platform is the fixed value 1 here and in submitReview.
        params.put("platform", 1);
        return mRetrofit.getReview(ApiUrls.whetherEvaluateUrl, params);
    }

    public Observable<HttpResult<ReviewModel>> submitReview(String salerId, String content, String score) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerid", RouterNavigator.getUserId());
        params.put("nickname", RouterNavigator.getUserName());
        params.put("consultantid", salerId == null ? "" : salerId);
        params.put("platform", 1);
        // A null content or score becomes an empty string, so every key is present in the map.
        // score stays a string rather than a number.
        params.put("content", content == null ? "" : content);
        params.put("score", score == null ? "" : score);
        // Like getReviewInfo, the review goes out as a parameter map rather than a JSON body.
        return mRetrofit.postReview(ApiUrls.releaseEvaluateUrl, params);
    }
}
