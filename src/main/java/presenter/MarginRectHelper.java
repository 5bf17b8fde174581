package presenter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helper class that exposes {@link ViewGroup.MarginLayoutParams#leftMargin},
 * {@link ViewGroup.MarginLayoutParams#topMargin},
 * {@link ViewGroup.MarginLayoutParams#rightMargin}, and
 * {@link ViewGroup.MarginLayoutParams#bottomMargin} as a {@link Rect}.
 */
public class MarginRectHelper {
    /**
     * Gets the margins of a view as a {@link Rect}.
     *
     * @param marginRect The rect to fill with the margins.
     * @param view       The view to get the margins of.
     */
    public void getMargins(Rect marginRect, View view) {
        // Null params, or params without margin support, give an all-zero rect, so callers can
        // subtract the result unconditionally.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            getMargins(marginRect, (ViewGroup.MarginLayoutParams) lp);
        } else {
            marginRect.set(0, 0, 0, 0);
        }
    }

    private void getMargins(Rect marginRect, ViewGroup.MarginLayoutParams lp) {
        marginRect.set(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
    }
}
