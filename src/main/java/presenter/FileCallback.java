/*
 * Callback that reports either that there is no file or a ready File result.
 */
package presenter;

import java.io.File;

public interface FileCallback {
    void onNoFile();

    void onFileReady(File file);
}
