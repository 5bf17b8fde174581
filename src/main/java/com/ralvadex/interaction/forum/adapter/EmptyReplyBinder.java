/*
 * Fills the empty-reply placeholder of a post detail list from the model's buttonState. State 0
 * invites a first reply, 1 reports a network failure and offers a retry, 3 shows a plain message
 * with no button, and any other value only hides the button. The action button's click goes back
 * to the adapter's ActionListener, chosen by the same state.
 */
package com.ralvadex.interaction.forum.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailReplyEmptyModel;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

class EmptyReplyBinder {
    static void bindEmptyView(CommonRecyclerViewHolder holder, final PostDetailReplyEmptyModel model,
                              final PostDetailAdapter.ActionListener listener) {
        TextView tvAction = holder.getView(R.id.forum_tv_action);
        TextView tvEmpty = holder.getView(R.id.forum_tv_empty);
        if (model.buttonState == 0) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText("回帖");
            tvEmpty.setText("快来抢沙发吧");
        } else if (model.buttonState == 1) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText("点击重试");
            tvEmpty.setText("纳尼？网络跑到了外太空");
        } else if (model.buttonState == 3) {
            tvAction.setVisibility(View.GONE);
            tvEmpty.setText("暂无回复");
        } else {
            // Here the empty text is left untouched, so a reused holder keeps whatever text an
            // earlier binding set.
            tvAction.setVisibility(View.GONE);
        }
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    if (model.buttonState == 0) listener.onReplyClicked(-1, null, null, -1);
                    else if (model.buttonState == 1) listener.onRefresh3();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
