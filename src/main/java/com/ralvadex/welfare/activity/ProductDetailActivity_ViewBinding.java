/*
 * Binds the activity's view fields to the matching views inside a given root view, and clears them
 * all again on unbind.
 */
package com.ralvadex.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.welfare.R;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ProductDetailActivity_ViewBinding(T target, View source) {
        // Kept so that unbind can clear the same activity's fields later.
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // a different type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.flGoodsDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_title_bar, "field 'flGoodsDetailTitleBar'", LinearLayout.class);
        target.rvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rvGoodsDetail'", RecyclerView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.tvSubmitGoods = Utils.findRequiredViewAsType(source, R.id.tv_submit_goods, "field 'tvSubmitGoods'", TextView.class);
        target.rlProductDetail = Utils.findRequiredViewAsType(source, R.id.rl_product_detail, "field 'rlProductDetail'", RelativeLayout.class);
        // viewStatus is declared as a plain View, so it is looked up without a type check.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.errorContent = Utils.findRequiredViewAsType(source, R.id.error_content, "field 'errorContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.flGoodsDetailTitleBar = null;
        target.rvGoodsDetail = null;
        target.ivShare = null;
        target.tvService = null;
        target.tvSubmitGoods = null;
        target.rlProductDetail = null;
        target.viewStatus = null;
        target.errorContent = null;

        this.target = null;
    }
}
