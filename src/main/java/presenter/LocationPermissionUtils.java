/*
 * Checks whether CityLocator holds usable coordinates and offers a dialog that sends the user to
 * this app's system details settings. showLocationDialog builds a cancel button that only
 * dismisses and an open button that calls openAppSettings before dismissing.
 */
package presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

public class LocationPermissionUtils {

    public static boolean hasValidLocation() {
        String lat = CityLocator.getLatitudeCity();
        String lng = CityLocator.getLongitudeCity();
        // Null or empty strings return false before any parsing.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return false;
        }
        try {
            Double latValue = Double.valueOf(lat);
            Double lngValue = Double.valueOf(lng);
            // A parse failure is caught and reported as false, and an exact 0.0 on either axis
            // counts as no location: "0" with "116.4" gives false.
            return latValue != 0.0 && lngValue != 0.0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions cover every API level. API 9 and above open the details screen by a
        // package: URI; API 8 and below target the settings component with the package name extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    public static void showLocationDialog(final Context context) {
        DialogButton cancelBtn = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                };
            }

            @Override
            public String text() {
                return "取消";
            }
        };

        DialogButton openBtn = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The captured context is reused here, and the dialog is dismissed only
                        // after the settings screen has been requested.
                        openAppSettings(context);
                        dialog.dismiss();
                    }
                };
            }

            @Override
            public String text() {
                return "开启";
            }
        };

        // build casts context to Activity, so callers must pass an Activity; any other Context
        // throws ClassCastException.
        DialogBuilder.create().setButtons(cancelBtn, openBtn)
                .setContent("该功能需要开启定位功能")
                .build((Activity) context)
                .show();
    }
}
