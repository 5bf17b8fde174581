/*
 * Full-screen image viewer that pages through a list of image beans, with an overlay that shows
 * the page number, price and car name. start() puts the list and a start index into the intent;
 * onCreate reads them back, binds the views, fills the pager adapter from each bean's imgPath and
 * selects the start page. Each page change stores the position in currentIndex and redraws the
 * overlay text through updatePageInfo. A tap on an image flips overlayVisible and hides or shows
 * the overlay controls. The click handler downloads, closes, opens an ask-price dialog or starts a
 * phone flow, always using the bean at the pager's current item.
 */
package com.ralvadex.taoche.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.carmodel.adapter.multi_type_adapter.taoche.TaoCheImagePagerAdapter;
import com.ralvadex.carmodel.bean.taoche.TaoCheImageBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.widget.dialog.TaoCheAskPriceDialog;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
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

/**
 * 图片查看
 */
@NBSInstrumented
public class TaocheImageDetailActivity extends BaseCarModelActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, TaoCheImagePagerAdapter.OnImageClickListener {

    private static final String KEY_IMGS = "key_imgs";
    private static final String KEY_INDEX = "key_index";
    private static final String PAGE_INDICATOR_FORMAT = "%d/%d";

    SuperViewPager viewPager;
    ImageView backIcon;
    ImageView downloadIcon;
    TextView askPriceView;
    TextView callPhoneView;
    LinearLayout indexLayout;
    TextView indexText;
    TextView countText;
    TextView dealPriceText;
    TextView carNameText;
    View shadowBottomLong;
    View shadowBottomShort;

    public NBSTraceUnit traceUnit;

    /**
     * Read from the KEY_IMGS extra; in this class it is used only to reject a missing extra and to
     * give totalCount.
     */
    private List<String> imgUrls;
    /**
     * Read from the same KEY_IMGS extra as parcelables. It supplies the pager paths, overlay text
     * and click data; its index i matches pager position i because imgPaths is built in the same
     * order.
     */
    private List<TaoCheImageBean> imageBeans;
    private TaoCheImagePagerAdapter pagerAdapter;
    private int currentIndex;
    private int totalCount;
    /**
     * Cleared and refilled in bindViews, so the adapter never receives stale paths.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Starts true. Only onImageClick changes it, and updatePageInfo reads it, so paging while the
     * overlay is hidden keeps the index and car name hidden.
     */
    private boolean overlayVisible = true;

    /**
     * A null list is logged and nothing is started. The cast needs the caller to pass an
     * ArrayList, otherwise it throws ClassCastException. currentIndex is not checked here;
     * onCreate bounds it against the adapter.
     */
    public static void start(Activity activity, List<TaoCheImageBean> imgUrls, int currentIndex) {
        if (imgUrls == null) {
            YLog.e("imgs is empty!");
            return;
        }
        Intent starter = new Intent(activity, TaocheImageDetailActivity.class);
        starter.putParcelableArrayListExtra(KEY_IMGS, (ArrayList<? extends Parcelable>) imgUrls);
        starter.putExtra(KEY_INDEX, currentIndex);
        activity.startActivity(starter);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object bean) {

    }

    @Override
    public void onRequestFail(String tag, Throwable error) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Window features must be requested before content is added, so these come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        //取得传入的参数
        imgUrls = getIntent().getStringArrayListExtra(KEY_IMGS);
        // When the extra is missing, the activity finishes and ends the create instrumentation
        // itself before returning early, as the normal path does at the end.
        if (imgUrls == null) {
            YLog.e("imgs is empty!");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        } else {
            // The start index falls back to 0 when the extra is absent.
            currentIndex = getIntent().getIntExtra(KEY_INDEX, 0);
        }

        imageBeans = getIntent().getParcelableArrayListExtra(KEY_IMGS);
        setContentView(R.layout.taoche_activity_taoche_image_detail);
        overridePendingTransition(R.anim.taoche_anim_alpha_in, R.anim.taoche_anim_alpha_out);
        bindViews();
        totalCount = imgUrls.size();

