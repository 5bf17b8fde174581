package com.ralvadex.invoice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.ralvadex.invoice.view.InvoceSerialGuessYouLikeView;

/**
 * Each row is a guess-you-like view. The serial and city ids given at construction go unchanged to
 * every row.
 */
public class InvoiceLikeCarAdapter extends BaseMultiTypeAdapter<InvoiceLikeCarBean, BaseWrapperMultiTypeViewHolder> {
    private String serialId;
    private String cityId;

    public InvoiceLikeCarAdapter(Context context, String serialId, String cityId) {
        super(context);
        this.serialId = serialId;
        this.cityId = cityId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_serial_adapter_item_you_like;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull InvoiceLikeCarBean bean) {
        // Guards against a null bean despite the annotation. Such rows are left unbound.
        if (bean == null) {
            return;
        }
        ((InvoceSerialGuessYouLikeView)holder.getView(R.id.carmodel_guessyoulikeview)).setData(bean, serialId, cityId);
    }
}
