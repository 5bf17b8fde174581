/*
 * Drives a two-step tip bubble on a LinearLayout through Handler messages. When showTip is true,
 * message 1 shows the layout, reports an event, marks the popup shown and queues message 2 three
 * seconds later. Message 2 hides the layout.
 */
package com.ralvadex.interaction.forum.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.utils.ForumPopupTracker;
import com.ralvadex.interactionbase.utils.EventTracker;

import java.lang.ref.WeakReference;

public class TipBubbleHandler extends Handler {
    /**
     * Weak, so queued messages do not keep the layout alive; once it is cleared, every message is
     * ignored.
     */
    private WeakReference<LinearLayout> layoutRef;
    private boolean showTip;

    public TipBubbleHandler(LinearLayout layout) {
        layoutRef = new WeakReference<>(layout);
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (layoutRef.get() == null) {
            return;
        }
        if (1 == msg.what) {
            // With showTip false, message 1 does nothing and no hide is scheduled.
            if (layoutRef.get() != null && showTip) {
                layoutRef.get().setVisibility(View.VISIBLE);
                new EventTracker.EventBuilder()
                        .name("yindaohuitieqipao")
                        .type(Eventor.Type.CONTENT)
                        .build()
                        .report();
                ForumPopupTracker.markDetailPopShown();
                //3秒后发送消息消掉tip
                sendEmptyMessageDelayed(2, 3 * 1000);
            }
        } else if (2 == msg.what) {
            if (layoutRef.get() != null) {
                layoutRef.get().setVisibility(View
                        .GONE);
            }
        }
    }
}
