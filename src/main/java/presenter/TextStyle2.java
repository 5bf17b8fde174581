/*
 * Describes how text is drawn: size, color and Paint alignment.
 */
package presenter;

import android.graphics.Paint;

public interface TextStyle2 {
    int getTextSize();

    int getTextColor();

    Paint.Align getAlign();
}
