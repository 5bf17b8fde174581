/*
 * Refresh header that shows an image animation, a status line and a last-refresh-time line, driven
 * by the frame's callbacks. onUIRefreshPrepare starts a one-shot pull animation once per gesture
 * and onUIRefreshBegin swaps to the loading animation. onUIRefreshComplete and onUIReset return
 * the image to its default, and complete also records the current time for the next pull.
 * onUIPositionChange updates the status text as the pull crosses the refresh offset and, when
 * openSecondPtr is set, a second level at three times that offset, tracked in isSecondPtr. Each
 * callback is then passed on to an optional PtrUIHandler.
 */
package com.drarono.autoeasy.widget.ptrloadmore.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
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
import in.srain.cube.views.ptr.PtrUIHandler;

public class PtrNewsDraroNoHeader extends FrameLayout implements PtrAbsListViewLayout.PtrMillisecondUIHandler{

    private static final boolean DEBUG = false;

    private ImageView mHeaderImage;

    private TextView mHeaderText;

    private TextView mSubHeaderText;

    /**
     * Optional delegate that receives every frame callback after this header has updated itself.
     */
    private PtrUIHandler mPtrUIHandler;

    private AnimationDrawable mLoadAnim;

    private AnimationDrawable mPullAnim;

    private String txt_ptr_refresh = "下拉刷新";
    private String txt_ptr_do_refresh = "松开即可刷新";
    private String txt_ptr_refreshing = "正在载入...";

    private String txt_second_ptr_refresh = "松手查看精彩内容";
    private String txt_second_ptr_do_refresh = "松手刷新，下拉有惊喜";


    /**
     * Last refresh time in ms; 0 means none recorded.
     */
    private long milliseconds;

    /**
     * Lets the pull animation start only once between resets.
     */
    private boolean startPullAnim = true;
    /**
     * True while the pull is past the second level; cleared at each prepare, complete and reset,
     * and when a move crosses the first offset.
     */
    private boolean isSecondPtr = false;
    /**
     * Enables the second pull level and its texts.
     */
    private boolean openSecondPtr = false;

    public PtrNewsDraroNoHeader(Context context) {
        super(context);

        initView();
    }

    public PtrNewsDraroNoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PtrNewsDraroNoHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ptr_news_yieche_header, this, true);

        mHeaderImage = (ImageView) findViewById(R.id.ptr_header_image);
        mHeaderText = (TextView) findViewById(R.id.ptr_header_text);
        mSubHeaderText = (TextView) findViewById(R.id.ptr_sub_header_text);

        mSubHeaderText.setVisibility(View.VISIBLE);
        mHeaderText.setTextAppearance(getContext(), R.style.ptr_refresh_text_normal);
        mSubHeaderText.setTextAppearance(getContext(), R.style.ptr_refresh_text_small);
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);

        Matrix matrix = new Matrix();
        mHeaderImage.setImageMatrix(matrix);

        try {
            // Cast failures or missing resources are caught and printed, leaving the animation
            // fields null, and every use checks for null.
            mLoadAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.drawable_ptr_news_header_load);
            mPullAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.drawable_ptr_news_header_pull);
            if (mPullAnim != null) {
                // One-shot, so the pull animation stops on its last frame instead of looping.
                mPullAnim.setOneShot(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mHeaderText.setText(txt_ptr_refresh);

        // Before any completion or setRefreshTime, milliseconds is 0 and a fixed text is shown;
        // otherwise the helper formats the stored time.
        String lastRefreshTime = milliseconds == 0 ? "刚刚" : Utils.getFormattedLastRefreshTime(getContext(), milliseconds);
        mSubHeaderText.setText(lastRefreshTime);

        // 开始下拉动画
        if (mHeaderImage != null && mPullAnim != null && startPullAnim) {
            // Cleared here and set again only in onUIReset, so repeated prepares within one
            // gesture do not restart the animation.
            startPullAnim = false;
            setAnimationDrawable(mPullAnim);
            // Stopping first means start replays from the first frame.
            mPullAnim.stop();
            mPullAnim.start();
        }
        isSecondPtr = false;
        if (mPtrUIHandler != null) {
            mPtrUIHandler.onUIRefreshPrepare(frame);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (mLoadAnim != null) {
            setAnimationDrawable(mLoadAnim);
            mLoadAnim.stop();
            mLoadAnim.start();
        }

        mHeaderText.setText(txt_ptr_refreshing);

        if (mPtrUIHandler != null) {
            mPtrUIHandler.onUIRefreshBegin(frame);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Stores the completion time, which the next pull shows in the sub text.
        milliseconds = System.currentTimeMillis();

        if (mPullAnim != null) {
            mPullAnim.stop();
        }
        mHeaderImage.setBackgroundResource(R.drawable.anim_ptr_news_header_default);

        isSecondPtr = false;
        if (mPtrUIHandler != null) {
            mPtrUIHandler.onUIRefreshComplete(frame);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        startPullAnim = true;

        if (mPullAnim != null) {
            mPullAnim.stop();
        }
        mHeaderImage.setBackgroundResource(R.drawable.anim_ptr_news_header_default);
        isSecondPtr = false;
        if (mPtrUIHandler != null) {
            mPtrUIHandler.onUIReset(frame);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Positions are compared with the frame's refresh offset; the text changes only while the
        // user is still pulling in prepare status.
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // The last and current positions straddle the offset moving up, back above the threshold.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mHeaderText.setText(txt_ptr_refresh);
                isSecondPtr = false;
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                // Moved down past the offset: shows the do-refresh text, or its second-level
                // variant when openSecondPtr is on.
                String txt = openSecondPtr ? txt_second_ptr_do_refresh : txt_ptr_do_refresh;
                mHeaderText.setText(txt);
                isSecondPtr = false;
            }
        } else if (currentPos > mOffsetToRefresh * 3.0f && openSecondPtr) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                // The text is set only on entering the level, not on every move within it.
                if (!isSecondPtr) {
                    mHeaderText.setText(txt_second_ptr_refresh);
                }
                isSecondPtr = true;
            }
        }

        if (mPtrUIHandler != null) {
            mPtrUIHandler.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
        }
    }

    @SuppressLint("NewApi")
    private void setAnimationDrawable(AnimationDrawable drawable) {
        // setBackground exists from API 16 on; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mHeaderImage.setBackground(drawable);
        } else {
            mHeaderImage.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onUIRefreshCompleteMilliseconds(long milliseconds) {
        // Lets the list layout supply a stored time before the first refresh completes.
        this.milliseconds = milliseconds;
    }

    /**
     * Reports whether the latest moves left the pull in the second level.
     */
    public boolean isSecondPtr() {
        return isSecondPtr;
    }


    public void openSecondPtr(boolean openSecondPtr) {
        this.openSecondPtr = openSecondPtr;
    }

    public void setPtrUIHandler(PtrUIHandler ptrUIHandler) {
        this.mPtrUIHandler = ptrUIHandler;
    }
}
