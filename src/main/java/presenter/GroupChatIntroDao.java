/*
 * Keeps one cached group intro row per group id in the group_chat_intro table through the
 * dbManager inherited from BaseDao2. saveGroupChatIntro deletes any row with the model's groupId
 * and inserts the new values in one transaction. getGroupChatIntro reads the first matching row
 * into a GroupChatIntroModel. Both methods are synchronized on the lazily created singleton and
 * reopen the database before use.
 */
package presenter;

import android.database.Cursor;

import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;

public class GroupChatIntroDao extends BaseDao2 {

    private static class SingletonHolder {
        public static final GroupChatIntroDao INSTANCE = new GroupChatIntroDao();
    }

    private GroupChatIntroDao() {
        openDatabase();
    }

    public static GroupChatIntroDao getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void saveGroupChatIntro(GroupChatIntroModel model) {
        if (model == null) {
            return;
        }
        openDatabase();
        dbManager.beginTransaction();
        try {
            final String whereClause = "group_id=?";
            // Deleting first means a repeated save for the same groupId replaces the row instead
            // of adding a second one.
            dbManager.delete("group_chat_intro", whereClause, new String[]{String.valueOf(model.groupId)});
            dbManager.insert("group_chat_intro", model.getContentValues());
            // Only marked successful when delete and insert both return normally; endTransaction
            // runs in every case.
            dbManager.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbManager.endTransaction();
        }
    }

    public synchronized GroupChatIntroModel getGroupChatIntro(String groupId) {
        openDatabase();
        final String WHERE = "group_id=?";
        Cursor cursor = dbManager.queryOrdered("group_chat_intro", null, WHERE,
                new String[]{String.valueOf(groupId)}, null);
        // model stays null when the cursor is null, no row matches or building the model throws,
        // so callers get null in each of those cases.
        GroupChatIntroModel model = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    model = new GroupChatIntroModel(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return model;
    }

}
