package presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user lets the app draw over other apps (overlay); where that
 * page is missing, the app's details page.
 */
public class TypeFourRequest {
    protected final PermissionHost host;

    public TypeFourRequest(PermissionHost host) {
        this.host = host;
    }

    public void request(int requestCode) {
        Uri packageUri = Uri.fromParts("package", host.getContext().getPackageName(), null);
        try {
            host.launchForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri), requestCode);
        } catch (ActivityNotFoundException e) {
            host.launchForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri), requestCode);
        }
    }
}
