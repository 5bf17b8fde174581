/*
 * Runs a like button: each tap on the top image raises the shown like count and floats a randomly
 * chosen heart icon along a path animation. Taps also raise pendingCount, which is reported to a
 * CountListener at most once per five-second window through a throttled Rx stream and once more on
 * detach. Only resetPendingCount clears that count. Server counts arrive through
 * setSocketZanCount, which never lowers the shown count. startX, which anchors each heart's path,
 * is centred only once onMeasure has run.
 */
package com.ralvadex.news.widget;

import io.reactivex.functions.Consumer;


import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Random;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class HeartLayout extends RelativeLayout {
    private static final int DEBOUNCE_MS = 5 * 1000;
    private static int[] HEART_ICONS = {R.drawable.news_ic_live_zan_icon0, R.drawable.news_ic_live_zan_icon1, R.drawable.news_ic_live_zan_icon2, R.drawable.news_ic_live_zan_icon3, R.drawable.news_ic_live_zan_icon4, R.drawable.news_ic_live_zan_icon5, R.drawable.news_ic_live_zan_icon6};

    private Random random = new Random();
    private int iconWidth;
    private int iconHeight;
    private AbstractPathAnimator animator;
    /**
     * Horizontal offset passed to each new path config; it starts at the icon height, and
     * createAnimator steps it on every tap.
     */
    private int offsetX;
    private int animHeight;
    private AttributeSet attrs = null;
    private int defStyleAttr = 0;
    private TextView countView;
    private int zanCount;
    private int tapCount;
    private int startX;
    private int pendingCount;//pending count是累计点击次数。
    private CountListener countListener;
    private int liveId;
    private static final int INIT_DELAY_MS = 2000;
    private static final int UPDATE_DELAY_MS = 2001;


    public HeartLayout(Context context) {
        super(context);
        initView(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initView(context);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        initView(context);
    }

    public HeartLayout setCountListener(CountListener countListener) {
        this.countListener = countListener;
        return this;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_view_heartview, this);
        ImageView imageView = (ImageView) findViewById(R.id.img_top);
        // Both bitmaps are decoded only to read their sizes and are recycled right after.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.news_ic_live_zan_icon0);
        Bitmap bitmapTail = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.news_ic_live_zan);
        countView = (TextView) findViewById(R.id.coount_bottom);
        iconWidth = bitmap.getWidth();
        iconHeight = bitmap.getHeight();
        animHeight = bitmapTail.getHeight() + (iconWidth / 2);
        offsetX = iconHeight;
        bitmap.recycle();
        bitmapTail.recycle();
        // The click listener is installed only when this stream is subscribed at the end of
        // initView, and it captures the emitter, so each tap pushes an event. throttleLast
        // forwards the latest event of each five-second window on RxJava's computation scheduler,
        // and the consumer reports the running pendingCount, which this stream never resets.
        // Example: 8 taps in one window produce onCount(8); with no reset, 3 more taps in the next
        // window report 11.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        addHeart();
                        e.onNext(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }).throttleLast(5 * 1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object s) throws Exception {
                        if (pendingCount == 0 || countListener == null) {
                            return;
                        }
                        countListener.onCount(pendingCount);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    /*产生位置偏移量*/
    private void createAnimator(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyleAttr, 0);
        // Steps offsetX by 10 toward zero while it lies within plus or minus startX, otherwise
        // resets it to startX. Example with startX 100 and a first offset of 40: 30, 20, 10, 0,
        // then -10 and 0 alternate. If startX is 0 because no measure has happened, the offset
        // goes 0, -10, 0 and so on.
        if (offsetX <= startX && offsetX >= 0) {
            offsetX -= 10;
        } else if (offsetX >= -startX && offsetX <= 0) {
            offsetX += 10;
        } else {
            offsetX = startX;
        }
        // A fresh animator is built for each tap from the styled attributes and replaces the
        // previous one; the TypedArray is recycled once the config is built.
        AbstractPathAnimator.Config config = AbstractPathAnimator.Config.fromTypeArray(typedArray, startX, animHeight, offsetX, iconHeight, iconWidth);
        animator = new PathAnimator(config);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centres an icon horizontally, using iconHeight as its width; for example, a 300px-wide
        // layout with 40px icons gives a startX of 130.
        startX = getMeasuredWidth() / 2 - (iconHeight / 2);
    }

    public AbstractPathAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(AbstractPathAnimator animator) {
        clearAnimation();
        this.animator = animator;
    }

    @Override
    public void clearAnimation() {
        // Clears every child's animation, then removes all children, including the top image and
        // count text inflated in initView.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.clearAnimation();
        }
        removeAllViews();
    }

    public void addHeart() {
        zanCount++;
        pendingCount++;
        tapCount++;
        countView.setText(DensityUtils2.formatCount(zanCount));
        ImageView imageView = new ImageView(getContext());
        // nextInt(7) picks one of the seven heart drawables with equal odds.
        Bitmap drawable = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), HEART_ICONS[random.nextInt(7)]);
        imageView.setImageDrawable(new BitmapDrawable(getResources(), drawable));
        createAnimator(attrs, defStyleAttr);
        animator.start(imageView, this);
    }

    public void setZanCount(int result) {
        zanCount = result;
        countView.setText(DensityUtils2.formatCount(zanCount));
    }

    /**
     * 有时候socket 会晚于于手动提交，这时候只有当socket点赞数超过手动点赞数，UI才更新
     *
     * @param count
     */
    public void setSocketZanCount(int count) {
        // Example: after local taps raise the count to 12, a socket value of 10 is ignored and 15
        // is shown.
        if (count > zanCount) {
            setZanCount(count);
        }
    }


    /**
     * Same check and report as the throttled consumer; it does not reset pendingCount.
     */
    public void notifyPendingCount() {
        if (pendingCount == 0 || countListener == null) {
            return;
        }
        countListener.onCount(pendingCount);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reports any pending taps when the view leaves the window, independent of the throttle
        // timer.
        notifyPendingCount();
    }

    public void resetPendingCount() {
        pendingCount = 0;
    }

    public interface CountListener {
        void onCount(int count);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // INVISIBLE hides the hearts and count in landscape while the view keeps its space in the
        // layout.
        setVisibility(isLandscape ? View.INVISIBLE : View.VISIBLE);
    }

}
