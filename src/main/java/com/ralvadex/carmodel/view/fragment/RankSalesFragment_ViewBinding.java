/*
 * Fills RankSalesFragment's five view fields by resource id from an inflated view and sets them
 * back to null on unbind. The constructor does the lookups, and unbind drops both the views and
 * its link to the fragment.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class RankSalesFragment_ViewBinding<T extends RankSalesFragment> implements Unbinder {
    protected T fragment;

    @UiThread
    public RankSalesFragment_ViewBinding(T target, View source) {
        fragment = target;
        // 销量榜列表
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_sale_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // 下拉刷新、加载更多View
        target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_sale_container_smart, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
        target.mFlListcontent = Utils.findRequiredViewAsType(source, R.id.carmodel_sale_fl_listcontent, "field 'mFlListcontent'", FrameLayout.class);
        // 帮助tip
        target.mIvSaleTip = Utils.findRequiredViewAsType(source, R.id.carmodel_sale_iv_sale_tip, "field 'mIvSaleTip'", ImageView.class);
        // 统计View
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_count, "field 'mTvCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.fragment;
        // A second unbind throws, because the first one set fragment to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target.mBPRefreshLayout = null;
        target.mFlListcontent = null;
        target.mIvSaleTip = null;
        target.mTvCount = null;
        this.fragment = null;
    }
}
