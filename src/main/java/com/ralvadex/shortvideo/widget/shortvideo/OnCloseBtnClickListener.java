/*
 * Callback for a close button, given the view to be closed; DetailDescView passes itself.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.view.View;

public interface OnCloseBtnClickListener {
    void onCloseClick(View v);
}
