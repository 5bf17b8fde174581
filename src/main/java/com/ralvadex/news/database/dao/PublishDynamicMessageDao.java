/*
 * Caches dynamic posts being published in the publish_dynamic_message table, keyed by _id and
 * linked to a user through user_id. delete and update each run in their own transaction, and the
 * reads select only rows whose user_id matches UserAccountHelper's current user id before mapping
 * them with readCursorToList. The single instance comes from getInstance; init runs only in the
 * constructor, so every method uses the handle attached when the instance was built.
 */
package com.ralvadex.news.database.dao;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.database.PublishDynamicMessageModel;
import com.ralvadex.news.untils.UserAccountHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 发动态消息的本地缓存数据的操作
 */
@NBSInstrumented
public class PublishDynamicMessageDao extends BaseDao {

    private PublishDynamicMessageDao() {
        init();
    }

    public static PublishDynamicMessageDao getInstance() {
        return PublishDynamicMessageDao.SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        public static PublishDynamicMessageDao INSTANCE = new PublishDynamicMessageDao();
    }

    /**
     * 插入操作
     *
     * @param vo 插入的数据对象
     * @return 新行的ID
     */
    public long insert(PublishDynamicMessageModel vo) {
        // Returns whatever the wrapper's insert returns; the model supplies every column through
        // getContentValues.
        return dbHandler.insert("publish_dynamic_message", vo.getContentValues());
    }

    /**
     * 根据数据id删除一条该id的记录
     *
     * @param id 需要删除的id
     * @return 一般返回1，表示删除成功了一条；
     */
    public int delete(String id) {
        dbHandler.beginTransaction();
        // Matches on _id alone, so the row is removed whichever user owns it, unlike query, which
        // also checks user_id.
        int result = dbHandler.delete("publish_dynamic_message", " _id = ? ", new String[]{id});
        dbHandler.setTransactionSuccessful();
        dbHandler.endTransaction();
        return result;
    }

    /**
     * 根据 数据 修改 相同id的
     *
     * @param vo
     * @return 修改的行数
     */
    public int update(PublishDynamicMessageModel vo) {
        dbHandler.beginTransaction();
        // vo.getId() selects the row, and every column in getContentValues is written over it.
        int result = dbHandler.update("publish_dynamic_message", vo.getContentValues(), " _id = ? ",
                new String[]{vo.getId()});
        dbHandler.setTransactionSuccessful();
        dbHandler.endTransaction();
        return result;
    }

    /**
     * 根据id 和当前用户id 查找对象
     *
     * @param id
     * @return 找到的对象，没有时为null
     */
    public PublishDynamicMessageModel query(String id) {
        // The current user id is turned into text so it can be bound next to id.
        String userId = String.valueOf(UserAccountHelper.getInstance().getUserId());
        Cursor cursor = dbHandler.queryDistinct(false, "publish_dynamic_message", null
                , "user_id=? and _id=?", new String[]{userId, id}
                , null, null, null, null);
        // readCursorToList already closes the cursor; the first model is returned, or null when
        // nothing matched or mapping failed.
        List<PublishDynamicMessageModel> list = readCursorToList(cursor, PublishDynamicMessageModel.class);
        cursor.close();
        return !CollectionUtils.isEmpty(list) ? list.get(0) : null;
    }

    /**
     * 查找当前用户所有发布失败或则草稿状态的数据
     *
     * @return 按创建时间倒序的列表
     */
    @NonNull
    public List<PublishDynamicMessageModel> queryAllFaliedAndDraft() {
        String userId = "" + UserAccountHelper.getInstance().getUserId();
        // Matches state 3 or 4 for the current user, with all values bound as text.
        String[] selectionArgs = {userId, String.valueOf(3), String.valueOf(4)};
        Cursor cursor = dbHandler.queryDistinct(false, "publish_dynamic_message", null,
                " user_id=? and (state=? or state=?)", selectionArgs, null, null, "create_time desc", null);
        // The cursor is closed inside readCursorToList, which gives an empty list rather than
        // null.
        return readCursorToList(cursor, PublishDynamicMessageModel.class);
    }
}
