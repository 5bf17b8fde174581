/*
 * Builds the rows of a news detail page as a list of INewDetailData in the items field and hands
 * that list to the view. onAction starts from a News given through setNews or from the disk cache,
 * and both routes end in onRefreshDetail, which fetches the article, rebuilds the header rows with
 * fillDetail and then calls loadAllBlocks. loadAllBlocks zips seven requests and appends star
 * level, dynamic info, ads, program, cars, related news, forum, video guides and comments in a
 * fixed order. loadComments pages through further comments; an article reported empty falls back
 * to recommended news.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralvadex.libcommon.commentsystem.been.CommentDataResponseBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.present.CommentPresent;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.TaskExecutor;
import com.ralvadex.news.AppContext;
import com.ralvadex.news.R;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.Program;
import com.ralvadex.news.model.RelevantRecommCarModel;
import com.ralvadex.news.model.RelevantRecommendBarBean;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.UserActiveModel;
import com.ralvadex.news.model.cardmodel.Card;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.NewsDetailModel;
import com.ralvadex.news.model.conetentmodel.LTitle;
import com.ralvadex.news.model.conetentmodel.MediaInfo;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.model.itemmodel.CommentEmpty;
import com.ralvadex.news.model.itemmodel.DetailCommentDividerModel;
import com.ralvadex.news.model.itemmodel.DetailCommentTitleModel;
import com.ralvadex.news.model.itemmodel.DetailEmptyModel;
import com.ralvadex.news.model.itemmodel.DetailImageAdModel;
import com.ralvadex.news.model.itemmodel.DetailImageTextAdModel;
import com.ralvadex.news.model.itemmodel.DetailRelevantData;
import com.ralvadex.news.model.itemmodel.ForumItemModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommModel;
import com.ralvadex.news.model.itemmodel.NewsStarLevelModel;
import com.ralvadex.news.model.itemmodel.NewsTopicModel;
import com.ralvadex.news.model.itemmodel.PariseAndShareModel;
import com.ralvadex.news.model.itemmodel.RecommNews;
import com.ralvadex.news.model.itemmodel.RelevantNewFoldModel;
import com.ralvadex.news.model.itemmodel.VideoDetailInstruct;
import com.ralvadex.news.net.AdApi;
import com.ralvadex.news.net.AdRequest;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.NewsCacheManager;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Holds page state across requests: items is cleared and rebuilt by fillDetail and showRecommend,
 * while commentPage, commentItems, authorUid and newsTitle carry over from the detail load into
 * later comment pages.
 */
@NBSInstrumented
public class NewsDetailPresenter extends BaseDisposables implements NewsDetailContract.NewsDetailPresenter {
    /**
     * 文章详情
     */
    private VideoRelatedApi repository;
    /**
     * Builds the comment-list request observables; the first page in loadAllBlocks and later pages
     * in loadComments both go through it.
     */
    private CommentPresent commentPresent;
    /**
     * Optional article set through setNews; when present, onAction renders it at once instead of
     * reading the disk cache.
     */
    private News news;
    private String newsId;
    private int contentType;
    private int authorUid;
    /**
     * Every row shown on the page, in display order. Header rows come first from fillDetail, then
     * the combiner in loadAllBlocks appends the other blocks; this same list instance is returned
     * as the combined result data.
     */
    private List<INewDetailData> items = new ArrayList<>();
    private boolean firstLoad = true;
    /**
     * Set when a successful detail response carries no data; showLoadFailed then switches to the
     * recommendation list. It is reset at the start of every refresh.
     */
    private boolean recommendEmpty;
    private NewsDetailContract.NewsDetailView view;
    /**
     * Comment page counter starting at 1. It is reset on refresh and advanced once per loaded
     * page; the hot and latest title rows are only added while it is 1.
     */
    private int commentPage;
    /**
     * Written only through setLoadingMore; while false, releaseDetail is called after the block
     * rows are appended.
     */
    private boolean commentsLoaded;
    /**
     * Comment rows (title rows plus comments) loaded so far; its last CommentBean supplies the id
     * that loadComments sends to fetch the next page.
     */
    private List<INewDetailData> commentItems = new ArrayList<>();
    private int sourceType;
    /**
     * Related news past the first MAX_FOLD_SIZE entries, passed to view.showRecommNews; it keeps
     * its earlier value, null at first, when a response has five or fewer entries.
     */
    private List<RecommNews> foldedRecomms;
    private int productId;
    private NewsTopicModel topicModel;
    private static final int MAX_FOLD_SIZE = 5;
    private String newsTitle;
    /**
     * Comment-activity entry taken from the related-data response; it is not cleared between
     * loads, so a failed related-data request leaves the previous value in place.
     */
    private CommentActivity commentPosition;
    /**
     * Last detail model rendered while the view was active, with share data filled in;
     * loadAllBlocks reads its relateSerialId, and the car, share and video blocks read its user
     * and share data.
     */
    private NewsDetailModel detailModel;
    /**
     * 状态->星级
     */
    private static final String STAR_LEVEL_TYPE = "1";
    /**
     * Source of the star-level request and the related-series request.
     */
    private StarLevelApi detailApi;
    /**
     * 详情相关数据一次请求的模块
     */
    private static final String DETAIL_COMMENT_PARAMS="commentPosition,recommendedNews,videoInstructions,forums";
    /**
     * Created lazily in loadAds to pick one related serial id at random for the car ad.
     */
    private Random random;
    private String pendingId;
    /**
     * Stores its arguments and creates its own comment and star-level helpers; no request starts
     * until onAction or onRefreshDetail is called.
     */
    public NewsDetailPresenter(NewsDetailContract.NewsDetailView view, VideoRelatedApi repository,
                               String newsId, int contentType, int sourceType, int productId) {
        this.repository = repository;
        this.view = view;
        this.newsId = newsId;
        this.contentType = contentType;
        this.sourceType = sourceType;
        this.productId = productId;
        commentPresent = new CommentPresent();
        detailApi = new StarLevelApi();
    }

