package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.ralvadex.ocr.TempFileHelper;

/**
 * Starts the car service forms' picture sources: the camera for the vehicle licence (request 120)
 * and the driving licence (121), the gallery for the invoice (122). The camera hands the picture's
 * path back under the extra the caller names.
 */
public class CarServiceHelper {
    public static final int REQUEST_VEHICLE_LICENSE = 120;
    public static final int REQUEST_DRIVING_LICENSE = 121;
    public static final int REQUEST_INVOICE = 122;

    private static CarServiceHelper instance;

    private CarServiceHelper() {
    }

    public static synchronized CarServiceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CarServiceHelper();
        }
        return instance;
    }

    public static Intent createCameraIntent(Context context, String outputKey) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(outputKey, TempFileHelper.getTempFile(context.getApplicationContext()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        return intent;
    }

    public void takePhoto(Activity activity, String outputKey) {
        activity.startActivityForResult(createCameraIntent(activity, outputKey), REQUEST_VEHICLE_LICENSE);
    }

    public void scan(Activity activity) {
        activity.startActivityForResult(createCameraIntent(activity, "outputFilePath"), REQUEST_DRIVING_LICENSE);
    }

    public void pickFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_INVOICE);
    }
}
