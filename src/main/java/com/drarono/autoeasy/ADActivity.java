/*
 * Shows a splash advertisement that arrives as an intent extra or through onAdReady, and picks a
 * video, local HTML or image presentation from the ad type. Each path finds its media in
 * CacheManager by the MD5 of the ad's media URL. If the URL, the path or the file is missing, or
 * an exception is thrown, it falls back to skipAd. Once the ad is shown, a one-second countdown
 * updates the skip label and leaves at zero, and a tap on the media opens the click URL above
 * MainActivity. countdownDisposable, videoPlayer, webView and clickUrl are shared state: skipAd,
 * openClickUrl and onDestroy stop or release them, and inflateAdView must run before any show
 * method touches countdownText or countdownLayout.
 */
package com.drarono.autoeasy;

import io.reactivex.android.schedulers.AndroidSchedulers;


import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ar.util.MD5Utils;
import com.ralvadex.data.Eventor;
import com.ralvadex.data.filter.IgnorePage;
import com.ralvadex.lib.permission.bridge.Messenger;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StatusBarUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.webview.BpWebView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.drarono.autoeasy.launch.LaunchManager;
import com.drarono.autoeasy.tools.AdSDKManager;
import com.drarono.autoeasy.tools.EventReporter;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the AdSDKManager display listener, so an ad delivered later through onAdReady goes
 * down the same showAd path as one passed in the intent.
 */
@IgnorePage
@NBSInstrumented
public class ADActivity extends Activity implements AdSDKManager.AdDisplayListener {

    /**
     * Filled with the remaining seconds by the countdown subscriber, so a value of 3 shows "3 跳过".
     */
    private static final String SKIP_TEXT_FORMAT = "%d 跳过";

    /**
     * inflateAdView assigns only the views for the chosen ad type and leaves the others null,
     * which is why onDestroy null-checks videoView and webView.
     */
    TXCloudVideoView videoView;
    FrameLayout adContainer;
    ImageView adImage;
    TextView countdownText;
    ImageView logoView;
    FrameLayout countdownLayout;
    BpWebView webView;

    public static long launchTime;
    /**
     * Set only when the ad has a non-empty URL, and read by both click handlers through
     * openClickUrl.
     */
    private String clickUrl;
    private TXVodPlayer videoPlayer;

    /**
     * Callers put a Serializable AdBean under this key, and onCreate casts whatever it finds back
     * to AdBean.
     */
    public static final String EXTRA_AD_BEAN = "adBean";
    private Disposable adDisposable;
    /**
     * Set by a main-frame load error so that onPageFinished skips the ad instead of starting the
     * countdown.
     */
    private boolean webError;
    /**
     * Holds the single running countdown; startCountdown replaces it, and a web touch, a click,
     * skipAd and onDestroy dispose it.
     */
    Disposable countdownDisposable;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public NBSTraceUnit _nbs_trace;

