package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A concrete {@link AnimatorFactory} that performs a simple alpha animation from the start alpha to 1.0f.
 *
 */
public class AlphaAnimatorFactory2 implements AnimatorFactory {
    private final float startAlpha;

    /**
     * The default start of 0 fades the view in from fully transparent.
     */
    public AlphaAnimatorFactory2() {
        this(0.0f);
    }

    public AlphaAnimatorFactory2(final float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View targetView) {
        return new Animator[]{ObjectAnimator.ofFloat(targetView, "alpha", startAlpha, 1.0f)};
    }
}
