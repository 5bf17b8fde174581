/*
 * Full-screen image gallery for review photos. launch rewrites each URL to its large-size form and
 * puts it in the intent with the start index, the download flag and the serial, car and topic ids.
 * onCreate reads these back, builds a GalleryFragmentAdapter over a swipeable pager and requests a
 * dealer price. Page changes update currentIndex, which drives the "n | total" counter, the
 * per-image description and the URL the download button loads. The price reply decides whether the
 * price title, price and ask-price button are shown, and the ask-price button opens a routed
 * dialog that carries the same ids.
 */
package com.ralvadex.interaction_evaluation.activity;

import presenter.KobeiApi;
import presenter.RequestCallback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.DealerPriceBean;
import com.ralvadex.interaction_evaluation.utils.AppUrlProvider;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ImageUrlUtils;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.ToastUtils;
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
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as both the pager's page-change listener and the click listener of its buttons,
 * so page swipes and taps both land in this instance.
 */
@NBSInstrumented
public class CarAppraiseImageDetailActivity extends BaseInteractionActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public NBSTraceUnit traceUnit;

    private static final String KEY_INDEX = "key_index";
    private static final String KEY_IMGS = "key_imgs";
    private static final String KEY_INFO = "key_info";
    /**
     * imageInfos are read from a Bundle stored under KEY_BUNDLE, with the list itself under
     * KEY_INFO inside that bundle; launch sets neither, so a gallery opened through launch works
     * from URLs alone.
     */
    private static final String KEY_BUNDLE = "key_bundle";
    private static final String KEY_CAR_ID = "KEY_CARID";
    private static final String KEY_SERIAL_ID = "KEY_SERIALID";
    private static final String KEY_TOPIC_ID = "KEY_TOPICID";
    private static final String KEY_SHOW_DOWNLOAD = "key_show_download";
    /**
     * Counter text pattern, e.g. currentIndex 2 with 10 images gives "3 | 10".
     */
    private static final String PAGE_INDEX_FORMAT = "%d | %d";
    /**
     * Used both as the NetRequestHelper tag and as the tag given to the API call, identifying the
     * dealer price request.
     */
    private static final String TAG_GET_DEALER_PRICE = "S_TAG_GET_DEALER_PRICE";

    MutipleTouchViewPager viewPager;
    TextView indexText;

    /**
     * URLs from KEY_IMGS; when present they, not imageInfos, decide imageCount.
     */
    protected List<String> imageUrls;

    ImageDescLayout descLayout;

    /**
     * Optional per-image infos; the only source of description text in updateDescription.
     */
    protected ArrayList<ImageInfoImp> imageInfos;
    /**
     * Zero-based index of the shown page, first from KEY_INDEX and afterwards from onPageSelected;
     * the counter, description and download all read it.
     */
    protected int currentIndex;
    protected int imageCount;
    public String serialId;
    protected GalleryFragmentAdapter adapter;
    public String carId;
    public String topicId;

    private TextView priceText;
    private TextView titleText;
    private TextView askPriceText;

    /**
     * Defaults to true here and also when the extra is missing.
     */
    protected boolean showDownload = true;

    /**
     * Rewrites the given list in place, so the caller's list ends up holding the large-size URLs.
     * A null list returns without starting anything, while an empty list still opens a gallery
     * with no pages.
     */
    public static void launch(Activity activity, ArrayList<String> list, int index, boolean
            needDownload, String serialId, String carId, String topicId) {
        if (list == null) return;
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                list.set(i, ImageUrlUtils.buildLargeSizedUrl(activity, list.get(i)));
            }
        }
        Intent intent = new Intent(activity, CarAppraiseImageDetailActivity.class);
        intent.putStringArrayListExtra(KEY_IMGS, list);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_SHOW_DOWNLOAD, needDownload);
        intent.putExtra(KEY_SERIAL_ID, serialId);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
          // Tracing starts before anything else, and each exit path from onCreate has to end with
          // activityCreateEndIns.
          NBSTraceEngine.startTracing(this.getClass().getName());
        // Window features have to be requested before any content is set, so the no-title and
        // fullscreen setup comes before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
         /*打点 begin*/
        topicId=getIntent().getStringExtra(KEY_TOPIC_ID);
        HashMap<String, Object> logParam = new HashMap<String, Object>();
        logParam.put("refid", topicId);
        logParam.put("reftype", "koubei");
         Eventor.setPageParams(logParam);
        /* end 打点 */
        imageUrls = getIntent().getStringArrayListExtra(KEY_IMGS);
        serialId = getIntent().getStringExtra(KEY_SERIAL_ID);
        carId = getIntent().getStringExtra(KEY_CAR_ID);
        showDownload = getIntent().getBooleanExtra(KEY_SHOW_DOWNLOAD, true);
        // imageInfos stays null unless the intent carries this bundle.
        Bundle bundle = getIntent().getBundleExtra(KEY_BUNDLE);
        if (bundle != null) {
            imageInfos = (ArrayList<ImageInfoImp>) bundle.getSerializable(KEY_INFO);
        }
        // With neither source there is nothing to page through, so the activity closes. The
        // instrumentation end call is repeated here because this early return skips the one at the
        // bottom.
        if (imageInfos == null && imageUrls == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        currentIndex = getIntent().getIntExtra(KEY_INDEX, 0);
        // Must run after showDownload, imageUrls and imageInfos are read, and must create adapter
        // before the index check below uses it.
        initViews();
        // imageCount has to be set before updateIndexText runs, whether that call comes just below
        // or from onPageSelected.
        if (imageUrls != null) {
            imageCount = imageUrls.size();
        } else {
            imageCount = imageInfos.size();
        }
        // Moving the pager fires onPageSelected, which refreshes the counter and description. For
        // index 0, or an index outside the adapter, the pager is not moved, so both are drawn here
        // with currentIndex unchanged.
        if (currentIndex > 0 && currentIndex < adapter.getCount()) {
            viewPager.setCurrentItem(currentIndex);
        } else {
            updateIndexText();
            updateDescription();
        }
          // The price request goes out once per creation, whatever image is shown; its reply only
          // toggles the price views.
          loadDealerPrice();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected void initViews() {
        // Visibility follows showDownload; clicks still route to onClick.
        findViewById(R.id.download_icon).setVisibility(showDownload ? View.VISIBLE : View.GONE);
        findViewById(R.id.download_icon).setOnClickListener(this);
        // The adapter gets both sources, and its close callback finishes the activity just as the
        // close icon does.
        adapter = new GalleryFragmentAdapter(imageUrls, imageInfos, this, new GalleryFragmentAdapter.OnCloseListener() {
            @Override
            public void onClose() {
                CarAppraiseImageDetailActivity.this.finish();
            }
        });
        indexText = (TextView) findViewById(R.id.tv_index);
        descLayout = findViewById(R.id.desc_layout);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        askPriceText = (TextView) findViewById(R.id.tv_ask_price);
        titleText = (TextView) findViewById(R.id.tv_show_text);
        priceText = (TextView) findViewById(R.id.tv_show_price);
        // Only the label is set here; visibility stays as the layout defines it until the price
        // reply arrives.
        askPriceText.setText(ModuleRouter.getLizText());
        askPriceText.setOnClickListener(this);

        findViewById(R.id.close_icon).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_evaluation_gallery_activity_main;
    }

    /**
     * Asks the API base URL for the price of serialId and carId. The three price views appear
     * together only for a non-empty price and are hidden for an empty price or a reply that is not
     * a DealerPriceBean. A failed request leaves them as they were.
     */
    public void loadDealerPrice() {
        NetRequestHelper.request(TAG_GET_DEALER_PRICE, new KobeiApi().getDealerPrice(TAG_GET_DEALER_PRICE,
                AppUrlProvider.getApiUrl(), serialId, carId), new RequestCallback() {


            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public boolean canReceive() {
                // Tells the request side whether the reply may still be applied: false once the
                // activity is finishing.
                return !CarAppraiseImageDetailActivity.this.isFinishing();
            }

            @Override
            public void onRequestSuccess(String tag, Object o) {
                if (o != null && o instanceof DealerPriceBean) {
                    DealerPriceBean dealerPriceBean = (DealerPriceBean) o;
                    // A non-empty price shows title, price and the ask-price button together;
                    // title and price text are sanitized before display.
                    if (!TextUtils.isEmpty(dealerPriceBean.price)) {
                        if (askPriceText != null) askPriceText.setVisibility(View.VISIBLE);
                        if (titleText != null) {
                            titleText.setVisibility(View.VISIBLE);
                            titleText.setText(TextSanitizer.sanitize(dealerPriceBean.title));
                        }
                        if (priceText != null) {
                            priceText.setVisibility(View.VISIBLE);
                            priceText.setText(TextSanitizer.sanitize(dealerPriceBean.price));
                        }
                    } else {
                        if (askPriceText != null) askPriceText.setVisibility(View.GONE);
                        if (titleText != null) titleText.setVisibility(View.GONE);
                        if (priceText != null) priceText.setVisibility(View.GONE);
                    }
                } else {
                    if (askPriceText != null) askPriceText.setVisibility(View.GONE);
                    if (titleText != null) titleText.setVisibility(View.GONE);
                    if (priceText != null) priceText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {


            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (R.id.tv_ask_price == id) {
            // Router URI for the ask-price dialog. Null serial, car or topic ids become empty
            // parameters, and the other parameters are fixed tracking labels.
            String urlBuilder = "autoapp://router.example/xuanche.askpricedialog" +
                    "?" +
                    "serialId=" + (serialId == null ? "" : serialId) +
                    "&" +
                    "carId=" + (carId == null ? "" : carId) +
                    "&" +
                    "ctitle=" + "xundijia" +
                    "&" +
                    "ptitle=" + "dianpingdatuye" +
                    "&" +
                    "crgn=" + "difu" +
                    "&" +
                    "essayId=" + (topicId == null ? "" : topicId) +
                    "&" +
                    "essayType=" + "koubei" +
                    "&" +
                    "source=" + "3";
            Router.buildWithUri(urlBuilder).go(this);
            // Logged after navigation, with the sanitized serial id.
            EventTracker.trackEvent("xundijia", "difu", TextSanitizer.sanitize(serialId), "car_model");
        } else if (R.id.close_icon == id) {
            finish();
        } else if (R.id.download_icon == id) {
            // Saving is gated on storage permission.
            checkPermissionAndDownload();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        YLog.d("onConfigurationChanged");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Colors only the current-page number white. For currentIndex 11 and 20 images the text is "12
     * | 20", and the span covers its first 2 characters, the length of "12".
     */
    protected void updateIndexText() {
        int newIndex = currentIndex + 1;
        SpannableString spannableString = new SpannableString(String.format(PAGE_INDEX_FORMAT, currentIndex +
                1, imageCount));
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color
                .interaction_evaluation_FFFFFF)), 0, String.valueOf(newIndex).length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(spannableString);
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // The pager's position becomes the one index used by the counter, description and
        // download.
        currentIndex = position;
        updateIndexText();
        updateDescription();
        NBSActionInstrumentation.onPageSelectedExit();
    }

    protected void updateDescription() {
        // Without imageInfos nothing is written, so URL-only galleries keep whatever the layout
        // shows.
        if (imageInfos != null && !imageInfos.isEmpty()) {
            descLayout.setImgDesc(imageInfos.get(currentIndex).getDescs());
        }
    }

    protected void checkPermissionAndDownload() {
        // Both read and write external storage must be held. If they already are, the download
        // starts at once; otherwise it starts only from onGranted, and a denial shows a toast
        // asking the user to enable the permission.
        if (PermissionRequester.with(this).hasPermissions(Manifest.permission
                .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadImage();
        } else {
            PermissionRequester.with(this).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    downloadImage();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtils.show("请开启权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    protected String getCurrentImageUrl() {
        return adapter.getImageUrl(currentIndex);
    }

    /**
     * Loads the current page's URL through ImageLoader with this activity as context; the toasts
     * report saving to the album on success and a download failure otherwise.
     */
    public void downloadImage() {
        ImageLoader.load(getCurrentImageUrl()).loadWithListener(this, new ImageCallback2() {
            @Override
            public void onSuccess(String resultUri) {
                ToastUtils.show("已保存至系统相册");
            }

            @Override
            public void onFail() {
                ToastUtils.show("下载失败");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only reports the key to NBS; the superclass does all the handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The lifecycle overrides from here on bracket the superclass call with NBS begin and end
        // hooks and add no behavior of their own.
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
