package com.ralvadex.clues.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture picker for an invoice photo; the picked media come back to the activity's
 * onActivityResult under requestCode.
 */
public class InvoiceMediaHelper {

    private InvoiceMediaHelper() {
    }

    public static void openPicker(Activity activity, int mimeType, boolean camera, List<LocalMedia> selected,
                                  int selectionMode, int maxNum, int minNum, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .isCamera(camera)
                .selectionMedia(selected)
                .selectionMode(selectionMode)
                .maxSelectNum(maxNum)
                .minSelectNum(minNum)
                .forResult(requestCode);
    }
}
