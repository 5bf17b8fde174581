/*
 * Fetches a hot-fix patch list from a server and installs one patch. checkPatch sends device and
 * app details plus the last stored patch time. The JSON reply is parsed into PatchWrapper, its
 * lastTime is saved and one patch is picked. That patch is downloaded as bytes, its MD5 is
 * compared with the server value, and it is written to a fixed file under the app base directory.
 * The file then goes to the application's PatchUtil, which removes old patches before adding it.
 * State kept across runs lives in CarDataNotifier: last patch time, patch version and patch type.
 */
package com.drarono.autoeasy.hotfix;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.config.AppConfig2;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.Md5Utils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.utils.accounts.CarDataNotifier;
import com.drarono.ycbaselib.net.callback.JsonCallback;
import com.drarono.ycbaselib.net.callback.BytesCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * 热修复补丁包管理类，用于补丁的下载以及补丁包的加载
 */

public class PatchController {
    private static final String PATCH_URL = "https://api.autoapp.example/MobileApp/GetAppPatchlist";
    private final static String PATCH_URL_DEBUG = "http://api.autoapp.example/MobileApp/GetAppPatchlist";
    /**
     * Fixed name: each download overwrites the same file, so only one patch file is kept on disk.
     */
    private static String FILENAME = "patch.apatch";
    private static final String TAG = "PatchController";

    /**
     * 检测补丁.
     */
    public static void checkPatch() {
        // Only success is overridden here; a null parsed reply ends the flow without logging.
        _checkPatch(new JsonCallback<PatchWrapper>() {
            @Override
            public void onSuccess(PatchWrapper patchWrapper) {
                if (patchWrapper == null) {
                    return;
                }
                LogUtil.debug(TAG, "checkPatch通过");
                PatchController.dealPatchInfo(patchWrapper);
            }
        });
    }

    /**
     * 处理补丁信息.
     */
    private static void dealPatchInfo(PatchWrapper patchWrapper) {
        // A missing or empty list only logs. lastTime is saved only for a non-empty list, so an
        // empty reply keeps the previous time for the next request.
        if (patchWrapper != null && patchWrapper.list != null && !patchWrapper.list.isEmpty()) {
            if (!ResourceUtils.isEmpty(patchWrapper.lastTime)) {
                CarDataNotifier.saveLastPatchTime(patchWrapper.lastTime);
            }
            // 优先使用 patchType 为 1 的补丁，没有则使用第一个
            PatchModel patch = patchWrapper.list.get(0);
            Iterator<PatchModel> iterator = patchWrapper.list.iterator();
            while (iterator.hasNext()) {
                PatchModel candidate = iterator.next();
                if (candidate.patchType == 1) {
                    patch = candidate;
                    break;
                }
            }
            // Without a download path nothing is fetched and no stored version or type changes.
            if (patch != null && !ResourceUtils.isEmpty(patch.filePath)) {
                downloadPatch(patch);
            }
        } else {
            LogUtil.debug(TAG, "服务器暂无新的补丁包");
        }
    }

