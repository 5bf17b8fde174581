package com.ralvadex.clues.adapter;

import presenter.AdvertDelegate;
import presenter.ClueCallback;
import presenter.ClueCardDelegate;
import presenter.DealerReplyDelegate;
import presenter.RecommendCarDelegate;
import presenter.SimilarCarDelegate;
import presenter.StashClueDelegate;
import presenter.TransactionPriceDelegate;
import presenter.UsedCarDelegate;

import android.content.Context;

import com.ralvadex.clues.widget.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.clues.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.clues.widget.multimodalitylist.vh.RecycleViewHolder;

/**
 * A list with several item types. Each delegate renders one kind of IBaseBean item, and all of
 * them share the same context and callback.
 */
public class CluesAdapter extends MultiRecycleAdapter<IBaseBean, RecycleViewHolder> {

    public CluesAdapter(Context context, ClueCallback callback) {
        super(context);
        addDelegate(new StashClueDelegate(context, callback));
        addDelegate(new RecommendCarDelegate(context, callback));
        addDelegate(new ClueCardDelegate(context, callback));
        addDelegate(new AdvertDelegate(context, callback));
        addDelegate(new UsedCarDelegate(context, callback));
        addDelegate(new SimilarCarDelegate(context, callback));
        addDelegate(new DealerReplyDelegate(context, callback));
        addDelegate(new TransactionPriceDelegate(context, callback));
    }
}
