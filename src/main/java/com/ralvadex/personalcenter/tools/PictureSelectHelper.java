/*
 * Starts a single-image pick that produces a square, cropped and compressed photo, but only from
 * the callback run once PermissionRequester reports the permissions granted. selectPhoto opens the
 * camera directly, while selectCroppedPhoto opens the gallery with a camera option. The
 * one-argument overloads pass true and a tip string from resources. The chosen image comes back to
 * the activity under REQUEST_CODE.
 */
package com.ralvadex.personalcenter.tools;

import android.app.Activity;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.List;

public class PictureSelectHelper {
    /**
     * Both pickers pass this to forResult, so the activity's result handler must match on this
     * value.
     */
    public static final int REQUEST_CODE = 0x1007;

    public static void selectPhoto(final Activity activity) {
        selectPhoto(activity, true, DensityUtils2.getString(R.string.personcenter_touxiang_you_qing_ti_shi));
    }

    public static void selectPhoto(final Activity activity, final boolean withCamera, final String mimnusResource) {
        PermissionRequester.requestPermissions(activity, new PermissionToastCallback() {

            @Override
            public void onGranted(List<String> grantedPermission) {
                // This runs only from onGranted; withCamera and mimnusResource are forwarded only
                // to cropTip and do not choose camera or gallery.
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .maxSelectNum(1)
                        .withAspectRatio(1, 1)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .enableCrop(true)
                        .compress(true)
                        .cropTip(withCamera, mimnusResource, 50)
                        .forResult(REQUEST_CODE);
            }
        });
    }

    public static void selectCroppedPhoto(final Activity activity) {
        selectCroppedPhoto(activity, true, DensityUtils2.getString(R.string.personcenter_touxiang_you_qing_ti_shi));
    }

    public static void selectCroppedPhoto(final Activity activity, final boolean withCamera, final String mimnusResource) {
        PermissionRequester.requestPermissions(activity, new PermissionToastCallback() {

            @Override
            public void onGranted(List<String> grantedPermission) {
                // isCamera(true) adds a camera option to the gallery, and maxSelectNum(1) limits
                // the pick to one picture.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .isCamera(true)
                        .maxSelectNum(1)
                        .withAspectRatio(1, 1)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .enableCrop(true)
                        .compress(true)
                        .cropTip(withCamera, mimnusResource, 50)
                        .forResult(REQUEST_CODE);
            }
        });
    }
}
