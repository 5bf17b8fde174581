/*
 * Callback that draws into a canvas inside a given rectangle using the caller's paint.
 */
package presenter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 绘制接口
 */
public interface Painter {

    void draw(Canvas canvas, Rect rect, Paint paint);
}
