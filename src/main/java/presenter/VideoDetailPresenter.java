/*
 * Drives a video detail screen through a chain of loads that share this presenter's mutable
 * fields. loadReplies shows an optional preview from a model passed to saveVideoCache. It then
 * starts the network detail request (loadComments) and reads a JSON cache keyed by videoId on an
 * io thread, and whichever arrives first decides what the view shows. A valid detail response
 * triggers fetchRelatedData, which zips five requests into one ordered list of INewDetailData
 * items and persists the cache. fetchRelatedData also starts loadCommentSection, which zips the
 * activities module with the first comment page. Later calls to release append further comment
 * pages using commentPage.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function5;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ralvadex.libcommon.commentsystem.been.CommentDataResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.present.CommentPresent;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.BarrageModel;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.DanmuModel;
import com.ralvadex.news.model.DetialMessageModel;
import com.ralvadex.news.model.HisVideoBean;
import com.ralvadex.news.model.RelevantRecommCarModel;
import com.ralvadex.news.model.RelevantRecommendBarBean;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.VideoDetailCacheBean;
import com.ralvadex.news.model.VideoDetailModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.itemmodel.ChatModel;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.model.itemmodel.CommentEmpty;
import com.ralvadex.news.model.itemmodel.DetailCommentTitleModel;
import com.ralvadex.news.model.itemmodel.ForumItemModel;
import com.ralvadex.news.model.itemmodel.HisVideoModel;
import com.ralvadex.news.model.itemmodel.NewRecommendModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.model.itemmodel.NewsStarLevelModel;
import com.ralvadex.news.model.itemmodel.NewsTopicModel;
import com.ralvadex.news.model.itemmodel.PariseAndShareModel;
import com.ralvadex.news.model.itemmodel.PointVideoModel;
import com.ralvadex.news.model.itemmodel.RelevantNewFoldModel;
import com.ralvadex.news.model.itemmodel.VideoDetailDescribeBean;
import com.ralvadex.news.model.itemmodel.VideoDetailInstruct;
import com.ralvadex.news.model.itemmodel.VideoRelevantData;
import com.ralvadex.news.net.AdApi;
import com.ralvadex.news.net.AdRequest;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.CacheUtils;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 视频详情 Presenter
 */
@NBSInstrumented
public class VideoDetailPresenter extends BasePresenter2 implements NewsDetailFullContract.NewsDetailFullPresenter {

    public static final int PAGE_SIZE = 20;
    /**
     * loadPage compares its first argument with TYPE_VIDEO; on a match contentType becomes 37, the
     * value isPointVideoType tests for.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_ALBUM = 3;

    /**
     * Sent as the first argument of every star-level request built by buildStarLevelRequest.
     */
    private static final String DEFAULT_TYPE = "2";
    /**
     * Recommendation lists longer than this are split when folding is enabled. The first
     * FOLD_COUNT items go into the detail list and the rest into foldedRecommends.
     */
    private static final int FOLD_COUNT = 10;
    private NewsDetailFullContract.NewsDetailFullView view;
    private VideoRepository videoApi;
    private CommentPresent commentPresent;
    private VideoRelatedApi relatedApi;
    private StarLevelApi starApi;
    /**
     * Serves as the id for every request and as the CacheUtils key read in loadReplies and written
     * by saveCache. loadReplies and loadComments overwrite it.
     */
    private String videoId;
    /**
     * Last user-video list taken from a play-info response. It is shown again without refetching
     * when userVideosFresh is false.
     */
    private List<HisVideoBean> userVideos;
    /**
     * Set from the comment response's count in addCommentItems, and forced to 0 when the comment
     * section is empty or fails.
     */
    private int commentCount;
    /**
     * Comment section outcome: 0 means reset by fetchRelatedData, 1 that latest comments arrived,
     * 2 that only hot comments arrived, 3 that there were no comments or the result was invalid.
     * loadCommentSection maps it to setLiked/setFollowed calls.
     */
    private int commentState;
    /**
     * Values with special handling are 2 and 4, which get the star, praise/share, recommend and
     * chat sections, and 37, which is treated as a point video.
     */
    private int contentType;
    /**
     * Dynamic data from the latest fetchRelatedData; reset to null at the start of each fetch and
     * pushed to view.showDynamic on success.
     */
    private NewsDynamicModel dynamicModel;
    private VideoDetailModel videoDetail;
    private List<NewsRecommend> recommendList;
    /**
     * Tail of the recommendation list beyond FOLD_COUNT when folding applied; otherwise stays null
     * after the reset in fetchRelatedData.
     */
    private List<NewsRecommend> foldedRecommends;
    private CommentActivity activity;
    private String title;
    //评论加载的页数
    private int commentPage;
    /**
     * Either 2 or 7, copied from getSourceType; sent as the comment product id and stamped onto
     * each comment.
     */
    private int productId;
    /**
     * Id of the last comment appended by addCommentItems or release.
     */
    private String lastCommentId;
    /**
     * Star footer from a valid star result for content types 2 and 4. It stays null otherwise and
     * is passed to view.showStarFooter.
     */
    private StarLevelFooterBean starLevel;

    /**
     * When true, fetchRelatedData requests the userVideos module and addHisVideos replaces
     * userVideos. toggleLike can set it false for one load, and addHisVideos sets it back to true.
     */
    private boolean userVideosFresh = true;
    /**
     * Decides whether addRecommends folds long recommendation lists; written by setAutoPlay.
     */
    private boolean foldEnabled = true;
    private int insertPosition;
    /**
     * Index in the detail list of the last recommendation or point-video item, set by
     * addRecommends and addPointVideos.
     */
    private int foldPosition;
    /**
     * Bean serialized into CacheUtils by saveCache. loadComments fills videoModel and
     * saveDynamicModel fills newsDynamicModel.
     */
    private VideoDetailCacheBean cache;
    /**
     * Starts as the value given to loadPage and is sent with the detail request. Each valid detail
     * response replaces it with the returned user's uid, or 0 when there is no user.
     */
    private int authorId;
    /**
     * Set once the network detail succeeds, so a cache read that finishes later does not replace
     * fresher data.
     */
    private boolean networkLoaded;
    /**
     * networkFailed and cacheFailed are reset per loadReplies. notifyLoadFailed shows the
     * loading/error state only when both are set.
     */
    private boolean networkFailed;
    private boolean cacheFailed;
    /**
     * Model handed in by saveVideoCache. loadReplies renders it as a preview when its from field
     * is 1 or 2.
     */
    private VideoDetailModel pendingVideoModel;
    /**
     * Created lazily by loadAds and reused to pick a random related serial id.
     */
    private Random random;

