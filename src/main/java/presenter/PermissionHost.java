package presenter;

import android.content.Context;
import android.content.Intent;

/**
 * Where the permission bridge starts its screens from: a context that can launch an intent, and
 * one for a result when it is an Activity.
 */
public abstract class PermissionHost {

    public abstract Context getContext();

    public abstract void launch(Intent intent);

    public abstract void launchForResult(Intent intent, int requestCode);
}
