/*
 * Fetches one OPENAPP ad through the ssp AdManager and makes sure its asset is on disk before
 * passing the bean on. loadAd wraps AdFetcher in a RequestTask, moves to the io scheduler and
 * flat-maps into dispatchByType, which picks one of three cache-or-download pipelines by the
 * bean's type. Each pipeline first looks up a local path in CacheManager under the MD5 of the
 * asset URL. If no file exists at that path, an error switches to a download that stores the new
 * path under that same key. A placeholder bean carrying NO_PID passes through unchanged, so
 * subscribers still get a bean when no ad was returned.
 */
package com.drarono.autoeasy.tools.Ad;

import io.reactivex.schedulers.Schedulers;

import presenter.Downloader;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.selnotec.framework.starbucks.Starbucks;
import com.baidu.ar.util.MD5Utils;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.retrofit2.DataSource;
import com.ralvadex.libcommon.net.retrofit2.RequestTask;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ZipUtils;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdManager implements AdConfig {

    /**
     * Sentinel pid that AdFetcher puts on a placeholder bean when the call yields no usable ad.
     * All three pipelines emit such a bean at once without touching the cache.
     */
    public static final int NO_PID = -1123231211;

    /**
     * 请求广告
     * 下载广告
     * 缓存广告
     */
    public static Observable<AdBean> loadAd() {
        // observeOn(Schedulers.io()) runs dispatchByType and the cache checks and downloads it
        // starts on an io thread rather than on the thread that delivered the fetch result.
        return new RequestTask<>(new AdFetcher())
                .observeOn(Schedulers.io())
                .flatMap(adBean -> dispatchByType(adBean));
    }

    private static Observable<AdBean> dispatchByType(@NonNull AdBean adBean) {
        // Types 34 and 46 both go to the pipeline keyed by getVideoUrl, and 47 goes to the unzip
        // pipeline. Every other type value goes to the picture pipeline.
        if (adBean.getType() == TYPE_PICTURE_A || adBean.getType() == TYPE_PICTURE_B) {
            return downloadVideo(adBean);
        } else if (adBean.getType() == TYPE_ZIP) {
            return downloadAndUnzip(adBean);
        } else {
            return downloadPicture(adBean);
        }
    }

    /**
     * download pic
     */
    private static Observable<AdBean> downloadPicture(final AdBean adBean) {
        // This block only decides between a cache hit and a download. The error it emits on a miss
        // is a signal for the onErrorResumeNext branch, not a failure seen by subscribers.
        return Observable.<AdBean>create(emitter -> {
            if (adBean.getPid() == NO_PID )
            {
                emitter.onNext(adBean);
                emitter.onComplete();
                return;
            }
            String originalPath = getPicUrl(adBean);
            String result = CacheManager.getInstance().get(MD5Utils.getMD5String(originalPath));
            // Observable.create routes any exception thrown inside this block to onError. An
            // exception from building this lookup therefore also ends in the download branch.
            File file = new File(result);

            if (file.exists()) {
                emitter.onNext(adBean);
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException("need download"));
            }
        }).onErrorResumeNext(throwable -> {
            String url = getPicUrl(adBean);
            return Downloader.download(url, (String) null, (String) null)
                    .map(s -> {
                        // The downloaded path is stored under the MD5 of the URL, which is the
                        // same key the check reads, so the next load finds the file and skips the
                        // download. The cache is trimmed after each put.
                        CacheManager.getInstance().put(MD5Utils.getMD5String(url), s);
                        CacheManager.getInstance().trim();
                        Log.d("requestAd", "adbean");
                        return adBean;
                    });
        });
    }

    /**
     * download video
     */
    private static Observable<AdBean> downloadVideo(final AdBean adBean) {
        // Same check-then-download flow as downloadPicture, keyed on the video URL instead of the
        // first picture URL.
        return Observable.<AdBean>create(emitter -> {
            if (adBean.getPid() == NO_PID )
            {
                emitter.onNext(adBean);
                emitter.onComplete();
                return;
            }
            String originalPath = adBean.getVideoUrl();

            String result = CacheManager.getInstance().get(MD5Utils.getMD5String(originalPath));
            File file = new File(result);

            if (file.exists()) {
                emitter.onNext(adBean);
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException("need download"));
            }
        }).onErrorResumeNext(throwable -> {
            final String url = adBean.getVideoUrl();
            return Downloader.download(url, (String) null, (String) null)
                    .map(s -> {
                        CacheManager.getInstance().put(MD5Utils.getMD5String(url), s);
                        CacheManager.getInstance().trim();
                        return adBean;
                    });
        });
    }

    /**
     * Returns the first entry of getPicUrls(), or null when the bean is null or its array is
     * empty.
     */
    public static String getPicUrl(AdBean adBean) {
        if (adBean != null && !CollectionUtils.isEmpty(adBean.getPicUrls())) {
            return adBean.getPicUrls()[0];
        }
        return null;
    }

    /**
     * 下载并解压
     */
    private static Observable<AdBean> downloadAndUnzip(final AdBean adBean) {
        // Zip flow. The cache entry for the URL points at the unzipped folder rather than the
        // archive, so the exists check below tests that folder.
        return Observable.<AdBean>create(emitter -> {
            if (adBean.getPid() == NO_PID )
            {
                emitter.onNext(adBean);
                emitter.onComplete();
                return;
            }
            String originalPath = getPicUrl(adBean);
            String result = CacheManager.getInstance().get(MD5Utils.getMD5String(originalPath));
            File file = new File(result);

            if (file.exists()) {
                emitter.onNext(adBean);
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException("need download"));
            }
        }).onErrorResumeNext(throwable -> {
            final String url = getPicUrl(adBean);
            return Downloader.download(url, (String) null, (String) null)
                    .map(s -> {
                        // The folder sits beside the downloaded archive and is named by the URL's
                        // MD5. For example, an archive at /cache/a.zip unzips into /cache/<md5 of
                        // url>.
                        String unzipFolder = new File(s).getParent() + File.separator + MD5Utils.getMD5String(url);
                        ZipUtils.unzip(s, unzipFolder);
                        CacheManager.getInstance().put(MD5Utils.getMD5String(url), unzipFolder);
                        CacheManager.getInstance().trim();
                        return adBean;
                    });
        });
    }

    /**
     * Picks a requested ad size from screen height, checking thresholds in ascending order. A
     * height of 1280 or less gives 800x1040, up to 1920 gives 750x1102, and anything above 1920
     * gives 1080x1860. For example, a height of 2340 falls to the last branch.
     */
    private static int[] getAdSize() {
        Log.e("size==",""+AppGlobals.getDisplayMetrics4().heightPixels);

        Log.e("size==",""+AppGlobals.getDisplayMetrics4().widthPixels);

        // wh[0] is the width and wh[1] the height; AdFetcher passes them in that order as adWidth
        // and adHeight.
        int[] wh = new int[2];

        if (AppGlobals.getDisplayMetrics4().heightPixels<=1280) {
            wh[0] = 800;
            wh[1] = 1040;
        } else if (AppGlobals.getDisplayMetrics4().heightPixels<=1920) {
            wh[0] = 750;
            wh[1] = 1102;
        } else if (AppGlobals.getDisplayMetrics4().heightPixels<=2160) {

            wh[0] = 1080;
            wh[1] = 1860;
        } else {
            wh[0] = 1080;
            wh[1] = 1860;
        }

            return wh;
    }

    /**
     * Builds one AdRequest per position carrying its pid. It returns null, not an empty list, for
     * a null or empty array.
     */
    private static List<AdRequest> buildAdRequests(Positon[] postions, int adWidth, int adHeight) {
        AdRequest adRequest;

        if (postions == null || postions.length <= 0) {
            return null;
        }

        List<AdRequest> adRequestList = new ArrayList<>();

        // The city id is cached as a string and defaults to "201". An empty or unparseable value,
        // such as "abc", leaves cityId at 201. A parsed value of zero or less means no city id is
        // set on the requests.
        String cityIdStr = CacheManager.getInstance().getString("cityid", "201");
        int cityId = 201;
        try {
            if (!TextUtils.isEmpty(cityIdStr))
                cityId = Integer.parseInt(cityIdStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Positon postion : postions) {
            adRequest = new AdRequest();
            adRequest.setPid(postion.getPid());
            if (cityId > 0) {
                adRequest.setCityId(cityId);
            }
            // A width or height of zero or less is left unset on the request rather than sent.
            if (adWidth > 0) {
                adRequest.setWidth(adWidth);
            }
            if (adHeight > 0) {
                adRequest.setHeight(adHeight);
            }
            adRequestList.add(adRequest);
        }
        return adRequestList;
    }

    /**
     * DataSource that asks the ssp AdManager for the OPENAPP position alone. It keeps the callback
     * so that the anonymous AdCallback can answer through it.
     */
    public static class AdFetcher implements DataSource<AdBean> {
        private DataSource.Callback<AdBean> callback;

        @Override
        public void start(final DataSource.Callback<AdBean> callback) {
            Starbucks.logThird("third:drarono_guanggao", 0L, "AdDownLoad-Ad1-start");

            this.callback = callback;
            Positon[] postions;
            int[] wh ;

            wh = getAdSize();
            postions = new Positon[]{Positon.OPENAPP};

            com.drarono.ssp.ad.AdManager.getInstance().postAds(buildAdRequests(postions,wh[0],wh[1]), new AdCallback() {
                @Override
                public void onResult(int s, List<AdBean> list) {
                    // A non-success status, an empty list or a null first element is still
                    // reported as success, with a NO_PID placeholder. Only onError reaches the
                    // callback's error path, and only the first bean of a good result is used.
                    if (s != SUCCESS_CODE || CollectionUtils.isEmpty(list) || list.get(0) == null) {
                        AdBean bean = new AdBean();
                        bean.setPid(NO_PID);
                        AdFetcher.this.callback.onSuccess(bean);
                    } else {
                        AdFetcher.this.callback.onSuccess(list.get(0));
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The error message joins both values; for example, code 500 with message "x"
                    // becomes "code:500 msg:x".
                    AdFetcher.this.callback.onError(new Exception("code:" + errorCode + " msg:" + errorMessage));
                    Starbucks.logThirdErr("third:drarono_guanggao", 0L, "AdDownLoad-Ad1-onError" + errorMessage);
                }
            });
        }

        @Override
        public void cancel() {

        }
    }
}
