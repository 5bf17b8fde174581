/*
 * Extends the cloud video view so that its log hooks write into a TCLogView overlay. The overlay
 * is added full size (-1 is MATCH_PARENT) and starts hidden; disableLog toggles its visibility,
 * and clearLog and setLogText forward to it.
 */
package com.ralvadex.interaction.widget.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCVideoView extends TXCloudVideoView {
    private TCLogView logView;//打印Log

    public TCVideoView(Context context) {
        this(context, null);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        logView = new TCLogView(context);
        addView(logView, -1, -1);
        logView.setVisibility(GONE);
    }


    @Override
    public void disableLog(boolean disable) {
        if(disable) {
            logView.setVisibility(GONE);
        } else {
            logView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void clearLog() {
        logView.clear();
    }

    @Override
    public void setLogText(Bundle status, Bundle event, int reason) {
        logView.appendLog(status,event,reason);
    }
}
