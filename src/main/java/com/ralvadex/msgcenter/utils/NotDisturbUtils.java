/*
 * Read-only access to per-group do-not-disturb flags stored in the MsgCenterBundle cache. Each
 * public method reads its own fixed key through one shared helper. Nothing here writes these keys.
 */
package com.ralvadex.msgcenter.utils;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.msgcenter.MsgCenterBundle;

public class NotDisturbUtils {

    private static final String GROUP_NOT_DISTURB_KEY_2 = "msg_group_not_disturb_2";
    private static final String GROUP_NOT_DISTURB_KEY_3 = "msg_group_not_disturb_3";
    private static final String GROUP_NOT_DISTURB_KEY_4 = "msg_group_not_disturb_4";

    /**
     * 从缓存读取 会话免打扰状态，默认 false
     */
    private static boolean readNotDisturbFlag(String key) {
        // A key that was never written reads as false, meaning notifications are allowed.
        return CacheManager.getInstance(MsgCenterBundle.class)
                .getBoolean(key, false);
    }

    /**
     * 分组 2 是否免打扰
     */
    public static boolean isGroupNotDisturb2() {
        return readNotDisturbFlag(GROUP_NOT_DISTURB_KEY_2);
    }

    /**
     * 分组 3 是否免打扰
     */
    public static boolean isGroupNotDisturb3() {
        return readNotDisturbFlag(GROUP_NOT_DISTURB_KEY_3);
    }

    /**
     * 分组 4 是否免打扰
     */
    public static boolean isGroupNotDisturb4() {
        return readNotDisturbFlag(GROUP_NOT_DISTURB_KEY_4);
    }
}