        // With index 3 of 5, setCurrentItem fires onPageSelected, which updates the overlay. Index
        // 0 causes no page change, so updatePageInfo is called directly. An out-of-range index
        // such as 7 of 5 also takes the else branch: the pager stays on page 0, and updatePageInfo
        // returns without setting text because its own range check fails.
        if (currentIndex > 0 && currentIndex < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(currentIndex);
        } else {
            updatePageInfo();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Must run after setContentView, since it looks views up in that layout, and needs imageBeans
     * to be non-null for the path loop.
     */
    private void bindViews() {
        viewPager = (SuperViewPager) findViewById(R.id.car_view_pager);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        downloadIcon = (ImageView) findViewById(R.id.download_icon);
        askPriceView = (TextView) findViewById(R.id.taoche_ask_price);
        callPhoneView = (TextView) findViewById(R.id.taoche_call_phone);
        indexLayout = (LinearLayout) findViewById(R.id.index_layout);
        indexText = (TextView) findViewById(R.id.index_text);
        countText = (TextView) findViewById(R.id.count_text);
        dealPriceText = (TextView) findViewById(R.id.taoche_deal_price);
        carNameText = (TextView) findViewById(R.id.taoche_car_name);
        shadowBottomLong = findViewById(R.id.taoche_image_shadow_bottom_long);
        shadowBottomShort = findViewById(R.id.taoche_image_shadow_bottom_short);
        backIcon.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);
        askPriceView.setOnClickListener(this);
        callPhoneView.setOnClickListener(this);

        imgPaths.clear();
        for (int i = 0; i < imageBeans.size(); i++) {
            imgPaths.add(imageBeans.get(i).imgPath);
        }
        pagerAdapter = new TaoCheImagePagerAdapter(this);
        pagerAdapter.setImages(imgPaths);
        pagerAdapter.setOnImageClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YLog.d("onConfigurationChanged");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Storing the position before updatePageInfo is required, because that method reads
     * currentIndex rather than taking a parameter.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        currentIndex = position;
        updatePageInfo();
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * Returns early for an empty or null list and for an index outside 0..size-1, leaving the
     * previous text in place. The index is shown 1-based; for example, position 2 of 5 sets "3"
     * and "5".
     */
    private void updatePageInfo() {
        if (CollectionUtils.isEmpty(imageBeans)) {
            return;
        }
        if (currentIndex <= imageBeans.size() - 1 && currentIndex >= 0) {
            int realCurrentIndex = currentIndex;
            indexText.setText("" + (currentIndex + 1));
            countText.setText("" + totalCount);
            indexLayout.setVisibility(overlayVisible ? View.VISIBLE : View.GONE);
            int index = realCurrentIndex;
            TaoCheImageBean taoCheImageBean = imageBeans.get(index);
            if (taoCheImageBean != null) {
                // financialPrice wins whenever it is non-empty; otherwise disPrice is shown, even
                // if that is also empty.
                String displayPrice = TextUtils.isEmpty(taoCheImageBean.financialPrice) ? imageBeans.get(index).disPrice : taoCheImageBean.financialPrice;
                String carName = taoCheImageBean.carName;
                // Renders two lines: a white label, then the price in red followed by the unit
                // character.
                String dealPriceStr = "<font color='#FFFFFF'>售价<br/></font>" + "<font color='#FF4B3A'>" + displayPrice + "万" + "</font>";
                dealPriceText.setText(Html.fromHtml(dealPriceStr));
                // The car name appears only when it is non-empty and the overlay is visible, so
                // showOverlay can rely on this method to restore it.
                if (!TextUtils.isEmpty(carName) && overlayVisible) {
                    carNameText.setVisibility(View.VISIBLE);
                    carNameText.setText(carName);
                } else {
                    carNameText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.taoche_anim_alpha_in, R.anim.taoche_anim_alpha_out);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.download_icon) {
            // The pager's current item is used rather than currentIndex. An out-of-range position
            // falls into the empty branch and does nothing.
            int currentPosition = viewPager.getCurrentItem();
            if (CollectionUtils.isEmpty(imageBeans)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (currentPosition > imageBeans.size() - 1 || currentPosition < 0) {

            } else {
                // The "{0}" placeholder in the path template is replaced with "16" before loading,
                // and the result is reported only by a toast.
                ImageLoader.load(imageBeans.get(currentPosition).imgPath.replace("{0}", "16")).loadWithListener(this, new ImageCallback2() {
                    @Override
                    public void onFail() {
                        ToastUtils.show("下载失败");
                    }

                    @Override
                    public void onSuccess(String bitmap) {
                        ToastUtils.show("下载成功");
                    }
                });
            }
        } else if (id == R.id.back_icon) {
            finish();
        } else if (id == R.id.taoche_ask_price) { //立即询价
            // The bean at the current position supplies the id, prices and name, but the image
            // passed is always that of the first bean. The dialog is shown only if one is
            // returned, and the tracking event is sent either way.
            int currentPosition = viewPager.getCurrentItem();

            TaoCheAskPriceDialog dialog = TaoCheNavigator.createAskPriceDialog(this,
                    imageBeans.get(currentPosition).trandId,
                    imageBeans.get(currentPosition).disPrice,
                    imageBeans.get(0).imgPath, imageBeans.get(currentPosition).carName, "", "", "",
                    imageBeans.get(currentPosition).financialPrice, "立即询价", "", "");
            if (dialog != null) {
                dialog.show();
            }

            //点击立即询价
            EventTracker.trackEvent("ershoucheyuyuekanche",
                    imageBeans.get(currentPosition).brandId,
                    "",
                    "car_model");
        } else if (id == R.id.taoche_call_phone) {
            // After the empty-list guard, the click event is sent before the phone flow starts,
            // using the current bean's brand and trade ids and the configured city id.
            int currentPosition = viewPager.getCurrentItem();
            if (CollectionUtils.isEmpty(imageBeans)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CLICK)
                    .setEventId("ershouche400dianhua")
                    .brandId(imageBeans.get(currentPosition).brandId)
                    .build()
                    .send();
            TaoCheNavigator.startAskPriceFlow(this, imageBeans.get(currentPosition).trandId, AppConfigStrings.getCityId());

        }
        // Each early return above calls the exit hook itself, so every enter call is paired with
        // exactly one exit.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The position argument is ignored; any tap toggles the whole overlay.
     */
    @Override
    public void onImageClick(int position) {
        if (overlayVisible) {
            overlayVisible = false;
            hideOverlay();
        } else {
            overlayVisible = true;
            showOverlay();
        }
    }

    /**
     * Rather than showing carNameText directly, it calls updatePageInfo, so the name comes back
     * only when the current bean has one. The long bottom shadow takes the short one's place.
     */
    private void showOverlay() {
        backIcon.setVisibility(View.VISIBLE);
        downloadIcon.setVisibility(View.VISIBLE);
        indexLayout.setVisibility(View.VISIBLE);
        updatePageInfo();
        shadowBottomLong.setVisibility(View.VISIBLE);
        shadowBottomShort.setVisibility(View.GONE);
    }

    /**
     * The car name is hidden here explicitly because updatePageInfo does not run on hide; the
     * short shadow replaces the long one.
     */
    private void hideOverlay() {
        backIcon.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.GONE);
        indexLayout.setVisibility(View.GONE);
        carNameText.setVisibility(View.GONE);
        shadowBottomLong.setVisibility(View.GONE);
        shadowBottomShort.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // As in the other lifecycle hooks, the begin call comes before super and the end call
        // after it.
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
