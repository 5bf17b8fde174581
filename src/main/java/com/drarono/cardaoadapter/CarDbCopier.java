/*
 * Places the bundled CarTree.db asset in the directory that Context.getDatabasePath reports, with
 * two entry points. copyDbIfMissing copies only when no file is there, and replaceDb overwrites
 * only when one already exists. Both stream the asset in 1 KB chunks and close each stream in its
 * own guarded block. Two helpers read values stored through CacheManager: a readiness flag, and
 * the last recorded app version name, which isAppVersionChanged compares with the current one and
 * updates.
 */
package com.drarono.cardaoadapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.drarono.library.ylog.YLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the bundled CarTree.db from assets into the app's databases directory, where
 * CarDaoOpenHelper opens it.
 */
public class CarDbCopier {
    public static final String TAG = "DaoHelper";
    public static final String DB_FILE_NAME = "CarTree.db";
    public static final String DB_ZIP_FILE_NAME = "CarTree.db.zip";
    public static final String DB_STATE_KEY = "carDbState";
    public static final String DB_APP_VERSION_KEY = "db_app_version";

    public static final String QUERY_MASTER = "query_master";
    public static final String QUERY_MASTER_ONE = "query_master_one";
    public static final String QUERY_MASTER_SALE_STATE_SOURCE = "query_master_sale_state_source";
    public static final String QUERY_SERIAL_AR = "query_serial_ar";
    public static final String QUERY_MASTER_NEW_ENERGY_SALE_STATE_SOURCE = "query_master_new_energy_sale_state_source";
    public static final String QUERY_SERIAL_ONE = "query_serial_one";
    public static final String QUERY_SERIAL_MASTER = "query_serial_master";
    public static final String QUERY_SERIAL_CAR = "query_serial_car";
    public static final String QUERY_SERIAL_SALE_STATUS_SOURCE = "query_serial_sale_status_source";
    public static final String QUERY_SERIAL_SALE_STATUS = "query_serial_sale_status";
    public static final String QUERY_SERIAL_MASTER_NEW_ENERGY_SALE_STATUS_SOURCE = "query_serial_master_new_energy_sale_status_source";
    public static final String QUERY_SERIAL_ONE_CAR = "query_serial_one_car";
    public static final String QUERY_SERIAL_FIRST_SALE_CAR = "query_serial_first_sale_car";
    public static final String QUERY_SERIAL_CAR_SALE_STATE_SOURCE = "query_serial_car_sale_state_source";
    public static final String QUERY_SERIAL_IMG = "query_serial_img";
    public static final String QUERY_SERIAL_IMG_ONE = "query_serial_img_one";
    public static final String QUERY_CAR_LIST = "QUERY_CAR_LIST";
    public static final String QUERY_CAR_LIST_EMPTY = "QUERY_CAR_LIST_EMPTY";

    public static boolean dbCopied = false;

    /**
     * @return 成功返回1，目录创建失败或IO错误返回-1，已经存在数据库或发生其他异常返回0
     */
    public static int copyDbIfMissing(Context context) {
        // Starts at -1 and is set to 1 only after the whole asset has been written and flushed.
        int creatDbStatu = -1;
        try {
            // getDatabasePath returns the path of the database file itself, so getParent gives its
            // directory; the trailing "/" lets the plain string concatenation below form a valid
            // child path.
            String dirPath = context.getDatabasePath(DB_FILE_NAME).getParent() + "/";
            File dir = new File(dirPath);
            // mkdirs runs only when the directory is absent; if creation fails, the method returns
            // -1 before touching assets.
            if (!dir.exists() && !dir.mkdirs()) {
                return -1;
            }
            File targetFile = new File(dirPath + DB_FILE_NAME);
            // An existing file is never overwritten here, whatever its contents; replaceDb is the
            // path that rewrites it.
            if (targetFile.exists()) {
                return 0;
            }
            if (!targetFile.exists()) {
                AssetManager am = context.getAssets();
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = am.open(DB_FILE_NAME);
                    fos = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    // read returns -1 at end of stream, and each write copies only the bytes
                    // actually read; for example, a 2500-byte asset is written as 1024, 1024, then
                    // 452 bytes.
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                    creatDbStatu = 1;
                } catch (IOException e) {
                    e.printStackTrace();
                    creatDbStatu = -1;
                } finally {
                    // Each close has its own try, so a failure closing the input still lets the
                    // output stream be closed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } else {
                creatDbStatu = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            creatDbStatu = 0;
        }
        YLog.d("greenDAO" + "copyDB--->" + creatDbStatu);
        return creatDbStatu;
    }

    /**
     * 仅当数据库文件已存在时，删除后重新从 assets 拷贝
     */
    public static void replaceDb(Context context) {
        // Stays 0 unless a copy is attempted.
        int creatDbStatu = 0;
        try {
            String dirPath = context.getDatabasePath(DB_FILE_NAME).getParent() + "/";
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            File targetFile = new File(dirPath + DB_FILE_NAME);
            // The delete must succeed before copying; if it fails, the old file is left in place
            // and nothing is logged.
            if (targetFile.exists()) {
                if (!targetFile.delete()) {
                    return;
                }
                AssetManager am = context.getAssets();
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = am.open(DB_FILE_NAME);
                    fos = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                    creatDbStatu = 1;
                } catch (IOException e) {
                    e.printStackTrace();
                    creatDbStatu = -1;
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                // After a copy attempt the method returns here, so the log line below runs only
                // when no file existed or an outer exception was caught, and it then prints 0.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        YLog.d("greenDAO" + "copyDB--->" + creatDbStatu);
    }

    /**
     * 数据库加载是否成功，默认为 true
     */
    public static boolean isDbStateReady() {
        // Defaults to true when no value has been stored under DB_STATE_KEY.
        return CacheManager.getInstance().getBoolean(DB_STATE_KEY, true);
    }

    /**
     * Stores the current version name whenever it differs from the stored one, so a later call
     * that reads it back finds them equal and returns false until the version name changes again.
     */
    public static boolean isAppVersionChanged() {
        String currVersion = AppInfo2.getInstance().getVersionName();
        String oldVersion = CacheManager.getInstance().getString(DB_APP_VERSION_KEY, "");
        if (TextUtils.equals(currVersion, oldVersion)) {
            return false;
        }
        CacheManager.getInstance().putString(DB_APP_VERSION_KEY, currVersion);
        return true;
    }
}
