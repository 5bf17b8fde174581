/*
 * Weak-reference holder for a support Fragment, valid only while UiUtils.isFragmentAlive accepts
 * the referent, which may be null after collection.
 */
package presenter;

import android.support.v4.app.Fragment;

import com.ralvadex.taoche.utils.UiUtils;

public class FragmentHolder extends WeakReferenceHolder<Fragment> {
    public FragmentHolder(Fragment object) {
        super(object);
    }

    @Override
    public boolean isValid() {
        return UiUtils.isFragmentAlive(get());
    }
}
