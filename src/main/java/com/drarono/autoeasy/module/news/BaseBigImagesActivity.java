/*
 * Base screen for paging through full-size images in a ViewPager; subclasses supply the image list
 * and the paging logic through abstract hooks. onCreate runs initParams, then builds the views and
 * calls initData. setupAdapter, called once imageUrls is filled, binds the list, jumps to
 * initialIndex and installs the page listener. Each page change updates currentPosition and
 * currentImageUrl and asks the subclass to load more images. A leftward drag on the last page
 * fires a one-shot hook guarded by swipeGuard. showChooseDialog offers saving the current image,
 * and the ad callbacks append one ad image to the end of the list.
 */
package com.drarono.autoeasy.module.news;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.AutoEasyAdController;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.module.news.adapter.ImagePagerAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.tool.StorageUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.ChooseDialog;
import com.drarono.autoeasy.widget.MyViewPager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 大图查看
 */
@NBSInstrumented
public abstract class BaseBigImagesActivity extends BaseFragmentActivity implements View.OnClickListener, ImagePagerAdapter.OnImageClickListener, ImagePagerAdapter.OnImageLongClickListener, ChooseDialog.OnChooseOnClickListener {

    /**
     * Values compared against from. They decide album analytics, save-click tracking and what a
     * swipe past the last page does. Only some of them are tested in this class.
     */
    public static final String FROM_CHEYOU_HUODONGTIE = "from_cheyou_huodongtie";
    public static final String FROM_CHEYOU_REPUTATION = "from_cheyou_reputation";
    public static final String FROM_REPUTATION = "from_reputation";
    public static final String FROM_REPUTATION_LIST = "from_reputation_list";
    public static final String FROM_QA_DETAIL = "from_qa_detail";
    public static final String FROM_CHEYOU = "from_cheyou";
    public static final String FROM_CHEYOU_IST = "from_cheyou_ist";
    public static final String FROM_CHEYOU_DETAIL = "from_cheyou_detail";
    public static final String FROM_NEWS = "from_news";
    public static final String FROM_DYNAMIC = "from_dynamic";
    public static final String FROM_NEWSALBUM = "from_newsalbum";
    public static final String FROM_SECOND_HAND_CAR = "from_second_hand_car";
    public static final String FROM_CHEYOU_NEWS_PICS_SHARE_LIST = "from_cheyou_news_pics_share_list";
    public static final String FROM_CHEYOU_NEWS_PICS_SHARE_DETAIL = "from_cheyou_news_pics_share_detail";
    public static final String FROM_CHEYOU_TICHEZUOYE = "from_cheyou_tichezuoye";

    public static final String TAG = BaseBigImagesActivity.class.getSimpleName();
    /**
     * 来源
     */
    @IntentParam(key = "from")
    String from;
    /**
     * 列表中选择的图片位置
     */
    @IntentParam(key = "param_selection")
    int initialIndex;
    
    @IntentParam(key = "param_recommend")
    protected HashMap<String,String> recommendParams;

    protected boolean hasLoaded;
    protected boolean isLoading;
    /**
     * onPageChanged compares each newly selected position against this value to choose between
     * loading forward and loading backward.
     */
    protected int loadedCount; //处理上拉加载的图片范围

    /**
     * The same list object is handed to the adapter in setupAdapter and in setData. The ad
     * callbacks append to it in place.
     */
    protected ArrayList<String> imageUrls;
    protected ImagePagerAdapter adapter;
    protected String pageTitle;
    /**
     * Kept in step with the pager so that onConfigurationChanged can return to the same page after
     * re-binding the adapter.
     */
    protected int currentPosition;
    // 当前图片地址
    protected String currentImageUrl;
    protected boolean isSwipeEnabled;

    protected boolean isScrollable=true;

    /**
     * 广告部分
     */
    protected String adClickUrl;//广告链接
    protected int adCount = 0;

