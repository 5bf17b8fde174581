/*
 * Hosts one full-screen short video inside a FrameLayout: it inflates an IjkVideoView, a cover
 * image and a ControllerView, and it acts as the listener for the player, the media controller and
 * the controller overlay. setVideo attaches a VideoData and a detail fragment and starts side
 * requests for ask-price and contact state. startPlayback then routes the URL through the HTTP
 * proxy cache and starts the player, unless the record is only an id, in which case it first
 * fetches the full record. Player callbacks drive the cover, the loading bar and the progress, and
 * completion loops the video. Request subscriptions gather in one CompositeDisposable that destroy
 * clears after release.
 */
package com.ralvadex.interaction.widget.shortvideo;

import common.CacheStrategies;
import common.CacheStrategy;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import common.ResultSubscriber;
import common.VideoStatistics;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.interaction.InteractionConfig;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.datasource.InteractionDataSource;
import com.ralvadex.interaction.finals.InteractionFlags;
import com.ralvadex.interaction.fragment.ShortVideoDetailFragment;
import com.ralvadex.interaction.model.AskStateBean;
import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.interaction.model.VideoCommentPostSuccess;
import com.ralvadex.interaction.model.VideoPhoneBean;
import com.ralvadex.interaction.model.VideoSaleDetailBean;
import com.ralvadex.lib.player.core.IjkVideoView;
import com.ralvadex.lib.player.core.PlayCallback;
import com.ralvadex.lib.player.core.PlaybackListener;
import com.ralvadex.libcommon.filecache.rxcache.RxCache;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.libcommon.tools.LogUtil;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.reflect.TypeToken;
import com.tencent.ijk.media.player.IMediaPlayer;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * One instance serves as the callback target for the overlay, the media controller and four player
 * events, so all playback state changes pass through the methods below.
 */
