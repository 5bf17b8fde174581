/*
 * Slides the view in from the left, starting one root-view width off to the left; the width is
 * read when the animator is built.
 */
package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInFromLeftFactory implements AnimatorFactory2 {
    @Override
    public Animator[] createAnimators(View target) {
        View rootView = target.getRootView();
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(target, "translationX", -rootView.getWidth(), 0F);
        return new Animator[]{slideAnimator};
    }
}
