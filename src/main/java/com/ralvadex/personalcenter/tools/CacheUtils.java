/*
 * Measures, formats and clears the app's cache, and answers two storage questions. getCacheSize
 * and clearCache visit the same places: the folder from getCacheDirPath and, when external storage
 * is mounted, the external cache directory. clearCache also visits a "cache" folder under the
 * files directory. getFolderSize and deleteRecursively do the recursive walks, and formatSize
 * turns a byte total into a short string. hasEnoughStorage checks free space, and
 * getFilePathFromUri turns a file or content Uri into a path.
 */
package com.ralvadex.personalcenter.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.file.FileUtils2;
import com.ralvadex.personalcenter.PersonalCenterManager;

import java.io.File;

public class CacheUtils {
    /**
     * Free space in MB that hasEnoughStorage must exceed; exactly 10 MB counts as not enough.
     */
    public static final int MIN_FREE_MB =10;
    public static final int BYTES_PER_KB = 1024;
    private final static String TAG = CacheUtils.class.getSimpleName();
    // 获取内部存储和外部存储中缓存的大小

    public static String getCacheSize(Context context) throws Exception {
        // When external storage is mounted, this adds a folder on external storage and the
        // external cache dir; otherwise only the internal cache dir is counted.
        String cachePath = getCacheDirPath(context);
        long size = 0;
        File internalFile = new File(cachePath);
        if (internalFile.exists()) {
            size += getFolderSize(internalFile);
        }
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalFile = context.getExternalCacheDir();
            if (externalFile.exists()) {
                size += getFolderSize(externalFile);
            }
        }
        return formatSize(size);
    }

    // 清空内部存储和外部存储中的缓存
    public static void clearCache(Context context) {
        String cachePath = getCacheDirPath(context);
        File internalFile = new File(cachePath);
        if (internalFile.exists()) {
            deleteRecursively(internalFile);
        }
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalFile = context.getExternalCacheDir();
            if (externalFile != null && externalFile.exists()) {
                deleteRecursively(externalFile);
            }
        }

        //删除图片缓存
        File imgCacheFolder = new File(FileUtils2.getFilesDirPath(context) +
                File.separator + "cache");
        // No exists() check is needed here, because deleteRecursively does nothing for a missing
        // path.
        deleteRecursively(imgCacheFolder);

    }

    /**
     * 递归删除文件夹和文件夹内部的文件
     */
    public static void deleteRecursively(File folder) {

        // Only regular files are deleted, and each result is logged; directories are walked but
        // their entries stay in place. A missing path does nothing, and a directory whose
        // listFiles returns null is skipped.
        if (folder.exists()) {
            if (folder.isFile()) {
                boolean success = folder.delete();
                Logger.log(TAG, "deleteFile" + success);
            } else if (folder.isDirectory()) {
                File[] files = folder.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        }
    }

    // 将字节转化为相应的尺寸
    public static String formatSize(long size) {

        // Each branch divides by its unit, prints the float, pads with "000" and cuts two digits
        // after the point, so the value is truncated, not rounded, before formatDecimal. Example:
        // 1536 bytes gives 1.5, then "1.5000", cut to "1.50", then formatted with a KB suffix.
        String fileSizeString = null;
        try {
            if (size >= 1024 * 1024 * 1024) {
                float y = size / (1024 * 1024 * 1024f);
                String tempY = y + "";
                int zeroPointPosition = tempY.indexOf(".");
                int extendLength = zeroPointPosition + 3;

                String yy = tempY + "000";
                yy = yy.substring(0, extendLength);
                yy = DensityUtils2.formatDecimal(yy, "#,##0.0");

                fileSizeString = yy + "G";
            } else if (size >= 1024 * 1024) {

                float y = size / (1024 * 1024f);

                String tempY = y + "";
                int zeroPointPosition = tempY.indexOf(".");
                int extendLength = zeroPointPosition + 3;

                String yy = tempY + "000";
                yy = yy.substring(0, extendLength);
                yy = DensityUtils2.formatDecimal(yy, "#,##0.0");

                fileSizeString = yy + "M";
            } else if (size >= 1024) {

                float y = size / 1024f;

                String tempY = y + "";
                int zeroPointPosition = tempY.indexOf(".");
                int extendLength = zeroPointPosition + 3;

                String yy = tempY + "000";
                yy = yy.substring(0, extendLength);
                yy = DensityUtils2.formatDecimal(yy, "#,##0.0");

                fileSizeString = yy + "KB";
            } else if (size > 0 && size < 1024) {

                // Below 1 KB the value is a fraction of a KB, and only three characters are kept:
                // 512 bytes gives 0.5, then "0.5000", then "0.5". If the formatted text parses to
                // zero, the result is "0M" instead.
                float y = size / 1024f;

                String tempY = y + "";

                String yy = tempY + "000";
                yy = yy.substring(0, 3);
                yy = DensityUtils2.formatDecimal(yy, "#,##0.0");

                if (Float.parseFloat(yy) == 0) {
                    yy = "0";
                    fileSizeString = yy + "M";
                } else {
                    fileSizeString = yy + "KB";
                }
            } else if (size == 0) {
                fileSizeString = "0M";
            }
        } catch (Exception err) {
            err.printStackTrace();
            fileSizeString = "0M";
        }

        return fileSizeString;
    }

    // 获取文件夹大小
    public static long getFolderSize(File file) throws Exception {

        // The file must be a readable directory, because listFiles is used without a null check;
        // exceptions propagate to the caller.
        long size = 0;
        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {

            if (fileList[i].isDirectory()) {
                // 如果下面还有文件
                size = size + getFolderSize(fileList[i]);
            } else {

                //下载文件时创建的空日志文件不算缓存
                if (!fileList[i].getName().startsWith("journal")) {
                    size = size + fileList[i].length();
                }
            }
        }
        return size;
    }

    // 返回缓存的路径
    public static String getCacheDirPath(Context context) {
        String cachePath;
        // A folder on external storage while it is mounted, otherwise the internal cache
        // directory.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            cachePath = Environment.getExternalStorageDirectory() + File.separator + "autoeasy";
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 判断剩余的内部存储空间是否超过10MB
     */
    public static boolean hasEnoughStorage() {


        File path = Environment.getRootDirectory(); // 获取根路径
        StatFs stat = new StatFs(path.getPath()); // 创建一个 StatFs，读取路径信息
        long blockSize = stat.getBlockSize(); // 获取每个数据块的大小
        long availableBlocks = stat.getAvailableBlocks(); // 获取空闲的数据块的数量
        // Example: 5000 free blocks of 4096 bytes are 20,480,000 bytes, which integer division
        // turns into 19 MB, above MIN_FREE_MB, so the method returns true.
        long availableMB = availableBlocks * blockSize / BYTES_PER_KB / BYTES_PER_KB; // 计算空余大小


        if (availableMB > MIN_FREE_MB) {
            return true;
        } else {
            return false;
        }
    }

    public static String getFilePathFromUri(Uri uri) {
        // This empty value is returned for any scheme other than file or content.
        String filePath = "";
        // A null Uri gives null; a Uri with no scheme or with the file scheme gives its path part.
        if (uri == null) {
            return null;
        }
        try{
        String scheme = uri.getScheme();
        if (scheme == null) {
            filePath = uri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = uri.getPath();
        } else if ("content".equals(scheme)) {
            // Content Uris are resolved by reading the MediaStore DATA column through the
            // application's ContentResolver; an empty cursor or a missing column leaves the result
            // as "".
            Cursor cursor = PersonalCenterManager.getInstance().getApplication().getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        }catch (Exception e){
            // If any step throws, the Uri's string form is returned in place of a path.
            e.printStackTrace();
            filePath = uri.toString();
        }

        return filePath;
    }
}