    protected boolean isAdEnabled = false;
    protected int loadingPosition ;
    protected int lastLoadedIndex;
    protected int previousIndex;
    protected int sourceType;
    /**
     * X position of the last DOWN or MOVE event seen by dispatchTouchEvent.
     */
    private   float touchDownX = 0.0f;

    /**
     * UI
     */
    protected FrameLayout frameLayout;
    protected MyViewPager viewPager;
    protected LinearLayout bottomBar;
    protected TextView pageIndexView;
    protected TextView pageCountView;
    /**
     * The bar that holds the picture's description (shown in pageCountView); its parent is a
     * LinearLayout.
     */
    protected View descriptionView;
    @IntentParam(key = "news_urlschem_tag")
    String newsUrlSchemeTag;
    /**
     * Replaced on every showChooseDialog call. onChooseOnClick dismisses the most recent one.
     */
    private ChooseDialog chooseDialog;

    //禁止多次滑动跳转操作
    AtomicBoolean swipeGuard = new AtomicBoolean(false);

    /**
     * Runs in onCreate before any view is inflated, so the view fields are still null at that
     * point.
     */
    abstract void initParams();

    /**
     * Runs right after initViews, so the view fields are already set.
     */
    abstract void initData();
    /**上拉加载向后的图片*/
    abstract void loadNextPage(int position);
    /**上拉加载向前的图片*/
    abstract void loadPrevPage(int position);

    /**
     * Fired from dispatchTouchEvent at most once until swipeGuard is reset.
     */
    abstract void onSwipeToEndAlbum();
    /**
     * Called after currentImageUrl has been updated for a newly selected page. It is not called
     * for the first page shown by setupAdapter.
     */
    protected abstract void onCurrentImageChanged(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableWipe();
        // Order matters: parameters first, then the layout, then the subclass data.
        initParams();
        initUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the end-of-list swipe so it can fire again once the activity is back in the
        // foreground.
        swipeGuard.set(false);
    }

    private void initUi() {
        // Views must exist before initData runs, because subclasses may use them there.
        initViews();
        initData();//子类定义
    }

    private void initViews() {
        setContentView(R.layout.activity_newsalbum_imagepager);
        Button zwbtn = (Button) findViewById(R.id.btnBack_zhuanweiimage);
        String accountName = AppPreferences.getLastAccount();
        zwbtn.setText(accountName);
        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        frameLayout = (FrameLayout) findViewById(R.id.layout_pager);
        bottomBar = (LinearLayout) findViewById(R.id.layout_action_bottom_bar);
        pageIndexView = (TextView) findViewById(R.id.page_index);
        pageCountView = (TextView) findViewById(R.id.page_count);
        descriptionView = findViewById(R.id.description_view);
    }

    /**
     * 设置适配器
     */
    protected void setupAdapter() {
        // isAdEnabled is passed as a value, so changing the field later does not affect this
        // adapter.
        adapter = new ImagePagerAdapter(imageUrls, this, isAdEnabled);
        adapter.setOnImageClickListener(this);
        adapter.setOnImageLongClickListener(this);
        viewPager.setAdapter(adapter);
        //图集的index
        viewPager.setCurrentItem(initialIndex);
        this.currentPosition = initialIndex;
        initPageListener();
    }
    /**
     * 显示保存对话框
     */
    @Override
    public void showChooseDialog() {
        //获取保存图片操作对话
        chooseDialog = new ChooseDialog(mSelf, getString(R.string.saveimage));
        chooseDialog.setChooseOnClickListener(this);
        // Skips showing the dialog once the activity is finishing.
        if (!isFinishing()) {
            ResourceUtils.showDialog(chooseDialog);
        }
    }

