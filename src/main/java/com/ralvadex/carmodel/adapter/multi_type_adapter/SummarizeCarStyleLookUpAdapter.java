/*
 * Binds a look-up row. Its only behaviour is a click handler on the carmodel_content view. A tap
 * reports action code 1103 to the IntroduceItemCallback given to the constructor, along with the
 * row's bean, the clicked view and the holder's adapter position. Nothing from the bean is drawn
 * here.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleLookUpBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SummarizeCarStyleLookUpAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeCarStyleLookUpBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * May be null; a tap then does nothing beyond the instrumentation calls.
     */
    private IntroduceItemCallback listener;

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_summarize_car_style_look_up_view;
    }

    public SummarizeCarStyleLookUpAdapter(Context context, IntroduceItemCallback introduceItemCallback) {
        super(context);
        this.listener = introduceItemCallback;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder baseWrapperMultiTypeViewHolder, @NonNull MultiTypeSummarizeCarStyleLookUpBean multiTypeSummarizeCarStyleLookUpBean) {
        // A new anonymous listener is set on each bind, so a recycled holder reports the bean it
        // was last bound with.
        baseWrapperMultiTypeViewHolder.getView(R.id.carmodel_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (SummarizeCarStyleLookUpAdapter.this.listener != null) {
                    // getPosition is called inside the click, so the position is taken when tapped
                    // rather than when the row was bound.
                    SummarizeCarStyleLookUpAdapter.this.listener.onItemAction(1103, multiTypeSummarizeCarStyleLookUpBean, view, SummarizeCarStyleLookUpAdapter.this.getPosition(baseWrapperMultiTypeViewHolder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
