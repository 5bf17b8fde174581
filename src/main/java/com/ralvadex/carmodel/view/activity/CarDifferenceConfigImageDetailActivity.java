/*
 * Full-screen pager that shows a car's configuration images, grouped under category tabs. onCreate
 * sets up the views, asks the presenter for data under the tag field, and hands the serial and car
 * ids to the bottom view. onRequestSuccess then flattens the categories into one page list, wires
 * up the tab indicator and pager, and opens the page whose configId matches. Page swipes and tab
 * taps keep each other in step through the shared categoryNames and configImageDetails lists, and
 * bindConfigDetail fills the text views for whichever page is showing.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarDifferenceConfigImagePresenter;
import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarDiffConfigImageDetailPagerAdapter;
import com.ralvadex.carmodel.bean.DifferenceCarCategoryDTOList;
import com.ralvadex.carmodel.bean.DifferenceCarConfigDTOList;
import com.ralvadex.carmodel.bean.DifferenceCarConfigImageDetailBean;
import com.ralvadex.carmodel.bean.DifferenceConfigImageDetailResponseBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.widget.CarDiffConfigImageDetailBottomView;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabPreSelectedListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarDifferenceConfigImageDetailActivity extends BaseCarModelActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CarDiffConfigImageDetailPagerAdapter.ImageClickListener,OnTabPreSelectedListener {

    @IntentParam(value = "serialId")
    public String serialId;
    @IntentParam(value = "carId")
    public String carId;
    @IntentParam(value = "configId")
    public String configId;
    @IntentParam(value = "configType")
    public int configType;

    private BpTabIndicator tabIndicator;
    private TextView titleView;
    private SuperViewPager viewPager;
    private CarDiffConfigImageDetailPagerAdapter pagerAdapter;
    /**
     * Tab titles, holding only categories that have at least one config, so tab i shows
     * categoryNames.get(i); null until the first successful response.
     */
    private List<String> categoryNames;
    private LinearLayout paramContent;
    private RelativeLayout topContent;
    private CarDiffConfigImageDetailBottomView bottomView;
    private TextView paramsView;
    private TextView addParamsView;
    private TextView optionalPriceTipView;
    private TextView diagramView;
    /**
     * Request tag passed to the presenter; onRequestSuccess ignores any response whose tag differs
     * from it, ignoring case.
     */
    final String tag = "S_TAG_INIT";
    /**
     * One entry per config image, in category order; pager page i shows entry i. Each successful
     * response appends to this list.
     */
    private List<DifferenceCarConfigImageDetailBean> configImageDetails = new ArrayList();
    /**
     * Flipped by each image tap; when true, the tabs, top bar, parameter row and tip texts are
     * hidden.
     */
    private boolean isContentHidden = false;


    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * Each call builds a new presenter bound to this activity rather than returning the stored
     * presenter field.
     */
    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    /**
     * Puts the four values under the same keys the param injector reads; configType goes in as an
     * int, which the injector unboxes.
     */
    public static Intent newIntent(Activity activity, String serialId, String carId, String configId, int configType) {
        Intent intent = new Intent(activity, CarDifferenceConfigImageDetailActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("configId", configId);
        intent.putExtra("configType", configType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // requestWindowFeature must run before any content is set, so these window calls come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_difference_config_image_detail);
        // The view fields must be bound before the data request and loadCarInfo, because both the
        // response handler and the bottom view setup use them.
        initViews();
        requestConfigImages();
        loadCarInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadCarInfo() {
        bottomView.setCarIds(serialId, carId);
    }

    /**
     * Casts the base presenter field; the result comes back through onRequestSuccess with this
     * tag.
     */
    private void requestConfigImages() {
        ((CarDifferenceConfigImagePresenter)presenter).loadDifferenceConfigImageDetail(tag, carId, configType);
    }


    private void initViews() {
        findViewById(R.id.carmodel_back).setOnClickListener(this);
        tabIndicator = (BpTabIndicator) findViewById(R.id.carmodel_indicator);
        viewPager = (SuperViewPager) findViewById(R.id.carmodel_view_pager);
        bottomView = (CarDiffConfigImageDetailBottomView) findViewById(R.id.carmodel_bottom);
        titleView = (TextView) findViewById(R.id.carmodel_title);
        topContent = (RelativeLayout) findViewById(R.id.carmodel_top_content);
        paramContent = (LinearLayout) findViewById(R.id.carmodel_param_content);
        paramsView = (TextView) findViewById(R.id.carmodel_params);
        addParamsView = (TextView) findViewById(R.id.carmodel_add_params);
        diagramView = (TextView) findViewById(R.id.carmodel_diagram);
        optionalPriceTipView = (TextView) findViewById(R.id.carmodel_optional_price_tip);
    }

    public CarDifferenceConfigImagePresenter newPresenter() {
        return new CarDifferenceConfigImagePresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }


    @Override
    public void onRequestSuccess(String tag, Object response) {
        // A wrong tag, a null or foreign response, or an empty category list all drop through to
        // showEmptyState at the end.
        if (this.tag.equalsIgnoreCase(tag) && response != null) {
            if (response instanceof DifferenceConfigImageDetailResponseBean) {
                DifferenceConfigImageDetailResponseBean responseBean = (DifferenceConfigImageDetailResponseBean) response;
                if (!CollectionUtils.isEmpty(responseBean.diffConfigCategoryDTOList)) {
                    titleView.setText(StringUtils2.nullToEmpty(responseBean.carName));
                    List<DifferenceCarCategoryDTOList> diffConfigCategoryDTOList = responseBean.diffConfigCategoryDTOList;
                    categoryNames = new ArrayList<>();
                    for (int i = 0; i < diffConfigCategoryDTOList.size(); i++) {
                        DifferenceCarCategoryDTOList item = diffConfigCategoryDTOList.get(i);
                        List<DifferenceCarConfigDTOList> diffCarConfigDTOList = item.diffCarConfigDTOList;
                        String categoryName = StringUtils2.nullToEmpty(item.categoryName);
                        // Categories without configs get neither a tab nor pages. For example,
                        // categories A with 2 configs, B with 0 and C with 1 give tabs [A, C] and
                        // pages A, A, C.
                        if (CollectionUtils.isEmpty(diffCarConfigDTOList)) {
                            continue;
                        }
                        categoryNames.add(categoryName);
                        for(int j = 0; j < diffCarConfigDTOList.size(); j++) {
                            DifferenceCarConfigDTOList dto = diffCarConfigDTOList.get(j);
                            DifferenceCarConfigImageDetailBean bean = new DifferenceCarConfigImageDetailBean();
                            bean.image = dto;
                            bean.categoryName = categoryName;
                            configImageDetails.add(bean);
                        }

                    }
                    // The titles are set only after the flat list is complete, so the tabs and
                    // pages come from the same filtered categories.
                    tabIndicator.setTitles(categoryNames.toArray(new String[categoryNames.size()]));
                    tabIndicator.setOnTabPreSelectedListener(this);
                    pagerAdapter = new CarDiffConfigImageDetailPagerAdapter(configImageDetails, LayoutInflater.from(this), this);
                    viewPager.setAdapter(pagerAdapter);
                    // Keeps one page on each side of the current one alive.
                    viewPager.setOffscreenPageLimit(1);
                    viewPager.addOnPageChangeListener(this);
                    // Selects the first tab, which matches page 0, the pager's starting item.
                    tabIndicator.setSelection(0);
                    // getTabView only works for indexes below the title count, so the loop runs
                    // over categoryNames after setTitles.
                    for (int i = 0; i < categoryNames.size(); i++) {
                        TextView tabView = tabIndicator.getTabView(i);
                        tabView.setTextColor(ContextCompat.getColor(this, R.color.carmodel_white_ffffff));
                    }
                    boolean matched = false;
                    if (!TextUtils.isEmpty(configId) && configImageDetails != null) {
                        // The loop does not stop at the first hit; if several images share the
                        // configId (ignoring case), each is bound in turn and the last one stays
                        // shown.
                        for (int i =0; i< configImageDetails.size(); i++) {
                            DifferenceCarConfigDTOList image = configImageDetails.get(i).image;
                            if (image != null && this.configId.equalsIgnoreCase(image.configId)) {
                                // For a non-zero index this also fires onPageSelected through the
                                // listener added above, which binds the same page and sends a
                                // swipe event.
                                viewPager.setCurrentItem(i);
                                bindConfigDetail(image.configType, StringUtils2.nullToEmpty(image.configName), image);
                                matched = true;
                            }
                        }
                    }
                    // With no match, the current page (normally 0) is bound instead; the bounds
                    // check returns early when the list is empty.
                    if (!matched && configImageDetails != null && viewPager != null) {
                        int currentItem = viewPager.getCurrentItem();
                        if (configImageDetails.size() <= currentItem || currentItem < 0) {
                            return;
                        }
                        DifferenceCarConfigDTOList image = configImageDetails.get(currentItem).image;
                        if (image != null) {
                            bindConfigDetail(image.configType, StringUtils2.nullToEmpty(image.configName), image);
                        }
                        return;
                    }
                    return;
                }
            }
        }
        showEmptyState();
    }

    private void showEmptyState() {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (R.id.carmodel_back == id) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // trackPageCategory binds the page and sends the event before the tab is synced.
        String categoryName = trackPageCategory(position);
        if (categoryNames != null && categoryNames.size() > 0) {
            // Maps the page back to its tab by category name; indexOf returns the first equal
            // name, so a repeated name always selects its first tab.
            int index = categoryNames.indexOf(categoryName);
            if (index >= 0) {
                tabIndicator.setSelection(index);
            }
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * Binds the texts for the page at position, sends a click event with a 1-based position (page
     * 0 reports 1), and returns the page's category name, or an empty string if it has none.
     */
    private String trackPageCategory(int position) {
        DifferenceCarConfigImageDetailBean configDetail = configImageDetails.get(position);
        String categoryName = StringUtils2.nullToEmpty(configDetail.categoryName);
        DifferenceCarConfigDTOList image = configDetail.image;
        if (image != null) {
            bindConfigDetail(image.configType, StringUtils2.nullToEmpty(image.configName), image);
            EventBuilder.create()
                    .setCid(image.configId)
                    .setCtitle("huadong")
                    .setCpos(position + 1)
                    .setRefid(this.serialId)
                    .setReftype("car_model")
                    .setDtype("car_image")
                    .sendClick();
        }
        return categoryName;
    }

    private void bindConfigDetail(int configType, String configName, DifferenceCarConfigDTOList image) {
        // Only configType 2 shows addParamsView; any other value hides it.
        if (configType == 2) {
            addParamsView.setVisibility(View.VISIBLE);
        } else {
            addParamsView.setVisibility(View.GONE);
        }
        // An empty or null name both clears and hides paramsView, so text from the previous page
        // never lingers.
        if (!TextUtils.isEmpty(configName)) {
            paramsView.setText(configName);
            paramsView.setVisibility(View.VISIBLE);
        } else {
            paramsView.setText("");
            paramsView.setVisibility(View.GONE);
        }
        // The diagram field is parsed to an int; only 1 shows the note, and any other value blanks
        // the text.
        diagramView.setText(CarModelUtils.parseIntSafe(StringUtils2.nullToEmpty(image.diagram)) == 1 ? "*配图为示意图" : "");
        optionalPriceTipView.setText(StringUtils2.nullToEmpty(image.optionalPriceTip));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabPreSelected(int position) {
        // Ignores tab positions beyond the known categories, or any tap before the first response.
        if (categoryNames != null && categoryNames.size() > position && viewPager != null) {
            String categoryName = categoryNames.get(position);
            int currentItem = viewPager.getCurrentItem();
            EventBuilder.create().setCtitle("peizhifenlei").setRefid(serialId).setReftype("car_model").sendClick();
            // Jumps only when the current page belongs to another category, so tapping the tab you
            // are already on keeps the page. For example, with pages A, A, C on page 1, tapping
            // tab C moves to page 2 without animation.
            if (configImageDetails.size() > currentItem
                    && !configImageDetails.get(currentItem)
                    .categoryName.equalsIgnoreCase(categoryName)) {
                int index = findCategoryIndex(categoryName);
                if (index >= 0) {
                    // This change fires onPageSelected, which rebinds the texts and selects the
                    // tab again by name.
                    viewPager.setCurrentItem(index, false);
                }
            }
        }
    }

    /**
     * Returns the first page whose category name matches ignoring case, or -1 when none does; a
     * null categoryName throws here.
     */
    private int findCategoryIndex(String categoryName) {
        if (configImageDetails != null) {
            for (int i = 0; i < configImageDetails.size(); i++) {
                if (categoryName.equalsIgnoreCase(configImageDetails.get(i).categoryName)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Toggles the overlay around the image; the bottom view is left visible in both states.
     */
    @Override
    public void onImageClick(int index) {
        if (isContentHidden) {
            isContentHidden = false;
        } else {
            isContentHidden = true;
        }
        tabIndicator.setVisibility(isContentHidden ? View.GONE : View.VISIBLE);
        topContent.setVisibility(isContentHidden ? View.GONE : View.VISIBLE);
        paramContent.setVisibility(isContentHidden ? View.GONE : View.VISIBLE);
        optionalPriceTipView.setVisibility(isContentHidden ? View.GONE : View.VISIBLE);
        diagramView.setVisibility(isContentHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The NBS calls wrap the standard handling; the key is still passed on to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    public NBSTraceUnit traceUnit;

    @Override
    protected void onRestart() {
        // In the lifecycle overrides below, each NBS begin call runs before super and each end
        // call after it, so the measured span covers the framework work.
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
