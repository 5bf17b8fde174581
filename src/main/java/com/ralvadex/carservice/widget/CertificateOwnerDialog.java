/*
 * Dialog that prompts the user to complete certification. The close icon simply dismisses it,
 * while the confirm button first opens CarServiceCertificationActivity with the arguments 0, 0, 0
 * and then dismisses. The back key and a touch outside the window also close it.
 */
package com.ralvadex.carservice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.view.activity.CarServiceCertificationActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CertificateOwnerDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only through the first constructor; the second constructor leaves it false.
     */
    private boolean isOwner;

    public CertificateOwnerDialog(@NonNull Context context, boolean isOwner) {
        super(context, R.style.carservice_NormalDialog);
        this.isOwner = isOwner;
        initViews();
    }

    public CertificateOwnerDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.carservice_NormalDialog);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.carservice_view_dialog_certificate_owner, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ImageView close = (ImageView) findViewById(R.id.carservice_close_iv);
        Button confirmBtn = (Button) findViewById(R.id.carservice_confirm_btn);
        close.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.carservice_close_iv) {
            dismiss();
        } else if (id == R.id.carservice_confirm_btn) {
            // The activity can only be started from an Activity context; with any other context
            // the confirm button only dismisses.
            if (getContext() instanceof Activity) {
                CarServiceCertificationActivity.start((Activity) getContext(), 0, 0, 0);
            }
            // Dismissed after the start call, so the dialog closes whether or not the activity was
            // launched.
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