    /**
     * Starts the activity without the ad extra, so onCreate finds null and goes straight to
     * skipAd.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ADActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ADActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The root layout must supply both container and drarono_logo before showAd runs, since
        // inflateAdView and showWebAd use them.
        View root = DensityUtils2.inflate(ADActivity.this, R.layout.app_activity_ad, null);
        setContentView(root);
        StatusBarUtils.setStatusBar(this, false);
        adContainer = root.findViewById(R.id.container);
        logoView= root.findViewById(R.id.drarono_logo);
        // A null extra means there is no ad to show, so the screen hands off to the main flow at
        // once.
        Serializable adBeanObj = getIntent().getSerializableExtra(EXTRA_AD_BEAN);
        if (adBeanObj != null) {
            showAd((AdBean) adBeanObj);
        } else {
            skipAd();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Maps the ad type to a layout and captures the views the show methods need. The video and
     * image branches clear adContainer and attach their layout to it, so each call replaces the
     * earlier views. The H5 branch inflates a ViewStub in the activity layout instead and hides
     * the logo; a ViewStub replaces itself once inflated, so a second call with this type would
     * find no stub.
     */
    private void inflateAdView(int type) {
        if (type == AdSDKManager.TYPE_VIDEO_34) { // 插入视频
            adContainer.removeAllViews();
            View view = DensityUtils2.inflate(adContainer.getContext(), R.layout.app_activity_ad_video, adContainer, true);
            videoView = view.findViewById(R.id.videoView);
            countdownLayout=view.findViewById(R.id.tv_layout);
            countdownText=view.findViewById(R.id.tv_countdown);
            // Only the inserted-video and image layouts get the city-dependent logo toggle; the
            // full-screen video layout keeps its logo as declared.
            updateHuaweiLogo(view);
        } else if (type == AdSDKManager.TYPE_VIDEO_46) { // 全屏视频
            adContainer.removeAllViews();
            View view = DensityUtils2.inflate(adContainer.getContext(), R.layout.app_activity_ad_full_video, adContainer, true);
            videoView = view.findViewById(R.id.videoView);
            countdownLayout=view.findViewById(R.id.tv_layout);
            countdownText=view.findViewById(R.id.tv_countdown);
        } else if (type == AdSDKManager.TYPE_ARCHIVE_47) { // H5页面
            ViewStub stub = findViewById(R.id.view_stub);
            webView = (BpWebView) stub.inflate();
            logoView.setVisibility(View.GONE);
            countdownLayout=findViewById(R.id.tv_layout);
            countdownText=findViewById(R.id.tv_countdown);
        } else { // 插入图片
            adContainer.removeAllViews();
            View view = DensityUtils2.inflate(adContainer.getContext(), R.layout.app_activity_ad_image, adContainer, true);
            adImage = view.findViewById(R.id.adv_image);
            countdownLayout=view.findViewById(R.id.tv_layout);
            countdownText=view.findViewById(R.id.tv_countdown);
            updateHuaweiLogo(view);
        }
        // Every branch must provide tv_countdown, because this skip listener is attached
        // unconditionally. A tap reports an event and then leaves through skipAd.
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventReporter.reportSkipLoginGuide();
                skipAd();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Shows the drarono_logo_huawei view when BPApplication.isCityMatch() returns true and hides
     * it otherwise.
     */
    private void updateHuaweiLogo(View parent) {
        ImageView view=parent.findViewById(R.id.drarono_logo_huawei);
        if(BPApplication.isCityMatch()){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Observable.just with no scheduler emits synchronously on the calling thread, so inflation
     * happens at once. The error consumer turns any exception thrown while inflating or showing
     * into skipAd. Types 34 and 46 go to video, 47 goes to the web page, and any other value goes
     * to the image.
     */
    private void showAd(AdBean adBean) {
        adDisposable = Observable.just(adBean)
                .subscribe(bean -> {
                            inflateAdView(bean.getType());
                            if (bean.getType() == AdSDKManager.TYPE_VIDEO_34 || bean.getType() == AdSDKManager.TYPE_VIDEO_46) {
                                showVideoAd(bean);
                            } else if (bean.getType() == AdSDKManager.TYPE_ARCHIVE_47) {
                                showWebAd(bean);
                            } else {
                                showImageAd(bean);
                            }
                        }
                        , e -> skipAd()
                );

    }

    /**
     * Looks up the cached image by the MD5 of its URL. Each of the three guards (empty URL, empty
     * cache path, file absent) ends in skipAd rather than showing an empty screen.
     */
    private void showImageAd(final AdBean ad) {
        try {
            String imageUrl = AdSDKManager.getInstance().getPicUrl(ad);
            if (!TextUtils.isEmpty(imageUrl)) {
                String md5=MD5Utils.getMD5String(imageUrl);
                String savePath = CacheManager.getInstance().getCachePath(md5);
                YLog.d("lk === imagePath == "+savePath);
                if (!TextUtils.isEmpty(savePath)) {
                    File file = new File(savePath);
                    if (file.exists()) {
                        // 显示开屏图片
                        countdownLayout.setVisibility(View.VISIBLE);
                        // Asks for half the screen width and half of the height left after 36dp.
                        // On a 1080x2340 screen at density 3, 36dp is 108px, so the request is
                        // 540x1116.
                        Bitmap bitmap = decodeSampledBitmap(savePath
                                ,AppGlobals.getDisplayMetrics4().widthPixels /2
                                ,(AppGlobals.getDisplayMetrics4().heightPixels- DensityUtils2.dp2px(36.0F))/2
                                );
                        adImage.setImageBitmap(bitmap);
                        // The exposure report and the countdown happen only after the bitmap has
                        // been set, so an ad that fails to decode is neither counted nor timed.
                        reportAdShow(ad);
                        startCountdown(ad);
                        // Without an ad URL the image gets no click listener, and only the skip
                        // label responds to taps.
                        if (!TextUtils.isEmpty(ad.getUrl())) {
                            clickUrl = ad.getUrl();
                            adImage.setOnClickListener(new AdActionListener(this, ad));
                        }
                    } else {
                        skipAd();
                    }
                } else {
                    skipAd();
                }
            } else {
                skipAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            skipAd();
        }
    }

    final void onImageAdClick(AdBean ad, View view) {
        openClickUrl(clickUrl);
        reportAdClick(ad);
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, still exceed the
     * request, so the result is a power of two and is 1 when the image already fits. Example: a
     * 4000x3000 image with a 540x1116 request gives halves of 2000 and 1500. At 1 both exceed, so
     * the size becomes 2; then 750 is not above 1116, so it returns 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        //读取图片长宽大于需求大小就采样缩小
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            //保持缩小后长宽大于需求大小
            while ((halfHeight / inSampleSize) >reqHeight && (halfWidth /inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    //filepath:文件路径
    //只调用该方法就可以返回一个暂用更小内存的Bitmap
    public static Bitmap decodeSampledBitmap(String filepath,int reqWidth,int reqHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //设置为ture只读取图片的边
        opts.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(filepath, opts);
        //计算采样比例
        opts.inSampleSize = calculateInSampleSize(opts, reqWidth,reqHeight);
        //设置成false表示读取图片像素
        opts.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeFile(filepath,opts);
    }

    /**
     * Uses the same MD5 cache lookup on the video URL and plays the local file muted, filling the
     * screen. A play-end event leaves through skipAd, so a video shorter than the countdown still
     * ends the ad.
     */
    private void showVideoAd(final AdBean ad) {
        try {
            String videoUrl = AdSDKManager.getInstance().getVideoUrl(ad);
            if (!TextUtils.isEmpty(videoUrl)) {
                String md5=MD5Utils.getMD5String(videoUrl);
                String savePath = CacheManager.getInstance().getCachePath(md5);
                YLog.d("lk === videoPath == "+savePath);
                if (!TextUtils.isEmpty(savePath)) {
                    File file = new File(savePath);
                    if (file.exists()) {
                        // 显示开屏视频
                        countdownLayout.setVisibility(View.VISIBLE);
                        // Kept in a field so that skipAd and openClickUrl can pause it and
                        // onDestroy can stop and release it.
                        videoPlayer = new TXVodPlayer(this);
                        videoPlayer.setPlayerView(videoView);
                        videoPlayer.setMute(true);
                        videoPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                        videoPlayer.setVodListener(new ITXVodPlayListener() {
                            @Override
                            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                                    skipAd();
                                }
                            }

                            @Override
                            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                            }
                        });
                        // The countdown starts before playback, and the exposure is reported after
                        // startPlay is called.
                        startCountdown(ad);
                        videoPlayer.startPlay(savePath);
                        reportAdShow(ad);
                        if (!TextUtils.isEmpty(ad.getUrl())) {
                            clickUrl = ad.getUrl();
                            videoView.setOnClickListener(new AdClickListener(this, ad));
                        }
                    } else {
                        skipAd();
                    }
                } else {
                    skipAd();
                }
            } else {
                skipAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            skipAd();
        }
    }

    final void onVideoAdClick(AdBean ad, View view) {
        openClickUrl(clickUrl);
        reportAdClick(ad);
    }

    // 加载本地解压后的H5广告
    private void showWebAd(final AdBean ad) {
        try {
            String zipUrl = AdSDKManager.getInstance().getPicUrl(ad);
            if (!TextUtils.isEmpty(zipUrl)) {
                String md5=MD5Utils.getMD5String(zipUrl);
                String unZipPath = CacheManager.getInstance().getCachePath(md5);
                YLog.d("lk === unZipPath == "+unZipPath);
                if (!TextUtils.isEmpty(unZipPath)) {
                    File unzipDir = new File(unZipPath);
                    if (unzipDir.exists()) {
                        webView.setVisibility(View.VISIBLE);
                        webView.setWebChromeClient(new WebChromeClient());
                        webView.setWebViewClient(new NBSWebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                // onPageFinished can follow onReceivedError for the same load, so
                                // the flag decides here between starting the countdown and
                                // leaving.
                                if (!webError) {
                                    countdownLayout.setVisibility(View.VISIBLE);
                                    startCountdown(ad);
                                } else {
                                    skipAd();
                                }
                                super.onPageFinished(view, url);
                            }

                            @Override
                            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                // Errors on sub-resources such as images or scripts are ignored.
                                // Only a main-frame failure marks webError, hides the view and
                                // passes the unpacked directory to AdSDKManager.deleteFile.
                                if (!request.isForMainFrame()) {
                                    return;
                                }
                                webError = true;
                                webView.setVisibility(View.GONE);
                                AdSDKManager.getInstance().deleteFile(unzipDir.getAbsolutePath());
                            }

                        });
                        // Any touch stops the countdown for good and changes the label to a plain
                        // skip, so the user has to tap skip to leave. Returning false lets the
                        // WebView still handle the touch.
                        webView.setOnTouchListener((v, event) -> {
                            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                                countdownDisposable.dispose();
                            }
                            countdownText.setText("跳过");
                            return false;
                        });
                        webView.loadUrl("file:" + unZipPath + File.separator + "index.html");
                        // The exposure is reported when the load starts, before the page has
                        // finished or failed.
                        reportAdShow(ad);
                    } else {
                        skipAd();
                    }
                } else {
                    skipAd();
                }
            } else {
                skipAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            skipAd();
        }
    }

    /**
     * The default is 3 seconds for images and 5 for video and H5. showTime has every non-digit
     * removed first, so "6s" gives 6. An empty result or "0" keeps the default, and an overflowing
     * value such as "99999999999" throws inside parseInt, which is caught, so the default stays.
     */
    private void startCountdown(AdBean adBean) {
        int defaultTime = 3;
        if (adBean.getType() == AdSDKManager.TYPE_VIDEO_34 ||
                adBean.getType() == AdSDKManager.TYPE_VIDEO_46 ||
                adBean.getType() == AdSDKManager.TYPE_ARCHIVE_47) {
            defaultTime = 5;
        }
        String showTime = adBean.getShowTime();
        if (!TextUtils.isEmpty(showTime)) {
            try {
                showTime = showTime.replaceAll("[^\\d]", "");
                if (!TextUtils.isEmpty(showTime) && Integer.parseInt(showTime) > 0) {
                    defaultTime = Integer.parseInt(showTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The previous countdown is disposed so that only one timer ever updates the label or
        // calls skipAd.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = createCountdown(defaultTime)
                .subscribe(time -> {
                    YLog.d("倒计时" + time);
                    // The values count down to 0; at 0 the label shows "0 跳过" and the screen
                    // leaves.
                    countdownText.setText(String.format(SKIP_TEXT_FORMAT, time));
                    if (time <= 0) {
                        skipAd();
                    }
                }, e -> skipAd())
        ;

    }

    /**
     * Pauses the video and stops the countdown before navigating, so neither can fire skipAd
     * afterwards. A resolvable URL starts MainActivity (new task, clear top) with the target on
     * top of it, so backing out of the target lands on main. An unresolvable URL opens only main.
     * An empty URL falls back to skipAd.
     */
    private void openClickUrl(String clickUrl) {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (!TextUtils.isEmpty(clickUrl)) {
            Intent resolveIntent = resolveIntent(clickUrl);
            Intent mainIntent = new Intent(this, MainActivity.class);
            if (resolveIntent != null) {
                startActivities(new Intent[]{mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP), resolveIntent});
            } else {
                startActivity(mainIntent);
            }
            finish();
        } else {
            skipAd();
        }
    }

    /**
     * Reached from the skip tap, the countdown reaching zero, video end and every load failure. It
     * stops the player and the timer first and then hands navigation to LaunchManager.startMain;
     * it does not call finish itself.
     */
    private void skipAd() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        LaunchManager.startMain(this);
    }

    //传递的是倒计时时长
    private Observable<Integer> createCountdown(final int time) {
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> time - aLong.intValue())
                .take((long) (time + 1));
    }


    @Override
    protected void onDestroy() {
        // The player is stopped and its listener cleared before the view is destroyed, so no
        // play-end event reaches skipAd during teardown.
        if (videoPlayer != null && videoView != null) {
            videoPlayer.stopPlay(true);
            videoPlayer.setVodListener(null);
            videoView.onDestroy();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // Detaches this activity as AdSDKManager's display listener, then cancels the manager's
        // timeout.
        AdSDKManager.getInstance().setDisplayListener(null);
        if (adDisposable != null && !adDisposable.isDisposed()) {
            adDisposable.dispose();
        }
        compositeDisposable.dispose();
        AdSDKManager.getInstance().cancelTimeout();
        // The WebView is removed from its parent before destroy() and the field is cleared.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // The flag makes Messenger.release run at most once for this instance.
        if (!messengerReleased) {
            messengerReleased = true;
            Messenger.release(this);
        }
        super.onDestroy();
    }

    @Override
    public void onAdReady(AdBean adBean) {
        showAd(adBean);
    }

    @Override
    public void onFinish() {
        LaunchManager.startMain(this);
    }

    boolean messengerReleased = false;

    public Intent resolveIntent(String actionUrl) {
        if (actionUrl.toLowerCase().startsWith("http://")
                || actionUrl.toLowerCase().startsWith("https://")) {//跳转网页
            return BPWebViewActivity.buildIntent(ADActivity.this, actionUrl, 0);
        } else if (actionUrl.startsWith("ralvadex.yicheapp://")) {
            return Router2.build(actionUrl).getIntent(ADActivity.this);
        } else {
            return null;
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(17)
    private boolean hasNavigationBar(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    //广告点击事件上报
    private void reportAdClick(AdBean ad) {
        new EventorUtils.Builder()
                .setType(Eventor.Type.CLICK)
                .setCtitle("ad_start")
                .setDtype("ad_default")
                .build()
                .event();
        AdManager.getInstance().sendClickTrack(ad);
    }

    //广告展示事件上报
    private void reportAdShow(AdBean ad) {
        HashMap<String, String> paramsMap = new HashMap<>(3);
        paramsMap.put("cttitle", "ad_start");
        new EventorUtils.Builder()
                .setType(Eventor.Type.CONTENT)
                .setDtype("ad_default")
                .setCustomParams(paramsMap)
                .build()
                .event();
        AdManager.getInstance().sendExposure(ad);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