    /**
     * Sets commentsLoaded, which decides whether releaseDetail runs after the block rows are
     * appended.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.commentsLoaded = loadingMore;
    }

    @Override
    public void onAction() {
        // A News given through setNews takes priority over the disk cache; both routes finish by
        // requesting fresh data from the network.
        if (news != null) {
            renderCachedDetail();
        } else {
            loadDetailFromCache();
        }
    }

    /**
     * Copies the header fields of the in-memory News into a new NewsDetailModel, parses the body
     * from news.newsDetail as a JSON array of Card, renders it and then starts the remote refresh.
     */
    private void renderCachedDetail() {
        NewsDetailModel model = new NewsDetailModel();
        model.shareData = news.shareData;
        model.publishTime = news.publishTime;
        model.user = news.user;
        if (model.user != null) {
            // model.user is the same object as news.user, so blanking the avatar path here changes
            // the stored News as well.
            model.user.avatarpath = "";
        }
        model.title = news.title;
        model.contentType = news.type;
        String content = news.newsDetail;
        List<Card> cards = null;
        try {
            // Empty content skips parsing and leaves cards null. gson is always a Gson here, so
            // the instrumented fromJson branch is the one that runs.
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Card>>() {
                }.getType();
                cards = (List<Card>) (!(gson instanceof Gson) ? gson.fromJson(content, type)
                        : NBSGsonInstrumentation.fromJson(gson, content, type));
            }
        } catch (JsonSyntaxException e) {
            // Malformed newsDetail JSON leaves cards null; the header is still rendered and
            // loadRemote is still called.
            cards = null;
        }
        model.content = cards;

