/*
 * Binds a "load more" text that shows the bean's title. Tapping it opens the bean's URL in a web
 * view through WebViewLauncher.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeSuperEvaluateLookUpBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

class SuperEvaluateLookUpAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeSuperEvaluateLookUpBean, BaseWrapperMultiTypeViewHolder> {

    public SuperEvaluateLookUpAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_evaluate_look_up_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeSuperEvaluateLookUpBean bean) {
        TextView textView = holder.findViewById(R.id.tv_loadmore);
        textView.setText(StringUtils2.safeString(bean.getTitle()));
        // The listener is replaced on each bind, so a recycled row opens the URL of the bean it
        // currently shows.
        holder.findViewById(R.id.tv_loadmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A null URL becomes whatever safeString returns before it is handed to the
                // launcher.
                String url = StringUtils2.safeString(bean.getUrl());
                // The adapter's context must be an Activity. Any other context makes this cast
                // throw when the text is tapped.
                WebViewLauncher.openUrl((Activity) getContext(), url);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
