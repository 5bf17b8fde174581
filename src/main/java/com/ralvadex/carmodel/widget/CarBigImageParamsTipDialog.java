package com.ralvadex.carmodel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ralvadex.carmodel.R;

/**
 * The tip shown over the big-photo comparison on its first visit; a tap anywhere closes it.
 */
public class CarBigImageParamsTipDialog extends Dialog implements View.OnClickListener {

    public CarBigImageParamsTipDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.carmodel_dialog_big_image_params_tip);
        findViewById(R.id.carmodel_tip_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
