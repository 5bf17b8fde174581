package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.NewsScrollState;

/**
 * Where the reader left each article (table newsscrollstate): one row per news id.
 */
public class NewsScrollStateDao extends BaseDao<NewsScrollState> {

    private static final String WHERE_ID = NewsScrollState.NEWSID + "=?";

    private static final NewsScrollStateDao INSTANCE = new NewsScrollStateDao();

    private NewsScrollStateDao() {
        super(NewsScrollState.class);
    }

    public static NewsScrollStateDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the article's row. */
    public synchronized void save(NewsScrollState state) {
        deleteRows(WHERE_ID, String.valueOf(state.newsId));
        insertRow(state);
    }

    /** Null when the article was not read before. */
    public NewsScrollState query(int newsId) {
        return queryFirst(WHERE_ID, String.valueOf(newsId));
    }
}
