/*
 * Records which news items have been read, as newsId and newsType pairs in the news_read_status
 * table. insert checks the values and asks isAlreadyInHistory before adding a row, then trims the
 * table to the MAX_COUNT rows with the highest _id; queryAllModel loads the stored pairs into a
 * set. The single instance is created on the first getInstance call and attaches to the shared
 * database handle from BaseDao.init.
 */
package com.ralvadex.news.database.dao;

import presenter.ContentValuesBuilder;
import presenter.WhereClauseBuilder;

import android.database.Cursor;
import android.text.TextUtils;

import com.ralvadex.news.model.database.NewsReadStatusModel;

import java.util.HashSet;

/**
 * 新闻已读数据库操作类
 */
public class NewsReadStatusDao extends BaseDao {

    private static class SingletonHolder {
        private static final NewsReadStatusDao INSTANCE = new NewsReadStatusDao();
    }

    /**
     * The holder class is initialized by the JVM on first access, so the instance is built lazily
     * and once.
     */
    public static NewsReadStatusDao getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private NewsReadStatusDao() {
        init();
    }

    /**
     * Row limit applied after each insert by deleteRedundantHistory.
     */
    private static final int MAX_COUNT = 1000;


    /**
     * 根据新闻ID及新闻type进行插入
     * @param newsId 新闻id，可能为字符串
     * @param newsType 新闻类型
     * @return 数据无效或已存在时为false，否则为true
     */
    public boolean insert(String newsId, int newsType) {
        try {
            // Id "0", an empty id or a non-positive type is rejected before any query is made.
            if (TextUtils.equals(newsId, "0") || TextUtils.isEmpty(newsId) || newsType <= 0) {
                return false;
            }

            // A pair that is already stored returns false and is not written again, so rows added
            // through this method stay unique per pair.
            if (isAlreadyInHistory(newsId, newsType)) {
                return false;
            }
            init();
            ContentValuesBuilder builder = new ContentValuesBuilder();
            builder.putString("newsId", newsId);
            builder.putInteger("newsType", newsType);
            dbHandler.insert("news_read_status", builder.getValues());
            deleteRedundantHistory();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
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
            cursor = dbHandler.queryOrdered("news_read_status",
                    null, builder.toString(), null, null);
            boolean result = false;
            // Both a non-zero count and a successful move to the first row are needed for true.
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
     * 查询所有已读新闻
     *
     * @return 已读记录的集合，出现异常时为空集合
     */
    public HashSet<NewsReadStatusModel> queryAllModel() {
        Cursor cursor = null;
        try {
            init();
            // Rows go into a HashSet, so duplicates merge only as far as NewsReadStatusModel
            // defines equals and hashCode.
            HashSet<NewsReadStatusModel> result = new HashSet<>();
            cursor = dbHandler.queryOrdered("news_read_status",
                    new String[]{"newsId", "newsType"}, null, null, null);
            if( cursor == null ) {
                return new HashSet<>();
            }
            int newsTypeColumnIndex = cursor.getColumnIndex("newsType");
            int newsIdColumnIndex = cursor.getColumnIndex("newsId");
            while( cursor.moveToNext() ) {
                String newsId = cursor.getString(newsIdColumnIndex);
                int newsType = cursor.getInt(newsTypeColumnIndex);
                // A row whose id is "0" or whose type is 0 is skipped.
                if (!TextUtils.equals(newsId, "0") && newsType != 0) {
                    NewsReadStatusModel statusModel = new NewsReadStatusModel(newsId, newsType);
                    result.add(statusModel);
                }
            }
            cursor.close();
            return result;
        } catch ( Exception e ) {
            return new HashSet<>();
        } finally {
            if( cursor != null ) {
                cursor.close();
            }
        }
    }

    /**
     * 每次插入都要进行统计，当插入超过最大限制的时候，就会进行删除操作
     */
    private void deleteRedundantHistory() {
        try {
            // Keeps the 1000 rows with the highest _id: at 1003 rows the inner select skips the
            // 1000 newest _id values and returns the 3 oldest, which are deleted; at 1000 rows or
            // fewer the outer condition is false.
            String sql = "delete from "+"news_read_status"+" where (select count(_id) from "+"news_read_status"+") > "+MAX_COUNT
                    + " and _id in (select _id from "+"news_read_status"+" order by _id desc limit (select count(_id) from "
                    +"news_read_status"+") offset "+MAX_COUNT+")";
            init();
            dbHandler.execSql(sql);
        } catch (Throwable e){
            // 清理失败时忽略
        }
    }
}
