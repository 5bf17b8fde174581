/*
 * Stores per-news reading progress (position and offset) in the news_read_progress table, one row
 * per newsId and newsType pair. insert replaces an existing row for the same pair by deleting it
 * first, then adds the new row and trims the table to the MAX_COUNT rows with the highest _id. The
 * lookups reject id "0", empty ids and non-positive types before querying and map each row into a
 * NewsReadProgressMode. One instance is shared through getInstance; methods call init, or in delBy
 * check isOpen, before querying so a closed shared handle is reopened.
 */
package com.ralvadex.news.database.dao;

import presenter.WhereClauseBuilder;

import android.database.Cursor;
import android.text.TextUtils;

import com.ralvadex.news.model.database.NewsReadProgressMode;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻阅读进度 Dao
 */
@NBSInstrumented
public class NewsReadProgressDao extends BaseDao {

    /**
     * Private so only the holder class creates the instance; init attaches the shared database
     * handle at creation.
     */
    private NewsReadProgressDao() {
        init();
    }

    /**
     * The JVM initializes the holder class on the first call, so the instance is created lazily
     * and only once.
     */
    public static NewsReadProgressDao getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * Row limit that deleteRedundantHistory enforces after each insert.
     */
    private static final int MAX_COUNT = 100;


    /**
     * 插入阅读进度，已存在相同新闻的记录时先删除
     * @return 数据无效时为false，否则为true
     */
    public boolean insert(NewsReadProgressMode progressMode) {
        try {
            // The only path that returns false; invalid records are never written.
            if( !progressMode.checkIsOk() ) {
                return false;
            }
            init();
            if (isAlreadyInHistory(progressMode.getNewsId(), progressMode.getNewsType())) {
                // delBy matches on newsId and newsType, so only rows with the same id and type are removed.
                delBy(progressMode.getNewsId(), progressMode.getNewsType());
            }
            dbHandler.insert("news_read_progress" ,progressMode.getContentValues() );
            // Trimming runs after the insert so the count includes the new row.
            deleteRedundantHistory();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public List<NewsReadProgressMode> listAllRecord() {
        Cursor cursor = null;
        try {
            init();
            List<NewsReadProgressMode> result = new ArrayList<>();
            // Only the four columns the model needs are read; their indexes are looked up once
            // before the loop.
            cursor = dbHandler.queryOrdered("news_read_progress", new String[]{"newsId", "newsType", "position", "offset"},
                            null, null,null);
            // A null cursor is treated as having no records.
            if( cursor == null ) {
                return new ArrayList<>();
            }
            int columnIndexNewsType = cursor.getColumnIndex("newsType");
            int columnIndexNewsId = cursor.getColumnIndex("newsId");
            int columnIndexPosition = cursor.getColumnIndex("position");
            int columnIndexOffset = cursor.getColumnIndex("offset");
            while( cursor.moveToNext() ) {
                String newsId = cursor.getString(columnIndexNewsId);
                int newsType = cursor.getInt(columnIndexNewsType);
                int position = cursor.getInt(columnIndexPosition);
                int offset = cursor.getInt(columnIndexOffset);
                NewsReadProgressMode readProgressMode = new NewsReadProgressMode(newsId, newsType, position, offset);
                result.add(readProgressMode);
            }
            cursor.close();
            return result;
        } catch ( Exception e ) {
            return new ArrayList<>();
        } finally {
            if( cursor != null ) {
                cursor.close();
            }
        }
    }

    /**
     * 根据 id 和 type 进行查询
     * @param newsId
     * @param newsType,
     *
     * @return 查到的阅读进度，没有时为null
     */
    public NewsReadProgressMode selectByIdAndType(final String newsId, int newsType) {
        // Invalid keys return null without touching the database; id "0" counts as invalid just
        // like an empty id.
        if (TextUtils.equals(newsId, "0") || TextUtils.isEmpty(newsId) || newsType <= 0) {
            return null;
        }

        init();
        WhereClauseBuilder builder = new WhereClauseBuilder();
        builder.appendIsEqual("newsId", newsId);
        // newsType is passed as text, so 5 becomes "5" in the condition.
        builder.appendIsEqual("newsType", "" + newsType);
        Cursor cursor = null;
        try {
            cursor = dbHandler.queryOrdered("news_read_progress",
                    null, builder.toString(), null, null);
            if( cursor == null ) {
                return null;
            }
            int columnIndexNewsType = cursor.getColumnIndex("newsType");
            int columnIndexNewsId = cursor.getColumnIndex("newsId");
            int columnIndexPosition = cursor.getColumnIndex("position");
            int columnIndexOffset = cursor.getColumnIndex("offset");
            // Only the first matching row is used; the finally block also closes the cursor on
            // this early return.
            if (cursor.moveToNext()) {
                String readNewsId = cursor.getString(columnIndexNewsId);
                int readNewsType = cursor.getInt(columnIndexNewsType);
                int position = cursor.getInt(columnIndexPosition);
                int offset = cursor.getInt(columnIndexOffset);
                return new NewsReadProgressMode(readNewsId, readNewsType, position, offset);
            }
            cursor.close();
        }catch (Exception e){
            return null;
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the cursor has no rows.
        return null;
    }


    /**
     * 根据新闻id 和 新闻 type 进行查询，判段是否已存在
     * @param newsId
     * @param newsType
     * @return 已存在时为<code>true</code>
     */
    public boolean isAlreadyInHistory(final String newsId, int newsType) {
        if (TextUtils.equals(newsId, "0") || TextUtils.isEmpty(newsId) || newsType <= 0) {
            return false;
        }

        init();
        WhereClauseBuilder builder = new WhereClauseBuilder();
        builder.appendIsEqual("newsId", newsId);
        builder.appendIsEqual("newsType", "" + newsType);
        Cursor cursor = null;
        try {
            cursor = dbHandler.queryOrdered("news_read_progress",
                        null, builder.toString(), null, null);
            boolean result = false;
            // getCount checks that rows exist and moveToNext confirms the first can be reached; if
            // either fails, result stays false.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext() ) {
                result = true;
            }
            if(cursor != null){
                cursor.close();
            }
            return result;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 根据新闻id删除进度
     * @param newsId
     * @param newsType
     * @return 删除的行数，出错时为-1
     */
    public int delBy(String newsId, int newsType) {
        try {
            // A null dbHandler throws here, is caught, and the method returns -1.
            if (!dbHandler.isOpen()) {
                init();
            }
            // newsType is part of the condition, compared as text like the other methods.
            return dbHandler.delete("news_read_progress", "newsId=? and newsType=?", new String[]{newsId, "" + newsType});
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 每次插入都要进行统计，当插入超过最大限制的时候，就会进行删除操作
     */
    private void deleteRedundantHistory() {
        try {
            // The outer condition is false at MAX_COUNT rows or fewer, so nothing is deleted. With
            // 105 rows the inner select orders _id newest first, skips the first 100 through the
            // offset and returns the 5 oldest _id values, which are deleted, leaving the 100
            // newest rows.
            String sql = "delete from "+"news_read_progress"+" where (select count(_id) from "+"news_read_progress"+") > "+MAX_COUNT
                    + " and _id in (select _id from "+"news_read_progress"+" order by _id desc limit (select count(_id) from "
                    +"news_read_progress"+") offset "+MAX_COUNT+")";
            init();
            dbHandler.execSql(sql);
        } catch (Throwable e){
            // 清理失败时忽略
        }
    }


    /**
     * Holder class whose static field is created when getInstance first touches it.
     */
    private static class SingleInstance {
        private static final NewsReadProgressDao INSTANCE = new NewsReadProgressDao();
    }
}
