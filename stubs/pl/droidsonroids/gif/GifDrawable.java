/* Stand-in for android-gif-drawable (not served: native code): shows the first frame of a GIF, decoded
 * with BitmapFactory; start and stop only record whether it should run. */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable implements Animatable {

    private boolean running;

    public GifDrawable(InputStream stream) throws IOException {
        super(Resources.getSystem(), decode(stream));
    }

    private static Bitmap decode(InputStream stream) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (bitmap == null) {
            throw new IOException("not a GIF");
        }
        return bitmap;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Frees the frame; the drawable must not be drawn afterwards. */
    public void recycle() {
        running = false;
        getBitmap().recycle();
    }
}
