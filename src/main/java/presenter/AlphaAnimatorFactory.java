/*
 * Builds one unstarted animator that fades a view from a chosen alpha up to fully opaque. The
 * caller sets the duration and starts it.
 */
package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AlphaAnimatorFactory implements ViewAnimatorFactory {
    private final float startAlpha;

    public AlphaAnimatorFactory() {
        this(0f);
    }

    /**
     * For example, 0.3 sets the view to 30% opacity at the start, then fades it to 1.0. The no-arg
     * form starts from fully transparent.
     */
    public AlphaAnimatorFactory(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", new float[]{this.startAlpha, 1.0F})
        };
    }
}
