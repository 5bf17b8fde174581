/*
 * Provides the section-title item type for a multi-type comment list. isForViewType claims items
 * whose state type is 604, and convert renders them through renderTitle into the common title
 * layout. The context from the constructor is used to resolve colors.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.kobei.KobeiCommentTitleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

/**
 * description：分类标签item
 */
public class KobeiCommentTitleItemView implements IRecycleItemView {
    Context context;

    @Override
    public void convert(RecycleViewHolder holder, Object data, int position) {
        // data is cast to IBaseBean before renderTitle checks its concrete type.
        renderTitle(holder, (IBaseBean) data, position);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Every item offered must implement IBaseBean, or this cast throws ClassCastException.
        return matchesBean((IBaseBean) item, position);
    }

    public KobeiCommentTitleItemView(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.carmodel_item_common_rlv_title_view;
    }

    @Override
    public View getItemView() {
        return null;
    }

    /**
     * 判断数据
     */
    public boolean matchesBean(IBaseBean item, int position) {
        return item.getStateType() == 604;
    }

    /**
     * 渲染数据
     */
    public void renderTitle(RecycleViewHolder holder, IBaseBean data, int position) {
        // Any bean other than a KobeiCommentTitleBean, including null, leaves the row untouched.
        if (data != null && data instanceof KobeiCommentTitleBean) {
            KobeiCommentTitleBean titleBean = (KobeiCommentTitleBean) data;
            int theme = titleBean.getTheme();
            String title = titleBean.title;
            TextView titleTV = (TextView) holder.getView(R.id.text);
            View contentV = holder.getView(R.id.fl_content);
            titleTV.setText(title);
            // Theme 1 switches the content area to the carmodel_c_222222 background and the title
            // to carmodel_c_FFFFFF text; any other theme sets no colors here.
            if (1 == theme) {
                contentV.setBackgroundColor(ContextCompat.getColor(context,R.color.carmodel_c_222222));
                titleTV.setTextColor(ContextCompat.getColor(context,R.color.carmodel_c_FFFFFF));
            }
        }
    }
}
