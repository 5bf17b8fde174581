package com.ralvadex.libcommon.commentsystem.comment.adapter;

import android.content.Context;
import android.view.View;

import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

/**
 * The comment list of the comment test screens (TestCommentActivity, TestComment2Activity): the
 * comment rows, and the test content row (a comment bean of type 10) above them.
 */
public class CommentTestAdapter extends CommentBaseAdapter {

    public CommentTestAdapter(Context context) {
        super(context);
        addItemViewDelegate(new IRecycleItemView<IBaseBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.component_comment_item_test;
            }

            @Override
            public boolean isForViewType(IBaseBean item, int position) {
                return item instanceof CommonCommentBean && item.getStateType() == 10;
            }

            @Override
            public void convert(RecycleViewHolder holder, IBaseBean item, int position) {
            }

            @Override
            public View getItemView() {
                return null;
            }
        });
    }
}
