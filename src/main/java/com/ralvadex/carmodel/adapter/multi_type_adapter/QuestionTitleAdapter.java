/*
 * Binds the question-and-answer section header. When its look-up view is tapped, it calls the
 * openQAListActivity method on the interaction.core router service, passing the adapter's context
 * under key_activity. The list screen is therefore reached through the router rather than through
 * a direct intent. The item bean is not read while binding.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeQATitleBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.router.Router;

public class QuestionTitleAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeQATitleBean, BaseWrapperMultiTypeViewHolder> {
    private IntroduceItemCallback introduceCallback;
    /**
     * The constructor's context is stored here so the click handler can hand it to the router. It
     * is the adapter's context, not the context of the holder's view.
     */
    private Context context;

    public QuestionTitleAdapter(Context context, IntroduceItemCallback callback) {
        super(context);
        this.context = context;
        this.introduceCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_qa_title;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeQATitleBean item) {
        holder.getView(R.id.carmodel_look_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The router call is built and executed afresh on every tap. No result from
                // execute is read back.
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/interaction.core")
                        .setMethodValue("openQAListActivity")
                        .addMethodParams("key_activity", context)
                        .execute();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
