/*
 * Full-screen image pager launched through static start methods that pass a start index, a
 * download-button flag, and either a list of URL strings or a serialized list of image-info
 * objects. onCreate reads these extras, binds the views, builds a pager adapter over the lists and
 * moves to the start page. Each page change then updates currentIndex, the "n/total" counter and,
 * for info lists, the description panel. The download button notifies the shared callback in
 * GalleryCallbackHolder and saves the current image once storage permissions are held. Lifecycle
 * methods are wrapped in tracing calls from a monitoring agent.
 */
package com.ralvadex.libgallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libgallery.GalleryCallbackHolder;
import com.ralvadex.libgallery.R;
import com.ralvadex.libgallery.R2;
import com.ralvadex.libgallery.adapter.GalleryFragmentAdapter;
import com.ralvadex.libgallery.imp.ImageInfoImp;
import com.ralvadex.libgallery.widget.ImageDescLayout;
import com.ralvadex.libgallery.widget.MutipleTouchViewPager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageCallback2;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BpGalleryActivity extends Activity implements ViewPager.OnPageChangeListener {
    private static final String BUNDLE_KEY = "key_bundle";
    private static final String IMGS_KEY = "key_imgs";
    private static final String INDEX_KEY = "key_index";
    private static final String INFO_KEY = "key_info";
    private static final String PAGE_FORMAT = "%d/%d";
    private static final String SHOW_DOWNLOAD_KEY = "key_show_download";
    /**
     * Static, so shared by every instance of this screen. Handed unchanged to the download
     * callback and reset to null in onDestroy.
     */
    public static String downloadName;
    public static String downloadUrl;
    protected GalleryFragmentAdapter adapter;
    /**
     * Zero-based page on screen. It drives the counter, the description and which URL gets saved.
     */
    protected int currentIndex;
    protected ArrayList<ImageInfoImp> imageInfos;
    /**
     * The counter's denominator. It comes from the URL list when there is one, otherwise from the
     * info list.
     */
    protected int imageCount;
    protected List<String> imageUrls;
    protected boolean showDownload = true;
    private Unbinder unbinder;
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.desc_layout)
    ImageDescLayout mDescLayout;
    @BindView(R2.id.tv_index)
    TextView tvIndex;
    @BindView(R2.id.viewpager)
    MutipleTouchViewPager viewpager;

    /**
     * Launches through the four-argument overload, then stores the URL and name in the static
     * fields that the download click passes on.
     */
    public static void startWithUrls(Activity activity, ArrayList<String> imgs, int index, boolean showDownload,
                                     String url, String name) {
        startWithUrls(activity, imgs, index, showDownload);
        downloadUrl = url;
        downloadName = name;
    }

    public static void startWithInfos(Activity activity, ArrayList<ImageInfoImp> infos, int index,
                                      boolean showDownload, String url, String name) {
        startWithInfos(activity, infos, index, showDownload);
        downloadUrl = url;
        downloadName = name;
    }

    public static void startWithUrls(Activity activity, ArrayList<String> imgs, int index, boolean showDownload) {
        if (imgs == null) {
            YLog.e("imgs is empty!");
            return;
        }
        Intent intent = new Intent(activity, BpGalleryActivity.class);
        intent.putStringArrayListExtra(IMGS_KEY, imgs);
        intent.putExtra(INDEX_KEY, index);
        intent.putExtra(SHOW_DOWNLOAD_KEY, showDownload);
        activity.startActivity(intent);
    }

    /**
     * The info list travels as one Serializable inside a nested Bundle. Any exception thrown while
     * building or starting the intent is caught and only logged.
     */
    public static void startWithInfos(Activity activity, ArrayList<ImageInfoImp> imgs, int index, boolean showDownload) {
        if (imgs == null) {
            YLog.e("infos is empty!");
            return;
        }
        try {
            Intent intent = new Intent(activity, BpGalleryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(INFO_KEY, imgs);
            intent.putExtra(INDEX_KEY, index);
            intent.putExtra(SHOW_DOWNLOAD_KEY, showDownload);
            intent.putExtra(BUNDLE_KEY, bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
            YLog.e(" Parcelable encountered IOException writing serializable object");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Both sources are read on their own. If both are present, the adapter receives both lists
        // and imageCount is taken from the URL list.
        this.imageUrls = getIntent().getStringArrayListExtra(IMGS_KEY);
        this.showDownload = getIntent().getBooleanExtra(SHOW_DOWNLOAD_KEY, true);
        Bundle bundle = getIntent().getBundleExtra(BUNDLE_KEY);
        if (bundle != null) {
            this.imageInfos = (ArrayList) bundle.getSerializable(INFO_KEY);
        }
        if (this.imageInfos != null || this.imageUrls != null) {
            this.currentIndex = getIntent().getIntExtra(INDEX_KEY, 0);
            View contentView = createContentView();
            // setupViewPager relies on both steps: the bound viewpager field, and findViewById on
            // the content view that is already set.
            this.unbinder = ButterKnife.bind(this, contentView);
            setContentView(contentView);
            setupViewPager();
            if (this.imageUrls != null) {
                this.imageCount = this.imageUrls.size();
            } else {
                this.imageCount = this.imageInfos.size();
            }
            // An index of 0 or below, or one past the last page, becomes page 0. Page 0 is already
            // current, so no selection event follows, and the counter and description are filled
            // here directly. A valid index above 0 instead goes through setCurrentItem, whose
            // onPageSelected does the update. Example with 5 pages: index 3 shows "4/5", and index
            // 7 shows "1/5". imageCount is set above first so the counter has its total.
            int i = this.currentIndex;
            if (i <= 0 || i >= this.adapter.getCount()) {
                this.currentIndex = 0;
                updateIndexText();
                updateDescription();
            } else {
                this.viewpager.setCurrentItem(this.currentIndex);
            }
        } else {
            YLog.e("imgs is empty!");
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.gallery_activity_main, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not bound when onCreate finished early for missing images
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        downloadUrl = null;
        downloadName = null;
    }

    protected void setupViewPager() {
        // The download icon is looked up by its R id and shown or hidden from the intent flag,
        // which defaults to shown.
        findViewById(R.id.download_icon).setVisibility(this.showDownload ? View.VISIBLE : View.GONE);
        this.adapter = new GalleryFragmentAdapter(this.imageUrls, this.imageInfos, this, new GalleryFragmentAdapter.OnCloseListener() {

            @Override
            public void onClose() {
                // The adapter can close the gallery through this listener.
                BpGalleryActivity.this.finish();
            }
        });
        this.viewpager.setAdapter(this.adapter);
        this.viewpager.addOnPageChangeListener(this);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YLog.d("onConfigurationChanged");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        this.currentIndex = position;
        updateIndexText();
        updateDescription();
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only info lists carry descriptions. With a URL-only launch the panel is left unchanged.
     * currentIndex must fall within the info list.
     */
    protected void updateDescription() {
        if (this.imageInfos != null && !this.imageInfos.isEmpty()) {
            this.mDescLayout.setImgDesc(this.imageInfos.get(this.currentIndex).getDescs());
        }
    }

    @OnClick({R2.id.download_icon})
    protected void onDownloadClick() {
        // The shared callback is told about every tap, before and whatever the outcome of the
        // permission check.
        GalleryCallbackHolder.callback.onDownloadClick(downloadUrl, downloadName, this.currentIndex);
        // Both storage permissions are checked together. If either is missing, both are requested,
        // and saving runs only from onGranted; a denial only shows a toast.
        if (PermissionRequester.with(this).hasPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            saveImage();
        } else {
            PermissionRequester.with(this).request(new PermissionCallback() {

                @Override
                public void onGranted(List<String> list) {
                    BpGalleryActivity.this.saveImage();
                }

                @Override
                public void onDenied(List<String> list) {
                    ToastUtils.show("请开启权限");
                }
            }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    public void saveImage() {
        // The URL comes from the adapter for the current page. The loader's listener reports
        // success or failure with a toast.
        ImageLoader.load(getCurrentUrl()).loadWithListener(this, new ImageCallback2() {

            @Override
            public void onSuccess(String path) {
                ToastUtils.show("已保存至系统相册");
            }

            @Override
            public void onFail() {
                ToastUtils.show("下载失败");
            }
        });
    }

    protected String getCurrentUrl() {
        return this.adapter.getUrl(this.currentIndex);
    }

    protected void updateIndexText() {
        // Only the current number is enlarged: the span covers as many characters as cur has
        // digits. Example: currentIndex 2 with 10 images gives "3/10" with 1 character at 18dp,
        // and 11 of 30 gives "12/30" with 2 characters enlarged. The size flag true makes the 18 a
        // density-independent size.
        int cur = this.currentIndex + 1;
        SpannableString spannedStr = new SpannableString(String.format(PAGE_FORMAT, Integer.valueOf(this.currentIndex + 1),
                Integer.valueOf(this.imageCount)));
        spannedStr.setSpan(new AbsoluteSizeSpan(18, true), 0, String.valueOf(cur).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tvIndex.setText(spannedStr);
    }

    /**
     * This and the lifecycle overrides below only wrap the superclass call with the agent's
     * tracing hooks.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
