/*
 * Sets up a multi-type list adapter by registering two item delegates with the MultiRecycleAdapter
 * base: PublishAppraisePhotoDelegate and AppraiseVideoItemBinder. Each is built with the same
 * context, and the base handles all remaining list behavior.
 */
package com.ralvadex.carmodel.adapter;

import presenter.AppraiseVideoItemBinder;

import android.content.Context;

import com.ralvadex.carmodel.delegate.PublishAppraisePhotoDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

public class CarPublishAppraiseAdapter extends MultiRecycleAdapter<IBaseBean, RecycleViewHolder> {

    public CarPublishAppraiseAdapter(Context context) {
        super(context);
        addItemDelegate(new PublishAppraisePhotoDelegate(context));
        addItemDelegate(new AppraiseVideoItemBinder(context));
    }
}
