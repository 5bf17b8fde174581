package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.carmodel.bean.IntroduceNewsTabOptionBean;
import com.ralvadex.news.model.CarTypeRecommends;
import com.ralvadex.news.model.ChoiceTopicBean;
import com.ralvadex.news.model.HomeTabs;
import com.ralvadex.news.model.IndexHeaderBannerBean;
import com.ralvadex.news.model.LiveStateModel;
import com.ralvadex.news.model.MemberInfo;
import com.ralvadex.news.model.NewTabHeadModel;
import com.ralvadex.news.model.NewsFeed;
import com.ralvadex.news.model.NewsHomeAdBallBean;
import com.ralvadex.news.model.PublishBtnBean;
import com.ralvadex.news.model.QualityArticleProgramModel;
import com.ralvadex.news.model.RedPaymentTimeModel;
import com.ralvadex.news.model.TangDouBean;
import com.ralvadex.news.model.UserActiveModel;
import com.ralvadex.news.model.BarrageModel;
import com.ralvadex.news.model.CarModelAutoBean;
import com.ralvadex.news.model.CarModelNewsSubBean;
import com.ralvadex.news.model.DanmuReponseModel;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.NewsCityTabShowModel;
import com.ralvadex.news.model.NewsSimpleListModel;
import com.ralvadex.news.model.OriginalColumn;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.model.TabColumnInfoFlowModel;
import com.ralvadex.news.model.TabColumnItemModel;
import com.ralvadex.news.model.TabDraronoMediaModel;
import com.ralvadex.news.model.TabDraronoModel;
import com.ralvadex.news.model.TabOriginalModel;
import com.ralvadex.news.model.TabVideoModel;
import com.ralvadex.news.model.TopicDetailModel;
import com.ralvadex.news.model.VideoDetailModel;
import com.ralvadex.news.model.VideoGuideAtlasModel;
import com.ralvadex.news.model.WeMediaAlbumModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsItemLabelDataBean;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.model.itemmodel.VideoRelevantData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit service of the news module's feeds, videos and albums; each caller passes the full
 * address.
 */
public interface NewsService {

    @FormUrlEncoded
    @POST
    Observable<HttpResult<FocusListModel>> postForm(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<HttpResult<TabVideoModel>> fetchInformationFlow(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<FocusListModel>> fetchFocusLives(@Url String url);

    @GET
    Observable<HttpResult<TabOriginalModel>> fetchOriginalList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<CarModelNewsSubBean>> fetchCarDetail(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<CarModelAutoBean>> getCarModelAuto(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<List<OriginalColumn>>> fetchOriginalColumns(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<NewsCityTabShowModel>> fetchCityTabShow(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<NewsSimpleListModel>> fetchLocalArea(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<NewsSimpleListModel>> fetchSellChannel(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The resource groups request of AnimApi, asked for by group name.
     */
    @GET("https://api.carapp.example/yicheapp/getresourcebygroups")
    Observable<HttpResult<Map<String, Object>>> fetchDraronoPlus(@Query("groupnames") String groupNames, @Query("platform") int platform, @Query("appver") String appVersion);

    @GET
    Observable<HttpResult<TabDraronoModel>> fetchDraronoInformation(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<TabDraronoMediaModel>> fetchRecommendUsers(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<TabColumnItemModel>> fetchChannelPrograms(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<TabColumnInfoFlowModel>> fetchChannelMediaInfo(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<List<RecommendUserBean>>> fetchProgramList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<NewsItemLabelDataBean>> fetchTabMenus(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<VideoDetailModel>> getVideoDetail(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<List<NewsRecommend>>> getRelateVideos(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<VideoRelevantData>> getVideoPlayInfo(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<BarrageModel>> sendBarrage(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<HttpResult<DanmuReponseModel>> getBarrages(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<WeMediaAlbumModel>> getAlbumShow(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<NewsDynamicModel>> getAlbumDynamic(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<TopicDetailModel>> getTopicDetail(@Url String url, @Query("id") String id);

    @GET
    Observable<HttpResult<VideoGuideAtlasModel>> getSerialAllVideo(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<IntroduceNewsTabOptionBean>> fetchTabOptions(@Url String url);

    @GET
    Observable<HttpResult<QualityArticleProgramModel>> fetchClassical(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<RedPaymentTimeModel>> getWithTag(@Url String url, @Query("type") String type);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<NewTabHeadModel>> postCommonShow(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<HttpResult<List<IndexHeaderBannerBean>>> getUseCarByTags(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<HomeTabs>> postSellMaterials(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<HttpResult<LiveStateModel>> getLiveState(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<ArrayList<PublishBtnBean>>> getPublishTags(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<List<TangDouBean>>> getTangDouTagsRaw(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<List<TangDouBean>>> getTangDouBg(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<MemberInfo>> getMemberStatus(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<NewsFeed>> getResourceGroups(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<CarTypeRecommends>> getCommendSerial(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<List<NewsHomeAdBallBean>>> getMaterialList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<List<ChoiceTopicBean>>> getTopicListRaw(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserActiveModel>> addForView(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 栏目列表
     */
    @GET
    Observable<HttpResult<List<com.ralvadex.news.model.ColumnListModel>>> getChannelPrograms(@Url String url, @QueryMap Map<String, String> params);
}
