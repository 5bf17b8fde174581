package com.ralvadex.funcanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "+1" that floats up from a praise button: shown over the anchor, shifted by the offsets,
 * it rises and fades, then goes away.
 */
public class PraiseAnimation {
    private static final long DURATION = 800L;

    private final Context context;

    public PraiseAnimation(Context context) {
        this.context = context;
    }

    /**
     * @param anchor  the praise view the "+1" rises from
     * @param xOffset horizontal shift from the anchor's left edge, in px
     * @param yOffset how far above the anchor's top it starts, in px
     */
    public void play(View anchor, int xOffset, int yOffset) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        TextView plusOne = new TextView(context);
        plusOne.setText("+1");
        plusOne.setTextColor(Color.parseColor("#FF4B3B"));
        plusOne.setTextSize(14);
        plusOne.setGravity(Gravity.CENTER);
        final PopupWindow popup = new PopupWindow(plusOne,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setTouchable(false);
        popup.setClippingEnabled(false);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOffset, location[1] - yOffset - anchor.getHeight());

        ObjectAnimator rise = ObjectAnimator.ofFloat(plusOne, "translationY", 0f, -anchor.getHeight());
        ObjectAnimator fade = ObjectAnimator.ofFloat(plusOne, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rise, fade);
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        set.start();
    }
}
