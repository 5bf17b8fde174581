/*
 * Drives a recommended video feed: a first page loaded through a cache-aware source, later pages
 * fetched on demand, an ad request for two channel slots, and hot topic tags. Both feed paths
 * splice operation entries into a copy of the video list at their 1-based positions. They also
 * stamp each video with its page number before handing a VideoList to the view. currentPage is
 * shared state: updateLocation resets it to 1, and requestLocationUpdate advances it and rolls it
 * back on failure. hasDiskCache and fromDisk, set by the first-page callback, decide whether empty
 * and error results show the empty state.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.shortvideo.RecommendListFragment;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.database.model.VideoOperation;
import com.ralvadex.shortvideo.datasource.VideoDataSource;
import com.ralvadex.shortvideo.model.HotTopic;
import com.ralvadex.interaction.model.VideoAdParam;
import com.ralvadex.interaction.model.VideoDataWithOperation;
import com.ralvadex.interaction.model.VideoList;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class VideoListPresenter3 extends BasePresenter implements HotTopicContract.HotTopicPresenter {
    private final HotTopicContract.HotTopicView view;
    private final VideoDataSource dataSource;
    /**
     * 1-based page counter. requestLocationUpdate raises it before each request, so the first call
     * after updateLocation asks for page 2.
     */
    private int currentPage = 1; // 当前页
    /**
     * True until the first updateLocation call, which sends page 1; later calls send page 0.
     */
    private boolean firstLoad; // 第一次加载
    /**
     * Sent in every ad request from searchTopics and mixed into its signed token, together with
     * key.
     */
    private static final String pubId = "YOUR_PUB_ID";
    private static final String key = "YOUR_AD_KEY";
    /**
     * Key under which requestVideos writes the first-page response and loadFromCache reads it;
     * fixed at construction.
     */
    private String cacheKey;
    /**
     * Set once a disk-sourced result arrives non-null. While it is set, empty results and errors
     * in loadVideos keep the empty state hidden.
     */
    private boolean hasDiskCache; // 是否有磁盘缓存
    /**
     * Recorded on each loadVideos callback and passed with the list to showVideoListWithMore.
     */
    private boolean fromDisk; // 是否是从磁盘缓存读取

    public VideoListPresenter3(HotTopicContract.HotTopicView rankingView) {
        this.view = rankingView;
        dataSource = new VideoDataSource();
        firstLoad = true;
        // Built while firstLoad is still true, so the key is the recommend list URL followed by
        // the text true.
        cacheKey = com.ralvadex.shortvideo.finals.VideoApiUrls.recommendAppListUrl + firstLoad;
    }

    public void onDetach() {
        view.showRetryView();
    }

    @Override
    public void updateLocation(float latitude, float longitude, String cityId) {
        // Each location update restarts paging at page 1 and reloads through the cache-aware
        // source.
        currentPage = 1;
        // The first call sends page 1. Any later call sends 0, because firstLoad is cleared right
        // after loadVideos is started.
        int page = firstLoad ? currentPage : 0;
        loadVideos(firstLoad,page, latitude, longitude, cityId);
        firstLoad = false;
    }

    // 读取缓存
    private Observable<HttpResult<VideoDataWithOperation>> loadFromCache() {
        // Returns null instead of an Observable when nothing is stored, so a caller must check
        // before subscribing.
        String cache = VideoCache.getInstance().get(cacheKey);
        if (cache == null) return null;
        return Observable.just(cache).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseJson((String) o);
            }

            public HttpResult<VideoDataWithOperation> parseJson(String result) throws Exception {
                try {
                    Gson gson = new Gson();
                    Type type=new TypeToken<HttpResult<VideoDataWithOperation>>(){}.getType();
                    // gson is always a Gson, so the parse goes through the instrumentation
                    // wrapper. Malformed JSON is printed and yields null.
                    HttpResult<VideoDataWithOperation> videoListResult = (HttpResult<VideoDataWithOperation>) (!(gson instanceof Gson)
                            ? gson.fromJson(result, type)
                            : NBSGsonInstrumentation.fromJson(gson, result, type));
                    return videoListResult;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    private void loadVideos(boolean fromFirst, int page,float latitude, float longitude, String cityId) {

        // The callback receives a CacheResult whose getFrom tells whether the data came from disk.
        dataSource.getRecommendVideoListWithCache(page, latitude, longitude, cityId, new HttpObserver<CacheResult<HttpResult<VideoDataWithOperation>>>(this) {
            @Override
            public void onSuccess(CacheResult<HttpResult<VideoDataWithOperation>> result) {
                if (result == null) return;

                ResultFrom from = result.getFrom();
                // The merge runs before the source check, so disk and network results both get
                // listWithOperation filled.
                HttpResult<VideoDataWithOperation> videoListResult = mergeCachedOperations(result);
                if (from == ResultFrom.Disk) {
                    if (videoListResult != null) {
                        hasDiskCache = true; // 是否有磁盘缓存
                    }
                }
                fromDisk = from == ResultFrom.Disk;
                // The flags above are updated before this check, so they change even when the view
                // is no longer active.
                if (!VideoListPresenter3.this.view.isActive()) return;
                view.hideRetryView();
                // For an empty or missing list, a previously received disk cache leaves the screen
                // as it is. Otherwise loading is hidden, and the empty state appears only while
                // the view reports isEditing.
                if (videoListResult == null || videoListResult.data == null || CollectionUtils.isEmpty(videoListResult.data.getList())) {
                    if (!hasDiskCache) {
                        view.setLoadingVisible(false);
                        if (view.isEditing()) {
                            view.setEmptyVisible(true);
                        }
                    }
                } else {
                    VideoList videoList = new VideoList();
                    videoList.setList(videoListResult.data.getList());
                    videoList.setListWithOperation(videoListResult.data.getListWithOperation());
                    videoList.setListVideoOperation(videoListResult.data.getVideoHomeStream());
                    view.setLoadingVisible(true);
                    videoList.setCurrentPage(currentPage);
                    // Each video records the page it arrived on. Here that is the current value of
                    // currentPage, which is 1 right after updateLocation.
                    for (int i = 0; i < videoList.getList().size(); i++) {
                        videoList.getList().get(i).currentPageNum = currentPage;
                    }
                    view.setEmptyVisible(false);
                    view.showVideoListWithMore(videoList, fromDisk);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (!view.isActive()) return;
                view.hideRetryView();
                // An error shows the empty state only if no disk result has been received.
                view.setEmptyVisible(!hasDiskCache);
            }
        });
    }

    /**
     * 内容和广告合并到内存缓存中
     *
     * @param result
     */
    private HttpResult<VideoDataWithOperation> mergeCachedOperations(CacheResult<HttpResult<VideoDataWithOperation>> result) {
        HttpResult<VideoDataWithOperation> videoListResult = result.getData();
        // A missing or empty list has nothing to merge, so the result is returned untouched and
        // listWithOperation is not set.
        if (videoListResult == null || videoListResult.data == null || CollectionUtils.isEmpty(videoListResult.data.getList()))
            return videoListResult;
        List<VideoData> videoList = videoListResult.data.getList();
        // Operations go into a copy, so getList keeps only the plain videos while
        // listWithOperation holds both.
        List<VideoData> allDatas = new ArrayList<>();
         // 原始本地缓存数据
        allDatas.addAll(videoList);
        videoListResult.data.setListWithOperation(allDatas);
        List<VideoOperation> videoHomeStream = videoListResult.data.getVideoHomeStream();
        if (CollectionUtils.isEmpty(videoHomeStream))
            return videoListResult;
        // Positions are 1-based and applied in stored order without sorting, and each insert
        // shifts the later entries. Example: with 5 videos, position 3 inserts at index 2, giving
        // 6 items. Position 8 then needs index 7, which is greater than 6, so merging stops and
        // later operations are dropped. Positions below 1 are skipped.
        for (VideoOperation videoOperation : videoHomeStream) {
            if (videoOperation.getPosition() < 1) continue;
            if (videoOperation.getPosition() - 1 > allDatas.size()) {
                return videoListResult;
            }
            allDatas.add(videoOperation.getPosition() - 1, videoOperation.toVideoData());
        }
        return videoListResult;
    }

    private Observable<HttpResult<VideoDataWithOperation>> requestVideos(int page, float latitude, float longitude, String cityId) {
        return  // 从服务器刷新
                dataSource.getRecommendVideoList(page,latitude,longitude,cityId)
                        .subscribeOn(Schedulers.io())
                        // 将下载下来的第一页数据进行磁盘缓存
                        .doOnNext(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                cacheFirstPage((HttpResult) o);
                            }

                            public void cacheFirstPage(HttpResult<VideoDataWithOperation> result) throws Exception {
                                // Only a successful response with a non-empty list is cached. This
                                // runs before the merge step below.
                                if (result == null || result.data == null || !result.isSuccess() || CollectionUtils.isEmpty(result.data.getList()))
                                    return;
                                // Only page 1 is written to the disk cache under cacheKey.
                                if (page == 1) {
                                    VideoCache.getInstance().put(cacheKey, result);
                                }
                            }
                        })
                        .map(new Function() {
                            @Override
                            public Object apply(Object o) throws Exception {
                                return parseJson((HttpResult) o);
                            }

                            public HttpResult<VideoDataWithOperation> parseJson(HttpResult<VideoDataWithOperation> result1) throws Exception {
                                if (result1 == null || result1.data == null || CollectionUtils.isEmpty(result1.data.getList()))
                                    return result1;
                                // 原始服务拉取的回来的数据
                                List<VideoData> videoList = result1.data.getList();
                                // 合并内容列表数据和广告数据
                                List<VideoData> allDatas = new ArrayList<>();
                                // 原始数据,未包含广告信息
                                allDatas.addAll(videoList);
                                result1.data.setListWithOperation(allDatas);
                                List<VideoOperation> videoHomeStream = result1.data.getVideoHomeStream();
                                // Sorting ascending makes each position match its index in the
                                // final list. Example: with 10 videos and positions 2 and 5,
                                // inserts at index 1 then 4 leave the operations at indexes 1 and
                                // 4. Applied as 5 then 2, the first one would be pushed to index
                                // 5.
                                if (!CollectionUtils.isEmpty(videoHomeStream)){
                                    // 安装位置排序
                                    Collections.sort(videoHomeStream, (VideoOperation o1, VideoOperation o2) -> o1.getPosition() - o2.getPosition());
                                }
                                if (CollectionUtils.isEmpty(videoHomeStream))
                                    return result1;
                                for (VideoOperation videoOperation : videoHomeStream) {
                                    if (videoOperation.getPosition() < 1) continue;
                                    // Same bounds rule as in mergeCachedOperations: merging stops
                                    // at the first position beyond the current size plus one.
                                    if (videoOperation.getPosition() - 1 > allDatas.size()) {
                                        return result1;
                                    }
                                    allDatas.add(videoOperation.getPosition() - 1, videoOperation.toVideoData());
                                }
                                return result1;
                            }
                        });
    }

    /**
     * 异步请求视频数据
     *
     * @param latitude
     * @param longitude
     */
    @Override
    public void requestLocationUpdate(float latitude, float longitude, String cityId) {

        // 获取视频列表
        currentPage++;

        // currentPage was raised just above, and onError steps it back. Example: at page 3 the
        // request asks for 4; if it fails, the counter returns to 3 and the next call asks for 4
        // again.
        RxHelper.subscribeResult(requestVideos(currentPage,latitude,longitude,cityId), new HttpObserver<HttpResult<VideoDataWithOperation>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoDataWithOperation> result) {
                // Nothing reaches an inactive view. Otherwise the refresh is marked finished, and
                // an empty page hides the loading indicator.
                if (!view.isActive()) return;
                view.onRefreshFinished();
                if (result == null || result.data == null || CollectionUtils.isEmpty(result.data.getList())) {
                    view.setLoadingVisible(false);
                } else {
                    view.setLoadingVisible(true);
                    VideoList videoList = new VideoList();
                    videoList.setCurrentPage(currentPage);
                    videoList.setList(result.data.getList());
                    videoList.setListWithOperation(result.data.getListWithOperation());
                    videoList.setListVideoOperation(result.data.getVideoHomeStream());
                    // Page numbers are stamped on the same list objects that the VideoList holds.
                    for (int i = 0; i < result.data.getList().size(); i++) {
                        result.data.getList().get(i).currentPageNum = currentPage;
                    }
                    view.showVideoListAt(videoList, currentPage);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Undo the increment so the failed page is requested again on the next call.
                currentPage--;
                if (!view.isActive()) return;
                view.onRefreshFinished();
            }
        });
    }

    @Override
    public void searchTopics(String dvid, String appver) {

        // Two ad slots are requested, one per channel pid, each with a matching Adsize entry
        // below.
        List<String> pids = new ArrayList<>();
        pids.add(RecommendListFragment.PID_FEATURE_CHANNEL);
        pids.add(RecommendListFragment.PID_HOT_CHANNEL);
        VideoAdParam videoAdParam = new VideoAdParam();
        videoAdParam.pubid = pubId;
        videoAdParam.pids = pids;
        videoAdParam.dvid = dvid;
        videoAdParam.appver = appver;
        videoAdParam.key = key;
        videoAdParam.ip = NetworkUtils.getIpAddress();
        // The token signs the device id, key, pub id and the current time in milliseconds as text.
        videoAdParam.token = TokenSigner.sign(dvid,key,pubId,System.currentTimeMillis()+"");
        // Screen resolution as width*height, for example 1080*1920.
        videoAdParam.res = DensityUtils.getScreenWidth(AppGlobals.getAppContext()) + "*" + DensityUtils.getScreenHeight(AppGlobals.getAppContext());
        // Adsize is an inner class, so each instance needs an enclosing VideoAdParam; a separate
        // one is created here just for that.
        VideoAdParam.Adsize adsize = new VideoAdParam().new Adsize();
        adsize.pid = RecommendListFragment.PID_FEATURE_CHANNEL;
        adsize.adh = "0";
        adsize.adw = "0";
        adsize.areaId = CityLocator.getCityId();
        adsize.modelId = "5321";
        adsize.brandId = "0";
        VideoAdParam.Adsize adsize2 = new VideoAdParam().new Adsize();
        adsize2.pid = RecommendListFragment.PID_HOT_CHANNEL;
        adsize2.adh = "0";
        adsize2.adw = "0";
        adsize2.areaId = CityLocator.getCityId();
        adsize2.modelId = "5321";
        adsize2.brandId = "0";
        List<VideoAdParam.Adsize> adsizes = new ArrayList<>();
        adsizes.add(adsize);
        adsizes.add(adsize2);
        videoAdParam.adsize = adsizes;
        Gson gson = new Gson();
        // Serialized through the instrumentation wrapper, since gson is a Gson.
        String json = !(gson instanceof Gson) ? gson.toJson(videoAdParam) : NBSGsonInstrumentation.toJson(gson, videoAdParam);

        RxHelper.subscribeResult(dataSource.getVideoDataList(json), new HttpObserver<HttpResult<List<VideoData>>>(this) {
            @Override
            public void onSuccess(HttpResult<List<VideoData>> result) {
                // Only a successful, non-empty result reaches the view, with each item flagged as
                // an ad first. Empty results and errors leave the view unchanged.
                if (result != null && result.isSuccess() && result.data != null && result.data.size() > 0) {
                    for (VideoData videoData : result.data) {
                        videoData.setAd(true);
                    }
                    view.showVideoData(result.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    // 加载热门主题标签
    @Override
    public void loadHotTopics() {
        dataSource.getHotTopics()
                .subscribeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return parseJson((HttpResult) o);
                    }

                    public List<HotTopic.Item> parseJson(@NonNull HttpResult<List<HotTopic>> result) throws Exception {
                        List<HotTopic.Item> tagsList = new ArrayList<>();
                        // A null or empty response yields an empty list; otherwise only the first
                        // topic's tag list is used.
                        if (result == null || CollectionUtils.isEmpty(result.data)) return tagsList;
                        return result.data.get(0).getTagslist();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver(this) {
                    @Override
                    public void handleSuccess(Object o) {
                        dispatchTopics((List) o);
                    }

                    public void dispatchTopics(List<HotTopic.Item> tagslist) {
                        if (!view.isActive()) return;
                        view.showHotTopics(tagslist);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        e.printStackTrace();
                        if (!view.isActive()) return;
                        view.showHotTopics(null);
                    }
                });
    }
}
