package com.drarono.ycbaselib.datebase.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.drarono.ycbaselib.datebase.model.SeriesVideoModel;
import com.drarono.ycbaselib.model.circles.ShareToCheYou;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page of each series' videos kept on the device (table series_video), shown before
 * the network answers. The model writes its own row without the series, so the series id is
 * added here, and rows are read back field by field.
 */
public class SeriesVideoDao extends BaseDao<SeriesVideoModel> {

    private static final String WHERE_SERIAL = SeriesVideoModel.SERIESID + "=?";

    private static final SeriesVideoDao INSTANCE = new SeriesVideoDao();

    private SeriesVideoDao() {
        super(SeriesVideoModel.class);
    }

    public static SeriesVideoDao getInstance() {
        return INSTANCE;
    }

    /** The saved videos of the series in their list order; empty when none. */
    public List<SeriesVideoModel> querySerialVideos(String serialId) {
        List<SeriesVideoModel> list = new ArrayList<>();
        Cursor cursor = db().query(table, null, WHERE_SERIAL, new String[]{String.valueOf(serialId)}, null, null, CachedModelColumns.ROW_ORDER);
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor, serialId));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Replaces the saved videos of the series with the list. */
    public synchronized void saveSerialVideos(List<SeriesVideoModel> videos, String serialId) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            deleteRows(WHERE_SERIAL, String.valueOf(serialId));
            if (videos != null) {
                for (SeriesVideoModel video : videos) {
                    ContentValues values = video.getContentValues();
                    values.put(SeriesVideoModel.SERIESID, serialId);
                    db.insert(table, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static SeriesVideoModel read(Cursor cursor, String serialId) {
        SeriesVideoModel model = new SeriesVideoModel();
        model.videoid = cursor.getInt(cursor.getColumnIndex(SeriesVideoModel.VIDEOID));
        model.title = cursor.getString(cursor.getColumnIndex(SeriesVideoModel.TITLE));
        model.duration = cursor.getString(cursor.getColumnIndex(SeriesVideoModel.DURATION));
        model.totalvisit = cursor.getInt(cursor.getColumnIndex(SeriesVideoModel.TOATLVISIT));
        model.mp4link = cursor.getString(cursor.getColumnIndex(SeriesVideoModel.MPIYLINK));
        model.type = cursor.getInt(cursor.getColumnIndex(SeriesVideoModel.TYPE));
        model.commentcount = cursor.getInt(cursor.getColumnIndex(SeriesVideoModel.COMMENTCOUNT));
        model.coverimg = cursor.getString(cursor.getColumnIndex(SeriesVideoModel.IMAGELINK));
        model.userStr = cursor.getString(cursor.getColumnIndex(SeriesVideoModel.USER_STR));
        model.modifytime = cursor.getString(cursor.getColumnIndex(SeriesVideoModel.MODFYTIME));
        model.publishtime = cursor.getString(cursor.getColumnIndex(SeriesVideoModel.PUBLISH_TIME));
        model.sourcename = cursor.getString(cursor.getColumnIndex(SeriesVideoModel.SOURCE_NAME));
        model.videoType = cursor.getInt(cursor.getColumnIndex(SeriesVideoModel.VIDEOTYPE));
        model.shareStr = cursor.getString(cursor.getColumnIndex(SeriesVideoModel.SHARE_STR));
        model.mSerialId = serialId;
        if (!TextUtils.isEmpty(model.userStr)) {
            model.user = JSON.parseObject(model.userStr, UserMsg.class);
        }
        if (!TextUtils.isEmpty(model.shareStr)) {
            model.shareData = JSON.parseObject(model.shareStr, ShareToCheYou.class);
        }
        return model;
    }
}
