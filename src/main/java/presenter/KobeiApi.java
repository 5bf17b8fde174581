/*
 * Builds the requests for car review ("kobei") screens and sends them through one ReviewApi
 * service made by HttpClient, with every URL taken from ApiUrls6. Query methods put their
 * arguments into a parameter map and return the service's Observable. Publish, append and report
 * methods serialize their map with Gson into an application/json request body instead. Only
 * getKobeiAndMyList, reportTopic and getKobeiForumBase apply SchedulerUtils.applySchedulers
 * themselves, so callers of the other methods must choose their own threads. compressPicture
 * writes a compressed image file that is separate from the network calls.
 */
package presenter;

import android.content.Context;

import com.ralvadex.carmodel.model.AddKobeiBeen;
import com.ralvadex.carmodel.model.AppraiseModelSortBean;
import com.ralvadex.interaction_evaluation.bean.CarMinPrice;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarScoreBean;
import com.ralvadex.carmodel.bean.CarSdConcernBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.interaction_evaluation.bean.DealerPriceBean;
import com.ralvadex.interaction_evaluation.bean.KobeiForumBaseBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.KobeiText;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyKobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.carmodel.bean.kobei.PubCheckBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingResultBeen;
import com.ralvadex.carmodel.bean.SerialPriceInfoBean;
import com.ralvadex.carmodel.bean.TagListBean;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.interaction_evaluation.bean.UserBlackBean;
import com.ralvadex.interaction_evaluation.bean.VideoData;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.commentsystem.util.UrlParams;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;

@NBSInstrumented
public class KobeiApi {
    /**
     * Created once in the constructor and shared by every request method of this instance.
     */
    private ReviewApi service;
    /**
     * Passed unchanged to CompressTask as its size limit in compressPicture.
     */
    private static final int MAX_SIZE = 1024;

    /**
     * Each KobeiApi builds its own service through HttpClient.create rather than receiving one
     * from outside.
     */
    public KobeiApi() {
        service = HttpClient.create(ReviewApi.class);
    }

    public Observable<HttpResult<RatingResultBeen>> getRating(String serialId) {
        return service.getRatingResult(ApiUrls6.ratingUrl, serialId);
    }

