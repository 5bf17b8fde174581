package com.ralvadex.ocr;

import android.content.Context;

import java.io.File;

/**
 * The file the OCR camera screen writes its photo to, and the recognition reads from.
 */
public class TempFileHelper {

    public static File getTempFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
