/*
 * A vertical list panel that inflates its own layout into itself, binds the RecyclerView in it and
 * fills it with the price list of an InvoiceListBean. Every constructor ends in the three-argument
 * one, which stores the context before initView() uses it. setInvoiceData hides the panel when
 * there is nothing to show, and otherwise builds the adapter once and refreshes it on later calls.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.invoice.adapter.InvoiceListAdapter;
import com.ralvadex.invoice.bean.InvoiceListBean;

public class InvoiceDetailListView extends LinearLayout {

    @BindView(R2.id.carmodel_rlv_car_price)
    RecyclerView      mRlvInvoice;
    private Context           context;
    private InvoiceListAdapter adapter;

    public InvoiceDetailListView(@NonNull Context context) {
        this(context, null);
    }

    public InvoiceDetailListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceDetailListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // inflate attaches the layout to this view and returns this, so binding the result fills
        // mRlvInvoice before the next line uses it.
        ButterKnife.bind(inflate(getContext(), R.layout.invoice_view_invoice_detail_list, this));
        mRlvInvoice.setLayoutManager(new LinearLayoutManager(context));
        // Keeps the list out of nested scrolling, so an enclosing scroll container moves it as a
        // whole.
        mRlvInvoice.setNestedScrollingEnabled(false);
    }

    public void setInvoiceData(String serialId, String carId, InvoiceListBean viewInvoiceDetailListBean) {
        if (null == viewInvoiceDetailListBean) {
            setVisibility(GONE);
            return;
        }
        // A missing or empty price list hides the panel just as a null bean does, and leaves any
        // existing adapter untouched.
        if (null == viewInvoiceDetailListBean.getPriceList() || viewInvoiceDetailListBean.getPriceList().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The first call with data creates the adapter; later calls reuse it, passing the new list
        // and ids to updateData and then redrawing.
        if (null == adapter) {
            adapter = new InvoiceListAdapter(context, viewInvoiceDetailListBean.getPriceList(), serialId, carId);
            mRlvInvoice.setAdapter(adapter);
        } else {
            adapter.updateData(viewInvoiceDetailListBean.getPriceList(), serialId, carId);
            adapter.notifyDataSetChanged();
        }
    }

}
