/*
 * Shows a SaleBean's name and info in one row and, when the row's click area is tapped, starts
 * YCHPaymentBottomDialogActivity from the adapter's context.
 */
package presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.SaleBean;
import com.ralvadex.ych.view.activity.YCHPaymentBottomDialogActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarSaleAdapter extends BaseWrapperItemViewBinder<SaleBean, BaseWrapperMultiTypeViewHolder> {

    public CarSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_item_car_sale;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull SaleBean data) {
        ((TextView) holder.findView(R.id.tv_sale)).setText(data.name);
        ((TextView) holder.findView(R.id.tv_sale_tip)).setText(data.info);
        // The listener is rebound on every bind and captures nothing from the bean.
        holder.findView(R.id.ych_ll_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The argument 1 is fixed, so every sale row opens the dialog the same way
                // whatever SaleBean it shows; the row's data is not passed on.
                getContext().startActivity(YCHPaymentBottomDialogActivity.newIntent(getContext(), 1));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
