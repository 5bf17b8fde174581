/*
 * Shows a swipeable full-screen gallery of comparison images passed in by intent, starting at a
 * chosen page and titling each page with the position name of its target. createIntent packs the
 * start index and the list as extras, and onCreate then binds views, shows a one-time tip dialog,
 * reads the extras and builds the pager, in that order. readIntentExtras finishes the activity on
 * a null or empty list, and setupViewPager then returns early, so no adapter or listeners are
 * attached. The page-change callback keeps the title in step with the visible page, and the back
 * button closes the screen.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarImageParamsBigPhotoPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.CarBigImageParamsPagerAdapter;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageCompareParamsBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.widget.CarBigImageParamsTipDialog;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class CarImageParamsBigPhotoActivity extends BaseCarModelActivity<CarImageParamsBigPhotoPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.car_back)
    ImageView mBack;
    @BindView(R2.id.carmodel_car_photo_title)
    TextView mText;
    @BindView(R2.id.carmodel_car_photo_detail_pic)
    ViewPager mViewPager;
    private Unbinder unbinder;
    /**
     * Filled only from the intent extra. It stays null or empty when the extra is missing or
     * empty, and then setupViewPager skips all setup.
     */
    private List<MultiTypeImageCompareParamsBean> photoList;
    /**
     * Start page, defaulting to 0 when the extra is absent. It must be a valid index into
     * photoList, because setupViewPager passes it straight to get().
     */
    private int photoIndex;

    // 创建跳转Intent，携带起始位置和图片列表
    public static Intent createIntent(Context context, int index, List<MultiTypeImageCompareParamsBean> photoList) {
        Intent intent = new Intent(context, CarImageParamsBigPhotoActivity.class);
        intent.putExtra("photo_index", index);
        // The cast means the caller's list must be a Serializable implementation such as
        // ArrayList. It is read back with getSerializableExtra under the same key.
        intent.putExtra("extra_list_data", (Serializable) photoList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_image_params_big_photo);
        // Binding must come before setupViewPager, which uses mViewPager, mBack and mText. The
        // Unbinder is kept so onDestroy can release the views.
        unbinder = ButterKnife.bind(this);

        showTipDialogOnce();
        // Must run before setupViewPager, which depends on the photoList and photoIndex set here.
        readIntentExtras();
        setupViewPager();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void showTipDialogOnce() {
        CacheManager cacheManager = CacheManager.getInstance(CarModelBundle.class);
        // The key defaults to true when absent, so the first visit shows the dialog. The flag is
        // set to false and saved before the dialog opens, so later visits that read the saved
        // false value skip it.
        if (cacheManager.getBoolean("CAR_MODEL_CAR_IMAGE_COMPARE_TIP_DIALOG", true)) {
            cacheManager.putBoolean("CAR_MODEL_CAR_IMAGE_COMPARE_TIP_DIALOG", false);
            cacheManager.save();
            new CarBigImageParamsTipDialog(this).show();
        }
    }

    // 设置大图ViewPager
    private void setupViewPager() {
        // Covers the finish() path of readIntentExtras: finish() does not end onCreate, so this
        // method still runs with a null or empty list.
        if (photoList == null || photoList.isEmpty()) {
            return;
        }
        CarBigImageParamsPagerAdapter adapter = new CarBigImageParamsPagerAdapter(photoList, this);
        mViewPager.setAdapter(adapter);
        // Passing false jumps to the start page without a smooth scroll. The item is set before
        // the page-change listener is added, so onPageSelected does not fire for it and the title
        // is set by hand below. For example, index 3 in a five-item list shows element 3's
        // position name.
        mViewPager.setCurrentItem(photoIndex, false);
        mBack.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        mText.setText(photoList.get(photoIndex).getTarget().getPositionName());
    }

    private void readIntentExtras() {
        photoIndex = getIntent().getIntExtra("photo_index", 0);
        // Unchecked cast. The extra is expected to be the list stored by createIntent, and a list
        // of other elements fails with ClassCastException when an element is read as
        // MultiTypeImageCompareParamsBean.
        photoList = (List<MultiTypeImageCompareParamsBean>) getIntent().getSerializableExtra("extra_list_data");
        if (photoList == null || photoList.isEmpty()) {
            // Shows a toast and finishes, but onCreate carries on after this method returns.
            ToastUtils.show("照片数据为空");
            finish();
        }
    }

    @Override
    public CarImageParamsBigPhotoPresenter createPresenter() {
        return new CarImageParamsBigPhotoPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        unbinder.unbind();
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // position comes from the adapter built over photoList, so it indexes the same list.
        mText.setText(photoList.get(position).getTarget().getPositionName());
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object bean) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // mBack is the only view given this listener, in setupViewPager.
        if (view.getId() == R.id.car_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
