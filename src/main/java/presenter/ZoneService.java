package presenter;

import com.ralvadex.interactionbase.model.ZoneDynamicBean;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_zone.model.AddZoneResultModel;
import com.ralvadex.libinteraction_zone.model.AttentionBean;
import com.ralvadex.libinteraction_zone.model.LikeBean;
import com.ralvadex.libinteraction_zone.model.PersonalZoneResponse;
import com.ralvadex.libinteraction_zone.model.RecommendListUser;
import com.ralvadex.libinteraction_zone.model.TopicData;
import com.ralvadex.libinteraction_zone.model.TopicDataList;
import com.ralvadex.libinteraction_zone.model.UploadImageResp;
import com.ralvadex.libinteraction_zone.model.ZoneDetailBean;
import com.ralvadex.libinteraction_zone.model.ZonePraiseBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Thin wrapper that pairs each ZoneApi call with its URL constant from ZoneUrls. Nothing here
 * subscribes, so the caller decides when each request runs.
 */
public class ZoneService {

    private ZoneApi service;

    public ZoneService() {
        service = HttpClient.create(ZoneApi.class);
    }

    public io.reactivex.Observable<HttpResult<UploadImageResp>> uploadImages(Map<String, RequestBody> params) {
        return service.uploadImage(ZoneUrls.uploadImageUrl, params);
    }

    public io.reactivex.Observable<HttpResult<AddZoneResultModel>> addTrend(RequestBody requestBody) {
        return service.addTrend(ZoneUrls.addTrendUrl, requestBody);
    }

    public io.reactivex.Observable<HttpResult<AddZoneResultModel>> modifyTrend(RequestBody requestBody) {
        return service.modifyTrend(ZoneUrls.modifyTrendUrl, requestBody);
    }

    public io.reactivex.Observable<HttpResult<ZoneDynamicBean>> getZoneDynamic(Map<String, Object> params) {
        return service.getZoneDynamic(ZoneUrls.recommendTrendListUrl, params);
    }

    public io.reactivex.Observable<HttpResult<PersonalZoneResponse>> getPersonalZone(Map<String, Object> params) {
        return service.getPersonalZone(ZoneUrls.userTrendListUrl, params);
    }

    public io.reactivex.Observable<HttpResult<AttentionBean>> attention(Map<String, Object> params){
        return service.attention(ZoneUrls.addAttentionUrl, params);
    }

    /**
     * Reuses the attention method with the cancel URL, so follow and unfollow share the
     * form-encoded POST and the AttentionBean result.
     */
    public io.reactivex.Observable<HttpResult<AttentionBean>> unfollow(Map<String, Object> params){
        return service.attention(ZoneUrls.cancelAttentionUrl, params);
    }

    /**
     * like and praise post to the same URL but parse the reply as different bean types.
     */
    public io.reactivex.Observable<HttpResult<LikeBean>> like(Map<String, Object> params){
        return service.like(ZoneUrls.estimateAddUrl, params);
    }

    public io.reactivex.Observable<HttpResult<ZoneDetailBean>> getZoneDetail(Map<String, Object> params){
        return service.getZoneDetail(ZoneUrls.trendDetailUrl, params);
    }

    /**
     * Sends a GET to ZoneUrls.deleteTrendUrl and expects a plain string payload.
     */
    public io.reactivex.Observable<HttpResult<String>> getZoneText(Map<String, Object> params){
        return service.getZoneText(ZoneUrls.deleteTrendUrl, params);
    }

    public io.reactivex.Observable<HttpResult<String>> reportZone(Map<String, Object> params){
        return service.reportZone(ZoneUrls.addReportUrl, params);
    }

    public io.reactivex.Observable<HttpResult<ZonePraiseBean>> praise(Map<String, Object> params){
        return service.praise(ZoneUrls.estimateAddUrl, params);
    }

    public io.reactivex.Observable<HttpResult<TopicDataList>> getTopicDetail(Map<String, Object> params){
        return service.getTopicDetail(ZoneUrls.topicListUrl, params);
    }

    public io.reactivex.Observable<HttpResult<List<TopicData>>> getTopicList(Map<String, Object> params){
        return service.getTopicList(ZoneUrls.searchTopicUrl, params);
    }

    /**
     * Form-encoded POST to ZoneUrls.followUrl.
     */
    public io.reactivex.Observable<HttpResult<RecommendListUser>> getRecommendUsers(Map<String, Object> params){
        return service.getRecommendUsers(ZoneUrls.followUrl, params);
    }
}
