/*
 * Builds two animators that grow a view's scaleX and scaleY together from a start scale to full
 * size, 0.5 by default, so the view grows from half size; playing only one would stretch one axis.
 */
package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimatorFactory3 implements AnimatorFactory2 {
    private static final float DEFAULT_SCALE = 0.5F;
    private final float startScale;

    public ScaleAnimatorFactory3() {
        this(DEFAULT_SCALE);
    }

    public ScaleAnimatorFactory3(float scale) {
        this.startScale = scale;
    }

    @Override
    public Animator[] createAnimators(View target) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", startScale, 1F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", startScale, 1F);
        return new ObjectAnimator[]{scaleXAnimator, scaleYAnimator};
    }
}
