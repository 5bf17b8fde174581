/*
 * Provides a fixed-width vertical column for parameter cells. It paints a one-pixel grey line
 * along its right edge to separate it from the next column.
 */
package com.ralvadex.carmodel.widget.param.cellview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class ParamColumnView extends LinearLayout {

    /**
     * Computed once when the class loads and shared by every column: 130 dp.
     */
    public static int width = DensityUtils2.dp2px(130f);
    private Paint paint;

    public ParamColumnView(Context context) {
        super(context);
        paint = new Paint();
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // The background also matters for drawing. A ViewGroup with no background normally skips
        // onDraw, and then the line would not appear.
        setBackgroundColor(Color.TRANSPARENT);
        setLayoutParams(new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));

        int padding = DensityUtils2.dp2px(10f);
        int paddingVertical = DensityUtils2.dp2px(12f);
        setPadding(padding, paddingVertical, padding, paddingVertical);
        paint.setColor(ResourceUtils.getColor(R.color.carmodel_c_E6E6E6));
        paint.setStrokeWidth(1);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x is the width minus one, so the one-pixel stroke lands on the last column of pixels
        // inside the view.
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), paint);
    }
}
