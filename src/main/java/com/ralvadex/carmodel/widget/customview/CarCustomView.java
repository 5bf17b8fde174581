package com.ralvadex.carmodel.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The review adapters' custom view slot; it draws nothing of its own.
 */
public class CarCustomView extends View {

    public CarCustomView(Context context) {
        super(context);
    }

    public CarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
