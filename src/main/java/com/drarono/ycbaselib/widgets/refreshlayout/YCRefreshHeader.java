/*
 * Header view for SmartRefreshLayout that shows a title, the last-update time and a loading
 * animation. The layout calls onInitialized to hand over its kernel. onPullingDown and onReleasing
 * resize the header to follow the drag. onStateChanged swaps the label text and starts the
 * animation, and onFinish stops the animation and shows the result label. The label strings are
 * static, so changing one affects every instance. setLastUpdateTime and setShowLastUpdate return
 * this so calls can be chained.
 */
package com.drarono.ycbaselib.widgets.refreshlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.LoadingAnimView;
import com.handmark.pulltorefresh.library.internal.Utils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.drarono.ycbaselib.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class YCRefreshHeader extends FrameLayout implements RefreshHeader
{
    /**
     * Static and mutable, so these labels are shared by all headers and are read when the matching
     * state or finish callback runs.
     */
    public static String pullDownLabel = "下拉刷新";
    public static String refreshingLabel = "正在刷新...";
    public static String loadingLabel = "正在加载...";
    public static String releaseLabel = "松开即可刷新";
    public static String finishedLabel = "刷新完成";
    public static String failedLabel = "刷新失败";
    public static String lastUpdateFormat = "上次刷新 M-d HH:mm";

    protected String lastUpdateKey = "LAST_UPDATE_TIME";
    protected boolean showLastUpdate = true;

    protected TextView titleText;
    protected TextView timeText;
    protected LoadingAnimView loadingAnim;

    /**
     * Null until onInitialized runs. Code that reads it checks for null first.
     */
    protected RefreshKernel refreshKernel;

    public YCRefreshHeader(Context context)
    {
        super(context);
        initView(context);
    }

    public YCRefreshHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public YCRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation attaches the layout to this view, so the three lookups below find its children.
     */
    private void initView(final Context context)
    {
        ResourceUtils.inflate(getContext(), R.layout.dhb_refresh_header, this, true);
        setBackgroundResource(R.color.marketing_white);
        loadingAnim = (LoadingAnimView) findViewById(R.id.refresh_anim);
        titleText = (TextView) findViewById(R.id.refresh_title);
        timeText = (TextView) findViewById(R.id.refresh_time);
    }

    @Override
    public boolean isSupportHorizontalDrag()
    {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax)
    {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight)
    {

    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight)
    {
        Log.d("jdoe", "onPullingDown ------percent[" + percent + "],offset[" + offset + "],headerHeight[" + headerHeight + "],extendHeight[" + extendHeight + "]");
        // While the layout is refreshing, pulling does not resize the header or move the
        // animation. Before onInitialized the kernel is null and the header always resizes.
        // Example: headerHeight 100, offset 40 gives a height of 140.
        if (refreshKernel == null || refreshKernel.getRefreshLayout() == null || !refreshKernel.getRefreshLayout().isRefreshing())
        {
            getLayoutParams().height = headerHeight + offset;
            loadingAnim.update(percent);
            requestLayout();
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight)
    {
        Log.d("jdoe", "onReleasing ------percent[" + percent + "],offset[" + offset + "],headerHeight[" + headerHeight + "],extendHeight[" + extendHeight + "]");
        // Unlike pulling, releasing resizes even while refreshing, so the header follows the
        // offset as it springs back.
        getLayoutParams().height = headerHeight + offset;
        requestLayout();
    }

    @Override
    public void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight)
    {

    }

    @Override
    @NonNull
    public View getView()
    {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle()
    {
        // Scale matches the header height changes made in onPullingDown and onReleasing.
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(int... colors)
    {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight)
    {
        // The kernel is kept so the pulling check can ask whether a refresh is running and so
        // setShowLastUpdate can request a remeasure.
        refreshKernel = kernel;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success)
    {
        if (loadingAnim != null)
        {
            loadingAnim.stop();
        }
        // The title shows the outcome until the next state change replaces it.
        if (success)
        {
            titleText.setText(finishedLabel);
        }
        else
        {
            titleText.setText(failedLabel);
        }
        // Returning 0 asks the layout for no extra delay after finishing.
        return 0;
    }

    private long lastRefreshTime;

    public YCRefreshHeader setLastUpdateTime(long time)
    {
        // The raw time is stored so the PullDownToRefresh branch can format it again on later
        // pulls.
        lastRefreshTime = time;
        timeText.setText(Utils.getFormattedLastRefreshTime(getContext(), time));
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState)
    {
        Log.d("jdoe", "onStateChanged: [" + newState + "]");
        switch (newState)
        {
            // None falls through into PullDownToRefresh, so returning to idle also resets the
            // title and time row.
            case None:
                timeText.setVisibility(showLastUpdate ? VISIBLE : GONE);
            case PullDownToRefresh:
                titleText.setText(pullDownLabel);
                // The time row shows only when timeText already holds text, that is after
                // setLastUpdateTime has run. The text is then reformatted from lastRefreshTime.
                if (showLastUpdate && !ResourceUtils.isEmpty(timeText.getText().toString()))
                {
                    timeText.setVisibility(VISIBLE);
                    timeText.setText(Utils.getFormattedLastRefreshTime(getContext(), lastRefreshTime));
                }
                else
                {
                    timeText.setVisibility(GONE);
                }
                break;
            // The animation started here is stopped in onFinish. The time row stays hidden until a
            // later None or pull state.
            case Refreshing:
                titleText.setText(refreshingLabel);
                timeText.setVisibility(GONE);
                loadingAnim.start();

                break;
            // States not listed here leave the texts and the animation as they were.
            case ReleaseToRefresh:
                titleText.setText(releaseLabel);
                break;
        }
    }

    public YCRefreshHeader setShowLastUpdate(boolean showLastUpdate)
    {
        this.showLastUpdate = showLastUpdate;
        timeText.setVisibility(showLastUpdate ? VISIBLE : GONE);
        // Showing or hiding the time row changes the header height, so a remeasure is requested.
        // Before onInitialized this request is skipped.
        if (refreshKernel != null)
        {
            refreshKernel.requestRemeasureHeightForHeader(); //刷新高度
        }
        return this;
    }

}
