/*
 * Builds one animator that fades a view's alpha from a chosen start up to fully opaque; the
 * default start of 0 makes the view fade in from invisible.
 */
package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimatorFactory implements AnimatorFactory2 {
    private final float startAlpha;

    public FadeAnimatorFactory() {
        this(0F);
    }

    public FadeAnimatorFactory(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View target) {
        ObjectAnimator contentAlphaAnimator = ObjectAnimator.ofFloat(target, "alpha", startAlpha,
                1F);
        return new Animator[]{contentAlphaAnimator};
    }
}
