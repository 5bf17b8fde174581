/*
 * Slides the view up from its measured height below to its resting place; an unmeasured view has
 * height 0 and does not move.
 */
package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInFromBottomFactory implements AnimatorFactory2 {
    @Override
    public Animator[] createAnimators(View target) {
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(target, "translationY",
                target.getMeasuredHeight(), 0F);
        return new Animator[]{slideAnimator};
    }
}
