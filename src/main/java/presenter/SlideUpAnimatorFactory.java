/*
 * Builds one unstarted animator that raises a view by its measured height. For a height of 300,
 * translationY goes from 300 to 0.
 */
package presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideUpAnimatorFactory implements ViewAnimatorFactory {
    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getMeasuredHeight(), 0.0F})
        };
    }
}
