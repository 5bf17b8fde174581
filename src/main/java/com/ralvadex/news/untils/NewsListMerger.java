/*
 * Merges a new page of news into an existing feed list and drops items already present near the
 * join point. Each method compares only against a window of 20 items at the end of old (append) or
 * at its start (prepend). Two News count as the same when their ids are equal and non-null and
 * their types match and are positive. Duplicates are removed from newList itself, then what
 * remains is added to old in place, and old is returned.
 */
package com.ralvadex.news.untils;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import java.util.Iterator;
import java.util.List;

/**
 * 去除重复的新闻
 *
 */

public class NewsListMerger {

    public NewsListMerger() {
    }

    /**
     * Nothing is merged when either list is empty, so an empty old list comes back without the new
     * items; newList is changed by the removals.
     */
    public static List<INewsData> appendUnique(List<INewsData> old, List<News> newList) {
        if(!CollectionUtils.isEmpty(old) && !CollectionUtils.isEmpty(newList)) {
            try {
                // Only the last 20 entries are checked, e.g. with 50 items, indexes 30 to 49;
                // older duplicates and duplicates within newList itself are kept.
                List<INewsData> recent = old.size() > 20?old.subList(old.size() - 20, old.size()):old;
                Iterator<News> iterator = newList.iterator();

                while(iterator.hasNext()) {
                    News news = iterator.next();
                    for (INewsData iNewsData : recent) {
                        if(iNewsData instanceof News) {
                            News existNews = (News)iNewsData;
                            // A positive type and a non-null id are required, so items without
                            // them are never treated as duplicates.
                            if(news.id != null && news.type > 0 && news.id.equals(existNews.id) && news.type == existNews.type) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops filtering, but the items still in newList are added anyway.
                e.printStackTrace();
            }

            old.addAll(newList);
        }

        return old;
    }

    /**
     * Same rule as appendUnique(), but compares against the first 20 items and inserts the
     * remaining items at index 0 in their own order.
     */
    public static List<INewsData> prependUnique(List<INewsData> old, List<News> newList) {
        if(!CollectionUtils.isEmpty(old) && !CollectionUtils.isEmpty(newList)) {
            try {
                List<INewsData> recent = old.size() > 20?old.subList(0, 20):old;
                Iterator<News> iterator = newList.iterator();

                while(iterator.hasNext()) {
                    News news = iterator.next();
                    for (INewsData iNewsData : recent) {
                        if(iNewsData instanceof News) {
                            News existNews = (News)iNewsData;
                            if(news.id != null && news.type > 0 && news.id.equals(existNews.id) && news.type == existNews.type) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            old.addAll(0, newList);
        }

        return old;
    }

    /**
     * Variant for lists of News only, so existing items need no type check.
     */
    public static List<News> appendUniqueNews(List<News> old, List<News> newList) {
        if(!CollectionUtils.isEmpty(old) && !CollectionUtils.isEmpty(newList)) {
            try {
                List<News> recent = old.size() > 20?old.subList(old.size() - 20, old.size()):old;
                Iterator<News> iterator = newList.iterator();

                while(iterator.hasNext()) {
                    News news = iterator.next();
                    for (News existNews : recent) {
                        if(news.id != null && news.type > 0 && news.id.equals(existNews.id) && news.type == existNews.type) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            old.addAll(newList);
        }

        return old;
    }

    /**
     * Generic variant: only new items that are News are checked; any other INewsData item is
     * always kept and appended.
     */
    public static <T extends INewsData> List<T> appendUniqueItems(List<T> old, List<T> newList) {
        if(!CollectionUtils.isEmpty(old) && !CollectionUtils.isEmpty(newList)) {
            try {
                List<T> recent = old.size() > 20?old.subList(old.size() - 20, old.size()):old;
                Iterator<T> iterator = newList.iterator();

                while(iterator.hasNext()) {
                    T newsDataBase = iterator.next();
                    if(newsDataBase instanceof News) {
                        News news = (News)newsDataBase;
                        for (INewsData iNewsData : recent) {
                            if(iNewsData instanceof News) {
                                News existNews = (News)iNewsData;
                                if(news.id != null && news.type > 0 && news.id.equals(existNews.id) && news.type == existNews.type) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            old.addAll(newList);
        }

        return old;
    }
}
