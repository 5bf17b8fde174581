/*
 * News-list pull layout that adds a full-screen ad drop on top of ordinary pull-to-refresh. It
 * registers itself as the base refresh listener and passes pulls on to an
 * OnBigImageShowRefreshListener. After inflation it adds an ad image laid out above the header, a
 * screen-high animation image and a close button. setAdData loads the ad into both images and puts
 * the header into second-pull mode; a later pull-down in that mode does not refresh but slides the
 * animation image down over the list, hides the activity's top and bottom bars and hooks the back
 * key. Tapping the image or the close button slides it back up, and an image tap then opens the ad
 * link.
 */
package com.drarono.autoeasy.widget.ptrloadmore.listview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.db.model.HeadLineAD;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.widget.ptrloadmore.PtrAbsListViewLayout;
import com.drarono.autoeasy.widget.ptrloadmore.footer.PtrLoadMoreFooterView;
import com.drarono.autoeasy.widget.ptrloadmore.header.PtrNewsDraroNoHeader;
import com.drarono.autoeasy.widget.svg.TintableImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 资讯的FrameLayout
 */
@NBSInstrumented
public class PtrNewsListViewLayout extends PtrAbsListViewLayout implements PtrAbsListViewLayout.OnRefreshListener, PtrUIHandler {

    private static final boolean DEBUG = false;
    /**
     * Receives both pulls; while it is unset, neither pull does anything, not even the ad drop.
     */
    private OnBigImageShowRefreshListener mOnBigImageShowRefreshListener;
    /**
     * ***********************************
     * 广告专用
     */
    private ImageView mAdImage;
    /**
     * Set only by setAdData with a non-empty cover and file path; a pull-down drops the ad only
     * while this is non-null.
     */
    private HeadLineAD mAdData;
    /**
     * 第二次下拉刷新会变成大图
     */
    private boolean isOpenSecondPtr ;
    /**
     * Created in getPtrHeaderView; setAdData does nothing while it is null.
     */
    private PtrNewsDraroNoHeader mPtrDraroNoHeader;
    /**
     * Captured from the last qualifying drag, and read by onLayout only while usePtrCurrentPosY is
     * true.
     */
    private PtrIndicator mPtrIndicator;
    //是否使用过GetOffsetY了
    private boolean usePtrCurrentPosY;

    /**
     * Screen-high copy of the ad that slides down over the list; while it is not GONE, touches go
     * through dispatchTouchEventSupper.
     */
    private ImageView mAnimationImage;
    /**
     * Close button, shown centred at the bottom once the drop ends.
     */
    private TintableImageView mAnimationClose;

    /**
     * Implemented by the hosting activity: hookBack(true) is sent when the ad drops, and
     * hookBack(false) once it has risen.
     */
    public interface HookBackKeyEvent{
        void hookBack(boolean isHook);
    }

    /**
     * Adds no methods; it only types the listener passed to setOnBigImageShowRefreshListener.
     */
    public interface OnBigImageShowRefreshListener extends OnRefreshListener {
    }

    public PtrNewsListViewLayout(Context context) {
        super(context);
    }

