package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.analytics.EventTracker;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.cardmodel.VendorModel;
import com.ralvadex.news.untils.NewsJumpUtils;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of VendorInfoView, looking each id up by name.
 */
public class VendorInfoView_ViewBinding<T extends VendorInfoView> implements Unbinder {
    protected T target;

    @UiThread
    public VendorInfoView_ViewBinding(T target, View source) {
        this.target = target;

        target.mVendorName = Utils.findRequiredViewAsType(source, R.id.mVendorName, "field 'mVendorName'", TextView.class);
        target.mVendorLocal = Utils.findRequiredViewAsType(source, R.id.mVendorLocal, "field 'mVendorLocal'", TextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
        target.mAnswerPercent = Utils.findRequiredViewAsType(source, R.id.mAnswerPercent, "field 'mAnswerPercent'", TextView.class);
        target.mDistanceLine = Utils.findRequiredView(source, R.id.mDistanceLine, "field 'mDistanceLine'");
        target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mOrderCount'", TextView.class);
        target.mVendorDistance = Utils.findRequiredViewAsType(source, R.id.mVendorDistance, "field 'mVendorDistance'", TextView.class);
        target.mVendorAdress = Utils.findRequiredViewAsType(source, R.id.mVendorAdress, "field 'mVendorAdress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mVendorName = null;
        target.mVendorLocal = null;
        target.mProgressbar = null;
        target.mAnswerPercent = null;
        target.mDistanceLine = null;
        target.mOrderCount = null;
        target.mVendorDistance = null;
        target.mVendorAdress = null;

        this.target = null;
    }
}
