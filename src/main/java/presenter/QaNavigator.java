/*
 * Static entry points that forward to other modules for SDK setup, QR scanning, share request
 * building and the image gallery. The class has no fields, so every method only creates or passes
 * on objects.
 */
package presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libgallery.activity.BpGalleryActivity;
import com.ralvadex.libgallery.imp.ImageInfoImp;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libzxing.QrCodeActivity;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Public API facade for the interaction QA module.
 */
public class QaNavigator {
    /**
     * Passes all three arguments straight to ShareSdkInitializer.init.
     */
    public static void initSdk(Application application, boolean debug, String statApKey) {
        ShareSdkInitializer.init(application, debug, statApKey);
    }

    /**
     * Returns the Observable from ActivityLauncher.startForResult for an Intent aimed at
     * QrCodeActivity.
     */
    public static Observable<Intent> scanQrCode(Activity activity) {
        Intent intent = new Intent(activity, QrCodeActivity.class);
        return ActivityLauncher.startForResult(activity, intent);
    }

    /**
     * Each call builds a new ShareRequest, here switched to dialog mode.
     */
    public static ShareRequest dialogShare() {
        return new ShareRequest().dialog();
    }

    /**
     * Builds a new ShareRequest set up for a single share with the given button type.
     */
    public static ShareRequest singleShare2(ExtraBtnType btnType) {
        return new ShareRequest().singleShare(btnType);
    }

    public static void openGallery(Activity activity, ArrayList<String> images, int startPos) {
        // Sets showDownLoad to true.
        openGallery(activity, images, startPos, true);
    }

    public static void openGallery(Activity activity, ArrayList<String> images, int startPos, boolean showDownLoad) {
        BpGalleryActivity.startWithUrls(activity, images, startPos, showDownLoad);
    }

    /**
     * Takes string URLs plus two name strings; openGalleryWithInfo takes ImageInfoImp items
     * instead.
     */
    public static void openGalleryWithNames(Activity activity, ArrayList<String> images, int startPos, boolean showdownload, String pv_ok_Name, String pv_cha_Name) {
        BpGalleryActivity.startWithUrls(activity, images, startPos, showdownload, pv_ok_Name, pv_cha_Name);
    }

    public static void openGalleryWithInfo(Activity activity, ArrayList<ImageInfoImp> images, int startPos, boolean showDownLoad, String pv_ok_Name, String pv_cha_Name) {
        BpGalleryActivity.startWithInfos(activity, images, startPos, showDownLoad, pv_ok_Name, pv_cha_Name);
    }
}
