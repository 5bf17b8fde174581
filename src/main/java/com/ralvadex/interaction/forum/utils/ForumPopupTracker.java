/*
 * Keeps two once-per-day markers in CacheManager, each holding the yyyy-MM-dd date from
 * getTodayDate. The detail-popup marker is kept per user by appending the user id from
 * ModuleRouter to its key, while the post-source marker uses one shared key. The mark methods
 * write today's date. The check methods compare the stored date with today through
 * ForumDataHelper.isSameDay and delete an entry left from another day.
 */
package com.ralvadex.interaction.forum.utils;

import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 按日记录弹窗和发帖来源
 */
public class ForumPopupTracker {

    private static final String DETAIL_POP_KEY_PREFIX = "forum_detail_pop_key";

    private static final String POST_FROM_FORUM_KEY = "post_from_which_forum";

    /**
     * 帖子详情弹窗今日是否已弹出（按用户区分）
     *
     * @return true:今日该用户已经弹出过 false:该用户今日未弹出过
     */
    public static boolean isDetailPopShownToday() {
        // User id 42 gives the key "forum_detail_pop_key42", so each account on the device has its
        // own marker.
        int userId = ModuleRouter.getUserId();
        String content = CacheManager.getInstance().getString(DETAIL_POP_KEY_PREFIX + userId);
        String currentDate = getTodayDate();
        if (!StringUtils.isEmpty(content)) {
            boolean isSameDay = ForumDataHelper.isSameDay(currentDate, content);
            if (isSameDay) {
                return true;
            } else {
                // A marker from an earlier day is removed when read, so later checks find nothing
                // until markDetailPopShown runs again.
                CacheManager.getInstance().remove(DETAIL_POP_KEY_PREFIX + userId);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 发帖来源记录是否已不是今天的
     *
     * @return true:不可用(已过期，或者无效) false:可用
     */
    public static boolean isPostSourceExpired() {
        // The result is the reverse of isDetailPopShownToday: true means there is no usable record
        // from today.
        String content = CacheManager.getInstance().getString(POST_FROM_FORUM_KEY);
        String currentDate = getTodayDate();
        if (!StringUtils.isEmpty(content)) {
            boolean isSameDay = ForumDataHelper.isSameDay(currentDate, content);
            if (isSameDay) {
                return false;
            } else {
                CacheManager.getInstance().remove(POST_FROM_FORUM_KEY);
                return true;
            }
        } else {
            return true;
        }
    }

    public static String getTodayDate() {
        Date date = new Date();
        // Uses the default time zone, so "today" follows the device's local date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 标记今日已经弹出
     */
    public static void markDetailPopShown() {
        int userId = ModuleRouter.getUserId();
        String currentDate = getTodayDate();
        CacheManager.getInstance().putString(DETAIL_POP_KEY_PREFIX + userId, currentDate);
    }

    /**
     * 记录今日的发帖来源
     */
    public static void markPostFromForum() {
        String currentDate = getTodayDate();
        CacheManager.getInstance().putString(POST_FROM_FORUM_KEY, currentDate);
    }
}
