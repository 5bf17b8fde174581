package com.ralvadex.personalcenter.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the personal centre's database; an upgrade drops and recreates the draft box table.
 */
public class DraftBoxOpenHelper extends DraftBoxDaoMaster.OpenHelper {

    public DraftBoxOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DraftBoxDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
