/*
 * Saves feed news to the local greenDAO store and reads it back in pages of ten. saveNews() works
 * on a worker thread: it trims the table to the newest rows, keeps only listed type codes tagged
 * with their tab, stamps increasing creation times and upserts the result. The queryNews()
 * overloads all reach one query that sorts by that creation time, applies optional type and tab
 * filters, and returns the page oldest first.
 */
package com.ralvadex.news.untils;

import org.greenrobot.greendao.query.QueryBuilder;

import presenter.ConfigManager;
import org.greenrobot.greendao.query.WhereCondition;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ThreadUtils;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.database.green.DaoSession2;
import com.ralvadex.news.database.green.NewsDao;
import com.ralvadex.news.model.News;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新闻数据保存格式化
 */

public class NewsDbUtils {

    /**
     * 保存新闻，该方法负责数据过滤，和新闻数据缓存
     */
    public static void saveNews(@Nullable  final List<News> newsList, final String tabId) {
        // A config value "activateDB" of 0 turns saving off; the default is 1.
        if (ConfigManager.getInt("activateDB", 1) == 0) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //删除多余新闻
                    deleteOldNews();
                    // Sets tabId on the caller's News objects; items of other types are dropped.
                    List<News> filterNews = tagNewsByTab(newsList,tabId);
                    if (filterNews != null && !filterNews.isEmpty()){
                        DaoSession2 session = NewsBundle.getDaoSession();
                        if (session != null){
                            Long time = System.currentTimeMillis();
                            // Stamps base time plus index, e.g. three items at time T get T, T+1
                            // and T+2, so order within the batch survives the descending sort in
                            // queryNews().
                            for (int i = 0; i < filterNews.size(); i++) {
                                filterNews.get(i).dataCreateTime = time + i;
                            }
                            // A stored row with the same key is replaced instead of causing a
                            // failure.
                            session.getNewsDao().insertOrReplaceInTx(filterNews);
                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns an empty list, never null, for null or empty input; only the listed type codes are
     * kept.
     */
    private static List<News> tagNewsByTab(@Nullable List<News> newsList, String tabId) {
        List<News> result = new ArrayList<>();
        if (newsList != null && !newsList.isEmpty()){
            for (News news : newsList) {
                if (news.type == 2 || news.type == 4 || news.type == 20 || news.type == 21 || news.type == 23|| news.type == 37){
                    news.tabId = tabId;
                    result.add(news);
                }
            }
        }
        return result;
    }

    /**
     * Finds the 4000th newest row by creation time and deletes it and every older row, leaving at
     * most 3999; with fewer than 4000 rows nothing is deleted.
     */
    public static void deleteOldNews(){
        DaoSession2 session = NewsBundle.getDaoSession();
        if (session != null){
            List<News> oldNewList = session.getNewsDao().queryBuilder()
                    .offset(3999)
                    .orderDesc(NewsDao.Properties.DataCreateTime)
                    .limit(1)
                    .list();
            if (!CollectionUtils.isEmpty(oldNewList)){
                Long targetCreateTime = oldNewList.get(0).dataCreateTime;
                // Deletes directly in the database without detaching entities the session has
                // already loaded.
                session.getNewsDao().queryBuilder()
                        .where(NewsDao.Properties.DataCreateTime.le(targetCreateTime))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * No tab filter and no type filter.
     */
    @Nullable
    public static List<News> queryNews(int offset) {
        return queryNews(offset,"");
    }

    /**
     * -1 as the only type is the marker for no type filter.
     */
    @Nullable
    public static List<News> queryNews(int offset, String tabId) {
        return queryNews(offset, tabId, -1);
    }

    /**
     * An empty tabId means no tab filter.
     */
    @Nullable
    public static List<News> queryNews(int offset, int... newsTypes){
        return queryNews(offset,"",newsTypes);
    }

    @Nullable
    public static List<News> queryNews(int offset, String tabId, int... newsTypes) {
        // Stays null when there is no session, so callers must handle null as well as an empty
        // list.
        List<News> resultList = null;
        try {
            DaoSession2 session = NewsBundle.getDaoSession();
            if (session != null) {
                QueryBuilder<News> builder = session.getNewsDao().queryBuilder();
                builder.orderDesc(NewsDao.Properties.DataCreateTime);
                // With no types given the array is empty and no type condition is added.
                WhereCondition[] conditions = new WhereCondition[newsTypes.length];
                // Skips type filtering for the lone -1 marker; one type becomes a plain condition,
                // and two are combined with OR.
                if (newsTypes.length != 1 || newsTypes[0] != -1) {
                    for (int i = 0; i < newsTypes.length; i++) {
                        conditions[i] = NewsDao.Properties.Type.eq(newsTypes[i]);
                    }
                    if (conditions.length == 1) {
                        builder.where(conditions[0]);
                    } else if (conditions.length == 2) {
                        builder.whereOr(conditions[0], conditions[1]);
                    }
                }
                // The tab filter is combined with AND with any type condition.
                if (!TextUtils.isEmpty(tabId)){
                    builder.where(NewsDao.Properties.TabId.eq(tabId));
                }
                // Pages of ten counted from the newest row, e.g. offset 10 returns the 11th to
                // 20th newest.
                builder.offset(offset);
                resultList= builder.limit(10).list();
                // Reversed so the page comes back oldest first, newest last.
                Collections.reverse(resultList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return resultList;
    }
}
