/*
 * Drives a short-video detail screen. The constructor copies paging and mode settings from the
 * shared UserSession singleton, and the public load methods fetch video lists, ads, alerts and
 * images and push the results into VideoDetailContract.View. loadMore increments the page counter,
 * then calls the first enabled mode in this order: operation, date, by-id, by-index, cached. Most
 * callbacks check view.isActive() before touching the view, and page == 1 marks a first page when
 * lists are handed to showVideos. The fields lastVideoId, findStartTime and dateTime are set from
 * responses and sent as cursors with the next page request.
 */
package presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.GuideStateTool;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.datasource.BgmDataSource;
import com.ralvadex.shortvideo.datasource.VideoDataSource;
import com.ralvadex.shortvideo.datasource.VideoDataSource2;
import com.ralvadex.shortvideo.finals.ShortVideoConstants;
import com.ralvadex.interaction.model.PriaseBean;
import com.ralvadex.interaction.model.VideoAdParam;
import com.ralvadex.interaction.model.VideoDataWithOperation;
import com.ralvadex.interaction.model.VideoDetAlertBean;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.shortvideo.videodetail.UserSession;
import com.ralvadex.shortvideo.videodetail.VideoDetailContract;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情Presenter。UI交互处理。UI事件触发处理。
 */
@NBSInstrumented
public class VideoDetailPresenter2 extends NullSafeDisposableHost {

    /**
     * Publisher id and key sent in loadAdVideo's request; both are also part of the input to its
     * signed token.
     */
    private static final String PUB_ID = "YOUR_PUB_ID";
    private static final String KEY    = "YOUR_AD_KEY";

    /**
     * Cleared by handleGestureHint once no hint it may show is enabled; after that every call
     * returns at once for the life of this presenter.
     */
    private           boolean                   gestureHintEnabled   = true;
    /**
     * Changed only through setAutoPlay; while false, tryShowSlideGuide never shows the guide.
     */
    private           boolean                   autoPlay             = true;
    private           VideoDataSource           videoDataSource;
    /**
     * Key used only by loadCachedVideos; a null or empty key makes that path end loading without a
     * request.
     */
    private           String                    cacheKey;
    private           boolean                   cachedMode;
    private           VideoDataSource2          repository;
    /**
     * One-based page counter. The constructor turns a stored 0 into 1, loadMore increments it
     * before each request, and the callbacks compare it with 1.
     */
    private           int                       page;
    /**
     * Index of the video to play, copied from the session; -1 means none. In by-index mode the
     * first page's response can overwrite it once targetVideoId is found.
     */
    private           int                       selectedIndex        = -1;
    private           int                       pendingIndex         = -1;
    private           int                       initialIndex         = -1;
    private           boolean                   dateMode;
    private           boolean                   byIdMode;
    private           String                    dateTime;
    private           int                       categoryId;
    private           int                       listType;
    private           boolean                   byIndexMode;
    private           boolean                   idListMode;
    /**
     * Pages of ids for by-index mode; getVideoIdGroup maps page n to group n - 1.
     */
    private           VideoIdSource.VideoIdGroup videoIdGroups;
    private           boolean                   operationMode;
    /**
     * Id found at selectedIndex in the first page's id array, kept so the response can be searched
     * by id; 0 means no target.
     */
    long targetVideoId    = 0;
    private           BgmDataSource             playRecordManager;
    /**
     * Cursor copied from the last date-mode or cached response and sent with the next page
     * request; starts empty.
     */
    private           String                    findStartTime        = "";
    private           UserSession               detailModel;
    /**
     * 最后一条视频id
     */
    private           String                    lastVideoId          = "";
    private final VideoDetailContract.View view;

