package com.ralvadex.libcommon.permission;

import java.util.List;

/**
 * The outcome of a permission request: all granted, or the ones refused.
 */
public interface PermissionCallback {

    void onGranted(List<String> permissions);

    void onDenied(List<String> permissions);
}
