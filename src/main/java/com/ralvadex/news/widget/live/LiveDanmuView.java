/*
 * Shows queued live-room notices one at a time as a single-line pill that slides in from the left,
 * holds, then fades out. addMessage filters and queues each notice and may call showNext. showNext
 * either pulls the next notice and runs animateIn when the view is idle, or starts animateOut when
 * a notice is on screen. The end of animateIn schedules showNextRunnable, which fades out. The end
 * of the fade-out marks the view idle and calls showNext again, so the queue drains in a loop of
 * in, hold and out that shares isIdle, lastShowTime and msgQueue.
 */
package com.ralvadex.news.widget.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.news.R;

import java.util.ArrayDeque;
import java.util.Queue;

public class LiveDanmuView extends AppCompatTextView {
    /**
     * All delays are in milliseconds. animDuration is the length of each slide or fade. nextDelay
     * is how long a notice holds when more are queued, and emptyDelay is how long it holds when
     * the queue was empty as its slide-in ended.
     */
    private final int animDuration = 250;
    private final int nextDelay = 500;
    private final int emptyDelay = 2000;

    /**
     * True when no notice is on screen and the next one can be shown. animateIn sets it to false,
     * and it returns to true only when a fade-out finishes without being cancelled.
     */
    private boolean isIdle = true;
    private boolean enabled = true;


    private int loginColor;
    private int followColor;
    private int priceColor;
    private GradientDrawable background;
    private long lastShowTime;

    public LiveDanmuView(Context context) {
        this(context, null);
    }

    public LiveDanmuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveDanmuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loginColor = context.getResources().getColor(R.color.news_color_3377FF);//进入直播间
        followColor = context.getResources().getColor(R.color.news_color_8E4CFF);//关注了主播
        priceColor = context.getResources().getColor(R.color.news_color_FF4B3B);//正在去询价

        // The drawable is kept as a field so setContentText can recolor it for each notice type.
        // It starts in the login color with partial alpha.
        int radius = DensityUtils2.dp2px(4);
        background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(loginColor);
        background.setCornerRadius(radius);
        background.setAlpha(0x63);
        setBackground(background);

        setSingleLine();
        setMaxLines(1);
        setTextSize(14f);
        setTextColor(context.getResources().getColor(R.color.news_comm_color_FFFFFF));
        int padding = DensityUtils2.dp2px(6);
        setPadding(padding, padding, padding, padding);

