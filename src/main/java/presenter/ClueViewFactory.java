/*
 * Declares creating a view inside a container and a reset operation.
 */
package presenter;

import android.view.View;
import android.view.ViewGroup;

public interface ClueViewFactory {

    View createView(ViewGroup container);

    void reset();
}