    /**
     * Takes a one-time snapshot of the session values. Later session changes reach this presenter
     * only through calls that read detailModel directly, such as getVideoIds, getVideoList and
     * getSelectedIndex.
     */
    public VideoDetailPresenter2(VideoDetailContract.View view) {
        this.view = view;
        repository = new VideoDataSource2();
        videoDataSource = new VideoDataSource();
        playRecordManager = BgmDataSource.getInstance();
        detailModel = UserSession.getInstance();

        page = detailModel.getPage();
        listType = detailModel.getListType();
        selectedIndex = detailModel.getSelectedIndex();
        categoryId = detailModel.getCategoryId();
        dateTime = detailModel.getDateTime();
        byIndexMode = detailModel.isByIndexMode();
        videoIdGroups = detailModel.getVideoIdGroups();
        operationMode = detailModel.isOperationMode();
        dateMode = detailModel.isDateMode();
        byIdMode = detailModel.isByIdMode();
        idListMode = detailModel.isIdListMode();
        cachedMode = detailModel.isCachedMode();
        // A stored page of 0 becomes 1, so the first request counts as the first page.
        if (page == 0) {
            page = 1;
        }
        cacheKey = detailModel.getCacheKey();
    }

    /**
     * 通知页面当前选中的视频id
     */
    public void playCurrentVideo() {
        // Reports one id to the view. Id-list mode reads the session's id array, other modes read
        // its VideoData list. An out-of-range index falls back to the first entry: selectedIndex 5
        // with three ids reports ids[0]. A null or empty source reports nothing.
        if (idListMode) {
            long[] videoIds = detailModel.getVideoIds();
            if (videoIds == null || videoIds.length == 0) {
                return;
            }
            if (selectedIndex >= 0 && selectedIndex < videoIds.length) {
                view.setCurrentVideoId("" + videoIds[selectedIndex]);
            } else {
                view.setCurrentVideoId("" + videoIds[0]);
            }
        } else {
            List<VideoData> datas = detailModel.getVideoList();
            if (!CollectionUtils.isEmpty(datas)) {
                if (selectedIndex >= 0 && selectedIndex < datas.size()) {
                    view.setCurrentVideoId("" + datas.get(selectedIndex).getId());
                } else {
                    view.setCurrentVideoId("" + datas.get(0).getId());
                }
            }
        }
    }

    public void refreshVideos() {
        // Id-list mode fetches details for the whole id array. Other modes show the session's list
        // as it is, or showError when that list is empty.
        if (idListMode) {
            long[] videoIds = detailModel.getVideoIds();
            if (videoIds == null || videoIds.length <= 0) {
                return;
            }
            loadVideosByIds(videoIds);
        } else {
            List<VideoData> datas = detailModel.getVideoList();
            if (!CollectionUtils.isEmpty(datas)) {
                view.showVideos(true, datas, detailModel.getSelectedIndex());
                // The list is cleared right after showVideos, so a view that keeps this same list
                // object sees it empty.
                datas.clear();
            } else {
                view.showError();
            }
        }
    }

    /**
     * The page is incremented before dispatch, so the first call after construction with page 1
     * requests page 2. If no mode flag is set, the page still advances and nothing is requested.
     */
    public void loadMore() {
        page++;
        // 运营模式加载更多
        if (operationMode) {
            // idListMode is passed as loadOperationVideos' fromCache argument.
            loadOperationVideos(idListMode);
        } else if (dateMode) {
            // 日期模式
            loadVideoPage(categoryId, listType, 10, dateTime);
        } else if (byIdMode) {
            // 从页面给出的位置之后继续加载
            loadVideosAfter(view.getLastCursor(), categoryId);
        } else if (byIndexMode) {
            // Past the last group getVideoIdGroup returns null, and loadVideosByIds turns that
            // into finishLoadMore(true).
            loadVideosByIds(getVideoIdGroup(page));
        } else if (cachedMode) {
            loadCachedVideos();
        }
    }

    /**
     * 视频详情-往上滑引导显示
     */
    private boolean isShowUpSlideEnabled() {
        // Defaults to true when the preference was never written; the left-slide lookup below
        // works the same way.
        return ShortVideoPrefs.getBoolean("shortvideo_key_video_show_up_slide_gesture", true);
    }

    /**
     * 视频详情-往左滑引导显示
     */
    private boolean isLeftSlideEnabled() {
        return ShortVideoPrefs.getBoolean("shortvideo_key_video_show_left_slide_gesture", true);
    }

