/*
 * Serves as a PermissionCallback base that turns a denial into a toast of the configured message.
 * Any other callback methods are left to subclasses.
 */
package com.ralvadex.personalcenter.tools;

import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.List;

/**
 * Description: 带默认返回提示的权限检测回调，如果仅需监听成功或者仅需监听失败回调，可以简化实现方法
 *
 */
public abstract class PermissionToastCallback implements PermissionCallback {
    private String message;

    public PermissionToastCallback() { }

    public PermissionToastCallback(String message){
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onDenied(List<String> deniedPermissionList) {
        // With the no-argument constructor the message stays null, so a denial shows nothing until
        // setMessage supplies non-empty text.
        if(!StringUtils.isEmpty(message)){
            ToastUtils.show(message);
        }
    }
}
