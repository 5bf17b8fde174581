package com.drarono.ycbaselib.datebase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.datebase.model.CheyouSearchHistoryModel;
import com.drarono.ycbaselib.datebase.model.FavState;
import com.drarono.ycbaselib.datebase.model.SearchNewsHistoryModel;
import com.drarono.ycbaselib.datebase.model.SearchSeriesHistoryModel;
import com.drarono.ycbaselib.datebase.model.PublishDynamicMessageModel;
import com.drarono.ycbaselib.datebase.model.YiPaiSalerDetail;
import com.drarono.ycbaselib.datebase.model.ForumFollowedBrief;
import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.ChatUserModel;
import com.drarono.ycbaselib.datebase.model.BrandSecondHand;
import com.drarono.ycbaselib.datebase.model.BrandSecondHandHistory;
import com.drarono.ycbaselib.datebase.model.Dealer;
import com.drarono.ycbaselib.datebase.model.DealerDetailInfo;
import com.drarono.ycbaselib.datebase.model.SeriesVideoModel;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.datebase.model.Consultant;
import com.drarono.ycbaselib.datebase.model.CheyouPublishModelDB;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.datebase.model.CityWithAdvisor;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.datebase.model.EmojiHistoryModel;
import com.drarono.ycbaselib.datebase.model.FavData;
import com.drarono.ycbaselib.datebase.model.HeadNewsDetail;
import com.drarono.ycbaselib.datebase.model.Master;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.datebase.model.NewsFavId;
import com.drarono.ycbaselib.datebase.model.NewsScrollState;
import com.drarono.ycbaselib.datebase.model.PraiseReputation;
import com.drarono.ycbaselib.datebase.model.SalerServiceEvaluationModel;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.datebase.model.SeriesHistoryModel;
import com.drarono.ycbaselib.datebase.model.UsedCarFav;
import com.drarono.ycbaselib.datebase.model.UsedCarFavId;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base library's database. Each table is made from its model's @Table and @Column
 * annotations (those of CachedModel included: "_id" is the row id). A new version drops and
 * remakes the tables.
 */
public class YcDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "autoeasy_base";
    private static final int DB_VERSION = 5;

    @SuppressWarnings("unchecked")
    private static final Class<? extends CachedModel>[] MODELS = new Class[]{
            NewsFavId.class, FavData.class, SeriesCollectModel.class, UsedCarFav.class,
            UsedCarFavId.class, HeadNewsDetail.class, SalerServiceEvaluationModel.class,
            CheckViolationInfo.class, CheyouPublishModelDB.class, NewsFav.class, CommentDraft.class,
            NewsScrollState.class, EmojiHistoryModel.class, PraiseReputation.class, SeriesHistoryModel.class,
            AnswerPublishModel.class, CityItem.class, CityWithAdvisor.class, Master.class, Serial.class,
            CarSummary.class, ChatUserModel.class, Dealer.class, SeriesVideoModel.class,
            BrandSecondHand.class, BrandSecondHandHistory.class, ForumFollowedBrief.class, DealerDetailInfo.class,
            Consultant.class, AllForumItem.class, PublishDynamicMessageModel.class, YiPaiSalerDetail.class,
            CheyouSearchHistoryModel.class, SearchNewsHistoryModel.class, FavState.class,
            SearchSeriesHistoryModel.class
    };

    private static volatile YcDbHelper instance;

    private YcDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static YcDbHelper getInstance() {
        if (instance == null) {
            synchronized (YcDbHelper.class) {
                if (instance == null) {
                    instance = new YcDbHelper(YcBaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<? extends CachedModel> model : MODELS) {
            db.execSQL(createSql(model));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<? extends CachedModel> model : MODELS) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName(model));
        }
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    public static String tableName(Class<?> model) {
        Table table = model.getAnnotation(Table.class);
        return table == null ? model.getSimpleName() : table.name();
    }

    /** CREATE TABLE from the annotated fields, subclass columns after the base ones. */
    static String createSql(Class<?> model) {
        Map<String, String> columns = new LinkedHashMap<>();
        for (Class<?> c = model; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column != null && !columns.containsKey(column.name())) {
                    columns.put(column.name(), sqlType(column.type(), f.getType()));
                }
            }
        }
        columns.put(CachedModel.ID, "INTEGER PRIMARY KEY AUTOINCREMENT");
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(model)).append(" (");
        sql.append('"').append(CachedModel.ID).append("\" ").append(columns.remove(CachedModel.ID));
        for (Map.Entry<String, String> e : columns.entrySet()) {
            sql.append(", \"").append(e.getKey()).append("\" ").append(e.getValue());
        }
        return sql.append(')').toString();
    }

    private static String sqlType(String declared, Class<?> fieldType) {
        if (fieldType == int.class || fieldType == long.class || fieldType == boolean.class
                || fieldType == Integer.class || fieldType == Long.class
                || "long".equalsIgnoreCase(declared) || "int".equalsIgnoreCase(declared)
                || "integer".equalsIgnoreCase(declared)) {
            return "INTEGER";
        }
        if (fieldType == float.class || fieldType == double.class) {
            return "REAL";
        }
        return "TEXT";
    }
}
