/*
 * Answers three questions about a business's libraries before loading. The first is whether every
 * listed file already sits in the configured directory. The second is whether the business is
 * recorded as loaded in the shared Recorder map. The third is whether a stored file's MD5 equals
 * the expected one.
 */
package com.zenderio.soloader.check;

import com.zenderio.soloader.SoLoaderInitializer;
import com.zenderio.soloader.bean.SoConfigBean;
import com.zenderio.soloader.record.Recorder;
import com.zenderio.soloader.utils.MD5Util;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : so文件是否存在 是否md5 相同
 */
public class Checker {

    /**
     * 检查本地so记录
     */
    public static boolean checkLocationSos(final List<SoConfigBean.SoBean> soPackages) {
        final List<SoConfigBean.SoBean> packages = new ArrayList<>();

        final String filePath = SoLoaderInitializer.getConfig().getFilePath();
        File dir = new File(filePath);
        // The filter runs once per directory entry and records the first bean whose name equals
        // it; the side effect on packages matters, not the returned array. If the path is not a
        // directory, list returns null without calling the filter, so only an empty list passes.
        dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                for (SoConfigBean.SoBean soBean : soPackages) {
                    if (filename.equals(soBean.getSoFileName())) {
                        packages.add(soBean);
                        return true;
                    }
                }
                return false;
            }
        });

        // Compares counts, not identities: with 3 listed files and 2 on disk, the sizes 3 and 2
        // differ and false is returned.
        if (soPackages.size() == packages.size()) {
            return true;
        }
        return false;
    }

    /**
     * 是否加载了
     */
    public static boolean loaded(String bussinesName, int soCont) {
        // A business with no map entry counts as not loaded.
        Boolean isLoaded = Recorder.sLoadedSos.get(bussinesName);
        if (isLoaded != null) {
            return isLoaded;
        }
        return false;
    }

    /**
     * 下载的MD5是否正确
     */
    public static boolean checkMd5(String md5, String url) {
        String filePath = SoLoaderInitializer.getConfig().getFilePath();
        // url is taken as a path relative to the configured directory.
        File file = new File(filePath + "/" + url);
        try {
            String localmd5 = MD5Util.getFileMD5String(file);
            if (md5.equals(localmd5)) {
                return true;
            }else {
                return false;
            }
        } catch (IOException e) {
            // A read failure is logged and reported as a mismatch.
            e.printStackTrace();
        }
        return false;
    }

}
