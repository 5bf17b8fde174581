/*
 * Displays a sale entry's name and info text in two labels; the row is display-only, with no click
 * handling.
 */
package presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.SaleBean;

public class SaleAdapter extends BaseWrapperItemViewBinder<SaleBean, BaseWrapperMultiTypeViewHolder> {
    public SaleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_car_payment_dialog_sale;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull SaleBean sale) {
        TextView tv = holder.findView(R.id.tv_sale);
        tv.setText(sale.name);
        // The tv variable is reused for the second label, so name and info land in tv_sale and
        // tv_sale_tip respectively.
        tv = (TextView) holder.findView(R.id.tv_sale_tip);
        tv.setText(sale.info);
    }

}
