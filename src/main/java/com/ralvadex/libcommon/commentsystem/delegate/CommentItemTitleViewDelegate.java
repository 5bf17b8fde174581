/*
 * Binds the comment-prompt row in a multi-type recycler list, for items whose state type is 3. The
 * delegate supplies a layout id and a type check, and convert fills the row only when the item is
 * a ComponentCommentAvatarAndTitleBean. Binding sets a prompt line from the comment count and
 * loads the avatar with a circle crop: the user's avatar when logged in, an empty path otherwise.
 * When theme is 1 it switches the row to dark colors. Tapping the row logs a click event and
 * pushes a key tagged with the row's position into the shared CommentObservable singleton.
 */
package com.ralvadex.libcommon.commentsystem.delegate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentAvatarAndTitleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.commentsystem.util.CommentUtil;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.commentsystem.util.UserUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 车图和文字说明item
 */
public class CommentItemTitleViewDelegate implements IRecycleItemView<IBaseBean> {

    Context mContext;

    public CommentItemTitleViewDelegate(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.comment_item_comment_title_view;
    }

    @Override
    public boolean isForViewType(IBaseBean item, int position) {
        // Only state type 3 is claimed here; convert also checks the concrete class, so a type-3
        // item of another class gets an unbound row.
        return item.getStateType() == 3;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean data, final int position) {
        if (data instanceof ComponentCommentAvatarAndTitleBean) {
            ComponentCommentAvatarAndTitleBean bean = (ComponentCommentAvatarAndTitleBean) data;
            TextView tvText = ((TextView) holder.getView(R.id.text));
            // Zero comments shows a fixed "no comments yet, say something" prompt. Any other count
            // is formatted by CommentUtil.getCommentCount inside an "already N comments" sentence.
            if (bean.comments == 0) {
                tvText.setText("暂无评论，快来说说吧。");
            } else {
                tvText.setText("已有" + CommentUtil.getCommentCount(bean.comments) + "条评论，快来说说吧");
            }
            ImageView ivCarImage = (ImageView) holder.getView(R.id.car_image);
            if (ModelServiceUtil.isLogin()) {
                // The user's avatar path is first rewritten to the 120 size variant by
                // PhotoPathUtil before loading.
                com.drarono.root.image.ImageLoader.load(PhotoPathUtil.replaceAvatarPath(UserUtil.getUserAvatar(), PhotoPathUtil.AVATAR_SIZE_120)).setCircleCrop(true).into(ivCarImage);
            } else {
                com.drarono.root.image.ImageLoader.load("").setCircleCrop(true).into(((ImageView) holder.getView(R.id.car_image)));
            }
            // A new listener is set on each bind, and the final position is captured at bind time,
            // so the pushed key carries the position this holder was last bound with.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventorUtils.pointClickCtitleAndCrgn("shurukuang", "pinglun");
                    // The key is the fixed prefix plus the position, so the observable gets a
                    // distinct string for each row position.
                    CommentObservable.getInstance().addData("COMMENT_TITLE_IMAGE_ITEM" + position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            View llContent = holder.getView(R.id.ll_content);
            // Only theme 1 changes the background, the text shape and the text color.
            if (1 == bean.theme) {
                llContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.component_c_222222));
                tvText.setBackgroundResource(R.drawable.comment_shape_c_33646464_round_16);
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_a7a7a7));
            }
        }

    }

    @Override
    public View getItemView() {
        // Returns no view; the layout id above is the only view source this delegate provides.
        return null;
    }
}
