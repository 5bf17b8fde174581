/*
 * Builds a pull-to-refresh header for the SmartRefresh layout: a vertical column with an arrow
 * image above a status label, pushed below the status bar. The refresh layout drives it through
 * onStateChanged, which sets the label text for each state and starts or stops a frame-sequence
 * animation on the image. It also calls onFinish, which shows the success or failure text. The
 * animator is created lazily on the first Refreshing state and then reused; onFinish, the None
 * state and detaching from the window each stop it. The label texts are static, so changing one
 * affects every header instance.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.pngseq.PngSeqLoader;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新
 *
 */

public class YCClassicsHeader extends RelativeLayout implements RefreshHeader {
    /**
     * Label for the ReleaseToTwoLevel state; setRefreshFloorText replaces it, and an empty
     * argument restores this same default.
     */
    public String floorText = "松开进入二楼";
    protected String lastUpdateKey = "LAST_UPDATE_TIME";
    protected SharedPreferences sharedPreferences;

    protected int backgroundColor;
    protected TextView titleText;
    protected ImageView arrowImage;
    protected RefreshKernel refreshKernel;
    /**
     * Returned unchanged by getSpinnerStyle; nothing in this class reassigns it.
     */
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    /**
     * These label texts are public and static, so assigning one changes it for all headers,
     * including ones already built, from their next state change on.
     */
    public static String pullDownText = "下拉刷新";
    public static String refreshingText = "正在刷新";
    public static String loadingText = "正在加载";
    public static String releaseToRefreshText = "松开即可刷新";
    public static String refreshFinishText = "刷新完成";
    public static String refreshFailText = "刷新失败";
    public static String lastUpdateFormat = "上次更新 M-d HH:mm";

    protected Date lastUpdateTime;
    /**
     * Built once per instance from the static pattern as it stands at construction, so later
     * changes to lastUpdateFormat do not reach existing headers.
     */
    protected DateFormat dateFormat = new SimpleDateFormat(lastUpdateFormat, Locale.CHINA);
    protected int finishDuration = 500;

    /**
     * Top padding in raw pixels, not dp; onMeasure applies it only when the height is not exact.
     */
    protected int headerPaddingTop = 20;
    protected boolean enableLastUpdateTime = true;

    public YCClassicsHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public YCClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public YCClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YCClassicsHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * 初始化
     */
    private void initView(Context context, AttributeSet attrs) {
        RelativeLayout.LayoutParams lpLoc = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout frameLayout = new LinearLayout(context);
        frameLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(frameLayout, lpLoc);

        // The arrow gets a fixed 64dp height, and its top margin equals the status bar height, so
        // it sits below the status bar.
        LinearLayout.LayoutParams lpImageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.dp2px(64f));
        arrowImage = new ImageView(context);
        lpImageParams.setMargins(0, ResourceUtils.getStatusBarHeight(), 0, 0);
        lpLoc.addRule(RelativeLayout.CENTER_IN_PARENT);
        // This drawable is the idle image, and startAnimation restores the same drawable if
        // creating or starting the animator throws.
        arrowImage.setImageResource(R.drawable.common_ptr_l_0);
        frameLayout.addView(arrowImage, lpImageParams);


        LinearLayout.LayoutParams lpTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        titleText.setText(pullDownText);
        frameLayout.addView(titleText, lpTextParams);
        titleText.setTextColor(getResources().getColor(R.color.news_color_A7A7A7));
        // In the layout editor preview, the label shows the refreshing text instead of the
        // pull-down text.
        if (isInEditMode()) {
            titleText.setText(refreshingText);
        }
        // The key gets the hosting Context's class name as a suffix, so each host class has its
        // own key in the preferences file opened below.
        lastUpdateKey = lastUpdateKey + context.getClass().getName();
        sharedPreferences = context.getSharedPreferences("YCClassicsHeader", Context.MODE_PRIVATE);
    }

    public void setRefreshFloorText(String refreshText) {
        // TextUtils.isEmpty treats null and an empty string alike, so both reset the label to the
        // default.
        if (TextUtils.isEmpty(refreshText)) {
            floorText = "松开进入二楼";
        } else {
            floorText = refreshText;
        }
    }

    public void setArrowVisible(boolean visible) {
        // INVISIBLE keeps the arrow's space in the column, unlike the GONE set in the Loading
        // state, which collapses it.
        int visibility = visible ? VISIBLE : INVISIBLE;
        arrowImage.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height, the top padding is dropped so the content fits the given size;
        // with wrap_content or an unspecified height, 20px is added at the top. Padding is set
        // before super.onMeasure so the measurement includes it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), headerPaddingTop, getPaddingRight(), 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // The kernel is stored, and the background request passes the backgroundColor field as it
        // stands.
        refreshKernel = kernel;
        refreshKernel.requestDrawBackgoundForHeader(backgroundColor);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reports no horizontal drag support; like the pull and release callbacks below, the drag
        // callback is empty, because the header only changes on state changes and on finish.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onRefreshReleased(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The animation is stopped before the result text is shown; that text stays until a later
        // state change overwrites it.
        stopAnimation();
        if (success) {
            titleText.setText(refreshFinishText);
        } else {
            titleText.setText(refreshFailText);
        }
        // The 0 goes back to the refresh layout as the time the finish display needs.
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The None case has no break, so it stops the animation and then falls through to set the
        // pull-down text, as PullDownToRefresh does.
        switch (newState) {
            case None:
                stopAnimation();
            case PullDownToRefresh:
                titleText.setText(pullDownText);
                break;
            // Refreshing only starts the animator; the label keeps whatever an earlier state set.
            case Refreshing:
                startAnimation();
                break;
            case RefreshReleased:
                titleText.setText(refreshingText);
                // The arrow is shown again here only after a Loading state has hidden it with GONE
                // and set this flag; before that, its visibility is left as it is.
                if (showArrowOnRelease) {
                    arrowImage.setVisibility(VISIBLE);
                }
                break;
            case ReleaseToRefresh:
                titleText.setText(releaseToRefreshText);
                break;
            case ReleaseToTwoLevel:
                titleText.setText(floorText);
                break;
            case Loading:
                // Loading removes the arrow from the layout and sets showArrowOnRelease, so the
                // next RefreshReleased brings the arrow back; nothing in this class resets the
                // flag.
                arrowImage.setVisibility(GONE);
                showArrowOnRelease = true;
                titleText.setText(loadingText);
                break;
            default:
                break;
        }
    }

    /**
     * False until the first Loading state, and read only in the RefreshReleased case.
     */
    private boolean showArrowOnRelease;

    /**
     * Created on the first startAnimation call and reused by later refreshes.
     */
    private PngSeqLoader.PngSeqAnimator arrowAnimator;

    private void startAnimation() {
        try {
            if (arrowAnimator == null) {
                // Loads frames from the loading_ptr_anim array resource, with the argument 16, and
                // binds them to arrowImage; the null check below also covers create returning
                // null.
                arrowAnimator = PngSeqLoader.create(R.array.loading_ptr_anim, 16)
                        .into(arrowImage);
            }
            if (arrowAnimator != null) {
                arrowAnimator.start();
            }
        } catch (Throwable e) {
            // fall back to the static frame
            if (arrowImage != null) {
                arrowImage.setImageResource(R.drawable.common_ptr_l_0);
            }
        }
    }

    private void stopAnimation() {
        // Errors from stopping are printed and swallowed, so onFinish, onStateChanged and
        // onDetachedFromWindow never throw from here.
        try {
            if (arrowAnimator != null) {
                arrowAnimator.stop();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping after detach keeps the animator from running for a view that is no longer in a
        // window.
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
