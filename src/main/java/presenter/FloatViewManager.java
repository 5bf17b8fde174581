package presenter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts the app's floating entry view (made by the factory given to setViewFactory) at the bottom
 * end of a page's container, bottomMarginDp above its bottom edge, and takes it away again. With
 * no factory set nothing is shown and show answers null.
 */
public class FloatViewManager {

    public interface ViewFactory {
        View create(Activity activity);
    }

    private static final FloatViewManager INSTANCE = new FloatViewManager();
    private ViewFactory viewFactory;

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }

    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public View show(Activity activity, ViewGroup container, int bottomMarginDp) {
        if (activity == null || container == null || viewFactory == null) {
            return null;
        }
        View view = viewFactory.create(activity);
        if (view == null) {
            return null;
        }
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMarginDp,
                activity.getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams params;
        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.gravity = Gravity.BOTTOM | Gravity.END;
            params = frameParams;
        } else {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.bottomMargin = margin;
        container.addView(view, params);
        return view;
    }

    /**
     * Null, or a view no longer shown, is ignored.
     */
    public void dismiss(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
