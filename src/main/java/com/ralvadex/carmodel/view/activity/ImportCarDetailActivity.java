/*
 * Shows the detail page for one imported-car listing. Any car JSON passed in the intent is
 * rendered at once, without building image pages, while the presenter fetches the full detail by
 * source id. The result comes back through onRequestSuccess or onRequestFail, matched by
 * requestTag. Binding fills carId, carTitleText and goodsType, which the ask-price dialog reads
 * later, and beanId, which must be set before the image pages are built because it goes to the
 * picture adapter.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CollectionUtils;
import presenter.GsonProvider2;
import presenter.ImportCarPresenter;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.ImportPictureAdapter;
import com.ralvadex.carmodel.bean.ImportCarBean;
import com.ralvadex.carmodel.bean.taoche.TaoCheImageBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.dialog.ImportCarAskPriceDialog;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class ImportCarDetailActivity extends BaseCarModelActivity {
    /**
     * Tags the detail request so onRequestSuccess and onRequestFail can route its callbacks; being
     * a compile-time constant lets it serve as a switch case label.
     */
    private final String requestTag = "TAG_CAR_DETAIL";
    @BindView(R2.id.carmodel_tv_num)
    TextView carmodelTvNum;
    @BindView(R2.id.carmodel_image_vp)
    ViewPager carmodelImageVp;
    @BindView(R2.id.carmodel_fl_image)
    FrameLayout carmodelFlImage;
    @BindView(R2.id.carmodel_gradient_view)
    View carmodelGradientView;
    @BindView(R2.id.carmodel_tv_car_price_title)
    TextView carmodelTvCarPriceTitle;
    @BindView(R2.id.carmodel_setting_text)
    TextView carmodelSettingText;
    @BindView(R2.id.carmodel_tv_car_info_title)
    TextView carmodelTvCarInfoTitle;
    @BindView(R2.id.carmodel_iv_back)
    ImageView carmodelIvback;
    @BindView(R2.id.tv_ask_price_mid)
    TextView tvAskPriceMid;
    @BindView(R2.id.carmodel_iv_back_noimage)
    ImageView carmodelIvbacknoimage;
    @BindView(R2.id.carmodel_taoche_top_content_noimage)
    RelativeLayout mTaoCheTopContentnoimage;
    @BindView(R2.id.carmodel_gradient_view_no_image)
    View carmodelGradientViewnoimage;
    @BindView(R2.id.carmodel_tv_price)
    TextView carmodelTvPrice;
    @BindView(R2.id.carmodel_car_title)
    TextView carmodelCarTitle;
    @BindView(R2.id.carmodel_tv_price_wan)
    TextView carmodelTvPriceWan;
    @BindView(R2.id.carmodel_scroll_view)
    ScrollView carmodelScrollView;
    @BindView(R2.id.carmodel_ask_price_bottom)
    TextView carmodelAskPriceBottom;
    @BindView(R2.id.carmodel_loading_content)
    RelativeLayout carmodelLoadingContent;
    @BindView(R2.id.carmodel_car_publish_time)
    TextView carmodelCarPublishTime;
    @BindView(R2.id.carmodel_car_publish_size)
    TextView carmodelCarPublishSize;
    @BindView(R2.id.carmodel_car_publish_city)
    TextView carmodelCarPublishCity;
    @BindView(R2.id.carmodel_car_publish_color)
    TextView carmodelCarPublishColor;
    @BindView(R2.id.carmodel_car_publish_procedure)
    TextView carmodelCarPublishProcedure;
    @BindView(R2.id.carmodel_car_publish_sale)
    TextView carmodelCarPublishSale;
    @BindView(R2.id.carmodel_taoche_top_content)
    RelativeLayout mTaoCheTopContent;
    @BindView(R2.id.carmodel_ll_info)
    LinearLayout carmodelLlInfo;
    private Unbinder unbinder;
    /**
     * Parallel to imageBeans: index n in both lists describes the same pager page. Both lists are
     * cleared and refilled together on each rebind.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Per-page image metadata (original and thumbnail URLs, car name, prices) handed to the
     * picture adapter alongside imageViews.
     */
    private ArrayList<TaoCheImageBean> imageBeans = new ArrayList<>();
    private ImportPictureAdapter pictureAdapter;
    /**
     * Car parsed from the intent's carInfo JSON, kept so a failed network load can still fall back
     * to its images.
     */
    private ImportCarBean carBean;
    //配车id
    private String carId = "";
    //车型title（年款 车型名称）
    private String carTitleText = "";
    private ImportCarAskPriceDialog askPriceDialog;
    //货源类型
    private String goodsType = "";
    /**
     * Loading overlay inside carmodelLoadingContent. It is started only when no carInfo was
     * passed, and set to success or failure by the request callbacks.
     */
    private Loading loadingView;
    // 进口车详情id
    private String beanId;
    public NBSTraceUnit _nbs_trace;


    /**
     * Builds a launch intent without preloaded car data, so the page shows the loading overlay
     * until the detail request finishes.
     */
    public static Intent buildIntent(Context context, String sourceId, String serialId) {
        Intent intent = new Intent(context, ImportCarDetailActivity.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    /**
     * Same as buildIntent but also carries carInfo, a JSON string parsed as ImportCarBean, so the
     * text fields can be shown before the request returns.
     */
    public static Intent buildIntentWithCarInfo(Context context, String sourceId, String serialId, String carInfo) {
        Intent intent = new Intent(context, ImportCarDetailActivity.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carInfo", carInfo);
        return intent;
    }

    /**
     * The three fields below are filled from the extras of the same names that buildIntent and
     * buildIntentWithCarInfo put.
     */
    @IntentParam(value = "sourceId")
    String sourceId;
    @IntentParam(value = "serialId")
    String serialId;
    @IntentParam(value = "carInfo")
    String carInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_import_car_detail);
        // Views must be bound before Loading.create and loadCarDetail, since both use the bound
        // views straight away.
        unbinder = ButterKnife.bind(this);
        loadingView = Loading.create(this, carmodelLoadingContent);
        loadCarDetail();
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no title
        // fade on scroll.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            carmodelScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Passes the vertical scroll offset to the presenter, which adjusts the
                    // title's alpha.
                    if (presenter != null) {
                        ((ImportCarPresenter) presenter).updateTitleAlpha(scrollY, 0);
                    }
                }
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Sets tracking params, then either binds the passed-in car (text and visibility only) or
     * shows the loading spinner, and always starts the network load for sourceId.
     */
    private void loadCarDetail() {
        HashMap<String, Object> staticParams = new HashMap<>();
        staticParams.put("pid", sourceId);
        staticParams.put("dtype", "parallel");
        // The params stored here are read back through Eventor.getStaticParams when the ask-price
        // dialog is built.
        Eventor.setStaticParams(staticParams);
        if (!StringUtils.isEmpty(carInfo)) {
            Gson gson = GsonProvider2.getGson();
            // Either branch parses carInfo into ImportCarBean; the instrumented call wraps the
            // same Gson parse.
            carBean = (!(gson instanceof Gson) ? gson.fromJson(carInfo, ImportCarBean.class)
                    : NBSGsonInstrumentation.fromJson(gson, carInfo, ImportCarBean.class));
            // false means only the image area's visibility is set here; the pages are built later
            // by the success or failure callback.
            bindCarInfo(carBean, false);
        } else {
            loadingView.setStatus(Loading.Status.START);
        }
        ((ImportCarPresenter) presenter).loadCarDetail(requestTag, sourceId, this);
    }

    /**
     * Returns the presenter that the activity casts to ImportCarPresenter when loading and on
     * scroll.
     */
    public ImportCarPresenter createPresenter() {
        return new ImportCarPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    /**
     * Only the detail request is handled; a non-null ImportCarBean ends the loading state and is
     * bound in full, images included.
     */
    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case requestTag:
                if (data != null && data instanceof ImportCarBean) {
                    ImportCarBean bean = (ImportCarBean) data;
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    bindCarInfo(bean, true);
                }
                break;
        }
    }

    /**
     * With no carInfo passed there is nothing on screen, so the failure state is shown. Otherwise
     * the parsed carBean is kept and its images are built now, since the first bind skipped them.
     */
    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case requestTag:
                if (StringUtils.isEmpty(carInfo)) {
                    loadingView.setStatus(Loading.Status.FAILURE);
                } else {
                    if (carBean != null) {
                        bindImages(carBean);
                    }
                }
                break;
        }
    }

    /**
     * 绑定数据
     *
     * @param bean
     */
    private void bindCarInfo(ImportCarBean bean, boolean hasImage) {
        // A null bean leaves every view as it was.
        if (bean != null) {
            // beanId must be stored before bindImages, because loadImagePages passes it to the
            // adapter.
            beanId = bean.getId();
            if (hasImage) {
                bindImages(bean);
            } else {
                // Without building pages, this picks the image header or the no-image header based
                // on whether the bean has any images.
                if (!CollectionUtils.isEmpty(bean.getImages())) {
                    carmodelFlImage.setVisibility(View.VISIBLE);
                    mTaoCheTopContentnoimage.setVisibility(View.GONE);
                } else {
                    carmodelFlImage.setVisibility(View.GONE);
                    mTaoCheTopContentnoimage.setVisibility(View.VISIBLE);
                }
            }

            ImportCarBean.CarInfoBean carInfo = bean.getCarInfo();
            if (carInfo != null) {
                String year = carInfo.getYear();
                String carName = carInfo.getCarName();
                // Example: year "2020" and carName "X5" give the title "2020款 X5"; an empty year
                // drops the prefix and its trailing space.
                year = StringUtils.isEmpty(year) ? "" : year + "款 ";
                carName = StringUtils.isEmpty(carName) ? "" : carName;
                String title = year + carName;
                // goodsType, carId and carTitleText are stored for the ask-price dialog opened
                // from onViewClicked.
                goodsType = String.valueOf(carInfo.getGoodsType());
                carmodelCarTitle.setText(carInfo.getGoodsTypeDesc() + title);
                carId = String.valueOf(carInfo.getCarId());
                carTitleText = year + carName;
            }

            String salePrice = bean.getSalePrice();
            if (!StringUtils.isEmpty(salePrice)) {
                // Example: "25.8万" has length 5, so indices 0 to 4 ("25.8") get 24dip text and
                // index 4 to 5 (the final unit character) gets 16dip text in normal style.
                if (salePrice.endsWith("万")) {
                    SpannableString spannableString = new SpannableString(salePrice);
                    spannableString.setSpan(new AbsoluteSizeSpan(24, true),
                            0, salePrice.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                            salePrice.length() - 1, salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL),
                            salePrice.length() - 1, salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    carmodelTvPrice.setText(spannableString);
                } else {
                    carmodelTvPrice.setText(salePrice);
                }
            } else {
                // With no sale price, placeholder text is shown at 22sp instead.
                carmodelTvPrice.setText("电议");
                carmodelTvPrice.setTextSize(22.0f);
            }

            // Each detail row below falls back to the same placeholder text when its value is
            // empty; one local variable is reused for several of them.
            String updateTime = bean.getUpdateTime();
            updateTime = StringUtils.isEmpty(updateTime) ? "暂无" : updateTime;
            carmodelCarPublishTime.setText(updateTime);
            String typeName = bean.getTypeName();
            updateTime = !StringUtils.isEmpty(typeName) ? typeName : "暂无";
            carmodelCarPublishSize.setText(updateTime);
            String cityName = bean.getCarSourceAddress();
            updateTime = StringUtils.isEmpty(cityName) ? "暂无" : cityName;
            carmodelCarPublishCity.setText(updateTime);
            String colorInside = bean.getInteriorColor();
            String colorOutside = bean.getExteriorColor();
            colorInside = StringUtils.isEmpty(colorInside) ? "" : colorInside;
            colorOutside = StringUtils.isEmpty(colorOutside) ? "" : colorOutside;
            // The placeholder is used only when both colours are empty. Otherwise the row shows
            // exterior/interior, so exterior "Black" and an empty interior give "Black/".
            updateTime = StringUtils.isEmpty(colorInside) && StringUtils.isEmpty(colorOutside) ?
                    "暂无" : colorOutside + "/" + colorInside;
            carmodelCarPublishColor.setText(updateTime);
            String procedures = bean.getProcedures();
            procedures = StringUtils.isEmpty(procedures) ? "暂无" : procedures;
            carmodelCarPublishProcedure.setText(procedures);
            String area = bean.getSalableArea();
            area = StringUtils.isEmpty(area) ? "暂无" : area;
            carmodelCarPublishSale.setText(area);
            String configTitle = bean.getConfig();
            // The config section's title and body are shown or hidden together, depending on
            // whether any config text exists.
            if (!StringUtils.isEmpty(configTitle)) {
                carmodelTvCarPriceTitle.setVisibility(View.VISIBLE);
                carmodelSettingText.setVisibility(View.VISIBLE);
                carmodelSettingText.setText(configTitle);
            } else {
                carmodelTvCarPriceTitle.setVisibility(View.GONE);
                carmodelSettingText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With images, builds the pager pages, resets the counter to the first page and shows the
     * image header; with none, shows the no-image header instead.
     */
    private void bindImages(ImportCarBean bean) {
        List<ImportCarBean.CarInfoImageBean> images = bean.getImages();
        if (!CollectionUtils.isEmpty(images)) {
            loadImagePages(images, bean.getCarInfo(), bean.getSalePrice());
            // The counter starts at "1/n", where n is the image count; the page listener updates
            // it as the user swipes.
            carmodelTvNum.setText(1 + "/" + images.size());
            mTaoCheTopContentnoimage.setVisibility(View.GONE);
            carmodelFlImage.setVisibility(View.VISIBLE);
        } else {
            mTaoCheTopContentnoimage.setVisibility(View.VISIBLE);
            carmodelFlImage.setVisibility(View.GONE);
        }
    }

    /**
     * Both back buttons (with and without the image header) close the page, and both ask-price
     * buttons open the same dialog.
     */
    @OnClick({R2.id.tv_ask_price_mid, R2.id.carmodel_ask_price_bottom, R2.id.carmodel_iv_back, R2.id.carmodel_iv_back_noimage})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.carmodel_iv_back || id == R.id.carmodel_iv_back_noimage) {
            finish();
        } else if (id == R.id.tv_ask_price_mid || id == R.id.carmodel_ask_price_bottom) {
            // The dialog takes the carId, carTitleText and goodsType stored by bindCarInfo, so
            // before any bind it gets their empty initial values.
            EventTracker.trackClick("pingxingjinkouchexundijia", serialId, "car_model");
            askPriceDialog = new ImportCarAskPriceDialog(this, carId, carTitleText, serialId, goodsType, "", "pingxingjinkouchexundijia", "pingxingjinkouchecheyuanxiangqingye", "", StringUtils2.valueOf(Eventor.getStaticParams()));
            askPriceDialog.show();
        }
    }

    /**
     * Builds one ImageView and one TaoCheImageBean per image, then hands both lists and beanId to
     * the adapter, creating it on the first call.
     */
    private void loadImagePages(List<ImportCarBean.CarInfoImageBean> list, ImportCarBean.CarInfoBean carInfo, String salePrice) {
        // Clearing both lists first keeps a second bind, such as the network result after the
        // fallback, from adding duplicate pages.
        imageViews.clear();
        imageBeans.clear();
        for (int n = 0; n < list.size(); n++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImportCarBean.CarInfoImageBean imageBean = list.get(n);
            TaoCheImageBean bean = new TaoCheImageBean();
            // A null entry still gets a page, with an empty bean, so page positions match the
            // image count.
            if (imageBean != null) {
                bean.bigImagePath = imageBean.getOriginUrl();
                bean.imgPath = imageBean.getThumbnailUrl();
                if (carInfo != null) {
                    String carName = carInfo.getYear();
                    carInfo.getFullName();
                    String injectionName = carInfo.getCarName();
                    // Unlike the page title, no space follows the year here: "2020" and "X5" give
                    // "2020X5" with the year marker.
                    carName = StringUtils.isEmpty(carName) ? "" : carName + "款";
                    injectionName = StringUtils.isEmpty(injectionName) ? "" : injectionName;
                    bean.carName = carName + injectionName;
                    bean.brandId = carInfo.getBrandId() + "";
                }
                // The one sale price string fills both price fields of every page bean.
                if (salePrice != null) {
                    bean.refePrice = salePrice;
                    bean.disPrice = salePrice;
                }
            }
            imageBeans.add(bean);
            imageViews.add(imageView);
        }
        // The first call creates the adapter and attaches it to the pager; later calls only
        // refresh its data.
        if (pictureAdapter == null) {
            pictureAdapter = new ImportPictureAdapter(this);
            pictureAdapter.update(imageViews, imageBeans, beanId);
            carmodelImageVp.setAdapter(pictureAdapter);
            pictureAdapter.notifyDataSetChanged();
        } else {
            pictureAdapter.update(imageViews, imageBeans, beanId);
            pictureAdapter.notifyDataSetChanged();
        }
        // A new listener is added on every call.
        carmodelImageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // position is zero-based, so the second page shows "2/n", where n is the current
                // number of image views.
                carmodelTvNum.setText((position + 1) + "/" + imageViews.size());
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Returns the gradient view, looking it up by id when the field is null, as it is after
     * ButterKnife's unbind in onDestroy.
     */
    public View getGradientView() {
        if (carmodelGradientView == null) {
            carmodelGradientView = findViewById(R.id.carmodel_gradient_view);
        }
        return carmodelGradientView;
    }

    /**
     * Same lazy lookup as getGradientView, for the back button over the image header.
     */
    public ImageView getIvBack() {
        if (carmodelIvback == null) {
            carmodelIvback = findViewById(R.id.carmodel_iv_back);
        }
        return carmodelIvback;
    }

    /**
     * Same lazy lookup, for the top bar shown with the image header.
     */
    public RelativeLayout getTopContent() {
        if (mTaoCheTopContent == null) {
            mTaoCheTopContent = findViewById(R.id.carmodel_taoche_top_content);
        }
        return mTaoCheTopContent;
    }

    /**
     * Unbinding drops the view bindings. A dialog still showing is dismissed so it does not
     * outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (askPriceDialog != null) {
            if (askPriceDialog.isShowing()) {
                askPriceDialog.dismiss();
            }
            askPriceDialog = null;
        }
    }

    /**
     * Records the key press for tracing, then leaves key handling to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
/**
 * The lifecycle overrides from here on only add tracing calls around the base call.
 */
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
/**
 * Reports the stop for tracing before the base onStop.
 */
@Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