    /**
     * Returns false and shows nothing when autoplay is off, when isOffline is true, or when
     * GuideStateTool refuses. After showing, it clears the global
     * ShortVideoConstants.showSlideGuide flag.
     */
    public boolean tryShowSlideGuide() {
        if (!autoPlay || isOffline() || !GuideStateTool.getInstance().canShowGuide()) {
            return false;
        }
        view.showSlideGuide();
        ShortVideoConstants.showSlideGuide = false;
        // 显示滑动引导提示
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        if (autoPlay) {
            this.autoPlay = true;
        } else {
            this.autoPlay = false;
        }
    }

    private boolean isOffline() {
        // True when no network is available or when the active one is mobile, so the slide guide
        // appears only on a non-mobile connection.
        return !NetworkUtils.isNetworkAvailable() || NetworkUtils.isMobileNetwork();
    }

    /**
     * 显示引导手势提示 1-显示单个引导 其它-显示俩个引导
     *
     * @param type 引导类型
     */
    public void handleGestureHint(int type) {
        // Type 1 may show only the up hint; any other type shows whichever hints are enabled. For
        // example, type 2 with up off and left on calls showGestureHint(false, true). When nothing
        // can be shown, hints are switched off for good.
        if (!gestureHintEnabled) {
            return;
        }
        boolean showUp = isShowUpSlideEnabled();
        boolean showLeft = isLeftSlideEnabled();
        if (type == 1) {
            if (showUp) {
                view.showGestureHint(showUp, false);
            } else {
                gestureHintEnabled = false;
            }
        } else {
            if (showUp || showLeft) {
                view.showGestureHint(showUp, showLeft);
            } else {
                gestureHintEnabled = false;
            }
        }
    }

    /**
     * Fetches details for the given ids and shows them. A null array, which getVideoIdGroup
     * returns past the last group, ends load-more with finishLoadMore(true) if the view is active.
     * An empty array still sends a request.
     */
    public void loadVideosByIds(long... videoId) {
        if (videoId == null) {
            if (!view.isActive()) {
                return;
            }
            view.finishLoadMore(true);
            return;
        }
        // 只有第一页获取当前要播放的视频id,且用户选择的index小于列表长度
        if (page == 1 && selectedIndex >= 0 && selectedIndex < videoId.length) {
            // Set only on page 1 when the index fits the array: ids {11, 22, 33} with
            // selectedIndex 1 gives targetVideoId 22.
            targetVideoId = videoId[selectedIndex];
        }
        SimpleObserver<HttpResult<List<VideoData>>> subscriber = new SimpleObserver<HttpResult<List<VideoData>>>(this) {
            @Override
            public void onSuccess(HttpResult<List<VideoData>> closeableHttpResult) {
                if (!view.isActive()) {
                    return;
                }
                // A failed or empty response ends load-more only in by-index mode; in other modes
                // it returns without telling the view.
                if (closeableHttpResult == null || !closeableHttpResult.isSuccess() || closeableHttpResult.data == null || CollectionUtils.isEmpty(closeableHttpResult.data)) {
                    if (byIndexMode) {
                        view.finishLoadMore(true);
                    }
                    return;
                }
                if (byIndexMode) {
                    // 按目标视频id找到其在列表中的位置
                    if (page == 1 && targetVideoId > 0) {
                        // The response is searched by id instead of assuming it keeps the request
                        // order. Requesting {11, 22, 33} with target 22 and getting [33, 22, 11]
                        // sets selectedIndex to 1. If the id is absent, selectedIndex stays as it
                        // was.
                        List<VideoData> data = closeableHttpResult.data;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getId() == targetVideoId) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                    view.showVideos((page == 1 ? true : false), closeableHttpResult.data, selectedIndex);
                } else {
                    // Outside by-index mode the result always goes out as a first page, whatever
                    // the page counter holds.
                    view.showVideos(true, closeableHttpResult.data, selectedIndex);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view.isActive()) {
                    view.showError();
                }
            }
        };
        RxHelper.subscribeResult(repository.getVideoDetails(videoId), subscriber);
    }

