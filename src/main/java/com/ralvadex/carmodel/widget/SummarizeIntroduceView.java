/*
 * Shows the header of a car-series summary screen. It inflates its layout, binds widgets with
 * ButterKnife, and switches one media area between five modes through setBackground: outer web
 * page, inner web page, video, picture pager, and an empty placeholder. bindSummary is the entry
 * point. It stores the view, serial and chat info with the host activity, picks the starting mode,
 * builds the picture pages and fills the price, tag and chat widgets. It then asks SummarizeModel
 * for the top ad, with this view as the RequestCallback. An ad of type "2" leads to a second
 * request whose answer starts a per-second countdown. backgroundType, currentUrl and videoFilePath
 * are shared by the mode, web and video methods. release tears down the video, WebView, animation
 * and countdown.
 */
package com.ralvadex.carmodel.widget;

import _0o0.DownloadCallback;
import _0o0.ErrorLogger;
import _0o0.AnimationDownloader;
import io.reactivex.functions.Function;
import com.drarono.root.image.ImageLoader;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import presenter.RequestCallback;
import _0o0.ScreenUtils;
import _0o0.SingleCallback;
import _0o0.TrackingManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.FlipperAdapter;
import presenter.ListUtils;
import com.ralvadex.carmodel.bean.CarAdBeen;
import com.ralvadex.carmodel.bean.CarDetAdBeen;
import com.ralvadex.carmodel.bean.RedPacketRainBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ChatInfo;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SerialInfo;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SummarizeBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ViewInfo;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.utils.ChatGroupUtils;
import com.ralvadex.carmodel.utils.ClickTracker;
import com.ralvadex.carmodel.utils.ChatLauncher;
import com.ralvadex.carmodel.view.activity.ARActivity;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.ralvadex.carmodel.view.activity.SummarizeActivity;
import com.ralvadex.carmodel.view.activity.UsedCarListActivity;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.data.Eventor;
import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements RequestCallback so SummarizeModel can hand back results keyed by the tag strings
 * below; onRequestSuccess dispatches on those tags.
 */
public class SummarizeIntroduceView extends RelativeLayout implements RequestCallback {

    /**
     * Not bound by ButterKnife; setWebCache looks it up after inflation, and release destroys it
     * and sets it to null, so nothing that touches the web view may run after release.
     */
    ExtendedWebView webView;
    private ViewInfo viewInfo;
    private SerialInfo serialInfo;
    private ChatInfo chatInfo;
    /**
     * Stays empty until the play button is first tapped in video mode; playVideo uses empty versus
     * set to choose between starting playback with playUrl and resuming it.
     */
    private String videoFilePath;
    /**
     * Written only by setBackground; besides the four listed values, 4 and above mean the empty
     * placeholder, and playVideo does anything only while this is 2.
     */
    private int backgroundType;//用于记录选中的状态了(0：外观 1：内饰 2：视频 3：图片)
    /**
     * Captured in the countdown observer's onSubscribe so a new countdown or release can cancel
     * the running one.
     */
    private Disposable countdownDisposable;
    /**
     * Set by bindSummary and used to launch screens from click handlers, so those handlers need
     * bindSummary to have run first.
     */
    private SummarizeActivity activity;
    /**
     * A new model is created on every bindSummary call, just before the ad request.
     */
    private SummarizeModel summarizeModel;
    /**
     * Compile-time constant tags, so they can serve as case labels in the string switch of
     * onRequestSuccess and onRequestFail.
     */
    private static final String carDetAdTag = "getCarDetAd";
    private static final String redPacketRainTag = "getRedPacketRain";


