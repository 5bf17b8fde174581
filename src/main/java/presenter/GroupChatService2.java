/*
 * Declares Retrofit endpoints for group chat, dealer car types and vendors, reviews, user lookup
 * and search, and image upload; each returns an RxJava Observable of HttpResult. Every method
 * takes its full address through @Url, so callers must always supply the endpoint address. Reads
 * pass ids via @Query or @QueryMap. Group changes post a RequestBody the caller builds, postReview
 * posts form fields, and uploadImage posts a single multipart part.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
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
import com.ralvadex.rongyun.model.UserCenterInfo;
import com.ralvadex.rongyun.model.UserSearch;
import com.ralvadex.rongyun.model.VendorBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GroupChatService2 {

    /**
     * 获取支持会话功能的经销商车款
     */
    @GET
    Observable<HttpResult<RongCarTyepResponseBean>> getCarTypes(@Url String url, @Query("dealerId") long dealerId);

    /**
     * 获取商家表
     */
    @GET
    Observable<HttpResult<VendorBean>> getVendor(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 查询当前用户参与的群列表
     */
    @GET
    Observable<HttpResult<List<JoinedGroupChatModel>>> getJoinedGroups(@Url String url);

    /**
     * 获取单个群信息
     */
    @GET
    Observable<HttpResult<GroupChatIntroModel>> getGroupIntro(@Url String url, @Query("groupId") String groupId);

    /**
     * 落地评价获取评价列表
     */
    @GET
    Observable<HttpResult<ReviewModel>> getReview(@Url String url, @QueryMap Map<String, Object> maps);

    /**
     * Sends fieldMap as a form-encoded body, with each value written as its string form. getReview
     * instead puts its map in the query string; both return ReviewModel.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<ReviewModel>> postReview(@Url String url, @FieldMap Map<String, Object> fieldMap);

    /**
     * 创建群
     */
    @POST
    Observable<HttpResult<CreateGroupChatModel>> createGroupChat(@Url String url, @Body RequestBody map);

    /**
     * 群成员列表
     */
    @GET
    Observable<HttpResult<List<GroupChatMemberModel>>> getGroupMembers(@Url String url, @Query("groupId") String groupId);

    /**
     * 添加到群
     */
    @POST
    Observable<HttpResult<AddUserToGroupModel>> addUsersToGroup(@Url String url, @Body RequestBody map);

    /**
     * The group management calls below take a request body of type RequestBody that the caller
     * builds. They report only a Boolean result.
     */
    @POST
    Observable<HttpResult<Boolean>> quitGroup(@Url String url, @Body RequestBody params);

    @POST
    Observable<HttpResult<Boolean>> dismissGroup(@Url String url, @Body RequestBody params);

    @POST
    Observable<HttpResult<Boolean>> setGroupName(@Url String url, @Body RequestBody params);

    @POST
    Observable<HttpResult<Boolean>> updateGroup(@Url String url, @Body RequestBody params);

    /**
     * Removing a member reports only a Boolean, while addUsersToGroup returns an
     * AddUserToGroupModel.
     */
    @POST
    Observable<HttpResult<Boolean>> removeGroupMember(@Url String url, @Body RequestBody params);


    /**
     * 根据rongId获取用户ID
     */
    @GET
    Observable<HttpResult<GroupChatGetUserIdModel>> getUserIdByRongId(@Url String url, @Query("rongId") String rongId);

    /**
     * Unlike quitGroup and dismissGroup, the join response is typed GroupJoinModel rather than
     * Boolean.
     */
    @POST
    Observable<HttpResult<GroupJoinModel>> joinGroup(@Url String url, @Body RequestBody params);

    /**
     * Takes nothing but the URL, so any group id must already be part of url.
     */
    @GET
    Observable<HttpResult<Boolean>> checkGroupStatus(@Url String url);

    /**
     * The part is added without a name here, so the caller's MultipartBody.Part must carry its own
     * form name and content type.
     */
    @Multipart
    @POST
    Observable<HttpResult<UploadImageModel>> uploadImage(@Url String url, @Part MultipartBody.Part file);

    /**
     * 转让群
     */
    @POST
    Observable<HttpResult<Boolean>> transferOwner(@Url String url, @Body RequestBody params);

    /**
     * The query keys are pageindex and pagesize, while getGroupMembersByPage uses page and length.
     * The Java parameter names never reach the server.
     */
    @GET
    Observable<HttpResult<UserSearch>> searchUsers(@Url String url, @Query("keyword") String criteria,
                                                @Query("pageindex") int page, @Query("pagesize") int size);

    /**
     * 获取用户中心信息
     */
    @GET
    Observable<HttpResult<Map<String, UserCenterInfo>>> getUserCenterInfos(@Url String url, @Query("userIds") String userIds);

    /**
     * The paged form of getGroupMembers: size is sent as length, and the reply is a page model
     * rather than a bare list.
     */
    @GET
    Observable<HttpResult<GroupChatMemberByPageModel>> getGroupMembersByPage(@Url String url,
                                                                          @Query("groupId") String groupId,
                                                                          @Query("page") int page,
                                                                          @Query("length") int size);

}
