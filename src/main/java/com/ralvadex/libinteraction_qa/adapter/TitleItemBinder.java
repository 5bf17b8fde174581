/*
 * Binds a section title row of the home list. It shows or hides the more button according to the
 * model and routes taps on that button to the home adapter's title listener, passing the model,
 * its titleId and the row position.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.QaHomeTitleModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 标题 Item 绑定器 — 绑定带更多按钮的分类标题数据
 */
class TitleItemBinder {

    /**
     * 绑定标题数据
     */
    static void bindTitle(Context context, QaHomeAdapter.OnTitleClickListener listener,
                          CommonRecyclerViewHolder holder, int position, QaHomeTitleModel model) {
        ((TextView) holder.getView(R.id.qa_tv_home_title)).setText(model.title);
        // The click listener is attached whether or not the button is shown; it only fires once
        // the button is visible.
        View tvMore = (TextView) holder.getView(R.id.qa_tv_home_more);
        if (model.isShowMore) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A null listener makes the tap a no-op.
                if (null != listener) {
                    // position is the value captured at bind time and is not read again when
                    // tapped.
                    listener.onTitleClick(model, model.titleId, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
