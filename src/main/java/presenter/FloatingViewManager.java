package presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The floating entry view under the name the introduce page uses: attach and detach are
 * FloatViewManager's show and dismiss.
 */
public class FloatingViewManager {

    private static final FloatingViewManager INSTANCE = new FloatingViewManager();

    public static FloatingViewManager getInstance() {
        return INSTANCE;
    }

    public View attach(Activity activity, ViewGroup container, int bottomMarginDp) {
        return FloatViewManager.getInstance().show(activity, container, bottomMarginDp);
    }

    public void detach(View view) {
        FloatViewManager.getInstance().dismiss(view);
    }
}
