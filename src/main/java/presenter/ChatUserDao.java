/*
 * Keeps one cached chat user row per target id in the chat_user table, using the dbManager handle
 * inherited from BaseDao2. saveChatUser replaces any row for the model's targetId by deleting and
 * then inserting inside one transaction. getChatUser reads the first matching row back into a
 * ChatUserModel, or returns null. Both methods are synchronized on the single shared instance and
 * call openDatabase before touching dbManager.
 */
package presenter;

import android.database.Cursor;

import com.drarono.ycbaselib.datebase.model.ChatUserModel;

public class ChatUserDao extends BaseDao2 {

    /**
     * The holder class is initialized on the first getInstance call, so the instance and its
     * openDatabase call are created lazily and only once.
     */
    private static class SingletonHolder {
        public static final ChatUserDao INSTANCE = new ChatUserDao();
    }

    private ChatUserDao() {
        openDatabase();
    }

    public static ChatUserDao getInstance() {
        return ChatUserDao.SingletonHolder.INSTANCE;
    }

    public synchronized void saveChatUser(ChatUserModel chatUserModel) {
        if (chatUserModel == null) {
            return;
        }
        openDatabase();
        dbManager.beginTransaction();
        try {
            final String whereClause = "target_id=?";
            dbManager.delete("chat_user", whereClause, new String[]{String.valueOf(chatUserModel.targetId)});

            dbManager.insert("chat_user", chatUserModel.getContentValues());
            // Reached only when both delete and insert return without throwing. On an exception
            // the stack trace is printed and endTransaction still runs in finally.
            dbManager.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbManager.endTransaction();
        }
    }

    public synchronized ChatUserModel getChatUser(String chatUid) {
        openDatabase();
        final String WHERE = "target_id=?";
        // String.valueOf turns a null chatUid into the text "null", so a null id queries for that
        // literal value.
        Cursor cursor = dbManager.queryOrdered("chat_user", null, WHERE, new String[]{String.valueOf(chatUid)}, null);
        if (cursor != null) {
            ChatUserModel chatUserModel = null;
            try {
                if (cursor.moveToFirst()) {
                    chatUserModel = new ChatUserModel(cursor);
                    return chatUserModel;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return null;
    }

}