    /**
     * Sends a fixed group name together with the version name reported by AppInfo2, so no
     * arguments are needed.
     */
    public Observable<HttpResult<KobeiText>> getKobeiText() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupname", "dianping");
        params.put("AppVer", AppInfo2.getInstance().getVersionName());
        return service.getKobeiText(ApiUrls6.resourceByGroupUrl, params);
    }

    public Observable<HttpResult<CarScoreBean>> getCarScore(String serialId) {
        return service.getCarScore(ApiUrls6.serialRatingSortUrl, serialId);
    }

    /**
     * Sends the paging position as both currentPage and lastid, along with the tag, trim and city
     * filters.
     */
    public Observable<HttpResult<KobeiListBean>> getKobeiList(String serialId, int tagId, int cTagId, int pageNumber, int pageSize, int trimId, String lastid) {
        Map<String, Object> params = new HashMap<>();
        params.put("serialId", serialId);
        params.put("tagId", tagId);
        params.put("cTagId", cTagId);
        params.put("currentPage", pageNumber);
        // lastid is stored as given, null included, unlike getKobeiListByPage, which replaces an
        // empty value with "".
        params.put("lastid", lastid);
        params.put("pageSize", pageSize);
        params.put("trimId", trimId);
        // The city id is parsed to an int here, so a non-numeric value throws
        // NumberFormatException before any request is built; getSerialPriceInfo sends the same
        // value as a string.
        params.put("cityId", Integer.parseInt(CityHelper.getCityId()));
        return service.getKobeiList(ApiUrls6.reviewListUrl, params);
    }

    public Observable<HttpResult<MyKobeiListBean>> getMyKobeiList(String serialId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("serialId", serialId);
        params.put("userId", userId);
        return service.getMyKobeiList(ApiUrls6.userReviewsUrl, params);
    }

    /**
     * Uses the same endpoint as getMyKobeiList but sends the caller's map as is, so the caller
     * must supply every key.
     */
    public Observable<HttpResult<MyKobeiListBean>> getMyKobeiListByParams(Map<String, Object> params) {
        return service.getMyKobeiList(ApiUrls6.userReviewsUrl, params);
    }

    /**
     * Because merge interleaves its sources, the two results may arrive in either order, and an
     * error from either request ends the combined stream.
     */
    public Observable<HttpResult<?>> getKobeiAndMyList(String serialId, int tagId, int cTagId, int pageNumber, int pageSize, int trimId, String userId, String lastid) {
        // Both inner requests get SchedulerUtils.applySchedulers() before being combined with
        // merge. The element type is HttpResult<?>, so consumers must check whether each result
        // holds a KobeiListBean or a MyKobeiListBean.
        return Observable.merge(
                getKobeiList(serialId, tagId, cTagId, pageNumber, pageSize, trimId, lastid).compose(SchedulerUtils.applySchedulers()),
                getMyKobeiList(serialId, userId).compose(SchedulerUtils.applySchedulers())
        );
    }

    public Observable<HttpResult<KobeiListBean>> getKobeiListByPage(int pageNumber, int pageSize, String lastId) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", pageNumber);
        // The lastid key is always present; when StringUtils.isEmpty reports lastId as empty, an
        // empty string is sent in its place.
        if (!StringUtils.isEmpty(lastId)) {
            params.put("lastid", lastId);
        } else {
            params.put("lastid", "");
        }
        params.put("pageSize", pageSize);
        return service.getKobeiListPage(ApiUrls6.reviewFootprintUrl, params);
    }

    /**
     * 获取车款话题
     */
    public Observable<HttpResult<ConditionBeen>> getTopicCondition(long trimId) {
        Map<String, Object> params = new HashMap<>();
        // The trimId argument is sent under the key topicId.
        params.put("topicId", trimId);
        return service.getConditionList(ApiUrls6.topicsByIdsUrl, params);
    }

    /**
     * Calls the same service method as getTopicCondition, but on the next-topic URL and with
     * serialId added.
     */
    public Observable<HttpResult<ConditionBeen>> getTopicConditionBySerial(long topicId, String serialId) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("serialId", serialId);
        return service.getConditionList(ApiUrls6.nextTopicUrl, params);
    }

    public Observable<HttpResult<String>> submitEstimate(String topicId, long pageType, int estimate, int authorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", pageType);
        // bizType and the client value below are fixed strings; the pageType argument is what
        // fills bizId.
        params.put("bizType", "63");

        // Logged-out users still send both keys, with userId "0" and an empty name.
        if (ModuleRouter.isLoggedIn()) {
            params.put("userId", ModuleRouter.getUserId());
            params.put("userName", ModuleRouter.getUserName());
        } else {
            params.put("userId", "0");
            params.put("userName", "");
        }
        params.put("client", "3");
        params.put("estimate", estimate);
        // The current epoch milliseconds are sent as a decimal string, for example
        // "1700000000000".
        params.put("occurTime", System.currentTimeMillis() + "");
        params.put("authorId", authorId);
        return service.submitFormString(ApiUrls6.estimateAddUrl, params);
    }

    /**
     * The given userId is sent as friendId to the add-attention URL.
     */
    public Observable<HttpResult<CarSdConcernBean>> getConcern(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("friendId", userId);
        return service.getCarSdConcern(ApiUrls6.addAttentionUrl, params);
    }

    public Observable<HttpResult<KobeiListBean>> getTopicKobeiList(String topicId, String serialId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serialId", serialId);
        params.put("currentTopicId", topicId);
        return service.getKobeiListRefresh(ApiUrls6.picTopicBySerialIdUrl, params);
    }

    public Observable<HttpResult<SerialPriceInfoBean>> getSerialPriceInfo(String serialId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serialId", serialId);
        // The city id goes out here as the raw string, with no int parsing.
        params.put("cityId", CityHelper.getCityId());
        return service.getSerialPriceInfo(ApiUrls6.serialPriceInfoUrl, params);
    }

    public Observable<HttpResult<AppraiseModelSortBean>> getAppraiseModelSort(int serialId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serialId", serialId);
        return service.getAppraiseModelSort(ApiUrls6.carYearListUrl, params);
    }

    /**
     * Price and fuel values are sent as the caller's strings, without validation or conversion.
     */
    public Observable<HttpResult<String>> submitPurchaseInfo(int trimId, String purchasePrice, String fuelUnit, String fuelValue) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trimId", trimId);
        params.put("purchasePrice", purchasePrice);
        params.put("fuelUnit", fuelUnit);
        params.put("fuelValue", fuelValue);
        return service.submitFormString(ApiUrls6.validatedPriceFuelUrl, params);
    }

    public Observable<HttpResult<TagListBean>> getTagList() {
        HashMap<String, Object> params = new HashMap<>();
        // The map is empty, so the request carries only the URL.
        return service.getTagList(ApiUrls6.tagsListUrl, params);
    }

    /**
     * 获取添加车款的话题
     */
    public Observable<HttpResult<ConditionBeen>> getAddTopicCondition(long trimId) {
        HashMap<String, Object> params = new HashMap<>();
        // The trimId argument is sent as addTopicId, and this method calls getConditions rather
        // than getConditionList.
        params.put("addTopicId", trimId);
        return service.getConditions(ApiUrls6.addTopicsByIdsUrl, params);
    }

    /**
     * A LinkedHashMap keeps the single file part in insertion order for the multipart call.
     */
    public Observable<HttpResult<PictureUrlBeen>> uploadPicture(File file) {
        Map<String, okhttp3.RequestBody> params = new LinkedHashMap<>();
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("image/*");
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(mediaType, file);
        // the part key also carries the file name of the multipart upload
        params.put("file\";filename=\"" + file.getName(), requestBody);
        return service.uploadPictures(ApiUrls6.uploadImageUrl, params);
    }

    /**
     * Returns null when Context.getExternalFilesDir yields null (for example, when external
     * storage is unavailable); otherwise it returns whatever CompressTask.compress returns for a
     * new file under Caches/pic.
     */
    public File compressPicture(String imagePath, Context context) {
        File cacheDir = context.getExternalFilesDir("Caches");
        if (cacheDir == null) {
            return null;
        }
        // The name is a random UUID followed by a random int from 0 to 9999, because Math.random()
        // * 10000 truncated to int never reaches 10000; for example, a UUID string followed by
        // 4821, saved as that name plus ".jpg".
        String fileName = UUID.randomUUID().toString() + ((int) (Math.random() * 10000));
        File imageDir = new File(cacheDir.getAbsolutePath() + "/pic/");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File file = new File(cacheDir.getAbsolutePath() + "/pic/", fileName + ".jpg");
        CompressTask task = new CompressTask(0, imagePath, file, MAX_SIZE);
        return task.compress();
    }

    public Observable<HttpResult<PubCheckBean>> getPubCheck(String modelId, String carId) {
        HashMap<String, Object> params = new HashMap<>();
        // The modelId argument is sent as serialId.
        params.put("serialId", modelId);
        params.put("carId", carId);
        return service.getPubCheck(ApiUrls6.pubCheckUrl, params);
    }

    /**
     * Reads id, content, serialId and guid from topicInfo, so a null topicInfo throws
     * NullPointerException; the user id comes from ModelServiceUtil rather than ModuleRouter.
     */
    public Observable<HttpResult<String>> reportTopic(final TopicInfo topicInfo, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", topicInfo.id);
        map.put("userId", ModelServiceUtil.getUserId());
        map.put(UrlParams.reportType, type);
        map.put("content", topicInfo.content);
        map.put("serialId", topicInfo.serialId);
        map.put("guid", topicInfo.guid);
        Gson gson = new Gson();
        final okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                !(gson instanceof Gson) ? gson.toJson(map) : NBSGsonInstrumentation.toJson(gson, map));
        // The scheduler transformer is already applied here, so callers should not add it again.
        return service.postKobeiText(ApiUrls6.addReportUrl, body)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * This overload posts a new review to the apply URL; the first argument goes out as serialId,
     * createId as rating, oil as fuelValue, fuelWay as fuelUnit, videoUrl as videoId and source as
     * title.
     */
    public Observable<HttpResult<AddKobeiBeen>> publishKobei(String topicId, int trimId, int createId, String fromDateStr, String price, String cityId,
                                                          String oil, String fuelWay, String content, String picList, String videoUrl, ArrayList<TopicInfoListBean> topicList, String source) {

        Map<String, Object> params = new HashMap<>();
        params.put("serialId", topicId);
        params.put("trimId", trimId);
        params.put("rating", createId);
        params.put("purchaseDate", fromDateStr);
        params.put("purchasePrice", price);
        params.put("purchaseCityId", cityId);
        params.put("fuelUnit", fuelWay);
        params.put("fuelValue", oil);
        params.put("content", content);
        params.put("picList", picList);
        // Gson serializes the TopicInfoListBean list as a nested JSON array inside the body.
        params.put("tagInfoList", topicList);
        params.put("videoId", videoUrl);
        params.put("title", source);
        Gson gson = new Gson();
        final okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                !(gson instanceof Gson) ? gson.toJson(params) : NBSGsonInstrumentation.toJson(gson, params));
        return service.addKobei(ApiUrls6.addTopicApplyUrl, body);
    }

    /**
     * Overload resolution depends on the first argument: a long topicId selects this re-save
     * variant, which also sends guid and sends srcTopicId as serialId.
     */
    public Observable<HttpResult<AddKobeiBeen>> publishKobei(long topicId, int createId, String fromDateStr, String price, String cityId,
                                                          String oil, String fuelWay, String content, String guid, String srcTopicId,
                                                          int trimId, String picList, String videoUrl, ArrayList<TopicInfoListBean> topicList, String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("rating", createId);
        params.put("purchaseDate", fromDateStr);
        params.put("purchasePrice", price);
        params.put("purchaseCityId", cityId);
        params.put("fuelUnit", fuelWay);
        params.put("fuelValue", oil);
        params.put("content", content);
        params.put("picList", picList);
        params.put("guid", guid);
        params.put("serialId", srcTopicId);
        params.put("trimId", trimId);
        params.put("tagInfoList", topicList);
        params.put("videoId", videoUrl);
        params.put("title", source);
        Gson gson = new Gson();
        final okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                !(gson instanceof Gson) ? gson.toJson(params) : NBSGsonInstrumentation.toJson(gson, params));
        return service.addKobei(ApiUrls6.resaveTopicApplyUrl, body);
    }

    /**
     * Posts through addKobeiDraft to the add-to-topic URL; trimId is sent as topicId and videoUrl
     * as addVideoId.
     */
    public Observable<HttpResult<AddKobeiBeen>> appendKobeiToTopic(long trimId, String content, String picList, String videoUrl, ArrayList<TopicInfoListBean> topicList) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", trimId);
        params.put("content", content);
        params.put("picList", picList);
        params.put("addVideoId", videoUrl);
        params.put("tagInfoList", topicList);
        Gson gson = new Gson();
        final okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                !(gson instanceof Gson) ? gson.toJson(params) : NBSGsonInstrumentation.toJson(gson, params));
        return service.addKobeiDraft(ApiUrls6.addToTopicUrl, body);
    }

    /**
     * Sends both ids, topicId as topicId and trimId as addTopicId, plus guid, and posts through
     * addKobeiReview to the re-save URL.
     */
    public Observable<HttpResult<AddKobeiBeen>> appendKobeiWithRef(long topicId, long trimId, String content, String picList, String guid,
                                                                String videoUrl, ArrayList<TopicInfoListBean> topicList) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("addTopicId", trimId);
        params.put("content", content);
        params.put("picList", picList);
        params.put("tagInfoList", topicList);
        params.put("guid", guid);
        params.put("addVideoId", videoUrl);
        Gson gson = new Gson();
        final okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                !(gson instanceof Gson) ? gson.toJson(params) : NBSGsonInstrumentation.toJson(gson, params));
        return service.addKobeiReview(ApiUrls6.resaveAddTopicUrl, body);
    }

    /**
     * The request's carId key takes the topicId argument, alongside cityId and serialId.
     */
    public Observable<HttpResult<DealerPriceBean>> getDealerPrice(String carId, String cityId, String serialId, String topicId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("carId", topicId);
        params.put("serialId", serialId);
        return service.getDealerPrice(ApiUrls6.dealerPriceUrl, params);
    }

    /**
     * The pageSize argument is sent as searchType.
     */
    public Observable<HttpResult<VideoData>> getVideoData(String serialId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serialId", serialId);
        params.put("searchType", pageSize);
        return service.getVideoData(ApiUrls6.recommendedVideosUrl, params);
    }

    /**
     * Sends no parameters; the service gets the URL alone.
     */
    public Observable<HttpResult<UserBlackBean>> getUserBlack() {
        return service.getUserBlackStatus(ApiUrls6.blackStatusUrl);
    }

    /**
     * Sends the caller's map unchanged and applies the scheduler transformer itself.
     */
    public Observable<HttpResult<KobeiForumBaseBean>> getKobeiForumBase(HashMap<String, Object> map) {
        return service.getKobeiForumBase(ApiUrls6.recommendModuleUrl, map)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<CarMinPrice>> getCarMinPrice(String carId, String cityId, int carType) {
        HashMap<String, Object> params = new HashMap<>();
        // The carId argument is sent under serialId; only serialId and cityId are sent.
        params.put("serialId", carId);
        params.put("cityId", cityId);
        return service.getCarMinPrice(ApiUrls6.serialMinPriceUrl, params);
    }
}
