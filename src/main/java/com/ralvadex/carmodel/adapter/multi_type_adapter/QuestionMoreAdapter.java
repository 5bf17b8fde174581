/*
 * Binds a single load-more row for the question-and-answer section from one fixed layout. The
 * bean's title is shown, with null turned into empty text. A tap is reported to the injected item
 * callback with action code 1106, the bean, the view and the row position, and any response is
 * left to the callback's owner.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeSuperQAMoreBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

class QuestionMoreAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeSuperQAMoreBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * The callback is not null-checked. A null callback passed to the constructor fails only when
     * the load-more text is tapped.
     */
    private IntroduceItemCallback introduceCallback;

    public QuestionMoreAdapter(Context context, IntroduceItemCallback introduceItemCallback) {
        super(context);
        this.introduceCallback = introduceItemCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_evaluate_look_up_view;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeSummarizeSuperQAMoreBean item) {
        ((TextView) holder.getView(R.id.tv_loadmore)).setText(StringUtils.nullToEmpty(item.getTitle()));
        ((TextView) holder.getView(R.id.tv_loadmore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The position is looked up when the tap happens, not captured when the row is
                // bound.
                introduceCallback.onItemAction(1106, item, v, getPosition(holder));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
}
