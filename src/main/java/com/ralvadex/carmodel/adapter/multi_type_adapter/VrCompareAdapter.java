/*
 * Item binder for comparison VR rows. Each MultiTypeImageCompareParamsVRBean supplies a VR URL
 * that is loaded into the row's WebView. The holder records the URL it last loaded, so rebinding
 * to the same page does not reload it, while a new URL or an empty web view triggers a load.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageCompareParamsVRBean;
import com.ralvadex.carmodel.common.base.adapter.multitype.ItemViewBinder;

public class VrCompareAdapter extends ItemViewBinder<MultiTypeImageCompareParamsVRBean, VrCompareAdapter.VrCompareViewHolder> {
    private Context context;
    /**
     * Built once from the constructor's context and used instead of the inflater that
     * onCreateViewHolder receives.
     */
    private final LayoutInflater inflater;

    public VrCompareAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    protected VrCompareViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View view = this.inflater.inflate(R.layout.carmodel_item_car_image_vr_compare, container, false);
        return new VrCompareViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull VrCompareViewHolder holder, @NonNull MultiTypeImageCompareParamsVRBean item) {
        // Load the VR page only when the web view is not already showing this item's page
        if (TextUtils.isEmpty(holder.webView.getUrl()) || !TextUtils.equals(holder.loadedUrl, item.getVrUrl())) {
            // A holder rebound to a different item loads that item's page.
            holder.loadedUrl = item.getVrUrl();
            holder.webView.loadUrl(item.getVrUrl());
        }
    }

    static class VrCompareViewHolder extends RecyclerView.ViewHolder {
        WebView webView;
        FrameLayout frameLayout;
        /**
         * URL of the last load this holder started; it is null until the first bind.
         */
        String loadedUrl;

        VrCompareViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the web view is looked up here.
            webView = (WebView) itemView.findViewById(R.id.carmodel_web_view);
        }
    }

}
