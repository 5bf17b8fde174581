/*
 * Binds a prompt row with a "look up" view. When tapped, it records a tracking event for the
 * bean's series id, then passes action code 1102, the bean, the view and the holder's position to
 * the callback given at construction.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeRemindPublishReviewBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

class RemindPublishReviewAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeRemindPublishReviewBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * May be null. In that case a tap does nothing beyond the instrumentation calls.
     */
    private IntroduceItemCallback introduceListener;

    public RemindPublishReviewAdapter(Context context, IntroduceItemCallback listener) {
        super(context);
        this.introduceListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_remind_publish_review;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeRemindPublishReviewBean bean) {

        // The listener is replaced on each bind, so it captures the bean and holder of the current
        // bind.
        holder.findViewById(R.id.carmodel_look_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the instrumentation bracket, which the matching exit call closes after the
                // handler body.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (introduceListener != null) {
                    if(bean != null) {
                        // Tracking is skipped for a null bean, but the callback below is still
                        // called.
                        EventTracker.trackEvent("chakanquanbudianping", "", bean.serialId);
                    }
                    // The position is read when the tap happens, not when the row is bound.
                    introduceListener.onItemAction(1102, bean, view, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
