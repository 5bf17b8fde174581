/*
 * Builds a list adapter for the appraise screen by registering two view delegates with the shared
 * multi-type adapter base, one for items and then one for the header. It adds no behavior of its
 * own.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;

import com.ralvadex.carmodel.delegate.CarAppraiseHeaderDelegate;
import com.ralvadex.carmodel.delegate.CarAppraiseItemDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

public class CarAppraiseFragmentAdapter extends MultiRecycleAdapter<IBaseBean, RecycleViewHolder> {
    public CarAppraiseFragmentAdapter(Context context) {
        super(context);
        addDelegate(new CarAppraiseItemDelegate(mContext));
        addDelegate(new CarAppraiseHeaderDelegate(mContext));
    }
}
