/*
 * Loads the tingyun-key native library at class initialization; getTingYunKey returns a string
 * from native code.
 */
package com.drarono.autoeasy.tool;

public class TingYunKeyTool {

    static {
        System.loadLibrary("tingyun-key");
    }

    /**
     * 获取听云的分析秘钥
     *
     * @return appid
     */
    public native String getTingYunKey();

}