    protected void initPageListener() {
        // With no URLs, no listener is installed, and page changes update nothing in this class.
        if (CollectionUtils.isEmpty(imageUrls)){
            return;
        }
        try {
            // If initialIndex is outside the list, get throws and the URL falls back to an empty
            // string.
            currentImageUrl = imageUrls.get(initialIndex);
        } catch (Exception e) {
            currentImageUrl = "";
            e.printStackTrace();
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                currentPosition = position;
                // Album-only analytics and hooks run before the try block, so a failure in loading
                // cannot skip them.
                if (TextUtils.equals(from, FROM_NEWSALBUM)) {
                    EventTracker.onEvent(mSelf, "toutiao-photos-viewcount");
                    StatisticsUtils.onEvent("toutiao-photos-viewcount");
                    onAlbumPageSelected(position);
                    onAlbumPageViewed();
                }
                // If onPageChanged throws, the URL update and onCurrentImageChanged are skipped
                // for this page, and the catch only logs the error.
                try {
                    //上拉加载：向前或者向后读取
                    onPageChanged(position);
                    currentImageUrl = imageUrls.get(position);
                    onCurrentImageChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }
        });
    }
    protected void onAlbumPageSelected(int position) {
    }

    /**
     * Example: with loadedCount 10, selecting position 10 or 12 calls loadNextPage, while
     * selecting 9 or 0 calls loadPrevPage.
     */
    protected void onPageChanged(int position) {
        //左右切换的时候
        if (position >= loadedCount) {
            //上拉加载
            loadNextPage(position);
        } else {
            //上拉加载
            loadPrevPage(position);
        }
    }

    protected void onAlbumPageViewed() {
    }

    protected void onSwipeToRecommend() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the finger went down, so the first move has a point to compare
                // against.
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (viewPager.getAdapter() != null) {
                    //指定最后一页
                    if (viewPager.getCurrentItem() == (viewPager.getAdapter().getCount() - 1)) {
                        // A move that ends more than 30 pixels left of the previous point counts
                        // as swiping past the end. For example, a previous point at 400 and a move
                        // to 360 gives 40 and qualifies.
                        if ((touchDownX - event.getX()) > 30) {
                            // An empty from, or from equal to FROM_NEWSALBUM, goes to the
                            // end-of-album hook. Returning true keeps the pager from receiving
                            // this event. Once the guard is taken, these sources drop to the else
                            // branch, which does not match them, so nothing fires until the guard
                            // is reset.
                            if ((TextUtils.isEmpty(from) || !TextUtils.isEmpty(from) && TextUtils.equals(from, FROM_NEWSALBUM)) && swipeGuard.compareAndSet(false, true)) {
                                onSwipeToEndAlbum();
                                return true;
                            } else if (!TextUtils.isEmpty(from)
                                    && (TextUtils.equals(from, FROM_CHEYOU_IST)
                                    || TextUtils.equals(from, FROM_CHEYOU_TICHEZUOYE)
                                    || TextUtils.equals(from, FROM_CHEYOU_HUODONGTIE)
                                    || TextUtils.equals(from, FROM_CHEYOU_REPUTATION)
                                    || TextUtils.equals(from, FROM_CHEYOU_NEWS_PICS_SHARE_LIST))) {
                                // Shares the guard with the album branch, so at most one hook
                                // fires per reset.
                                if (swipeGuard.compareAndSet(false, true)) {
                                    onSwipeToRecommend();
                                    return true;
                                }
                            }
                        }
                    }
                    // Runs for every move that did not return, so the 30-pixel test compares
                    // consecutive move points rather than the distance from the first touch.
                    touchDownX = event.getX();
                }
                break;
            default:break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 下载图片(gif)
     */
    private void downloadCurrentImage() {
        // Tracking happens before the network check, so a click is counted even when the save then
        // fails.
        recordSaveClick();
        if (!ResourceUtils.isNetworkAvailable()) {
            ToastUtil.show(ResourceUtils.getString(R.string.nonetwork));
            return;
        }
        // Captures the URL now, so a page change during the download does not change which image
        // is saved.
        final String url = currentImageUrl;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread, so every result is reported through showToast instead of
                // ToastUtil.
                byte[] data = HttpRequester.downloadImage(BaseBigImagesActivity.this, url);
                // Empty or null data is reported with the no-network message.
                if (data == null || data.length == 0) {
                    showToast(ResourceUtils.getString(R.string.nonetwork));
                    return;
                }

                try {
                    StorageUtil.saveImageData(data);
                    showToast(ResourceUtils.getString(R.string.save_image));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ResourceUtils.getString(R.string.save_image_fail));
                }
            }
        });
    }

    /**
     * 保存缓存中的当前图片
     */
    private void saveCachedImage() {

        try {
            recordSaveClick();

            //未下载到本地的图片进行保存时,从缓存中获得并保存
            ImageLoader imageLoader = ImageLoader2.getInstance().getLoader();
            MemoryCache memoryCache = imageLoader.getMemoryCache();
            // Even though the image comes from a cache, a missing network is treated as a failure
            // and no cache is read.
            if (ResourceUtils.isNetworkAvailable()&&memoryCache!=null) {

                LogUtil.debug(TAG, "mCurrentImageUrl  ===  "+currentImageUrl);

                Bitmap bitmap = memoryCache.get(currentImageUrl);
                LogUtil.debug(TAG, "memoryCache.get(mCurrentImageUrl)  ===  "+bitmap);

                if (bitmap == null) {//如果内存中读取不到
                    // Falls back to decoding the disk-cache file stored for the same URL.
                    DiskCache diskCache = imageLoader.getDiskCache();
                    if (diskCache != null) {
                        File file = diskCache.get(currentImageUrl);
                        if (file != null) {
                            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
                        }
                    }
                }
                if (bitmap != null) {
                    saveBitmap(bitmap);
                } else {
                    //保存失败
                    ToastUtil.show(ResourceUtils.getString(R.string.toutiao_delete_save_failed));
                }

            } else {
                String msg = ResourceUtils.getString(R.string.nonetwork);
                LogUtil.debug(TAG, msg);
                ToastUtil.show(msg);
            }
        } catch (Exception | OutOfMemoryError e) {
            // Catches OutOfMemoryError as well as exceptions, for example from decoding a large
            // file. No message is shown in that case.
            e.printStackTrace();
        }
    }
    private void recordSaveClick() {
        // Records the save click only when from is FROM_NEWS.
        if (TextUtils.equals(from, FROM_NEWS)) {
            EventTracker.onEvent(mSelf,"toutiao-article-picsave-click");
        }
    }
    /**
     * 保存图片
     *
     * @param bitmap the bitmap
     */
    private void saveBitmap(Bitmap bitmap) {
        // Null is reported as a failed save.
        if (bitmap == null){
            ToastUtil.show(ResourceUtils.getString(R.string.save_image_fail));
            return;
        }
        try {
            StorageUtil.saveImage(bitmap);
            ToastUtil.show(ResourceUtils.getString(R.string.save_image));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(ResourceUtils.getString(R.string.save_image_fail));
        }
    }
    /**
     * 异步保存文件
     *
     * @param file
     */
    private void saveFileAsync(final File file) {
        if (file == null){
            ToastUtil.show(ResourceUtils.getString(R.string.save_image_fail));
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StorageUtil.saveFile(file);
                    showToast(ResourceUtils.getString(R.string.save_image));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ResourceUtils.getString(R.string.save_image_fail));
                }
            }
        });
    }
    /**
     * 显示toast
     *
     * @param msg the msg
     */
    private void showToast(final String msg) {
        // Posts to mHandler so it can be called from background threads. The toast uses the
        // application context rather than this activity.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(AutoEasyApplication.getInstance(), msg,
                            Toast.LENGTH_SHORT).show();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * 监听保存对话框
     */
    @Override
    public void onChooseOnClick(int which, Dialog dialog) {
        // which is the index of the chosen option: 0 saves and 1 cancels.
        switch (which) // 保存图片
        {
            case 0:
                // URLs ending in ".gif" are downloaded again so that the file's own bytes are
                // saved. Other images are saved from the decoded cached bitmap. The test is
                // case-sensitive, so "a.GIF" takes the cache path.
                if (!ResourceUtils.isEmpty(currentImageUrl) && currentImageUrl.endsWith(".gif")) {
                    downloadCurrentImage();
                } else {
                    saveCachedImage();
                }
                break;

            case 1:
                if (TextUtils.equals(from, FROM_NEWS)) {
                    EventTracker.onEvent(mSelf,"toutiao-article-piccancel-click");
                }
                break;

            default:
                break;
        }
        // Runs for every choice, including unknown indexes.
        chooseDialog.dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the same adapter again makes the pager rebuild its pages for the new
        // configuration, and currentPosition then restores the page.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition);
            //屏幕方向变化时,清空swipeGuard标记
            swipeGuard.set(false);
        }
    }

    /**
     * 加载拼佑广告
     */
    protected void loadPinyouAds() {
        AutoEasyAdController.getPinyouAdsByGroup(new PinyouAdCallback(), "119");
    }

    /**
     * Appends one ad image to the end of the pager. This happens only when the first returned ad
     * has both a picture and a link, the adapter exists, and imageUrls is not empty.
     */
    class PinyouAdCallback extends NetCallback {

        @Override
        public void onSuccess(Object result) {
            // Casts the result. A reply of another type throws ClassCastException here.
            handlePinyouAds((AutoEasyAdController.PinyouAds) result);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        public void handlePinyouAds(final AutoEasyAdController.PinyouAds ads) {
            // Calls the base success handling before looking at the ads.
            super.onSuccess(ads);
            if (ads != null && !CollectionUtils.isEmpty(ads.ads)) {
                AutoEasyAdController.PinyouAds.PinyouAd pinyouAd = ads.ads.get(0);
                if (pinyouAd != null && !TextUtils.isEmpty(pinyouAd.pic_url) && !TextUtils.isEmpty(pinyouAd.web_url)) {
                    if (adapter!=null && !CollectionUtils.isEmpty(imageUrls)){
                        adClickUrl = pinyouAd.web_url;
                        // Adding at index size places the ad at the end. For example, a list of 5
                        // becomes 6, with the ad as the last page at index 5.
                        imageUrls.add(imageUrls.size(), pinyouAd.pic_url);
                        adapter.setData(imageUrls);
                    }
                }
            }
        }
    }

    /**
     * Uses only the first entry of an app-ad reply. It reports the exposure, then either requests
     * the other ad group or appends the entry's cover image as a last page.
     */
    protected class AppAdCallback extends NetCallback {
        @Override
        public void onSuccess(Object result) {
            handleAppAds((AutoEasyAdController.AppAds) result);
        }

        public void handleAppAds(AutoEasyAdController.AppAds ads) {
            super.onSuccess(ads);
            if (ads != null && !CollectionUtils.isEmpty(ads.list)) {
                HeadNews headNews = ads.list.get(0);
                if (headNews != null) {
                    try {
                        //精准反馈:展示
                        NewsController.jingZhunFeedback(headNews.getExposuretp());
                        // A type of "100" hands off to loadPinyouAds instead of using this entry's
                        // cover.
                        if (!TextUtils.isEmpty(headNews.getType()) && TextUtils.equals(headNews.getType(), "100")) { //拼佑广告
                            loadPinyouAds();
                        } else if (!CollectionUtils.isEmpty(imageUrls) && !TextUtils.isEmpty(headNews.getPicCover())) {
                            if (adapter!=null){
                                adClickUrl = headNews.getFilePath();
                                imageUrls.add(imageUrls.size(), headNews.getPicCover());
                                adapter.setData(imageUrls);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
