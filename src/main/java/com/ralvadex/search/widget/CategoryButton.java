package com.ralvadex.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;

/**
 * A category tab of the search cards: a radio button that can show a small red tip dot at its
 * top right corner.
 */
public class CategoryButton extends RadioButton {

    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean tipVisible;

    public CategoryButton(Context context) {
        this(context, null);
    }

    public CategoryButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public CategoryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tipPaint.setColor(DensityUtils2.getColor(R.color.search_c_FF4B3B));
    }

    /**
     * View.VISIBLE shows the tip dot; any other value hides it.
     */
    public void setTipVisibility(int visibility) {
        tipVisible = visibility == View.VISIBLE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipVisible) {
            float radius = DensityUtils2.dp2px(3.0F);
            canvas.drawCircle(getWidth() - radius, radius, radius, tipPaint);
        }
    }
}
