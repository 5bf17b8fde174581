/*
 * Binds a row whose layout holds a horizontal HorizontalRecyclerView, filling it from the bean's
 * list through a nested LiveInvoiceAdapter. Each bind builds that inner list from scratch from the
 * current bean.
 */
package com.ralvadex.invoice.adapter;

import presenter.ItemClickCallback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceHomeItemLiveBean;
import com.ralvadex.invoice.view.HorizontalRecyclerView;

public class InvoiceLiveAdapter extends BaseMultiTypeAdapter<InvoiceHomeItemLiveBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Stored from the constructor; convert below does not read it.
     */
    private ItemClickCallback listener;

    public InvoiceLiveAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_live_rcv;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final InvoiceHomeItemLiveBean bean) {
        final HorizontalRecyclerView liveRcv = (HorizontalRecyclerView) holder.itemView.findViewById(R.id.carmodel_rcv_invoice_live);
        // Horizontal and not reversed, so items run left to right in list order.
        liveRcv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new inner adapter per bind means a recycled row never keeps the previous bean's items.
        LiveInvoiceAdapter liveAdapter = new LiveInvoiceAdapter(getContext());
        // Clearing before addAll leaves getLives holding exactly this bean's getmList entries,
        // with no carry-over or duplicates.
        liveAdapter.getLives().clear();
        liveAdapter.getLives().addAll(bean.getmList());
        liveRcv.setAdapter(liveAdapter);
    }
}
