package presenter;

import android.content.Context;

public class ContextRef extends WeakValue<Context> {
    public ContextRef(Context context) {
        super(context);
    }

    @Override
    public boolean isAlive() {
        // The check is left to CommonUtils2, which receives null once the reference is
        // cleared.
        return CommonUtils2.isContextAlive(get());
    }
}
