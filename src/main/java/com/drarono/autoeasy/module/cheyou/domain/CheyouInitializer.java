package com.drarono.autoeasy.module.cheyou.domain;

import android.content.ContentValues;

import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.datebase.model.CheyouPublishModelDB;

/**
 * Community start-up work, run once in the main process: posts whose upload was still running
 * when the app last stopped can no longer finish, so they are marked failed and the user can
 * resend them.
 */
public class CheyouInitializer {

    private CheyouInitializer() {
    }

    public static void init() {
        try {
            ContentValues values = new ContentValues();
            values.put(CheyouPublishModelDB.STATE, CheyouPublishModelDB.STATE_FAILED);
            DatabaseManager.getInstance().update(CheyouPublishModelDB.TABLE_NAME, values,
                    CheyouPublishModelDB.STATE + "=?", new String[]{String.valueOf(CheyouPublishModelDB.STATE_UPLOADING)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
