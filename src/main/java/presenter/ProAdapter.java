/*
 * Binds a province row by showing the province name. A tap only hands the province to the host
 * YCHPaymentBottomDialogActivity through selectPro; it neither writes CarPaymentModel nor closes
 * the dialog. The province reaches the model later, when CityAdapter reads the activity's
 * selectedPro on a city tap.
 */
package presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.view.activity.YCHPaymentBottomDialogActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ProAdapter extends BaseWrapperItemViewBinder<YchDetailBean.Pro, BaseWrapperMultiTypeViewHolder> {
    public ProAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_car_payment_dialog_item;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final YchDetailBean.Pro pro) {
        TextView tv = holder.findView(R.id.tv_tab_name);
        // The row shares the picker layout and tv_tab_name label with the city, color and dealer
        // rows.
        tv.setText(pro.getProName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a YCHPaymentBottomDialogActivity, or the cast throws
                // ClassCastException on tap.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ((YCHPaymentBottomDialogActivity)getContext()).selectPro(pro);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
