package com.ralvadex.libcommon.commentsystem.delegate;

import android.content.Context;
import android.view.View;

import com.ralvadex.libcommon.commentsystem.been.CommonCommentReplyBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.view.CommentDetailItemView;

/**
 * A reply row of the reply page (CommonCommentReplyBean), drawn by a CommentDetailItemView.
 */
public class CommentDetailItemViewDelegate implements IRecycleItemView<IBaseBean> {

    private final Context mContext;

    public CommentDetailItemViewDelegate(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    @Override
    public boolean isForViewType(IBaseBean item, int position) {
        return item instanceof CommonCommentReplyBean;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean item, int position) {
        ((CommentDetailItemView) holder.itemView).initData((CommonCommentReplyBean) item, position);
    }

    @Override
    public View getItemView() {
        return new CommentDetailItemView(mContext);
    }
}
