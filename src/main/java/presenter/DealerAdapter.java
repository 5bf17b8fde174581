/*
 * Binds a dealer row by showing dealerName. A tap stores the dealer in the CarPaymentModel
 * singleton and finishes the host activity with RESULT_OK and an empty Intent, so the chosen
 * dealer reaches the caller only through the shared model.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.DealerBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DealerAdapter extends BaseWrapperItemViewBinder<DealerBean.Dealer, BaseWrapperMultiTypeViewHolder> {
    public DealerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_car_payment_dialog_item;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final DealerBean.Dealer dealer) {
        TextView tv = holder.findView(R.id.tv_tab_name);
        // The same layout and tv_tab_name view as the city, color and province rows are used here.
        tv.setText(dealer.dealerName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The cast needs an Activity context; otherwise a ClassCastException is thrown on
                // tap.
                Activity a = (Activity) getContext();
                // Storing the dealer before finish() ensures the model is updated by the time the
                // caller handles RESULT_OK.
                CarPaymentModel.getsInstance().selectorDealer(dealer);
                a.setResult(Activity.RESULT_OK,new Intent());
                a.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
