/*
 * Shows a swipeable pager of large car photos for one image tab, driven by a PhotoBrowsePresenter
 * that loads the image list. The list is requested under CAR_IMAGE_LIST_TAG. onRequestSuccess
 * fills the lazily built pager adapter, selects the page matching photoId or else the first page,
 * and has the presenter bind that photo's info. Public methods such as updateHeader, addColorView
 * and onPhotoBound then update this fragment's views and the host BigImageBrowseActivity, whose
 * isLandscape and isUiVisible flags decide which info views appear. Route values arrive through
 * the argument injector or newInstance, and updateParams can replace them later to trigger a
 * reload.
 */
package com.ralvadex.carmodel.view.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import presenter.CollectionUtils;
import presenter.PhotoBrowsePresenter;
import presenter.StringUtils2;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.CarBigImageWithTabsPagerAdapter;
import com.ralvadex.carmodel.bean.CarPhotoBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.carmodel.utils.FragmentUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.view.activity.BigImageBrowseActivity;
import com.ralvadex.carmodel.view.activity.CarDealerDetailActivity;
import com.ralvadex.carmodel.widget.NoExceptionPhotoView;
import com.ralvadex.carmodel.widget.RatioCircleColorView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageCallback2;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements PhotoActionListener so the pager adapter's click and long-press callbacks land here;
 * getPagerAdapter registers this fragment as the listener again on every call.
 */
