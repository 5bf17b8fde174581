/*
 * A read-only row that shows a brand and model name in bold and, below it, an error label that
 * starts hidden. Callers fill it with setCarName, toggle the error with setErrorTxt and read the
 * shown name back with getCarName.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class CarServiceCarModelView extends RelativeLayout {

    private TextView carNameView;
    private TextView errorView;

    public CarServiceCarModelView(Context context) {
        this(context, null);
    }

    public CarServiceCarModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.carservice_view_car_model, this, true);
        carNameView = (TextView) findViewById(R.id.tv_car_name);
        errorView = (TextView) findViewById(R.id.car_model_error);
        errorView.setVisibility(GONE);
    }

    public void setCarName(String brandName, String carName) {
        // Joins the two parts with one space, e.g. "Brand" and "X5" give "Brand X5"; a null part
        // prints as "null".
        carNameView.setText(String.format("%s %s", brandName, carName));
        carNameView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Null or empty text hides the label; any other text is shown.
     */
    public void setErrorTxt(String errorTxt) {
        if (TextUtils.isEmpty(errorTxt)) {
            errorView.setVisibility(GONE);
        } else {
            errorView.setText(errorTxt);
            errorView.setVisibility(VISIBLE);
        }
    }

    public String getCarName() {
        // Before setCarName runs, this returns whatever text the layout started with.
        return carNameView.getText().toString();
    }
}
