/*
 * Exposes forum HTTP endpoints as one method each, forwarding the caller's parameter map or
 * request body to a matching method on a ForumApi service built by HttpClient. Most methods pair
 * the call with a fixed ForumConfig URL; fetchRecommendData, fetchPolymerization,
 * fetchPolymerizationDetail and fetchVisitHistory take the URL from the caller instead. Every
 * method returns the service's Observable of HttpResult, and nothing in this class subscribes to
 * it. The class adds no keys to the maps and keeps no state beyond the service instance, so the
 * methods can be called in any order.
 */
package presenter;

import com.ralvadex.interaction.forum.model.AttentionBean;
import com.ralvadex.interaction.forum.model.EssenceDailyModel;
import com.ralvadex.interaction.forum.model.EssenceDailyRecommendModel;
import com.ralvadex.interaction.forum.model.FormListTopickBean;
import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.model.ForumAreaBean;
import com.ralvadex.interaction.forum.model.ForumBandBean;
import com.ralvadex.interaction.forum.model.ForumCarSeriesBean;
import com.ralvadex.interaction.forum.model.ForumCarTypeBean;
import com.ralvadex.interaction.forum.model.ForumCollectBean;
import com.ralvadex.interaction.forum.model.ForumFooterTagBean;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interaction.forum.model.ForumListDetailBean;
import com.ralvadex.interaction.forum.model.ForumListHomeBean;
import com.ralvadex.interaction.forum.model.ForumModeratorintegralResponseBean;
import com.ralvadex.interaction.forum.model.ForumPersonalHomeBean;
import com.ralvadex.interaction.forum.model.ForumPersonlAnswerBean;
import com.ralvadex.interaction.forum.model.ForumPopCount;
import com.ralvadex.interaction.forum.model.ForumPunchedResponseBean;
import com.ralvadex.interaction.forum.model.ForumRecommendData;
import com.ralvadex.interaction.forum.model.ForumSearchResponseBean;
import com.ralvadex.interaction.forum.model.ForumThemeBean;
import com.ralvadex.interaction.forum.model.ForumTitleData;
import com.ralvadex.interaction.forum.model.ForumUserMessageBean;
import com.ralvadex.interaction.forum.model.HistoryVisitForumResp;
import com.ralvadex.interaction.forum.model.HotBuyCarPost;
import com.ralvadex.interaction.forum.model.IgnoreReceiveReply;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.PolymerizationBean;
import com.ralvadex.interaction.forum.model.PolymerizationDetailBean;
import com.ralvadex.interaction.forum.model.PostDetailFromCarItemModel;
import com.ralvadex.interaction.forum.model.PostReplyModel;
import com.ralvadex.interaction.forum.model.PostTopicData;
import com.ralvadex.interaction.forum.model.PostTopicDataList;
import com.ralvadex.libinteraction_community.model.PraiseResult;
import com.ralvadex.interaction.forum.model.PublicPostTypeModel;
import com.ralvadex.libinteraction_community.model.PublicTopicResp;
import com.ralvadex.interaction.forum.model.RecommendBean;
import com.ralvadex.interaction.forum.model.ReplyPostResultModel;
import com.ralvadex.interaction.forum.model.ReportResult;
import com.ralvadex.interaction.forum.model.SevenHotPost;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.model.TaskBean;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.ralvadex.interaction.forum.model.UploadSourceImageResp;
import com.ralvadex.interaction.forum.model.UserManagerCloseBean;
import com.ralvadex.interaction.forum.model.UserManagerDetailBean;
import com.ralvadex.interaction.forum.model.UserState;
import com.ralvadex.interaction.forum.model.multi.ForumRidersBean;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * Thin delegation layer: each method maps one public name to one service method plus one URL, so a
 * method's real target is the ForumConfig field it passes, not its own name.
 */
public class ForumApi2 {

    /**
     * HttpClient.create runs once for each ForumApi2 object, when that object is constructed, and
     * every method below goes through this same instance.
     */
    private ForumApi service = HttpClient.create(ForumApi.class);

    /**
     * The only method that sends a single prebuilt RequestBody, so the caller chooses its content
     * and media type; the other write calls send a map.
     */
    public Observable<HttpResult<PublicTopicResp>> publishTopic(RequestBody body) {
        return service.publishTopic(ForumConfig.addPostUrl, body);
    }

