/*
 * Assembles the reply-detail list adapter by registering top, footer and image item delegates with
 * the base comment adapter, and passes the two caller listeners to the delegates that raise
 * events. It also intercepts payload binds, so a follow-state change can redraw only the header's
 * attention view instead of rebinding the whole row.
 */
package com.ralvadex.libinteraction_qa.multi_adapter;

import android.app.Activity;
import android.view.View;

import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.libcommon.commentsystem.comment.adapter.CommentBaseAdapter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.ChangeAttention;
import com.ralvadex.libinteraction_qa.model.InteractionMutilRepleyDetailTopBean;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

public class InteractionQaDetailAdapter extends CommentBaseAdapter {
    /**
     * Kept as a field, unlike the other two delegates, so the header delegate and its cached
     * holder stay reachable after construction.
     */
    public ReplyTopItemDelegate topDelegate;

    public InteractionQaDetailAdapter(Activity activity,ReplyFooterItemDelegate.FooterActionListener footerActionListener,ReplyTopItemDelegate.TopItemListener topItemListener) {
        super( activity );

        topDelegate = new ReplyTopItemDelegate(activity);
        topDelegate.setListener(topItemListener);
        addItemViewDelegate(topDelegate);

        ReplyFooterItemDelegate footerDelegate = new ReplyFooterItemDelegate(activity);
        footerDelegate.setListener(footerActionListener);
        addItemViewDelegate(footerDelegate);

        addItemViewDelegate(new ReplyImageItemDelegate(activity));
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position, List<Object> payloads) {
        // An empty or null payload list means a full bind, which is left entirely to the base
        // adapter.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is examined; a payload of any other type ends the call
            // without binding anything.
            if (payloads.get(0) instanceof ChangeAttention) {
                final BaseAttentionView attentionView = holder.getView(R.id.qa_attention_view);
                if (attentionView == null) {
                    return;
                }
                final ChangeAttention changeAttention = (ChangeAttention) payloads.get(0);
                final int payLoadPosition = changeAttention.position;
                final int userId = changeAttention.userId;
                final int attentionState = changeAttention.attentionState;
                // The bean is looked up by the position stored in the payload, not by the bound
                // position, and anything but a header bean is ignored.
                final Object item = get(payLoadPosition);
                if (!(item instanceof InteractionMutilRepleyDetailTopBean)) {
                    return;
                }
                final InteractionMutilRepleyDetailTopBean topBean = (InteractionMutilRepleyDetailTopBean) item;
                // State 2 only hides the view. Other states show it, and the bean's followType is
                // written only when its user id equals the payload's, so a later full bind redraws
                // the same state.
                if (attentionState == 2) {
                    attentionView.setVisibility(View.GONE);
                } else {
                    attentionView.setVisibility(View.VISIBLE);
                    User user = topBean.user;
                    if(user != null && user.uid == userId){
                        user.followType = attentionState;
                        attentionView.setConcernState(attentionState);
                    }
                }
            }

        }
    }
}
