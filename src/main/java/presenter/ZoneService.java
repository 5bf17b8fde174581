/*
 * Builds zone request Observables: callers supply parameter maps or request bodies, and each
 * method picks the ZoneApi2 address for its action and forwards both to the ZoneApi proxy. Several
 * methods share one ZoneApi method with different addresses, or one address with different result
 * types, so the method chosen here decides what the reply is parsed as.
 */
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
 * Thin wrapper that pairs each ZoneApi call with its URL constant from ZoneApi2. Nothing here
 * subscribes, so the caller decides when each request runs.
 */
public class ZoneService {

    /**
     * Created once per ZoneService in the constructor and used by every method.
     */
    private ZoneApi service;

    public ZoneService() {
        // Each new ZoneService calls HttpClient.create again; this class keeps no shared instance.
        service = HttpClient.create(ZoneApi.class);
    }

    public io.reactivex.Observable<HttpResult<UploadImageResp>> uploadImages(Map<String, RequestBody> params) {
        // The map keys become multipart part names unchanged.
        return service.uploadImage(ZoneApi2.uploadImageUrl, params);
    }

    public io.reactivex.Observable<HttpResult<AddZoneResultModel>> addTrend(RequestBody requestBody) {
        return service.addTrend(ZoneApi2.addTrendUrl, requestBody);
    }

    public io.reactivex.Observable<HttpResult<AddZoneResultModel>> modifyTrend(RequestBody requestBody) {
        return service.modifyTrend(ZoneApi2.modifyTrendUrl, requestBody);
    }

    public io.reactivex.Observable<HttpResult<ZoneDynamicBean>> getZoneDynamic(Map<String, Object> params) {
        // The dynamic feed is fetched from recommendTrendListUrl.
        return service.getZoneDynamic(ZoneApi2.recommendTrendListUrl, params);
    }

    public io.reactivex.Observable<HttpResult<PersonalZoneResponse>> getPersonalZone(Map<String, Object> params) {
        // The personal zone is fetched from userTrendListUrl.
        return service.getPersonalZone(ZoneApi2.userTrendListUrl, params);
    }

    public io.reactivex.Observable<HttpResult<AttentionBean>> attention(Map<String, Object> params){
        // attention and unfollow call the same ZoneApi method; only the address differs,
        // addAttentionUrl versus cancelAttentionUrl.
        return service.attention(ZoneApi2.addAttentionUrl, params);
    }

    public io.reactivex.Observable<HttpResult<AttentionBean>> unfollow(Map<String, Object> params){
        return service.attention(ZoneApi2.cancelAttentionUrl, params);
    }

    public io.reactivex.Observable<HttpResult<LikeBean>> like(Map<String, Object> params){
        // like and praise both post to estimateAddUrl; like parses the reply as LikeBean and
        // praise as ZonePraiseBean.
        return service.like(ZoneApi2.estimateAddUrl, params);
    }

    public io.reactivex.Observable<HttpResult<ZoneDetailBean>> getZoneDetail(Map<String, Object> params){
        // params go out as query parameters, so Retrofit rejects null values before any request is
        // sent.
        return service.getZoneDetail(ZoneApi2.trendDetailUrl, params);
    }

    /**
     * Sends a GET to ZoneApi2.deleteTrendUrl and expects a plain string payload.
     */
    public io.reactivex.Observable<HttpResult<String>> getZoneText(Map<String, Object> params){
        return service.getZoneText(ZoneApi2.deleteTrendUrl, params);
    }

    public io.reactivex.Observable<HttpResult<String>> reportZone(Map<String, Object> params){
        // Form-encoded POST to addReportUrl whose reply payload is a plain String.
        return service.reportZone(ZoneApi2.addReportUrl, params);
    }

    public io.reactivex.Observable<HttpResult<ZonePraiseBean>> praise(Map<String, Object> params){
        return service.praise(ZoneApi2.estimateAddUrl, params);
    }

    public io.reactivex.Observable<HttpResult<TopicDataList>> getTopicDetail(Map<String, Object> params){
        // Topic detail is read from topicListUrl, while getTopicList below uses searchTopicUrl.
        return service.getTopicDetail(ZoneApi2.topicListUrl, params);
    }

    public io.reactivex.Observable<HttpResult<List<TopicData>>> getTopicList(Map<String, Object> params){
        // The reply is a bare list of TopicData rather than a TopicDataList wrapper.
        return service.getTopicList(ZoneApi2.searchTopicUrl, params);
    }

    /**
     * Form-encoded POST to ZoneApi2.followUrl.
     */
    public io.reactivex.Observable<HttpResult<RecommendListUser>> getRecommendUsers(Map<String, Object> params){
        return service.getRecommendUsers(ZoneApi2.followUrl, params);
    }
}
