/* Stand-in for the app's fork of PictureSelector's PhotoView (not served): hears a tap on the view. */
package com.luck.picture.lib.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
