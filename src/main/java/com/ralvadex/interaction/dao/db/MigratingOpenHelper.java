package com.ralvadex.interaction.dao.db;

import presenter.DatabaseWrapper4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MigratingOpenHelper extends com.ralvadex.interaction.dao.db.InteractionSchema.SchemaOpenHelper{

    public MigratingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(DatabaseWrapper4 db, int oldVersion, int newVersion) {
        // Does not call dropAllTables; a DAO left out of this list is not passed to migrate.
        MigrationHelper.getInstance().migrate(db, AnswerInfoDao.class
                ,QuestionInfoDao.class
                ,EvaluationInfoDao.class);
    }
}
