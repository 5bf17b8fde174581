/*
 * Contract for building the animators that act on a given view.
 */
package presenter;

import android.animation.Animator;
import android.view.View;

public interface AnimatorFactory2 {
    Animator[] createAnimators(View target);
}
