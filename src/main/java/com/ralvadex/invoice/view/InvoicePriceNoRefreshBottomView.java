/*
 * Hosts a non-refreshing RecyclerView inside a FrameLayout and feeds it a mixed list of title,
 * ticket and recommendation-title beans. The inflated view, the RecyclerView and its adapter are
 * created lazily by chained getters, first triggered from the constructor. The adapter receives
 * the items list, and setData later refills that list in place before asking the adapter to
 * redraw.
 */
package com.ralvadex.invoice.view;

import presenter.ItemClickCallback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.adapter.CommonTitleAdapter;
import com.ralvadex.invoice.adapter.InvoiceHomeTicketAdapter;
import com.ralvadex.invoice.adapter.InvoiceRecommendTitleAdapter;
import com.ralvadex.invoice.bean.CommonTitleHeight_70_Mar_20_TextBean;
import com.ralvadex.invoice.bean.InvoiceHomeItemBean;
import com.ralvadex.invoice.bean.InvoiceTitleRecommendBean;

import java.util.ArrayList;
import java.util.List;

public class InvoicePriceNoRefreshBottomView extends FrameLayout{

    private View mainView;
    private RecyclerView invoiceRlv;
    private MultiTypeAdapter invoiceAdapter;
    /**
     * The single list handed to the adapter. setData changes its contents rather than replacing
     * it.
     */
    private List items = new ArrayList();
    private ItemClickCallback clickCallback;
    private String pageTag;

    /**
     * The callback and page tag must be stored before initViews, because building the adapter
     * reads them for the ticket rows. The two XML constructors leave both null.
     */
    public InvoicePriceNoRefreshBottomView(@NonNull Context context, ItemClickCallback clickCallback, String pageTag) {
        super(context);
        this.clickCallback = clickCallback;
        this.pageTag = pageTag;
        initViews();
    }

    public InvoicePriceNoRefreshBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InvoicePriceNoRefreshBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        getInvoiceRlv();

    }

    private View getMainView() {
        if(mainView == null){
            // Inflating with this as root attaches the layout and returns this frame layout, so
            // mainView is the view itself.
            mainView = inflate(getContext(), R.layout.invoice_no_refresh_bottom_view, this);
        }
        return mainView;
    }

    private RecyclerView getInvoiceRlv(){
        if(invoiceRlv == null){
            invoiceRlv = (RecyclerView) getMainView().findViewById(R.id.carmodel_invoice_list_rlv);
            invoiceRlv.setLayoutManager(new LinearLayoutManager(getContext()));
            invoiceRlv.setAdapter(getInvoiceAdapter());
        }
        return invoiceRlv;
    }

    /**
     * Maps each of the three bean classes to the adapter that renders it. The recommendation title
     * adapter receives null as its second argument.
     */
    public MultiTypeAdapter getInvoiceAdapter() {

        if(invoiceAdapter == null){
            invoiceAdapter = new MultiTypeAdapter();
            invoiceAdapter.register(CommonTitleHeight_70_Mar_20_TextBean.class, new CommonTitleAdapter(getContext()));
            invoiceAdapter.register(InvoiceHomeItemBean.class, new InvoiceHomeTicketAdapter(getContext(), clickCallback, pageTag));
            invoiceAdapter.register(InvoiceTitleRecommendBean.class, new InvoiceRecommendTitleAdapter(getContext(), null));
            invoiceAdapter.setItems(items);
        }
        return invoiceAdapter;
    }

    public void setData(List list){
        // A null or empty list is ignored, so the previous rows stay on screen instead of being
        // cleared.
        if(list != null && list.size() > 0){
            items.clear();
            items.addAll(list);
            getInvoiceAdapter().notifyDataSetChanged();
        }
    }

}
