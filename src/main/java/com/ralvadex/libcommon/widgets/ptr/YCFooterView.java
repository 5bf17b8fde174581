package com.ralvadex.libcommon.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The app's load-more footer: the classic footer whose texts (pull up, release, all loaded) each
 * page can set for itself.
 */
public class YCFooterView extends ClassicsFooter {

    private String pullupText = REFRESH_FOOTER_PULLUP;
    private String releaseText = REFRESH_FOOTER_RELEASE;
    private String allLoadedText = REFRESH_FOOTER_ALLLOADED;

    public YCFooterView(Context context) {
        super(context);
    }

    public YCFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YCFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YCFooterView setRefreshFooterPullup(String text) {
        pullupText = text;
        if (!mLoadmoreFinished) {
            mTitleText.setText(text);
        }
        return this;
    }

    public YCFooterView setRefreshFooterRelease(String text) {
        releaseText = text;
        return this;
    }

    public YCFooterView setRefreshFooterAllloaded(String text) {
        allLoadedText = text;
        if (mLoadmoreFinished) {
            mTitleText.setText(text);
        }
        return this;
    }

    public YCFooterView setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public YCFooterView setTitleTextSize(float sp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public YCFooterView setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        super.setLoadmoreFinished(finished);
        mTitleText.setText(finished ? allLoadedText : pullupText);
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (mLoadmoreFinished) {
            return;
        }
        if (newState == RefreshState.None || newState == RefreshState.PullToUpLoad) {
            mTitleText.setText(pullupText);
        } else if (newState == RefreshState.ReleaseToLoad) {
            mTitleText.setText(releaseText);
        }
    }
}
