package com.ralvadex.libcommon.commentsystem.comment.adapter;

import android.content.Context;

import com.ralvadex.libcommon.commentsystem.delegate.CommentDetailItemViewDelegate;
import com.ralvadex.libcommon.commentsystem.delegate.CommentItemViewDelegate;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

/**
 * The adapter of the reply page: the comment on top, its replies below.
 */
public class CommentDetailAdapter extends MultiRecycleAdapter<IBaseBean, RecycleViewHolder> {

    public CommentDetailAdapter(Context context) {
        super(context);
        addItemViewDelegate(new CommentItemViewDelegate(context, true, false, 0));
        addItemViewDelegate(new CommentDetailItemViewDelegate(context));
    }
}
