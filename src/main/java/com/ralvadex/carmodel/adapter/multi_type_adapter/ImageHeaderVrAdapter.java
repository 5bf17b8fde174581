/*
 * Binds a header holding an ExtendedWebView that shows a VR page from the bean's URL, with a
 * button position parameter appended. Inner items load on every bind. Outer items load once per
 * adapter, tracked by the loaded flag, unless the bean's filter flag asks for a reload, and that
 * flag is then cleared.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageHeaderVrBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.ExtendedWebView;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class ImageHeaderVrAdapter extends BaseMultiTypeAdapter<MultiTypeImageHeaderVrBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Shared by every outer item this adapter binds; it is not kept per item or per holder.
     */
    private boolean loaded = false;

    public ImageHeaderVrAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_image_vr_header;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeImageHeaderVrBean item) {
        holder.setIsRecyclable(true);
        String url = item.getUrl();
        if(!TextUtils.isEmpty(url)){
            // Appends the status bar height in dp plus 22, so a 24 dp bar adds btnCenterY=46. The
            // parameter is joined with &, so the URL is expected to already carry a query. An
            // empty URL is left unchanged.
            url += "&btnCenterY=" + ( DensityUtils2.px2dip(getContext(), DensityUtils2.getStatusBarHeight()) + 22);
        }
        if(item.getIsInner()){
            ExtendedWebView webview  = (ExtendedWebView) holder.getView(R.id.carmodel_extend_webview);
            webview.loadUrl(url);
        }else{
            // Outer pages load once, unless a filter change requests a reload
            if(!loaded || item.getIsFliter()){
                ExtendedWebView webview  = (ExtendedWebView) holder.getView(R.id.carmodel_extend_webview);
                webview.loadUrl(url);
                loaded = true;
                if(item.getIsFliter()){
                    // Cleared so the next bind of this bean does not load the page again.
                    item.setIsFliter(false);
                }
            }
        }
    }
}
