/*
 * Extends TXCloudVideoView with a TCLogView overlay that fills the view and starts hidden. The
 * disableLog, clearLog and setLogText overrides send all log display to that overlay.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCVideoView extends TXCloudVideoView {
    private TCLogView logView;

    public TCVideoView(Context context) {
         this(context, null);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logView = new TCLogView(context);
        // -1 is MATCH_PARENT, so the overlay covers the whole video view.
        addView(logView, -1, -1);
        logView.setVisibility(View.GONE);
    }

    @Override
    public void disableLog(boolean disable) {
        // true hides the overlay and false shows it.
        if (disable) {
            logView.setVisibility(View.GONE);
        } else {
            logView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearLog() {
        logView.clearLog();
    }

    @Override
    public void setLogText(Bundle status, Bundle customBundle, int requestType) {
        logView.setLogText(status, customBundle, requestType);
    }
}
