/*
 * Soft-reference holder for a Bitmap that counts as valid only while the bitmap is still
 * referenced and not recycled.
 */
package presenter;

import android.graphics.Bitmap;

public class BitmapHolder extends SoftReferenceHolder<Bitmap> {

    public BitmapHolder(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public boolean isValid() {
        Bitmap object = get();
        return object != null && !object.isRecycled();
    }
}