        // fill=true is passed on to view.appendDetailItems together with the header rows.
        fillDetail(model, true);
        view.setLikeState(false);
        loadRemote();
    }

    private void loadRemote() {
        onRefreshDetail();
    }


    public void setNews(News news) {
        this.news = news;
    }

    /**
     * Reads the cached detail JSON on the io scheduler, renders it on the main thread, then
     * refreshes from the network whether or not the cache was usable.
     */
    @SuppressLint("CheckResult")
    private void loadDetailFromCache() {
        view.setLikeState(false);
        Observable
                .create(new ObservableOnSubscribe<NewsDetailModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<NewsDetailModel> e) throws Exception {
                        String newsJson;
                        // sourceType 2 reads the other-detail cache; every other value reads the
                        // regular detail cache. A valid refresh writes both.
                        if (sourceType == 2) {
                            newsJson = NewsCacheManager.getInstance().getOtherDetailCache(newsId);
                        } else {
                            newsJson = NewsCacheManager.getInstance().getDetailCache(newsId);
                        }
                        NewsDetailModel newsDetail = null;
                        Gson gson = new Gson();
                        if (!TextUtils.isEmpty(newsJson)) {
                            Type t = new TypeToken<HttpResult<NewsDetailModel>>() {
                            }.getType();
                            HttpResult<NewsDetailModel> result = (HttpResult<NewsDetailModel>) (!(gson instanceof Gson) ? gson.fromJson(newsJson, t)
                                    : NBSGsonInstrumentation.fromJson(gson, newsJson, t));

                            // Only a result that PageStateHelper accepts is used; anything else
                            // leaves newsDetail null.
                            if (PageStateHelper.isResultValid(result)) {
                                newsDetail = result.data;
                            }
                        }

                        // With nothing valid cached this emits null, which an RxJava 2 create
                        // emitter turns into an error; that case, like a parse exception thrown
                        // above, reaches the error consumer, which also calls loadRemote.
                        e.onNext(newsDetail);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsDetailModel>() {
                    @Override
                    public void accept(NewsDetailModel newsDetail) throws Exception {
                        handleModel(newsDetail);
                    }

                    public void handleModel(NewsDetailModel newsDetailModel) {
                        // The cache read is asynchronous, so the screen may already be gone; in
                        // that case no network request is made either.
                        if (view == null || !view.isActive()) {
                            return;
                        }

                        if (newsDetailModel != null) {
                            fillDetail(newsDetailModel, true);
                            view.setFavorite(true);
                        }

                        loadRemote();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // A cache miss or an unreadable cache entry still leads to the network load.
                    public void handleError(Throwable e) {
                        loadRemote();
                    }
                });
    }


    /**
     * Fetches the article itself. A valid result re-renders the header, starts the block loads and
     * rewrites both caches. A successful status with no data switches to recommendations and
     * clears both caches; any other result shows the error state only if nothing is on screen.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRefreshDetail() {
        // A refresh always restarts comments at page 1 and drops the empty-detail flag from any
        // earlier load.
        commentPage = 1;
        recommendEmpty = false;
        // Offline with rows already shown, loading is just hidden; with nothing shown, the error
        // state appears and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (CollectionUtils.isEmpty(items)) {
                view.showError();
            } else {
                view.hideLoading();
            }
            return;
        }
        if (view != null && view.isActive()) {
            // While the list is still empty, the network-error state is shown before the request;
            // the request still goes out.
            if (CollectionUtils.isEmpty(items)) {
                view.showNetworkError();
            }
        }
        Observable<HttpResult<NewsDetailModel>> newsDetailObservable = repository.getNewsShow(newsId, contentType);

        HttpClient.request(newsDetailObservable)
                .callback(new AvailableListener<HttpResult<NewsDetailModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<NewsDetailModel> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onFail(String tag, Throwable ex) {
                        showLoadFailed();
                    }

                    @Override
                    public boolean isAvailable() {
                        return ListenerUtils.accepts(this);
                    }

                    public void handleResult(final HttpResult<NewsDetailModel> result) {
                        // Responses can arrive after the screen is closed; they are dropped then.
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.hideTopBar();

                        /**
                         * 请求成功
                         */
                        if (PageStateHelper.isResultValid(result)) {
                            NewsDetailModel data = result.data;
                            fillDetail(data, true);
                            if (view.isActive()) {
                                view.setFavorite(true);
                            }
                            // loadAllBlocks reads the detailModel field, which fillDetail has just
                            // set from data when the view was active.
                            loadAllBlocks(data);
                            // Cache writes run on TaskExecutor, off the main thread; both caches
                            // receive the raw JSON so either sourceType finds it later.
                            TaskExecutor.execute(new java.lang.Runnable() {
                                @Override
                                public void run() {
                                    NewsCacheManager.getInstance().saveDetailCache(newsId, result.originJsonString);
                                    NewsCacheManager.getInstance().saveOtherDetailCache(newsId, result.originJsonString);
                                }
                            });

                        } else {
                            // Example: status equal to HttpResult.SUCC_STATE with null data takes
                            // the recommendation branch; a null result or any other status lands
                            // in the error branch below.
                            if (result != null && result.status == HttpResult.SUCC_STATE && result.data == null) {
                                recommendEmpty = true;
                                //详情数据为空，加载推荐新闻
                                view.scrollToComments();
                                loadRecommend();
                                TaskExecutor.execute(new java.lang.Runnable() {
                                    @Override
                                    public void run() {
                                        //移除缓存
                                        NewsCacheManager.getInstance().saveOtherDetailCache(newsId, null);
                                        NewsCacheManager.getInstance().saveDetailCache(newsId, null);
                                    }
                                });
                            } else {
                                if (CollectionUtils.isEmpty(items)) {
                                    view.showError();
                                } else {
                                    view.hideLoading();
                                }

                            }
                        }
                    }
                }).execute();
    }


    /**
     * Fires seven requests and joins them with Observable.zip, which waits for one item from each
     * and fails as a whole if any of them errors. The ad stream maps its errors to an empty list,
     * so ads alone never fail the zip. The combiner appends every block to items and the callback
     * hands the list to the view.
     */
    private void loadAllBlocks(final NewsDetailModel detail) {
        Observable<HttpResult<StarLevelFooterBean>> starLevelObservable = getStarLevelObservable();
        // relateSerialId comes from the detailModel field rather than the detail argument;
        // fillShareData returns the model it was given, so after an active-view refresh both are
        // the same object.
        Observable<HttpResult<DetailRelevantData>> relevantDataObservable = repository.getArticleDetailsRelated(DETAIL_COMMENT_PARAMS,newsId, contentType+"", detailModel.relateSerialId,productId+"");
        Observable<HttpResult<NewsDynamicModel>> dynamicObservable = repository.getNewsDynamic(newsId, contentType);
        Observable<HttpResult<List<RecommNews>>> newsObservable = repository.getRelateNews(newsId, contentType + "", detailModel.relateSerialId);
        // The empty last-comment id requests the first page; commentPage is 1 here because
        // onRefreshDetail has just reset it.
        Observable<HttpResult<CommentDataResponseBean>> commentObservable = commentPresent.getCommentDataObservable("", commentPage, productId + "", newsId + "", "", null);
        Observable<HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>>> serialObservable = detailApi.getRelevantSerials(detailModel.relateSerialId);
        Observable<List<AdBean>> adObservable = loadAds(detail);

        HttpClient.request(Observable.zip(starLevelObservable, relevantDataObservable, dynamicObservable, commentObservable, newsObservable, serialObservable, adObservable, new ResultCombiner<HttpResult<StarLevelFooterBean>, HttpResult<DetailRelevantData>, HttpResult<NewsDynamicModel>, HttpResult<CommentDataResponseBean>, HttpResult<List<RecommNews>>, HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>>, List<AdBean>, HttpResult<List<INewDetailData>>>() {
            @Override
            public HttpResult<List<INewDetailData>> apply(HttpResult<StarLevelFooterBean> starLevelFooterHttpResult, HttpResult<DetailRelevantData> relevantData, HttpResult<NewsDynamicModel> dynamicHttpResult, HttpResult<CommentDataResponseBean> commentHttpResult, HttpResult<List<RecommNews>> newsHttpResult, HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>> carHttpResult, List<AdBean> ads) {
                // Order matters below: addDynamic records authorUid before buildComments puts it
                // on every comment, and addRelevantCars adds its bar row before addRecommend looks
                // for one, so related news reuses that bar. buildComments may set the like state
                // back to false.
                view.setLikeState(true);
                //1、添加星级
                addStarLevel(starLevelFooterHttpResult);
                //2、添加动态信息（话题、点赞以及分享）
                addDynamic(dynamicHttpResult, detail);
                //3、添加图文广告
                addImageTextAd(ads);

                //9、添加项目信息

                addProgram(dynamicHttpResult, detail);

                //4、添加推荐车型
                addRelevantCars(carHttpResult, ads);
                //5、添加推荐新闻
                addRecommend(newsHttpResult);

                //6、添加论坛
                addForum(relevantData);

                //7、添加导视
                addVideoInstructions(relevantData);
                //8、添加图片广告

                addImageAd(ads);
                //10、添加评论


                addCommentSection(commentHttpResult, relevantData);
                //设置评论入口
                setCommentPosition(relevantData);
                // result.data is the items list itself, so the rows appended above, together with
                // the header rows from fillDetail, are what handleResult passes to
                // appendDetailItems.
                HttpResult<List<INewDetailData>> result = new HttpResult();
                result.data = items;
                result.status = 1;
                return result;

            }
        })).callback(new AvailableListener<HttpResult<List<INewDetailData>>>() {
            @Override
            public void onSuccess(String tag, HttpResult<List<INewDetailData>> result) {
                handleResult(result);
            }

            @Override
            public void onFail(String tag, Throwable ex) {
                showLoadFailed();
            }

            @Override
            public boolean isAvailable() {
                return ListenerUtils.accepts(this);
            }

            // The folded related news and the comment entry are sent to the view before the
            // validity check, so they are shown even when no rows are appended.
            public void handleResult(HttpResult<List<INewDetailData>> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.hideTopBar();
                //添加相关新闻推荐
                view.showRecommNews(foldedRecomms);
                //添加详情检测评论入口
                view.showCommentActivity(commentPosition, productId);
                if (!PageStateHelper.isResultValid(result)) {
                    return;
                }
                List<INewDetailData> detailItems = result.data;
                // An empty list puts the page back into its loading state; otherwise the rows are
                // appended with fill=false.
                if (CollectionUtils.isEmpty(detailItems)) {
                    view.showLoading();
                } else {
                    view.appendDetailItems(detailItems, false);
                    // releaseDetail runs only while commentsLoaded is false.
                    if (!commentsLoaded) {
                        releaseDetail();
                    }
                }
            }

        }).execute();
    }

    private void setCommentPosition(HttpResult<DetailRelevantData> relevantData) {
        if (PageStateHelper.isResultValid(relevantData)) {
            commentPosition = relevantData.data.commentPosition;
        }
    }

    /**
     * Shared failure path for the detail request and the block requests. When the detail was
     * reported empty it loads recommendations instead; otherwise it shows the error state only if
     * no rows exist and clears the favourite state.
     */
    private void showLoadFailed() {
        if (view == null || !view.isActive()) {
            return;
        }
        view.hideTopBar();

        //加载推荐数据
        if (recommendEmpty) {
            view.scrollToComments();
            loadRecommend();
            return;
        }
        if (CollectionUtils.isEmpty(items)) {
            view.showError();
        } else {
            view.hideLoading();
        }
        view.setFavorite(false);
    }

    /**
     * Fetches recommended news for this article; a failed or invalid response still calls
     * showRecommend with null, so the page shows just its empty placeholder row.
     */
    private void loadRecommend() {
        HttpClient.request(repository.getRecommendNews(newsId + "", "", contentType))
                .callback(new AvailableListener<HttpResult<NewsRecommModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<NewsRecommModel> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onFail(String tag, Throwable ex) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        showRecommend(null);
                    }

                    @Override
                    public boolean isAvailable() {
                        return ListenerUtils.accepts(this);
                    }

                    public void handleResult(HttpResult<NewsRecommModel> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        if (!PageStateHelper.isResultValid(result)) {
                            showRecommend(null);
                            return;
                        }
                        showRecommend(result.data.list);
                    }
                }).execute();
    }

    /**
     * Replaces the whole list: one DetailEmptyModel, then, for a non-empty list, a title row
     * followed by the news. Three recommended items give five rows in all: empty row, title and
     * three news rows.
     */
    private void showRecommend(List<RecommNews> list) {
        items.clear();
        items.add(new DetailEmptyModel());
        // Every recommended item receives its index as position and the reference title "404"
        // before being shown.
        setRecommPositions(list, "404");
        if (!CollectionUtils.isEmpty(list)) {
            DetailCommentTitleModel model = new DetailCommentTitleModel();
            model.title = DensityUtils2.getString(R.string.news_recomm_guess);
            items.add(model);
            items.addAll(list);
        }
        view.showDetailItems(items);
        view.expandHeader();
    }

    private void setRecommPositions(List<RecommNews> list, String refTitle) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        int bound = list.size();
        for (int index = 0; index < bound; index++) {
            RecommNews model = list.get(index);
            model.position = index;
            model.reftitle = refTitle;
        }
    }

    /**
     * Appends at most one image-text ad row: the first non-null ad whose pid matches the
     * image-text position. No match, null or empty input adds nothing.
     */
    private void addImageTextAd(@Nullable List<AdBean> ads) {
        if (CollectionUtils.isEmpty(ads)) {
            return;
        }
        AdBean imageTextAd = null;
        for (AdBean ad : ads) {
            if (ad != null && AdSDKManager.PositionModel.NEWS_DETAIL_IMAGE_TEXT.getPid() == ad.getPid()) {
                imageTextAd = ad;
                break;
            }
        }
        if (imageTextAd == null) {
            return;
        }
        DetailImageTextAdModel model = new DetailImageTextAdModel();
        model.adBean = imageTextAd;
        items.add(model);
    }

    /**
     * Same first-match lookup as addImageTextAd, but for the image ad position.
     */
    private void addImageAd(@Nullable List<AdBean> ads) {
        if (CollectionUtils.isEmpty(ads)) {
            return;
        }
        AdBean imageAd = null;
        for (AdBean ad : ads) {
            if (AdSDKManager.PositionModel.NEWS_DETAIL_IMAGE.getPid() == ad.getPid()) {
                imageAd = ad;
                break;
            }
        }
        if (imageAd == null) {
            return;
        }
        DetailImageAdModel model = new DetailImageAdModel();
        model.adBean = imageAd;
        items.add(model);
    }

    /**
     * The detailModel parameter is the zipped detail and shadows the field. Its program row is
     * appended when present, with programSubscribed taken from the dynamic response when that
     * response is valid; otherwise the program keeps its own value.
     */
    private void addProgram(HttpResult<NewsDynamicModel> dynamicResult, NewsDetailModel detailModel) {
        if(detailModel.program != null) {
            Program program = detailModel.program;
            if (PageStateHelper.isResultValid(dynamicResult) && dynamicResult.data != null){
                program.programSubscribed = dynamicResult.data.programSubscribed;
            }
            items.add(program);
        }
    }

    /**
     * Flattens the videos of every instruction entry into one list and adds the row only if at
     * least one video exists; entries holding 2, 0 and 3 videos give a row with 5. The response
     * object itself is changed and appended.
     */
    private void addVideoInstructions(HttpResult<DetailRelevantData> relevantData) {
        if (!PageStateHelper.isResultValid(relevantData)) {
            return;
        }
        DetailRelevantData details = relevantData.data;
        if (details.videoInstructions == null || CollectionUtils.isEmpty(details.videoInstructions.videoList)) {
            return;
        }
        List<VideoDetailInstruct.VideoDetailInstructModel.InstructVideo> videos = new ArrayList<>();
        for (VideoDetailInstruct.VideoDetailInstructModel videoDetail : details.videoInstructions.videoList) {
            if (!CollectionUtils.isEmpty(videoDetail.videos)) {
                videos.addAll(videoDetail.videos);
            }
        }
        if (videos.size() <= 0) {
            return;
        }
        VideoDetailInstruct videoInstructions = details.videoInstructions;
        // mSeriesId is the first id of the field detailModel's relateSerialId, or 0.
        videoInstructions.mSeriesId = getSerialId(detailModel);
        videoInstructions.mVideoList = videos;
        items.add(videoInstructions);
    }


    /**
     * Returns the first comma-separated id of relateSerialId, so "12,34" gives 12. A null model,
     * an empty string or a first part that does not parse as an int gives 0.
     */
    private int getSerialId(NewsDetailModel detailModel) {
        if (detailModel == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(detailModel.relateSerialId)) {
            int id = 0;
            try {
                String[] ids = detailModel.relateSerialId.split(",");
                if (ids != null && ids.length > 0) {
                    id = Integer.parseInt(ids[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return id;
        }
        return 0;
    }

    /**
     * Builds the ad request for this page. When relateSerialId holds ids, one is picked uniformly
     * at random and, if it is positive, a car-ad position for it joins the image-text and image
     * positions. Failures are turned into an empty list for the zip in loadAllBlocks.
     */
    @SuppressLint("CheckResult")
    private Observable<List<AdBean>> loadAds(NewsDetailModel detailModel) {
        int serialId = 0;
        try {
            String serialsStr = detailModel.relateSerialId;
            if (!TextUtils.isEmpty(serialsStr)) {
                String[] serials = serialsStr.split(",");
                int bound = serials.length;
                if (random == null) {
                    random = new Random();
                }
                // Example: "12,34,56" gives bound 3, so index is 0, 1 or 2. A non-numeric pick
                // throws, is caught and leaves serialId at 0, which drops the car position.
                int index = random.nextInt(bound);
                serialId = Integer.parseInt(serials[index]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both positions receive the same parameter, the result of an AdLinkOpener check run
        // against the application context.
        AdSDKManager.PositionModel imageTextModel = AdSDKManager.PositionModel.NEWS_DETAIL_IMAGE_TEXT
                .setPara(AdLinkOpener.checkJdInstalled(AppContext.getApplication()));
        AdSDKManager.PositionModel imageModel = AdSDKManager.PositionModel.NEWS_DETAIL_IMAGE
                .setPara(AdLinkOpener.checkJdInstalled(AppContext.getApplication()));
        AdSDKManager.PositionModel[] models;
        if (serialId > 0) {
            models = new AdSDKManager.PositionModel[]{
                    imageTextModel,
                    imageModel,
                    AdSDKManager.PositionModel.NEWS_DETAIL_CAR.setPara(serialId)
            };
        } else {
            models = new AdSDKManager.PositionModel[]{
                    imageTextModel,
                    imageModel,
            };
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageId", newsId);
        // contentType 20 sends the first dtype value; any other type sends the second.
        params.put("dtype", contentType == 20 ? "news" : "yichehao_news");
        AdRequest request = new AdRequest(AdSDKManager.buildParams(models, params));
        AdApi imageTextAdObservable = new AdApi<>(request);
        // The ad stream delivers on the main thread, and onErrorReturn replaces any failure with
        // an empty list.
        Observable<List<AdBean>> adObservable = imageTextAdObservable
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, List<AdBean>>() {
                    @Override
                    public List<AdBean> apply(Throwable throwable) throws Exception {
                        return emptyAds(throwable);
                    }

                    public List<AdBean> emptyAds(Throwable ex) {
                        return Collections.emptyList();
                    }
                });
        return adObservable;
    }

    /**
     * Loads the next page of latest comments using the current commentPage and the id of the last
     * loaded comment. A valid page advances commentPage; non-empty pages become head-2 CommentBean
     * rows appended to both commentItems and items, and the full items list is sent to the view
     * again.
     */
    @SuppressLint("CheckResult")
    public void loadComments() {
        String id = getLastCommentId();
        HttpClient.request(commentPresent.getCommentDataObservable("", commentPage, productId + "", newsId + "", id, null))
                .callback(new AvailableListener<HttpResult<CommentDataResponseBean>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<CommentDataResponseBean> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onFail(String tag, Throwable ex) {
                        // A failure only calls view.showEmpty and changes no paging state.
                        if (view.isActive()) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return ListenerUtils.accepts(this);
                    }

                    public void handleResult(HttpResult<CommentDataResponseBean> result) {
                        if (view.isActive()) {
                            // showEmpty is called for every response before the result is checked.
                            view.showEmpty();
                            if (PageStateHelper.isResultValid(result)) {
                                commentPage++;

                                List<CommonCommentBean> comments = result.data.list;
                                if (!CollectionUtils.isEmpty(comments)) {
                                    List<INewDetailData> detailComments = new ArrayList<>();

                                    for (CommonCommentBean common : comments) {
                                        CommentBean item = new CommentBean();
                                        // Each comment gets product id "1" for contentType 20 or
                                        // "8" otherwise, plus this article's id, the author uid,
                                        // the title and theme 0, the same stamping buildComments
                                        // applies.
                                        common.setProductId(contentType == 20 ? "1" : "8");
                                        common.setObjectId(newsId + "");
                                        common.setAuthorId(authorUid + "");
                                        common.setTitle(newsTitle);
                                        common.setTheme(0);

                                        item.head = 2;
                                        item.commonCommentBean = common;

                                        detailComments.add(item);
                                    }
                                    commentItems.addAll(detailComments);
                                    items.addAll(detailComments);
                                    if (CollectionUtils.isEmpty(detailComments)) {
                                        view.hideLoading();
                                    }
                                    view.showDetailItems(items);
                                } else {
                                    view.hideLoading();
                                }
                            }
                        }
                    }
                }).execute();
    }

    /**
     * Paging cursor: the id of the last row in commentItems when it is a CommentBean with data. An
     * empty list, a title row at the end or any exception yields an empty string.
     */
    private String getLastCommentId() {
        String commentId = "";
        try {
            if (!CollectionUtils.isEmpty(commentItems)) {
                int commentSize = commentItems.size();
                INewDetailData data = commentItems.get(commentSize - 1);
                if (data instanceof CommentBean) {
                    CommentBean commentBean = (CommentBean) data;
                    if (commentBean.commonCommentBean != null) {
                        commentId = commentBean.commonCommentBean.getId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentId;
    }

    /**
     * Appends related news. A bar row is added only when items holds none yet. Each item gets its
     * index as position. With more than MAX_FOLD_SIZE items, for example 8, the first 5 go inline,
     * the other 3 go to foldedRecomms and a fold row of type 1 follows; with 5 or fewer all go
     * inline.
     */
    private void addRecommend(HttpResult<List<RecommNews>> recommResult) {
        if (recommResult == null || CollectionUtils.isEmpty(recommResult.data)) {
            return;
        }
        int size = recommResult.data.size();
        boolean hasBar = false;
        for (INewDetailData item : items) {
            if (item instanceof RelevantRecommendBarBean) {
                hasBar = true;
                break;
            }
        }
        if (!hasBar) {
            RelevantRecommendBarBean recommendBar = new RelevantRecommendBarBean();
            items.add(recommendBar);
        }
        for (int index = 0; index < size; index++) {
            RecommNews model = recommResult.data.get(index);
            model.position = index;
        }

        if (size > MAX_FOLD_SIZE) {
            items.addAll(recommResult.data.subList(0, MAX_FOLD_SIZE));
            foldedRecomms = new ArrayList<>();
            foldedRecomms.addAll(recommResult.data.subList(MAX_FOLD_SIZE, size));

            RelevantNewFoldModel fold = new RelevantNewFoldModel();
            fold.type = 1;
            fold.contentType = contentType;
            items.add(fold);
        } else {
            items.addAll(recommResult.data);
        }
    }

    /**
     * Adds one forum row wrapping the whole forum list, only when the related data is valid and
     * that list is non-empty.
     */
    private void addForum(HttpResult<DetailRelevantData> relevantData) {
        if (!PageStateHelper.isResultValid(relevantData)) {
            return;
        }
        DetailRelevantData details = relevantData.data;
        if (details.forumList == null || CollectionUtils.isEmpty(details.forumList.list)) {
            return;
        }
        ForumItemModel model = new ForumItemModel();
        model.mModel = details.forumList;
        items.add(model);
    }

    /**
     * Builds the related-car block from the series response and the car ad. After removing any car
     * with the ad's serial id, the ad goes second: [A, B, C] with an ad for B's serial becomes [A,
     * ad, C], and one remaining car becomes [car, ad]. With an ad but no car list, the model has a
     * null list and no ad entry. A bar row and the model are appended whenever a model exists.
     */
    private void addRelevantCars(HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>> carResult, List<AdBean> ads) {
        AdBean carAd = findCarAd(ads);
        RelevantRecommCarModel relevantCar = null;
        if (carResult != null && carResult.isSuccess() && !CollectionUtils.isEmpty(carResult.data)) {
            relevantCar = new RelevantRecommCarModel();
            relevantCar.mId = newsId;
            relevantCar.mType = contentType;
            // uid falls back to 0 when no detail model or user is known.
            int uid = detailModel == null || detailModel.user == null ? 0 : detailModel.user.uid;
            relevantCar.mUserId = uid;
            relevantCar.mList = carResult.data;
        }

        if (carAd != null) {
            if (relevantCar == null) {
                relevantCar = new RelevantRecommCarModel();
            }
            RelevantRecommCarModel.RelevantRecommCar adCar = new RelevantRecommCarModel.RelevantRecommCar();
            adCar.adBean = carAd;
            removeCarBySerial(carAd.getSerialId(), relevantCar.mList);
            if (!CollectionUtils.isEmpty(relevantCar.mList)) {
                if (relevantCar.mList.size() == 1) {
                    relevantCar.mList.add(adCar);
                } else {
                    relevantCar.mList.add(1, adCar);
                }
            }
        }

        if (relevantCar != null) {
            RelevantRecommendBarBean barBean = new RelevantRecommendBarBean();
            items.add(barBean);
            items.add(relevantCar);
        }
    }

    /**
     * Removes every car whose serialId equals the given id, going through the iterator so entries
     * can be removed during the loop; null entries are skipped.
     */
    private void removeCarBySerial(int serialId, List<RelevantRecommCarModel.RelevantRecommCar> cars) {
        if (CollectionUtils.isEmpty(cars)) {
            return;
        }
        Iterator<RelevantRecommCarModel.RelevantRecommCar> iterator = cars.iterator();
        while (iterator.hasNext()) {
            RelevantRecommCarModel.RelevantRecommCar car = iterator.next();
            if (car == null) {
                continue;
            }
            if (car.serialId == serialId) {
                iterator.remove();
            }
        }
    }


    /**
     * Returns the first ad whose pid equals the car position's pid, or null when there is none.
     */
    private AdBean findCarAd(List<AdBean> ads) {
        AdBean carAd = null;
        for (AdBean ad : ads) {
            if (AdSDKManager.PositionModel.NEWS_DETAIL_CAR.getPid() == ad.getPid()) {
                carAd = ad;
                break;
            }
        }
        return carAd;
    }


    /**
     * Always appends a star-level row; with an invalid response its starlevel stays unset, and a
     * valid one is tagged with this article's id.
     */
    private void addStarLevel(HttpResult<StarLevelFooterBean> starLevelFooterHttpResult) {
        NewsStarLevelModel newsStarLevel = new NewsStarLevelModel();
        boolean isSuccess = PageStateHelper.isResultValid(starLevelFooterHttpResult);
        if (isSuccess) {
            newsStarLevel.starlevel = starLevelFooterHttpResult.data;
            newsStarLevel.starlevel.id = newsId;
            items.add(newsStarLevel);
        } else {
            items.add(newsStarLevel);
        }
    }


    /**
     * Applies the dynamic response: a topic row when topics exist, follow state copied into the
     * MediaInfo row from fillDetail, then the like-and-share row, and finally the detail sent to
     * the view again. An invalid response adds nothing.
     */
    private void addDynamic(HttpResult<NewsDynamicModel> dynamicHttpResult, NewsDetailModel detail) {
        boolean isSuccess = PageStateHelper.isResultValid(dynamicHttpResult);
        if (isSuccess) {
            NewsDynamicModel dynamic = dynamicHttpResult.data;
            //设置话题
            if (!CollectionUtils.isEmpty(dynamic.topics)) {
                topicModel = new NewsTopicModel();
                topicModel.mList = dynamic.topics;
                items.add(topicModel);
            }
            /***
             * 获取作者的信息的时候判断作者是否关注
             */
            for (int i = 0; i < items.size(); i++) {
                INewDetailData data = items.get(i);
                if (data instanceof MediaInfo) {
                    MediaInfo info = (MediaInfo) data;
                    //设置是否关注
                    info.followState = dynamic.followed;
                    //需要修改标志位为非缓存数据
                    if (detail.user != null) {
                        // With a known user, the row is marked as live data and authorUid is
                        // recorded for the comment rows built afterwards; followType becomes 1
                        // when followed and 0 otherwise.
                        info.isCache = false;
                        authorUid = detail.user.uid;
                        detail.user.followType = dynamic.followed ? 1 : 0;
                    }
                    // Only the first MediaInfo row is updated.
                    break;
                }
            }
            PariseAndShareModel pariseAndShare = new PariseAndShareModel();
            //点赞数量
            pariseAndShare.mParise = dynamic.ups;

            //是否点赞
            pariseAndShare.mIsParise = dynamic.voteUp;
            pariseAndShare.mType = contentType;
            pariseAndShare.mId = dynamic.id + "";
            // The share data comes from the field, which fillShareData has already completed.
            if (detailModel != null) {
                pariseAndShare.shareData = detailModel.shareData;
            }
            pariseAndShare.mIsSucess = true;
            items.add(pariseAndShare);
            if (view.isActive()) {
                view.showDynamic(dynamic);
                // The model is sent with isUpdate true here, while fillDetail sends it with false.
                detail.isUpdate = true;
                view.showNewsDetail(detail);
            }
        }
    }

    /**
     * Clears items and rebuilds the header rows: an LTitle, a MediaInfo marked as cached, then the
     * tag rows from processData and getTag. The view is updated only when active, and only then is
     * detailModel replaced, so later block code uses the last model that reached the view.
     */
    private void fillDetail(NewsDetailModel newsDetail, boolean fill) {
        items.clear();
        LTitle title = new LTitle();
        title.publishTime = newsDetail.publishTime;
        title.content = newsDetail.title;
        if (newsDetail.program != null) {
            title.publishMode = newsDetail.program.publishMode;
        }
        /**
         * 保存新闻Title
         */
        newsTitle = newsDetail.title;
        items.add(title);

        MediaInfo info = new MediaInfo();
        info.publishtime = newsDetail.publishTime;
        info.userInfo = newsDetail.user;
        info.isCache = true;
        info.id = newsId;
        info.type = contentType;

        items.add(info);
        newsDetail.processData();
        List<INewDetailData> tags = newsDetail.getTag();
        if (tags != null) {
            items.addAll(tags);
        }

        if (view.isActive()) {
            newsDetail.isUpdate = false;
            detailModel = fillShareData(newsDetail);
            view.showNewsDetail(newsDetail);
            view.appendDetailItems(items, fill);
            // Passes items.size(), the number of header rows just built.
            view.showCommentCount(items.size());
        }
    }

    /**
     * Completes the share data in place from the model's summary, remind and publish time plus
     * this presenter's contentType, then returns the same model. The share name is the user's
     * showname when non-empty, else the editor string resource; a null model or null shareData is
     * returned unchanged.
     */
    private NewsDetailModel fillShareData(NewsDetailModel newsDetailModel) {
        if (newsDetailModel == null || newsDetailModel.shareData == null) {
            return newsDetailModel;
        }
        newsDetailModel.shareData.summary = newsDetailModel.summary;
        newsDetailModel.shareData.remind = newsDetailModel.remind;
        newsDetailModel.shareData.publishTime = newsDetailModel.publishTime;
        newsDetailModel.shareData.contentType = contentType;
        String showName = DensityUtils2.getString(R.string.news_drarono_editor);
        //做防守处理
        if (newsDetailModel.user != null && !TextUtils.isEmpty(newsDetailModel.user.showname)) {
            showName = newsDetailModel.user.showname;
        }

        newsDetailModel.shareData.showName = showName;
        return newsDetailModel;
    }

    /**
     * Always adds a divider row; with a comment response it scrolls the view using the reported
     * commentCount and then builds the comment rows.
     */
    private void addCommentSection(HttpResult<CommentDataResponseBean> commentHttpResult, HttpResult<DetailRelevantData> relevantData) {
        items.add(new DetailCommentDividerModel());
        if (commentHttpResult != null) {
            if (commentHttpResult.data != null) {
                view.scrollToPosition(commentHttpResult.data.commentCount);
            }
            buildComments(commentHttpResult, relevantData);
        }

    }

    /**
     * Rebuilds commentItems from the first comment page: hot comments as head 1, then latest
     * comments as head 2, each block led by a title row while commentPage is 1. The
     * comment-activity banner goes on the hot title when hot comments exist, else on the latest
     * title. When both lists are empty, a CommentEmpty row is added instead.
     */
    private void buildComments(HttpResult<CommentDataResponseBean> commentHttpResult, HttpResult<DetailRelevantData> relevantData) {
        commentItems.clear();
        CommentDataResponseBean commentData = commentHttpResult.data;

        //热评
        List<CommonCommentBean> hotComments = new ArrayList<>();
        //普通评论
        List<CommonCommentBean> comments = new ArrayList<>();

        // A null data body leaves both lists empty, which leads to the empty-comments row.
        if (commentData != null) {
            hotComments = commentData.hotList;
            comments = commentData.list;
        }

        List<INewDetailData> detailComments = new ArrayList<>();
        boolean hasRecomm = false;
        if (!CollectionUtils.isEmpty(hotComments)) {
            for (CommonCommentBean common : hotComments) {
                CommentBean item = new CommentBean();
                common.setProductId(contentType == 20 ? "1" : "8");
                common.setObjectId(newsId + "");
                common.setAuthorId(authorUid + "");
                common.setTitle(newsTitle);
                common.setTheme(0);

                item.head = 1;
                item.commonCommentBean = common;

                detailComments.add(item);
            }
            if (commentPage == 1) {
                //添加一个评论头
                DetailCommentTitleModel titleModel = new DetailCommentTitleModel();
                titleModel.title = DensityUtils2.getString(R.string.news_hot_comment);
                if (hasCommentPosition(relevantData)) {
                    bindCommentActivity(titleModel, relevantData.data.commentPosition);
                    // hasRecomm keeps the latest-comments title from taking the banner as well.
                    hasRecomm = true;
                }
                commentItems.add(titleModel);
            }
            commentItems.addAll(detailComments);
        }

        //最新评论
        detailComments = new ArrayList<>();
        if (!CollectionUtils.isEmpty(comments)) {
            for (CommonCommentBean common : comments) {
                CommentBean item = new CommentBean();
                common.setProductId(contentType == 20 ? "1" : "8");
                common.setObjectId(newsId + "");
                common.setAuthorId(authorUid + "");
                common.setTitle(newsTitle);
                common.setTheme(0);

                item.head = 2;
                item.commonCommentBean = common;

                detailComments.add(item);
            }
            if (commentPage == 1) {
                //添加一个评论头
                DetailCommentTitleModel titleModel = new DetailCommentTitleModel();
                titleModel.title = DensityUtils2.getString(R.string.news_comment);
                if (hasCommentPosition(relevantData) && !hasRecomm) {
                    bindCommentActivity(titleModel, relevantData.data.commentPosition);
                }
                commentItems.add(titleModel);
            }
            commentItems.addAll(detailComments);
        }

        if (CollectionUtils.isEmpty(hotComments) && CollectionUtils.isEmpty(comments)) {
            //没有评论，添加评论为空的布局
            CommentEmpty empty = new CommentEmpty();
            // The empty row is added only when items already has rows and its last row is not a
            // CommentEmpty, so two never sit back to back.
            if (!CollectionUtils.isEmpty(items)) {
                int bound = items.size();
                INewDetailData data = items.get(bound - 1);
                if (!(data instanceof CommentEmpty)) {
                    items.add(empty);
                    if (hasCommentPosition(relevantData)) {
                        empty.mCommentActivity = relevantData.data.commentPosition;
                    }
                }
            }
            //设置评论为空布局
            if (view.isActive()) {
                view.setLikeState(false);
            }
        } else {
            // commentPage advances once for a page with any comments, for example from 1 to 2, so
            // loadComments requests the following page.
            if (!CollectionUtils.isEmpty(comments) || !CollectionUtils.isEmpty(hotComments)) {
                //页码递增，加载下页
                commentPage++;
            }
            // The like state goes to false when there are no latest comments, even if hot comments
            // exist.
            if (CollectionUtils.isEmpty(comments)) {
                if (view.isActive()) {
                    view.setLikeState(false);
                }
            } else {
                if (view.isActive() && CollectionUtils.isEmpty(comments)) {
                    view.setLikeState(false);
                }
            }

            // The comment rows join items only here, after titles and comments from both lists
            // have been collected.
            items.addAll(commentItems);
        }
    }

    private boolean hasCommentPosition(HttpResult<DetailRelevantData> relevantData) {
        return PageStateHelper.isResultValid(relevantData) && relevantData.data.commentPosition != null;
    }

    /**
     * Copies the image URL to the title row and stamps the CommentActivity with this article's id
     * and productId; it is the same object that setCommentPosition stores in commentPosition.
     */
    private void bindCommentActivity(DetailCommentTitleModel titleModel, CommentActivity commentActivity) {
        titleModel.imageUrl = commentActivity.imgUrl;
        titleModel.commentActivity = commentActivity;
        titleModel.commentActivity.id = newsId;
        titleModel.commentActivity.productId = productId;
    }

    /**
     * Records a view of the given id; when the result is valid and the view is active, the
     * returned user-activity data is shown. Errors are only printed.
     */
    @Override
    public void loadDetail(String id) {
        repository.recordView(id).subscribe(new PresenterObserver<HttpResult<UserActiveModel>>(){
            @Override
            public void handleSuccess(HttpResult<UserActiveModel> result) {
                if (PageStateHelper.isResultValid(result) && view.isActive()){
                    view.showUserActive(result.data);
                }
            }

            @Override
            public void handleError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void loadDetailByUrl(String url) {
    }

    @Override
    public void releaseDetail() {
    }

    /**
     * Star-level request for STAR_LEVEL_TYPE, this article and its content type; shared by
     * loadAllBlocks and loadStarLevel.
     */
    private Observable<HttpResult<StarLevelFooterBean>> getStarLevelObservable() {
        return detailApi.getStarList(STAR_LEVEL_TYPE, newsId, contentType + "");
    }

    /**
     * Fetches the star level again and shows it for the given position, tagged with the article
     * id; a failure or an invalid result collapses the header. Here availability is checked only
     * as whether the view is active.
     */
    public void loadStarLevel(final int position) {
        HttpClient.request(getStarLevelObservable())
                .callback(new AvailableListener<HttpResult<StarLevelFooterBean>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<StarLevelFooterBean> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onFail(String tag, Throwable ex) {
                        if (view != null && view.isActive()) {
                            view.collapseHeader();
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return view != null && view.isActive();
                    }

                    public void handleResult(HttpResult<StarLevelFooterBean> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        if (PageStateHelper.isResultValid(result)) {
                            StarLevelFooterBean map = result.data;
                            map.id = newsId;
                            view.showStarLevel(map, position);
                            return;
                        }
                        view.collapseHeader();
                    }
                }).execute();

    }

}
