package com.ralvadex.libcommon.commentsystem.comment.adapter;

import android.content.Context;

import com.ralvadex.libcommon.commentsystem.delegate.CommentEmptyViewDelegate;
import com.ralvadex.libcommon.commentsystem.delegate.CommentItemTitleViewDelegate;
import com.ralvadex.libcommon.commentsystem.delegate.CommentItemViewDelegate;
import com.ralvadex.libcommon.commentsystem.delegate.CommentTitleViewDelegate;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

/**
 * The adapter of a comment list: comments, section titles, the row inviting a comment and the
 * empty row. A content page extends it with the item views of its own rows, which stand above the
 * comments. In dialog mode a comment's replies open in a dialog of dialogHeight.
 */
public class CommentBaseAdapter extends MultiRecycleAdapter<IBaseBean, RecycleViewHolder> {

    public CommentBaseAdapter(Context context) {
        this(context, false, 0);
    }

    public CommentBaseAdapter(Context context, boolean isOpenDialog, int dialogHeight) {
        super(context);
        addItemViewDelegate(new CommentItemViewDelegate(context, false, isOpenDialog, dialogHeight));
        addItemViewDelegate(new CommentTitleViewDelegate(context));
        addItemViewDelegate(new CommentItemTitleViewDelegate(context));
        addItemViewDelegate(new CommentEmptyViewDelegate(context));
    }
}
