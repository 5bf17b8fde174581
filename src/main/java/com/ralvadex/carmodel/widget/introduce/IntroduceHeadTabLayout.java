/*
 * Header strip of a car-model introduction page with tabs for exterior, interior, pictures, a
 * video manual and either AR or 3D, plus an optional expert video row and an auto-flipping list of
 * live items. bind shows each tab only when its data is present and stores that data on the tab.
 * Taps and programmatic selects reach one HeadTabClickListener through a select path that can drop
 * repeats or a plain click path, and most taps are also tracked with the serial id. setSerialId
 * starts a live-data request answered through the RequestCallback methods, and cancelPendingWork
 * stops that request, the delayed interior event and the flip timer.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.BaseObserver;
import presenter.CollectionUtils;
import android.os.CountDownTimer;
import presenter.RequestCallback;
import com.ralvadex.libcommon.tools.TypeConverter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.SerialLiveAdapter;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.LiveDataBean;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class IntroduceHeadTabLayout extends FrameLayout implements RequestCallback, View.OnClickListener,
        DataBinder<CarModelIntroduceHeadBean.ViewInfoBean> {
    /**
     * onRequestSuccess and onRequestFail act only on callbacks carrying this tag, compared
     * case-insensitively.
     */
    private static final String LIVE_DATA_TAG = "S_TAG_GET_LIVE_DATA";
    private static final int ITEM_DELAY_MS = 300;
    private static final int DISPLAY_DURATION_MS = 2000;
    private static final int DEFAULT_INDEX = 0;
    private static final String ANIMATION_TAB_LAYOUT = "animationTablayout";

    /**
     * Told true when the live response has a video duration or live items, false otherwise; while
     * null the result is simply not reported.
     */
    private IntroduceVisibilityListener shouldHideIndexListener;
    private WrapperTextView<CarModelIntroduceHeadBean.ViewInfoBean> threeDView;
    private WrapperTextView<CarModelIntroduceHeadBean.ViewInfoBean.ArInfo> arView;
    private WrapperTextView<CarModelIntroduceHeadBean.ViewInfoBean> bookView;
    private WrapperTextView<CarModelIntroduceHeadBean.ViewInfoBean> pictureView;
    private WrapperTextView<CarModelIntroduceHeadBean.ViewInfoBean.VideoBean> videoView;
    private WrapperTextView<String> innerView;
    /**
     * Single receiver of every tab event; each dispatch is skipped while it is null.
     */
    private HeadTabClickListener headTabListener;
    private WrapperTextView<String> outerView;
    private View mainView;
    private LinearLayout videoContent;
    private TextView videoTitle;
    /**
     * Handle of the live-data request started in setSerialId, disposed in cancelPendingWork.
     */
    private Disposable liveDisposable;
    /**
     * Captured when the delayed interior timer is subscribed, so the event can be disposed before
     * it fires.
     */
    private Disposable innerDisposable;
    private CountDownTimer flipTimer;
    /**
     * Starts empty so click tracking has a non-null id before setSerialId runs; it is also passed
     * to the live adapter and the video click reports.
     */
    private String serialId;
    private AdapterViewFlipper liveFlipper;
    /**
     * dispatchSelectEvent drops a select whose tag equals this value; while it is empty every
     * select passes through.
     */
    private String selectedTab = "";

    public IntroduceHeadTabLayout(@NonNull Context context) {
        super(context);
        serialId = "";
    }

    public IntroduceHeadTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        serialId = "";
    }

    public IntroduceHeadTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        serialId = "";
    }

    public void setOnShouldHideIndexListener(IntroduceVisibilityListener shouldHideIndexListener) {
        this.shouldHideIndexListener = shouldHideIndexListener;
    }

    public void setOnHeadTabLayoutClickListener(HeadTabClickListener listener) {
        headTabListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Outer, AR and 3D taps take the select path, which can drop a repeat; inner, video manual
        // and picture taps always reach onTabClicked. The video manual view reports
        // HEAD_TYPE_VIDEO, and the 3D tap is the only one not tracked.
        int viewId = v.getId();
        if (viewId == R.id.carmodel_tv_outter) {
            dispatchSelectEvent(IntroduceConstants.HEAD_TYPE_OUTTER, extractWrapperData(v));
            EventTracker.trackClick("waiguan", TypeConverter.convert(serialId), "car_model");
        } else if (viewId == R.id.carmodel_tv_inner) {
            dispatchClickEvent(IntroduceConstants.HEAD_TYPE_INNER, extractWrapperData(v));
            EventTracker.trackClick("neishianniu", TypeConverter.convert(serialId), "car_model");
        } else if (viewId == R.id.carmodel_tv_introduction_book) {
            dispatchClickEvent(IntroduceConstants.HEAD_TYPE_VIDEO, extractWrapperData(v));
            EventTracker.trackClick("fengmianshipinshuomingshu", TypeConverter.convert(serialId), "car_model");
        } else if (viewId == R.id.carmodel_tv_picture) {
            dispatchClickEvent(IntroduceConstants.HEAD_TYPE_IMAGE, extractWrapperData(v));
            EventTracker.trackClick("tupiananniu", TypeConverter.convert(serialId), "car_model");
        } else if (viewId == R.id.carmodel_tv_AR) {
            dispatchSelectEvent(IntroduceConstants.HEAD_TYPE_AR, extractWrapperData(v));
            EventTracker.trackClick("aranniu", TypeConverter.convert(serialId), "car_model");
        } else if (viewId == R.id.carmodel_tv_3d) {
            dispatchSelectEvent(IntroduceConstants.HEAD_TYPE_3D, extractWrapperData(v));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns the data bind stored on that tab, or null for a view that is not a WrapperTextView.
     */
    private Object extractWrapperData(View view) {
        if (view instanceof WrapperTextView) {
            return ((WrapperTextView) view).getWrapperData();
        }
        return null;
    }

    /**
     * Plain click path: only an empty tag or a missing listener stops it, with no duplicate check.
     */
    private void dispatchClickEvent(String tag, Object object) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (headTabListener != null) {
            headTabListener.onTabClicked(tag, object);
        }
    }

    private void dispatchSelectEvent(String tag, Object object) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Example: with selectedTab equal to HEAD_TYPE_OUTTER, a second outer select stops here,
        // while an AR select or any other tag still reaches onTabSelected.
        if(!TextUtils.isEmpty(selectedTab) ) {
            if (tag.equalsIgnoreCase(selectedTab)) {
                return;
            }else if (tag.equalsIgnoreCase(IntroduceConstants.HEAD_TYPE_AR)) {
                if (headTabListener != null) {
                    headTabListener.onTabSelected(tag, object);
                }
                return;
            }
        }
        if (headTabListener != null) {
            headTabListener.onTabSelected(tag, object);
        }
    }

    /**
     * Maps a tag to its tab view for selectTab; the 3D tag and unknown tags give null, so they
     * cannot be selected by tag. The tag must be non-null.
     */
    private WrapperTextView getViewByTab(String tag) {
        if (tag.equalsIgnoreCase(IntroduceConstants.HEAD_TYPE_OUTTER)) {
            return getOutter();
        } else if (tag.equalsIgnoreCase(IntroduceConstants.HEAD_TYPE_INNER)) {
            return getInner();
        } else if (tag.equalsIgnoreCase(IntroduceConstants.HEAD_TYPE_VIDEO)) {
            return getIsHaveVi();
        } else if (tag.equalsIgnoreCase(IntroduceConstants.HEAD_TYPE_IMAGE)) {
            return getImage();
        } else if (tag.equalsIgnoreCase(IntroduceConstants.HEAD_TYPE_AR)) {
            return getAR();
        } else {
            return null;
        }
    }


    /**
     * inflate with this view as root adds the layout as a child and returns this view; caching the
     * result keeps the layout from being added twice, and every view getter goes through here.
     */
    private View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.carmodel_view_introduce_head_tab_layout, this);
        }
        return mainView;
    }

    /**
     * Each tab getter resolves its view once and registers this class as its click listener, so
     * onClick only sees taps on views already fetched through a getter.
     */
    private WrapperTextView<String> getOutter() {
        if (outerView == null) {
            outerView = getMainView().findViewById(R.id.carmodel_tv_outter);
            outerView.setOnClickListener(this);
        }
        return outerView;
    }

    private LinearLayout getVideoContent() {
        if (videoContent == null) {
            videoContent = getMainView().findViewById(R.id.carmodel_fl_video_content);
            videoContent.setOnClickListener(this);
        }
        return videoContent;
    }

    private TextView getVideoTitle() {
        if (videoTitle == null) {
            videoTitle = getMainView().findViewById(R.id.carmodel_tv_video_time);
            videoTitle.setOnClickListener(this);
        }
        return videoTitle;
    }

    private WrapperTextView<String> getInner() {
        if (innerView == null) {
            innerView = getMainView().findViewById(R.id.carmodel_tv_inner);
            innerView.setOnClickListener(this);
        }
        return innerView;
    }


    private WrapperTextView<CarModelIntroduceHeadBean.ViewInfoBean> getImage() {
        if (pictureView == null) {
            pictureView = getMainView().findViewById(R.id.carmodel_tv_picture);
            pictureView.setOnClickListener(this);
        }
        return pictureView;
    }


    private WrapperTextView<CarModelIntroduceHeadBean.ViewInfoBean> get3d() {
        if (threeDView == null) {
            threeDView = getMainView().findViewById(R.id.carmodel_tv_3d);
            threeDView.setOnClickListener(this);
        }
        return threeDView;
    }

    private WrapperTextView<CarModelIntroduceHeadBean.ViewInfoBean.ArInfo> getAR() {
        if(arView == null) {
            arView = getMainView().findViewById(R.id.carmodel_tv_AR);
            arView.setOnClickListener(this);
        }
        return arView;
    }


    private WrapperTextView<CarModelIntroduceHeadBean.ViewInfoBean> getIsHaveVi() {
        if (bookView == null) {
            bookView = getMainView().findViewById(R.id.carmodel_tv_introduction_book);
            bookView.setOnClickListener(this);
        }
        return bookView;
    }

    /**
     * A null bean hides the whole strip; otherwise the strip is shown and every tab is rebound, so
     * tabs missing from a new bean are hidden again.
     */
    @Override
    public void bind(String tag, CarModelIntroduceHeadBean.ViewInfoBean viewInfoBean) {
        if (viewInfoBean != null) {
            setVisibility(VISIBLE);
            bindViewInfo(viewInfoBean);
        } else {
            setVisibility(GONE);
        }
    }

    private void bindViewInfo(CarModelIntroduceHeadBean.ViewInfoBean viewInfoBean) {
        // Exterior and interior tabs carry their string as data, the picture and 3D tabs carry the
        // whole bean, AR carries its ArInfo, and the video manual tab carries only the isHaveVi
        // flag.
        bindTabView(!TextUtils.isEmpty(viewInfoBean.getOuter()), getOutter(), viewInfoBean.getOuter());
        bindTabView(!TextUtils.isEmpty(viewInfoBean.getInner()), getInner(), viewInfoBean.getInner());
        // A null or empty image list hides the picture tab.
        bindTabView(!(viewInfoBean.getImages() == null || viewInfoBean.getImages().size() <= 0), getImage(), viewInfoBean);
        //ar和3d互斥
        if (viewInfoBean.getArInfo() != null) {
            // AR takes priority: with ArInfo present the 3D tab is hidden even when a 3D url
            // exists.
            getAR().setVisibility(VISIBLE);
            getAR().setWrapperData(viewInfoBean.getArInfo());
            get3d().setVisibility(GONE);
        } else {
            getAR().setVisibility(GONE);
            if (TextUtils.isEmpty(viewInfoBean.getCar3dUrl())) {
                get3d().setVisibility(GONE);
            } else {
                get3d().setVisibility(VISIBLE);
                get3d().setWrapperData(viewInfoBean);
            }
        }

        // Runs after the AR/3D choice, so below Lollipop the 3D tab stays hidden even with a 3D
        // url.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            get3d().setVisibility(GONE);
        }

        bindTabView(viewInfoBean.isHaveVi(), getIsHaveVi(), viewInfoBean.isHaveVi());
    }

    /**
     * Present tabs get their data and exist flag true; absent ones are hidden and flagged false,
     * and selectFirstVisibleTab and autoSelectInner read that flag, not visibility.
     */
    private void bindTabView(boolean isExist, WrapperTextView textView, Object object) {
        if (isExist) {
            textView.setVisibility(VISIBLE);
            textView.setWrapperData(object);
            textView.setExist(true);
            getOutter().setVisibility(GONE);
            if (textView.equals(getImage())) {
                //图片
                CarModelIntroduceHeadBean.ViewInfoBean dataBean = (CarModelIntroduceHeadBean.ViewInfoBean) object;
                // The count is compared as text: only the exact string "0" leaves the tab textless
                // and unpadded, while e.g. "12" shows "12张" with the photo and arrow icons.
                if ("0".equalsIgnoreCase(dataBean.getPhotoCount())) {
                    textView.setText("");
                    textView.setPadding(0, 0, 0, 0);
                } else {
                    textView.setText(dataBean.getPhotoCount() + "张");
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_introduce_icon_photo, 0,
                            R.drawable.carmodel_introduce_icon_right, 0);
                }
            }
        } else {
            textView.setVisibility(GONE);
            textView.setExist(false);
        }
    }

    /**
     * Picks by priority exterior, interior, video manual, pictures using the exist flags from the
     * last bind; AR and 3D are never chosen here, and nothing is sent when no tab exists.
     */
    public void selectFirstVisibleTab() {
        if (getOutter().isExist()) {
            dispatchSelectEvent(IntroduceConstants.HEAD_TYPE_OUTTER, getOutter().getWrapperData());
        } else if (getInner().isExist()) {
            dispatchSelectEvent(IntroduceConstants.HEAD_TYPE_INNER, getInner().getWrapperData());
        } else if (getIsHaveVi().isExist()) {
            dispatchSelectEvent(IntroduceConstants.HEAD_TYPE_VIDEO, getIsHaveVi().getWrapperData());
        } else if (getImage().isExist()) {
            dispatchSelectEvent(IntroduceConstants.HEAD_TYPE_IMAGE, getImage().getWrapperData());
        }
    }

    /**
     * Replaces the id used by tracking and the live adapter, then starts the live request whose
     * result returns through onRequestSuccess or onRequestFail.
     */
    public void setSerialId(String serialId) {
        this.serialId = serialId;
        liveDisposable = CarIntroduceModel.getsInstance().getLiveBySerialId(LIVE_DATA_TAG, serialId, this);
    }

    /**
     * Without an exterior tab the interior event fires now; with both tabs it is delayed through
     * scheduleInnerEvent; with an exterior tab but no interior tab nothing happens. bind must run
     * first, since the exist flags decide the branch.
     */
    public void autoSelectInner() {
        if (headTabListener != null) {
            if (!getOutter().isExist()) {
                fireInnerEvent();
            } else if (getInner().isExist()) {
                scheduleInnerEvent();
            }
        }
    }

    /**
     * Rechecks the listener and interior flag so it can be called on its own; sends the interior
     * data as an auto click, not a select.
     */
    private void fireInnerEvent() {
        if (headTabListener != null && getInner().isExist()) {
            headTabListener.onAutoInnerClick(IntroduceConstants.HEAD_TYPE_INNER, getInner().getWrapperData());
        }
    }

    /**
     * The delay is 4000 ms. The subscription is stored, so cancelPendingWork stops it.
     */
    public void scheduleInnerEvent() {
        if (headTabListener != null && getInner().isExist()) {
            // fire the inner tab event after a delay, only if the host activity is still alive
            Observable.timer(4000L, TimeUnit.MILLISECONDS)
                    .compose(SchedulerUtils.applySchedulers())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable d) {
                            innerDisposable = d;
                        }
                    })
                    .subscribe(new BaseObserver() {
                        @Override
                        public void handleSuccess(Object o) {
                            // The timer emits a single Long, so this cast holds.
                            onInnerDelayElapsed((Long) o);
                        }

                        public void onInnerDelayElapsed(Long time) {
                            // Only an Activity context that is not finishing lets the event
                            // through; under any other context type it never fires.
                            if (headTabListener != null && getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                                headTabListener.onAutoInnerClick(IntroduceConstants.HEAD_TYPE_INNER, getInner().getWrapperData());
                            }
                        }

                        // Timer errors are swallowed, so a failure just means no auto interior
                        // event.
                        @Override
                        public void handleError(Throwable ex) {

                        }
                    });
        }
    }

    /**
     * Sends a select only when the tab view is visible and holds data; the exterior tab is also
     * dispatched while hidden, as long as it holds data.
     */
    public void selectTab(String tag) {
        WrapperTextView view = getViewByTab(tag);
        if (view != null && view.getVisibility() == View.VISIBLE && view.getWrapperData() != null) {
            dispatchSelectEvent(tag, view.getWrapperData());
        }
        if (view != null && IntroduceConstants.HEAD_TYPE_OUTTER.equalsIgnoreCase(tag) && view.getWrapperData() != null) {
            dispatchSelectEvent(tag, view.getWrapperData());
        }
    }

    /**
     * Each handle is null-checked, so this can run before setSerialId or scheduleInnerEvent ever
     * did; views and the flipper are left as they are.
     */
    public void cancelPendingWork() {
        if (flipTimer != null) {
            flipTimer.cancel();
        }
        if (liveDisposable != null && !liveDisposable.isDisposed()) {
            liveDisposable.dispose();
        }
        if (innerDisposable != null && !innerDisposable.isDisposed()) {
            innerDisposable.dispose();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object o) {
        if (LIVE_DATA_TAG.equalsIgnoreCase(tag) && o instanceof LiveDataBean) {
            LiveDataBean result = (LiveDataBean) o;
            // True when there is a video with a non-empty duration or at least one live item; e.g.
            // a video with an empty duration and an empty list gives false.
            if ((result.getVideo() != null && !TextUtils.isEmpty(result.getVideo().getDuration())) ||
                    !CollectionUtils.isEmpty(result.getSerialLiveList())) {
                if (shouldHideIndexListener != null)
                    shouldHideIndexListener.onVisibilityChanged(true);
            } else {
                if (shouldHideIndexListener != null)
                    shouldHideIndexListener.onVisibilityChanged(false);

            }
            // Both click listeners receive the whole response object, and the duration text is
            // what the video row displays.
            if (result.getVideo() != null && !TextUtils.isEmpty(result.getVideo().getDuration())) {
                getVideoContent().setVisibility(VISIBLE);
                getVideoContent().setOnClickListener(new VideoContentClickListener(this, o));
                getVideoTitle().setOnClickListener(new VideoTitleClickListener(this, o));
                getVideoTitle().setText(result.getVideo().getDuration());
            } else {
                getVideoContent().setVisibility(GONE);
            }
            bindLiveList(result.getSerialLiveList());
        }
    }

    /**
     * Casts data to LiveDataBean, so callers must pass the live response; reports an expert-video
     * click with the serial id, then routes to the video's schema.
     */
    final void onExpertVideoClick(Object data, View view) {
        new EventTracker.EventBuilder()
                .setEventType(Eventor.Type.CLICK)
                .setEventName("zhuanjiashipin")
                .setPosition("top")
                .setContentId(((LiveDataBean) data).getVideo().getVideoId())
                .setSerialId(serialId)
                .setPageName("car_model")
                .setContentType("yichehao_video")
                .build()
                .report();
        Router2.build(((LiveDataBean) data).getVideo().getSchema()).go(getContext());
    }

    /**
     * Reports the same event fields as onExpertVideoClick, then opens the same schema.
     */
    final void onVideoClick(Object data, View view) {
        new EventTracker.EventBuilder()
                .setEventType(Eventor.Type.CLICK)
                .setEventName("zhuanjiashipin")
                .setPosition("top")
                .setContentId(((LiveDataBean) data).getVideo().getVideoId())
                .setContentType("yichehao_video")
                .setSerialId(serialId)
                .setPageName("car_model")
                .build()
                .report();
        Router2.build(((LiveDataBean) data).getVideo().getSchema()).go(getContext());
    }

    /**
     * Looks the flipper up on every call and stores it in liveFlipper, which bindLiveList then
     * reads.
     */
    private AdapterViewFlipper getChatFlipper() {
        liveFlipper = getMainView().findViewById(R.id.carmodel_head_live_content);
        return liveFlipper;
    }

    private void bindLiveList(List<LiveDataBean.SerialLiveBean> liveList) {
        // The timer is cancelled and flipping stopped before binding, so the previous list does
        // not keep cycling.
        if (flipTimer != null) {
            flipTimer.cancel();
        }
        getChatFlipper();
        liveFlipper.stopFlipping();
        try {
            // A null or empty list hides the flipper and leaves it stopped.
            if (CollectionUtils.isEmpty(liveList)) {
                liveFlipper.setVisibility(GONE);
                return;
            }

            liveFlipper.setVisibility(VISIBLE);

            SerialLiveAdapter adapter = new SerialLiveAdapter(getContext(), liveList, serialId);
            liveFlipper.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            liveFlipper.getInAnimation();
            // The incoming item moves y from 100 to 0 while fading in over 500 ms; the outgoing
            // one moves from 0 to -100 while fading out.
            PropertyValuesHolder pvhAnim1 = PropertyValuesHolder.ofFloat("y", 100.0f, 0);
            PropertyValuesHolder pvhAnim2 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
            ObjectAnimator mShowBootomAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(liveFlipper, pvhAnim1, pvhAnim2)
                    .setDuration(500);
            mShowBootomAnimator.setInterpolator(new AccelerateInterpolator());
            liveFlipper.setInAnimation(mShowBootomAnimator);

            PropertyValuesHolder pvhAnim3 = PropertyValuesHolder.ofFloat("y", 0, -100.0f);
            PropertyValuesHolder pvhAnim4 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
            ObjectAnimator mHideBootomAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(liveFlipper, pvhAnim3, pvhAnim4)
                    .setDuration(500);
            liveFlipper.setOutAnimation(mHideBootomAnimator);

            // A new item comes in every 3000 ms, and autoStart restarts flipping whenever the
            // flipper is attached to a window again.
            liveFlipper.setAutoStart(true);
            liveFlipper.setFlipInterval(3000);
            liveFlipper.startFlipping();
        } catch (Exception e) {
            YLog.e("fashengcuowu");
            e.printStackTrace();
            YLog.e(e.getCause());
            YLog.e("fashengcuowu");
        }
    }


    /**
     * A failed live request hides only the flipper; the video row and the index listener keep
     * their earlier state.
     */
    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (LIVE_DATA_TAG.equalsIgnoreCase(tag)) {
            getChatFlipper().setVisibility(GONE);
        }
    }

    @Override
    public void onRequestStart(String s) {

    }

    /**
     * Calling this inflates the layout on first use, since the title view is resolved through
     * getMainView.
     */
    @Override
    public boolean canReceive() {
        return getVideoTitle() != null;
    }


    /**
     * onTabSelected comes from the select path (exterior, AR and 3D taps plus the select methods),
     * onTabClicked from interior, video manual and picture taps, and onAutoInnerClick from
     * autoSelectInner and scheduleInnerEvent.
     */
    public interface HeadTabClickListener {
        void onTabSelected(String tag, Object data);

        void onAutoInnerClick(String tag, Object data);

        void onTabClicked(String tag, Object data);
    }
}
