/*
 * Weak-reference holder for a View, valid only while UiUtils.isViewAvailable accepts the referent.
 */
package presenter;

import android.view.View;

import com.ralvadex.taoche.utils.UiUtils;

public class ViewHolder extends WeakReferenceHolder<View> {
    public ViewHolder(View object) {
        super(object);
    }

    @Override
    public boolean isValid() {
        return UiUtils.isViewAvailable(get());
    }
}
