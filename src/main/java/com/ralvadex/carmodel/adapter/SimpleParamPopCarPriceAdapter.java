/*
 * Price list for the model parameter popup, built on the multi-type adapter with one
 * PopCarPriceDelegate registered at construction. The price-select listener is stored on that
 * delegate, and these methods only pass it through.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;

import com.ralvadex.carmodel.delegate.PopCarPriceDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

/**
 * 车型参数弹窗的价格列表adapter
 */
public class SimpleParamPopCarPriceAdapter extends MultiRecycleAdapter<IBaseBean, RecycleViewHolder> {
    /**
     * Created and registered once in the constructor; both listener accessors read and write this
     * same instance.
     */
    private final PopCarPriceDelegate delegate;

    public SimpleParamPopCarPriceAdapter(Context context) {
        super(context);
        delegate = new PopCarPriceDelegate(context);
        addDelegate(delegate);
    }


    public PopCarPriceDelegate.PriceSelectListener getPriceSelectListener() {
        if (delegate != null) {
            return delegate.getPriceSelectListener();
        }
        return null;
    }

    public void setPriceSelectListener(PopCarPriceDelegate.PriceSelectListener priceSelectListener) {
        if (delegate != null) {
            delegate.setPriceSelectListener(priceSelectListener);
        }
    }

}
