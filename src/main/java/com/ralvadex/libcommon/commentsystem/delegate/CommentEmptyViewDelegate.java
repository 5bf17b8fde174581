package com.ralvadex.libcommon.commentsystem.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentEmptyBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The row shown while a content has no comments. A tap asks the list to open the input
 * ("COMMENT_EMPTY_ITEM" plus the position); the row shows the activity banner when it carries one.
 */
public class CommentEmptyViewDelegate implements IRecycleItemView<IBaseBean> {

    private final Context mContext;

    public CommentEmptyViewDelegate(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.comment_item_comment_empty;
    }

    @Override
    public boolean isForViewType(IBaseBean item, int position) {
        return item instanceof ComponentCommentEmptyBean;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean item, final int position) {
        ComponentCommentEmptyBean bean = (ComponentCommentEmptyBean) item;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CommentObservable.getInstance().addData("COMMENT_EMPTY_ITEM" + position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ImageView ivActivity = holder.getView(R.id.comment_iv_icon_activity);
        ActivityBanner.bind(mContext, ivActivity, bean.activityImageUrl, bean.activityTitle, bean.activityContent,
                bean.activityOperName, bean.contentId, bean.productId);
    }

    @Override
    public View getItemView() {
        return null;
    }
}
