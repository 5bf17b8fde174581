/*
 * Presents the certificate-owner introduction as a cancelable dialog with a close icon and a
 * bottom button, both handled by this dialog's onClick. The close icon only dismisses. The bottom
 * button opens the owner certification route, records one of two analytics calls chosen by
 * isCarWashList, and then dismisses.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics;
import com.drarono.autoeasy.R;
import com.ralvadex.libcommon.tools.Router2;

@NBSInstrumented
public class CertificateOwnerDialog extends Dialog implements View.OnClickListener {

    /**
     * Selects which analytics call the bottom button makes; it stays false when the theme-id
     * constructor is used.
     */
    private boolean isCarWashList;

    public CertificateOwnerDialog(@NonNull Context context, boolean isCarWashList) {
        super(context, 2131427558);
        this.isCarWashList = isCarWashList;
        initDialog();
    }

    public CertificateOwnerDialog(@NonNull Context context, int themeResId) {
        super(context, 2131427558);
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_certificate_owner_introduce, null);
        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ImageView imageView = (ImageView) findViewById(R.id.carwash_icon_close);
        Button button = (Button) findViewById(R.id.btn_bottom);

        imageView.setOnClickListener(this);
        button.setOnClickListener(this);

    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.btn_bottom:
                // Routes by string key with a fixed type extra of 0; the dialog is dismissed
                // afterwards whichever analytics branch runs.
                Router2.build("a_usercar_owner_certification").with("type", 0).go(getContext());
                // Both branches use the same label and action and differ only in the Analytics
                // method and the numeric argument passed.
                if(isCarWashList){
                    Analytics.onEvent("认证车主入口","click",399);
                }else {
                    Analytics.onPageEvent("认证车主入口","click",357);
                }
                dismiss();
                break;

            case R.id.carwash_icon_close:
                dismiss();
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
