package com.ralvadex.lib.player.ycplayer.controller.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.ralvadex.lib.player.ycplayer.PlayerSettings;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import presenter.BundleEventListener;
import presenter.DanmuCallback;
import presenter.DanmuSource;
import presenter.TimestampedEvent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Danmaku (bullet comments) over the player. While the video plays, it asks its DanmuSource for
 * the comments of the next 30 seconds and lets each one run from right to left across the player
 * when the video reaches its time, in one of a few rows. The danmu switch (event 1002, "SWITCH")
 * shows or hides it.
 */
public class YCDanmakuView extends FrameLayout implements IControlComponent, BundleEventListener {
    private static final int SEGMENT_MS = 30000;
    private static final int RUN_MS = 6000;
    private static final int LINES = 4;

    private ControlWrapper controlWrapper;
    private DanmuSource danmuSource;
    private final List<TimestampedEvent> pending = new ArrayList<>();
    private int lastPosition;
    private int nextLine;
    private boolean switchOpen;

    public YCDanmakuView(@NonNull Context context) {
        this(context, null);
    }

    public YCDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YCDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        switchOpen = PlayerSettings.getInstance().isDanmuOpen(context);
        setVisibility(switchOpen ? VISIBLE : GONE);
    }

    public void setDanmuDataRequester(DanmuSource danmuSource) {
        this.danmuSource = danmuSource;
    }

    /** A new video: drops the comments shown and waiting, and points the source at the model. */
    public void setModel(YCPlayerModel model) {
        clear();
        if (danmuSource != null) {
            danmuSource.reset();
            danmuSource.setModel(model);
        }
    }

    /** Adds a comment (the user's own, say) to run at its time. */
    public void addDanmaku(TimestampedEvent danmaku) {
        if (danmaku != null) {
            addPending(Collections.singletonList(danmaku));
        }
    }

    public void setDanmakuVisible(boolean visible, int top) {
        switchOpen = visible;
        setPadding(0, Math.max(top, 0), 0, 0);
        setVisibility(visible ? VISIBLE : GONE);
        if (!visible) {
            removeAllViews();
        }
    }

    public void setDanmuVisible(boolean visible, int top) {
        setDanmakuVisible(visible, top);
    }

    public void release() {
        clear();
        danmuSource = null;
    }

    private void clear() {
        pending.clear();
        lastPosition = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }

    private void addPending(List<? extends TimestampedEvent> items) {
        pending.addAll(items);
        Collections.sort(pending, new Comparator<TimestampedEvent>() {
            @Override
            public int compare(TimestampedEvent a, TimestampedEvent b) {
                return a.getTimeStamp() - b.getTimeStamp();
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setProgress(int duration, int position) {
        if (danmuSource != null && !danmuSource.isLoading()) {
            danmuSource.load(position / SEGMENT_MS, position, new DanmuCallback() {
                @Override
                public void onDanmuLoaded(List<TimestampedEvent> list, boolean more) {
                    if (list != null) {
                        addPending(list);
                    }
                }

                @Override
                public void onDanmuFailed() {
                }
            });
        }
        // A jump back or far ahead (a seek) skips the comments in between.
        boolean seeked = position < lastPosition || position - lastPosition > 2000;
        Iterator<TimestampedEvent> iterator = pending.iterator();
        while (iterator.hasNext()) {
            TimestampedEvent item = iterator.next();
            if (item.getTimeStamp() > position) {
                break;
            }
            iterator.remove();
            if (!seeked && switchOpen && getVisibility() == VISIBLE) {
                show(item.getContent());
            }
        }
        lastPosition = position;
    }

    private void show(String content) {
        final TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        textView.setSingleLine(true);
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (nextLine++ % LINES) * lineHeight;
        addView(textView, params);
        int width = getWidth();
        TranslateAnimation animation = new TranslateAnimation(width, -width, 0, 0);
        animation.setDuration(RUN_MS);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(textView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(animation);
    }

    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        if (eventCode == 1002 && bundle != null) {
            setDanmakuVisible(bundle.getBoolean("SWITCH", false), getPaddingTop());
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            removeAllViews();
            lastPosition = 0;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
