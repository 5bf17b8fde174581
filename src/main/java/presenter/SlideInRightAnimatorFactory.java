/*
 * Builds one unstarted animator that slides a view in from the right. For a root width of 1080,
 * translationX goes from 1080 to 0.
 */
package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInRightAnimatorFactory implements ViewAnimatorFactory {
    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationX", new float[]{view.getRootView().getWidth(), 0f})
        };
    }
}