    /**
     * Tag lookup filtered by the caller's map against tagPostListUrl; fetchTagList sends no
     * parameters to subclassesUrl, and fetchTagsByType uses getTagListByHash on secondTagListUrl.
     */
    public Observable<HttpResult<List<TagBean>>> fetchTags(Map<String, Object> map) {
        return service.getFilteredTagList(ForumConfig.tagPostListUrl, map);
    }

    /**
     * Yields an AttentionBean rather than the ForumActionSuccess that the moderation calls further
     * down return.
     */
    public Observable<HttpResult<AttentionBean>> followForum(Map<String, Object> map) {
        return service.postAttention(ForumConfig.addAttentionUrl, map);
    }

    /**
     * PraiseResult comes from the community library package, as do PublicTopicResp and
     * UploadImageResp; the other result types come from the forum model packages.
     */
    public Observable<HttpResult<PraiseResult>> praisePost(Map<String, Object> map) {
        return service.postPraise(ForumConfig.estimateAddUrl, map);
    }

    /**
     * Every map value is already a RequestBody, so the caller must encode each entry itself before
     * calling; this class does no conversion.
     */
    public Observable<HttpResult<UploadImageResp>> uploadImage(Map<String, RequestBody> map) {
        return service.uploadImage(ForumConfig.imageUploadUrl, map);
    }

    /**
     * Same map shape as uploadImage but a different URL, service method and result type, so the
     * two responses cannot be swapped.
     */
    public Observable<HttpResult<UploadSourceImageResp>> uploadSourceImage(Map<String, RequestBody> map) {
        return service.uploadSourceImage(ForumConfig.sourceImageUploadUrl, map);
    }

    /**
     * Takes no arguments; the service receives only subclassesUrl.
     */
    public Observable<HttpResult<List<TagBean>>> fetchTagList() {
        return service.getTagList(ForumConfig.subclassesUrl);
    }

    /**
     * Accepts Object values, unlike fetchEssenceRecommend below, which requires String values.
     */
    public Observable<HttpResult<EssenceDailyModel>> fetchEssenceDaily(Map<String, Object> map) {
        return service.getEssenceDaily(ForumConfig.choiceListUrl, map);
    }

    /**
     * The map is typed Map<String, String>, so numbers such as page indexes must be turned into
     * strings before this call.
     */
    public Observable<HttpResult<EssenceDailyRecommendModel>> fetchEssenceRecommend(Map<String, String> map) {
        return service.getEssenceDailyRecommend(ForumConfig.choiceRecommendUrl, map);
    }

    /**
     * PostDetail here comes from the interactionbase package, the same type that fetchPostList and
     * fetchForumPosts return as lists.
     */
    public Observable<HttpResult<PostDetail>> fetchPostDetail(Map<String, Object> map) {
        return service.getPostDetailByQuery(ForumConfig.postGetUrl, map);
    }

    public Observable<HttpResult<ReplyPostResultModel>> replyPost(Map<String, Object> map) {
        return service.replyPost(ForumConfig.replyAddUrl, map);
    }

    /**
     * The raw (Map) cast is unchecked: it only removes the generic type so the map fits the
     * service method's parameter, and no value is converted at runtime. The same cast recurs on
     * several calls below.
     */
    public Observable<HttpResult<ForumListDetailBean>> fetchForumDetail(Map<String, Object> map) {
        return service.getForumListDetail(ForumConfig.forumGetUrl, (Map) map);
    }

    public Observable<HttpResult<ForumFooterTagBean>> fetchForumFooterTags(Map<String, Object> map) {
        return service.getFooterTags(ForumConfig.tagListUrl, (Map) map);
    }

    /**
     * Shares the raw cast with fetchForumDetail and reads topPostListUrl, a separate endpoint from
     * postListUrl used by fetchForumHome.
     */
    public Observable<HttpResult<FormListTopickBean>> fetchForumTopics(Map<String, Object> map) {
        return service.getFormListTopics(ForumConfig.topPostListUrl, (Map) map);
    }

    public Observable<HttpResult<ForumListHomeBean>> fetchForumHome(Map<String, Object> map) {
        return service.getForumListHome(ForumConfig.postListUrl, (Map) map);
    }

