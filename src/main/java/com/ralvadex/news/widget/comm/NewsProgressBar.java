/*
 * A ProgressBar that supplies a rounded rectangle shape with every corner radius set to 15 dp
 * converted to pixels.
 */
package com.ralvadex.news.widget.comm;

import android.content.Context;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ralvadex.libcommon.tools.DensityUtils2;

public class NewsProgressBar extends ProgressBar {

    private final int cornerRadius = 15;


    public NewsProgressBar(Context context) {
        super(context);
    }

    public NewsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    Shape getProgressShape() {
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners; a
        // null inset and null inner radii give a filled shape.
        float[] roundedCorners = new float[8];
        for (int i = 0; i < roundedCorners.length; i++) {
            roundedCorners[i] = DensityUtils2.dp2px((float) cornerRadius);
        }
        return new RoundRectShape(roundedCorners, null, null);
    }
}
