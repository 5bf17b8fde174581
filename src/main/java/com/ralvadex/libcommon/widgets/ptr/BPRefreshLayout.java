package com.ralvadex.libcommon.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh layout: a SmartRefreshLayout that starts with the app's header
 * (YCRefreshHeader) and footer (YCFooterView). The init and setup methods put those defaults back.
 */
public class BPRefreshLayout extends SmartRefreshLayout {

    public BPRefreshLayout(Context context) {
        super(context);
        applyDefaults();
    }

    public BPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults();
    }

    public BPRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaults();
    }

    private void applyDefaults() {
        if (!(getRefreshHeader() instanceof YCRefreshHeader)) {
            setRefreshHeader(new YCRefreshHeader(getContext()));
        }
        if (!(getRefreshFooter() instanceof YCFooterView)) {
            setRefreshFooter(new YCFooterView(getContext()));
        }
    }

    public YCRefreshHeader getHeaderView() {
        RefreshHeader header = getRefreshHeader();
        return header instanceof YCRefreshHeader ? (YCRefreshHeader) header : null;
    }

    public YCFooterView getFooterView() {
        RefreshFooter footer = getRefreshFooter();
        return footer instanceof YCFooterView ? (YCFooterView) footer : null;
    }

    public boolean refresh() {
        return autoRefresh();
    }

    public void init() {
        applyDefaults();
    }

    public void setupRefresh() {
        applyDefaults();
    }
}
