/*
 * Builds the header of a car-series introduction page: a tab strip above one content slot that
 * holds a web view, a video view, an image pager or an empty-message view, chosen by the selected
 * tab type. Callers set the series id with setSerialId and then call bind with the init tag. bind
 * hides the delayed cover placeholder, shows the empty view when there are no images, binds the
 * tabs, runs the guide-config request on the first bind only, and selects the default tab. Tab
 * selection flows through dispatchAction to handleAction, which either launches the AR or 3D
 * activity or swaps the slot's child. Child views are created lazily once and reused, and release
 * tears down the web view, pending tab work, the config request and the guide.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.CollectionUtils;
import presenter.PresenterObserver;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.carmodel.common.SummarizeGuideManager;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.ARActivity;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.LandscapeH5Activity;
import com.ralvadex.carmodel.widget.SummarizeGuideView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 车系头视图-内容部分 内含导航栏 + 头部内容
 * 通过setSerialId + bind 设置具体内容
 */
public class CarModelIntroduceHeadContent extends FrameLayout implements DataBinder<CarModelIntroduceHeadBean.ViewInfoBean>,
        CarModelIntroduceHeadImage.OnImageClickListener, CarModelIntroduceHeadVideoView.VideoClickListener,
        CarModelIntroduceWebViewContent.ContentClickListener, IntroduceHeadTabLayout.HeadTabClickListener {

    /**
     * Series id used in intents and tracking; set by setSerialId, and onContentClick may overwrite
     * it with the hosting activity's field.
     */
    private String serialId = "";
    private View rootView;
    private FrameLayout headContent;
    private IntroduceHeadTabLayout headTabLayout;
    private CarModelIntroduceWebViewContent webViewContent;
    private CarModelIntroduceHeadImage headImage;
    private CarModelIntroduceHeadVideoView videoView;
    private View emptyView;
    /**
     * Guards the one-time work in bind (onFirstDataLoaded and the guide config request), so later
     * init binds only rebind tabs and reselect.
     */
    private boolean initialized = false;
    private boolean headReady = false;
    /**
     * Holds the guide-config subscription so release can dispose it.
     */
    private Disposable requestDisposable;
    /**
     * Context from the constructor, used for guide visibility, the guide config check and the
     * Activity check before the 3D launch.
     */
    private Context context;

    public CarModelIntroduceHeadContent(@NonNull Context context) {
        this(context, null);
    }

    public CarModelIntroduceHeadContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarModelIntroduceHeadContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The timer starts at construction, so the cover appears only if no init bind has arrived
        // within 500 ms.
        scheduleCoverShow();
    }

    /**
     * Set by the first init-tag bind and read by the cover timer, which runs on the main thread
     * via observeOn.
     */
    private boolean dataInitialized;

    private void scheduleCoverShow() {
        //延时500ms再显示封面
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(new PresenterObserver<Long>() {
                    @Override
                    public void handleSuccess(Long aLong) {
                        // If bind already ran, it hid the cover; without this check the timer
                        // would show the placeholder again over the bound content.
                        if (!dataInitialized) {
                            getCoverHolder().setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {

                    }
                });
    }

    private SummarizeGuideView summarizeGuideView;

    /**
     * Lazily finds the placeholder image and applies the loader's big light default type once;
     * calling it also forces the layout to inflate.
     */
    private ImageView getCoverHolder() {
        if (coverHolder == null) {
            coverHolder = getHeadContentRootView().findViewById(R.id.carmodel_home_introduce_placeholder);
            ImageLoader.load("").setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(coverHolder);
        }
        return coverHolder;
    }

    private ImageView coverHolder;

    private View getHeadContentRootView() {
        if (rootView == null) {
            // With this view as the root, the layout is attached here and the returned view is
            // this view itself, so later findViewById calls search the whole inflated tree.
            rootView = inflate(getContext(), R.layout.carmodel_view_introduce_head_content, this);
        }
        return rootView;
    }

    private FrameLayout getHeadContent() {
        if (headContent == null) {
            headContent = getHeadContentRootView().findViewById(R.id.carmodel_home_introduce_head_content);
        }
        return headContent;
    }

    private IntroduceHeadTabLayout getHeadTabLayout() {
        if (headTabLayout == null) {
            headTabLayout = getHeadContentRootView().findViewById(R.id.carmodel_home_introduce_head_tab_layout);
            headTabLayout.setOnHeadTabLayoutClickListener(this);
            // The tab layout decides when the image index is hidden; getHeadImage(null) creates
            // the image view if needed without rebinding it.
            headTabLayout.setOnShouldHideIndexListener(hide -> getHeadImage(null).setIndexGone(hide));
        }
        return headTabLayout;
    }

    /**
     * Returns a view only for the outer type and null for any other; the URL loads only when the
     * view is first created, so later calls with another URL reuse the existing page.
     */
    private CarModelIntroduceWebViewContent createWebView(String type, Object obj) {
        if (IntroduceConstants.HEAD_TYPE_OUTTER.equalsIgnoreCase(type)) {
            if (webViewContent == null) {
                webViewContent = new CarModelIntroduceWebViewContent(getContext());
                webViewContent.setListener(this);
                if (obj instanceof String) {
                    webViewContent.loadUrl2(type, (String) obj);
                }
            }
            return webViewContent;
        }
        return null;
    }

    private SummarizeGuideView getSummarizeGuideView() {
        if (summarizeGuideView == null) {
            summarizeGuideView = getHeadContentRootView().findViewById(R.id.carmodel_summarize_guide_view);
        }
        return summarizeGuideView;
    }

    /**
     * 懒加载图片视图，传入数据时重新绑定
     */
    public CarModelIntroduceHeadImage getHeadImage(Object obj) {
        if (headImage == null) {
            headImage = new CarModelIntroduceHeadImage(getContext());
            headImage.setListener(this);
        }
        // Unlike the web and video views, the image view is rebound on every ViewInfoBean passed,
        // so new images replace the old pages; null or another type just returns the view.
        if (obj instanceof CarModelIntroduceHeadBean.ViewInfoBean) {
            headImage.bind("", (CarModelIntroduceHeadBean.ViewInfoBean) obj);
        }
        return headImage;
    }

    private View createVideoView(Object obj) {
        // The video is bound only when the view is first created; objects passed on later calls
        // are ignored.
        if (videoView == null) {
            videoView = new CarModelIntroduceHeadVideoView(getContext());
            videoView.setListener(this);
            if (obj instanceof CarModelIntroduceHeadBean.ViewInfoBean.VideoBean) {
                videoView.bind("", (CarModelIntroduceHeadBean.ViewInfoBean.VideoBean) obj);
            }
        }
        return videoView;
    }

    private View createEmptyView(Object obj) {
        if (emptyView == null) {
            // Inflated without a parent so it can later be added to the content slot; the message
            // is set only on first creation and only when non-empty, otherwise the layout's own
            // text remains.
            emptyView = inflate(getContext(), R.layout.carmodel_view_introduce_head_empty_view, null);
            if (obj instanceof String && !TextUtils.isEmpty((String) obj)) {
                TextView emptyMessage = emptyView.findViewById(R.id.carmodel_home_tv_empty_bottom);
                emptyMessage.setText((String) obj);
            }
        }
        return emptyView;
    }

    /**
     * Maps a tab type to its cached view; the inner type and unknown types yield null, and
     * handleAction then leaves the slot unchanged.
     */
    private View createContentView(String type, Object obj) {
        View view = null;
        if (IntroduceConstants.HEAD_TYPE_OUTTER.equalsIgnoreCase(type)) {//web内容
            view = createWebView(type, obj);
        } else if (IntroduceConstants.HEAD_TYPE_INNER.equalsIgnoreCase(type)) {//VR
        } else if (IntroduceConstants.HEAD_TYPE_VIDEO.equalsIgnoreCase(type)) {//媒体
            view = createVideoView(obj);
        } else if (IntroduceConstants.HEAD_TYPE_IMAGE.equalsIgnoreCase(type)) {//图片
            view = getHeadImage(obj);
        } else if (IntroduceConstants.HEAD_TYPE_EMPTY.equalsIgnoreCase(type)) {//无内容
            view = createEmptyView(obj);
        }
        return view;
    }

    /**
     * Call before bind so the tab layout and the tracking events already carry the id when data
     * arrives.
     */
    public void setSerialId(String serialId) {
        this.serialId = serialId;
        getHeadTabLayout().setSerialId(serialId);
    }

    @Override
    public void bind(String type, CarModelIntroduceHeadBean.ViewInfoBean viewInfoBean) {
        // Only the init tag is handled; bind with any other type does nothing.
        if ("S_TAG_INIT_DATA".equalsIgnoreCase(type)) {
            dataInitialized = true;
            getCoverHolder().setVisibility(GONE);
            bindHeadData(viewInfoBean);
            // A null bean still gets the empty view from bindHeadData above but skips tabs, guide
            // and tab selection.
            if (viewInfoBean == null) return;
            getHeadTabLayout().bind(type, viewInfoBean);
            if (!initialized) {
                initialized = true;
                onFirstDataLoaded();
                requestGuideConfig();
            }
            // Runs on every init bind, so a rebind resets the selection to the bean's default.
            selectTab(viewInfoBean.getDefaultSelect());
        }
    }

    private void requestGuideConfig() {
        requestDisposable = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)
                .subscribe(appConfig -> {
                    // The guide is shown only when the manager approves the image guide type for
                    // the fetched config.
                    settingGuideView(SummarizeGuideManager
                            .shouldShowGuide(context, appConfig, SummarizeGuideManager.GuideType.IAMGE));
                }, e -> {

                });
    }

    private void settingGuideView(boolean shouldShow) {
        // Each showing sends an exposure event carrying the current serialId, so setSerialId
        // should already have run when the config arrives.
        if (shouldShow) {
            getSummarizeGuideView().setText("点击查看高清大图");
            getSummarizeGuideView().setGuideVisibility(context, VISIBLE);
            new EventTracker.EventBuilder().setType(Eventor.Type.CONTENT)
                    .setName("yindaodongxiao")
                    .setContent("tupian")
                    .setSerialId(serialId)
                    .setPage("car_model")
                    .build()
                    .send();
        } else {
            getSummarizeGuideView().setGuideVisibility(context, GONE);
        }

    }

    /**
     * Maps the default-select code to a tab: 0 and 5 pick the first visible tab, 1 outer, 2 image,
     * 3 inner, 4 video; any other value leaves the selection as it is. For example,
     * getDefaultSelect() returning 2 selects the image tab.
     */
    private void selectTab(int tab) {
        if (tab == 0) {
            getHeadTabLayout().selectFirstVisibleTab();
        } else if (tab == 1) {
            getHeadTabLayout().selectTab(IntroduceConstants.HEAD_TYPE_OUTTER);
        } else if (tab == 2) {
            getHeadTabLayout().selectTab(IntroduceConstants.HEAD_TYPE_IMAGE);
        } else if (tab == 3) {
            getHeadTabLayout().selectTab(IntroduceConstants.HEAD_TYPE_INNER);
        } else if (tab == 4) {
            getHeadTabLayout().selectTab(IntroduceConstants.HEAD_TYPE_VIDEO);
        } else if (tab == 5) {
            getHeadTabLayout().selectFirstVisibleTab();
        }
    }

    private void onFirstDataLoaded() {

    }

    /**
     * Only switches to the empty view; when images exist the slot is left for tab selection to
     * fill. A null bean shows the empty view with an empty message, which keeps the layout's
     * default text.
     */
    private void bindHeadData(CarModelIntroduceHeadBean.ViewInfoBean data) {
        if (data != null) {
            boolean imageNotHave = isImagesEmpty(data.getImages());
            if (imageNotHave) {
                showEmptyMessage(data.getContentinfo());
            }
        } else {
            showEmptyMessage("");
        }
    }

    /**
     * List<ImagesBean> 判空
     */
    private boolean isImagesEmpty(List<CarModelIntroduceHeadBean.ViewInfoBean.ImagesBean> list) {
        // Both a null list and a list of size zero count as empty.
        if (list == null) {
            return true;
        } else if (list != null) {
            return !(list.size() > 0);
        }
        return false;
    }

    private void showEmptyMessage(String message) {
        handleAction(IntroduceConstants.HEAD_TYPE_EMPTY, message);
    }

    private void dispatchAction(String type, Object obj) {
        handleAction(type, obj);
    }

    /**
     * Three routes: the AR type (matched ignoring case) launches ARActivity, the 3D type (matched
     * exactly) opens a landscape H5 page, and every other type replaces the content slot's child.
     */
    private void handleAction(String type, Object obj) {
        if (type.equalsIgnoreCase(IntroduceConstants.HEAD_TYPE_AR)) {
            // Anything other than an ArInfo does nothing.
            if (null != obj && obj instanceof CarModelIntroduceHeadBean.ViewInfoBean.ArInfo) {
                CarModelIntroduceHeadBean.ViewInfoBean.ArInfo ar = (CarModelIntroduceHeadBean.ViewInfoBean.ArInfo) obj;
                String sizeStr = ar.getSize();
                String uploadTime = ar.getUploadTime();
                String url = ar.getUrl();
                // This local shadows the field, so the AR intent uses the id carried by ArInfo
                // rather than the view's serialId.
                String serialId = ar.getSerialId();
                Intent intent = null;
                try {
                    // Long.valueOf throws for a null or non-numeric size or upload time. The catch
                    // then logs the failure and skips the launch.
                    intent = ARActivity.newIntent(
                            getContext(),
                            StringUtils2.safeString(serialId),
                            StringUtils2.safeString(url),
                            Long.valueOf(sizeStr),
                            Long.valueOf(uploadTime));
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Logger.log("ARActivity", "AR launch failed: " + e);
                    e.printStackTrace();
                }
            }
        } else if (type.equals(IntroduceConstants.HEAD_TYPE_3D)) {
            // Needs the bean and an Activity context, since LandscapeH5Activity.newIntent takes an
            // Activity; otherwise nothing is tracked or launched.
            if ((obj instanceof CarModelIntroduceHeadBean.ViewInfoBean) && context instanceof Activity) {
                EventTracker.trackPageClick("3dkanche", serialId, "car_model");
                CarModelIntroduceHeadBean.ViewInfoBean data = (CarModelIntroduceHeadBean.ViewInfoBean) obj;
                String car3dUrl = data.getCar3dUrl();
                try {
                    // The 3D URL is percent-encoded before being passed on; if encoding throws,
                    // the unencoded URL is used.
                    car3dUrl = URLEncoder.encode(car3dUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Intent intent = LandscapeH5Activity.newIntent((Activity) context, car3dUrl);
                context.startActivity(intent);
            }
        } else {
            // A null obj keeps the current content, as does a type that produces no view.
            if (null != obj) {
                View view = createContentView(type, obj);
                if (null != view) {
                    // Cached views are reused and addView throws for a child that still has a
                    // parent, so clearing the slot first detaches the view if it is already shown.
                    getHeadContent().removeAllViews();
                    getHeadContent().addView(view);
                }
            }
        }
    }

    /**
     * Call when the host is torn down; each step checks state first, though getSummarizeGuideView
     * may inflate the layout if it was never built.
     */
    public void release() {
        if (webViewContent != null) {
            webViewContent.releaseWebView();
        }
        if (headTabLayout != null) {
            headTabLayout.cancelPendingWork();
        }
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        if (getSummarizeGuideView().getVisibility() == VISIBLE) {
            getSummarizeGuideView().setGuideVisibility(context, GONE);
        }
    }

    /**
     * 头视图 视频点击
     */
    @Override
    public void onVideoClick(View view) {
        // The video gallery opens only with a non-empty serialId, but the image guide is marked
        // dismissed either way.
        if (!TextUtils.isEmpty(serialId) && getContext() != null) {
            getContext().startActivity(CarImageVideoVrActivity.buildIntent(getContext(), serialId, "TYPE_VIDEO", "", 1));
            EventTracker.trackClick("shipinanniu", StringUtils2.safeString(serialId));
        }
        getSummarizeGuideView().markDismissed(context, "SP_GO_IMAGE");
    }

    @Override
    public void onAutoInnerClick(String type, Object obj) {
        // groupId stays 6 unless the bean has a non-null first image; for example, a first image
        // with group 3 passes "3" for the image and outer types.
        int groupId = 6;
        if (obj instanceof CarModelIntroduceHeadBean.ViewInfoBean) {
            List<CarModelIntroduceHeadBean.ViewInfoBean.ImagesBean> data =
                    ((CarModelIntroduceHeadBean.ViewInfoBean) obj).getImages();
            if (!CollectionUtils.isEmpty(data)) {
                CarModelIntroduceHeadBean.ViewInfoBean.ImagesBean imageBean = data.get(0);
                if (imageBean != null) {
                    groupId = imageBean.getGroupId();
                }
            }
        }
        // Image and outer open the image gallery at groupId, inner opens the interior-front
        // images, video opens videos; other types do nothing.
        if (IntroduceConstants.HEAD_TYPE_IMAGE.equalsIgnoreCase(type)) {
            getContext().startActivity(CarImageVideoVrActivity.buildIntent(getContext(), serialId, "TYPE_IMAGE", groupId + "",
                    1));
        } else if (IntroduceConstants.HEAD_TYPE_OUTTER.equalsIgnoreCase(type)) {
            getContext().startActivity(CarImageVideoVrActivity.buildIntent(getContext(), serialId, "TYPE_IMAGE", groupId + "",
                    1));
        } else if (IntroduceConstants.HEAD_TYPE_INNER.equalsIgnoreCase(type)) {
            getContext().startActivity(CarImageVideoVrActivity.buildIntent(getContext(), serialId, "IMAGE_INNER_FRONT", "",
                    1));
        } else if (IntroduceConstants.HEAD_TYPE_VIDEO.equalsIgnoreCase(type)) {
            getContext().startActivity(CarImageVideoVrActivity.buildIntent(getContext(), serialId, "TYPE_VIDEO", "",
                    1));
        }
    }

    @Override
    public void onTabClicked(String type, Object obj) {
        // Only creates and caches the view for the type without attaching it; attaching happens in
        // onTabSelected via handleAction.
        if (IntroduceConstants.HEAD_TYPE_OUTTER.equalsIgnoreCase(type)) {
            createWebView(type, obj);
        } else if (IntroduceConstants.HEAD_TYPE_INNER.equalsIgnoreCase(type)) {
            //VR
        } else if (IntroduceConstants.HEAD_TYPE_VIDEO.equalsIgnoreCase(type)) {
            createVideoView(obj);
        } else if (IntroduceConstants.HEAD_TYPE_IMAGE.equalsIgnoreCase(type)) {
            getHeadImage(obj);
        } else if (IntroduceConstants.HEAD_TYPE_EMPTY.equalsIgnoreCase(type)) {
            createEmptyView(obj);
        }
    }

    @Override
    public void onTabSelected(String tab, Object obj) {
        dispatchAction(tab, obj);
    }


    /**
     * CarModelIntroduceHeadImage 图片点击
     *
     * @param view
     * @param id
     * @param gid
     */
    @Override
    public void onImageClick(View view, String id, String gid) {
        // id and gid are the clicked image's serial id and group id, as passed by
        // CarModelIntroduceHeadImage.
        Intent intent = CarImageVideoVrActivity.buildGroupIntent(getContext(), id, gid, 1);
        getContext().startActivity(intent);
        EventTracker.trackClick("tupianquyu", id);
        getSummarizeGuideView().markDismissed(context, "SP_GO_IMAGE");
    }

    /**
     * CarModelIntroduceWebView 点击
     */
    @Override
    public void onContentClick() {
        String url = null;
        try {
            // The scheme and serialId are taken from the activity's fields only when hosted by
            // CarModelIntroduceActivity.
            if (getContext() instanceof CarModelIntroduceActivity) {
                url = ((CarModelIntroduceActivity) getContext()).vrSchema;
                serialId = ((CarModelIntroduceActivity) getContext()).serialId;
            }
            Logger.log("vrscheme", "vrscheme= fromeactivity" + ((CarModelIntroduceActivity) getContext()).vrSchema);

            // Navigates only when a scheme is present, appending the bottom-type parameter; any
            // exception in this block is printed and the guide is still dismissed below.
            if (!TextUtils.isEmpty(url)) {
                EventTracker.trackClickWithSerialId("vrtupianquyu", "", serialId);
                Router2
                        .build(url + "&buttomType=1")
                        .go(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSummarizeGuideView().markDismissed(context, "SP_GO_IMAGE");
    }
}
