package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A concrete {@link AnimatorFactory} that performs a slide-in from right to left animation.
 *
 */
public class SlideRightAnimatorFactory implements AnimatorFactory {

    public SlideRightAnimatorFactory() {

    }

    @Override
    public Animator[] createAnimators(View targetView) {
        // Starts one root-view width to the right. A root not yet laid out has width 0, so the
        // view does not move.
        return new Animator[]
                {ObjectAnimator.ofFloat(targetView, "translationX", targetView.getRootView().getWidth(),
                        0.0f)};
    }
}
