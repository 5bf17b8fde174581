/*
 * Vertical container of fixed width item_main_car_width that holds one ColorView and passes a
 * color cell to it through bindData. SAMPLE is a shared instance built with the application
 * context when the class loads.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.data.carparam.Cell;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CellColorContainer extends LinearLayout {

    public final static CellColorContainer SAMPLE = new CellColorContainer(
            AutoEasyApplication.getInstance()
    );

    private ColorView colorView;

    public CellColorContainer(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(
                ResourceUtils.getDimensionPixelSize(R.dimen.item_main_car_width), ViewGroup.LayoutParams.WRAP_CONTENT)
        );

        colorView = new ColorView(context);
        addView(colorView);
    }

    public void bindData(Cell.ColorCell cell) {
            // The cell is handed to ColorView.setColors as is, null included.
            colorView.setColors(cell);
    }
}
