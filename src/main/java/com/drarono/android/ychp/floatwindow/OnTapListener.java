/*
 * Public two-method callback interface; implementers must handle both onTap and onDismiss.
 */
package com.drarono.android.ychp.floatwindow;

public interface OnTapListener {
    void onTap();

    void onDismiss();
}
