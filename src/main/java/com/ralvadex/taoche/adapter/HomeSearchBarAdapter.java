/*
 * Binds the home header search bar: a hint text from the bean and a city label with a fallback
 * value. Tapping the city label opens the used-car search through AccountRouter, wrapped in
 * instrumentation enter and exit calls.
 */
package com.ralvadex.taoche.adapter;

import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderSearchBean;
import com.ralvadex.taoche.utils.AccountRouter;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * It has no listener field; clicks act directly on the adapter's context.
 */
public class HomeSearchBarAdapter extends BaseMultiTypeAdapter<TaoCheHomeHeaderSearchBean, BaseWrapperMultiTypeViewHolder> {
    public HomeSearchBarAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_home_header_search_bar;
    }

    /**
     * When the bean has no city name, the city label falls back to
     * AppConfigStrings.getCityName().
     */
    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheHomeHeaderSearchBean bean) {
        ((TextView) viewHolder.getView(R.id.tv_carmodel_home_search_hint))
                .setText(TextUtil.orEmpty(bean.getSearchHint()));
        ((TextView) viewHolder.getView(R.id.tv_carmodel_index_page_city))
                .setText(TextUtil.orDefault(bean.getCityName(), AppConfigStrings.getCityName()));
        ((TextView) viewHolder.getView(R.id.tv_carmodel_index_page_city)).setOnClickListener(new View.OnClickListener() {
            // Only the city label gets a listener here; the hint view gets none.
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The adapter's context must be an Activity, or this cast throws
                // ClassCastException on tap. The search is opened with an empty string as its
                // second argument.
                AccountRouter.openUsedCarSearch((Activity) getContext(), "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
