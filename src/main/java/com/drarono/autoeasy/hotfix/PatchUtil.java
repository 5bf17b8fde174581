/*
 * Wraps an AndFix PatchManager for the application. Construction initialises it with the current
 * version name and loads stored patches, cleanOldPacth clears them, and addPatch installs a patch
 * file. PatchController downloads the file and then calls clean and add in that order.
 */
package com.drarono.autoeasy.hotfix;

import android.app.Application;

import com.alipay.euler.andfix.patch.PatchManager;
import com.drarono.autoeasy.common.PackageUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 调用andfix实现热修复
 */

public class PatchUtil {


    public static final String TAG = "PatchUtil";
    private PatchManager mPatchManager;

    public PatchUtil(Application application) {
        init(application);
    }


    /**
     * 初始化补丁 PatchManager .
     */
    private void init(Application application) {
        // Each new PatchUtil starts with a null manager, so the constructor always creates a fresh
        // one.
        if (mPatchManager == null) {
            mPatchManager = new PatchManager(application);
        }
        // init with the version name runs before loadPatch, which needs an initialised manager.
        mPatchManager.init(PackageUtils.getVersionName());//current version
        mPatchManager.loadPatch();
    }

    /**
     * 清除已存在的补丁.
     */
    public void cleanOldPacth(){
        if (mPatchManager!=null){
            mPatchManager.removeAllPatch();
            // Runs init again after removeAllPatch so the manager is ready for the addPatch call
            // that follows.
            mPatchManager.init(PackageUtils.getVersionName());
        }
    }

    /**
     * 添加补丁包.
     */
    public void addPatch(String filePath) {
        if (ResourceUtils.isEmpty(filePath)) {//路径为空不处理
            LogUtil.debug(TAG, "filePath 是空的");
            return;
        }
        if (mPatchManager == null) {
            LogUtil.debug(TAG, "PatchUtil 还没有初始化");
            return;
        }
        try {
            // Exceptions are printed and swallowed, so callers cannot tell whether the patch was
            // added.
            mPatchManager.addPatch(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查热修复补丁通过信息接口.
     */
    public void checkPatch() {
        PatchController.checkPatch();
    }

}