    @BindView(R.id.lottieAnimationView)
    public LottieAnimationView lottieAnimationView;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.summariaze_introduce_text_car_name)
    TextView tvCarName;
    @BindView(R.id.summariaze_introduce_text_car_price)
    TextView tvCarPrice;
    @BindView(R.id.summariaze_introduce_iv_car_icon)
    ImageView ivCarIcon;
    @BindView(R.id.summariaze_introduce_ll_curructor)
    RelativeLayout rlAll;
    @BindView(2131494605)
    RelativeLayout rlCard;
    @BindView(R.id.summariaze_introduce_text_car_tag)
    TextView tvCarTag;
    @BindView(R.id.summariaze_introduce_pop_on_sale)
    RelativeLayout isMarket;
    @BindView(R.id.summariaze_introduce_carmodel_market_newcar_modeltag)
    TagFlowLayout carmodelMarketNewcarModeltag;
    @BindView(R.id.summariaze_introduce_text_down_price)
    TextView tvDownPrice;
    @BindView(R.id.summariaze_introduce_iv_down)
    ImageView ivDown;
    @BindView(R.id.summariaze_introduce_text_chezhu_price)
    TextView tvChezhuPrice;
    @BindView(R.id.summariaze_introduce_text_chezhu_jiage)
    TextView tvChezhujiage;
    @BindView(R.id.summariaze_introduce_text_ershou)
    TextView tvErshou;
    @BindView(R.id.summariaze_introduce_ll_chat_info)
    RelativeLayout llChatInfo;
    @BindView(R.id.summariaze_introduce_text_chatting_man_number)
    TextView tvManNumber;
    @BindView(R.id.summariaze_introduce_text_bendiyouhui)
    TextView tv2Bendiyouhui;
    @BindView(R.id.summariaze_introduce_text_rl_tabs)
    RelativeLayout llTabs;
    @BindView(R.id.summariaze_introduce_showtypelist)
    TextView tvTypeList;
    @BindView(R.id.summariaze_introduce_text_videoview)
    BpVideoView mVideoView;
    @BindView(R.id.carmodel_iv_activity_bottom)
    public ImageView IvBack;
    /**
     * Cycles through chat snippets when chat info has entries; configured at the end of the chat
     * section in bindSummary.
     */
    @BindView(R.id.summariaze_introduce_avfChatInfo)
    AdapterViewFlipper mAdapterViewFlipper;
    @BindView(R.id.summariaze_introduce_tv_setting)
    TextView mTvSetting;
    @BindView(R.id.summariaze_introduce_linearlayout_name)
    LinearLayout llName;
    @BindView(R.id.summariaze_introduce_iv_video_transparent)
    ImageView tvVideoTransparent;
    @BindView(R.id.summariaze_introduce_text_video_picture_number)
    TextView mTvPicNumber;
    @BindView(R.id.summariaze_introduce_at_play)
    ImageView ivPlay;
    @BindView(R.id.summariaze_introduce_framelayout_videoview)
    RelativeLayout mFlVideoView;
    /**
     * Empty placeholder shown only in mode 4 and above; tvEmptyBottom inside it gets the optional
     * contentinfo text.
     */
    @BindView(R.id.summariaze_introduce_ll_no_data)
    FrameLayout rlEmpty;
    /**
     * Picture pager, visible only in mode 3; its pages are the ImageViews in pictureViews.
     */
    @BindView(R.id.summariaze_introduce_view_pager)
    ViewPager vpPicture;
    /**
     * The four tab buttons (outer, inner, video, picture) are highlighted by setBackground and
     * hidden by updateEmptyStates or applyDefaultBackground when their content is missing.
     */
    @BindView(R.id.change_text_tv_tag)
    TextView tvOutter;
    @BindView(R.id.change_text_tv_shape)
    TextView tvInner;
    @BindView(R.id.change_text_tv_video)
    TextView tvVideo;
    @BindView(R.id.change_text_tv_picture)
    TextView tvPicture;
    @BindView(R.id.tv_vr_car)
    TextView tvAR;
    /**
     * Arrow and time label of the red-packet countdown; they stay hidden until a red-packet result
     * arrives.
     */
    @BindView(R.id.summariaze_introduce_iv_video_top_jiantou)
    ImageView ivTopJiantou;
    @BindView(R.id.summariaze_introduce_tv_video_top_time)
    TextView tvTopTime;
    @BindView(R.id.summariaze_introduce_view_line)
    View viewLine;
    //    没有数据显示
    @BindView(R.id.change_text_tv_empty_bottom)
    TextView tvEmptyBottom;
    /**
     * Error panel shown by showLoadError and hidden again at the start of every setBackground
     * call; tapping it spins iv_error.
     */
    @BindView(R.id.summariaze_introduce_view_flipper_empty)
    FrameLayout mLlloaderror;
    @BindView(R.id.summariaze_introduce_iv_video)
    ImageView ivVideo;
    /**
     * Container of the ad animation; its click listener is set once the ad response arrives.
     */
    @BindView(R.id.summariaze_introduce_flAnim)
    FrameLayout flAnim;
    @BindView(R.id.summariaze_introduce_iv_error)
    ImageView iv_error;

    public SummarizeIntroduceView(Context context) {
        this(context, null);
    }

    public SummarizeIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every creation path inflates the layout and wires the
     * listeners.
     */
    public SummarizeIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this view is passed as the root, the inflated children are attached to it and
        // the returned view is this view itself, so the bind below fills this object's annotated
        // fields.
        View view = inflate(getContext(), R.layout.carmodel_fragment_summariaze_introduce_header, this);
        ButterKnife.bind(view);
        // Must follow ButterKnife.bind, since it sets listeners on the bound fields, which would
        // still be null before binding.
        bindClickListeners();
        setWebCache(view);
    }

    /**
     * Picks the cache-first mode: stored pages are used even when stale, and the network is used
     * only when no cached copy exists.
     */
    private void setWebCache(View view) {
        webView = view.findViewById(R.id.carmdoel_fl_webview);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    /*图片滑动*/
    private PictureAdapter pictureAdapter;
    /**
     * Shared by PictureAdapter and the page listener; bindSummary clears and refills it with one
     * ImageView per image.
     */
    private List<ImageView> pictureViews = new ArrayList<>();

    /**
     * Creates a fresh adapter over pictureViews and registers a page listener that keeps the
     * "current/total" counter in sync; it is called after the list is filled, so getCount sees the
     * final size.
     */
    private void initPictureViewPager() {
        pictureAdapter = new PictureAdapter();
        vpPicture.setAdapter(pictureAdapter);
        vpPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 2 of five pictures shows "3/5";
                // the replace strips any spaces from the joined text.
                mTvPicNumber.setText((position + 1 + "/" + pictureViews.size()).replace(" ", ""));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the prebuilt ImageViews in pictureViews as pages instead of inflating them, so the
     * page object and the page view are the same instance.
     */
    class PictureAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return pictureViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the page view when the pager drops it; the ImageView stays in pictureViews
            // and can be added again later.
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A View may have only one parent and addView throws if it already has one, so any old
            // parent is emptied first; note this removes all of that parent's children, not just
            // this page.
            ViewGroup mViewGroup = (ViewGroup) pictureViews.get(position).getParent();
            if (mViewGroup != null) {
                mViewGroup.removeAllViews();
            }
            container.addView(pictureViews.get(position));
            // Returns the view itself as the page key, which is what the identity check in
            // isViewFromObject expects.
            return pictureViews.get(position);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    @Override
    public void onRequestStart(String s) {

    }

    /**
     * Dispatches results by tag: the ad result can trigger the red-packet request, and the
     * red-packet result starts the countdown; other tags are ignored.
     */
    @Override
    public void onRequestSuccess(String tag, Object obj) {
        switch (tag) {
            case carDetAdTag:
                // Proceeds only when the payload is a CarAdBeen carrying a top ad.
                if (obj != null && obj instanceof CarAdBeen) {
                    final CarDetAdBeen carDetAdBeen = ((CarAdBeen) obj).CarDetTopAd;
                    if (carDetAdBeen != null) {
                        // Ad type "2" starts the red-packet request for this series' name; without
                        // serialInfo the request is skipped, but the animation is still set up.
                        if ("2".equals(carDetAdBeen.adType)) {
                            if (serialInfo != null) {
                                summarizeModel.getRedPacketRain(redPacketRainTag, serialInfo.serialName, this);
                            }
                        }
                        String adAnimationJson = carDetAdBeen.adAnimationJson;
                        final String adUrl = carDetAdBeen.adUrl;
                        // The click handler captures adUrl now, so tapping the animation opens the
                        // URL from this response, with the activity set by bindSummary.
                        flAnim.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTracker.trackEvent("dinbu", "yunyingwei");
                                WebViewLauncher.open(activity, adUrl);
                            }
                        });
                        // Downloads the animation JSON to a local file; success hands back its
                        // path, which is parsed into a Lottie composition and played once loaded.
                        AnimationDownloader.download(adAnimationJson, new DownloadCallback() {
                            @Override
                            public void onStart(String url) {

                            }

                            @Override
                            public void onSuccess(String url, String path) {
                                try {
                                    // Opening the downloaded file can throw FileNotFoundException;
                                    // it is logged and the animation view is left as it was.
                                    LottieComposition.Factory.fromInputStream(new FileInputStream(path), new OnCompositionLoadedListener() {
                                        @Override
                                        public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                            // Runs when parsing finishes; any exception from
                                            // setting or starting the composition is logged rather
                                            // than thrown.
                                            try {
                                                lottieAnimationView.setComposition(composition);
                                                lottieAnimationView.playAnimation();
                                                lottieAnimationView.isAnimating();
                                            } catch (Exception e) {
                                                ErrorLogger.log(e);
                                            }
                                        }
                                    });
                                } catch (FileNotFoundException e) {
                                    ErrorLogger.log(e);
                                }
                            }

                            // A failed download leaves the animation area without a composition.
                            @Override
                            public void onFail(String url, Throwable e) {

                            }
                        });
                    }
                }
                break;
            case redPacketRainTag:
                // Shows the countdown arrow and label, then counts down from the returned number
                // of seconds.
                if (obj != null && obj instanceof RedPacketRainBeen) {
                    ivTopJiantou.setVisibility(VISIBLE);
                    tvTopTime.setVisibility(VISIBLE);
                    startCountdown(((RedPacketRainBeen) obj).time);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable ex) {
        // Neither tag has any failure handling, so a failed request leaves the widgets untouched.
        switch (tag) {
            case carDetAdTag:
                break;
            default:
                break;
        }
    }

    /**
     * Formats a number of seconds into the countdown label. Under 60 gives "00:SS", e.g. 7 gives
     * "00:07". Up to 60 whole minutes gives "MM:SS", e.g. 125 gives "02:05" and 3600 gives
     * "60:00". Anything longer gives "HH:MM", e.g. 3725 (62 minutes) gives "01:02". Zero or
     * negative shows the start-now prompt instead.
     */
    public void setTime(long time) {
        String strTime = "";
        if (time > 0) {
            if (time < 60) {
                strTime = "" + time;
                // Pads a single digit with one leading zero; values of two or more digits are kept
                // as they are.
                strTime = strTime.length() < 2 ? "0" + strTime : strTime;
                strTime = "00:" + strTime;
            } else if (time / 60 <= 60) {
                String fm = "" + time / 60;
                fm = fm.length() < 2 ? "0" + fm : fm;
                String sm = "" + (time % 60);
                sm = sm.length() < 2 ? "0" + sm : sm;
                strTime = fm + ":" + sm;
            } else {
                // Beyond 60 whole minutes the seconds are dropped and the label shows hours and
                // the minutes left over after them.
                String fm = "" + (time / 60 / 60);
                fm = fm.length() < 2 ? "0" + fm : fm;
                String sm = "" + (time / 60 % 60);
                sm = sm.length() < 2 ? "0" + sm : sm;
                strTime = fm + ":" + sm;
            }
            tvTopTime.setText("距离红包雨开始还有" + strTime);
        } else {
            tvTopTime.setText("立即抢红包");
        }
    }

    @Override
    public boolean canReceive() {
        // Returns true unconditionally for the RequestCallback contract.
        return true;
    }

    /**
     * Runs a one-second countdown from the given number of seconds down to zero, updating the
     * label on each tick; any earlier countdown is disposed first so two timers never write the
     * label at once.
     */
    private void startCountdown(final long time) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (time > 0) {
            // interval emits 0, 1, 2, ... starting immediately; taking time + 1 values and mapping
            // each to time minus the count yields time down to 0, e.g. time 3 gives 3, 2, 1, 0 and
            // then completes.
            long num = time + 1;
            Observable.interval(0L, 1, TimeUnit.SECONDS).take((int) num).map(new Function() {
                @Override
                public Object apply(Object o) throws Exception {
                    return remaining((Long) o);
                }

                public Long remaining(Long count) throws Exception {
                    return time - count;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // On completion the label is set to the start-now prompt, which is
                            // also what the last tick of 0 already shows.
                            setTime(0);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so the next startCountdown or release can stop this timer.
                            countdownDisposable = d;
                        }

                        @Override
                        public void onNext(Object value) {
                            updateTime((long) value);
                        }

                        public void updateTime(Long time) {
                            setTime(time);
                        }
                    });
        } else {
            // A zero or negative start value skips the timer and shows the prompt at once.
            setTime(0);
        }
    }

    /**
     * Spins the view half a turn around its own center over 500 ms; fill-after is not enabled, so
     * the view returns to its starting angle when the animation ends.
     */
    public void rotateView(View view) {
        //创建一个RotateAnimation对象，参数是起始角度和中心xy坐标
        RotateAnimation mRotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(500);

        view.startAnimation(mRotateAnimation);
    }

    /**
     * 页面间传递数据，进行处理
     */
    public void bindSummary(ViewInfo viewInfo, final SerialInfo serialInfo, final ChatInfo chatInfo, int type, SummarizeActivity activity) {
        // Stored in fields because the click handlers read the fields at click time, which makes
        // them follow the latest bind.
        this.viewInfo = viewInfo;
        this.serialInfo = serialInfo;
        this.chatInfo = chatInfo;
        this.activity = activity;
        String outter = "";
        String inner = "";
        //        底部设置默认的背景图片
        if (viewInfo != null) {
            // Maps the server default to a mode: 1 loads the outer page (mode 0), 2 shows pictures
            // (mode 3), 3 loads the inner page (mode 1), 4 plays video (mode 2), 5 only hides the
            // empty tabs, and any other value, or a value of zero or less, falls back to
            // applyDefaultBackground.
            int defaultSelect = viewInfo.defaultSelect;
            if (defaultSelect > 0) {
                switch (defaultSelect) {
                    case 1://外观
                        outter = viewInfo.outer;
                        // currentUrl prevents reloading the page that is already shown when the
                        // same URL comes in again.
                        if (!currentUrl.equals(outter)) {
                            webView.loadUrl(outter);
                            currentUrl = outter;
                        }
                        updateEmptyStates();
                        setBackground(0);
                        break;
                    case 2:
                        updateEmptyStates();
                        setBackground(3);
                        break;
                    case 3://内饰
                        inner = viewInfo.inner;
                        if (!currentUrl.equals(inner)) {
                            webView.loadUrl(inner);
                            currentUrl = inner;
                        }
                        updateEmptyStates();
                        setBackground(1);
                        break;
                    case 4:
                        updateEmptyStates();
                        setBackground(2);
                        break;
                    case 5:
                        updateEmptyStates();
                        break;
                    default:
                        applyDefaultBackground();
                        break;
                }
            } else {
                applyDefaultBackground();
            }
        } else {
            // Without view info there is no media at all, so the empty placeholder is shown.
            setBackground(4);
        }

        // Type 3 forces video mode over the default selection, but only when a video entry exists.
        if (3 == type) {
            if (viewInfo != null && viewInfo.video != null) {
                setBackground(2);
                playVideo();
            }
        }
        /*处理不同控件下的主数据显示*/
        if (null != viewInfo) {
            // Rebuilds the picture pages only when images exist; otherwise the pager keeps any
            // pages from an earlier bind.
            final List<SummarizeBeen> images = viewInfo.images;
            if (!ListUtils.isEmpty(images)) {
                pictureViews.clear();
                int size = images.size();
                // Starts the counter at the first page, e.g. "1/4" for four images, before the
                // page listener takes over.
                mTvPicNumber.setText(("1/" + size).replace(" ", ""));
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ViewPager.LayoutParams pictureLP = new ViewPager.LayoutParams();
                    pictureLP.width = ScreenUtils.getScreenWidth(getContext());
                    pictureLP.height = ViewPager.LayoutParams.WRAP_CONTENT;

                    // Captured per image so each page's click opens the gallery at that image's
                    // group.
                    final SummarizeBeen been = images.get(i);

                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the image/video/VR gallery for the current series and this
                            // image's group; with no serialInfo the tap only does nothing.
                            if (SummarizeIntroduceView.this.serialInfo != null) {
                                ClickTracker.trackEvent("tupiananniuzhanshi");
                                String carId = SummarizeIntroduceView.this.serialInfo.serialId;
                                String groupid = been.groupId;
                                Intent intent = CarImageVideoVrActivity.buildGroupIntent(getContext(), carId, groupid, 0);
                                intent.putExtra("ModelId", carId);
                                getContext().startActivity(intent);
                            }
                        }
                    });

                    ImageLoader.load(images.get(i).path).into(imageView);

                    pictureViews.add(imageView);
                }
                // Set up after the list is complete so the adapter reports the right page count.
                initPictureViewPager();
            }

            final SummarizeBeen arInfo = viewInfo.arInfo;
            // The AR button gets a handler only when an AR URL exists; otherwise it is hidden.
            if (arInfo != null && !TextUtils.isEmpty(arInfo.url)) {
                tvAR.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackEvent("waiguanvr");
                        if (SummarizeIntroduceView.this.serialInfo != null) {
                            // The handler re-reads the serialInfo field and passes the AR entry's
                            // URL, size and upload time to the AR screen.
                            Intent intent = ARActivity.createIntent(getContext(), SummarizeIntroduceView.this.serialInfo.serialId, arInfo.url, arInfo.size, arInfo.uploadTime);
                            getContext().startActivity(intent);
                        }
                    }
                });
            } else {
                tvAR.setVisibility(GONE);
            }
        }


        if (null != serialInfo) {
            // 车系icon的
            String carIcon = serialInfo.logoUrl;
            // Shows the series logo when a URL is present, and otherwise hides the icon so no
            // empty slot remains.
            if (!TextUtils.isEmpty(carIcon)) {
                ivCarIcon.setVisibility(VISIBLE);
                ImageLoader.load(carIcon).into(ivCarIcon);
            } else {
                ivCarIcon.setVisibility(GONE);
            }
            // 车系名称
            tvCarName.setText(TextUtils.isEmpty(serialInfo.serialName) ? "" : serialInfo.serialName);
            tvCarName.getPaint().setFakeBoldText(true);
            // 车辆参考价格
            String referPriceRange = serialInfo.referPriceRange;
            // Styles the price text so its final character is shown smaller and in a separate
            // color while the rest is bold; e.g. for "12-18X" the "X" gets 12dp and the color and
            // "12-18" is bolded. Length 2 or more is required so the bold part is never empty;
            // otherwise a no-price label is shown.
            if (!TextUtils.isEmpty(referPriceRange) && referPriceRange.length() > 1) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(referPriceRange);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.carmodel_c_101010)),
                        referPriceRange.length() - 1, referPriceRange.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(12, true), referPriceRange.length() - 1, referPriceRange.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, referPriceRange.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCarPrice.setText(ssb);
            } else {
                tvCarPrice.setText("暂无价格");
            }
            // Without a dealer count the label shows a placeholder and its click is cleared; with
            // one it shows the count, a trailing arrow and a tracking click.
            String dealerCount = serialInfo.dealerCount;
            if (TextUtils.isEmpty(dealerCount)) {
                tvDownPrice.setText("暂无");
                tvDownPrice.setOnClickListener(null);
            } else {
                ivDown.setVisibility(VISIBLE);
                Drawable fresh = ContextCompat.getDrawable(getContext(), R.drawable.carmodel_chedai_go);
                // setCompoundDrawables draws the drawable at its own bounds, so they are set to
                // its minimum size first; with no bounds the arrow would not show.
                fresh.setBounds(0, 0, fresh.getMinimumWidth(), fresh.getMinimumHeight());
                tvDownPrice.setCompoundDrawables(null, null, fresh, null);
                ivDown.setImageResource(R.drawable.carmodel_xuanche_ico_down);
                tvDownPrice.setText(dealerCount);
                tvDownPrice.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackingManager.getInstance().track("goumai");
                    }
                });
            }
            //            车主报价
            String carOwnerPrice = serialInfo.carOwnerPrice;
            if (TextUtils.isEmpty(carOwnerPrice)) {
                tvChezhuPrice.setText("暂无");
                tvChezhuPrice.setOnClickListener(null);
            } else {
                Drawable fresh = ContextCompat.getDrawable(getContext(), R.drawable.carmodel_chedai_go);
                fresh.setBounds(0, 0, fresh.getMinimumWidth(), fresh.getMinimumHeight());
                tvChezhuPrice.setCompoundDrawables(null, null, fresh, null);
                tvChezhuPrice.setText(carOwnerPrice);
                tvChezhuPrice.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the series from the field at click time and starts the list from
                        // the stored activity.
                        if (SummarizeIntroduceView.this.serialInfo != null) {
                            ClickTracker.trackEvent("chnegjiao");
                            String serialId = SummarizeIntroduceView.this.serialInfo.serialId;
                            String serialName = SummarizeIntroduceView.this.serialInfo.serialName;
                            Intent intent = InvoicePriceListActivity.createIntent(SummarizeIntroduceView.this.activity, serialId, serialName, "", "");
                            SummarizeIntroduceView.this.activity.startActivity(intent);
                        }
                    }
                });
            }
            //            二手车报价
            String usedCarOwnerPrice = serialInfo.usedCarPrice;
            if (TextUtils.isEmpty(usedCarOwnerPrice)) {
                tvErshou.setText("暂无");
                tvErshou.setOnClickListener(null);
            } else {
                Drawable fresh = ContextCompat.getDrawable(getContext(), R.drawable.carmodel_chedai_go);
                fresh.setBounds(0, 0, fresh.getMinimumWidth(), fresh.getMinimumHeight());
                tvErshou.setCompoundDrawables(null, null, fresh, null);
                tvErshou.setText(usedCarOwnerPrice);
                tvErshou.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = UsedCarListActivity.newIntent(SummarizeIntroduceView.this.activity, SummarizeIntroduceView.this.serialInfo.serialId);
                        SummarizeIntroduceView.this.activity.startActivity(intent);
                    }
                });
            }

            // tag 标签
            SummarizeBeen carMark = serialInfo.carMarket;
            // The market tag is shown only when it has a non-empty value.
            if (carMark != null && !TextUtils.isEmpty(carMark.value)) {
                String type1 = carMark.type;
                tvCarTag.setVisibility(View.VISIBLE);
                tvCarTag.setText(carMark.value);
            } else {
                tvCarTag.setVisibility(View.GONE);
            }
            // 在售状态
            boolean onMarket = serialInfo.onMarket;
            // For a series not on sale, the on-sale badge is hidden and the tag switches to the
            // alternate outline background and text color.
            if (!onMarket) {
                isMarket.setVisibility(View.GONE);
                tvCarTag.setBackgroundResource(R.drawable.carmodel_shape_10dp_1dp_1faafa_ffffff);
                tvCarTag.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_1faafa));
            }
            // 车型标签
            final List<String> modelTags = buildModelTags(serialInfo.modelTags);
            carmodelMarketNewcarModeltag.setAdapter(new com.ralvadex.carmodel.widget.flowlayout.TagAdapter<String>(modelTags) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) View.inflate(getContext(), R.layout.carmodel_layout_select_flow_tag, null);
                    tv.setText(s);
                    // Tags containing the safety keyword get the blue background and text color;
                    // all others keep the layout's default style.
                    if (s.contains("安全")) {//当为安全标签时修改颜色
                        tv.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                        tv.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_3377FF));
                    }
                    return tv;
                }
            });
            carmodelMarketNewcarModeltag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Logs a separate event pair for each tag keyword (safety, popularity, sales);
                    // other tags are only consumed, and returning true marks the tap as handled.
                    if (!ListUtils.isEmpty(modelTags)) {
                        String tag = modelTags.get(position);
                        if (tag.contains("安全")) {
                            ClickTracker.trackEvent("anquan");
                            TrackingManager.getInstance().track("4");
                        } else if (tag.contains("人气")) {
                            ClickTracker.trackEvent("renqi");
                            TrackingManager.getInstance().track("5");
                        } else if (tag.contains("销量")) {
                            ClickTracker.trackEvent("xiaoliang");
                            TrackingManager.getInstance().track("10");
                        }
                    }
                    return true;
                }
            });
        }
        // 车型资料页群聊信息
        if (null != chatInfo && !TextUtils.isEmpty(chatInfo.groupId)) {
            llChatInfo.setVisibility(View.VISIBLE);
            llChatInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupChat(chatInfo);
                    // Besides opening the chat, each tap sends a click event carrying the group
                    // parameter built from the group id.
                    new ClickTracker.EventBuilder().setGroupParam(ChatGroupUtils.toGroupParam(chatInfo.groupId)).setEventName("qunliao").setType(Eventor.Type.CLICK).build().send();
                }
            });
            String totalCount = chatInfo.totalCount;
            if (TextUtils.isEmpty(totalCount)) {
                tvManNumber.setText("");
            } else {
                // Colors just the leading count; e.g. a count of "128" colors the first three
                // characters and leaves the suffix plain.
                String content = totalCount + "人正参与热聊";
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.carmodel_c_FE4b3a)), 0, totalCount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvManNumber.setText(builder);
            }

            // With chat entries, the flipper starts cycling them every 2000 ms with the in and out
            // animators.
            if (!ListUtils.isEmpty(chatInfo.chatList)) {
                mAdapterViewFlipper.setAdapter(new FlipperAdapter(getContext(), chatInfo.chatList));
                mAdapterViewFlipper.setInAnimation(getContext(), R.animator.carmodel_filpper_come_in);
                mAdapterViewFlipper.setOutAnimation(getContext(), R.animator.carmodel_filpper_come_out);
                mAdapterViewFlipper.setAutoStart(true);
                mAdapterViewFlipper.setFlipInterval(2000);
                mAdapterViewFlipper.startFlipping();
            }
        } else {
            llChatInfo.setVisibility(View.GONE);
            viewLine.setVisibility(GONE);
        }

        rlAll.setVisibility(View.VISIBLE);

        // The ad request is sent after all widgets are filled; its result comes back through
        // onRequestSuccess under carDetAdTag.
        summarizeModel = new SummarizeModel();
        summarizeModel.getCarDetAd(carDetAdTag, "draronoPlus", SummarizeIntroduceView.this);
        IvBack.setImageResource(R.drawable.carmodel_icon_back_white);
    }

    /**
     * URL last loaded into webView, starting as "", so the first non-empty URL always loads and a
     * repeat of the same URL is skipped.
     */
    private String currentUrl = "";

    /**
     * Hides each tab whose content is missing (outer URL, inner URL, video, images, AR URL); it
     * never shows a tab again, and it needs viewInfo to be non-null, which bindSummary ensures.
     */
    private void updateEmptyStates() {
        String inner = viewInfo.inner;
        String outer = viewInfo.outer;
        SummarizeBeen video = viewInfo.video;
        List<SummarizeBeen> pictures = viewInfo.images;
        SummarizeBeen arInfo = viewInfo.arInfo;

        if (TextUtils.isEmpty(outer)) {
            tvOutter.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(inner)) {
            tvInner.setVisibility(GONE);
        }
        if (video == null) {
            tvVideo.setVisibility(GONE);
        }
        if (ListUtils.isEmpty(pictures)) {
            tvPicture.setVisibility(GONE);
        }
        if (arInfo == null || TextUtils.isEmpty(arInfo.url)) {
            tvAR.setVisibility(GONE);
        }
    }

    /**
     * Chooses the first available content in the order outer page, inner page, video, pictures,
     * falling back to the empty placeholder, and hides the tabs without content on the way; it
     * needs a non-null viewInfo.
     */
    private void applyDefaultBackground() {
        String inner = viewInfo.inner;
        String outer = viewInfo.outer;
        if (TextUtils.isEmpty(outer)) {
            tvOutter.setVisibility(GONE);
        } else if (!currentUrl.equals(outer)) {
            webView.loadUrl(outer);
            currentUrl = outer;
        }
        if (TextUtils.isEmpty(inner)) {
            tvInner.setVisibility(GONE);
        } else if (TextUtils.isEmpty(outer) && !currentUrl.equals(inner)) {
            webView.loadUrl(inner);
            currentUrl = inner;
        }

        SummarizeBeen video = viewInfo.video;
        if (video == null) {
            tvVideo.setVisibility(GONE);
        }
        List<SummarizeBeen> pictures = viewInfo.images;
        if (ListUtils.isEmpty(pictures)) {
            tvPicture.setVisibility(GONE);
        }

        //加载数据
        if (!TextUtils.isEmpty(viewInfo.outer)) {
            setBackground(0);
        } else if (TextUtils.isEmpty(viewInfo.outer) && !TextUtils.isEmpty(inner)) {
            setBackground(1);
        } else if (TextUtils.isEmpty(viewInfo.outer) && TextUtils.isEmpty(inner) && video != null) {
            setBackground(2);
            playVideo();
        } else if (TextUtils.isEmpty(viewInfo.outer) && TextUtils.isEmpty(inner) && video == null && !ListUtils.isEmpty(pictures)) {
            setBackground(3);
        } else {
            setBackground(4);
        }
    }

    /**
     * 打开车型车系群聊
     */
    @SuppressLint("CheckResult")
    private void openGroupChat(final ChatInfo chatVo) {
        ClickTracker.trackEvent("reliao");
        if (ChatLauncher.isLoggedIn()) {
            ChatLauncher.launchGroupChat(activity, chatVo.groupId);
        } else {
            Observable<Intent> obs = ChatLauncher.requestLogin(activity);
            if (obs != null) {
                obs.subscribe(new SingleCallback() {
                    @Override
                    public void handleSuccess(Object data) {
                        onLoginResult((Intent) data);
                    }

                    @Override
                    public void handleError(Throwable e) {

                    }

                    public void onLoginResult(Intent data) {
                        ChatLauncher.launchGroupChat(activity, chatVo.groupId);
                    }
                });
            }

        }
    }

    /**
     * 遍历车型标签
     */
    private List<String> buildModelTags(List<SummarizeBeen> modelTagList) {
        String unHappy = "";
        String happy = "";
        String good = "";
        int surColor = getContext().getResources().getColor(R.color.carmodel_c_FF_0ECCB0);
        int badColor = getContext().getResources().getColor(R.color.carmodel_c_FF_C09603);
        List<String> tagArr = new ArrayList<>();
        if (!ListUtils.isEmpty(modelTagList)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < modelTagList.size(); i++) {
                SummarizeBeen modelTag = modelTagList.get(i);
                String value = modelTag.value;
                String id = modelTag.id;
                String type = modelTag.type;
                // Integer.parseInt runs only when the value is non-empty, and then the id must be
                // a valid integer string or a NumberFormatException is thrown.
                if (!TextUtils.isEmpty(value) && Integer.parseInt(id) <= 6) {
                    if (TextUtils.isEmpty(builder)) {
                        builder.append(value);
                    } else {
                        builder.append("/" + value);
                    }
                    if ("3".equals(id) || "4".equals(id)) {
                        // The span runs from the end back over the value's length, so it colors
                        // only the value just appended and not the slash before it; ids 3 and 4
                        // take the first color and id 5 the second.
                        builder.setSpan(new ForegroundColorSpan(surColor), builder.length() - value.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if ("5".equals(id)) {
                        builder.setSpan(new ForegroundColorSpan(badColor), builder.length() - value.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // If an id from 7 to 9 appears more than once, the last value read wins.
                if ("7".equals(id)) {
                    unHappy = modelTag.value;
                }
                if ("8".equals(id)) {
                    happy = modelTag.value;
                }
                if ("9".equals(id)) {
                    good = modelTag.value;
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                tvTypeList.setText(builder);
            }
            if (!StringUtils.isEmpty(unHappy)) {
                tagArr.add(unHappy);
            }
            if (!StringUtils.isEmpty(happy)) {
                tagArr.add(happy);
            }
            if (!StringUtils.isEmpty(good)) {
                tagArr.add(good);
            }

            // The flow layout is hidden only when tags were given but none had ids 7 to 9; an
            // empty input returns an empty list without changing visibility.
            if (ListUtils.isEmpty(tagArr)) {
                carmodelMarketNewcarModeltag.setVisibility(GONE);
            }
        }
        return tagArr;
    }

    /*所有控件的点击事件*/
    private void bindClickListeners() {
        ivShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingManager.getInstance().track("share");
            }
        });
        IvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingManager.getInstance().track("back");
            }
        });
        tvOutter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackEvent("waiguananniu");
                // Switches to mode 0 first; if there is no outer URL, the error panel then covers
                // the area, since showLoadError runs after the mode change and hides the web view.
                setBackground(0);
                if (viewInfo == null || TextUtils.isEmpty(viewInfo.outer)) {
                    //外观处理
                    showLoadError();
                } else {
                    if (!currentUrl.equals(viewInfo.outer)) {
                        webView.loadUrl(viewInfo.outer);
                        currentUrl = viewInfo.outer;
                    }
                }
            }
        });
        tvInner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackEvent("neishianniu");
                // Same flow as the outer tab, but for the inner page and mode 1.
                setBackground(1);
                if (viewInfo == null || TextUtils.isEmpty(viewInfo.inner)) {
                    //内饰处理
                    showLoadError();
                } else {
                    if (!currentUrl.equals(viewInfo.inner)) {
                        webView.loadUrl(viewInfo.inner);
                        currentUrl = viewInfo.inner;
                    }
                }
            }
        });
        tvVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackEvent("shipinanniu");
                // setBackground(2) already calls playVideo, and the extra call runs the same
                // checks a second time.
                setBackground(2);
                playVideo();
            }
        });
        tvPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackEvent("tupiananniu");
                // Shows the error panel when there are no images or no built pages; only otherwise
                // does it switch to mode 3.
                if ((viewInfo == null || ListUtils.isEmpty(viewInfo.images)) || ListUtils.isEmpty(pictureViews)) {
                    showLoadError();
                } else {
                    setBackground(3);
                }
            }
        });

        mLlloaderror.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error panel only spins its icon; it does not retry anything.
                rotateView(iv_error);
            }
        });

        ivVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivVideo.setVisibility(View.GONE);
            }
        });
        //        设置加粗
        mTvSetting.getPaint().setFakeBoldText(true);
        mTvSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackEvent("canpei");
                // Only the click log happens on this button.
                if (serialInfo != null && !TextUtils.isEmpty(serialInfo.serialName) && !TextUtils.isEmpty(serialInfo.serialId)) {
                }
            }
        });
    }

    /*报错页面数据*/
    private void showLoadError() {
        mLlloaderror.setVisibility(View.VISIBLE);
        mFlVideoView.setVisibility(View.GONE);
        vpPicture.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        mTvPicNumber.setVisibility(View.INVISIBLE);
    }

    /**
     * Tears down heavy resources and must be the last call: webView and lottieAnimationView become
     * null, so later binds or mode changes would fail on them.
     */
    public void release() {
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (webView != null) {
            // The web view is taken out of the view hierarchy before destroy, as WebView.destroy
            // expects a detached view.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (lottieAnimationView != null) {
            // Any running animation is cancelled before the reference is dropped.
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView = null;
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /*背景图改变*/
    private void setBackground(int type) {
        backgroundType = type;
        mLlloaderror.setVisibility(View.GONE);
        if (0 == type) {
            ivVideo.setVisibility(View.GONE);
            mFlVideoView.setVisibility(View.GONE);
            // Pausing before hiding the video container keeps audio from playing on behind the web
            // view.
            pauseVideo();
            vpPicture.setVisibility(View.GONE);
            tvVideoTransparent.setOnClickListener(null);
            webView.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the picture counter keeps its space in the layout.
            mTvPicNumber.setVisibility(View.INVISIBLE);

            tvOutter.setBackgroundResource(R.drawable.carmodel_shape_12dp_fe4b3a);
            tvInner.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            tvVideo.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            tvPicture.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
        }

        if (1 == type) {
            ivVideo.setVisibility(View.GONE);
            mFlVideoView.setVisibility(View.GONE);
            pauseVideo();
            vpPicture.setVisibility(View.GONE);
            tvVideoTransparent.setOnClickListener(null);
            webView.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            mTvPicNumber.setVisibility(View.INVISIBLE);

            tvOutter.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            tvInner.setBackgroundResource(R.drawable.carmodel_shape_12dp_8e4cff);
            tvVideo.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            tvPicture.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
        }
        if (2 == type) {
            ivVideo.setVisibility(View.GONE);
            mFlVideoView.setVisibility(View.VISIBLE);
            // The cover picture is loaded into the overlay ImageView that also serves as the
            // full-screen tap target.
            if (viewInfo != null && viewInfo.video != null && !TextUtils.isEmpty(viewInfo.video.picture)) {
                ImageLoader.load(viewInfo.video.picture).into(tvVideoTransparent);
            }

            // 进入全屏播放
            tvVideoTransparent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackEvent("shipinanniuzhanshi");
                    if (viewInfo != null) {
                        if (viewInfo.video != null) {
                            if (!TextUtils.isEmpty(viewInfo.video.type)
                                    && !TextUtils.isEmpty(viewInfo.video.videoId)
                                    && !TextUtils.isEmpty(viewInfo.video.userId)) {
                                int type = Integer.parseInt(viewInfo.video.type);
                                final int videoId = Integer.parseInt(viewInfo.video.videoId);
                                int userId = Integer.parseInt(viewInfo.video.userId);
                                if (mVideoView != null) {
                                    long currentPosition = mVideoView.getCurrentPosition();
                                    pauseVideo();
                                    try {
                                        // The try covers only opening the player and subscribing;
                                        // exceptions there are logged and leave the inline video
                                        // paused.
                                        Observable<Intent> obs = ChatLauncher.openVideo(activity, 1, type, 1, videoId, 0, userId, currentPosition);
                                        if (obs != null) {
                                            obs.subscribe(new SingleCallback() {
                                                @Override
                                                public void handleSuccess(Object data) {
                                                    onVideoResult((Intent) data);
                                                }

                                                @Override
                                                public void handleError(Throwable e) {
                                                }

                                                // On return, the inline player seeks to the returned
                                                // "seek" value only when the returned videoId
                                                // matches this video, e.g. the same id with seek
                                                // 42000 seeks to 42000; playback resumes for any
                                                // non-null result.
                                                public void onVideoResult(Intent data) {
                                                    if (data != null) {
                                                        long seek = data.getLongExtra("seek", 0);
                                                        int pVideoId = data.getIntExtra("videoId", 0);
                                                        if (pVideoId == videoId && null != mVideoView) {
                                                            mVideoView.seekTo((int) seek);
                                                        }
                                                        playVideo();
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        ErrorLogger.log(e);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            vpPicture.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            mTvPicNumber.setVisibility(View.INVISIBLE);
            rlEmpty.setVisibility(View.GONE);

            tvOutter.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            tvInner.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            tvVideo.setBackgroundResource(R.drawable.carmodel_shape_12dp_24e2ff);
            tvPicture.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            playVideo();
        }
        if (3 == type) {
            ivVideo.setVisibility(View.GONE);
            mFlVideoView.setVisibility(View.GONE);
            pauseVideo();
            vpPicture.setVisibility(View.VISIBLE);
            tvVideoTransparent.setOnClickListener(null);
            webView.setVisibility(View.GONE);
            mTvPicNumber.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);

            tvOutter.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            tvInner.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            tvVideo.setBackgroundResource(R.drawable.carmodel_shape_12dp_33_a7a7a7);
            tvPicture.setBackgroundResource(R.drawable.carmodel_shape_12dp_3377ff);
        }
        // Any value of 4 or more is the empty mode: all media is hidden, the counter is GONE, and
        // contentinfo replaces the placeholder text only when it is non-empty.
        if (4 <= type) {
            ivVideo.setVisibility(View.GONE);
            mFlVideoView.setVisibility(View.GONE);
            pauseVideo();
            vpPicture.setVisibility(View.GONE);
            tvVideoTransparent.setOnClickListener(null);
            webView.setVisibility(View.GONE);
            mTvPicNumber.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            if (viewInfo != null) {
                String contentinfo = viewInfo.contentinfo;
                if (!TextUtils.isEmpty(contentinfo)) {
                    tvEmptyBottom.setText(contentinfo);
                }
            }
        }
    }


    //    处理 video 收到video的数据之后进行的相关数据操作
    public void playVideo() {
        if (backgroundType == 2) {
            if (viewInfo != null && viewInfo.video != null && !TextUtils.isEmpty(viewInfo.video.filePath)) {
                final SummarizeBeen video = viewInfo.video;
                mFlVideoView.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(videoFilePath)) {
                    ivPlay.setVisibility(View.VISIBLE);
                    mVideoView.setVisibility(View.GONE);
                    ivPlay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVideoView.setVisibility(View.VISIBLE);
                            ivPlay.setVisibility(View.GONE);
                            tvVideoTransparent.setImageResource(0);
                            // The same listener serves every later tap: a recorded path means the
                            // stream already started, so it resumes rather than starting again.
                            if (TextUtils.isEmpty(videoFilePath)) {
                                videoFilePath = video.filePath;
                                if (mVideoView != null) {
                                    mVideoView.playUrl(videoFilePath);
                                }
                            } else {
                                resumeVideo();
                            }
                        }
                    });
                } else {
                    resumeVideo();
                }
            } else {
                showLoadError();
            }
        }
    }

    /**
     * Pauses only after playback has started and only when the video has a cover picture; it then
     * hides the player and shows the play button so the next tap resumes.
     */
    public void pauseVideo() {
        if (mVideoView != null
                && viewInfo != null
                && viewInfo.video != null
                && !TextUtils.isEmpty(viewInfo.video.picture)
                && !TextUtils.isEmpty(videoFilePath)) {
            mVideoView.pause(true);
            mVideoView.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            String picture = viewInfo.video.picture;
            tvVideoTransparent.setImageResource(0);
        }
    }

    /**
     * Resumes the existing stream, shows the player, hides the play button and clears the overlay
     * image so it no longer covers the video.
     */
    private void resumeVideo() {
        if (mVideoView != null) {
            mVideoView.resume(true);
            mVideoView.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            tvVideoTransparent.setImageResource(0);
        }
    }

    /**
     * Only delegates to the parent; resources are freed in release, not on detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
