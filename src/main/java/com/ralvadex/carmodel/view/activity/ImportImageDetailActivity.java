/*
 * Full-screen image viewer that pages through a list of image beans passed as a parcelable extra,
 * starting at a given index. onCreate reads the extras and builds one URL per bean from
 * bigImagePath for the pager adapter. currentIndex follows the pager through onPageSelected, which
 * redraws the "n/total" counter. Tapping an image flips controlsVisible and shows or hides the
 * back, download and counter views; updateIndexText honours that flag, so paging while the
 * controls are hidden keeps the counter hidden. The download button loads the current bean's
 * imgPath and shows a toast with the outcome.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CollectionUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ImportImagePagerAdapter;
import com.ralvadex.carmodel.bean.taoche.TaoCheImageBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.libcommon.tools.ToastUtils;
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
public class ImportImageDetailActivity extends BaseCarModelActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ImportImagePagerAdapter.OnImageTapListener {
    /**
     * imageUrls is rebuilt in initViews with one entry per bean, in the same order, so a pager
     * position also indexes images.
     */
    private List<TaoCheImageBean> images;
    private List<String> imageUrls = new ArrayList<>();
    SuperViewPager viewPager;
    ImageView backIcon;
    ImageView downloadIcon;
    TextView indexText;
    public NBSTraceUnit traceUnit;
    /**
     * Set once in onCreate from images.size() and used as the total in the counter.
     */
    private int imageCount;
    private int currentIndex;
    private ImportImagePagerAdapter pagerAdapter;
    private String fromSource;
    public static final String IMPORT_CAR = "IMPORT_CAR";
    private static final String indexFormat = "%d/%d";

    /**
     * Starts true, matching controls that are visible when the screen opens; only onImageTap
     * changes it.
     */
    private boolean controlsVisible = true;

    /**
     * createBasePresenter returns null, so this screen has no presenter, and the request callbacks
     * below have empty bodies.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createBasePresenter();
    }

    /**
     * Returns null for a null list, so callers must check the result before starting the activity.
     * The list is cast to ArrayList for putParcelableArrayListExtra, so any other List type throws
     * ClassCastException. The position is stored under "index".
     */
    public static Intent createIntent(Activity context, List<TaoCheImageBean> imgs, int position) {
        if (imgs == null) {
            YLog.e("mImgs is empty!");
            return null;
        }
        Intent intent = new Intent(context, ImportImageDetailActivity.class);
        intent.putParcelableArrayListExtra("imageurl", (ArrayList<? extends Parcelable>) imgs);
        intent.putExtra("index", position);
        return intent;
    }

    /**
     * Same as the overload above, but it also stores fromSource under "from", which onCreate reads
     * into fromSource.
     */
    public static Intent createIntent(Activity context, List<TaoCheImageBean> imgs, int position, String fromSource) {
        if (imgs == null) {
            YLog.e("mImgs is empty!");
            return null;
        }
        Intent intent = new Intent(context, ImportImageDetailActivity.class);
        intent.putParcelableArrayListExtra("imageurl", (ArrayList<? extends Parcelable>) imgs);
        intent.putExtra("index", position);
        intent.putExtra("from", fromSource);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // A window feature must be requested before any content is added, so the title is removed
        // and the fullscreen flag is set before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        currentIndex = getIntent().getIntExtra("index", 0);
        fromSource = getIntent().getStringExtra("from");
        images = getIntent().getParcelableArrayListExtra("imageurl");
        // With no list, the screen finishes at once without setting up views. The create-end
        // instrumentation still runs so the trace started above is closed.
        if (images == null) {
            YLog.e("mImgs is empty!");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.carmodel_activity_import_image_detail);
        overridePendingTransition(R.anim.carmodel_anim_alpha_in, R.anim.carmodel_anim_alpha_out);
        initViews();
        imageCount = images.size();
        // setCurrentItem fires onPageSelected, which draws the counter. Index 0 goes to the else
        // branch because the pager already sits on page 0, and selecting it fires no page change.
        // For example, index 2 of 5 moves the pager and shows "3/5", while index 0 shows "1/5"
        // directly. An out-of-range index leaves the pager on page 0, and updateIndexText draws
        // nothing.
        if (currentIndex > 0 && currentIndex < pagerAdapter.getCount()) {
            this.viewPager.setCurrentItem(currentIndex);
        } else {
            updateIndexText();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        viewPager = (SuperViewPager) findViewById(R.id.car_view_pager);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        downloadIcon = (ImageView) findViewById(R.id.download_icon);
        indexText = (TextView) findViewById(R.id.index_text);
        backIcon.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);
        // Clearing first keeps earlier entries from being added a second time if this runs again.
        imageUrls.clear();
        for (int i = 0; i < this.images.size(); i++) {
            imageUrls.add(images.get(i).bigImagePath);
        }
        pagerAdapter = new ImportImagePagerAdapter(this);
        pagerAdapter.setImageUrls(imageUrls);
        pagerAdapter.setOnImageTapListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YLog.d((Object) "onConfigurationChanged");
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object result) {

    }

    @Override
    public void onRequestFail(String tag, Throwable t) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        currentIndex = position;
        updateIndexText();
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * Returns without changes for an empty list or an index outside 0 to size-1. Otherwise it
     * shows the index plus one over imageCount; currentIndex 4 with 5 images gives "5/5".
     */
    private void updateIndexText() {
        if (CollectionUtils.isEmpty(images)) {
            return;
        }
        if (currentIndex > images.size() - 1 || currentIndex < 0) {
            return;
        }
        SpannableString spannableString = new SpannableString(String.format(indexFormat, currentIndex + 1, imageCount));
        indexText.setText(spannableString);
        // Visibility is reapplied from the flag on each update, so a page change while the
        // controls are hidden does not bring the counter back.
        indexText.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finish() {
        // The fade transition is applied after super.finish, so every exit path uses it, including
        // the back icon and the early finish in onCreate.
        super.finish();
        overridePendingTransition(R.anim.carmodel_anim_alpha_in, R.anim.carmodel_anim_alpha_out);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each early return calls onClickEventExit, so every enter call is paired with an exit
        // call.
        int id = v.getId();
        if (id == R.id.download_icon) {
            // Reads the pager's current item rather than currentIndex and checks it against the
            // bounds of images before using it.
            int currentPosition = viewPager.getCurrentItem();
            if (CollectionUtils.isEmpty(images)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (currentPosition > images.size() - 1 || currentPosition < 0) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Loads imgPath with its "{0}" placeholder replaced by "16", not the bigImagePath
            // shown on the page. The outcome is only reported with a toast.
            ImageLoader.load(images.get(currentPosition).imgPath.replace("{0}","16")).loadWithListener(ImportImageDetailActivity.this, new ImageCallback2() {
                @Override
                public void onSuccess(String path) {
                    ToastUtils.show("下载成功");
                }

                @Override
                public void onFail() {
                    ToastUtils.show("下载失败");
                }
            });
        } else if (id == R.id.back_icon) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    // Tapping an image toggles the overlay controls
    @Override
    public void onImageTap(int position) {
        // The flag is updated before showControls runs, so the updateIndexText call inside it sees
        // true and leaves the counter visible.
        if (controlsVisible) {
            controlsVisible = false;
            hideControls();
        } else {
            controlsVisible = true;
            showControls();
        }
    }

    private void showControls() {
        backIcon.setVisibility(View.VISIBLE);
        indexText.setVisibility(View.VISIBLE);
        downloadIcon.setVisibility(View.VISIBLE);
        updateIndexText();
    }

    /**
     * The counter text keeps updating while hidden, because updateIndexText only sets its
     * visibility to GONE.
     */
    private void hideControls() {
        backIcon.setVisibility(View.GONE);
        indexText.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.GONE);
    }

    public BasePresenter createBasePresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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
