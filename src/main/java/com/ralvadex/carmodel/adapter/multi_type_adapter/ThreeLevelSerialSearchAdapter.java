/*
 * Binds search result rows. Each row shows the bean's showName and, for sale status codes 2, 4 and
 * 8, a status tag with its own text, color and background. Row clicks go to the ItemClickCallback
 * supplied at construction, tagged with ITEM_CLICK_TYPE so the receiver can tell this click source
 * apart.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.database.ThreeLevelSerialSearchBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import presenter.StringUtils2;

public class ThreeLevelSerialSearchAdapter extends BaseMultiTypeAdapter<ThreeLevelSerialSearchBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Sent as the first argument of every onItemClick call this adapter makes.
     */
    public static final int ITEM_CLICK_TYPE = 1001;

    /**
     * Set once in the constructor and read only when a row is clicked.
     */
    private ItemClickCallback listener;

    public ThreeLevelSerialSearchAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_view_selector_search_item_view;
    }


    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final ThreeLevelSerialSearchBean item) {
        String value = StringUtils2.safeString(item.showName);
        TextView textView = (TextView) holder.getView(R.id.carmodel_text);
        textView.setText(value);

        // The status is compared as a string, so it must be exactly "2", "4" or "8". Values such
        // as "02" or " 2" fall through to the hidden branch.
        String saleStatus = StringUtils2.safeString(item.getSaleStatus());
        TextView statusTextView = (TextView) holder.getView(R.id.carmodel_sale_status);

        if ("2".equalsIgnoreCase(saleStatus)) {//停售
            statusTextView.setVisibility(View.VISIBLE);
            statusTextView.setText("停售");
            statusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_CCCCCC));
            statusTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.carmodel_shape_c_f8f8f8_round_2));
        } else if ("4".equalsIgnoreCase(saleStatus)) {//未上市

            statusTextView.setVisibility(View.VISIBLE);
            statusTextView.setText("未上市");
            statusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_3377FF));
            statusTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.carmodel_shape_c_eff5ff_round_2));

        } else if ("8".equalsIgnoreCase(saleStatus)) {//即将上市
            statusTextView.setVisibility(View.VISIBLE);
            statusTextView.setText("即将上市");
            statusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_3377FF));
            statusTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.carmodel_shape_c_eff5ff_round_2));

        } else {
            // Any other status hides the tag, so a row bound earlier with a status does not keep
            // its tag.
            statusTextView.setVisibility(View.GONE);
        }


        // item and holder are captured as finals, and the listener is replaced on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // Position is read through getPosition(holder) at click time, not captured
                    // at bind time. A null callback makes the click do nothing beyond the
                    // instrumentation calls.
                    listener.onItemClick(ITEM_CLICK_TYPE, item, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