    /**
     * 下载最新补丁包.
     */
    private static void downloadPatch(@NonNull final PatchModel patchModel) {
        // The directory is resolved before the request, so the callback writes to the same path
        // that addPatch later reads.
        final String parentFilePath = AppConfig2.getBaseDir(AutoEasyApplication.getInstance()) + File.separator + "patch" + File.separator;
        LogUtil.debug(TAG, "downloadPatch 下载文件");
        // No NetParams are passed; the server-supplied file URL is requested directly.
        RequestBuilder requestBuilder = RequestBuilder.get().url(patchModel.filePath).params((NetParams) null);
        HttpClient.execute(requestBuilder, new BytesCallback() {

            @Override
            public void onSuccess(byte[] bytes) {
                if (bytes != null) {
                    LogUtil.debug(TAG, "length[" + bytes.length + "]");
                    // Both hashes are lower-cased, so the comparison ignores case. On a mismatch
                    // the bytes are dropped and nothing is written.
                    String encryMd5 = Md5Utils.getMd5(bytes);
                    LogUtil.debug(TAG, "localMD5[" + encryMd5.toLowerCase() + "]");
                    LogUtil.debug(TAG, "netMD5[" + patchModel.encryMd5.toLowerCase() + "]");
                    if (TextUtils.equals(patchModel.encryMd5.toLowerCase(), encryMd5.toLowerCase())) {
                        try {
                            // A failed write returns before PatchUtil is touched, so the
                            // previously installed patches stay in place.
                            savePatchFile(parentFilePath, bytes);
                        } catch (Exception e) {
                            LogUtil.debug(TAG, "downloadPatch 保存文件出错");
                            e.printStackTrace();
                            return;
                        }
                        PatchUtil patchUtil = AutoEasyApplication.getInstance().getPatchUtil();
                        if (patchUtil != null) {
                            // Old patches are removed first so the new file is the only one added.
                            // Version and type are saved after addPatch even if it fails, because
                            // PatchUtil swallows its exceptions.
                            patchUtil.cleanOldPacth();
                            patchUtil.addPatch(parentFilePath + FILENAME);
                            CarDataNotifier.savePatchVersion(patchModel.patchVersion);
                            // The type is stored as a string; for example, patchType 1 is saved as
                            // "1".
                            CarDataNotifier.savePatchType("" + patchModel.patchType);
                        }
                    } else {
                        LogUtil.debug(TAG, "MD5不匹配");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * 保存补丁文件.
     */
    private static void savePatchFile(String parentFilePath, byte[] bytes) throws Exception {
        // Creates the directory and the file if they are missing, then writes all bytes.
        // FileOutputStream opens without append, so the old content is replaced.
        File parentFile = new File(parentFilePath);
        File file = new File(parentFilePath, FILENAME);
        //根目录不存在需要新建
        if (!parentFile.isDirectory()) {
            parentFile.mkdirs();
        }



        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        try {
            bos.write(bytes);
        } finally {
            // The nested finally closes the buffered stream first, which flushes it, and still
            // closes the file stream if that close throws.
            try {
                if (bos != null) {
                    bos.close();
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }
        LogUtil.debug(TAG, "Path[" + file.getAbsolutePath() + "]");
        LogUtil.debug(TAG, "FileSize[" + file.length() + "]");

    }


    /**
     * 请求补丁列表.
     */
    private static void _checkPatch(JsonCallback<PatchWrapper> callback) {
        // Sends device id, app version, device name, system version, a fixed platform value of 1
        // and the last saved patch time.
        String deviceid = DeviceInfo.getInstance().getDeviceId();
        String appversion = DeviceInfo.getInstance().getAppVersion();
        String deviceName = DeviceInfo.getInstance().getDeviceName();
        String sysversion = DeviceInfo.getInstance().getSysVersion();
        String lastPatchTime = CarDataNotifier.getLastPatchTime();
        String url = PATCH_URL;
        LogUtil.debug(TAG, "deviceid[" + deviceid + "]");
        LogUtil.debug(TAG, "appversion[" + appversion + "]");
        LogUtil.debug(TAG, "deviceName[" + deviceName + "]");
        LogUtil.debug(TAG, "sysversion[" + sysversion + "]");
        NetParams netParams = new NetParams();
        netParams.put("deviceid", deviceid);
        netParams.put("appversion", appversion);
        netParams.put("deviceName", deviceName);
        netParams.put("sysVersion", sysversion);
        netParams.put("platform", 1);
        netParams.put("lastPatchTime", lastPatchTime);
        RequestBuilder requestBuilder = RequestBuilder.get().url(url).params(netParams);
        // TypeReference keeps the generic type so the reply is parsed into PatchWrapper; it is set
        // before execute sends the request.
        callback.setType(new TypeReference<PatchWrapper>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

}
