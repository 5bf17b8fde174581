/*
 * Builds a pair of animators that grow or shrink a view on both axes together, from a start scale
 * up to its normal size of 1.0.
 */
package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A concrete {@link AnimatorFactory} that performs a scale animation.
 *
 */
public class ScaleAnimatorFactory2 implements AnimatorFactory {

    /**
     * Used by the no-argument constructor, so by default a view animates from half size to full
     * size.
     */
    private static final float DEFAULT_SCALE = 0.5f;
    private final float startScale;

    public ScaleAnimatorFactory2() {
        this(DEFAULT_SCALE);
    }

    public ScaleAnimatorFactory2(final float startScale) {
        this.startScale = startScale;
    }

    @Override
    public Animator[] createAnimators(final View targetView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", startScale, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", startScale, 1.0f);
        // Both animators are returned unlinked; the caller must start them together, or the view
        // scales on only one axis.
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}
