package com.ralvadex.libcommon.commentsystem.delegate;

import android.content.Context;
import android.view.View;

import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.view.CommentItemView;

/**
 * A comment row (CommonCommentBean, type 1), drawn by a CommentItemView. detail marks the top
 * comment of the reply page, whose report and delete go to the reply page.
 */
public class CommentItemViewDelegate implements IRecycleItemView<IBaseBean> {

    private final Context mContext;
    private final boolean detail;
    private final boolean isDialog;
    private final int dialogHeight;

    public CommentItemViewDelegate(Context context, boolean detail, boolean isDialog, int dialogHeight) {
        this.mContext = context;
        this.detail = detail;
        this.isDialog = isDialog;
        this.dialogHeight = dialogHeight;
    }

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    @Override
    public boolean isForViewType(IBaseBean item, int position) {
        return item instanceof CommonCommentBean && item.getStateType() == 1;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean item, int position) {
        ((CommentItemView) holder.itemView).initData((CommonCommentBean) item, position);
    }

    @Override
    public View getItemView() {
        return new CommentItemView(mContext, detail).setDialog(isDialog).setDialogHeight(dialogHeight);
    }
}
