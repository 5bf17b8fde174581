/*
 * Describes one patch entry from the server list; the download flow reads filePath, encryMd5,
 * patchType and patchVersion.
 */
package com.drarono.autoeasy.hotfix;

/**
 * 热修复补丁包model.
 */

public class PatchModel {

    public String encryMd5;
    public long fileLength;
    public int patchType;
    public String type;
    public String patchVersion;
    public String filePath;
    public String patchLoadType;
}
