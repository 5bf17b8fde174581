/*
 * Provides an abstract RelativeLayout that shows a cover image with a centred play icon and a back
 * button until a subclass's player takes over, and that swaps them for a retry label when playback
 * cannot go on. The constructors first compute a 16:9 height from the screen width and then build
 * the cover views, because those views are sized with that height. Clicks on the cover or on the
 * retry label both lead to onRetry, which subclasses override to start playback, while the back
 * button finishes the hosting Activity. The lifecycle calls onResume, onPause and release are
 * forwarded to playerController, which subclasses create, and its background/foreground listener
 * suspends or resumes the player and reports through onPlayStateChanged.
 */
package com.ralvadex.news.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.OrientationController;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频容器基类
 * 提供一些接口回调，完成及其简单的播放器
 */
public abstract class BaseVideoContainer extends RelativeLayout {
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    public enum Position {
        VIDEOLOCAL,VIDEOPICS
    }
    private static final int MARGIN_XL = 30;
    /**
     * Passed to TextView.setTextSize, which reads a bare number as scaled pixels (sp).
     */
    private static final int TEXT_SIZE_RETRY = 20;
    /**
     * Passed to setCompoundDrawablePadding, which takes raw pixels, so this gap is 10 px on every
     * screen, unlike PADDING_ICON, which is converted from dp.
     */
    private static final int PADDING_SMALL = 10;
    /**
     * Converted from 15 dp to pixels once, when the class is loaded.
     */
    private static final int PADDING_ICON = DensityUtils.dp2px(15.0F);
    /**
     * Null until a subclass assigns it. Every use here checks for null, and release sets it back
     * to null.
     */
    protected OrientationController playerController;
    protected String videoUrl;
    protected  int videoId;
    protected Position position = Position.VIDEOLOCAL;
    protected  int newsType;
    private ImageView playIcon;
    private ImageView coverImage;
    private TextView retryView;
    protected boolean isLandscape;
    /**
     * videoHeight is in pixels. seekPosition is stored for the subclass, which applies it once
     * when its player is built.
     */
    protected int videoHeight,seekPosition;
    protected OnPlayListener playListener;
    protected boolean resumeOnAttach;
    /**
     * Handed to the OrientationController that a subclass creates. Both callbacks do nothing
     * unless hasPlayer reports a live player.
     */
    protected OrientationController.Listener playerEventListener = new OrientationController.Listener() {
        @Override
        public void onBackground() {
            if (hasPlayer()) {
                playerController.suspend();
                onPlayStateChanged(false);
            }
        }
        @Override
        public void onForeground() {
            if (hasPlayer()) {
                playerController.resume();
                onPlayStateChanged(true);
            }
        }
    };

    public BaseVideoContainer(Context context) {
        super(context);
        initialize(context);
    }

    public BaseVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public BaseVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(final Context context) {
        // Multiplying before dividing keeps integer precision. For example, a width of 1080 gives
        // 1080 * 9 / 16 = 9720 / 16 = 607. This must run before addCoverViews, which sizes the
        // cover and the icon with it.
        videoHeight = DensityUtils2.getScreenWidth(context) * 9 / 16;
        addCoverViews();
    }

