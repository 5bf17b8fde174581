/*
 * A like button view that floats a heart image picked from drawableIds along an animated path on
 * each tap, raises the shown total and batches taps for the server. Unsent taps build up in
 * mClickCounts and are flushed every ten seconds by a SEND message that reschedules itself through
 * mHeander and calls NewsController.senLiveZan. Totals from elsewhere arrive through setZanCount
 * or addCounts and are shown by an UPDATE message. Detaching from the window flushes what is left
 * and nulls the handler, after which addFavor returns at once.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.ralvadex.news.widget.AbstractPathAnimator;
import com.ralvadex.news.widget.PathAnimator;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.Random;

@NBSInstrumented
public class HeartLayout extends RelativeLayout implements View.OnClickListener{

    /**
     * Eighteen entries, matching the random.nextInt(18) in addFavor, so the array and that bound
     * must change together.
     */
    private static int[] drawableIds = new int[]{R.drawable.ask_heart_1, R.drawable.ask_heart_2, R.drawable.ask_heart_pink_1, R.drawable.ask_heart_pink_2, R.drawable.ask_heart_pink_3, R.drawable.ask_heart_pink_4, R.drawable.ask_heart_pink_5, R.drawable.ask_heart_pink_6, R.drawable.ask_heart_pink_7, R.drawable.ask_heart_pink_8, R.drawable.ask_heart_red_1, R.drawable.ask_heart_red_2, R.drawable.ask_heart_red_3, R.drawable.ask_heart_red_4, R.drawable.ask_heart_red_5, R.drawable.ask_heart_red_6, R.drawable.ask_heart_red_7, R.drawable.ask_heart_red_8};
    private Random random = new Random();
    private AbstractPathAnimator mAnimator;
    private int mInitX;
    private int mInitY;
    private int mAnchorHeight;
    private int mAnchorWidth;
    private int mPointx;
    /**
     * Raised by each local tap; addCounts compares an incoming increment with it, and a match
     * resets it to zero and skips the update.
     */
    private int mAvoidanceRe;//避免重复记录


    private AttributeSet attrs = null;
    private int defStyleAttr = 0;
    private int mLiveId;

    public HeartLayout(Context context) {
        super(context);
        findViewById(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        findViewById(context);
    }

    private TextView mTimesTV;
    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        findViewById(context);
    }

    /**
     * Inflates the layout, wires the button click and reads the heart and background bitmap sizes
     * once; the bitmaps are recycled as soon as their sizes are stored.
     */
    private void findViewById(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_video_up_view, this);
        ImageView imageView = (ImageView) findViewById(R.id.video_up_bt);
        imageView.setOnClickListener(this);
        Bitmap anchorBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ask_heart_1);
        Bitmap parentBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ask_bg);

        mTimesTV = (TextView) findViewById(R.id.times_tv);

        mAnchorHeight = anchorBitmap.getHeight();
        mAnchorWidth = anchorBitmap.getWidth();

        // Example: a 300 px tall background and a 60 px heart give mInitY = 300 + 30 = 330.
        mInitY = parentBitmap.getHeight() + mAnchorHeight / 2;
        mPointx = mAnchorWidth;

        anchorBitmap.recycle();
        parentBitmap.recycle();
    }

    public void setLiveId(int liveId) {
        this.mLiveId = liveId;
    }

    /**
     * Runs on every tap, so each heart gets a new PathAnimator built from the styled attributes
     * and the current mPointx.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyle, 0);

        // With mInitX 100 and mPointx 60, taps give 50, 40, …, 0, then -10, then 0 again,
        // alternating; anything above mInitX or below -mInitX is reset to mInitX.
        if (mPointx > mInitX || mPointx < 0)
            if (mPointx < -mInitX || mPointx > 0)
                mPointx = mInitX;
            else mPointx += 10;
        else mPointx -= 10;
        mAnimator = new PathAnimator(AbstractPathAnimator.Config.fromTypeArray(typedArray, mInitX, mInitY, mPointx, mAnchorWidth, mAnchorHeight));

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Horizontal start that centres a heart: a 400 px wide layout and a 60 px heart give 200 -
        // 30 = 170; before the first measure it stays 0.
        mInitX = getMeasuredWidth() / 2 - mAnchorWidth / 2;
    }

    public AbstractPathAnimator getAnimator() {
        return mAnimator;
    }

    /**
     * addFavor rebuilds mAnimator through init on every tap, so an animator set here is replaced
     * on the next tap.
     */
    public void setAnimator(AbstractPathAnimator anim) {
        clearAnimation();
        mAnimator = anim;
    }

    /**
     * clears the children's animations and removes all child views
     */
    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); ++i)
            getChildAt(i).clearAnimation();
        // This removes every child, including the inflated button and count text, not only the
        // hearts.
        removeAllViews();
    }

    /**
     * it will start add a heart animation
     */
    public void addFavor() {
        if(mHeander == null) {
            return;
        }
        // The first tap of a batch starts the ten-second send loop unless it is already scheduled;
        // later taps only raise the counters.
        if(mClickCounts == 0 && !mHeander.hasMessages(SEND)) {
            mHeander.sendEmptyMessageDelayed(SEND, INTERVALTIME);
        }
        // mTimes is the shown total, mClickCounts the unsent batch and mAvoidanceRe the local
        // count that addCounts checks.
        mTimes ++;
        mClickCounts ++;
        mAvoidanceRe ++;
        mTimesTV.setText(ResourceUtils.formatCount(mTimes));
        ImageView img = new ImageView(getContext());
        Bitmap mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), drawableIds[random.nextInt(18)]);
        img.setImageDrawable(new BitmapDrawable(getResources(), mBitmap));

        init(attrs, defStyleAttr);
        mAnimator.start(img, this);
        Analytics2.onLiveLike(""+mLiveId);


    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(view.getId() == R.id.video_up_bt) {
            // Posting runs addFavor on a later pass of the UI thread's message loop instead of
            // inside the click dispatch.
            post(new Runnable() {
                @Override
                public void run() {
                    addFavor();
                }
            });
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private int mClickCounts;

    /**
     * 总数
     */
    private int mTimes;

    /**
     * Only the newest total is shown because pending UPDATE messages are removed first; after
     * clearResource the total is still stored but the text is no longer updated.
     */
    public void setZanCount(int times) {
        mTimes = times;
        Message msg = Message.obtain();
        msg.what = UPDATE;
        msg.arg1 = times;
        if(mHeander != null) {
            mHeander.removeMessages(UPDATE);
            mHeander.sendMessage(msg);
        }
    }

    /**
     * Example: after 3 local taps, addCounts(3) only resets mAvoidanceRe to 0 and leaves the
     * total, while addCounts(5) raises it by 5.
     */
    public void addCounts(int times) {
        if(mAvoidanceRe == times) {
            mAvoidanceRe = 0;
            return;
        }
        setZanCount(mTimes + times);
    }

    private static final int SEND = 2000;
    private static final int UPDATE = 2001;
    /**
     * Ten seconds between send ticks, in milliseconds.
     */
    private static final int INTERVALTIME = 10*1000;
    /**
     * Handler() binds to the Looper of the thread that builds the view, normally the UI thread, so
     * handleMessage may update mTimesTV.
     */
    private Handler mHeander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND:
                    // mClickCounts is reduced only in SendZanCallBack.onSuccess, so after a failed
                    // send the same taps are sent again on the next tick. This message reschedules
                    // itself every INTERVALTIME until it is removed.
                    if(mClickCounts != 0) {
                        // The callback keeps the count sent now, so taps added while the request
                        // is in flight stay in mClickCounts.
                        NewsController.senLiveZan(mLiveId, mClickCounts, new SendZanCallBack(mClickCounts));
                    }
                    mHeander.sendEmptyMessageDelayed(SEND, INTERVALTIME);
                    break;
                case UPDATE:
                    mTimesTV.setText(ResourceUtils.formatCount(msg.arg1));
                    break;
            }
        }
    };

    /**
     * 开始计数
     */
    public void startSend() {
        // Schedules a tick only when unsent taps remain; with none, the next addFavor starts the
        // loop.
        if(mHeander != null) {
            if(mClickCounts != 0) {
                mHeander.sendEmptyMessageDelayed(SEND, INTERVALTIME);
            }
        }
    }

    public void stopSend() {
        // Pauses the loop; unsent taps stay in mClickCounts for a later startSend or
        // clearResource.
        if(mHeander != null) {
            mHeander.removeMessages(SEND);
        }
    }

    /**
     * 结束计数
     */
    public void clearResource() {
        // Sends the remaining taps in one last request, then cancels both message kinds and nulls
        // the handler, so addFavor, startSend and stopSend do nothing and setZanCount only stores
        // the total.
        if(mClickCounts != 0) {
            NewsController.senLiveZan(mLiveId, mClickCounts, new SendZanCallBack(mClickCounts));
        }
        if(mHeander != null) {
            mHeander.removeMessages(SEND);
            mHeander.removeMessages(UPDATE);
            mHeander = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearResource();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // INVISIBLE hides the view but keeps its layout space in landscape; any other orientation
        // shows it.
        setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.INVISIBLE : View.VISIBLE);
    }
    /**
     * Holds the batch size of one request so that success subtracts exactly that many; onError
     * only delegates to NetCallback.
     */
    private class SendZanCallBack extends NetCallback<Object> {
        private final int mSentCounts;

        SendZanCallBack(int sentCounts) {
            mSentCounts = sentCounts;
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
        }
        @Override
        public void onSuccess(Object r) {
            super.onSuccess(r);
            mClickCounts -= mSentCounts;
        }
    }
}
