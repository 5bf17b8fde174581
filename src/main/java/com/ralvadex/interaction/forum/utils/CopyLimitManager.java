/*
 * Enforces a per-day limit on a copy action by keeping one JSON-serialized ForumCopyBean (a count
 * plus a yyyy-MM-dd date) under a single CacheManager key. canCopyToday reads that record and
 * compares its date with today's through ForumDataHelper.isSameDay, while recordCopy increments
 * the stored count and restamps the date. Only canCopyToday removes a record left from an earlier
 * day, so recordCopy on its own keeps adding to whatever count is stored.
 */
package com.ralvadex.interaction.forum.utils;

import com.ralvadex.interaction.forum.model.ForumCopyBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CopyLimitManager {

    private static final String COPY_KEY = "forum_home_copy_key";

    /**
     * With no stored record, or a record from a different date, copying is allowed; on the same
     * date it is allowed while count is below 6, so counts 0 to 5 give true and 6 gives false.
     */
    public static boolean canCopyToday() {
        String json = CacheManager.getInstance().getString(COPY_KEY);
        String today = getToday();
        if (!StringUtils.isEmpty(json)) {
            Gson gson = new Gson();
            ForumCopyBean copyBean = gson.fromJson(json, ForumCopyBean.class);
            // isSameDay returns false when either string fails to parse, so an unparseable stored
            // date takes the reset branch below.
            boolean isSameDay = ForumDataHelper.isSameDay(today, copyBean.time);
            if (isSameDay) {
                //同一天
                if (copyBean == null) {
                    return false;
                } else {
                    return copyBean.count < 6;
                }
            } else {
                //非同一天，重置规则
                CacheManager.getInstance().remove(COPY_KEY);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Uses the device's default time zone and the same yyyy-MM-dd pattern that isSameDay parses,
     * so stored and current values compare by calendar day.
     */
    public static String getToday() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * The stored date is not checked here, so a record from an earlier day keeps its count; for
     * example, a stored count of 5 becomes 6 with today's date unless canCopyToday removed it
     * first.
     */
    public static void recordCopy() {
        String json = CacheManager.getInstance().getString(COPY_KEY);
        String today = getToday();
        if (!StringUtils.isEmpty(json)) {
            Gson gson = new Gson();
            ForumCopyBean copyBean = gson.fromJson(json, ForumCopyBean.class);
            copyBean.count = copyBean.count + 1;
            copyBean.time = today;
            Gson gson1 = new Gson();
            String json1 = gson1.toJson(copyBean);
            CacheManager.getInstance().putString(COPY_KEY, json1);
        } else {
            //第一次复制
            ForumCopyBean copyBean = new ForumCopyBean();
            // A first copy starts the count at 1, which leaves five more copies before
            // canCopyToday's limit of 6 is reached.
            copyBean.count = 1;
            copyBean.time = today;
            Gson gson = new Gson();
            String json1 = gson.toJson(copyBean);
            CacheManager.getInstance().putString(COPY_KEY, json1);
        }
    }
}
