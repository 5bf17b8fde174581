package com.drarono.autoeasy.module.answer.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.drarono.autoeasy.R;

/**
 * Tells the player the answer was sent; closed with its button.
 */
public class InfoPopup extends Dialog {

    public InfoPopup(Activity activity) {
        super(activity, R.style.transdialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_live_answer_info);
        findViewById(R.id.tv_info_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
