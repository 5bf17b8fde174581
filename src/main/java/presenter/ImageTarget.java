/*
 * Contract for image sources bound to an ImageView through attach, draw and detach.
 */
package presenter;

import android.graphics.Canvas;
import android.widget.ImageView;

public interface ImageTarget {
    void draw(Canvas canvas, ImageView imageView);

    void attach(ImageView imageView);

    void detach();
}