    /**
     * Goes to banAddUrl through submitForumAction; deletePost further down uses banDelUrl through
     * postBanDelete.
     */
    public Observable<HttpResult<ForumActionSuccess>> submitForumAction(Map<String, Object> map) {
        return service.submitForumAction(ForumConfig.banAddUrl, map);
    }

    public Observable<HttpResult<ForumActionSuccess>> collectForum(Map<String, Object> map) {
        return service.postForumAction(ForumConfig.postTopUrl, map);
    }

    /**
     * Paging or filter keys must already be in the map, because this class adds none.
     */
    public Observable<HttpResult<PostReplyModel>> fetchReplies(Map<String, Object> map) {
        return service.getPostReplies(ForumConfig.replyListUrl, map);
    }

    public Observable<HttpResult<ModulesAndRoleBean>> fetchModulesAndRoles(Map<String, Object> map) {
        return service.getModulesAndRoles(ForumConfig.authModulesUrl, map);
    }

    /**
     * Returns ReportResult rather than ForumActionSuccess, so callers read a different success
     * shape than the moderation calls.
     */
    public Observable<HttpResult<ReportResult>> reportContent(Map<String, Object> map) {
        return service.postReport(ForumConfig.replyReportUrl, map);
    }

    /**
     * Uses replyRecoverUrl via postForumOperation; unpinPost below reaches postRecoverUrl, a
     * different URL and service method.
     */
    public Observable<HttpResult<ForumActionSuccess>> deleteForumPost(Map<String, Object> map) {
        return service.postForumOperation(ForumConfig.replyRecoverUrl, map);
    }

    /**
     * One of several parameterless list calls, together with fetchAreas, fetchThemes, fetchTagList
     * and fetchPublicPostTypes.
     */
    public Observable<HttpResult<List<ForumCarSeriesBean>>> fetchCarSeries() {
        return service.getCarSeriesList(ForumConfig.forumMastersUrl);
    }

    /**
     * Unlike fetchCarSeries, this one sends a filter map, to carForumsUrl.
     */
    public Observable<HttpResult<List<ForumCarTypeBean>>> fetchCarTypes(Map<String, Object> map) {
        return service.getCarTypes(ForumConfig.carForumsUrl, map);
    }

    public Observable<HttpResult<List<ForumAreaBean>>> fetchAreas() {
        return service.getAreaList(ForumConfig.regionForumsUrl);
    }

    public Observable<HttpResult<List<ForumThemeBean>>> fetchThemes() {
        return service.getThemeList(ForumConfig.topicForumsUrl);
    }

    /**
     * Shares service.getPersonAnswers and the result type with fetchAnswers, which differs only in
     * targeting receiveReplyListUrl.
     */
    public Observable<HttpResult<ForumPersonlAnswerBean>> fetchPersonalAnswers(Map<String, Object> map) {
        return service.getPersonAnswers(ForumConfig.userReplyUrl, map);
    }

    /**
     * Uses getPersonalHome; fetchHomeInfo and fetchPersonalFeed reach the same
     * ForumPersonalHomeBean type through getPersonalHomeAlt on other URLs.
     */
    public Observable<HttpResult<ForumPersonalHomeBean>> fetchPersonalHome(Map<String, Object> map) {
        return service.getPersonalHome(ForumConfig.userPostUrl, map);
    }

    /**
     * From here through editPost, each wrapper pairs one ForumConfig URL with its own service
     * method and yields ForumActionSuccess, so callers get one result shape whichever URL was hit.
     */
    public Observable<HttpResult<ForumActionSuccess>> followUser(Map<String, Object> map) {
        return service.postForumUpdate(ForumConfig.setMoveUrl, map);
    }

    public Observable<HttpResult<ForumActionSuccess>> blockUser(Map<String, Object> map) {
        return service.postSetRecommend(ForumConfig.setRecommendUrl, map);
    }

    public Observable<HttpResult<ForumActionSuccess>> unblockUser(Map<String, Object> map) {
        return service.postPostUp(ForumConfig.postUpUrl, map);
    }

    public Observable<HttpResult<ForumActionSuccess>> setEssence(Map<String, Object> map) {
        return service.postCollectAction(ForumConfig.postDownUrl, map);
    }