        setVisibility(GONE);
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
        // Disabling hides the view at once. Enabling does not show it; the next animateIn does.
        if (!enable) {
            setVisibility(View.GONE);
        }
    }

    public void addMessage(LiveNewMsgModel msgModel) {
        if (!isValidMessage(msgModel)) {
            return;
        }
        msgQueue.add(msgModel);
        // Example: a notice slid in alone at t=0, so a 2000 ms hold was scheduled. A notice
        // arriving at t=400 is only queued and waits until that hold ends, near t=2250. A notice
        // arriving at t=1000 is past 750 ms, so showNext fades the current notice out at once and
        // the new one follows.
        if (System.currentTimeMillis() - lastShowTime > 750) {
            showNext();
        }
    }

    private void postTestMessages() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 3; i++) {
                    LiveNewMsgModel msg = new LiveNewMsgModel();
                    msg.type = "7";
                    msg.data = new LiveChatMsg();
                    msg.data.userName = "测试用户" + i;
                    addMessage(msg);
                }
            }
        }, 100);
    }

    Queue<LiveNewMsgModel> msgQueue = new ArrayDeque<>();//消息队列

    /**
     * Accepts only non-null notices that have data, a type of login, 7 or 6, and at least one
     * non-empty name. Because of this, setContentText normally never reaches its hiding branch.
     */
    private boolean isValidMessage(LiveNewMsgModel msgModel) {
        if (msgModel == null) {
            return false;
        }
        LiveChatMsg data = msgModel.data;
        if (data == null) {
            return false;
        }
        String type = msgModel.type;
        if (!"login".equals(type) && !"7".equals(type) && !"6".equals(type)) {
            return false;
        }
        // For these types, valid if at least one of showName and userName is non-empty.
        // setContentText prefers showName.
        return !(StringUtils.isEmpty(data.showName) && StringUtils.isEmpty(data.userName));
    }

    private void showNext() {
        if (isIdle) {
            LiveNewMsgModel next = msgQueue.peek();
            // Peeking first leaves an empty queue untouched, and the view stays idle until the
            // next addMessage.
            if (next != null) {
                next = msgQueue.poll();
                setContentText(next);
                animateIn(this);
            }
        } else {
            animateOut(this);
        }
    }

    private void setContentText(LiveNewMsgModel msgModel) {
        if (msgModel == null || msgModel.data == null) {
            return;
        }
        String type = msgModel.type;
        String name;
        if (!StringUtils.isEmpty(msgModel.data.showName)) {
            name = msgModel.data.showName;
        } else if (!StringUtils.isEmpty(msgModel.data.userName)) {
            name = msgModel.data.userName;
        } else {
            name = "";
        }
        if ("login".equals(type)) {//登录
            background.setColor(loginColor);
            setText(String.format("%s进入直播间", name));
        } else if ("7".equals(type)) {//正在询价
            // Names of three or more characters become the first character, three asterisks and
            // the last character, e.g. Alexander becomes A***r. Names of one or two characters are
            // shown unmasked.
            if (name.length() > 2) {
                name = name.substring(0, 1) + "***" + name.substring(name.length() - 1, name.length());
            }
            background.setColor(priceColor);
            setText(String.format("%s正在去询价", name));
        } else if ("6".equals(type)) {//关注了主播
            background.setColor(followColor);
            setText(String.format("%s关注了主播", name));
        } else {
            setVisibility(View.GONE);
        }
    }

    private Runnable showNextRunnable = new Runnable() {
        @Override
        public void run() {
            // While the view is detached no fade-out starts and isIdle stays false. The queue then
            // advances only when addMessage calls showNext, which fades out directly.
            if (isAttachedToWindow()) {
                animateOut(LiveDanmuView.this);
            }
        }
    };


    private void animateIn(TextView textViewToTranslate) {
        // When disabled, each notice is consumed without being displayed: isIdle stays true, so
        // showNext polls the next notice and calls back here. This empties the queue through one
        // nested call per queued notice.
        if (!enabled) {
            showNext();
            return;
        }
        lastShowTime = System.currentTimeMillis();
        isIdle = false;
        float viewWidth =  DensityUtils2.dp2px(170);
        // Sliding from 170 dp to the left back to 0 gives the enter motion. Alpha is animated back
        // to 1 because the previous fade-out left it at 0.
        textViewToTranslate.setTranslationX(-viewWidth);
        setVisibility(VISIBLE);
        textViewToTranslate.animate()
                .alpha(1)
                .translationX(0)
                .setDuration(animDuration)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (msgQueue != null) {
                            LiveNewMsgModel model = msgQueue.peek();
                            postDelayed(showNextRunnable, model == null ? emptyDelay : nextDelay);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        log("onAnimationCancel");
                    }
                })
                .start();
    }

    private void animateOut(TextView textViewToTranslate) {
        // Removing the pending runnable stops an already scheduled fade-out from firing later when
        // showNext interrupts a notice early.
        removeCallbacks(showNextRunnable);
        textViewToTranslate.animate()
                .alpha(0)
                .setDuration(animDuration)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    // onAnimationEnd also runs after a cancel, so this flag keeps a cancelled
                    // fade-out from marking the view idle or advancing the queue.
                    boolean cancelled = false;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled) {
                            isIdle = true;
                            setVisibility(View.GONE);
                            showNext();
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }
                })
                .start();
    }

    private void log(String message) {
    }
}
