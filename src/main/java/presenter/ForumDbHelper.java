package presenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralvadex.interaction.forum.model.dao.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens Forum.db. An upgrade drops the table and creates it again: it only caches collected and
 * visited forums.
 */
public class ForumDbHelper extends DaoMaster.OpenHelper {
    public ForumDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
