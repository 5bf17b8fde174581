/*
 * Binds a color row by showing the color name. A tap stores that color in the CarPaymentModel
 * singleton and finishes the host activity with RESULT_OK and an empty Intent, so the caller reads
 * the chosen color from the model rather than from the Intent.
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
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ColorAdapter extends BaseWrapperItemViewBinder<YchDetailBean.Color, BaseWrapperMultiTypeViewHolder> {
    public ColorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_car_payment_dialog_item;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final YchDetailBean.Color color) {
        TextView tv = holder.findView(R.id.tv_tab_name);
        // The label comes from getColorName(), not a public field as in the city and dealer rows.
        tv.setText(color.getColorName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The context is cast to Activity, so this adapter must be built with an Activity
                // context, or a ClassCastException is thrown here on tap.
                Activity a = (Activity) getContext();
                // The model is updated before finish() so the selection is in place when the
                // result reaches the caller.
                CarPaymentModel.getsInstance().selectorColor(color);
                a.setResult(Activity.RESULT_OK,new Intent());
                a.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
