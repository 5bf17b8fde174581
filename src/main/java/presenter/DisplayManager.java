package presenter;

import android.view.ViewGroup;

/**
 * T must be a ViewGroup. bindView receives the root view to bind.
 */
public interface DisplayManager<T extends ViewGroup> extends ViewCallback {
    void bindView(T rootView);
}
