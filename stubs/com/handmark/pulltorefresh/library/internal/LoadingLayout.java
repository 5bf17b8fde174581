/* Stand-in for the app's fork of Android-PullToRefresh (not served): the header or footer of a
 * pull-to-refresh view, a spinner with a title and a second line (the last update time). */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final LinearLayout mInner;
    private final LoadingAnimView mAnimView;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;
    private CharSequence mPullLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mRefreshingLabel;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mPullLabel = header ? "下拉刷新" : "上拉加载更多";
        mReleaseLabel = header ? "松开即可刷新" : "松开加载更多";
        mRefreshingLabel = "正在加载...";

        LinearLayout inner = mInner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * density);
        inner.setPadding(0, padding, 0, padding);

        mAnimView = new LoadingAnimView(context);
        inner.addView(mAnimView);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding((int) (10 * density), 0, 0, 0);
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderText.setTextColor(Color.DKGRAY);
        mHeaderText.setText(mPullLabel);
        texts.addView(mHeaderText);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mSubHeaderText.setTextColor(Color.GRAY);
        mSubHeaderText.setVisibility(View.GONE);
        texts.addView(mSubHeaderText);
        inner.addView(texts);

        // The header shows its content at its bottom edge, the footer at its top edge.
        addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | (header ? Gravity.BOTTOM : Gravity.TOP)));
    }

    /** Height of the spinner and texts, the distance a pull must reach to refresh. */
    public int getContentSize() {
        return mInner.getHeight();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        mHeaderText.setText(pullLabel);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    public void setLastUpdatedMilliseconds(long millis) {
        setSubText(millis <= 0 ? null : Utils.getFormattedLastRefreshTime(getContext(), millis));
    }

    /** Shows the given text, already formatted by the caller, as the last update time. */
    public void setLastUpdatedMilliseconds(String time) {
        setSubText(time);
    }

    public void setHeaderTextAppearance(int styleResId) {
        mHeaderText.setTextAppearance(getContext(), styleResId);
    }

    public void setSubTextAppearance(int styleResId) {
        mSubHeaderText.setTextAppearance(getContext(), styleResId);
    }

    private void setSubText(CharSequence text) {
        mSubHeaderText.setText(text);
        mSubHeaderText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void onPull(float scale) {
        mAnimView.update(scale);
    }

    public void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
    }

    public void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
    }

    public void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        mAnimView.start();
    }

    public void reset() {
        mHeaderText.setText(mPullLabel);
        mAnimView.stop();
        mAnimView.update(0);
    }
}
