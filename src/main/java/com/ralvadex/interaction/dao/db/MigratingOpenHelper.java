/*
 * Opens the interaction database with the table creation inherited from SchemaOpenHelper. On a
 * version change it passes the three DAO classes to the MigrationHelper singleton, so no tables
 * are dropped here.
 */
package com.ralvadex.interaction.dao.db;

import org.greenrobot.greendao.database.Database;


import android.content.Context;
import com.ralvadex.cardao.db.MigrationHelper;
import android.database.sqlite.SQLiteDatabase;

public class MigratingOpenHelper extends com.ralvadex.interaction.dao.db.InteractionSchema.SchemaOpenHelper{

    public MigratingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.getInstance().migrate(db, AnswerInfoDao.class
                ,QuestionInfoDao.class
                ,EvaluationInfoDao.class);
    }
}
