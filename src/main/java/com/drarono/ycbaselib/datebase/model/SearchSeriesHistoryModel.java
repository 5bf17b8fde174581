/*
 * Records one series search as an id and a name. The Cursor constructor and getContentValues both
 * use the SERIES_ID and SERIES_NAME constants, so the column names stay matched.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

@Table(name = SearchSeriesHistoryModel.TABLE_NAME)
public class SearchSeriesHistoryModel extends CachedModel {
    public static final String TABLE_NAME = "searchserieshistory";

    public static final String SERIES_ID = "seriesid";
    public static final String SERIES_NAME = "seriesname";
    @Column(name = SERIES_ID)
    private String seriesId;

    @Column(name = SERIES_NAME)
    private String seriesName;

    public SearchSeriesHistoryModel() {
        super();
    }

    /**
     * The cursor must include both columns. A missing one makes getColumnIndex return -1 before
     * getString runs.
     */
    public SearchSeriesHistoryModel(Cursor cursor) {
        super(cursor);
        setSeriesId(cursor.getString(cursor.getColumnIndex(SERIES_ID)));
        setSeriesName(cursor.getString(cursor.getColumnIndex(SERIES_NAME)));
    }

    @Override
    public ContentValues getContentValues() {
        // Both keys are always put, even when the values are null, and no empty check filters
        // them.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(SERIES_ID, getSeriesId());
        builder.put(SERIES_NAME, getSeriesName());
        return builder.build();
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
