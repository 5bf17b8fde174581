/*
 * Text view whose glyphs are painted with a vertical gradient: the start colour is at the top and
 * the end colour at the bottom. The gradient is installed on the paint as a shader during layout.
 */
package com.drarono.elita_lib.ui.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {
    private int startColor;

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    private int endColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds change, so colours from setColors reach the
        // paint at the next layout that moves or resizes the view. Until setColors runs, both
        // colours are 0.
        if (changed) {
            getPaint().setShader(
                    new LinearGradient(0.0f, 0.0f, 0.0f, this.getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        }
    }

    public void setColors(int from, int to) {
        startColor = from;
        endColor = to;
    }
}