    public Observable<HttpResult<ForumActionSuccess>> cancelEssence(Map<String, Object> map) {
        return service.postPunchAction(ForumConfig.digestUrl, map);
    }

    public Observable<HttpResult<ForumActionSuccess>> pinPost(Map<String, Object> map) {
        return service.postOpenClose(ForumConfig.openCloseUrl, map);
    }

    public Observable<HttpResult<ForumActionSuccess>> unpinPost(Map<String, Object> map) {
        return service.postPostRecover(ForumConfig.postRecoverUrl, map);
    }

    /**
     * Pairs with submitForumAction: banDelUrl here, banAddUrl there.
     */
    public Observable<HttpResult<ForumActionSuccess>> deletePost(Map<String, Object> map) {
        return service.postBanDelete(ForumConfig.banDelUrl, map);
    }

    public Observable<HttpResult<ForumActionSuccess>> editPost(Map<String, Object> map) {
        return service.postCancelTop(ForumConfig.cancelTopUrl, map);
    }

    /**
     * Returns a list from activityQueryUrl, whereas fetchUserMessageAsync returns one
     * ForumUserMessageBean from activityDetailUrl.
     */
    public Observable<HttpResult<List<ForumUserMessageBean>>> fetchUserMessages(Map<String, Object> map) {
        return service.getUserMessages(ForumConfig.activityQueryUrl, map);
    }

    /**
     * The payload is typed Object, so callers must cast it or ignore it; checkPermission,
     * submitFeedback, saveSetting and fetchUploadLog share this untyped result.
     */
    public Observable<HttpResult<Object>> fetchMessageStatus(Map<String, Object> map) {
        return service.postActivityEnter(ForumConfig.activityEnterUrl, map);
    }

    public Observable<HttpResult<ForumActionSuccess>> sendMessage(Map<String, Object> map) {
        return service.postIdentifyOwner(ForumConfig.identifyOwnerUrl, map);
    }

    /**
     * Uses getPostDetailList on postDetailRecommendUrl; fetchForumPosts uses getPostDetailsList on
     * commendListUrl for the same List<PostDetail> type.
     */
    public Observable<HttpResult<List<PostDetail>>> fetchPostList(Map<String, Object> map) {
        return service.getPostDetailList(ForumConfig.postDetailRecommendUrl, map);
    }

    public Observable<HttpResult<Object>> checkPermission(Map<String, Object> map) {
        return service.postReplicate(ForumConfig.replicateUrl, map);
    }

    public Observable<HttpResult<Object>> submitFeedback(Map<String, Object> map) {
        return service.getForumObject(ForumConfig.shareUrl, map);
    }

    public Observable<HttpResult<ForumBandBean>> fetchBandList(Map<String, Object> map) {
        return service.getForumBands(ForumConfig.isBannedUrl, map);
    }

    /**
     * The payload is a plain String from clockUrl; fetchPunchResult reads the related clockListUrl
     * and parses into ForumPunchedResponseBean.
     */
    public Observable<HttpResult<String>> fetchVerifyCode(Map<String, Object> map) {
        return service.postCollectString(ForumConfig.clockUrl, (Map) map);
    }

    public Observable<HttpResult<ForumPunchedResponseBean>> fetchPunchResult(Map<String, Object> map) {
        return service.getPunchedStatus(ForumConfig.clockListUrl, (Map) map);
    }

    /**
     * Although the input is already Map<String, String>, it is still cast to a raw Map, so it fits
     * whatever value type the service method declares; no conversion happens.
     */
    public Observable<HttpResult<List<ForumRidersBean>>> fetchRiders(Map<String, String> map) {
        return service.getRiders(ForumConfig.uniquePosterListUrl, (Map) map);
    }

    /**
     * forumAdminUrl is also used by fetchAvatarUrl, which calls postString and reads a String
     * payload instead of an Object.
     */
    public Observable<HttpResult<Object>> saveSetting(Map<String, Object> map) {
        return service.postForumObject(ForumConfig.forumAdminUrl, (Map) map);
    }

