/*
 * Keeps one yyyy-MM-dd day string in CacheManager under a single key, written by saveToday and
 * read back by shouldShowDialog. shouldShowDialog answers true only while the stored day equals
 * today. A stored day that differs or fails to parse is removed, so it answers false once and the
 * key is empty afterwards. With nothing stored the answer is always false, so saveToday must run
 * before shouldShowDialog can report true. getDialogTypeIds does not touch the cache.
 */
package com.ralvadex.interaction_evaluation.utils;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stores the day the master/branch dialog was recorded and compares it with today.
 */
public class MasterBranchDialogPolicy {

    private final String dialogKey = "masterBranchDialog";

    public List<Integer> getDialogTypeIds() {
        // A fresh mutable list is built on every call in the order 19, 95, 100, 9, 96, 98, so a
        // caller changing it does not affect later calls.
        List<Integer> ids = new ArrayList<>();
        ids.add(19);
        ids.add(95);
        ids.add(100);
        ids.add(9);
        ids.add(96);
        ids.add(98);
        return ids;
    }

    public boolean shouldShowDialog() {
        String time = CacheManager.getInstance().getString(dialogKey);
        String today = getToday();
        if (!StringUtils.isEmpty(time)) {
            // Both strings parse to midnight of their day, so this is true only on the saved day
            // itself; a value saved the day before parses to an earlier instant and fails the
            // test.
            if (isDateStringOnOrAfter(today, time)) {
                return true;
            }
            // not the same day or invalid, clear cache
            CacheManager.getInstance().remove(dialogKey);
            return false;
        }
        return false;
    }

    public static String getToday() {
        Date todayDate = new Date();
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dataFormat.format(todayDate);
    }

    public void saveToday() {
        String today = getToday();
        CacheManager.getInstance().putString(dialogKey, today);
    }

    private boolean isDateStringOnOrAfter(String todayStr, String thresholdStr) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date todayDate = dataFormat.parse(todayStr);
            Date thresholdDate = dataFormat.parse(thresholdStr);
            return isDateOnOrAfter(todayDate, thresholdDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so an unreadable stored value is treated as not
        // matching and the caller then removes it.
        return false;
    }

    // true only when both dates have the same time
    public static boolean isDateOnOrAfter(Date todayDate, Date thresholdDate) {
        if (todayDate.getTime() < thresholdDate.getTime()) {
            return false;
        }
        return todayDate.getTime() <= thresholdDate.getTime();
    }
}
