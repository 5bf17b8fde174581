/*
 * Shows a full-screen, swipeable gallery of car photos for one model, opening at a given photo and
 * loading more photos when the user reaches either end of the list. The launch intent carries a
 * photo id and a model id; onCreate checks them and asks the presenter for the first batch.
 * Presenter callbacks route each result by its request tag into the shared pager adapter. Each
 * page selection refreshes the caption overlay (index, editor, dealer, price) and may start a
 * prepend or append request, guarded by the isRequesting flag. Clicks on overlay views act on the
 * bean at the pager's current position.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.StringUtils2;
import presenter.ParamKeys3;
import presenter.CarBigImagePresenter2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarBigImagePagerAdapter;
import com.ralvadex.carmodel.bean.CarRelatedBigImageBean;
import com.ralvadex.carmodel.bean.CarRelatedBigImageResponseBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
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

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class CarBigImageModeActivity extends BaseCarModelActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    /**
     * Request tags are passed to the presenter and come back in onRequestSuccess and
     * onRequestFail, where they decide how a result is merged: prepended, used as the initial
     * list, or appended.
     */
    private static final String PRE_DATA_TAG = "S_TAG_REQUEST_PRE_DATA";
    private static final String FIRST_REQUEST_TAG = "S_TAG_FIRST_REQUEST";
    private static final String NEXT_DATA_TAG = "S_TAG_REQUEST_NEXT_DATA";
    public NBSTraceUnit traceUnit;
    private ViewPager viewPager;
    private CarBigImagePagerAdapter pagerAdapter;
    private String photoId;
    private String modelId;
    private TextView indexText;
    private TextView dealerNameText;
    private TextView userNameText;
    private ImageView userVLogo;
    private ImageView userImage;
    private TextView dealPriceText;
    private TextView askPriceText;
    private ImageView downloadIcon;
    private String TAG = "CarBigImageModeActivity";
    /**
     * Set by onRequestStart and cleared on success or failure. While it is true,
     * preloadAdjacentPages still updates the caption but starts no new load, so reaching an edge
     * again does not stack requests.
     */
    private boolean isRequesting = false;
    /**
     * Updated only in onConfigurationChanged; buildShotLocationText reads it to pick the color of
     * the location prefix.
     */
    private boolean isLandscape = false;

    @Override
    public BasePresenter2 createPresenter() {
        // The casts of presenter to CarBigImagePresenter2 throughout this class depend on this
        // returning that type.
        return createDataHelper();
    }

    /**
     * Both ids must be non-empty, or loadIntentData shows a toast and closes the activity before
     * any request is made.
     */
    public static Intent createIntent(Context context, String photoId, String modelId) {
        Intent intent = new Intent(context, CarBigImageModeActivity.class);
        intent.putExtra(ParamKeys3.PHOTO_ID, photoId);
        intent.putExtra(ParamKeys3.MODEL_ID, modelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing (this.getClass ().getName ());
        // Window features must be requested before content is set, so the no-title and fullscreen
        // settings come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_big_image_mode);
        // Fade transition on open; finish applies the same pair on close.
        overridePendingTransition(R.anim.carmodel_anim_alpha_in, R.anim.carmodel_anim_alpha_out);
        // initViews runs before loadIntentData because the request started there ends up writing
        // into the pager adapter and the caption views.
        initViews();
        loadIntentData();
        // The page-view event uses photoId, which loadIntentData has just read, so these steps
        // must stay in this order.
        HashMap<String, Object> pvMap = new HashMap<>();
        pvMap.put("pid", photoId);//图片ID
        pvMap.put("dtype", "car_image");
        Eventor.trackPageView(pvMap);
        NBSAppInstrumentation.activityCreateEndIns ();
    }

    private void loadIntentData() {
        photoId = getIntent().getStringExtra(ParamKeys3.PHOTO_ID);
        modelId = getIntent().getStringExtra(ParamKeys3.MODEL_ID);
        if (!StringUtils.isEmpty(photoId) && !StringUtils.isEmpty(modelId)) {
            requestFirstPage();
        } else {
            ToastUtils.show("photoId或modelId为空");
            finish();
        }
    }

    private void requestFirstPage() {
        StringParams params = new StringParams();
        params.put("photoId",photoId);
        params.put(ParamKeys3.MODEL_ID,modelId);
        // Fixed API version, and pagesize 9999 asks for the first batch as one large page; later
        // boundary loads go through the presenter's own paging calls.
        params.put("version","1.2");
        params.put("pagesize",9999);
        ((CarBigImagePresenter2) presenter).loadRelatedBigImageList(FIRST_REQUEST_TAG, params.getParams());
    }

    private void initViews() {
        viewPager = findViewById(R.id.car_view_pager);
        downloadIcon = findViewById(R.id.download_icon);
        downloadIcon.setOnClickListener(this);
        indexText = findViewById(R.id.index_text);
        // The adapter is attached empty here and receives its images on the first successful
        // response.
        viewPager.setAdapter(getPagerAdapter());
        userImage = findViewById(R.id.carmodel_user_image);
        userVLogo = findViewById(R.id.carmodel_user_v_logo);
        dealerNameText = findViewById(R.id.carmodel_dealer_name);
        userNameText = findViewById(R.id.carmodel_user_name);
        askPriceText = findViewById(R.id.carmodel_ask_price);
        dealPriceText = findViewById(R.id.carmodel_deal_price);
        userImage.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        dealerNameText.setOnClickListener(this);
        askPriceText.setOnClickListener(this);
    }


    /**
     * Created lazily and then reused, so every caller shares one adapter and one image list.
     */
    public CarBigImagePagerAdapter getPagerAdapter() {
        if (null == pagerAdapter) {
            pagerAdapter = new CarBigImagePagerAdapter(this);
        }
        return pagerAdapter;
    }

    public CarBigImagePresenter2 createDataHelper(){
        return new CarBigImagePresenter2(this);
    }
    @Override
    public void onRequestStart(String tag) {
        isRequesting = true;
    }

    @Override
    public void onRequestSuccess(String tag, Object t) {
        // Each response first goes through fillPageInfo; its result gates all three branches, so
        // when it is false the adapter is left as it was.
        isRequesting = false;
        CarRelatedBigImageResponseBean bean = (CarRelatedBigImageResponseBean) t;
        Boolean flag = ((CarBigImagePresenter2) presenter).fillPageInfo(bean);
        switch (tag) {
            case FIRST_REQUEST_TAG: //第一次进来
                if(flag) {
                    List<CarRelatedBigImageBean> beanList = bean.getList();
                    getPagerAdapter().setImages(beanList);
                    //找到photoId对应的position
                    int position = ((CarBigImagePresenter2) presenter).findPhotoIndex(photoId, bean.getList());
                    // When the requested photo is found, the pager jumps to it without animation
                    // and runs the caption and preload logic. The page listener is added only
                    // after setCurrentItem, so this first jump does not also trigger
                    // onPageSelected.
                    if (-1 != position) {
                        viewPager.setCurrentItem(position, false);
                        preloadAdjacentPages(beanList, viewPager.getAdapter().getCount(), position);
                        viewPager.addOnPageChangeListener(this);
                    } else {
                        // Photo not in the list: the pager stays on item 0 and only that item's
                        // caption is shown, with no boundary preload.
                        viewPager.addOnPageChangeListener(this);
                        CarRelatedBigImageBean imageBean = beanList.get(0);
                        showPhotoInfo(imageBean.getPhotoIndex(), imageBean.getCount(), imageBean);
                    }
                }
                break;
            case PRE_DATA_TAG:
                if(flag){
                    resetAdapterData(bean.getList());
                }
                break;
            case NEXT_DATA_TAG:
                if(flag) {
                    refreshAdapterData(bean.getList());
                }
                break;
            default:
        }
    }

    /**
     * 刷新Adapter数据
     */
    private void refreshAdapterData(List<CarRelatedBigImageBean> list) {
        // The photo id under the current page is saved before appending and looked up again
        // afterwards, so the same photo stays on screen after the list grows.
        int currentItem = viewPager.getCurrentItem();
        CarRelatedBigImageBean imageBean = getPagerAdapter().getImages().get(currentItem);
        int currentPhotoId = imageBean.getPhotoId(); //当前滚到的位置的photoId
        //往list后追加更多的图片
        ((CarBigImagePresenter2) presenter).appendImages(getPagerAdapter(), list);
        getPagerAdapter().notifyDataSetChanged();
        //重新找到photoId对应的position
        int position = ((CarBigImagePresenter2) presenter).findPhotoIndex("" + currentPhotoId, getPagerAdapter().getImages());
        if (-1 != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * 重新设置Adapter数据
     */
    private void resetAdapterData(List<CarRelatedBigImageBean> list) {
        // Prepending shifts every index. For example, if the view is at index 0 showing photo 57
        // and 8 items are prepended, photo 57 moves to index 8, and the lookup below returns 8 to
        // restore the view.
        int currentItem = viewPager.getCurrentItem();
        CarRelatedBigImageBean imageBean = getPagerAdapter().getImages().get(currentItem);
        int currentPhotoId = imageBean.getPhotoId(); //当前滚到的位置的photoId
        //往list前追加更多的图片
        ((CarBigImagePresenter2) presenter).prependImages(getPagerAdapter(), list);
        // Setting the adapter again makes the pager recreate its pages and return to item 0. That
        // is why the lookup and setCurrentItem follow.
        viewPager.setAdapter(getPagerAdapter());
        //重新找到photoId对应的position
        int position = ((CarBigImagePresenter2) presenter).findPhotoIndex("" + currentPhotoId, getPagerAdapter().getImages());
        if (-1 != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Only the busy flag is cleared, so the next arrival at an edge can try again; no tag gets
        // special handling.
        isRequesting = false;
        switch (tag) {
            case FIRST_REQUEST_TAG:
                break;
            default:
        }
    }

    /**
     * 显示当前图片信息，并在到达边界时加载上一页或下一页
     */
    private void preloadAdjacentPages(List<CarRelatedBigImageBean> beanList, int adapterCount, int position) {
        // The caption is always updated first; the busy check below only skips the loading part.
        CarRelatedBigImageBean imageBean = beanList.get(position);
        showPhotoInfo(imageBean.getPhotoIndex(), imageBean.getCount(), beanList.get(position));
        if (isRequesting) {
            //正在请求数据
            return;
        }
        int photoIndex = imageBean.getPhotoIndex();
        int currentAlbumIndexInTotalAlbum = imageBean.getCurrentAlbumIndexInTotalAlbum();
        int totalAlbumCount = imageBean.getTotalAlbumCount();
        int pageIndex = imageBean.getPageIndex();
        int count = imageBean.getCount();
        // At the first item: if photoIndex is below 4, the previous album is requested with page
        // index -1, unless this is album 0. Otherwise the previous page of the same album is
        // requested, clamped at 1: pageIndex 3 loads page 2, and pageIndex 1 loads page 1. Results
        // arrive under PRE_DATA_TAG and are prepended.
        if (position < 1) {
            if (photoIndex < 4) {
                if (currentAlbumIndexInTotalAlbum > 0) {
                    ((CarBigImagePresenter2) presenter).loadImages(PRE_DATA_TAG, modelId, -1, currentAlbumIndexInTotalAlbum - 1);
                }
            } else {
                pageIndex = pageIndex > 1 ? pageIndex - 1 : 1;
                ((CarBigImagePresenter2) presenter).loadImages(PRE_DATA_TAG, modelId, pageIndex, currentAlbumIndexInTotalAlbum);
            }
        } else if (position >= adapterCount - 1) {
            if (photoIndex < count - 3) {
                ((CarBigImagePresenter2) presenter).loadMoreImages(NEXT_DATA_TAG, modelId, pageIndex + 1, currentAlbumIndexInTotalAlbum);
            } else {
                if (currentAlbumIndexInTotalAlbum != totalAlbumCount - 1) {
                    ((CarBigImagePresenter2) presenter).loadMoreImages(NEXT_DATA_TAG, modelId, 1, currentAlbumIndexInTotalAlbum + 1);
                }
            }
        }
    }

    /**
     * 显示图片信息
     */
    private void showPhotoInfo(int photoIndex, int count, CarRelatedBigImageBean bean) {
        indexText.setText(buildIndexText(photoIndex, count));
        String photoPath = bean.getAvatar();
        int editorLevel = bean.getEditorLevel();
        String editorName = bean.getEditorName();
        String editorId = bean.getEditorId();
        String dealerName = bean.getDealerName();
        String carPrice = bean.getCarPrice();
        // Editor details are hidden when the editor id or name is empty or the id is "0". The
        // dealer line is hidden with them, so it can only show next to an editor.
        if (StringUtils.isEmpty(editorId) || StringUtils.isEmpty(editorName) || "0".equalsIgnoreCase(editorId)) {
            //用户信息为空
            userNameText.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            userVLogo.setVisibility(View.GONE);
            dealerNameText.setVisibility(View.GONE);
        } else {
            userImage.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText(editorName);
            ImageLoader.load(photoPath).setCircleCrop(true).into(userImage);
            // Level 1 and level 2 choose different badge drawables; level 0 hides the badge.
            if (editorLevel == 0) {
                userVLogo.setVisibility(View.GONE);
            } else if (editorLevel == 1) {
                userVLogo.setVisibility(View.VISIBLE);
                userVLogo.setImageResource(R.drawable.invoice_user_yellow_vip_icon);

            } else if (editorLevel == 2) {
                userVLogo.setVisibility(View.VISIBLE);
                userVLogo.setImageResource(R.drawable.invoice_user_blue_vip_icon);
            }
            if (StringUtils.isEmpty(dealerName)) {
                dealerNameText.setVisibility(View.GONE);
            } else {
                dealerNameText.setVisibility(View.VISIBLE);
                dealerNameText.setText(buildShotLocationText(dealerName));
            }
        }

        // Price visibility does not depend on the editor block. The ask-price button appears only
        // when there is a price to show beside it.
        if (StringUtils.isEmpty(carPrice)) {
            //车价为空
            askPriceText.setVisibility(View.GONE);
            dealPriceText.setVisibility(View.GONE);
        } else {
            askPriceText.setVisibility(View.VISIBLE);
            dealPriceText.setVisibility(View.VISIBLE);
            //指导价
            dealPriceText.setText("指导价:" + carPrice);
        }
    }


    private SpannableString buildIndexText(int photoIndex, int count) {
        String indexText = photoIndex + "/" + count;
        // indexText always starts with photoIndex, so the span covers just the leading number. For 3/12
        // that is characters 0 to 1, enlarged to 20dp.
        int startIndex = indexText.indexOf(photoIndex+"");
        int endIndex = indexText.indexOf(photoIndex+"")+(photoIndex+"").length();
        return SpanUtils.setAbsoluteSize(indexText, startIndex, endIndex, DensityUtils2.dp2px(20.0f));
    }

    /**
     * 构造经销商描述说明
     */
    private SpannableString buildShotLocationText(String dealerName) {
        // Only the first two characters, the prefix before the space, get the
        // orientation-dependent color; the dealer name keeps the view's own color.
        String locationText = "摄于 " + dealerName;
        //摄于两个字的颜色
        int shoot_location_text_color = getResources().getColor(isLandscape?R.color.carmodel_c_f8f8f8:R.color.carmodel_c_A7A7A7);
        return SpanUtils.setForegroundColor(locationText, 0, 2, shoot_location_text_color);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current item is read before the adapter is set again, because setAdapter sends the
        // pager back to item 0.
        int currentItem = viewPager.getCurrentItem();
        if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            //全屏模式
            isLandscape = true;
            // The adapter's full-screen mode follows orientation. The dealer text color picks up
            // the new isLandscape the next time showPhotoInfo runs.
            getPagerAdapter().setFullScreen(true);
        } else {
            isLandscape = false;
            getPagerAdapter().setFullScreen(false);
        }
        viewPager.setAdapter(getPagerAdapter());
        viewPager.setCurrentItem(currentItem,false);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        int viewId = v.getId();
        if (viewId == R.id.download_icon) {
            //点击了下载图标
            int currentItem = viewPager.getCurrentItem();
            // Each click branch reads the bean at the current pager position, and only after
            // checking that the list is non-empty and the index is in range.
            if (getPagerAdapter().getImages() != null && getPagerAdapter().getImages().size() > 0) {
                if (currentItem >= 0 && currentItem < getPagerAdapter().getImages().size()) {
                    CarRelatedBigImageBean imageBean = getPagerAdapter().getImages().get(currentItem);
                    // The "{0}" placeholder in the photo URL is filled with "16" before loading;
                    // the callbacks only report the outcome with a toast.
                    String photoUrl = imageBean.getPhotoUrl().replace("{0}","16");
                    ImageLoader.load(photoUrl)
                            .loadWithListener(this, new ImageCallback2() {
                                @Override
                                public void onFail() {
                                    //下载失败
                                    ToastUtils.show("下载失败");
                                }

                                @Override
                                public void onSuccess(String s) {
                                    //下载成功
                                    ToastUtils.show("下载成功");
                                }

                            });
                }
            }
        } else if (viewId == R.id.carmodel_user_image || viewId == R.id.carmodel_user_name) {
            //点击了用户头像或用户名字
            int currentIndex = viewPager.getCurrentItem();
            if (getPagerAdapter().getImages() != null && getPagerAdapter().getImages().size() > 0) {
                if (currentIndex >= 0 && currentIndex < getPagerAdapter().getImages().size()) {
                    CarRelatedBigImageBean imageBean = getPagerAdapter().getImages().get(currentIndex);
                    String editorId = imageBean.getEditorId();
                    if (StringUtils.isEmpty(editorId)) {
                        //用户id为空
                        ToastUtils.show("未获取到用户Id");
                    } else {
                        //跳转到个人主页
                        EventTracker.trackClick("touxiang");
                        // The editor id is turned into an int for the personal homepage route.
                        ModuleRouter.openPersonalHomepage(CarBigImageModeActivity.this, 1, Integer.valueOf(StringUtils2.safeString(editorId)));
                    }
                }
            }
        } else if (viewId == R.id.carmodel_dealer_name) {
            //点击了经销商名字
            int index = viewPager.getCurrentItem();
            if (getPagerAdapter().getImages() != null && getPagerAdapter().getImages().size() > 0) {
                if (index >= 0 && index < getPagerAdapter().getImages().size()) {
                    CarRelatedBigImageBean imageBean = getPagerAdapter().getImages().get(index);
                    int styleId = imageBean.getStyleId();
                    String cityId = imageBean.getCityId();
                    String dealerId = imageBean.getDealerId();
                    // Dealer details need a dealer id, a non-zero style id and a city id, checked
                    // in that order; the toast names the first one that is missing.
                    if (StringUtils.isEmpty(dealerId)) {
                        //经销商id为空
                        ToastUtils.show("未获取到经销商Id");
                    } else {
                        if(styleId==0){
                            //车款id为空
                            ToastUtils.show("未获取到车款Id");
                        }else{
                            if(StringUtils.isEmpty(cityId)){
                                //城市id为空
                                ToastUtils.show("未获取到cityId");
                            }else{
                                EventTracker.trackClick("jingxiaoshang");
                                // The style id goes in as a string and the dealer id as an int,
                                // alongside the activity's model id.
                                startActivity(CarDealerDetailActivity.buildIntent(
                                        this,
                                        2,
                                        cityId,
                                        styleId+"",
                                        Integer.valueOf(dealerId),
                                        modelId));
                            }
                        }

                    }
                }
            }
        } else if (viewId == R.id.carmodel_ask_price) {
            //点击询问底价
            int position = viewPager.getCurrentItem();
            if (getPagerAdapter().getImages() != null && getPagerAdapter().getImages().size() > 0) {
                if (position >= 0 && position < getPagerAdapter().getImages().size()) {
                    CarRelatedBigImageBean imageBean = getPagerAdapter().getImages().get(position);
                    int styleId = imageBean.getStyleId();
                    String dealerId = imageBean.getDealerId();
                    // This local modelId comes from the bean and shadows the field, so tracking
                    // and the city picker use the photo's own model.
                    String modelId = imageBean.getModelId();
                    if (StringUtils.isEmpty(dealerId)) {
                        //经销商id为空
                        ToastUtils.show("未获取到经销商Id");
                    } else {
                        EventTracker.trackModelClick("xundijia",modelId);
                        CityPickerIntents.openCityPicker(
                                this,
                                StringUtils2.safeString(modelId),
                                styleId==0?"":(styleId+""),
                                "xundijia",
                                "tupianxiangqingye",
                                "");

                    }
                }
            }
        }
        // No branch returns early, so every click reaches this exit call, which pairs with the
        // enter call at the top.
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position,this);
        // Swipes reuse the boundary logic from the first load, with the list size as the adapter
        // count. A position outside the list skips both the preload and the event.
        List<CarRelatedBigImageBean> beanList = getPagerAdapter().getImages();
        if (beanList != null && beanList.size() > 0) {
            if (beanList.size() > position) {
                preloadAdjacentPages(beanList, beanList.size(), position);
                //事件统计
                CarRelatedBigImageBean carRelatedBigImageBean = beanList.get(position);
                HashMap map = new HashMap<>();
                map.put("cid", carRelatedBigImageBean.getPhotoId() + "");//	图片ID
                map.put("cpos", carRelatedBigImageBean.getPhotoIndex() + "");//第几张
                // The click event carries the photo id and its photoIndex as strings, plus the
                // bean's style id.
                new EventTracker.EventBuilder()
                        .type(Eventor.Type.CLICK)//事件类型
                        .module("tupianquyu")//模块名称
                        .dtype("car_image")//大类型
                        .ctype("chexingtuji")//小类型
                        .styleId(StringUtils2.safeString(carRelatedBigImageBean.getStyleId() + ""))//车款id
                        .params(map)//自定义参数
                        .build()
                        .report();
            }
        }
        YLog.d("onPageSelectedTest", "滑动的position" + position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing fade matches the opening one; this also applies
        // when loadIntentData closes the activity early.
        overridePendingTransition(R.anim.carmodel_anim_alpha_in, R.anim.carmodel_anim_alpha_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The remaining lifecycle overrides only wrap the superclass call with tracing hooks; the
        // super call has to stay between the begin and end calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
        // Start and stop are reported to the application state monitor before the superclass
        // handles them.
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
