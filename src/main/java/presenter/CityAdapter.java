/*
 * Binds a city row in the picker dialog by showing the city name. A tap writes the city, plus any
 * province the hosting YCHPaymentBottomDialogActivity holds in selectedPro, into the shared
 * CarPaymentModel singleton. It then closes the host with RESULT_OK and an empty Intent, so the
 * caller gets the choice only through the model.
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
import com.ralvadex.ych.bean.CityBean;
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.ralvadex.ych.view.activity.YCHPaymentBottomDialogActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CityAdapter extends BaseWrapperItemViewBinder<CityBean.City, BaseWrapperMultiTypeViewHolder> {
    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_car_payment_dialog_item;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final CityBean.City cityBean) {
        // The row layout is shared with the color, dealer and province adapters, which also write
        // their label into tv_tab_name.
        TextView tv = holder.findView(R.id.tv_tab_name);
        tv.setText(cityBean.cityName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the whole handler body.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Commit the province picked in the dialog together with the city
                if(getContext() != null && getContext() instanceof YCHPaymentBottomDialogActivity){
                    // When selectedPro is null, the model's province is left as it was and only
                    // the city is written.
                    YchDetailBean.Pro pro = ((YCHPaymentBottomDialogActivity) getContext()).selectedPro;
                    if(pro != null){
                        CarPaymentModel.getsInstance().selectorPro(pro);
                    }
                }
                // The city is stored before setResult and finish, so the model already holds it
                // when the caller handles the result.
                CarPaymentModel.getsInstance().selectorCity(cityBean);
                ((Activity) getContext()).setResult(Activity.RESULT_OK,new Intent());
                ((Activity) getContext()).finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
