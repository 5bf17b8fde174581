/*
 * Weak-reference holder for a Context, valid only while UiUtils.isContextAlive accepts the
 * referent, which may be null after collection.
 */
package presenter;

import android.content.Context;

import com.ralvadex.taoche.utils.UiUtils;

public class ContextHolder extends WeakReferenceHolder<Context> {

    public ContextHolder(Context object) {
        super(object);
    }

    @Override
    public boolean isValid() {
        return UiUtils.isContextAlive(get());
    }
}
