/*
 * Soft-referenced bitmap that counts as alive only while it is still reachable and not recycled.
 */
package presenter;

import android.graphics.Bitmap;

public class BitmapRef extends SoftValue<Bitmap> {

    public BitmapRef(Bitmap ref) {
        super(ref);
    }

    @Override
    public boolean isAlive() {
        Bitmap b = get();
        return b != null && !b.isRecycled();
    }
}
