/*
 * Disk cache keyed by URL, where each URL maps through FileNameUtil.toFileName to one file inside
 * cacheDir. Both put overloads write on a background task via ThreadUtil.execute and stamp the
 * file's last-modified time. The get methods, getByteCache and delete run synchronously on the
 * caller's thread, so a read issued right after a put may still see old content or nothing.
 * get(url, maxAge) uses that last-modified stamp as the entry's age and deletes stale files when
 * they are read. I/O errors are printed and swallowed, and reads then return null.
 */
package com.drarono.ycbaselib.model.network;

import com.drarono.ycbaselib.tools.FileNameUtil;
import com.drarono.ycbaselib.tools.LogUtil;
import com.drarono.ycbaselib.tools.ThreadUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class AgeLimitedDiscCache {
    private static final String TAG = AgeLimitedDiscCache.class.getSimpleName();
    /**
     * Directory holding one file per cached URL; it is created on demand by either put, not by the
     * constructor.
     */
    protected File cacheDir;

    public AgeLimitedDiscCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * 通过数据流 保存缓存
     * @param url URL
     * @param data 源数据
     */
    public void put(final String url, final byte[] data) {
        // The write runs later on another thread, so put returns before the file is written.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                File file;
                BufferedOutputStream output = null;

                try {
                    if (!cacheDir.exists()) {
                        LogUtil.log(TAG, "save cache make dir url=" + url);
                        boolean mkdirs = cacheDir.mkdirs();
                        LogUtil.log(TAG, "" + mkdirs);
                    }

                    file = new File(cacheDir, FileNameUtil.toFileName(url));

                    // A missing file is created empty; an existing one is deleted so the stream
                    // below writes a fresh file, which FileOutputStream creates again.
                    if (!file.exists()) {
                        LogUtil.log(TAG, "save cache create url=" + url);
                        boolean newFile = file.createNewFile();
                        LogUtil.log(TAG, "" + newFile);
                    }
                    else if (file != null) {
                        boolean delete = file.delete();
                        LogUtil.log(TAG, "" + delete);
                    }
                    output = new BufferedOutputStream(new FileOutputStream(file));
                    output.write(data);

                    // Stamps the write time that get(url, maxAge) measures age from.
                    boolean b = file.setLastModified(Long.valueOf(System.currentTimeMillis()));
                    LogUtil.log(TAG, "" + b);
                    LogUtil.log(TAG, "save cache to  dir  url=" + url);

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    if (output != null) {
                        try {
                            output.flush();
                            output.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * 通过字符串保存缓存
     * @param url URL
     * @param data 源数据
     */
    public void put(final String url, final String data) {

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {

                File file;
                BufferedWriter output = null;

                try {
                    if (!cacheDir.exists()) {
                        LogUtil.log(TAG, "save cache make dir url=" + url);
                        boolean mkdirs = cacheDir.mkdirs();
                        LogUtil.log(TAG, "" + mkdirs);
                    }

                    file = new File(cacheDir, FileNameUtil.toFileName(url));

                    if (!file.exists()) {
                        LogUtil.log(TAG, "save cache create url=" + url);
                        boolean newFile = file.createNewFile();
                        LogUtil.log(TAG, "" + newFile);
                    }
                    else if (file != null) {
                        boolean delete = file.delete();
                        LogUtil.log(TAG, "" + delete);
                    }
                    // Same steps as the byte overload, but text goes through a character writer
                    // that is closed here, before the time stamp, so the close in finally repeats
                    // on an already closed writer.
                    output = new BufferedWriter(new FileWriter(file));
                    output.write(data);
                    output.close();

                    boolean b = file.setLastModified(Long.valueOf(System.currentTimeMillis()));
                    LogUtil.log(TAG, "" + b);
                    LogUtil.log(TAG, "save cache to  dir  url=" + url);

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    if (output != null) {
                        try {
                            output.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });

    }


    /**
     * 获取原文件
     **/
    public File getFile(String url) {
        // Only builds the path; the file may not exist.
        File file = new File(cacheDir, FileNameUtil.toFileName(url));
        return file;
    }

    /**
     * Reads the whole file in 1 KB chunks and decodes it as UTF-8, with no age check; returns null
     * when the file is missing or reading fails.
     */
    public String get(String url) {
        String result = null;
        File file = new File(cacheDir, FileNameUtil.toFileName(url));
        if (file.exists()) {
            FileInputStream inputStream = null;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.close();
                inputStream.close();
                byte[] byteArray = baos.toByteArray();
                result = new String(byteArray, "UTF-8");
                LogUtil.log(TAG, "get chache url==" + url + " content==" + result);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return result;
    }

    public byte[] getByteCache(String url) {

        byte[] result = null;
        File file = new File(cacheDir, FileNameUtil.toFileName(url));
        if (file.exists()) {
            // The length only presizes the output buffer; reading continues until end of stream,
            // so the result holds the bytes actually read.
            long fileSize = file.length();
            //根据文件的大小创建byte数组
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) fileSize);
            //创建一个缓冲区
            byte[] buffer = new byte[1024 * 4];
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                int n;
                while ((n = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                // Stays null when the file is missing or reading throws.
                result = bos.toByteArray();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }

    /**
     * 获取当前缓存
     *
     * @param url    对应地址
     * @param maxAge 数据保存时间，超过这个时间 此条数据被删除
     * @return 缓存内容
     */
    public String get(String url, long maxAge) {

        String result = null;
        File file = new File(cacheDir, FileNameUtil.toFileName(url));
        // File.lastModified returns 0 for a missing file, so for any usual maxAge the age test
        // below is true; the delete of the missing file simply fails, and null is returned.
        Long aLong = file.lastModified();


        // Expiry is strict: with maxAge 60000, a file written 90000 ms ago gives 90000 > 60000, so
        // it is deleted and null returned; at exactly 60000 ms it is still read. Expired entries
        // are removed only when read this way.
        if (System.currentTimeMillis() - aLong > (maxAge)) {
            boolean delete = file.delete();
            LogUtil.log(TAG, "" + delete);
        }
        else if (file.exists()) {
            FileInputStream inputStream = null;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.close();
                inputStream.close();
                byte[] byteArray = baos.toByteArray();
                result = new String(byteArray, "UTF-8");
                LogUtil.log(TAG, "get chache url==" + url + " content==" + result);

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        }
        return result;
    }

    /**
     * 通过url 删除本地存储文件
     *
     * @param url URL
     */
    public void delete(String url) {

        File file;

        file = new File(cacheDir, FileNameUtil.toFileName(url));
        // False when nothing was there; the result is only logged.
        boolean delete = file.delete();
        LogUtil.log(TAG, "" + delete);
    }
}
