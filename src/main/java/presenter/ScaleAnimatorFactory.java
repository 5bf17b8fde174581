/*
 * Builds two unstarted animators that grow a view on X and Y together from a start scale up to
 * full size. The caller runs them side by side.
 */
package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimatorFactory implements ViewAnimatorFactory {
    private static final float DEFAULT_SCALE = 0.5F;
    private final float scale;

    public ScaleAnimatorFactory() {
        this(0.5F);
    }

    /**
     * For example, 0.5 grows the view from half to full size around its pivot. The pivot is the
     * view's centre unless it has been changed.
     */
    public ScaleAnimatorFactory(float scale) {
        this.scale = scale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", new float[]{this.scale, 1.0F}),
                ObjectAnimator.ofFloat(view, "scaleY", new float[]{this.scale, 1.0F})
        };
    }
}
