/*
 * Holds the process-wide greenDAO session for the database named Forum.db and the
 * collect-and-visit DAO built from it. getInstance creates an empty singleton, and init must run
 * before getCollectDao, getDaoSession or getDatabase return anything but null.
 */
package presenter;

import org.greenrobot.greendao.database.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralvadex.interaction.forum.model.dao.db.DaoMaster;
import com.ralvadex.interaction.forum.model.dao.db.DaoSession;
import com.ralvadex.interaction.forum.model.dao.db.ForumCollectAndVisitDataDao;

public class ForumDatabase {
    private static ForumDatabase instance;
    private DaoSession daoSession;
    private SQLiteDatabase database;
    public static final String DATABASE_NAME = "Forum.db";
    private ForumCollectAndVisitDataDao forumCollectDao;

    private Database writableDb;

    private ForumDatabase() {
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void init(Context context) {
        try {
            ForumDbHelper helper = new ForumDbHelper(context, DATABASE_NAME, null);
            database = helper.getWritableDatabase();

            // Keeps the helper's writable SQLiteDatabase for getDatabase and its greenDAO
            // Database, from which the DaoMaster builds the session.
            writableDb = helper.getWritableDb();

            daoSession = new DaoMaster(writableDb).newSession();

            forumCollectDao = daoSession.getForumCollectAndVisitDataDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked: the class lock is taken only while instance is still null.
     */
    public static ForumDatabase getInstance() {
        if (instance == null) {
            synchronized (ForumDatabase.class) {
                if (instance == null) {
                    instance = new ForumDatabase();
                }
            }
        }
        return instance;
    }

    public ForumCollectAndVisitDataDao getCollectDao() {
        return forumCollectDao;
    }

    /**
     * Starts an asynchronous trim that keeps the newest offset rows; it returns before the delete
     * runs.
     */
    public void trimForums(int offset) {
        ForumCollectRepository repos = new ForumCollectRepository();
        repos.trimCollectedForums(offset);
    }
}
