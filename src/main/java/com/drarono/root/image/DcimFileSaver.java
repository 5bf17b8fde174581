/*
 * Copies a source file byte for byte into a fixed folder under the public DCIM directory, naming
 * the copy after the source with ".jpg" appended. Nothing is decoded or re-encoded, so the copy
 * holds whatever the source held, and the method returns the target file or null.
 */
package com.drarono.root.image;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class DcimFileSaver {

    /**
     * Resolved once, when the class is first initialised, and reused by every call.
     */
    public static final String dcimPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getAbsolutePath();

    public static final String appDirName = "demoapp";
    public static final String saveDir = dcimPath + File.separator + "demoapp";

    /**
     * Errors are printed and swallowed, and null is returned when the copy does not complete. An
     * existing target is truncated and overwritten.
     */
    public static File saveAsJpeg(File srcFile) {
        InputStream in = null;
        FileOutputStream out = null;
        File file = null;
        try {
            in = new FileInputStream(srcFile);
            String path = saveDir + File.separator;

            // The suffix is always appended: a source named "photo" becomes "photo.jpg" and one
            // named "a.png" becomes "a.png.jpg".
            String fileAdress = srcFile.getName()+".jpg";
            ImageLogger.infoWithTag("FileUtil saveBitmap", "path = " + fileAdress);
            File dirs = new File(path);
            file = new File(dirs, fileAdress);
            // The mkdirs result is only logged; if the folder still does not exist, createNewFile
            // or the stream open throws and the catch returns null.
            if (!dirs.isDirectory()) {
                boolean b = dirs.mkdirs(); // 创建文件夹
                ImageLogger.infoWithTag("mkdirs", "" + b);
            }
            if (!file.exists()) {
                boolean c = file.createNewFile(); // 创建文件
                ImageLogger.infoWithTag("newFile", "" + c);
            }
            out = new FileOutputStream(file);
            int byteCount = 0;
            byte[] bytes = new byte[1024];
            // read returns -1 at end of stream, so the loop copies up to 1024 bytes per pass until
            // the source is drained.
            while ((byteCount = in.read(bytes)) > 0) {
                out.write(bytes, 0, byteCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nulling the result tells the caller the copy failed, but any partly written target
            // is left on disk.
            file = null;
        } finally {
            // Each stream is closed in its own try, so a failing close of the input still lets the
            // output be closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

}
