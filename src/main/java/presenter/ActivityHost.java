package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A PermissionHost backed by an Activity.
 */
public class ActivityHost extends PermissionHost {
    private final Activity activity;

    public ActivityHost(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void launch(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void launchForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
