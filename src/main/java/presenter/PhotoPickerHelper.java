package presenter;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Picks an avatar: one square-cropped, compressed image from the camera or the gallery. The result
 * comes back to the activity's onActivityResult under REQUEST_CODE.
 */
public class PhotoPickerHelper {

    public static final int REQUEST_CODE = 4103;

    public static void openCamera(Activity activity) {
        if (activity == null) return;
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(true)
                .forResult(REQUEST_CODE);
    }

    public static void openGallery(Activity activity) {
        if (activity == null) return;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .maxSelectNum(1)
                .isCamera(false)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(true)
                .forResult(REQUEST_CODE);
    }
}
