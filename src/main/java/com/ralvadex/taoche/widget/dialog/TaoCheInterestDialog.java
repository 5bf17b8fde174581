package com.ralvadex.taoche.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Asks a visitor who has stayed on a used car's page whether the car interests them: ask the
 * price or call. Both buttons go to the listener given, which tells them apart by id.
 */
public class TaoCheInterestDialog extends Dialog {

    public TaoCheInterestDialog(@NonNull Activity activity, View.OnClickListener listener, String carInfo) {
        super(activity, R.style.taoche_dialog);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.taoche_dialog_taoche_interest, null, false);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        ((TextView) rootView.findViewById(R.id.taoche_interest_car_info)).setText(TextUtil.orEmpty(carInfo));
        rootView.findViewById(R.id.taoche_interest_ask_price).setOnClickListener(listener);
        rootView.findViewById(R.id.taoche_interest_call_phone).setOnClickListener(listener);
        rootView.findViewById(R.id.taoche_interest_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
