/*
 * Callbacks for when the header view at a position is bound and touched.
 */
package presenter;

import android.view.View;

public interface HeaderListener<T> {

    void onHeaderBind(View view, int headerPosition);

    boolean onHeaderTouch(View view, int headerPosition);
}