    /**
     * Requests nearby videos for the current page using longitude, latitude and city from
     * LocationHelper. An empty result ends load-more with true and an error ends it with false.
     */
    public void loadOperationVideos(boolean fromCache) {
        SimpleObserver<HttpResult<VideoDataWithOperation>> subscriber = new SimpleObserver<HttpResult<VideoDataWithOperation>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoDataWithOperation> closeableHttpResult) {
                if (!view.isActive()) {
                    return;
                }
                if (closeableHttpResult == null || !closeableHttpResult.isSuccess() || closeableHttpResult.data == null || CollectionUtils.isEmpty(closeableHttpResult.data.getList())) {
                    view.finishLoadMore(true);
                    return;
                }
                view.showVideos((page == 1 ? true : false), closeableHttpResult.data.getList(), selectedIndex);
            }

            @Override
            public void onError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.finishLoadMore(false);
            }
        };
        RxHelper.subscribeResult(repository.getNearbyVideos(page, LocationHelper.getLng(), LocationHelper.getLat(), LocationHelper.getCity(), fromCache), subscriber);
    }

    //通过分页加载数据
    public void loadVideoPage(int id, int filterType, int size, String dateTime) {
        // loadMore calls this with a size of 10 and the presenter's own dateTime.
        ResultObserver subscriber = new ResultObserver(this) {
            @Override
            public void handleSuccess(Object o) {
                onResult((HttpResult<VideoList>) o);
            }

            public void onResult(HttpResult<VideoList> httpResult) {
                if (!view.isActive()) {
                    return;
                }
                if (httpResult != null && httpResult.isSuccess() && httpResult.data != null) {
                    // findStartTime is taken from any successful response that has data, even one
                    // whose list is empty, before the emptiness check.
                    findStartTime = httpResult.data.getFindStartTime();
                }
                if (httpResult != null && httpResult.isSuccess() && httpResult.data != null && !CollectionUtils.isEmpty(httpResult.data.getList())) {
                    List<VideoData> dataList = httpResult.data.getList();
                    // The last item's id becomes the next cursor: ids [5, 8, 13] give lastVideoId
                    // "13". The outer dateTime is written through VideoDetailPresenter2.this
                    // because the parameter shadows it.
                    lastVideoId = String.valueOf(dataList.get(dataList.size() - 1).getId());
                    VideoDetailPresenter2.this.dateTime = httpResult.data.getDateTime();
                    view.showVideos((page == 1 ? true : false), httpResult.data.getList(), selectedIndex);
                } else {
                    view.finishLoadMore(true);
                }
            }

            @Override
            public void handleError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.finishLoadMore(false);
            }
        };
        // Sends the current page together with the lastVideoId and findStartTime cursors from the
        // previous response.
        RxHelper.subscribeResult(repository.getVideoPageByState(page, id, filterType, size, dateTime, lastVideoId, findStartTime), subscriber);
    }

    //通过分页加载数据
    public void loadVideosAfter(long after, int filterType) {
        // Pages after the cursor the view reports through getLastCursor. An empty result ends
        // load-more with true and an error with false.
        SimpleObserver<HttpResult<VideoList>> subscriber = new SimpleObserver<HttpResult<VideoList>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoList> httpResult) {
                if (!view.isActive()) {
                    return;
                }
                if (httpResult == null || !httpResult.isSuccess() || httpResult.data == null || CollectionUtils.isEmpty(httpResult.data.getList())) {
                    view.finishLoadMore(true);
                    return;
                }
                view.showVideos((page == 1), httpResult.data.getList(), selectedIndex);
            }

            @Override
            public void onError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.finishLoadMore(false);
            }
        };
        RxHelper.subscribeResult(repository.getReleasePage(page, after, filterType), subscriber);
    }

    public void loadCachedVideos() {
        // Without a key the load ends with finishLoadMore(false), and the view is checked for null
        // first.
        if (TextUtils.isEmpty(cacheKey)) {
            if (view != null && view.isActive()) {
                view.finishLoadMore(false);
            }
            return;
        }
        ResultObserver subscriber = new ResultObserver() {
            @Override
            public void handleSuccess(Object o) {
                onResult((CacheResult<HttpResult<VideoList>>) o);
            }

            public void onResult(CacheResult<HttpResult<VideoList>> httpResult) {
                if (!view.isActive()) {
                    return;
                }
                // Only results marked Remote are handled. Results from any other source change
                // neither the view nor the cursors.
                if (httpResult.getFrom() == ResultFrom.Remote) {
                    HttpResult<VideoList> result = httpResult.getData();
                    if (result != null && result.data != null) {
                        // Unlike loadVideoPage, findStartTime is updated here even when
                        // isSuccess() is false, as long as data is present.
                        findStartTime = result.data.getFindStartTime();
                    }
                    if (result == null || !result.isSuccess() || result.data == null || CollectionUtils.isEmpty(result.data.getList())) {
                        view.finishLoadMore(true);
                        return;
                    }
                    List<VideoData> dataList = result.data.getList();
                    view.showVideos((page == 1), dataList, selectedIndex);
                    // The cursor is set after showVideos from the last item's id, as in
                    // loadVideoPage.
                    lastVideoId = String.valueOf(dataList.get(dataList.size() - 1).getId());
                }
            }

            @Override
            public void handleError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.finishLoadMore(false);
            }
        };
        // This data source takes the observer directly instead of going through RxHelper.
        videoDataSource.getSerialShortVideoListWithCache(cacheKey, page, findStartTime, lastVideoId, subscriber);
    }

    /**
     * Builds a VideoAdParam with two placement ids, each with its own Adsize entry, serialises it
     * with Gson and requests ad videos. Only the first returned video is marked as an ad and
     * inserted. Errors are ignored, and success does not check view.isActive().
     */
    public void loadAdVideo(String dvid, String appver) {
        List<String> pids = new ArrayList<>();
        pids.add("37080");
        pids.add("37703");
        VideoAdParam param = new VideoAdParam();
        param.pubid = PUB_ID;
        param.pids = pids;
        param.dvid = dvid;
        param.appver = appver;
        param.key = KEY;
        param.ip = NetworkUtils.getIpAddress();
        String[] strings = {dvid, KEY, PUB_ID, System.currentTimeMillis() + ""};
        // The signed inputs include the current time in milliseconds, so each call produces a
        // different token.
        String token = TokenSigner.sign(strings);
        param.token = token;
        // Screen size in the form width*height, for example "1080*1920".
        param.res = DensityUtils.getScreenWidth(AppGlobals.getContext()) + "*" + DensityUtils.getScreenHeight
            (AppGlobals.getContext());

        // Adsize is an inner class, so each entry needs an enclosing VideoAdParam instance; that
        // instance is separate from param.
        VideoAdParam.Adsize adSize1 = new VideoAdParam().new Adsize();
        adSize1.pid = "37080";
        adSize1.adh = "0";
        adSize1.adw = "0";
        adSize1.areaId = LocationHelper.getAreaId();
        adSize1.modelId = "0";
        adSize1.brandId = "0";

        VideoAdParam.Adsize adSize2 = new VideoAdParam().new Adsize();
        adSize2.pid = "37703";
        adSize2.adh = "0";
        adSize2.adw = "0";
        adSize2.areaId = LocationHelper.getAreaId();
        adSize2.modelId = "0";
        adSize2.brandId = "0";

        List<VideoAdParam.Adsize> adsizes = new ArrayList<>();
        adsizes.add(adSize1);
        adsizes.add(adSize2);

        param.adsize = adsizes;
        Gson gson = new Gson();
        String toJson = NBSGsonInstrumentation.toJson(gson, param);

        SimpleObserver<HttpResult<List<VideoData>>> subscriber = new SimpleObserver<HttpResult<List<VideoData>>>(this) {

            @Override
            public void onSuccess(HttpResult<List<VideoData>> closeableHttpResult) {
                if (closeableHttpResult != null && closeableHttpResult.isSuccess() &&
                    closeableHttpResult.data != null && closeableHttpResult.data.size() > 0) {
                    VideoData videoData = closeableHttpResult.data.get(0);

                    videoData.setAd(true);
                    view.insertAdVideo(videoData);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        RxHelper.subscribeResult(repository.getAdVideos(toJson), subscriber);
    }

    /**
     * 详情页弹窗
     */
    public void loadDetailAlert() {
        SimpleObserver<HttpResult<VideoDetAlertBean>> subscriber = new SimpleObserver<HttpResult<VideoDetAlertBean>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoDetAlertBean> closeableHttpResult) {
                if (!view.isActive()) {
                    return;
                }
                if (closeableHttpResult != null && closeableHttpResult.isSuccess() && closeableHttpResult.data != null) {
                    view.showDetailAlert(closeableHttpResult.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        RxHelper.subscribeResult(repository.getDetailAlert(), subscriber);
    }

    //  SSP广告请求逻辑
    public void loadSspAds() {
        // Sends two SSP requests, each with a placement id and the current area id.
        // Integer.valueOf throws NumberFormatException if LocationHelper returns an area id that
        // is not numeric.
        final List<com.drarono.ssp.ad.bean.AdRequest> adRequests = new ArrayList<>();
        com.drarono.ssp.ad.bean.AdRequest adRequest1 = new com.drarono.ssp.ad.bean.AdRequest();
        adRequest1.setPid(37430);
        adRequest1.setAreaId(Integer.valueOf(LocationHelper.getAreaId()));
        com.drarono.ssp.ad.bean.AdRequest adRequest2 = new com.drarono.ssp.ad.bean.AdRequest();
        adRequest2.setPid(37710);
        adRequest2.setAreaId(Integer.valueOf(LocationHelper.getAreaId()));
        adRequests.add(adRequest1);
        adRequests.add(adRequest2);

        AdManager.getInstance().postAds(adRequests, new AdCallback() {
            @Override
            public void onResult(int errorCode, List<AdBean> beans) {
                if (!view.isActive()) {
                    return;
                }
                // Ads are shown only for error code 2000 with a non-empty list. An empty list is
                // logged, other codes are dropped without a log, and onError only logs.
                if (errorCode == 2000) {
                    if (beans != null && beans.size() > 0) {
                        view.showSspAds(beans);
                    } else {
                        Logger.log("Sd", "no bean data,");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String reason) {
                Logger.log("Sd", "no bean data," + errorCode);
            }
        });

    }

    /**
     * Reads a small-video ad image URL from the group resources response, downloads it inside
     * onSuccess and passes the bitmap to the view. If the response lacks any link in that chain or
     * is not a success, null is passed. Errors are ignored.
     */
    public void loadSupportAdImage() {
        SimpleObserver<HttpResult<PriaseBean>> subscriber = new SimpleObserver<HttpResult<PriaseBean>>() {
            @Override
            public void onSuccess(HttpResult<PriaseBean> closeableHttpResult) {
                Bitmap bmp = null;
                if (closeableHttpResult != null && closeableHttpResult.data != null && closeableHttpResult.data.draronoPlus != null &&
                    closeableHttpResult.data.draronoPlus.supportad != null && closeableHttpResult.isSuccess()) {
                    bmp = fetchBitmap(closeableHttpResult.data.draronoPlus.supportad.smallVideoAdImageUrl);

                }
                if (!view.isActive()) {
                    return;
                }
                view.showSupportAdImage(bmp);
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        RxHelper.subscribeResult(repository.getResourceByGroups(), subscriber);
    }

    /**
     * Opens the URL, decodes the image through a buffered stream and closes the stream in finally
     * even if decoding throws. Any IOException, including a malformed URL, yields null, and so
     * does data that BitmapFactory cannot decode.
     */
    private Bitmap fetchBitmap(String url) {
        Bitmap bmp = null;
        try {
            URL picUrl = new URL(url);
            InputStream picIs = NBSInstrumentation.openConnection(picUrl.openConnection()).getInputStream();
            try {
                bmp = NBSBitmapFactoryInstrumentation.decodeStream(new BufferedInputStream(picIs));
            } finally {
                picIs.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    //本地播放纪录
    public void recordPlay(VideoData bean, long startDate) {
        // Reports the play for bean's id with startDate and fixed arguments 1 and 0; nothing is
        // reported when the manager is null.
        if (playRecordManager != null) {
            playRecordManager.reportPlayLog(1, bean.getId(), startDate, 0);
        }
    }

    /**
     * Maps one-based pages to groups: page 1 reads group 0. Returns null for a page below 1, for
     * missing or empty groups, or past the end, so with three groups page 4 gives null.
     */
    public long[] getVideoIdGroup(int page) {
        int index = page - 1;
        if (videoIdGroups == null || CollectionUtils.isEmpty(videoIdGroups.idGroups) || videoIdGroups.idGroups.size() <= index || index < 0) {
            return null;
        }
        return videoIdGroups.idGroups.get(index);
    }
}