    public PtrNewsListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrNewsListViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses the base setter so base pulls arrive here; outside code registers through
        // setOnBigImageShowRefreshListener instead.
        super.setOnRefreshListener(this);
        // Both images are as tall as the screen rather than this view.
        final int adHeight = ResourceUtils.getScreenHeight();
        mAdImage = new ImageView(getContext());
        mAdImage.setVisibility(View.GONE);
        mAdImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added after inflation, so with the default child drawing order these views draw over the
        // inflated children.
        addView(mAdImage, new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, adHeight));

        mAnimationImage = new ImageView(getContext());
        mAnimationImage.setVisibility(View.GONE);
        mAnimationImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mAnimationImage, new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, adHeight));

        mAnimationClose = new TintableImageView(getContext());
        mAnimationClose.setVisibility(View.GONE);
        mAnimationClose.setImageResource(R.drawable.big_close_selector);
        // A 50dp square button that onLayout keeps 15dp above the bottom edge.
        int closeSize = ResourceUtils.dp2px(50.0F);
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(closeSize, closeSize);
        layoutParams.bottomMargin = ResourceUtils.dp2px(15.0F);
        addView(mAnimationClose, layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The added views are measured with their own layout params so that onLayout can place
        // them from their measured sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAdImage != null) {
            measureChildWithMargins(mAdImage, widthMeasureSpec, 0, heightMeasureSpec, 0);
            log("onMeasure mAdImageHeight = " + mAdImage.getMeasuredHeight());
        }

        if (mAnimationImage != null) {
            measureChildWithMargins(mAnimationImage, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (mAnimationClose != null) {
            measureChildWithMargins(mAnimationClose, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //广告图片的位置
        if (mAdImage != null && mAdImage.getVisibility() != View.GONE) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mAdImage.getLayoutParams();
            final int left = getPaddingLeft() + lp.leftMargin;
            // posY is the pull position only after a drag beyond the header height has been
            // recorded; otherwise it is 0 and the ad sits at its resting place.
            final int posY = (usePtrCurrentPosY && mPtrIndicator != null) ? mPtrIndicator.getCurrentPosY() : 0;
            // With no padding or margin, a header of 150, an ad of 1920 and a posY of 0 give top
            // -2070 and bottom -150, fully off screen; a posY of 400 moves the ad to -1670..250.
            final int top = getPaddingTop() + lp.topMargin - getHeaderHeight() - mAdImage.getMeasuredHeight() + posY;
            final int right = left + mAdImage.getMeasuredWidth();
            final int bottom = top + mAdImage.getMeasuredHeight();
            mAdImage.layout(left, top, right, bottom);
        }
        // The base lays out its own children after the ad image has been placed.
        super.onLayout(changed, l, t, r, b);

        if (mAnimationImage != null&&mAnimationImage.getVisibility()!=View.GONE) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mAnimationImage.getLayoutParams();
            final int left = getPaddingLeft() + lp.leftMargin;

            // Pinned at the top-left inside the padding; the drop animation supplies the vertical
            // motion.
            final int top =  getPaddingTop() + lp.topMargin;
            final int right = left + mAnimationImage.getMeasuredWidth();
            final int bottom = top + mAnimationImage.getMeasuredHeight();
            mAnimationImage.layout(left, top, right, bottom);
        }
        if (mAnimationClose != null&&mAnimationClose.getVisibility()!=View.GONE) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mAnimationClose.getLayoutParams();
            // Centred horizontally, with its bottom margin above this view's bottom edge.
            final int left = (getMeasuredWidth() - mAnimationClose.getMeasuredWidth()) / 2;
            final int top = getMeasuredHeight() - mAnimationClose.getMeasuredHeight() - lp.bottomMargin;
            final int right = left + mAnimationClose.getMeasuredWidth();
            final int bottom = top + mAnimationClose.getMeasuredHeight();
            mAnimationClose.layout(left, top, right, bottom);
        }

    }

    @Override
    public View getPtrHeaderView() {
        // Kept for isSecondPtr and openSecondPtr, and this layout is passed to it as its
        // PtrUIHandler.
        mPtrDraroNoHeader = new PtrNewsDraroNoHeader(getContext());
        mPtrDraroNoHeader.setPtrUIHandler(this);
        return mPtrDraroNoHeader;
    }

    @Override
    public View getPtrFooterView() {
        return new PtrLoadMoreFooterView(getContext());
    }

    @Override
    public void onPullDownToRefresh(ListView listView) {
        if (mOnBigImageShowRefreshListener != null) {
            // In second-pull mode with ad data, the pull drops the ad instead of reaching the
            // listener.
            if (mPtrDraroNoHeader != null && mPtrDraroNoHeader.isSecondPtr() && mAdData != null) {
                // 拦截事件
                dropAdAnimation();
            } else {
                mOnBigImageShowRefreshListener.onPullDownToRefresh(listView);
            }
        }
    }

    private void dropAdAnimation() {
        if (mAnimationImage == null || mAnimationClose == null) {
            return;
        }
        mAnimationImage.setVisibility(View.VISIBLE);
        float deltaY = 0f;
        // The start offset in parent heights is adBottom / height - 1: an ad bottom of 600 in an
        // 1800-high view gives -2/3, so the image begins two thirds of a height up; if either
        // value is 0, it begins a full height up.
        if(mAdImage.getBottom() != 0 && getMeasuredHeight() != 0){
            deltaY = ((float) mAdImage.getBottom()) / getMeasuredHeight();
        }
        if(deltaY!=0){
            deltaY=deltaY-1;
        }else{
            deltaY=-1;
        }
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, deltaY,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        // A 300 ms slide that ends at the laid-out position.
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mAnimationImage == null || mAnimationClose == null) {
                    return;
                }
                mAnimationImage.setVisibility(View.VISIBLE);
                mAnimationClose.setVisibility(View.VISIBLE);
                // Click handling is attached only once the drop has ended.
                mAnimationImage.setOnClickListener(PtrNewsListViewLayout.this);
                mAnimationClose.setOnClickListener(PtrNewsListViewLayout.this);
                // Refresh is marked complete 300 ms after the image settles, while it still covers
                // the list.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshComplete();
                    }
                } , 300);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAnimationImage.startAnimation(anim);
        // Bars are hidden and the back key hooked as the drop starts, not when it ends.
        showOrHideTopAndBottom(false);
        hookBackKeyEvent(true);
    }

    private void showOrHideTopAndBottom(boolean isShow) {
        // Does nothing unless the context is MainActivity.
        if(getContext()!=null&&getContext() instanceof MainActivity){
            MainActivity activity = (MainActivity) getContext();
            activity.setTopAndBottomVisible(isShow);
        }
    }

    @Override
    public void onPullUpToRefresh(ListView listView) {
        if (mOnBigImageShowRefreshListener != null) {
            mOnBigImageShowRefreshListener.onPullUpToRefresh(listView);
        }
    }

    @Override
    public void onClick(View v) {
        // The tracing enter and exit calls bracket the whole handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == mAnimationImage) {
            // Image tap: rise first, then open the ad's file path if the cover is set and the
            // context is an AppCompatActivity.
            riseAdAnimation(new Runnable() {
                @Override
                public void run() {
                    if (mAdData != null && !TextUtils.isEmpty(mAdData.getPicCover()) && getContext() != null && getContext() instanceof AppCompatActivity) {
                        MobileSiteActivity.openUrl((Activity) getContext(), mAdData.getFilepath());
                    }
                }
            });
        } else if (v == mAnimationClose) {
            // Close tap: rise with nothing to run afterwards.
            riseAdAnimation(null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the animation image is visible or invisible, touches go to
        // dispatchTouchEventSupper rather than the normal dispatch.
        if(mAnimationImage.getVisibility() != View.GONE){
            return dispatchTouchEventSupper(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void riseAdAnimation(Runnable runnable) {
        if (mAnimationImage == null || mAnimationClose == null) {
            return;
        }
        // Listeners are removed and the close button hidden before the rise, which slides from 0
        // to one parent height up; the image is hidden when the rise ends.
        mAnimationImage.setOnClickListener(null);
        mAnimationClose.setOnClickListener(null);
        mAnimationClose.setVisibility(View.GONE);
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1);
        anim.setDuration(300);
        // Copied into a final local so the anonymous listener can read it.
        final Runnable mRunnable = runnable;
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // In order: hide the image, release the back key, restore the bars, then run the
                // follow-up, so the ad link opens only after the list view is restored.
                mAnimationImage.setVisibility(View.GONE);
                //解除和main的绑定关系
                hookBackKeyEvent(false);
                showOrHideTopAndBottom(true);
                if(mRunnable != null) {
                    mRunnable.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAnimationImage.startAnimation(anim);
    }

    public void setAdData(HeadLineAD adData) {
        // Returns without any change for null data, for views or a header not yet created, or for
        // an empty cover or file path; an earlier ad then stays in place.
        if (adData == null || mAdImage == null || mAnimationImage == null || mPtrDraroNoHeader == null) {
            return;
        }

        if(TextUtils.isEmpty(adData.getPicCover()) || TextUtils.isEmpty(adData.getFilepath())){
            return;
        }

        mAdData = adData;
        mAdImage.setVisibility(View.VISIBLE);
        // From here on, tryLayoutAdImage invalidates.
        isOpenSecondPtr = true;
        // Turns on the header's second-pull mode, which a later pull-down checks through
        // isSecondPtr.
        mPtrDraroNoHeader.openSecondPtr(true);
        ImageLoader2.getInstance().displayImage(adData.getPicCover(), mAdImage);
        // The same cover goes into both images, so the dropped image matches the ad shown above
        // the header.
        ImageLoader2.getInstance().displayImage(adData.getPicCover(), mAnimationImage);//设置动画图片
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset also asks for a fresh layout, which, with posY cleared, returns the ad to its
        // resting place.
        requestLayout();
        tryLayoutAdImage();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tryLayoutAdImage();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tryLayoutAdImage();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tryLayoutAdImage();
    }

    /**
     * Clears the pull position so the next onLayout uses a posY of 0; invalidates only after an ad
     * has been set.
     */
    private void tryLayoutAdImage() {
        usePtrCurrentPosY = false;
        if (isOpenSecondPtr){
            invalidate();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {

        // 平移操作
        if (mAdImage != null && isUnderTouch && mPtrIndicator != null && status == 2) {
            if (mPtrIndicator.getCurrentPosY() > mPtrIndicator.getHeaderHeight()) {
                this.mPtrIndicator = mPtrIndicator;
                usePtrCurrentPosY = true;
                // getOffsetY is truncated toward zero, so an offset of 3.7 moves the ad 3 pixels;
                // usePtrCurrentPosY then lets the next onLayout place it from the full position.
                mAdImage.offsetTopAndBottom((int) mPtrIndicator.getOffsetY());
                invalidate();
                log("mAdImage.offsetTopAndBottom(" + mPtrIndicator.getOffsetY() + ") status = " + status);
            }
        }
    }

    public void setOnBigImageShowRefreshListener(OnBigImageShowRefreshListener mOnBigImageShowRefreshListener) {
        // Must be set before pulls do anything, the ad drop included.
        this.mOnBigImageShowRefreshListener = mOnBigImageShowRefreshListener;
    }

    private void log(String msg) {
    }

    private void hookBackKeyEvent(boolean isHook){
        // hookBack is sent only when the context is both a HookBackKeyEvent and a MainActivity.
        if(getContext() instanceof HookBackKeyEvent &&getContext() instanceof MainActivity) {
            ((HookBackKeyEvent) getContext()).hookBack(isHook);
        }
    }


}
