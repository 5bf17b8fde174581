package presenter;

import java.io.File;
import java.io.IOException;

/**
 * File steps of a download: the folder under a base directory, and a new empty target file.
 */
public class FileHelper {

    /**
     * Makes base/drarono if it is missing; true when it exists afterwards.
     */
    public static boolean prepareDirectory(String base) {
        File dir = new File(base, "drarono");
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates the file; true only when it did not exist and was created now.
     */
    public static boolean prepareFile(File file) {
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
