/*
 * Header view for a pull-to-refresh frame that shows a prompt line, a last-refresh subtitle and an
 * animated image. The frame drives it through the handler callbacks. Prepare fills in the prompt
 * and subtitle and plays the one-shot pull animation once per cycle. Begin swaps in the loading
 * animation. Complete and reset stop the pull animation and put back a static image, and reset
 * also re-arms the pull animation. Position changes switch the prompt while a touch drags across
 * the refresh offset, and the last-refresh time comes either from completion or from
 * onUIRefreshCompleteMilliseconds.
 */
package com.drarono.autoeasy.widget.ptrloadmore.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.Utils;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.ptrloadmore.PtrAbsListViewLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrDraroNoHeader extends FrameLayout implements PtrAbsListViewLayout.PtrMillisecondUIHandler {

    private TextView mHeaderText;
    private TextView mSubHeaderText;
    private ImageView mHeaderImage;
    private AnimationDrawable mLoadAnim, mPullAnim;
    /**
     * Time of the last refresh in epoch milliseconds; 0 means none has been recorded yet, which
     * makes prepare show a fixed subtitle instead of a formatted time.
     */
    private long milliseconds;
    /**
     * Lets the pull animation start only once per cycle: prepare clears it after starting, and
     * reset sets it again.
     */
    private boolean startPullAnim = true;

    public PtrDraroNoHeader(Context context) {
        super(context);
        initView();
    }

    public PtrDraroNoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtrDraroNoHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the views land inside this FrameLayout and the
        // lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.drarono_header, this, true);
        mHeaderImage = (ImageView) findViewById(R.id.drarono_header_img);
        mHeaderText = (TextView) findViewById(R.id.drarono_header_txt);
        mSubHeaderText = (TextView) findViewById(R.id.drarono_header_subtxt);


        mSubHeaderText.setVisibility(View.VISIBLE);
        mHeaderText.setTextAppearance(getContext(), R.style.ptr_bottom_text);
        mSubHeaderText.setTextAppearance(getContext(), R.style.ptr_bottom_subtext);

        // An identity matrix with the MATRIX scale type draws the image at its own size from the
        // top-left corner.
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        mHeaderImage.setImageMatrix(matrix);
        // A failed cast or lookup is caught and leaves the field null; every later use of either
        // animation checks for null first.
        try {
            mLoadAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_loading_region);
            mPullAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_droping_region);
            if (mPullAnim != null) {
                // One-shot, so the pull animation plays its frames once and stays on the last one.
                mPullAnim.setOneShot(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        Log.d("yzc", "onUIRefreshPrepare");
        mHeaderText.setText("下拉刷新");
        String lastTime = "";
        if (milliseconds == 0) {
            lastTime = "刚刚";
        } else {
            lastTime = Utils.getFormattedLastRefreshTime(getContext(),milliseconds);
        }

        mSubHeaderText.setText(lastTime);
        Log.d("yzc", "last time " + lastTime);
        if (mHeaderImage != null && mPullAnim!= null && startPullAnim) {
            startPullAnim = false;
            setAnimationDrawable(mPullAnim);
            // Stopping first makes start replay from the first frame, since
            // AnimationDrawable.start has no effect while the animation is already running.
            mPullAnim.stop();
            mPullAnim.start();
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        Log.d("yzc", "onUIRefreshBegin");
        if (mLoadAnim != null) {
            setAnimationDrawable(mLoadAnim);
            mLoadAnim.stop();
            mLoadAnim.start();
        }
        mHeaderText.setText("正在载入...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        Log.d("yzc", "onUIRefreshComplete");
        // Recorded so that the next prepare shows this time in the subtitle.
        milliseconds = System.currentTimeMillis();
        if (mPullAnim != null) {
            mPullAnim.stop();
        }
        // Replaces whichever animation was the background with the static image.
        mHeaderImage.setBackgroundResource(R.drawable.refresh_png_region);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        Log.d("yzc", "onUIReset");
        startPullAnim = true;
        if (mPullAnim != null) {
            mPullAnim.stop();
        }
        mHeaderImage.setBackgroundResource(R.drawable.refresh_png_region);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Fires only on the move that crosses the offset: with an offset of 100, last 105 and
        // current 95 is a crossing below, and last 95 and current 105 a crossing above, while
        // landing exactly on 100 changes nothing. The text changes only while touched in the
        // prepare status.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            //提示可以下拉刷新
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mHeaderText.setText("下拉刷新");
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            //提示可以释放刷新了
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mHeaderText.setText("松开即可刷新");
            }
        }

    }

    @SuppressLint("NewApi")
    private void setAnimationDrawable(AnimationDrawable animationDrawable) {
        // setBackground exists from API 16; older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mHeaderImage.setBackground(animationDrawable);
        } else {
            mHeaderImage.setBackgroundDrawable(animationDrawable);
        }
    }

    @Override
    public void onUIRefreshCompleteMilliseconds(long milliseconds) {
        // Replaces the stored last-refresh time; a nonzero value makes the next prepare format it
        // instead of showing the fixed text.
        this.milliseconds = milliseconds;
    }
}
