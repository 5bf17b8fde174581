package presenter;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Hands saved files to the system media scanner, so that they show in the gallery.
 */
public class MediaScanner {
    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scanFiles(String[] paths, String[] mimeTypes) {
        MediaScannerConnection.scanFile(context, paths, mimeTypes, null);
    }
}