    /**
     * Only stores the view and creates the repositories, an empty cache bean and the comment
     * presenter; no request starts here.
     */
    public VideoDetailPresenter(NewsDetailFullContract.NewsDetailFullView newsView) {
        this.view = newsView;
        this.videoApi = new VideoRepository();
        this.relatedApi = new VideoRelatedApi();
        this.starApi = new StarLevelApi();
        this.cache = new VideoDetailCacheBean();
        this.commentPresent = new CommentPresent();
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        // Stores the flag as foldEnabled, which addRecommends reads to decide whether to split
        // recommendations beyond FOLD_COUNT.
        this.foldEnabled = isAutoPlay;
    }

    @Override
    public void loadPage(int contentType, int auth) {
        // Only TYPE_VIDEO is remapped, to 37; any other value leaves contentType as it was. The
        // auth value is kept for the next detail request.
        if (contentType == TYPE_VIDEO) {
            this.contentType = 37;
        }
        this.authorId = auth;
    }

    @Override
    public void loadReplies(String videoId, int contentType) {
        // Entry point for a full load. It resets the failure flags, may render a preview, starts
        // the network chain, then reads the disk cache. The network request is issued before the
        // cache read, so the two race and networkLoaded decides whether cached data may still be
        // shown.
        this.contentType = contentType;
        this.productId = getSourceType();
        this.videoId = videoId;
        networkLoaded = false;
        networkFailed = false;
        cacheFailed = false;
        //有预先传入的视频信息时先展示一遍
        if (pendingVideoModel != null && (pendingVideoModel.from == 2 || pendingVideoModel.from == 1)) {
            VideoDetailCacheBean tempCache = new VideoDetailCacheBean();
            tempCache.videoModel = pendingVideoModel;
            if (tempCache.videoModel != null && tempCache.videoModel.user != null) {
                // tempCache.videoModel is the pendingVideoModel object itself, so this clears the
                // avatar path on the stored pending model.
                tempCache.videoModel.user.avatarpath = "";
            }
            List<INewDetailData> tempList = new ArrayList<>();
            addVideoDescribe(pendingVideoModel, tempList, true);
            // The praise/share row is added only for content types 2 and 4. It is filled from the
            // pending model's digs count and status.
            if (this.contentType == 2 || this.contentType == 4) {
                PariseAndShareModel pariseAndShareModel = new PariseAndShareModel();
                pariseAndShareModel.mParise = pendingVideoModel.digsCount;
                pariseAndShareModel.mIsParise = pendingVideoModel.digsStatus;
                pariseAndShareModel.mId = "" + pendingVideoModel.videoId;
                pariseAndShareModel.mType = this.contentType;
                pariseAndShareModel.shareData = pendingVideoModel.shareData;
                pariseAndShareModel.mIsSucess = true;
                tempList.add(pariseAndShareModel);
            }
            tempCache.list = tempList;
            if (view != null && view.isActive()) {
                view.showVideoCache(tempCache, this.contentType);
            }
        }
        // When isVisible2 reports false the loading indicator is hidden before any data arrives.
        if (!view.isVisible2()) {
            view.hideLoading();
        }
        // Starts the network detail request; on success it chains into fetchRelatedData and the
        // comment section.
        loadComments(videoId, contentType);
        Observable.create(new ObservableOnSubscribe<VideoDetailCacheBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoDetailCacheBean> e) {
                VideoDetailCacheBean modelBean = null;
                // The cache is keyed by the raw videoId. An empty or missing string leaves
                // modelBean null, and a JSON parse error goes to the Throwable consumer.
                String cacheValue = CacheUtils.getInstance().getString(VideoDetailPresenter.this.videoId);
                if (!StringUtils.isEmpty(cacheValue)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<VideoDetailCacheBean>() {
                    }.getType();
                    modelBean = (VideoDetailCacheBean) NBSGsonInstrumentation.fromJson(gson, cacheValue, type);
                }
                // When nothing is cached this emits null. RxJava 2 rejects null items, so that
                // case ends in the Throwable consumer below rather than in accept.
                e.onNext(modelBean);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoDetailCacheBean>() {
                    @Override
                    public void accept(VideoDetailCacheBean bean) throws Exception {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        // Cached data is rendered only when the network detail has not already
                        // succeeded. assembleCacheBean also sets videoDetail from the cached
                        // model.
                        if (bean != null && !networkLoaded) {
                            view.onRefreshDone();
                            view.showVideoCache(assembleCacheBean(bean), VideoDetailPresenter.this.contentType);
                            view.setFavorite(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        // A cache failure alone shows nothing; the loading/error state needs
                        // networkFailed as well.
                        cacheFailed = true;
                        notifyLoadFailed();
                    }
                });
    }

    /**
     * Shows the loading/error state only when both the network detail and the cache read have
     * failed in the current loadReplies.
     */
    private void notifyLoadFailed() {
        if (networkFailed && cacheFailed) {
            view.showLoading();
        }
    }

    @Override
    public void saveVideoCache(VideoDetailModel videoModel) {
        // Kept only in memory; loadReplies reads it on its next call.
        this.pendingVideoModel = videoModel;
    }

    /**
     * Rebuilds the detail list from a cached bean with the same add* helpers as the network path,
     * with isCache set. The cached dynamic model and recommendations are wrapped in HttpResult
     * objects so those helpers can take them. Status 1 is set only when a dynamic model was
     * cached.
     */
    private VideoDetailCacheBean assembleCacheBean(VideoDetailCacheBean bean) {
        if (bean != null && bean.videoModel != null) {
            // videoDetail keeps its previous value when the bean has no video model.
            // addDynamicDescribe in buildCacheItems reads videoDetail.title directly.
            this.videoDetail = bean.videoModel;
        }
        List<INewDetailData> list = new ArrayList<>();
        HttpResult<NewsDynamicModel> dynamicModelResult = new HttpResult<>();
        if (bean != null && bean.newsDynamicModel != null) {
            dynamicModelResult.status = 1;
            dynamicModelResult.data = bean.newsDynamicModel;
        }
        HttpResult<List<NewsRecommend>> recommendResult = new HttpResult<>();
        if (bean != null && !CollectionUtils.isEmpty(bean.recommendList)) {
            recommendResult.data = bean.recommendList;
        }
        buildCacheItems(dynamicModelResult, recommendResult, list);
        VideoDetailCacheBean detailBean = new VideoDetailCacheBean();
        detailBean.newsDynamicModel = dynamicModelResult.data;
        detailBean.videoModel = videoDetail;
        detailBean.list = list;
        return detailBean;
    }

    /**
     * Builds the cached layout in display order. It is a subset of the network layout: there are
     * no topics, star level, cars, user videos, forums or instruction videos.
     */
    private void buildCacheItems(HttpResult<NewsDynamicModel> dynamicModelResult, HttpResult<List<NewsRecommend>> recommendResult, List<INewDetailData> list) {
        addDynamicDescribe(dynamicModelResult, list, true);
        // Share info is completed before addPraiseShare, because the praise row holds a reference
        // to videoDetail.shareData.
        applyShareInfo();
        addCopyright(list, dynamicModelResult);
        addPraiseShare(dynamicModelResult, list);
        addProgram(dynamicModelResult, list);
        addPointVideos(list);
        //推荐视频该模块可以为空
        addRecommendBar(list);
        // Recommendations come from videoDetail.recommendData, which for cached data is whatever
        // the cached video model carried.
        addRecommends(list);
    }

    @Override
    public void toggleLike(String videoId, int contentType, boolean isFresh) {
        // Reloads the detail. Passing false makes the next fetchRelatedData skip the userVideos
        // module and reuse the stored userVideos once.
        this.userVideosFresh = isFresh;
        loadComments(videoId, contentType);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadComments(String videoId, int contentType) {
        dispose();
        this.contentType = contentType;
        // productId is recomputed after contentType changes, because getSourceType reads the new
        // contentType.
        this.productId = getSourceType();
        this.videoId = videoId;
        // The detail call sends the current authorId, which is the loadPage value on a first load
        // or the uid from the previous response afterwards.
        addDisposable(HttpClient.request(videoApi.getVideoDetail(this.videoId, authorId, contentType)).callback(new AvailableListener<HttpResult<VideoDetailModel>>() {
            @Override
            public void onSuccess(String key, HttpResult<VideoDetailModel> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // A valid result sets networkLoaded first, so a cache read that finishes
                // afterwards is ignored.
                if (PageStateHelper.isResultValid(result)) {
                    networkLoaded = true;
                    view.onRefreshDone();
                    VideoDetailModel model = result.data;
                    // authorId is replaced here, so the related-data requests that follow use the
                    // returned uploader's uid; with no user it becomes 0.
                    authorId = model.user == null ? 0 : model.user.uid;
                    view.showVideoDetail(model, false, contentType);
                    // Stored on the cache bean; saveCache inside fetchRelatedData writes it to
                    // disk together with the dynamic model.
                    cache.videoModel = model;
                    view.setFavorite(true);
                    fetchRelatedData(model);
                } else {
                    // An invalid result shows the loading/error state directly. It does not set
                    // networkFailed, so notifyLoadFailed is unaffected.
                    view.showLoading();
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // Recorded for notifyLoadFailed, though this path already shows the loading/error
                // state itself.
                networkFailed = true;
                view.showLoading();
                view.setFavorite(false);
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        }).execute());
    }

    /**
     * 计算资源类型
     */
    private int getSourceType() {
        // Maps content type to a source type: 2 and 37 give 2, anything else gives 7. For example
        // contentType 4 yields 7 and contentType 37 yields 2.
        return this.contentType != 2 && this.contentType != 37 ? 7 : 2;
    }

    @Override
    public void refresh() {
        // Only disposes registered requests; no reload starts here.
        dispose();
    }

    private Observable<HttpResult<StarLevelFooterBean>> buildStarLevelRequest() {
        // Uses videoId and contentType as they stand when called. contentType is sent as a string,
        // for example "2".
        return starApi.getStarList(DEFAULT_TYPE, videoId, "" + contentType);
    }

    /**
     * Clears per-load state and starts the comment section. It then zips five requests, and all
     * five must emit before the combiner builds the list. An error from any source other than the
     * ads, which fall back to an empty list, fails the whole zip and ends in onFail.
     */
    public void fetchRelatedData(final VideoDetailModel model) {
        this.videoDetail = model;
        dynamicModel = null;
        activity = null;
        commentState = 0;
        foldedRecommends = null;
        recommendList = null;
        starLevel = null;
        cache.newsDynamicModel = null;
        int sourceType = getSourceType();
        // A null videoDetail yields an empty related id here. The related-serial and dynamic
        // requests below still read videoDetail fields directly.
        String relateSerialId = videoDetail == null ? "" : videoDetail.relatedSerialId;
        StringBuilder modulesBuilder = new StringBuilder();
        // Point videos (type 37) send an empty module string. Other types send for example
        // ",instructionVideos,relateVideos,forums,userVideos", with the last module only when user
        // videos must be refreshed.
        if (!isPointVideoType()) {
            modulesBuilder.append(",instructionVideos,relateVideos");
            modulesBuilder.append(",forums");
            if (userVideosFresh || userVideos == null) {
                modulesBuilder.append(",userVideos");
            }
        }
        // The comment section is a separate zip that runs alongside this one and reports to the
        // view on its own.
        loadCommentSection(relateSerialId);
        addDisposable(HttpClient.request(Observable.zip(
                buildStarLevelRequest(),
                videoApi.getVideoPlayInfo(sourceType, authorId, videoId, contentType, relateSerialId, modulesBuilder.toString()),
                starApi.getRelevantSerials(videoDetail.relatedSerialId),
                relatedApi.getNewsDynamicByType(String.valueOf(videoDetail.videoId), String.valueOf(contentType)),
                loadAds(relateSerialId, videoDetail),
                new Function5<HttpResult<StarLevelFooterBean>,
                        HttpResult<VideoRelevantData>,
                        HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>>,
                        HttpResult<NewsDynamicModel>,
                        List<AdBean>, HttpResult<List<INewDetailData>>>() {

                    @Override
                    public HttpResult<List<INewDetailData>> apply(HttpResult<StarLevelFooterBean> starFooterResult,
                                                                  HttpResult<VideoRelevantData> videoRelevantResult,
                                                                  HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>> relevantCarsResult,
                                                                  HttpResult<NewsDynamicModel> dynamicModelResult,
                                                                  List<AdBean> adBeans) throws Exception {
                        List<INewDetailData> list = new ArrayList<>();
                        // Non-point videos start from an empty recommendation list so an earlier
                        // load's items do not linger. Point videos keep their previous
                        // recommendData unless the response brings relateVideos.
                        if (!isPointVideoType()) {
                            videoDetail.recommendData = new ArrayList<>();
                        }
                        if (PageStateHelper.isResultValid(videoRelevantResult) && !CollectionUtils.isEmpty(videoRelevantResult.data.relateVideos)) {
                            videoDetail.recommendData = videoRelevantResult.data.relateVideos;
                        }
                        saveDynamicModel(dynamicModelResult);
                        // saveCache runs after saveDynamicModel, so the stored JSON carries this
                        // load's dynamic model. videoModel is the same object as videoDetail, so
                        // it already includes the recommendData set just above.
                        saveCache();
                        //头部描述
                        addDynamicDescribe(dynamicModelResult, list, false);
                        //话题
                        addRelationTopic(videoRelevantResult, list);
                        //版权信息
                        addCopyright(list, dynamicModelResult);
                        // 星级
                        addStarLevel(starFooterResult, list);
                        // 点赞分享
                        applyShareInfo();
                        addPraiseShare(dynamicModelResult, list);
                        //节目单
                        addProgram(dynamicModelResult, list);
                        // 相关车型
                        addRelevantCarBar(relevantCarsResult, list);
                        // 相关车系/相关车型
                        addRelevantCars(relevantCarsResult, list, adBeans);
                        //用户相关视频
                        addHisVideos(videoRelevantResult, list);
                        //推荐视频该模块可以为空
                        addRecommendBar(list);
                        addRecommends(list);
                        addForumItem(videoRelevantResult, list);
                        addPointVideos(list);
                        addInstructionVideos(videoRelevantResult, list);
                        // Status 1 marks the combined list as successful for the callback.
                        HttpResult<List<INewDetailData>> listResult = new HttpResult<>();
                        listResult.status = 1;
                        listResult.data = list;
                        return listResult;
                    }
                }))
                .callback(new AvailableListener<HttpResult<List<INewDetailData>>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<List<INewDetailData>> result) {
                        // The view receives four parts: the dynamic data, the ordered item list,
                        // the folded recommendation tail (null unless folding happened) and the
                        // star footer (null unless a valid star result arrived for type 2 or 4).
                        if (view == null || !view.isActive() || result == null) {
                            return;
                        }
                        List<INewDetailData> items = result.data;
                        view.showDynamic(dynamicModel);
                        view.showDetail(items);
                        view.showRecommend(foldedRecommends);
                        view.showStarFooter(starLevel);
                    }

                    @Override
                    public void onFail(String url, Throwable e) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        // Any failure of the zip shows the loading/error state; nothing from the
                        // partial results is displayed.
                        view.showLoading();
                    }

                    @Override
                    public boolean isAvailable() {
                        return CallbackHelper.accepts(this);
                    }
                }).execute());
    }

    /**
     * An invalid result leaves activity unchanged, and fetchRelatedData has already reset it to
     * null for the current load.
     */
    private void saveActivity(HttpResult<VideoRelevantData> relevantResult) {
        if (PageStateHelper.isResultValid(relevantResult)) {
            this.activity = relevantResult.data.activities;
        }
    }

    @SuppressLint("CheckResult")
    private Observable<List<AdBean>> loadAds(String relatedIds, VideoDetailModel videoDetail) {
        int carSourceId = 0;
        try {
            if (!StringUtils.isEmpty(relatedIds)) {
                String[] ids = relatedIds.split(",");
                if (random == null) {
                    random = new Random();
                }
                // 从关联车系中随机取一个
                carSourceId = Integer.parseInt(ids[random.nextInt(ids.length)]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observable<List<AdBean>> observable;
        // Both ad positions get the same serial id. extraParams is filled only when a video model
        // is present.
        if (carSourceId > 0) {
            Map<String, String> extraParams = new HashMap<>();
            if (videoDetail != null) {
                extraParams.put("pageId", videoDetail.videoId);
                extraParams.put("dtype", NewsTypeNames.typeName(contentType));
            }
            AdSDKManager.PositionModel[] param = new AdSDKManager.PositionModel[]{
                    AdSDKManager.PositionModel.VIDEO_DETAIL_RECOMM_CAR_2.setPara(carSourceId),
                    AdSDKManager.PositionModel.VIDEO_DETAIL_RECOMM_CAR_3.setPara(carSourceId)};
            AdRequest adRequest = new AdRequest(AdSDKManager.buildRequestParams(param, extraParams));
            observable = new AdApi<>(adRequest);
        } else {
            observable = Observable.just(new ArrayList<AdBean>());
        }
        // Ad errors become an empty list, so an ad failure never fails the fetchRelatedData zip.
        observable = observable.observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, List<AdBean>>() {
                    @Override
                    public List<AdBean> apply(Throwable throwable) {
                        return Collections.emptyList();
                    }
                });
        return observable;
    }

    @Override
    public void loadDetail(final int contentType) {
        HttpClient.request(buildStarLevelRequest()).callback(new AvailableListener<HttpResult<StarLevelFooterBean>>() {

            @Override
            public void onSuccess(String key, HttpResult<StarLevelFooterBean> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                if (PageStateHelper.isResultValid(result)) {
                    // An invalid star result and a failed request both end in onLoadFailed.
                    view.showStarFooterAt(result.data, contentType);
                } else {
                    view.onLoadFailed();
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.onLoadFailed();
            }

            @Override
            public boolean isAvailable() {
                return view.isActive();
            }
        }).execute();
    }

    @Override
    public void submitComment(String videoId, int videoType, final String content, final long currentPosition, final String color) {
        addDisposable(HttpClient.request(videoApi.sendBarrage(videoId, videoType, content, currentPosition, color))
                .callback(new AvailableListener<HttpResult<BarrageModel>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<BarrageModel> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        if (result.isSuccess() && result.data != null) {
                            BarrageModel barrageModel = result.data;
                            //显示弹幕
                            if (barrageModel.isNeedShow()) {
                                DanmuModel model = new DanmuModel();
                                UserAccountHelper helper = UserAccountHelper.getInstance();
                                model.userId = helper.getUserId();
                                model.content = content;
                                model.playTime = currentPosition;
                                model.color = color;
                                view.showComment(model);
                                // Records the current time as the last refresh time after a
                                // barrage is drawn.
                                NewsPageState.getInstance().setLastRefreshTime(System.currentTimeMillis());
                            } else if (!TextUtils.isEmpty(barrageModel.message)) {
                                ToastUtils.show(barrageModel.message);
                            }
                        } else {
                            // A non-success result or missing data shows the server message only
                            // when it has text.
                            if (!StringUtils.isEmpty(result.message)) {
                                ToastUtils.show(result.message);
                            }
                        }
                    }

                    @Override
                    public void onFail(String url, Throwable e) {
                        // API errors show their own message; any other throwable shows a fixed
                        // network-error toast.
                        if (e instanceof YCCallAdapter.APIRuntimeError) {
                            if (!StringUtils.isEmpty(e.getMessage())) {
                                ToastUtils.show(e.getMessage());
                            }
                        } else {
                            ToastUtils.show("网络开小差了，请重试");
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return CallbackHelper.accepts(this);
                    }
                }).execute());
    }

    /**
     * Requires a valid result and a forums object with a non-empty list; the whole forums object
     * becomes one item.
     */
    private void addForumItem(HttpResult<VideoRelevantData> relevantResult, List<INewDetailData> list) {
        if (PageStateHelper.isResultValid(relevantResult) && relevantResult.data.forums != null && !CollectionUtils.isEmpty(relevantResult.data.forums.list)) {
            ForumItemModel forumItemModel = new ForumItemModel();
            forumItemModel.mModel = relevantResult.data.forums;
            list.add(forumItemModel);
        }
    }

    /**
     * For types 2 and 4 a star item is always added, even when the result is invalid, in which
     * case it has no star data. Only a valid result is kept in starLevel, with its id set to the
     * current videoId.
     */
    private void addStarLevel(HttpResult<StarLevelFooterBean> starFooterResult, List<INewDetailData> list) {
        if (contentType == 2 || contentType == 4) {
            NewsStarLevelModel starLevelModel = new NewsStarLevelModel();
            if (PageStateHelper.isResultValid(starFooterResult)) {
                starLevel = starFooterResult.data;
                starLevel.id = videoId;
                starLevelModel.starlevel = starFooterResult.data;
                list.add(starLevelModel);
            } else {
                list.add(starLevelModel);
            }
        }
    }

    /**
     * A null result or null data leaves dynamicModel and the cached copy at the null set by
     * fetchRelatedData.
     */
    private void saveDynamicModel(HttpResult<NewsDynamicModel> model) {
        if (model == null || model.data == null) {
            return;
        }
        dynamicModel = model.data;
        cache.newsDynamicModel = dynamicModel;
    }

    /**
     * Builds the preview header from a passed-in model. User info is null, follow status is 0 and
     * mDataType is 1. It also updates the title field used when stamping comments.
     */
    private void addVideoDescribe(VideoDetailModel model, List<INewDetailData> list, boolean isCache) {
        VideoDetailDescribeBean describeBean = new VideoDetailDescribeBean();
        title = model.title;
        describeBean.mIsCache = isCache;
        describeBean.mDataType = 1;
        describeBean
                .setPublishTime(model.publishTime)
                .setSummarys(model.summarys)
                .setTitle(model.title)
                .setUserInfo(null)
                .setTotalVisit(model.totalVisit)
                .setFollowStatus(0);
        list.add(describeBean);
    }

    /**
     * Builds the header from videoDetail, which must not be null. Follow state and visit count
     * come from the dynamic result only when it succeeded with data; otherwise they stay unset.
     */
    private void addDynamicDescribe(HttpResult<NewsDynamicModel> dynamicModelResult, List<INewDetailData> list, boolean isCache) {
        VideoDetailDescribeBean describeBean = new VideoDetailDescribeBean();
        title = videoDetail.title;
        describeBean
                .setPublishTime(videoDetail.publishTime)
                .setSummarys(videoDetail.summarys)
                .setTitle(videoDetail.title)
                .setUserInfo(videoDetail.user);
        describeBean.mIsCache = isCache;
        describeBean.mAuthorList = videoDetail.coauthorList;
        if (dynamicModelResult.isSuccess() && dynamicModelResult.data != null) {
            describeBean.setFollowed(dynamicModelResult.data.followed);
            describeBean.setFollowStatus(dynamicModelResult.data.followed ? 1 : 0);
            describeBean.setTotalVisit(dynamicModelResult.data.pvs);
        }
        list.add(describeBean);
    }

    /**
     * Fills videoDetail.shareData in place: publish time, a visitor count when dynamicModel
     * exists, the uploader's show name and the content type. The author name from resources is
     * used when there is no user.
     */
    private void applyShareInfo() {
        if (videoDetail == null || videoDetail.shareData == null) {
            return;
        }
        videoDetail.shareData.publishTime = videoDetail.publishTime;
        if (dynamicModel != null) {
            String visitors = NewsTools.getShareVistorCount(dynamicModel.pvs);
            videoDetail.shareData.vistorCount = visitors;
        }
        final String draronoAuthor = DensityUtils2.getString(R.string.news_drarono_author);
        String showName = videoDetail.user != null ? videoDetail.user.showname : draronoAuthor;
        videoDetail.shareData.showName = showName;
        videoDetail.shareData.contentType = contentType;
    }

    private void addCopyright(List<INewDetailData> list, HttpResult<NewsDynamicModel> model) {
        if (model != null && model.data != null && !StringUtils.isEmpty(model.data.copyright)) {
            DetialMessageModel messageModel = new DetialMessageModel();
            messageModel.txt = model.data.copyright;
            list.add(messageModel);
        }
    }

    //话题
    private void addRelationTopic(HttpResult<VideoRelevantData> videoRelevantResult, List<INewDetailData> list) {
        // Added only when the result is valid and relationHotNews is non-empty.
        if (PageStateHelper.isResultValid(videoRelevantResult) && !CollectionUtils.isEmpty(videoRelevantResult.data.relationHotNews)) {
            NewsTopicModel topicModel = new NewsTopicModel();
            topicModel.mList = videoRelevantResult.data.relationHotNews;
            list.add(topicModel);
        }
    }

    //点赞分享框模块
    private void addPraiseShare(HttpResult<NewsDynamicModel> dynamicModelResult, List<INewDetailData> list) {
        // For any successful dynamic result the model's type is set to the current contentType.
        // The praise/share row itself is added only for types 2 and 4, using ups and voteUp.
        if (dynamicModelResult.isSuccess() && dynamicModelResult.data != null) {
            NewsDynamicModel dynamicModel = dynamicModelResult.data;
            dynamicModel.type = contentType;
            if (contentType == 2 || contentType == 4) {
                PariseAndShareModel pariseAndShareModel = new PariseAndShareModel();
                pariseAndShareModel.mParise = dynamicModel.ups;
                pariseAndShareModel.mIsParise = dynamicModel.voteUp;
                pariseAndShareModel.mId = "" + dynamicModel.id;
                pariseAndShareModel.mType = contentType;
                pariseAndShareModel.shareData = videoDetail.shareData;
                pariseAndShareModel.mIsSucess = true;
                list.add(pariseAndShareModel);
            }
        }
    }

    // 节目单
    private void addProgram(HttpResult<NewsDynamicModel> dynamicModelResult, List<INewDetailData> list) {
        // The program object from the video model becomes a list item when it has items. It is
        // first tagged with the current videoId and contentType, and with the subscription state
        // when dynamic data exists.
        if (videoDetail != null && videoDetail.program != null && !CollectionUtils.isEmpty(videoDetail.program.items)) {
            videoDetail.program.selectVideoId = videoId;
            videoDetail.program.type = contentType;
            videoDetail.program.videoId = videoId;
            if (dynamicModelResult != null && dynamicModelResult.data != null) {
                videoDetail.program.programSubscribed = dynamicModelResult.data.programSubscribed;
            }
            list.add(videoDetail.program);
        }
    }

    //相关车型
    private void addRelevantCarBar(HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>> carsResult, List<INewDetailData> list) {
        // Unlike the recommend header, this header has no content-type check; any non-empty car
        // list adds it.
        if (carsResult != null && !CollectionUtils.isEmpty(carsResult.data)) {
            RelevantRecommendBarBean recommendBarBean = new RelevantRecommendBarBean();
            recommendBarBean.title = DensityUtils2.getString(R.string.news_relevant_car_model);
            list.add(recommendBarBean);
        }
    }

    /**
     * Header for recommendations, added only for types 2 and 4 when recommendData is non-empty.
     */
    private void addRecommendBar(List<INewDetailData> list) {
        if (videoDetail != null && !CollectionUtils.isEmpty(videoDetail.recommendData)) {
            if (contentType == 2 || contentType == 4) {
                RelevantRecommendBarBean recommendBarBean = new RelevantRecommendBarBean();
                recommendBarBean.title = DensityUtils2.getString(R.string.news_recommend_txt);
                list.add(recommendBarBean);
            }
        }
    }

    private void addRelevantCars(HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>> carsResult, List<INewDetailData> list, List<AdBean> adBeans) {
        // carModel.mList is the response list itself, so mergeAds inserts into and removes from
        // carsResult.data directly.
        if (carsResult.isSuccess() && !CollectionUtils.isEmpty(carsResult.data)) {
            RelevantRecommCarModel carModel = new RelevantRecommCarModel();
            carModel.mType = contentType;
            carModel.mId = videoId;
            carModel.mUserId = videoDetail == null || videoDetail.user == null ? 0 : videoDetail.user.uid;
            carModel.mList = carsResult.data;
            if (!CollectionUtils.isEmpty(adBeans)) {
                mergeAds(adBeans, carModel.mList);
            }
            list.add(carModel);
        }
    }

    /**
     * Finds the ads for the two recommend-car positions and drops every car whose serialId equals
     * an ad's serial id. It then inserts the ads after the first remaining car. For example cars
     * [A,B,C] with an ad matching B become [A,X,Y,C]. If no car remains, the ads are not inserted
     * at all.
     */
    private void mergeAds(List<AdBean> adsBean, List<RelevantRecommCarModel.RelevantRecommCar> list) {
        List<RelevantRecommCarModel.RelevantRecommCar> adCarList = new ArrayList<>();
        AdBean adBean2 = findAdByPid(AdSDKManager.PositionModel.VIDEO_DETAIL_RECOMM_CAR_2.getPid(), adsBean);
        AdBean adBean3 = findAdByPid(AdSDKManager.PositionModel.VIDEO_DETAIL_RECOMM_CAR_3.getPid(), adsBean);
        if (adBean2 != null) {
            RelevantRecommCarModel.RelevantRecommCar recommCar2 = new RelevantRecommCarModel.RelevantRecommCar();
            recommCar2.adBean = adBean2;
            adCarList.add(recommCar2);
        }
        if (adBean3 != null) {
            RelevantRecommCarModel.RelevantRecommCar recommCar3 = new RelevantRecommCarModel.RelevantRecommCar();
            recommCar3.adBean = adBean3;
            adCarList.add(recommCar3);
        }
        removeDuplicateCars(adCarList, list);
        if (!CollectionUtils.isEmpty(list)) {
            // With one car left, appending gives the same order as inserting at index 1.
            if (list.size() == 1) {
                list.addAll(adCarList);
            } else {
                list.addAll(1, adCarList);
            }
        }
    }

    /**
     * Compares every car against every ad and removes all matches, not just the first. Null cars
     * and null ads are skipped.
     */
    private void removeDuplicateCars(List<RelevantRecommCarModel.RelevantRecommCar> adCarList, List<RelevantRecommCarModel.RelevantRecommCar> list) {
        if (CollectionUtils.isEmpty(adCarList) || CollectionUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < adCarList.size(); i++) {
            //去重
            Iterator<RelevantRecommCarModel.RelevantRecommCar> newsRecommendIterator = list.iterator();
            while (newsRecommendIterator.hasNext()) {
                RelevantRecommCarModel.RelevantRecommCar recommend = newsRecommendIterator.next();
                if (recommend != null && adCarList.get(i) != null && adCarList.get(i).adBean != null && recommend.serialId == adCarList.get(i).adBean.getSerialId()) {
                    newsRecommendIterator.remove();
                }
            }
        }
    }

    /**
     * Returns the first ad whose pid equals adPid, or null when none matches.
     */
    private AdBean findAdByPid(int adPid, List<AdBean> adsBean) {
        AdBean match = null;
        for (AdBean adBean : adsBean) {
            if (adPid == adBean.getPid()) {
                match = adBean;
                break;
            }
        }
        return match;
    }

    /**
     * Type 37 is the value loadPage assigns for TYPE_VIDEO.
     */
    private boolean isPointVideoType() {
        return contentType == 37;
    }

    /**
     * Only point videos with recommendations get this item, and foldPosition then points at it.
     */
    private void addPointVideos(List<INewDetailData> list) {
        if (isPointVideoType() && videoDetail != null && !CollectionUtils.isEmpty(videoDetail.recommendData)) {
            PointVideoModel detailModel = new PointVideoModel();
            detailModel.mList = videoDetail.recommendData;
            list.add(detailModel);
            foldPosition = list.size() - 1;
        }
    }

    /**
     * For types 2 and 4, recommendations are numbered and added one per item. Example with 15
     * items and folding enabled: items 0 to 9 are added, 10 to 14 go to foldedRecommends, a fold
     * marker follows, and foldPosition is left unchanged. Without folding, or with at most 10
     * items, all are added and foldPosition becomes the last index.
     */
    private void addRecommends(List<INewDetailData> list) {
        if (contentType == 2 || contentType == 4) {
            NewRecommendModel recommendModel = new NewRecommendModel();
            recommendModel.mList = videoDetail.recommendData;
            recommendList = videoDetail.recommendData;
            List<NewsRecommend> recommendData = videoDetail.recommendData;
            setRecommendPositions(recommendData);
            if (!CollectionUtils.isEmpty(recommendData)) {
                if (recommendData.size() > FOLD_COUNT) {
                    if (foldEnabled) {
                        list.addAll(recommendData.subList(0, FOLD_COUNT));
                        foldedRecommends = new ArrayList<>();
                        foldedRecommends.addAll(recommendData.subList(FOLD_COUNT, recommendData.size()));
                        list.add(new RelevantNewFoldModel());
                    } else {
                        list.addAll(recommendData);
                        foldPosition = list.size() - 1;
                    }
                } else {
                    list.addAll(recommendData);
                    foldPosition = list.size() - 1;
                }
            }
        }
    }

    /**
     * Each recommendation's position is its index in the full list, so folded items keep positions
     * 10 and up. Any exception, such as from a null entry, is logged and stops the numbering.
     */
    private void setRecommendPositions(List<NewsRecommend> recommends) {
        try {
            if (!CollectionUtils.isEmpty(recommends)) {
                int size = recommends.size();
                for (int i = 0; i < size; i++) {
                    NewsRecommend newsRecommend = recommends.get(i);
                    newsRecommend.position = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addHisVideos(HttpResult<VideoRelevantData> videoRelevantResult, List<INewDetailData> list) {
        if (PageStateHelper.isResultValid(videoRelevantResult)) {
            // In fresh mode the response's user videos are shown and stored. Otherwise the stored
            // list is shown again without its video type being set.
            if (userVideosFresh || userVideos == null) {
                if (!CollectionUtils.isEmpty(videoRelevantResult.data.userVideos)) {
                    HisVideoModel hisModel = new HisVideoModel();
                    hisModel.mList = videoRelevantResult.data.userVideos;
                    hisModel.mSelectVideoId = videoId;
                    hisModel.mVideoType = contentType;
                    list.add(hisModel);
                    userVideos = videoRelevantResult.data.userVideos;
                }
            } else {
                if (!CollectionUtils.isEmpty(userVideos)) {
                    HisVideoModel hisModel1 = new HisVideoModel();
                    hisModel1.mList = userVideos;
                    hisModel1.mSelectVideoId = videoId;
                    list.add(hisModel1);
                }
            }
        }
        // The flag is reset on every call, even for an invalid result, so toggleLike with false
        // affects only one load.
        userVideosFresh = true;
    }

    /**
     * For types 2 and 4, adds a chat item when the dynamic data has a non-empty chat list.
     */
    private void addChat(HttpResult<NewsDynamicModel> dynamicModelResult, List<INewDetailData> list) {
        if (contentType == 2 || contentType == 4) {
            if (dynamicModelResult != null && dynamicModelResult.data != null && dynamicModelResult.data.chat != null && !CollectionUtils.isEmpty(dynamicModelResult.data.chat.chatList)) {
                ChatModel chatModel = new ChatModel();
                chatModel.chat = dynamicModelResult.data.chat;
                list.add(chatModel);
            }
        }
    }

    /**
     * Writes the cache bean as JSON under videoId, the key loadReplies reads. A non-null Gson is
     * always an instance of Gson, so the instrumented toJson branch is the one taken. An empty
     * result is not stored.
     */
    private void saveCache() {
        if (cache == null) {
            return;
        }
        Gson gson = new Gson();
        VideoDetailCacheBean bean = cache;
        String json = !(gson instanceof Gson) ? gson.toJson(bean) : NBSGsonInstrumentation.toJson(gson, bean);
        if (!StringUtils.isEmpty(json)) {
            CacheUtils.getInstance().putString(videoId, json);
        }
    }

    /**
     * Flattens the videos of every instruction group into one list. It then tags the response's
     * instruction object with the first related serial id and that flat list, and adds it only
     * when at least one video exists.
     */
    private void addInstructionVideos(HttpResult<VideoRelevantData> videoRelevantResult, List<INewDetailData> list) {
        if (PageStateHelper.isResultValid(videoRelevantResult) && videoRelevantResult.data.instructionVideos != null && !CollectionUtils.isEmpty(videoRelevantResult.data.instructionVideos.videoList)) {
            List<VideoDetailInstruct.VideoDetailInstructModel.InstructVideo> videoList = new ArrayList<>();
            for (VideoDetailInstruct.VideoDetailInstructModel model : videoRelevantResult.data.instructionVideos.videoList) {
                if (!CollectionUtils.isEmpty(model.videos)) {
                    videoList.addAll(model.videos);
                }
            }
            if (videoList.size() > 0) {
                VideoDetailInstruct model = videoRelevantResult.data.instructionVideos;
                model.mSeriesId = parseSeriesId(videoDetail);
                model.mVideoList = videoList;
                list.add(model);
            }
        }
    }

    /**
     * Returns the first comma-separated related serial id. For example "12,34" gives 12. Null,
     * empty or non-numeric input gives 0, with parse errors logged.
     */
    private int parseSeriesId(VideoDetailModel data) {
        int seriesId = 0;
        if (data == null || TextUtils.isEmpty(data.relatedSerialId)) {
            return seriesId;
        }
        try {
            String[] temp = data.relatedSerialId.split(",");
            if (temp != null && temp.length > 0) {
                seriesId = Integer.parseInt(temp[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seriesId;
    }

    /**
     * Converts one comment page into items: hot comments first, then latest. Each section gets a
     * title only on page 1. The activity banner goes on the first title only. It sets
     * commentCount, lastCommentId, commentPage and commentState, and adds an empty placeholder
     * when both sections are empty or the result is invalid.
     */
    private void addCommentItems(HttpResult<CommentDataResponseBean> commentsResult, List<INewDetailData> list, HttpResult<VideoRelevantData> relevantResult) {
        if (PageStateHelper.isResultValid(commentsResult)) {
            CommentDataResponseBean commentData = commentsResult.data;
            if (commentsResult.isSuccess() && commentData != null) {
                // commentCount is updated only on success with data; otherwise it keeps its
                // previous value.
                commentCount = commentData.getCommentCount();
            }
            if (commentsResult.isSuccess()) {
                List<CommonCommentBean> hotList = new ArrayList<>();
                List<CommonCommentBean> commentList = new ArrayList<>();
                boolean isContainActivity = false;
                if (commentData != null) {
                    hotList = commentData.hotList;
                    commentList = commentData.list;
                }
                List<CommentBean> models = new ArrayList<>();
                if (!CollectionUtils.isEmpty(hotList)) {
                    for (CommonCommentBean bean : hotList) {
                        CommentBean model = new CommentBean();
                        // Every comment is tagged with theme 1, the current product id, video id,
                        // author id and title before being wrapped.
                        bean.setTheme(1);
                        bean.setProductId(productId + "");
                        bean.setObjectId(videoId + "");
                        bean.setAuthorId(authorId + "");
                        bean.setTitle(title);
                        model.commonCommentBean = bean;
                        models.add(model);
                    }
                    if (commentPage == 1) {
                        DetailCommentTitleModel titleModel = new DetailCommentTitleModel();
                        titleModel.title = "热门评论";
                        // The activity banner goes on the hot-comments title; isContainActivity
                        // stops it being repeated on the latest-comments title.
                        if (hasActivity(relevantResult)) {
                            setCommentTitleActivity(titleModel, relevantResult.data.activities);
                            isContainActivity = true;
                        }
                        list.add(titleModel);
                    }
                    list.addAll(models);
                    // After hot comments this holds the last hot comment's id; latest comments
                    // overwrite it below when present.
                    lastCommentId = models.get(models.size() - 1).id;
                }

                List<CommentBean> latestComments = new ArrayList<>();
                if (!CollectionUtils.isEmpty(commentList)) {
                    for (CommonCommentBean bean : commentList) {
                        CommentBean model = new CommentBean();
                        bean.setTheme(1);
                        bean.setProductId(productId + "");
                        bean.setObjectId(videoId + "");
                        bean.setAuthorId(authorId + "");
                        bean.setTitle(title);
                        model.commonCommentBean = bean;
                        latestComments.add(model);
                    }

                    if (commentPage == 1) {
                        DetailCommentTitleModel titleModel = new DetailCommentTitleModel();
                        titleModel.title = "最新评论";
                        if (hasActivity(relevantResult) && !isContainActivity) {
                            setCommentTitleActivity(titleModel, relevantResult.data.activities);
                        }
                        list.add(titleModel);
                    }
                    list.addAll(latestComments);
                    lastCommentId = latestComments.get(latestComments.size() - 1).id;
                }

                if (!CollectionUtils.isEmpty(models)) {
                    for (CommentBean bean : models) {
                        fillCommentInfo(bean);
                    }
                }
                if (!CollectionUtils.isEmpty(latestComments)) {
                    // The page advances only when latest comments arrived, so a page with only hot
                    // comments leaves commentPage unchanged and sets state 2.
                    commentPage++;
                    commentState = 1;
                    for (CommentBean bean : latestComments) {
                        fillCommentInfo(bean);
                    }
                } else {
                    commentState = 2;
                }
                // Both sections empty overrides state 2 with 3 and adds the placeholder, carrying
                // the activity when one exists.
                if (CollectionUtils.isEmpty(models) && CollectionUtils.isEmpty(latestComments)) {
                    CommentEmpty mode = new CommentEmpty();
                    if (hasActivity(relevantResult)) {
                        mode.mCommentActivity = relevantResult.data.activities;
                    }
                    list.add(mode);
                    commentState = 3;
                }
            }
        } else {
            // An invalid comment result is treated like an empty one: state 3 and a placeholder
            // item.
            commentState = 3;
            CommentEmpty mode = new CommentEmpty();
            if (hasActivity(relevantResult)) {
                mode.mCommentActivity = relevantResult.data.activities;
            }
            list.add(mode);
        }
    }

    /**
     * publishTime is the current time formatted by TimeFormatter, not a time taken from the
     * comment.
     */
    private void fillCommentInfo(CommentBean bean) {
        bean.productId = productId;
        bean.newsId = videoId + "";
        bean.newsTitle = title;
        bean.publishTime = TimeFormatter.getInstance().format(new Date());
    }

    /**
     * Resets paging to page 1 and zips a play-info request limited to the activities module with
     * the first comment page. The combiner runs off the main thread and writes activity,
     * commentCount, commentState and commentPage. The view is updated on the main thread from
     * those fields.
     */
    private void loadCommentSection(String relatedId) {
        productId = getSourceType();
        commentPage = 1;
        StringBuilder modulesBuilder = new StringBuilder();
        modulesBuilder.append("activities");
        addDisposable(Observable.zip(videoApi.getVideoPlayInfo(productId, authorId, videoId, contentType, relatedId, modulesBuilder.toString()),
                commentPresent.getCommentDataObservable("", commentPage, "" + productId, videoId + "", "", null), new BiFunction<HttpResult<VideoRelevantData>, HttpResult<CommentDataResponseBean>, List<INewDetailData>>() {

                    @Override
                    public List<INewDetailData> apply(HttpResult<VideoRelevantData> relevantResult, HttpResult<CommentDataResponseBean> commentsResult) throws Exception {
                        List<INewDetailData> list = new ArrayList<>();
                        saveActivity(relevantResult);
                        addCommentItems(commentsResult, list, relevantResult);
                        return list;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<INewDetailData>>() {
                    @Override
                    public void accept(final List<INewDetailData> list) throws Exception {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        // setFollowed(true) is sent first; state 3 then flips it to false and
                        // zeroes the count before setCommentCount.
                        view.setFollowed(true);
                        view.showCommentActivity(activity, productId);
                        if (commentState == 1) {
                            view.setLiked(true);
                        } else if (commentState == 3) {
                            view.setFollowed(false);
                            commentCount = 0;
                        } else if (commentState == 2) {
                            view.setLiked(false);
                        }
                        view.setCommentCount(commentCount);
                        view.showRelated(list, commentState, contentType, videoId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        // On any error a single placeholder is shown, carrying the activity from
                        // saveActivity when one was stored. commentState is passed as it currently
                        // stands, and the count is zeroed.
                        List<INewDetailData> list = new ArrayList<>();
                        CommentEmpty model = new CommentEmpty();
                        if (activity != null) {
                            model.mCommentActivity = activity;
                        }
                        list.add(model);
                        view.showRelated(list, commentState, contentType, videoId);
                        view.setFollowed(false);
                        commentCount = 0;
                        view.setCommentCount(commentCount);
                    }
                }));
    }

    /**
     * Fills the title banner from the activity and stamps the current videoId and productId onto
     * that activity object. The activity field refers to the same object, so it is stamped too.
     */
    private void setCommentTitleActivity(DetailCommentTitleModel titleModel, CommentActivity commentActivity) {
        if (titleModel == null || commentActivity == null) {
            return;
        }
        titleModel.imageUrl = commentActivity.imgUrl;
        titleModel.commentActivity = commentActivity;
        titleModel.commentActivity.id = videoId;
        titleModel.commentActivity.productId = productId;
    }

    /**
     * True only for a valid result whose activities field is non-null.
     */
    private boolean hasActivity(HttpResult<VideoRelevantData> relevantResult) {
        return PageStateHelper.isResultValid(relevantResult) && relevantResult.data.activities != null;
    }

    @Override
    public void release() {
        String productIdStr = "" + getSourceType();
        String shareUrl = view.getShareUrl();
        HttpClient.request(commentPresent.getCommentDataObservable("", commentPage, productIdStr, videoId + "", shareUrl, null)).callback(new AvailableListener<HttpResult<CommentDataResponseBean>>() {
            @Override
            public void onSuccess(String key, HttpResult<CommentDataResponseBean> result) {
                if (view.isActive()) {
                    if (PageStateHelper.isResultValid(result)) {
                        List<CommonCommentBean> list = result.data.list;
                        List<INewDetailData> data = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(list)) {
                            for (CommonCommentBean bean : list) {
                                CommentBean model = new CommentBean();
                                bean.setTheme(1);
                                bean.setProductId(productId + "");
                                bean.setObjectId(videoId + "");
                                bean.setAuthorId(authorId + "");
                                bean.setTitle(title);
                                model.commonCommentBean = bean;
                                fillCommentInfo(model);
                                data.add(model);
                            }
                            // lastCommentId here comes from the raw comment's getId, not from the
                            // wrapping CommentBean.
                            lastCommentId = list.get(list.size() - 1).getId();
                            view.appendDetail(data);
                            if (data.size() > 0) {
                                commentPage++;
                                view.setLiked(true);
                            } else {
                                view.setLiked(false);
                            }
                            return;
                        }
                    }
                    // Reached for an invalid result or an empty page; the early return above skips
                    // it after a successful append.
                    view.onRefreshDone();
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.onRefreshDone();
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        }).execute();
    }
}
