/*
 * A form row for entering a vehicle frame code: it inflates a layout holding an edit field, an
 * error label and a help icon, and stays hidden until setData receives a non-empty code. Touching
 * the field clears any error shown through setErrorTxt, and tapping the help icon opens
 * CarServiceDialogActivity with the "frame_number" key. getFrameCode reads back whatever the user
 * typed.
 */
package com.ralvadex.carservice.widget;

import android.annotation.SuppressLint;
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

public class CarServiceCarFrameView extends RelativeLayout {

    private EditText etFrame;
    private TextView errorView;

    public CarServiceCarFrameView(Context context) {
        this(context, null);
    }

    public CarServiceCarFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout's children are placed under this view, so the findViewById lookups that
        // follow depend on this call coming first.
        DensityUtils2.inflate(context, R.layout.carservice_view_car_frame, this, true);

        etFrame = (EditText) findViewById(R.id.et_frame_code);
        errorView = (TextView) findViewById(R.id.car_frame_error);
        errorView.setVisibility(GONE);
        findViewById(R.id.iv_frame_code_help).setOnClickListener(new CarFrameViewClickListener(this));

        // Returning false leaves the touch to the EditText, so focus and cursor still work; the
        // listener only hides the error.
        etFrame.setOnTouchListener((v, event) -> {
            setErrorTxt("");
            return false;
        });

        // Hidden until setData gets a non-empty value; a null or empty value leaves both the
        // visibility and any earlier text as they were.
        setVisibility(GONE);
    }

    final void onHelpClick(View v) {
        // The view must be built with an Activity context, or this cast throws ClassCastException.
        CarServiceDialogActivity.start((Activity) getContext(), "frame_number");
    }

    public void setData(String frameNumber) {
        if (TextUtils.isEmpty(frameNumber)) {
            return;
        }

        etFrame.setText(frameNumber);
        setVisibility(VISIBLE);
    }

    /**
     * A null or empty message hides the label; any other text is set and shown.
     */
    public void setErrorTxt(String errorTxt) {
        if (TextUtils.isEmpty(errorTxt)) {
            errorView.setVisibility(GONE);
        } else {
            errorView.setText(errorTxt);
            errorView.setVisibility(VISIBLE);
        }
    }

    public void setHint(String hint) {
        etFrame.setHint(hint);
    }

    public String getFrameCode() {
        // Returns the raw text with no trimming, so surrounding spaces reach the caller.
        return etFrame.getText().toString();
    }

    public EditText getEtFrame() {
        return etFrame;
    }
}