public class ShortVideoView extends FrameLayout implements ControllerView.ControllerListener, VideoMediaController.Listener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    public static final String TAG = ShortVideoView.class.getSimpleName();

    private static final String LOCAL_PROXY_URL = "http://127.0.0.1";

    public static final String PLAY_VIEW_TAG = "VideoPlayView";

    /**
     * Overlay that receives progress, loading, phone and ask-price state; many methods call it
     * without a null check, so it must be inflated before any public method runs.
     */
    private ControllerView controllerView;

    private ImageView coverImage;
    private Loading loadingView;
    /**
     * Set to null by release, after which every null-guarded method becomes a no-op and hasPlayer
     * returns false.
     */
    private IjkVideoView videoView;

    private VideoMediaController mediaController;

    private Bitmap coverBitmap;

    private VideoData videoData;
    public ShortVideoDetailFragment detailFragment;

    /**
     * External hooks: playCallback gets empty, ready and play-state notices, and playbackListener
     * gets buffer start and end. Neither is assigned in this class, so both stay null unless set
     * elsewhere.
     */
    private PlayCallback playCallback;
    private PlaybackListener playbackListener;

    /**
     * Incremented once per natural completion; because completion restarts playback, this counts
     * loops of the same video.
     */
    private int playCount;
    /**
     * Set only by pause(true) and cleared only by resume(true), so a non-user pause leaves an
     * earlier user pause in place.
     */
    private boolean pausedByUser;
    /**
     * True from completion until the next startPlayback that actually sets up the player.
     */
    private boolean playbackFinished;

    /**
     * Controls whether a non-disk contact-state result is tracked; checkContactState resets it to
     * true, and a disk-cached result clears it so the same call is not tracked twice.
     */
    private boolean contactReported = true;
    private boolean reportEnabled = true;
    /**
     * onTouchEvent returns its negation, so while it stays true this view does not consume touches
     * and they go to its children and parents.
     */
    private boolean touchBlocked = true;

    private Handler handler = new Handler();
    private Context context = null;
    private String pfrom;

    /**
     * Relative gap between the screen's height/width ratio and the video's, computed in
     * setRealData; values of 0.82 or more select crop scaling and aspect toggle 1.
     */
    private float aspectRatio;

    /**
     * URL actually given to the player, either the proxy-cache URL or the raw URL for entries in
     * ControllerView.deletedVideoUrls.
     */
    private String playUrl;

    /**
     * Last position read from the player in milliseconds; it is refreshed by onProgressUpdate and
     * getProgress and zeroed by reset.
     */
    private int currentPosition;

    private int lastPlayPosition;

    private int screenHeight;
    private int screenWidth;

    /**
     * Holds every request subscription from the loaders below, so clearDisposables can cancel all
     * pending callbacks together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    public boolean isVisibleToUser = true;

    public ShortVideoView(Context context) {
        super(context);
        init(context);
    }

    public ShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public class ErrorEvent {
    }

    /**
     * Varargs entry used by each loader's onSubscribe; a null array is ignored.
     */
    public void addDisposables(Disposable... ds) {
        if (ds != null) {
            disposables.addAll(ds);
        }
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.O000000o();
        }
    }

    public VideoData getData() {
        return videoData;
    }

    /**
     * Returns 0 once release has cleared the player.
     */
    public int getDuration() {
        return videoView == null ? 0 : videoView.getDuration();
    }

    /**
     * Screen size is read before inflation; inflation must precede bindListeners because the
     * listeners are attached to the inflated views.
     */
    private void init(Context context) {
        this.context = context;
        screenHeight = DisplayUtils.getScreenHeight(getContext());
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        initUnused();
        inflateViews();
        bindListeners();
    }

    private void initUnused() {
    }

    /**
     * The layout is attached to this view, so the lookups below search only its own children; the
     * media controller is created here and handed to the player, which calls back on it.
     */
    private void inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.interaction_publish_view_short_video, this, true);
        videoView = (IjkVideoView) findViewById(R.id.ijk_video_view);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        controllerView = (ControllerView) findViewById(R.id.view_opt);
        mediaController = new VideoMediaController();
        videoView.setMediaController(mediaController);
    }

    private void bindListeners() {
        controllerView.setControllerListener(this);
        mediaController.setListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
    }

    public boolean hasPlayer() {
        return videoView != null;
    }

    /**
     * Chooses one of three paths: an id-only record triggers loadVideo, which calls back here
     * after filling the data; a missing URL reports onEmpty; otherwise the player is set up.
     */
    public void startPlayback() {
        if (videoData != null && videoData.isOnlyId()) {
            loadVideo(videoData.getId());
        } else if (videoData == null || TextUtils.isEmpty(videoData.getVideoUrl())) {
            if (playCallback != null) {
                playCallback.onEmpty();
            }
        } else if (videoView != null) {
            // Matches the threshold in setRealData so the player's aspect mode agrees with the
            // cover's scale type.
            if (aspectRatio >= 0.82f) {
                videoView.setToggleAspectRatio(1);
            } else {
                videoView.setToggleAspectRatio(0);
            }
            // Creates the shared proxy cache on first use if the config has none yet.
            HttpProxyCacheServer manager = InteractionConfig.getInstance().getProxyCache();
            if (manager == null) {
                InteractionConfig.getInstance().initProxyCache();
                manager = InteractionConfig.getInstance().getProxyCache();
            }
            // URLs listed as deleted skip the proxy and play directly, so a cached copy is not
            // used for them.
            if (ControllerView.deletedVideoUrls.contains(videoData.getVideoUrl())) {
                this.playUrl = videoData.getVideoUrl();
            } else {
                this.playUrl = manager.getProxyUrl(videoData.getVideoUrl());
            }

            if (TextUtils.isEmpty(playUrl)) {
                if (playCallback != null) {
                    playCallback.onEmpty();
                }
            } else {
                Uri uri = Uri.parse(playUrl);
                // Setup runs only when the player is idle, so calling this while playing does not
                // reload the stream; the controller show and the ad exposure below still run on
                // every call.
                if (!videoView.isPlaying()) {
                    controllerView.setProgress(0);
                    // The first URL goes through setVideoURI, and later URLs replace the current
                    // one through changeUri on the same player.
                    if (videoView.getUri() == null) {
                        videoView.setVideoURI(uri);
                    } else {
                        videoView.changeUri(uri);
                    }
                    // Playback starts automatically only on Wi-Fi. On other networks the URI is
                    // loaded but not started, and a Loading overlay in ERROR state offers a retry
                    // that re-runs this method; it starts once Wi-Fi is detected.
                    if (NetworkUtils.isWifi()) {
                        videoView.start();
                        if (this.loadingView != null) {
                            loadingView.setStatus(Loading.Status.SUCCESS);
                            // The overlay is dropped after success, so a later non-Wi-Fi attempt
                            // creates a fresh one bound to the same reload.
                            this.loadingView = null;
                        }
                    } else {
                        if (this.loadingView == null) {
                            this.loadingView = Loading.create(getContext(), this);
                            this.loadingView.setLoadingListener(new Loading.ReloadListener() {
                                @Override
                                public void reload(Loading.Status status) {
                                    startPlayback();
                                }
                            });
                        }
                        loadingView.setStatus(Loading.Status.ERROR);
                    }
                    playbackFinished = false;
                    if (controllerView != null) {
                        controllerView.setEnabledLoading(true);
                        LogUtil.d("loading", "startProgress");
                        controllerView.showBottomLoading();
                    }

                }
                if (mediaController != null) {
                    mediaController.show();
                }
                // For ad records an exposure is sent through AdManager each time this point is
                // reached, and one of two statistics events is chosen by the is5Th flag.
                if (videoData != null && videoData.isAd()) {

                    AdBean adBean = new AdBean();
                    adBean.setExposureTp(videoData.exposureTp);
                    AdManager.getInstance().sendExposure(adBean);

                    if (videoData.is5Th) {
                        VideoStatistics.trackEvent("shangye_xiaoshipinlianbo5");
                    } else {
                        VideoStatistics.trackEvent("shangye_xiaoshipinxiangqing");
                    }
                }
            }
        }
    }

    public void onCommentPosted(VideoCommentPostSuccess postSuccess) {
        if (controllerView != null) {
            controllerView.onCommentPosted(postSuccess);
        }
    }

    public void applyGlobalData(GloalBean gloalBean) {
        if (controllerView != null) {
            controllerView.onAttentionChanged(gloalBean);
        }
    }

    public String getUrl() {
        return playUrl;
    }

    /**
     * Always shows the play controls and pauses, but records a user pause only when the flag is
     * true; passing false keeps any earlier value.
     */
    public void pause(boolean pausedByUser) {
        if (videoView != null) {
            if (pausedByUser) {
                this.pausedByUser = true;
            }
            controllerView.showPlayControls(true);
            videoView.pause();
            if (mediaController != null) {
                mediaController.hide();
            }
        }
    }

    public void setLoadingEnabled(boolean enabled) {
        controllerView.setPlayIconVisible(enabled);
    }

    /**
     * If a URI is already loaded, playback continues from the current point through
     * restartPlayback; otherwise the full startPlayback path runs, including a fetch for id-only
     * records.
     */
    public void resume(boolean allowPlayInBuffer) {
        if (videoView != null) {
            if (allowPlayInBuffer) {
                this.pausedByUser = false;
            }
            controllerView.onVideoShown(false);
            if (coverBitmap != null) {
                coverBitmap = null;
            }
            if (videoView.getUri() != null) {
                restartPlayback(false);
            } else {
                startPlayback();
            }
        }
    }

    /**
     * Pauses only when the player reports it can, and shows the play icon; exceptions from the
     * player are caught and printed so callers are not interrupted.
     */
    public void pauseIfPlaying() {
        if (videoView != null && videoView.canPause()) {
            try {
                videoView.pause();
                setLoadingEnabled(true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Resets the overlay progress to 0 and calls start on the existing player without reloading
     * the URI.
     */
    public void restartPlayback(boolean gif) {
        if (controllerView != null) {
            controllerView.onVideoShown(gif);
            controllerView.setProgress(0);
        }
        if (videoView != null) {
            videoView.start();
        }
        if (mediaController != null) {
            mediaController.show();
        }
    }

    /**
     * Pending handler work is removed before the player is released so no queued callback touches
     * it; the player field is then nulled, which makes later guarded calls do nothing.
     */
    public void release() {
        if (videoView != null) {
            handler.removeCallbacksAndMessages(null);
            videoView.release(true);
            videoView = null;
        }
        controllerView.refreshActions();
    }

    /**
     * Stops the stream but keeps the player object, so a later startPlayback can reuse it through
     * changeUri; the cover is shown again until rendering restarts.
     */
    public void reset() {
        currentPosition = 0;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (controllerView != null) {
            controllerView.resetBottomLoading();
        }
        if (mediaController != null) {
            mediaController.hide();
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * With touchBlocked true this returns false, so the event is not consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchBlocked;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                coverImage.setVisibility(View.GONE);
                hideDetail();
                controllerView.hideBottomLoading();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (playbackListener != null) {
                    playbackListener.onBufferStart();
                }
                controllerView.showBottomLoading();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (playbackListener != null) {
                    playbackListener.onBufferEnd();
                }
                controllerView.hideBottomLoading();
                break;
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        if (!NetworkUtils.isWifi()) {
            EventBus.getDefault().O00000o(new ErrorEvent());
        } else if (videoData != null) {
            controllerView.setData(videoData);
        }
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

        if (videoData != null) {
            // With no data this branch is not reached, and the else branch passes getVideoId and
            // getDuration, which give 0 for a missing record or player.
            VideoStatistics.reportPlay(videoData.getId(), 100, videoView.getDuration());
        } else {
            VideoStatistics.reportPlay(getVideoId(), 100, getDuration(), lastPlayPosition);
        }

        playCount++;
        if (playCallback != null) {
            playCallback.onPlayStateChanged(false);
        }
        if (controllerView != null) {
            controllerView.setProgress(100);
            controllerView.setEnabledLoading(false);
        }
        if (mediaController != null) {
            mediaController.hide();
        }
        playbackFinished = true;
        restartPlayback(false);

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (playCallback != null) {
            playCallback.onReady();
        }
    }

    @Override
    public void onPause() {
        resume(true);
        isVisibleToUser = true;
        if (detailFragment != null) {
            InteractionFlags.fromVideoView = true;
            detailFragment.setResumeSuppressed(false);
        }
    }

    @Override
    public void onPlay() {
        pause(true);
        isVisibleToUser = false;
    }

    @Override
    public void onPhoneClick(final VideoPhoneBean phoneBean) {
        callSeller(phoneBean);
    }

    @Override
    public void onProgressUpdate() {
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
            int duration = videoView.getDuration();
            if (duration > 0) {
                long i = (100L * currentPosition / duration);
                if (controllerView != null) {
                    controllerView.setProgress((int) i);
                    controllerView.setCurrentPosition(currentPosition);
                }
            }
        }
    }

    /**
     * Needs both a fragment and a phone bean; an empty number shows a toast and stops. After
     * CALL_PHONE is granted it requests sale detail, dials directly and suppresses the fragment's
     * resume handling during the call.
     */
    public void callSeller(final VideoPhoneBean phoneBean) {
        if (detailFragment != null && phoneBean != null) {
            if (TextUtils.isEmpty(phoneBean.phone)) {
                ToastUtils.show("电话号码为空");
                return;
            }
            PermissionRequester.with(detailFragment).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    loadSaleDetail(videoData, pfrom, phoneBean.sellerId);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneBean.phone));
                    detailFragment.startActivity(intent);
                    detailFragment.setResumeSuppressed(true);
                }

                @Override
                public void onDenied(List<String> refused) {
                    ToastUtils.show("权限未打开");
                }
            }, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Order matters: the fragment is stored before loadAskState and checkContactState, whose
     * callbacks use it. Without a fragment or data, ask-price and phone states are cleared
     * instead.
     */
    public void setVideo(VideoData shortVideoData, ShortVideoDetailFragment detailFragment) {
        videoData = shortVideoData;
        this.detailFragment = detailFragment;
        if (this.detailFragment != null) {
            this.detailFragment.trackVideo(shortVideoData);
        }
        if (shortVideoData != null && this.detailFragment != null) {
            loadAskState(shortVideoData);
            pfrom = this.detailFragment.getPfrom();
            // Only source type 10 fetches contact state from the network; other types clear the
            // phone state.
            if (videoData.sourceType == 10) {
                checkContactState(shortVideoData);
            } else {
                controllerView.setPhoneState(null, shortVideoData);
            }
        } else {
            controllerView.setAskPriceState(false, null, shortVideoData);
            controllerView.setPhoneState(null, shortVideoData);
        }
        // Id-only records are not shown yet; startPlayback fetches the full record and applies it
        // through setRealData.
        if (shortVideoData != null && !shortVideoData.isOnlyId()) {

            if (this.detailFragment != null && controllerView != null) {
                controllerView.setSourceInfo(this.detailFragment.getCarModelId(), this.detailFragment.getVideoType(),
                        this.detailFragment.getFrom());
            }
            setRealData(shortVideoData);

        }


    }

    /**
     * Fetches the uploader's phone state, cached on disk for 60 seconds under a key that includes
     * the video id. A non-empty phone number enables the phone action, and any other result or an
     * error clears it, but only while the activity is alive.
     */
    public void checkContactState(final VideoData realData) {
        contactReported = true;
        InteractionDataSource interactionDataSource = new InteractionDataSource();
        interactionDataSource.getPhoneState(realData.getUserId() + "")
                .cacheWith(RxCache.getDefault().load("ShortVideoViewgetVideoPhonestate" + realData.getId(),
                        new TypeToken<HttpResult<VideoPhoneBean>>() {
                        }.getType(), (CacheStrategy) CacheStrategies.expireAfter(60 * 1000)))
                .subscribe(new ResultSubscriber<CacheResult<HttpResult<VideoPhoneBean>>>() {

                    @Override
                    public void handleSuccess(CacheResult<HttpResult<VideoPhoneBean>> phoneStateBean) {
                        handlePhoneResult(phoneStateBean);
                    }

                    public void handlePhoneResult(CacheResult<HttpResult<VideoPhoneBean>> bean) {
                        if (isActivityAlive()) {
                            if (bean != null && bean.getResult() != null
                                    && bean.getResult().data != null
                                    && !TextUtils.isEmpty(bean.getResult().data.phone)) {
                                // Tracking happens only when the fragment's list is idle. A
                                // disk-sourced result tracks and clears contactReported, so a
                                // later network result in the same call is not tracked again.
                                if (detailFragment.isScrollIdle()) {
                                    if (bean.getFrom() == ResultFrom.Disk) {
                                        ShortVideoView.this.contactReported = false;
                                        VideoStatistics.trackClick("lianxita",
                                                realData.sourceType, realData.getModelId());
                                    } else if (contactReported) {
                                        VideoStatistics.trackClick("lianxita",
                                                realData.sourceType, realData.getModelId());
                                    }
                                }
                                controllerView.setPhoneState(bean.getResult().data, realData);
                            } else {
                                controllerView.setPhoneState(null, realData);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable t) {
                        if (isActivityAlive()) {
                            controllerView.setPhoneState(null, realData);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposables(d);
                    }
                });
    }

    /**
     * Skips the request when the data or seller id is missing. Both ids are parsed as numbers, so
     * non-numeric strings throw before any request is made, and a missing model id is sent as -1.
     */
    public void loadSaleDetail(VideoData videoData, String from, String longId) {
        if (videoData == null || TextUtils.isEmpty(longId)) {
            return;
        }
        long id = Long.valueOf(longId);
        int modelId = -1;
        if (!TextUtils.isEmpty(videoData.getModelId())) {
            modelId = Integer.parseInt(videoData.getModelId());
        }
        InteractionDataSource interactionDataSource = new InteractionDataSource();
        interactionDataSource.getSaleDetail(id, modelId, videoData.sourceType, from)
                .subscribe(new ResultSubscriber<HttpResult<VideoSaleDetailBean>>() {
                    @Override
                    public void handleSuccess(HttpResult<VideoSaleDetailBean> saleDetailBean) {
                        handleSaleDetail(saleDetailBean);
                    }

                    public void handleSaleDetail(HttpResult<VideoSaleDetailBean> bean) {
                        if (!isActivityAlive()) {
                            return;
                        }

                    }

                    @Override
                    public void handleError(Throwable t) {
                        LogUtil.e(TAG, t.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposables(d);
                    }
                });

    }

    /**
     * The ask-price action stays hidden when the record has neither a model id nor a car id;
     * otherwise the server's isShow value of 1 enables it, and any error hides it.
     */
    public void loadAskState(final VideoData videoData) {
        if (videoData != null && TextUtils.isEmpty(videoData.getModelId()) && videoData.carId == 0) {
            controllerView.setAskPriceState(false, null, videoData);
            return;
        }

        InteractionDataSource interactionDataSource = new InteractionDataSource();
        interactionDataSource.getAskState(videoData.getModelId(), videoData.carId)
                .subscribe(new ResultSubscriber<HttpResult<AskStateBean>>() {
                    @Override
                    public void handleSuccess(HttpResult<AskStateBean> askStateBean) {
                        handleAskState(askStateBean);
                    }

                    public void handleAskState(HttpResult<AskStateBean> bean) {
                        if (!isActivityAlive()) {
                            return;
                        }
                        if (bean == null || bean.data == null || bean.data.isShow != 1) {
                            controllerView.setAskPriceState(false, null, videoData);
                        } else {
                            // The impression is tracked only when the fragment's list is idle,
                            // while the enabled state is applied in both cases.
                            if (detailFragment.isScrollIdle()) {
                                VideoStatistics.trackClick("xundijia", videoData.sourceType, videoData.getModelId());
                            }
                            controllerView.setAskPriceState(true, bean.data, videoData);
                        }
                    }

                    @Override
                    public void handleError(Throwable t) {
                        LogUtil.e(TAG, t.getMessage());
                        controllerView.setAskPriceState(false, null, videoData);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposables(d);
                    }
                });

    }

    /**
     * Fetches the full record for an id-only item. On success the record replaces the current data
     * and playback starts unless already playing; a failed result shows the server message, and a
     * network error shows the overlay's empty state.
     */
    public void loadVideo(long id) {
        InteractionDataSource interactionDataSource = new InteractionDataSource();
        interactionDataSource.getVideo(id)
                .subscribe(new ResultSubscriber<HttpResult<VideoData>>() {
                    @Override
                    public void handleSuccess(HttpResult<VideoData> vedioBean) {
                        handleVideo(vedioBean);
                    }

                    public void handleVideo(HttpResult<VideoData> bean) {
                        if (!isActivityAlive()) {
                            return;
                        }
                        if (!bean.isSuccess()) {
                            ToastUtils.show(bean.message);
                            return;
                        }
                        setRealData(bean.data);
                        if (!isPlaying()) {
                            startPlayback();
                        }
                    }

                    @Override
                    public void handleError(Throwable t) {
                        LogUtil.e(TAG, t.getMessage());
                        controllerView.setEmptyState(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposables(d);
                    }
                });

    }

    public void hideDetail() {
        if (detailFragment != null) {
            detailFragment.hideCover();
            if (videoData != null) {
            }
        }
    }

    /**
     * Stores the record, then picks the cover scaling. With a 1080x2340 screen and an 80 px status
     * bar the screen ratio is 2260/1080, about 2.09; a 1280x720 video has ratio 0.5625, giving a
     * gap of about 0.73 and therefore FIT_CENTER. A zero width yields 0.
     */
    private void setRealData(VideoData shortVideoData) {
        this.videoData = shortVideoData;
        if (shortVideoData != null) {
            int height = videoData.getVideoHight();
            int width = videoData.getVideoWidth();
            int readWidth = DisplayUtils.getScreenWidth(context);
            int readHeight = DisplayUtils.getScreenHeight(context) - ResourceUtils.getStatusBarHeight();
            if (width == 0 || readWidth == 0) {
                aspectRatio = 0.0f;
            } else {
                float readRatio = readHeight * 1.0f / readWidth;
                float videoRatio = height * 1.0f / width;
                aspectRatio = Math.abs((readRatio - videoRatio) / readRatio);
            }
            if (aspectRatio >= 0.82f) {
                coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            coverImage.setVisibility(View.VISIBLE);
            // Both branches bind the overlay and load the first frame; they differ only in which
            // happens first, chosen by whether the fragment's cover is visible.
            if (detailFragment != null && detailFragment.isCoverVisible()) {
                controllerView.setData(shortVideoData);
                ImageLoader.load(shortVideoData.firstFrame).setHolderRes(R.drawable.interaction_short_video_default_bg)
                        .error(R.drawable.interaction_short_video_default_bg).into(coverImage);
            } else {
                ImageLoader.load(shortVideoData.firstFrame).setHolderRes(R.drawable.interaction_short_video_default_bg)
                        .error(R.drawable.interaction_short_video_default_bg).into(coverImage);
                controllerView.setData(shortVideoData);
            }
        }
    }

    public int getRealUserId() {
        return videoData == null ? -1 : videoData.getUserId();
    }

    /**
     * Sizes the cover from width/height ratios. When the ratios are within 0.063 the cover fills
     * the screen and crops: a 1080x2160 video on a 1080x2340 screen (0.5 vs 0.46) gets width
     * 2340*0.5=1170. Otherwise it fits inside: a 720x1280 video (0.5625) keeps width 1080 and gets
     * height 1080/0.5625=1920.
     */
    private void fitCoverSize(VideoData shortVideoData, ImageView cover) {
        float ratio = (float) shortVideoData.getVideoWidth() / (float) shortVideoData.getVideoHight();
        int expectedWidth = DisplayUtils.getScreenWidth(getContext());
        int expectedHeight = DisplayUtils.getScreenHeight(getContext());
        float ratio2 = (float) expectedWidth / expectedHeight;
        float threshold = 0.063f;
        if (Math.abs(ratio - ratio2) <= threshold) {
            if (ratio2 > ratio) {
                expectedHeight = (int) (expectedWidth / ratio);
            } else {
                expectedWidth = (int) (expectedHeight * ratio);
            }
        } else {
            if (ratio > ratio2) {
                expectedHeight = (int) (expectedWidth / ratio);
            } else {
                expectedWidth = (int) (expectedHeight * ratio);
            }
        }
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        params.width = expectedWidth;
        params.height = expectedHeight;
        cover.setLayoutParams(params);
    }

    /**
     * Returns the overlay's answer after it hides the description if shown, so calling this can
     * change what is displayed.
     */
    public boolean isControllerShowing() {
        return controllerView.hideDescIfShown();
    }

    /**
     * Applies fresh counters and flags only when both records exist and their ids match, so stale
     * updates for another video are ignored; the stored object is updated in place and re-bound.
     */
    public void updateVideoStats(VideoData videoData) {
        if (this.videoData == null || videoData == null
                || this.videoData.getId() != videoData.getId()) {
            return;
        }
        this.videoData.setViewNumber(videoData.getViewNumber());
        this.videoData.setCommentNumber(videoData.getCommentNumber());
        this.videoData.setPraiseNumber(videoData.getPraiseNumber());
        this.videoData.setPraise(videoData.isPraise());
        this.videoData.setAttention(videoData.isAttention());
        this.videoData.setShareUrl(videoData.getShareUrl());
        controllerView.setData(this.videoData);
    }

    public int getPlayCount() {
        return playCount;
    }

    /**
     * Same percent math as onProgressUpdate, returning 0 without a player or a positive duration;
     * it also refreshes currentPosition.
     */
    public int getProgress() {
        int i = 0;
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
            int duration = videoView.getDuration();
            if (duration > 0) {
                i = (int) (100L * currentPosition / duration);
            }
        }
        return i;
    }

    public void refreshControls() {
        if (controllerView != null) {
            controllerView.refresh();
        }
    }

    /**
     * Releases the player first, then cancels pending requests so their callbacks cannot reach the
     * released views.
     */
    public void destroy() {
        release();
        clearDisposables();
    }

    /**
     * Request callbacks check this before touching views. The cast requires the view's context to
     * be an Activity.
     */
    public boolean isActivityAlive() {
        Context context = getContext();
        return context != null && !((Activity) context).isFinishing();
    }

    public long getVideoId() {
        return videoData != null ? videoData.getId() : 0;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        controllerView.onVideoShown(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controllerView.showPlayControls(false);
    }

    public ControllerView getControllerView() {
        return controllerView;
    }
}
