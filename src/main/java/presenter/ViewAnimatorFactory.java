/*
 * Defines the contract for building unstarted animators for a given view.
 */
package presenter;

import android.animation.Animator;
import android.view.View;

public interface ViewAnimatorFactory {
    Animator[] createAnimators(View view);
}
