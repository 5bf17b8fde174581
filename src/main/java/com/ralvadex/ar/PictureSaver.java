/*
 * Copies a picture from a cache file into an album folder under the public DCIM directory,
 * streaming it through a 1 KB buffer. It creates the folder and the target file when they are
 * missing, and it closes both streams on every path.
 */
package com.ralvadex.ar;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class PictureSaver {

    public static final String ALBUM_FOLDER_NAME = "drarono";

    /**
     * Resolved once, when the class loads, to "<DCIM>/drarono".
     */
    public static final String DCIM_DIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    public static final String SAVE_DIR = DCIM_DIR + File.separator + ALBUM_FOLDER_NAME;

    /**
     * Copy errors are logged, not thrown. The target file is returned only when the copy completes,
     * and null is returned when the source cannot be opened or the copy fails.
     */
    public static File saveToAlbum(File cacheFile) {
        FileInputStream fis = null;
        File saveFile = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(cacheFile);
            String path = SAVE_DIR + File.separator;
            // Appends ".jpg" to the whole source name, so a cache file "12345.jpg" is saved as
            // "12345.jpg.jpg".
            String fileName = cacheFile.getName() + ".jpg";
            android.util.Log.v("FileUtil saveBitmap", "path = " + fileName);
            File file = new File(path);
            saveFile = new File(file, fileName);
            // The mkdirs result is only logged; if it fails, the later file creation or stream
            // open throws and null is returned.
            if (!file.isDirectory()) {
                // 按照指定的路径创建文件夹
                android.util.Log.i("mkdirs", "" + file.mkdirs());
            }
            if (!saveFile.exists()) {
                android.util.Log.i("newFile", "" + saveFile.createNewFile());// 创建文件
            }
            fos = new FileOutputStream(saveFile);
            byte[] d = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // never returns 0.
            while ((len = fis.read(d)) > 0) {
                fos.write(d, 0, len);
            }
        }  catch (Exception e) {
            e.printStackTrace();
            saveFile = null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saveFile;
    }
}