@NBSInstrumented
public class BigImageBrowseBaseFragment extends BaseCarModelFragment implements CarBigImageWithTabsPagerAdapter.PhotoActionListener {
    /**
     * Tag passed to loadImageType and matched in onRequestSuccess to recognise the image-list
     * reply.
     */
    public static final String CAR_IMAGE_LIST_TAG = "S_TAG_GET_CAR_IMAGE_LIST";
    @BindView(R2.id.big_img_view_pager)
    SuperViewPager mViewPager;
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.big_tv_tag)
    TextView mTvUserName;
    @BindView(R2.id.big_tv_store)
    TextView mTvDealerName;
    @BindView(R2.id.big_tv_index)
    TextView mTvIndex;
    @BindView(R2.id.loading_big_img)
    ProgressBar mLoadingBigImgView;
    @BindView(R2.id.big_ll_color_select)
    LinearLayout mLlColorContainer;
    @BindView(R2.id.tv_color)
    TextView mTvColorName;
    /**
     * Page chosen when photoId is not found in the loaded list.
     */
    static final int DEFAULT_POSITION = 0;
    /**
     * 此页状态：是否已获取图片列表
     */
    boolean listRequested = false;
    /**
     * Root view set in onCreateView; while it is null, updateParams and onHiddenChanged treat the
     * fragment as not ready and return early.
     */
    View fragmentView;
    @IntentParam(key = "serialId")
    public String serialId;
    @IntentParam(key = "carId")
    String carId;
    @IntentParam(key = "photoId")
    String photoId;
    @IntentParam(key = "colorId")
    String colorId;
    @IntentParam(key = "innerColorId")
    String innerColorId;
    @IntentParam(key = "tabTag")
    String tabTag;

    /**
     * Both presenter accessors build a new PhotoBrowsePresenter on each call; the presenter field
     * that the casts below rely on is kept by the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    /**
     * 页面是否已添加OnPageChangeListener
     */
    private boolean pageListenerAdded;
    private Unbinder unbinder;
    private CarBigImageWithTabsPagerAdapter pagerAdapter;
    /**
     * Handler on the main looper: message 0 hides the colour name; any other message returns false
     * and is left unhandled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideColorName();
                    return true;
            }
            return false;
        }
    });

    /**
     * Stores all six values in the arguments under the injector's keys; serialId is also assigned
     * directly so the field holds it right away.
     */
    public static BigImageBrowseBaseFragment newInstance(String serialId, String photoId, String carId, String colorId, String innerColorId, String tabTag) {
        BigImageBrowseBaseFragment fragment = new BigImageBrowseBaseFragment();
        Bundle args = new Bundle();
        args.putString("carId", carId);
        args.putString("serialId", serialId);
        args.putString("photoId", photoId);
        args.putString("colorId", colorId);
        args.putString("innerColorId", innerColorId);
        args.putString("tabTag", tabTag);
        fragment.setArguments(args);
        fragment.serialId = serialId;
        return fragment;
    }

    private void hideColorName() {
        if (mTvColorName != null) {
            mTvColorName.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.BigImageBrowseBaseFragment", container);
        fragmentView = inflater.inflate(R.layout.carmodel_fragment_big_img, container, false);
        // Binds the @BindView fields to the inflated layout; the returned unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, fragmentView);
        View fragmentView1 = fragmentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.BigImageBrowseBaseFragment");
        return fragmentView1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets up the pager as soon as the views exist, which also sets pageListenerAdded so
        // onHiddenChanged does not register a second listener.
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Starts the image-list load with the current route fields; the reply returns through
     * onRequestSuccess or onRequestFail tagged CAR_IMAGE_LIST_TAG.
     */
    private void requestCarImageList() {
        //noinspection ConstantConditions
        ((PhotoBrowsePresenter) presenter).loadImageType(
                CAR_IMAGE_LIST_TAG, serialId,
                carId, colorId, innerColorId, tabTag
        );
    }

    public PhotoBrowsePresenter newPresenter() {
        return new PhotoBrowsePresenter(this);
    }

    /**
     * Returns the host activity held by the base class.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onRequestStart(String from) {
    }

    @Override
    public void onRequestSuccess(String from, Object data) {
        // Only the image-list tag is handled. listRequested becomes true even when the data is
        // empty or of another type, so onHiddenChanged will not request it again.
        switch (from) {
            case CAR_IMAGE_LIST_TAG:
                listRequested = true;
                if (data instanceof CarPhotoBean) {
                    CarPhotoBean carImageListBean = (CarPhotoBean) data;
                    List<CarPhotoBean.ImageBean> images = carImageListBean.getImages();
                    // An empty or null list leaves the adapter and the current page as they were.
                    if (CollectionUtils.isEmpty(images)) {
                        return;
                    }
                    getPagerAdapter().setImages(images);
                    getPagerAdapter().notifyDataSetChanged();
                    // bindBeanAndFindIndex returns -1 when photoId is absent. For example, with
                    // three images and photoId matching the second, index 1 becomes the current
                    // page and its info is bound.
                    int index = ((PhotoBrowsePresenter) presenter).bindBeanAndFindIndex(photoId, carImageListBean);
                    if (index != -1) {
                        if (mViewPager != null) {
                            // The jump is not animated. bindPhotoInfo is called directly because
                            // selecting the page that is already current does not reach
                            // onPageSelected.
                            mViewPager.setCurrentItem(index, false);
                            ((PhotoBrowsePresenter) presenter).bindPhotoInfo(index);
                        }
                    } else if (images.get(0) != null) {
                        if (mViewPager != null) {
                            // 传的id获取不到相应的index，就默认为第一个
                            mViewPager.setCurrentItem(DEFAULT_POSITION, false);
                            ((PhotoBrowsePresenter) presenter).bindPhotoInfo(DEFAULT_POSITION);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String from, Throwable msg) {
        // Failures are only logged. listRequested keeps its value, so a later onHiddenChanged can
        // request the list again.
        msg.printStackTrace();
    }

    /**
     * Ignored until the fragment is attached, has its view and has a presenter. After that,
     * exterior mode is always applied and the new ids are stored, even when no reload follows.
     */
    public void updateParams(boolean isExterior, String serialId, String photoId,
                             String carId, String colorId, String innerColorId, String tabTag) {
        if (!isAdded() || fragmentView == null || presenter == null) {
            return;
        }
        ((PhotoBrowsePresenter) presenter).setExteriorMode(isExterior);
        // 参数判等
        boolean sameParams = TextUtils.equals(this.serialId, serialId)
                && TextUtils.equals(this.photoId, photoId)
                && TextUtils.equals(this.carId, carId)
                && TextUtils.equals(this.colorId, colorId)
                && TextUtils.equals(this.innerColorId, innerColorId);
        // The ids are stored before the reload check so that both the reload below and any later
        // lazy request use the new values.
        this.serialId = serialId;
        this.photoId = photoId;
        this.carId = carId;
        this.colorId = colorId;
        this.innerColorId = innerColorId;
        // tabTag is compared but never replaced. Only the fragment whose tab matches the incoming
        // tabTag reloads, and only if one of the five ids changed; for example, the same tab with
        // a new colorId reloads, while the same ids on any tab do not.
        if (this.tabTag.equalsIgnoreCase(tabTag) && !sameParams) {
            listRequested = true;//防止图片列表请求两次
            ((PhotoBrowsePresenter) presenter).loadImageType(
                    CAR_IMAGE_LIST_TAG, this.serialId,
                    this.carId, this.colorId, this.innerColorId, this.tabTag
            );
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to shown does work; hiding, or a call before the view exists,
        // returns at once.
        if (!isAdded() || fragmentView == null || hidden) {
            return;
        }
        // 此Fragment正在显示
        if (!pageListenerAdded) {
            // Guarded by the flag so that repeated show and hide cycles never stack page
            // listeners.
            initViewPager();
        }
        // The list is loaded lazily the first time this tab is shown, unless a request has already
        // completed or updateParams has already triggered one.
        if (!listRequested) {
            requestCarImageList();
        }
        // Rebinds the current page's info so the shared header and the activity reflect this tab
        // once it becomes visible.
        if (presenter != null && mViewPager != null) {
            ((PhotoBrowsePresenter) presenter).bindPhotoInfo(mViewPager.getCurrentItem());
        }
    }

    /**
     * Sets the adapter and adds one page listener. Each selected page binds its photo info and
     * sends a click event carrying the presenter's first photo id and the position.
     */
    private void initViewPager() {
        mViewPager.setAdapter(getPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                ((PhotoBrowsePresenter) presenter).bindPhotoInfo(position);
                Map<String, String> pageParam = new HashMap<>();
                // Concatenating with an empty string turns a null id into the text null instead of
                // storing a null value.
                pageParam.put("cid", "" + ((PhotoBrowsePresenter) presenter).getFirstPhotoId());
                pageParam.put("cpos", "" + position);

                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CLICK)
                        .setName("tupianquyu")
                        .setPage("car_image")
                        .setPageName("chexingtuji")
                        .setLabel(((PhotoBrowsePresenter) presenter).getImageTypeLabel(tabTag))
                        .setModule("car_model")
                        .setSerialId(StringUtils2.safeString(serialId))
                        .setParams(pageParam)
                        .build().send();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.pageListenerAdded = true;
    }

    /**
     * The adapter is built once, with the activity and the serialId current at the first call;
     * later calls return the same instance.
     */
    public CarBigImageWithTabsPagerAdapter getPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new CarBigImageWithTabsPagerAdapter(activity, serialId);
        }
        pagerAdapter.setListener(this);
        return pagerAdapter;
    }

    /**
     * Click handler that does nothing; it is attached to the dealer label when a dealer id is
     * present.
     */
    static final void noopClick(View v) {
    }

    @Override
    public void onPhotoClick(int index) {
        // Clicks are ignored once the fragment is gone or while the activity is in landscape.
        // Otherwise isUiVisible decides whether the overlay is hidden or shown, and the activity
        // is then told the clicked index.
        if (!FragmentUtils.isFragmentAlive(this)) {
            return;
        }
        if (((BigImageBrowseActivity) activity).isLandscape) {
            return;
        }
        if (((BigImageBrowseActivity) activity).isUiVisible) {
            hideInfoViews();
        } else {
            showInfoViews();
        }
        ((BigImageBrowseActivity) activity).onPhotoClick(index);
    }

    @Override
    public void onPhotoLongClick() {
        // The long-press dialog has one button, which saves the current image and then dismisses
        // the dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogBuilder.newBuilder()
                     .setButtons(new DialogButton[]{new DialogButton() {
                         @Override
                         public DialogClickListener clickListener() {
                             return new DialogClickListener() {
                                 @Override
                                 public void onClick(final Dialog dialog) {
                                     saveImage();
                                     dialog.dismiss();
                                 }
                             };
                         }

                         @Override
                         public String text() {
                             return "保存图片";
                         }
                     }})
                     .build(activity)
                     .show();
    }

    /**
     * 存储图片
     */
    public void saveImage() {
        try {
            // The whole save runs inside try, so an empty list or an out-of-range page is only
            // logged.
            EventTracker.trackAction("xiazai", serialId + "", "car_model");

            CarPhotoBean.ImageBean bean = getPagerAdapter().getImages().get(mViewPager.getCurrentItem());
            if (null != bean) {
                // The {0} placeholder in the photo URL becomes 16, but a non-empty origin URL
                // wins. For example, an empty origin with a photo URL ending /{0}.jpg downloads
                // the URL ending /16.jpg.
                String photoUrl = bean.getPhotoUrl().replace("{0}", "16");
                String originUrl = bean.getOriginUrl();
                final String imageUrl = TextUtils.isEmpty(originUrl) ? photoUrl : originUrl;
                // Both storage permissions are requested. The download starts only when they are
                // granted and reports its result with a toast; a denial shows a long toast.
                PermissionRequester.with(activity)
                                   .request(new PermissionCallback() {
                                       @Override
                                       public void onGranted(List<String> permissions) {
                                           ImageLoader.load(imageUrl).loadWithListener(activity, new ImageCallback2() {
                                               @Override
                                               public void onSuccess(String path) {
                                                   ToastUtils.show("下载成功");
                                               }

                                               @Override
                                               public void onFail() {
                                                   ToastUtils.show("下载失败");
                                               }
                                           });
                                       }

                                       @Override
                                       public void onDenied(List<String> permissions) {
                                           ToastUtils.showLong("权限未打开");
                                       }
                                   }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showInfoViews() {
        // All four info views must be bound, otherwise nothing is changed, so the overlay is never
        // left half shown.
        if (mTvUserName == null || mTvDealerName == null
            || mTvIndex == null || mLlColorContainer == null) {
            return;
        }
        mTvUserName.setVisibility(View.VISIBLE);
        mTvDealerName.setVisibility(View.VISIBLE);
        mTvIndex.setVisibility(View.VISIBLE);
        mLlColorContainer.setVisibility(View.VISIBLE);
    }

    private void hideInfoViews() {
        if (mTvUserName == null || mTvDealerName == null
            || mTvIndex == null || mLlColorContainer == null) {
            return;
        }
        mTvUserName.setVisibility(View.GONE);
        mTvDealerName.setVisibility(View.GONE);
        mTvIndex.setVisibility(View.GONE);
        mLlColorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.BigImageBrowseBaseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.BigImageBrowseBaseFragment");
    }

    /**
     * True for three specific tab tags, compared without regard to case; a null tabTag gives
     * false.
     */
    private boolean isShipaiPhoto() {
        return "img_shipaiwaiguan".equalsIgnoreCase(tabTag)
               || "img_shipaiqianpai".equalsIgnoreCase(tabTag)
               || "img_shipaihoupai".equalsIgnoreCase(tabTag);
    }

    /**
     * 设置标题索引号
     *
     * @param author  图上标签
     * @param styleId 车款Id
     */
    public void updateHeader(SpannableString indexString, SpannableString tvTag,
                             String author, String source, String styleId, String styleName,
                             String userId, String userName, String dealerId) {
        // Skips updates once the fragment is gone, because the bound views and the activity casts
        // below need a live fragment.
        if (!FragmentUtils.isFragmentAlive(this)) {
            return;
        }
        mTvIndex.setText(indexString);
        bindUserAndDealer(tvTag, userId, userName, dealerId);
        // On these tabs the activity's style name is set to the author text.
        if (isShipaiPhoto()) {
            ((BigImageBrowseActivity) activity).setStyleName(author);
        }

        /* 更新标题 */
        ((BigImageBrowseActivity) activity).updateParams(source, styleId, styleName);

        ((BigImageBrowseActivity) activity).setRefreshing(false);
        ((PhotoBrowsePresenter) presenter).setExteriorMode(false);
    }

    /**
     * 绑定图片的用户和经销商信息
     */
    private void bindUserAndDealer(SpannableString tvTag, String userId, String userName, String dealerId) {
        if (!FragmentUtils.isFragmentAlive(this)) {
            return;
        }
        // The activity's orientation and overlay flags are read once and decide whether the labels
        // below start visible.
        boolean isLandscape = ((BigImageBrowseActivity) activity).isLandscape;
        boolean isUiVisible = ((BigImageBrowseActivity) activity).isUiVisible;
        // Labels are shown only when the presenter finds userId neither empty nor zero and a user
        // name exists; otherwise both labels are hidden.
        if (!((PhotoBrowsePresenter) presenter).isEmptyOrZero(userId)
            && !TextUtils.isEmpty(userName)) {
            if ("img_guanfang".equals(tabTag)) { // 官方图 隐藏
                mTvUserName.setVisibility(View.GONE);
            } else {
                // Visible only in portrait with the overlay shown; landscape, or a hidden overlay,
                // gives GONE.
                mTvUserName.setVisibility(isLandscape || !isUiVisible ? View.GONE : View.VISIBLE);
                mTvUserName.setText(userName);
            }
            // 经销商信息
            if (TextUtils.isEmpty(dealerId) && TextUtils.isEmpty(tvTag)) { // 隐藏
                mTvDealerName.setVisibility(View.GONE);
            } else {
                // Without a dealerId the label opens onDealerClick, which reads dealer data from
                // the current image bean; with a dealerId, clicks on the label do nothing.
                if (TextUtils.isEmpty(dealerId)) {
                    mTvDealerName.setOnClickListener(this::onDealerClick);
                    mTvDealerName.setVisibility(isLandscape || !isUiVisible ? View.GONE : View.VISIBLE);
                    mTvDealerName.setText(tvTag);
                } else {
                    mTvDealerName.setOnClickListener(BigImageBrowseBaseFragment::noopClick);
                    mTvDealerName.setVisibility(isLandscape || !isUiVisible ? View.GONE : View.VISIBLE);
                    mTvDealerName.setText(tvTag);
                }
            }
        } else {
            mTvUserName.setVisibility(View.GONE);
            mTvDealerName.setVisibility(View.GONE);
        }
        // The user click listener is attached in every case and captures this userId, even when
        // the label is hidden.
        mTvUserName.setOnClickListener(view -> onUserClick(userId, view));
    }


    final void onDealerClick(View view) {
        // The current page must index an existing, non-null bean; otherwise the click is ignored.
        int currIndex = mViewPager.getCurrentItem();
        if (getPagerAdapter().getImages() == null
            || getPagerAdapter().getImages().size() <= 0) {
            return;
        }
        if (currIndex < 0 || currIndex >= getPagerAdapter().getImages().size()) {
            return;
        }
        CarPhotoBean.ImageBean bean = getPagerAdapter().getImages().get(currIndex);
        if (null == bean) {
            return;
        }

        int styleId = bean.getStyleId();
        String cityId = bean.getCityId() + "";
        String dealerId = bean.getDealerId() + "";
        if (TextUtils.isEmpty(dealerId)) {
            ToastUtils.show("未获取到经销商Id");
            return;
        }
        // A styleId of 0 counts as missing and only shows a toast.
        if (styleId == 0) {
            ToastUtils.show("未获取到车款Id");
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            ToastUtils.show("未获取到cityId");
            return;
        }

        EventTracker.trackClick("jingxiaoshang");

        // Records the click, then opens the dealer detail screen with the city, the style, the
        // dealer id parsed back to an int, and serialId.
        startActivity(CarDealerDetailActivity.buildIntent(activity, 2, cityId, styleId + "", Integer.parseInt(dealerId), serialId));
    }

    final void onUserClick(String userId, View view) {
        // A non-empty userId is made safe by StringUtils2 and parsed as an int for the personal
        // homepage; an empty one only shows a toast.
        if (!StringUtils.isEmpty(userId)) {
            EventTracker.trackClick("touxiang");
            ModuleRouter.openPersonalHomepage(activity, 1, Integer.parseInt(StringUtils2.safeString(userId)));

        } else {
            ToastUtils.show("未获取到用户Id");
        }
    }

    public void addColorView(RatioCircleColorView view) {
        // Each colour swatch is added as a 36dp by 36dp square, converted to pixels.
        mLlColorContainer.addView(view, DensityUtils2.dp2px(36.0F), DensityUtils2.dp2px(36.0F));
    }

    public String getTabTag() {
        return tabTag;
    }

    public void clearColorViews() {
        // Removes every swatch, so the presenter can rebuild the colour row for another photo.
        mLlColorContainer.removeAllViews();
    }

    public void onPhotoBound(CarPhotoBean.ImageBean bean) {
        // Forwards the bound image to the activity only while the fragment is alive, because the
        // activity cast needs it attached.
        if (!FragmentUtils.isFragmentAlive(this)) {
            return;
        }
        ((BigImageBrowseActivity) activity).setCurrentImage(bean);
    }

    /**
     * Reloads the current page from its origin URL, keeping the visible picture as the placeholder
     * and showing the spinner until Glide reports success or failure.
     */
    public void loadOriginalImage() {
        try {
            EventTracker.trackAction("chakanyuantu", serialId + "", "car_model");

            CarPhotoBean.ImageBean currentPhotoBeen = getPagerAdapter().getImages().get(mViewPager.getCurrentItem());
            // Marks the bean so it is known to have requested its origin image.
            currentPhotoBeen.setOriginLoadTag(true);
            NoExceptionPhotoView photoView = getPagerAdapter().getPhotoViews().get(mViewPager.getCurrentItem());
            if (photoView != null) {
                mLoadingBigImgView.setVisibility(View.VISIBLE);
                // Integer.MIN_VALUE for both sides is Glide's original-size value, so the origin
                // image is not downscaled to the view.
                RequestOptions requestOptions =
                        new RequestOptions()
                                .placeholder(photoView.getDrawable())
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
                Glide.with(photoView)
                     .applyDefaultRequestOptions(requestOptions)
                     .load(currentPhotoBeen.getOriginUrl())
                     .listener(new RequestListener<Drawable>() {
                         // Both callbacks hide the spinner and return false, which leaves Glide's
                         // default handling of the result or the error in place.
                         @Override
                         public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                             mLoadingBigImgView.setVisibility(View.GONE);
                             return false;
                         }

                         @Override
                         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                             mLoadingBigImgView.setVisibility(View.GONE);
                             return false;
                         }
                     })
                     .into(photoView);
                // The photo id is added to the adapter's loaded-id set, and the set is saved to
                // the cache under CAR_MODEL_SP_IMAGE_LOAD_BIG.
                getPagerAdapter().getLoadedImageIds().add(currentPhotoBeen.getPhotoId() + "");
                CacheManager.getInstance().save("CAR_MODEL_SP_IMAGE_LOAD_BIG", getPagerAdapter().getLoadedImageIds());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape always hides the overlay. Portrait shows it only when the fragment is alive
        // and the activity reports the UI as visible.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            hideInfoViews();
        }else {
            if (!FragmentUtils.isFragmentAlive(this)) {
                return;
            }
            if (((BigImageBrowseActivity) activity).isUiVisible) {
                showInfoViews();
            }
        }
    }

    /**
     * 内饰颜色名字
     * @param colorName 颜色名
     */
    public void showColorName(String colorName) {
        // Each call cancels the previous timer. Disposal runs doOnDispose, which clears the label
        // text.
        if (colorDisposable != null) {
            colorDisposable.dispose();
        }
        // On subscribe, the label shows colorName at once; after 3 seconds it is set to GONE on
        // the main thread. If the timer is disposed first, the text is emptied but the label stays
        // visible.
        colorDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> {
                    if (mTvColorName != null) {
                        mTvColorName.setVisibility(View.VISIBLE);
                        mTvColorName.setText(colorName);
                    }
                    Log.e("showcolor", "OnSubscribe: " + Thread.currentThread().getName());
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .doOnDispose(() -> {
                    Log.e("showcolor", "doOnDispose: " + Thread.currentThread().getName());
                    if (mTvColorName != null) {
                        mTvColorName.setText("");
                    }
                })
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    Log.e("showcolor", "onnext: " + Thread.currentThread().getName());
                    if (mTvColorName != null) {
                        mTvColorName.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
        ((PhotoBrowsePresenter) presenter).addDisposable(colorDisposable);
    }

    /**
     * The pending hide timer from showColorName, or null before the first call.
     */
    private Disposable colorDisposable;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUserParm) {
        super.setUserVisibleHint(isVisibleToUserParm);
        // When the page stops being visible to the user, the pending timer is cancelled, and its
        // dispose hook clears the colour text.
        if (!isVisibleToUserParm) {
            if (colorDisposable != null) {
                colorDisposable.dispose();
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // Tracing hooks wrap each lifecycle call by class name, here and in onStart, onResume and
        // onPause; they do not change the fragment's behaviour.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.BigImageBrowseBaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.BigImageBrowseBaseFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }
}
