package com.ralvadex.carservice.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.view.activity.CarServiceDialogActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * Engine-number input row, the twin of CarServiceCarFrameView: hidden until setData gets text.
 */
public class CarServiceCarEngineView extends RelativeLayout {

    private EditText etEngine;
    private TextView errorView;

    public CarServiceCarEngineView(Context context) {
        this(context, null);
    }

    public CarServiceCarEngineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.carservice_view_car_engine, this, true);

        etEngine = (EditText) findViewById(R.id.et_car_engine_code);
        errorView = (TextView) findViewById(R.id.car_engine_error);
        errorView.setVisibility(GONE);
        findViewById(R.id.iv_engine_code_help).setOnClickListener(new CarEngineViewClickListener(this));

        etEngine.setOnTouchListener((v, event) -> {
            setErrorTxt("");
            return false;
        });

        setVisibility(GONE);
    }

    final void onEngineClick(View v) {
        CarServiceDialogActivity.start((Activity) getContext(), "engine_number");
    }

    public void setData(String engineNumber) {
        if (TextUtils.isEmpty(engineNumber)) {
            return;
        }
        etEngine.setText(engineNumber);
        setVisibility(VISIBLE);
    }

    public void setErrorTxt(String errorTxt) {
        if (TextUtils.isEmpty(errorTxt)) {
            errorView.setVisibility(GONE);
        } else {
            errorView.setText(errorTxt);
            errorView.setVisibility(VISIBLE);
        }
    }

    public void setHint(String hint) {
        etEngine.setHint(hint);
    }

    public String getEngineCode() {
        return etEngine.getText().toString();
    }

    public EditText getEtEngine() {
        return etEngine;
    }
}