    /**
     * Uses getPersonalHomeAlt with collectListUrl; fetchPersonalFeed uses the same service method
     * with footprintUrl.
     */
    public Observable<HttpResult<ForumPersonalHomeBean>> fetchHomeInfo(Map<String, Object> map) {
        return service.getPersonalHomeAlt(ForumConfig.collectListUrl, map);
    }

    /**
     * One of four methods that chain compose(SchedulerUtils.applySchedulers()) here. The rest
     * return the service stream untouched and leave scheduling to the caller. Keep this in mind
     * when moving a call from one group to the other.
     */
    public Observable<HttpResult<ForumUserMessageBean>> fetchUserMessageAsync(Map<String, Object> map) {
        return service.getBrowseForumMessage(ForumConfig.activityDetailUrl, map).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * String-valued map again: every value must be converted to a string before the call.
     */
    public Observable<HttpResult<ForumSearchResponseBean>> searchForum(Map<String, String> map) {
        return service.searchForum(ForumConfig.relatedForumUrl, map);
    }

    public Observable<HttpResult<Object>> fetchUploadLog(Map<String, Object> map) {
        return service.postVerifyApply(ForumConfig.verifyApplyUrl, map).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<ForumCollectBean>> fetchCollects(Map<String, Object> map) {
        return service.getCollectData(ForumConfig.collectForumUrl, map).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * No scheduler is applied here, unlike fetchCollects just above, so the subscriber picks its
     * threads.
     */
    public Observable<HttpResult<ForumPopCount>> fetchPopularity(Map<String, Object> map) {
        return service.getPopCount(ForumConfig.popForumNumsUrl, map);
    }

    /**
     * The URL comes from the caller rather than ForumConfig, so one wrapper serves any endpoint
     * returning List<ForumRecommendData>; the url string reaches the service unchanged.
     */
    public Observable<HttpResult<List<ForumRecommendData>>> fetchRecommendData(Map<String, Object> map, String url) {
        return service.getRecommendData(url, map);
    }

    /**
     * Same forumAdminUrl as saveSetting, but through postString, so the payload is read as a
     * String.
     */
    public Observable<HttpResult<String>> fetchAvatarUrl(Map<String, Object> map) {
        return service.postString(ForumConfig.forumAdminUrl, map);
    }

    /**
     * String payload from webmasterCheckUrl via getForumString.
     */
    public Observable<HttpResult<String>> fetchForumName(Map<String, Object> map) {
        return service.getForumString(ForumConfig.webmasterCheckUrl, map);
    }

    public Observable<HttpResult<ForumPersonalHomeBean>> fetchPersonalFeed(Map<String, Object> map) {
        return service.getPersonalHomeAlt(ForumConfig.footprintUrl, map);
    }

    /**
     * Reads userTopicsUrl and returns one ForumTitleData object, not a list.
     */
    public Observable<HttpResult<ForumTitleData>> fetchTitleData(Map<String, Object> map) {
        return service.getForumTitle(ForumConfig.userTopicsUrl, map);
    }

    public Observable<HttpResult<UserState>> fetchUserState(Map<String, Object> map) {
        return service.getUserState(ForumConfig.userStatusUrl, map).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Same service method and result type as fetchPersonalAnswers; only the URL differs.
     */
    public Observable<HttpResult<ForumPersonlAnswerBean>> fetchAnswers(Map<String, Object> map) {
        return service.getPersonAnswers(ForumConfig.receiveReplyListUrl, map);
    }

    public Observable<HttpResult<ForumModeratorintegralResponseBean>> fetchModeratorIntegral(Map<String, Object> map) {
        return service.getModeratorIntegral(ForumConfig.integralListUrl, map);
    }

    /**
     * Returns a single UserManagerCloseBean from banRecordUrl, while fetchUserManagerDetails
     * returns a list from authRecordUrl.
     */
    public Observable<HttpResult<UserManagerCloseBean>> fetchUserManagerClose(Map<String, Object> map) {
        return service.getUserManagerClose(ForumConfig.banRecordUrl, map);
    }

    public Observable<HttpResult<List<UserManagerDetailBean>>> fetchUserManagerDetails(Map<String, Object> map) {
        return service.getUserManagerDetails(ForumConfig.authRecordUrl, map);
    }

    /**
     * The third tag-list variant, after fetchTags and fetchTagList, differing in URL and service
     * method.
     */
    public Observable<HttpResult<List<TagBean>>> fetchTagsByType(Map<String, Object> map) {
        return service.getTagListByHash(ForumConfig.secondTagListUrl, map);
    }

    public Observable<HttpResult<List<TaskBean>>> fetchTasks(Map<String, Object> map) {
        return service.postTaskList(ForumConfig.executeTaskUrl, map);
    }

    /**
     * Parameterless; the String payload comes from duibaLoginUrl.
     */
    public Observable<HttpResult<String>> fetchUploadToken() {
        return service.getRawString(ForumConfig.duibaLoginUrl);
    }

    public Observable<HttpResult<List<RecommendBean>>> fetchRecommendations(Map<String, Object> map) {
        return service.getRecommends(ForumConfig.recommendPostListUrl, map);
    }

    public Observable<HttpResult<IgnoreReceiveReply>> fetchIgnoreReply(Map<String, Object> map) {
        return service.getIgnoreReceiveReply(ForumConfig.ignoreReceiveReplyUrl, map);
    }

    /**
     * See fetchPostList: same result type, different service method and URL.
     */
    public Observable<HttpResult<List<PostDetail>>> fetchForumPosts(Map<String, Object> map) {
        return service.getPostDetailsList(ForumConfig.commendListUrl, map);
    }

    /**
     * Caller-supplied URL, like fetchRecommendData; the raw cast lets the Object-valued map fit
     * the service parameter. fetchPolymerizationDetail follows the same pattern.
     */
    public Observable<HttpResult<List<PolymerizationBean>>> fetchPolymerization(Map<String, Object> map, String url) {
        return service.postPolymerizations(url, (Map) map);
    }

    public Observable<HttpResult<List<PolymerizationDetailBean>>> fetchPolymerizationDetail(Map<String, Object> map, String url) {
        return service.postPolymerizationDetails(url, (Map) map);
    }

    /**
     * commendCarUrl yields one PostDetailFromCarItemModel, not a PostDetail list.
     */
    public Observable<HttpResult<PostDetailFromCarItemModel>> fetchCarItemPost(Map<String, Object> map) {
        return service.getPostDetailFromCarItem(ForumConfig.commendCarUrl, map);
    }

    public Observable<HttpResult<SevenHotPost>> fetchSevenHot(Map<String, Object> map) {
        return service.getSevenHotPosts(ForumConfig.forumCommendHotPostUrl, map);
    }

    public Observable<HttpResult<HotBuyCarPost>> fetchHotBuyCar(Map<String, Object> map) {
        return service.getHotBuyCarPosts(ForumConfig.buyCarsLookPostUrl, map);
    }

    /**
     * Parameterless list call on digestTemplateUrl.
     */
    public Observable<HttpResult<List<PublicPostTypeModel>>> fetchPublicPostTypes() {
        return service.getPostTypes(ForumConfig.digestTemplateUrl);
    }

    public Observable<HttpResult<ForumInfoBean>> fetchForumInfo(Map<String, Object> map) {
        return service.getForumInfo(ForumConfig.forumInfoBySerialUrl, map);
    }

    /**
     * The last caller-supplied URL method; the url string goes to getHistoryVisitForum unchanged.
     */
    public Observable<HttpResult<HistoryVisitForumResp>> fetchVisitHistory(Map<String, Object> map, String url) {
        return service.getHistoryVisitForum(url, map);
    }

    public Observable<HttpResult<List<PostTopicData>>> fetchTopicList(Map<String, Object> map) {
        return service.getPostTopicList(ForumConfig.searchTopicUrl, map);
    }

    /**
     * Uses the raw cast, unlike fetchTopicList above, which passes the typed map to
     * searchTopicUrl.
     */
    public Observable<HttpResult<PostTopicDataList>> fetchTopicDetailList(Map<String, Object> map) {
        return service.getPostTopicDataList(ForumConfig.gambitTopicListUrl, (Map) map);
    }

    /**
     * Sends to createTopicUrl through postCreateTopic and reads the payload as a String.
     */
    public Observable<HttpResult<String>> fetchTopicCount(Map<String, Object> map) {
        return service.postCreateTopic(ForumConfig.createTopicUrl, map);
    }
}
