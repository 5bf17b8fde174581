package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A concrete {@link AnimatorFactory} that performs a slide-in from left to right animation.
 *
 */
public class SlideLeftAnimatorFactory implements AnimatorFactory {

    public SlideLeftAnimatorFactory() {

    }

    @Override
    public Animator[] createAnimators(final View targetView) {
        // Starts one root-view width to the left of the resting place. Before layout that width is
        // 0 and nothing moves.
        return new Animator[]
                {ObjectAnimator
                        .ofFloat(targetView, "translationX", 0 - targetView.getRootView().getWidth(),
                                0.0f)};
    }
}
