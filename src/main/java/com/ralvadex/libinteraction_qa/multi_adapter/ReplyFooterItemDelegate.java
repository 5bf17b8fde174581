/*
 * Footer row delegate that claims beans whose state type is 1703. It shows or hides the edit and
 * reply labels and the spacer between them according to the bean's type and flags, and forwards
 * taps on the labels to the FooterActionListener given through setListener. The click handlers
 * call that listener directly, so it must be set before a label is tapped.
 */
package com.ralvadex.libinteraction_qa.multi_adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.InteractionMutilRepleyDetailFooterBean;

public class ReplyFooterItemDelegate implements IRecycleItemView {
    Activity activity;
    private FooterActionListener listener;

    public interface FooterActionListener {
        void onEditClick(InteractionMutilRepleyDetailFooterBean footerBean);
        void onReplyClick(InteractionMutilRepleyDetailFooterBean footerBean);
    }


    public ReplyFooterItemDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_qa_repley_mutli_footer_item;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // The item is cast to IBaseBean before checking, so any item offered here must implement
        // it.
        return isFooterBean((IBaseBean) item,position);
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindItem(holder,(IBaseBean) item,position);
    }

    /**
     * The position argument is not used; only the state type decides.
     */
    public  boolean isFooterBean(IBaseBean item,int position){
        return item.getStateType() == 1703;
    }

    public  void bindItem(RecycleViewHolder holder, IBaseBean item, int position) {
        // A bean of another class leaves the recycled row as it was last bound.
        if(item==null || !(item instanceof InteractionMutilRepleyDetailFooterBean)) return;

        final InteractionMutilRepleyDetailFooterBean footerBean=(InteractionMutilRepleyDetailFooterBean) item;
        TextView editTV=holder.getView(R.id.tv_editor_qa);
        TextView tv_middle_sapce=holder.getView(R.id.tv_middle_sapce);
        TextView replyTV=holder.getView(R.id.tv_repley_qa);

        // Type -1 shows all three views and 0 shows only reply. Type 1 shows only edit, unless the
        // answer is best or signGood, in which case all three are hidden. Any other type hides all
        // three.
        if(footerBean.type==-1){
            editTV.setVisibility(View.VISIBLE);
            replyTV.setVisibility(View.VISIBLE);
            tv_middle_sapce.setVisibility(View.VISIBLE);
        }
        else if(footerBean.type==0){
            editTV.setVisibility(View.GONE);
            replyTV.setVisibility(View.VISIBLE);
            tv_middle_sapce.setVisibility(View.GONE);

        }
        else if(footerBean.type==1){
            if(footerBean.isBestAnswer || footerBean.signGood){
                // 最佳答案或妙手神医时全部隐藏
                editTV.setVisibility(View.GONE);
                replyTV.setVisibility(View.GONE);
                tv_middle_sapce.setVisibility(View.GONE);
            }else{
                editTV.setVisibility(View.VISIBLE);
                replyTV.setVisibility(View.GONE);
                tv_middle_sapce.setVisibility(View.GONE);
            }
        }else{
            editTV.setVisibility(View.GONE);
            replyTV.setVisibility(View.GONE);
            tv_middle_sapce.setVisibility(View.GONE);
        }

        // Listeners are attached even to hidden views and replace those from an earlier bind, so
        // each tap reports the bean bound here.
        editTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyFooterItemDelegate.this.listener.onEditClick(footerBean);
            }
        });

        replyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyFooterItemDelegate.this.listener.onReplyClick(footerBean);
            }
        });
    }

    public void setListener(FooterActionListener listener) {
        this.listener = listener;
    }

    /**
     * No prebuilt view is supplied; the row is described only by its layout id.
     */
    @Override
    public View getItemView() {
        return null;
    }
}
