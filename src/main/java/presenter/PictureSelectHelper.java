/*
 * Wraps PictureSelector so callers open the media picker with one call, from an Activity or a
 * Fragment, with or without cropping. The picked media come back through the requestCode given to
 * forResult. The two gallery methods rewrite every URL in the caller's list to a screen-based
 * width through ImageUrlUtils, then start BpGalleryActivity at the given index.
 */
package presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ralvadex.libgallery.activity.BpGalleryActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectHelper {

    /**
     * All eight arguments go into the selector chain in the order shown, and forResult(requestCode)
     * ends the chain. The Fragment variant must stay the same chain, with only the object passed
     * to create differing.
     */
    public static void openPictureSelector(
        Activity activity,
        int mimeType,
        boolean showCamera,
        List<LocalMedia> selectedList,
        int selectionMode,
        int maxSelectNum,
        int minSelectNum,
        int requestCode
    ) {
        PictureSelector.create(activity)
            .openGallery(mimeType)
            .isCamera(showCamera)
            .selectionMedia(selectedList)
            .selectionMode(selectionMode)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(minSelectNum)
            .forResult(requestCode);
    }

    /**
     * Fragment counterpart of openPictureSelector; the requestCode given to forResult is the one
     * the caller must match when the picked media come back.
     */
    public static void openPictureSelectorFromFragment(
        Fragment fragment,
        int mimeType,
        boolean showCamera,
        List<LocalMedia> selectedList,
        int selectionMode,
        int maxSelectNum,
        int minSelectNum,
        int requestCode
    ) {
        PictureSelector.create(fragment)
            .openGallery(mimeType)
            .isCamera(showCamera)
            .selectionMedia(selectedList)
            .selectionMode(selectionMode)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(minSelectNum)
            .forResult(requestCode);
    }

    /**
     * Identical to openPictureSelector up to minSelectNum. After it come four fixed calls before
     * the request code, with cropType and cropRatio passed in the second. Keep this in step with
     * the Fragment crop variant.
     */
    public static void openPictureSelectorWithCrop(
        Activity activity,
        int mimeType,
        boolean showCamera,
        List<LocalMedia> selectedList,
        int selectionMode,
        int maxSelectNum,
        int minSelectNum,
        String cropType,
        float cropRatio,
        int requestCode
    ) {
        PictureSelector.create(activity)
            .openGallery(mimeType)
            .isCamera(showCamera)
            .selectionMedia(selectedList)
            .selectionMode(selectionMode)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(minSelectNum)
            .enableCrop(true)
            .cropTip(true, cropType, cropRatio)
            .showCropFrame(true)
            .showCropGrid(true)
            .forResult(requestCode);
    }

    /**
     * Fragment counterpart of openPictureSelectorWithCrop, taking the same ten arguments in the
     * same order.
     */
    public static void openPictureSelectorWithCropFromFragment(
        Fragment fragment,
        int mimeType,
        boolean showCamera,
        List<LocalMedia> selectedList,
        int selectionMode,
        int maxSelectNum,
        int minSelectNum,
        String cropType,
        float cropRatio,
        int requestCode
    ) {
        PictureSelector.create(fragment)
            .openGallery(mimeType)
            .isCamera(showCamera)
            .selectionMedia(selectedList)
            .selectionMode(selectionMode)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(minSelectNum)
            .enableCrop(true)
            .cropTip(true, cropType, cropRatio)
            .showCropFrame(true)
            .showCropGrid(true)
            .forResult(requestCode);
    }

    /**
     * The list is changed in place, so afterwards the caller's imageList holds the rewritten URLs
     * too. When CollectionUtils.isEmpty reports the list empty, no URL is touched, but the gallery
     * is still started with it.
     */
    public static void openGalleryScreenWidth(
        Activity activity,
        ArrayList<String> imageList,
        int index,
        boolean isNeedSave
    ) {
        if (!CollectionUtils.isEmpty(imageList)) {
            for (int i = 0; i < imageList.size(); i = i + 1) {
                String currentUrl = imageList.get(i);
                currentUrl = ImageUrlUtils.buildScreenWidthUrl(activity, currentUrl);
                imageList.set(i, currentUrl);
            }
        }
        BpGalleryActivity.startWithUrls(activity, imageList, index, isNeedSave);
    }

    /**
     * Same as openGalleryScreenWidth, but each URL asks for five times the screen width, which is
     * 5400 on a 1080-pixel screen.
     */
    public static void openGalleryFiveTimesWidth(
        Activity activity,
        ArrayList<String> imageList,
        int index,
        boolean isNeedSave
    ) {
        if (!CollectionUtils.isEmpty(imageList)) {
            for (int i = 0; i < imageList.size(); i = i + 1) {
                String currentUrl = imageList.get(i);
                currentUrl = ImageUrlUtils.buildFiveTimesWidthUrl(activity, currentUrl);
                imageList.set(i, currentUrl);
            }
        }
        BpGalleryActivity.startWithUrls(activity, imageList, index, isNeedSave);
    }
}
