package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A concrete {@link AnimatorFactory} that performs a slide up animation.
 *
 */
public class SlideUpAnimatorFactory2 implements AnimatorFactory {

    public SlideUpAnimatorFactory2() {
    }

    @Override
    public Animator[] createAnimators(View targetView) {
        // Uses the measured height, so the view must already be measured. A height of 0 gives no
        // movement.
        return new Animator[]
                {ObjectAnimator.ofFloat(targetView, "translationY", targetView.getMeasuredHeight(), 0.0f)};
    }
}
