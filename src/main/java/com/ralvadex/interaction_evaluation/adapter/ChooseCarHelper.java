/*
 * Binds the choose-car row of an evaluation list item. When the bean says the row is hidden, it is
 * collapsed to zero height. Otherwise it is sized from a dimension resource, labelled with the car
 * name, and wired so a tap on the label calls the list listener's onRetry.
 */
package com.ralvadex.interaction_evaluation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.ChooseCarBean;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

class ChooseCarHelper {
    static void bindChooseCar(CommonRecyclerViewHolder holder, final ChooseCarBean bean, final EvaluationListAdapter.ItemActionListener listener) {
        View fl = holder.getView(R.id.interaction_evaluation_choose_car_fl);
        ViewGroup.LayoutParams params = fl.getLayoutParams();
        // A hidden row is collapsed by zero height, not visibility, and this branch leaves the
        // label's text and click listener as an earlier bind of the recycled holder set them.
        if (!bean.isShow) {
            params.height = 0;
        } else {
            params.height = DensityUtils2.getDimensionPixelSize(R.dimen.x40);
            String carName = bean.carName;
            if (!TextUtils.isEmpty(carName)) {
                TextView tvChooseCar = (TextView) holder.getView(R.id.interaction_evaluation_choose_car_tv);
                tvChooseCar.setText(carName);
            }
            holder.getView(R.id.interaction_evaluation_choose_car_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onRetry();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
