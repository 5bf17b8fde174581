package com.ralvadex.libcommon.commentsystem.delegate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.been.CommentTitleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

/**
 * The title row of a section of the comment list ("热门评论", "最新评论"), with the banner of
 * the comment activity when the row carries one.
 */
public class CommentTitleViewDelegate implements IRecycleItemView<IBaseBean> {

    private final Context mContext;

    public CommentTitleViewDelegate(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.comment_item_common_rlv_title_view;
    }

    @Override
    public boolean isForViewType(IBaseBean item, int position) {
        return item instanceof CommentTitleBean;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean item, int position) {
        CommentTitleBean bean = (CommentTitleBean) item;
        TextView tvTitle = holder.getView(R.id.text);
        tvTitle.setText(bean.title);
        if (1 == bean.theme) {
            holder.getView(R.id.fl_content).setBackgroundColor(ContextCompat.getColor(mContext, R.color.component_c_222222));
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.component_c_ffffff));
        }
        ImageView ivActivity = holder.getView(R.id.comment_iv_icon_activity);
        ActivityBanner.bind(mContext, ivActivity, bean.activityImageUrl, bean.activityTitle, bean.activityContent,
                bean.activityOperName, bean.contentId, bean.productId);
    }

    @Override
    public View getItemView() {
        return null;
    }
}
