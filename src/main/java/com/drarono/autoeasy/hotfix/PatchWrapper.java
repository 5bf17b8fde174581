/*
 * Reply of the patch-list request: candidate patches plus a time value that is saved and sent back
 * as lastPatchTime.
 */
package com.drarono.autoeasy.hotfix;

import java.util.List;

/**
 * 热修复补丁包wrapper.
 */

public class PatchWrapper {
    public List<PatchModel> list;
    public String lastTime;
}
