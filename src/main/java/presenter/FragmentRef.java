package presenter;

import android.support.v4.app.Fragment;

public class FragmentRef extends WeakValue<Fragment> {
    public FragmentRef(Fragment ref) {
        super(ref);
    }

    @Override
    public boolean isAlive() {
        // The check is left to CommonUtils2, which receives null once the reference is
        // cleared.
        return CommonUtils2.isFragmentAlive(get());
    }
}
