/*
 * Fills the empty-state row of the evaluation list from an EmptyEvaluationBean. It shows an
 * optional action button whose tap reports the bean's state to the list listener, and a message
 * line shown only when there is text. A null bean leaves the row untouched.
 */
package com.ralvadex.interaction_evaluation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.EmptyEvaluationBean;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

class EmptyEvaluationHelper {

    static void bindEmptyView(CommonRecyclerViewHolder holder, final EmptyEvaluationBean bean,
                              final EvaluationListAdapter.ItemActionListener listener) {
        if (bean == null) {
            return;
        }
        String content = bean.content;
        String buttonTips = bean.buttonTips;
        TextView tvEmpty = (TextView) holder.getView(R.id.interaction_evaluation_tv_empty);
        TextView tvAction = (TextView) holder.getView(R.id.interaction_evaluation_tv_action);
        if (bean.isShowButton) {
            // Missing or empty tips fall back to the default retry label, so the visible button
            // never appears blank.
            tvAction.setText(TextUtils.isEmpty(buttonTips) ? "点击重试" : buttonTips);
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        // The state is read from the bean captured at bind time, so the listener
                        // can tell which empty case the user acted on.
                        listener.onPositionClick(bean.state);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            tvAction.setVisibility(View.GONE);
        }
        // 文案为空时不展示
        if (TextUtils.isEmpty(content)) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setText(content);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
