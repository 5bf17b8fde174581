package com.drarono.autoeasy.widget.publishmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A light layer over the page that fades in while the publish menu opens and fades out while it
 * closes.
 */
public class AnimatorView extends View {

    private static final long DURATION = 200;

    public AnimatorView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#E6FFFFFF"));
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setAlpha(0f);
        setVisibility(GONE);
    }

    public void openAnimator() {
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(DURATION).withEndAction(null).start();
    }

    public void closeAnimator() {
        animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }).start();
    }
}
