/*
 * Loads an image path into an ImageView once: the first attach starts the load, and later attaches
 * only invalidate the given view. A width or height of exactly 1 selects the default load without
 * a size; otherwise the stored dimensions form the requested size.
 */
package presenter;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.comm.util.ImageSize;

import java.util.concurrent.atomic.AtomicBoolean;

public class ResourceImageTarget implements ImageTarget {
    private String path;
    private AtomicBoolean started = new AtomicBoolean(false);
    private int width;
    private int height;

    public ResourceImageTarget(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, ImageView imageView) {

    }

    @Override
    public void attach(ImageView imageView) {
        // compareAndSet lets only one caller win even across threads, so the load starts once and
        // stays tied to the first view.
        if (started.compareAndSet(false, true)) {

            if (width == 1 || height == 1) {
                ImageLoader.loadDefault(path, 0, imageView);
            } else {
                ImageLoader.load(path, new ImageSize(width, height), imageView);
            }

        } else {
            imageView.invalidate();
        }
    }

    @Override
    public void detach() {
    }

    /**
     * Attaches and returns this so the call can be chained.
     */
    public ResourceImageTarget into(ImageView textViewImage) {
        attach(textViewImage);
        return this;
    }
}
