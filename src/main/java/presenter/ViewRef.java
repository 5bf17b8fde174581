package presenter;

import android.view.View;

public class ViewRef extends WeakValue<View> {
    public ViewRef(View ref) {
        super(ref);
    }

    @Override
    public boolean isAlive() {
        // The check is left to CommonUtils2, which receives null once the reference is
        // cleared.
        return CommonUtils2.isViewPresent(get());
    }
}
