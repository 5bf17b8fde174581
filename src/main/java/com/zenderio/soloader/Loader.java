/*
 * Verifies and loads a group of downloaded native libraries that share one business name,
 * reporting the outcome to listeners. A static map keyed by business name holds the listener
 * registered by each queue, and every callback here prefers that mapped listener, falling back to
 * the one passed in. The md5 check must pass for every library before YCLinkerInstance is asked to
 * load them, and the load result is written to Recorder.sLoadedSos under the same name.
 */
package com.zenderio.soloader;

import android.util.Log;

import com.zenderio.soloader.bean.SoConfigBean.SoBean;
import com.zenderio.soloader.check.Checker;
import com.zenderio.soloader.pfinal.ErrorCode;
import com.zenderio.soloader.record.Recorder;
import com.zenderio.soloader.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 加载器基类
 */
public class Loader {

    /**
     * Read by subclass download callbacks to decide whether the pending dialog is shown.
     */
    protected boolean showLoading;

    /**
     * Shared by all loaders; a later registration for the same business name replaces the earlier
     * listener.
     */
    protected static HashMap<String, OnSoLoadedListener> listeners = new HashMap<>();


    public static void loadLibraries(List<SoBean> mSoBeans, OnSoLoadedListener onSoLoadedListener) {
        String[] libraryNames = new String[mSoBeans.size()];
        String bussinesName = null;
        boolean valiResult = true;
        for (int i = 0; i < mSoBeans.size(); i++) {
            libraryNames[i] = mSoBeans.get(i).getSoFileName();
            // The business name is taken from the first bean in the list, and the names on later
            // beans are ignored.
            if (bussinesName == null) {
                bussinesName = mSoBeans.get(i).getBussinesName();
            }
            //校验md5
            String md5 = mSoBeans.get(i).getSoMd5();
            // An empty md5 skips verification with only a debug toast, so that library is still
            // loaded.
            if (md5.isEmpty()) {
                ToastUtil.debugToastMsg(libraryNames[i] + "md5没有配置");
            } else {
                if (!Checker.checkMd5(md5, libraryNames[i])) {
                    OnSoLoadedListener onSoLoadedListener2 = listeners.get(bussinesName);
                    if (onSoLoadedListener2 != null) {
                        onSoLoadedListener2.onError(ErrorCode.md5Fail);
                    } else if (onSoLoadedListener != null) {
                        onSoLoadedListener.onError(ErrorCode.md5Fail);
                    }
                    ToastUtil.debugToastMsg(bussinesName + "md5校验不通过");
                    // The loop keeps going after a mismatch, so each failing library sends its own
                    // md5Fail callback, and the method then returns before anything is loaded.
                    valiResult = false;
                }
            }
        }
        if (!valiResult) {
            //校验是否通过
            return;
        }
        String finalBussinesName = bussinesName;
        YCLinkerInstance linker = new YCLinkerInstance();
        YCLinkerInstance.LoadsListener loadsListener = new YCLinkerInstance.LoadsListener() {
            @Override
            public void success(String soName) {
                Log.d("zenderio", "加载成功来自动态下发的so:" + soName);
            }

            @Override
            public void failure(String soName, Throwable cause) {
                if (finalBussinesName != null) {
                    Recorder.sLoadedSos.put(finalBussinesName, false);
                }
                OnSoLoadedListener onSoLoadedListener2 = listeners.get(finalBussinesName);
                if (onSoLoadedListener2 != null) {
                    onSoLoadedListener2.onError(ErrorCode.loadFail);
                } else if (onSoLoadedListener != null) {
                    onSoLoadedListener.onError(ErrorCode.loadFail);
                }
                Log.d("zenderio", "加载失败来自动态下发的so:" + soName + cause.getMessage());
            }


            @Override
            public void allSuccess() {
                if (finalBussinesName != null) {
                    Recorder.sLoadedSos.put(finalBussinesName, true);
                }
                OnSoLoadedListener onSoLoadedListener2 = listeners.get(finalBussinesName);
                if (onSoLoadedListener2 != null) {
                    onSoLoadedListener2.loadSuccess();
                } else if (onSoLoadedListener != null) {
                    onSoLoadedListener.loadSuccess();
                }
            }
        };
        linker.loadLibrarys(SoLoaderInitializer.getApplication(), loadsListener, libraryNames);
    }
}
