package presenter;

import android.animation.Animator;
import android.view.View;

/**
 * A simple interface for creating animators from an item view.
 *
 */
public interface AnimatorFactory {
    // Return animators modifying relevant properties from "from" values to "to" values.
    Animator[] createAnimators(View targetView);
}
