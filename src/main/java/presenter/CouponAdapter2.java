/*
 * Binds a coupon row with a name and a checkbox whose state mirrors the coupon currently selected
 * in CarPaymentModel. A tap either clears the selection and keeps the dialog open, or stores the
 * tapped coupon and closes the host activity with RESULT_OK. The model is the only place the
 * choice is passed back.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.CouponBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CouponAdapter2 extends BaseWrapperItemViewBinder<CouponBean.CouPon, BaseWrapperMultiTypeViewHolder> {
    public CouponAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_car_payment_dialog_item_coupon;
    }

    @Override
    protected void onBindViewHolder(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final CouponBean.CouPon coupon) {
        TextView tv = holder.findView(R.id.tv_info);
        tv.setText(coupon.getCouponName());
        // The checkbox state is recomputed from the model on each bind, matching by couponId with
        // TextUtils.equals. For example, with selected id "A", row "A" is checked and row "B" is
        // unchecked; two null ids also count as equal.
        CouponBean.CouPon selectorCoupon = CarPaymentModel.getsInstance().getSelectorCoupon();
        // With no coupon selected, the checkbox is not set here and keeps whatever state the view
        // already has.
        if(selectorCoupon != null){
            ((CheckBox) holder.findView(R.id.checkbox_coupon)).setChecked(TextUtils.equals(selectorCoupon.getCouponId(), coupon.getCouponId()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping a checked coupon deselects it; otherwise select it and close the dialog
                if(((CheckBox) holder.findView(R.id.checkbox_coupon)).isChecked()){
                    // The decision reads the checkbox view rather than the model. Deselecting
                    // writes null to the model and unchecks only this row, without finishing the
                    // activity.
                    CarPaymentModel.getsInstance().selectorCoupon(null);
                    ((CheckBox) holder.findView(R.id.checkbox_coupon)).setChecked(false);
                }else{
                    // The cast requires an Activity context; selection and result happen before
                    // finish(), as in the other picker rows.
                    Activity a = (Activity) getContext();
                    CarPaymentModel.getsInstance().selectorCoupon(coupon);
                    a.setResult(Activity.RESULT_OK,new Intent());
                    a.finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
