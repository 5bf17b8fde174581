/*
 * Runs the splash-screen ad. A request for the OPENAPP position is posted through AdManager, and
 * the returned picture, video or zip material is downloaded into a cache keyed by the MD5 of its
 * URL. The static AdDisplayListener is then told onAdReady or onFinish. A two-second timer started
 * in loadSplashAd races the request, and timedOut with canShowAd lets only the first outcome reach
 * the listener. finishAd disposes the pending timers. setDisplayListener must be called before
 * results arrive, or every outcome is dropped. A cache hit skips the download only when the stored
 * file or folder still exists.
 */
package com.drarono.autoeasy.tools;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.Downloader;
import presenter.FileUtils2;
import presenter.DownloadListener2;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.ar.util.MD5Utils;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ZipUtils;
import com.drarono.autoeasy.BPApplication;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdSDKManager {

    private String TAG = this.getClass().getSimpleName();
    private static AdSDKManager instance;
    public static final String AD_KEY = "yicheadkey";

    public static final int SUCCESS_CODE = 2000;
    public static final int TYPE_VIDEO_34 = 34;
    public static final int TYPE_VIDEO_46 = 46;
    public static final int TYPE_ARCHIVE_47 = 47;
    public static final int TIMEOUT_MS = 10000;

    private static Disposable timeoutSubscription;// 超时倒计时Disposable
    /**
     * Reset by each loadSplashAd and set to true by whichever of finishAd or a download success
     * gets there first. canShowAd reads it.
     */
    private static boolean timedOut;// 已结束标记 true 后不再回调

    public static AdSDKManager getInstance() {
        if (instance == null) {
            synchronized (AdSDKManager.class) {
                if (instance == null) {
                    instance = new AdSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * 广告联盟posid
     */
    public enum Positon {
        YAOWEN_FLOW_4(2346, 3),
        YAOWEN_FLOW_10(2756, 9),
        YAOWEN_FLOW_16(2347, 15),
        YAOWEN_FLOW_26(31956, 25),
        YAOWEN_FLOW_36(2349, 35),
        YAOWEN_FLOW_46(31963, 45),
        YAOWEN_FLOW_56(2351, 55),
        ORIGINAL_FLOW_4(31900, 3),
        ORIGINAL_FLOW_10(31907, 9),
        ORIGINAL_FLOW_16(31914, 15),
        ORIGINAL_FLOW_26(31970, 25),
        VIDEO_RECOMMEND(31641, -1),
        CAR_GENERAL(31977, -1),
        YAOWEN_SEARCH(31634, -1),
        YAOWEN_REFRESH(31627, -1),

        /**
         * 启动大图
         */
        OPENAPP(2429, -1),
        ALBUMBIGPIC_LASTPAGE(2438, -1),
        VIDEO_FLOW_3(2447, -1),
        CAR_BOTTOM(2448, -1),
        CAR_SERCH_DEFALUT(2617, -1),

        NEWSDETAIL_BOTTOM(2462, -1),
        CAR_HOT_1(2460, 6),
        CAR_HOT_2(2461, 7),

        PULLREFRESH_TOUTIAO(2814, -1),
        ;


        /**
         * Each constant pairs an ad-network pid with an index. The FLOW entries store their number
         * minus one, e.g. YAOWEN_FLOW_10 has 9, and -1 marks positions without an index. Only pid
         * is read in this class.
         */
        Positon(int pid, int index) {
            this.pid = pid;
            this.index = index;
        }

        private int pid;
        private int index;

        public int getIndex() {
            return index;
        }

        public int getPid() {
            return pid;
        }

    }

    /**
     * 设置广告请求参数
     */
    private List<AdRequest> buildAdRequests(Positon[] positons, int reqWidth, int reqHeight) {
        // A null or empty array returns null, not an empty list, and postAds then receives that
        // null.
        if (positons == null || positons.length <= 0) {
            return null;
        }
        List<AdRequest> adRequests = new ArrayList<>();
        // The city id comes from the cache key "cityid" with a default of "201". An empty or
        // unparsable value leaves cityid at 201, e.g. "abc" still requests city 201.
        String cityStr = CacheManager.getInstance().getString("cityid", "201");
        int cityid = 201;
        try {
            if (!TextUtils.isEmpty(cityStr)) {
                cityid = Integer.parseInt(cityStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Positon pos : positons) {
            AdRequest adRequest = new AdRequest();
            adRequest.setPid(pos.getPid());
            // Zero or negative values are left off the request, e.g. a stored city of "0" or a
            // width of -1 is not set.
            if (cityid > 0) {
                adRequest.setCityId(cityid);
            }
            if (reqWidth > 0) {
                adRequest.setWidth(reqWidth);
            }
            if (reqHeight > 0) {
                adRequest.setHeight(reqHeight);
            }
            adRequests.add(adRequest);
        }
        return adRequests;
    }

    /**
     * 获取图片广告地址
     */
    public String getPicUrl(AdBean bean) {
        if (null != bean && !CollectionUtils.isEmpty(bean.getPicUrls())) {
            // Only the first picture URL is used. A null bean or an empty array yields an empty
            // string.
            return bean.getPicUrls()[0];
        }
        return "";
    }

    /**
     * 获取视频广告地址
     */
    public String getVideoUrl(AdBean bean){
        if (null != bean && !TextUtils.isEmpty(bean.getVideoUrl())){
            return bean.getVideoUrl();
        }
        return "";
    }

    /**
     * 启动页-加载广告
     */
    public void loadSplashAd() {
        // Reset first, so a finished earlier run does not block this run's callbacks.
        timedOut = false;

        // The request goes out before the timer exists. If a result is delivered first, the
        // timer's own finishAd later does nothing, because timedOut is already true.
        requestOpenAppAd();

        // 如果两秒之后还未拿到广告，则直接进入到应用主界面
        timeoutSubscription = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.i("hhh", "AdSDKManager  : accept: 2秒结束 去主界面");
                        // This fires even while material is still downloading. If onAdReady has
                        // not happened yet, the listener gets onFinish and a later download
                        // success is ignored. Only cancelTimeout stops it.
                        finishAd();
                    }
                });

    }

    private boolean canShowAd() {
        // Goes false once an outcome has been delivered, and stays false while no listener is set.
        // Every path that reaches the listener checks it first.
        return !timedOut && displayListener != null;
    }

    /**
     * 请求-开屏广告
     */
    private void requestOpenAppAd() {
        // The size is chosen from screen height by getAdSize, e.g. a 2340-pixel-high screen
        // requests 1080x1860.
        int[] size = getAdSize();
        Log.e("size==", size[0] + "---" + size[1]);
        AdManager.getInstance().postAds(buildAdRequests(new Positon[]{Positon.OPENAPP}, size[0], size[1]),
                new AdCallback() {
                    @Override
                    public void onSuccess(int code, List<AdBean> adBeans) {
                        //接收广告消息成功
                        Logger.log(TAG, "接口成功：[code]=" + code);
                        // Any other code is neither dispatched nor finished, so only the
                        // two-second timer ends the splash in that case.
                        if (code == SUCCESS_CODE) {
                            if (!CollectionUtils.isEmpty(adBeans)) {
                                // Only the first bean is used, and the rest are ignored.
                                AdBean adBean = adBeans.get(0);
                                Log.i("hhh", "AdSDKManager  : onResponse: 开始下载广告");
                                dispatchAd(adBean);
                            } else {//没有数据
                                Log.i("hhh", "AdSDKManager  : onResponse: 无广告");
                                waitThenFinish();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.i("hhh", "AdSDKManager  : onError: 获取广告失败");
                        waitThenFinish();
                    }

                });
    }

    private void waitThenFinish() {
        // When shouldDelayFinish() is true, finishing waits one second on a timer held in
        // retrySubscription. Both the timer's value and its error lead to finishAd. Otherwise the
        // splash finishes at once. The two-second timer may still win either way.
        if (BPApplication.shouldDelayFinish()) {
            //1秒后结束
            retrySubscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                                   @Override
                                   public void accept(Long aLong) throws Exception {
                                       finishAd();
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    finishAd();
                                }
                            });
        } else {
            finishAd();
        }
    }

    /**
     * Set only by waitThenFinish and disposed by finishAd. Unlike timeoutSubscription, it is an
     * instance field.
     */
    private Disposable retrySubscription;

    private void finishAd() {
        // Acts at most once per loadSplashAd. The first call that passes canShowAd sets timedOut,
        // disposes both timers and calls onFinish, and later calls do nothing.
        if (canShowAd()) {
            timedOut = true;
            if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                timeoutSubscription.dispose();
            }
            if (retrySubscription != null && !retrySubscription.isDisposed()) {
                retrySubscription.dispose();
            }
            displayListener.onFinish();
        }
    }

    /**
     * 分发广告资源
     */
    private void dispatchAd(AdBean bean) {
        if (bean == null) return;
        // Types 34 and 46 go to loadVideo, 47 goes to loadArchive, and every other type is treated
        // as a picture, e.g. type 12 ends in loadPicture.
        if (bean.getType() == TYPE_VIDEO_34 || bean.getType() == TYPE_VIDEO_46) {
            //视频素材34和46
            loadVideo(bean, new DownloadCallback() {
                @Override
                public void onSuccess() {
                    // Setting timedOut before onAdReady stops a pending timer's finishAd from also
                    // sending onFinish. The timers themselves are not disposed on this path.
                    if (canShowAd()) {
                        timedOut = true;
                        displayListener.onAdReady(bean);
                    }
                }

                @Override
                public void onFailure() {
                    finishAd();
                }
            });
        } else if (bean.getType() == TYPE_ARCHIVE_47) {
            //zip素材47
            loadArchive(bean, new DownloadCallback() {
                @Override
                public void onSuccess() {
                    if (canShowAd()) {
                        timedOut = true;
                        displayListener.onAdReady(bean);
                    }
                }

                @Override
                public void onFailure() {
                    finishAd();
                }
            });
        } else {
            //图片素材
            loadPicture(bean, new DownloadCallback() {
                @Override
                public void onSuccess() {
                    if (canShowAd()) {
                        timedOut = true;
                        displayListener.onAdReady(bean);
                    }
                }

                @Override
                public void onFailure() {
                    finishAd();
                }
            });
        }
    }

    /**
     * 图片广告素材
     */
    private void loadPicture(AdBean bean,DownloadCallback callback) {
        // A cache hit counts only when the stored path still exists on disk; otherwise the picture
        // is downloaded again. An empty URL or a caught exception calls neither callback method,
        // so the splash then ends only through the timer.
        try {
            String picUrl = getPicUrl(bean);
            if (!TextUtils.isEmpty(picUrl)) {
                String path = CacheManager.getInstance().get(MD5Utils.getMD5String(picUrl));
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (!file.exists()) {
                        downloadPicture(picUrl,callback);
                    }else{
                        if (callback != null){
                            callback.onSuccess();
                        }
                    }
                } else {
                    downloadPicture(picUrl,callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadPicture(String url, DownloadCallback callback) {
        Downloader.download(url, new DownloadListener2() {
            @Override
            public void onStart(String tag) {
                YLog.i("lk ===== 开始下载。。。");
            }

            @Override
            public void onSuccess(String tag, String path) {
                // Stores the downloaded path under the MD5 of the URL, then commits. loadPicture
                // looks up the same key on the next request.
                CacheManager.getInstance().put(MD5Utils.getMD5String(url), path);
                CacheManager.getInstance().commit();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String tag, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 视频广告素材
     */
    private void loadVideo(AdBean bean,DownloadCallback callback) {
        try {
            // Same cache rule as loadPicture, keyed by the video URL. The bean is read directly
            // here, and any exception is caught and printed without calling the callback.
            String videoUrl = bean.getVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                String path = CacheManager.getInstance().get(MD5Utils.getMD5String(videoUrl));
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (!file.exists()) {
                        downloadVideo(videoUrl,callback);
                    }else{
                        if (callback != null){
                            callback.onSuccess();
                        }
                    }
                } else {
                    downloadVideo(videoUrl,callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadVideo(String url, DownloadCallback callback) {
        Downloader.download(url, new DownloadListener2() {
            @Override
            public void onStart(String tag) {
                YLog.i("lk ===== 开始下载。。。");
            }

            @Override
            public void onSuccess(String tag, String path) {
                // Same flow as downloadPicture: the path is cached under the URL's MD5 before
                // success is reported.
                CacheManager.getInstance().put(MD5Utils.getMD5String(url), path);
                CacheManager.getInstance().commit();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String tag, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * zip广告素材
     */
    private void loadArchive(AdBean bean,DownloadCallback callback) {
        // The zip URL is the first picture URL. The cached value is the extracted folder, so a hit
        // means that folder exists. There is no try/catch here, and an empty URL calls no
        // callback.
        String picUrl = getPicUrl(bean);
        if (!TextUtils.isEmpty(picUrl)) {
            String path = CacheManager.getInstance().get(MD5Utils.getMD5String(picUrl));
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (!file.exists()) {
                    downloadArchive(picUrl,callback);
                }else{
                    if (callback != null){
                        callback.onSuccess();
                    }
                }
            } else {
                downloadArchive(picUrl,callback);
            }
        }
    }

    private void downloadArchive(String url, DownloadCallback callback) {
        Downloader.download(url, new DownloadListener2() {
            @Override
            public void onStart(String tag) {
                YLog.i("lk ===== 开始下载。。。");
            }

            @Override
            public void onSuccess(String tag, String path) {
                // The callback is answered once the asynchronous unzip finishes, and fails when the
                // downloaded file is missing. The URL's cache entry appears only after extraction
                // succeeds.
                File file = new File(path);
                if (file.exists()) {
                    // The folder sits beside the zip and is named by the URL's MD5, e.g. a zip at
                    // dir/x.zip is extracted into dir/ followed by that hash.
                    String targetPath = file.getParent() + File.separator + MD5Utils.getMD5String(url);
                    unzipArchive(url, path, targetPath, callback);
                } else if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(String tag, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Unzips on the IO scheduler and handles the result on the main thread. On success the URL's
     * cache key points at the extracted folder and the zip is removed; on failure the zip and the
     * extracted folder are both removed.
     */
    private void unzipArchive(final String url, final String zipPath, final String targetPath,
                              final DownloadCallback callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Any exception from unzip goes to the error consumer. onNext is emitted only
                // after extraction returns, and no onComplete follows.
                ZipUtils.unzip(zipPath, targetPath);
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        YLog.d("lk ===== 解压成功。。。");
                        CacheManager.getInstance().put(MD5Utils.getMD5String(url), targetPath);
                        CacheManager.getInstance().commit();
                        //删除zip文件
                        deleteFile(zipPath);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        YLog.d("lk ===== 解压失败---"+throwable.toString());
                        deleteFile(zipPath);
                        deleteFile(targetPath);
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    private int[] getAdSize() {
        // 按屏幕高度选择请求的广告尺寸
        Log.e("size==", "" + AppGlobals.getDisplayMetrics4().heightPixels);
        Log.e("size==", "" + AppGlobals.getDisplayMetrics4().widthPixels);
        int[] size = new int[2];
        // Heights up to 1280 request 800x1040, up to 1920 request 750x1102, and anything taller
        // requests 1080x1860, since the last two branches match. E.g. a 1920-pixel screen requests
        // 750x1102.
        if (AppGlobals.getDisplayMetrics4().heightPixels <= 1280) {
            size[0] = 800;
            size[1] = 1040;
        } else if (AppGlobals.getDisplayMetrics4().heightPixels <= 1920) {
            size[0] = 750;
            size[1] = 1102;
        } else if (AppGlobals.getDisplayMetrics4().heightPixels <= 2160) {
            size[0] = 1080;
            size[1] = 1860;
        } else {
            size[0] = 1080;
            size[1] = 1860;
        }
        return size;
    }

    /**
     * 删除文件
     */
    public void deleteFile(String filePath) {
        // An existing file is deleted, and a directory with everything in it. Missing paths are
        // left alone, and errors are only printed.
        if (TextUtils.isEmpty(filePath)) return;
        try {
            FileUtils2.deleteFile(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelTimeout() {
        // Disposes only the two-second timer and leaves timedOut unchanged, so a later download
        // success or finishAd still reaches the listener.
        if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
            timeoutSubscription.dispose();
        }
    }

    /**
     * The load helpers report through it: onSuccess for a cached or freshly prepared file, and
     * onFailure for a failed download or unzip.
     */
    public interface DownloadCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Static, so the last listener set outlives any instance. A null here makes canShowAd false
     * and silently drops every outcome.
     */
    private static AdDisplayListener displayListener;

    public void setDisplayListener(AdDisplayListener displayListener) {
        AdSDKManager.displayListener = displayListener;
    }

    /**
     * Between two loadSplashAd calls it gets at most one call: onAdReady when material is ready,
     * or onFinish when there is no ad, loading failed or time ran out.
     */
    public interface AdDisplayListener {
        void onFinish();
        void onAdReady(AdBean adBean);
    }

}