    public void setVideoSource(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCoverPic(String cover) {
        // A null or empty cover leaves the default placeholder drawable and its scale type
        // untouched.
        if (!TextUtils.isEmpty(cover)) {
            coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.load(cover).into(coverImage);
        }
    }

    /**
     * The cover and play icon are created on the first call only; later calls just make them
     * visible again. The back button is added on the first call only.
     */
    public void addCoverViews() {
        // Captured before coverImage is assigned below, so the back button is added once and after
        // the cover and icon. RelativeLayout draws later children on top, so the button stays
        // above the cover.
        boolean firstCall = coverImage == null;
        if (coverImage == null) {
            // The cover spans the full width at videoHeight and shows a placeholder until
            // setCoverPic loads an image.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, videoHeight);
            coverImage = new ImageView(getContext());
            coverImage.setOnClickListener(new RetryClickListener());
            coverImage.setImageResource(R.drawable.news_photo_default_bg);
            addView(coverImage, layoutParams);
        } else {
            coverImage.setVisibility(VISIBLE);
        }
        if (this.playIcon == null) {
            this.playIcon = new ImageView(getContext());
            playIcon.setImageDrawable(DensityUtils.getDrawable(R.drawable.news_icon_play_video));
            // Given the same height as the cover and centred in the parent, so the icon sits over
            // the middle of the cover.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, videoHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(playIcon, layoutParams);
        } else {
            playIcon.setVisibility(VISIBLE);
        }
        if (firstCall) {
            addBackButton();
        }
    }

    public void showRetryView() {
        // Requires the cover views to exist, which the constructor guarantees. INVISIBLE keeps
        // their layout space, so the retry label stays centred in the same area.
        coverImage.setVisibility(INVISIBLE);
        playIcon.setVisibility(INVISIBLE);
        // Built once on the first call; later calls only show it again.
        if (retryView == null) {
            retryView = new TextView(getContext());
            retryView.setId(R.id.video_detail_error_remend);
            retryView.setTextSize(TEXT_SIZE_RETRY);
            retryView.setText("重试");
            retryView.setTextColor(ResourceUtils.getColor(R.color.news_white_ffffff));
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.news_player_replay);
            // setCompoundDrawables draws nothing unless bounds are set, so the image is bounded to
            // its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            retryView.setCompoundDrawablePadding(PADDING_SMALL);
            retryView.setCompoundDrawables(drawable, null, null, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The container background turns black only when the label is first created, and it
            // stays black afterwards.
            setBackgroundColor(DensityUtils.getColor(R.color.news_black));
            retryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onRetry();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            addView(retryView, layoutParams);
        } else {
            retryView.setVisibility(VISIBLE);
        }
    }

    public void hideRetryView() {
        // Does nothing until showRetryView has created the label.
        if (retryView != null) {
            coverImage.setVisibility(VISIBLE);
            playIcon.setVisibility(VISIBLE);
            retryView.setVisibility(INVISIBLE);
        }
    }

    // 重试按钮事件触发
    protected void onRetry() {

    }

    protected void addBackButton() {
        // Added without layout rules, so RelativeLayout places it at the top-left corner.
        ImageView backIcon = new ImageView(getContext());
        backIcon.setPadding(PADDING_ICON, PADDING_ICON, PADDING_ICON, PADDING_ICON);
        backIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.news_ico_video_back));
        backIcon.setOnClickListener(new BackClickListener());
        addView(backIcon);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputed on every configuration change. Subclasses read it after calling super, so
        // they see the new orientation.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (playerController != null) {
            playerController.onOrientationChanged(newConfig.orientation);
        }
    }

    // 返回按钮点击监听器
    @NBSInstrumented
    private class BackClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            ((Activity) getContext()).finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    // 重试按钮点击监听器
    @NBSInstrumented
    private class RetryClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            onRetry();
            NBSActionInstrumentation.onClickEventExit();
        }
    }


    /**
     * Package-private, so only subclasses in this package can implement it. The local subclass
     * calls it from its retry path.
     */
    abstract void startPlay(String url);

    public abstract boolean hasPlayer();

    public abstract void setPlayInfo(int seekPosition, boolean autoPause);

    public abstract void play();
    public abstract void closePlayer();

    protected void reportStats() {
        if(position ==Position.VIDEOLOCAL){
            Map<String, Object> params = new HashMap<>();
            params.put("id", videoId);
            params.put("newstype", newsType);
            params.put("platform", 1);
        }
    }
    // 播放状态变化回调，子类可重写
    protected void onPlayStateChanged(boolean resumed) {

    }

    public void onResume() {
        // The controller is enabled again on resume and disabled on pause, pairing with onPause
        // below.
        if (playerController != null) {
            playerController.enable();
        }
    }

    public abstract void pause();

    public void onPause() {
        if (playerController != null) {
            playerController.disable();
        }
    }

    /**
     * After release the controller is null, so onResume and onPause do nothing until a subclass
     * creates a new one.
     */
    public void release() {
        if (playerController != null) {
            playerController.disable();
            playerController = null;
        }
    }

    // 播放事件监听器
    public  interface OnPlayListener {
        void onPlay();
    }
}
