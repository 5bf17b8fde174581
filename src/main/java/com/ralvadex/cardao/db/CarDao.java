package com.ralvadex.cardao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvadex.cardao.bean.*;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * Maps Car to the Car table of the car database; list fields are stored as JSON text.
 */
public class CarDao extends AbstractDao<Car, Long> {

    public static final String TABLENAME = "Car";
    private static final Gson GSON = new Gson();

    public static class Properties {
        public final static Property carId = new Property(0, Long.class, "carId", true, "carId");
        public final static Property serialId = new Property(1, Long.class, "serialId", false, "serialId");
        public final static Property carName = new Property(2, String.class, "carName", false, "carName");
        public final static Property year = new Property(3, Integer.class, "year", false, "year");
        public final static Property filterKey = new Property(4, String.class, "filterKey", false, "filterKey");
        public final static Property saleStatus = new Property(5, String.class, "saleStatus", false, "saleStatus");
        public final static Property groupName = new Property(6, String.class, "groupName", false, "groupName");
        public final static Property referPrice = new Property(7, String.class, "referPrice", false, "referPrice");
        public final static Property tranAndGearNum = new Property(8, String.class, "tranAndGearNum", false, "tranAndGearNum");
        public final static Property gearbox = new Property(9, String.class, "gearbox", false, "gearbox");
        public final static Property gearNum = new Property(10, String.class, "gearNum", false, "gearNum");
        public final static Property carTags = new Property(11, java.util.List.class, "carTags", false, "carTags");
        public final static Property params = new Property(12, java.util.List.class, "params", false, "params");
        public final static Property sort = new Property(13, Integer.class, "sort", false, "sort");
        public final static Property ver = new Property(14, Integer.class, "ver", false, "ver");
    }

    private DaoSession2 daoSession;

    public CarDao(DaoConfig config) {
        super(config);
    }

    public CarDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"Car\" (" +
                "\"carId\" INTEGER PRIMARY KEY" + ", " +
                "\"serialId\" INTEGER" + ", " +
                "\"carName\" TEXT" + ", " +
                "\"year\" INTEGER" + ", " +
                "\"filterKey\" TEXT" + ", " +
                "\"saleStatus\" TEXT" + ", " +
                "\"groupName\" TEXT" + ", " +
                "\"referPrice\" TEXT" + ", " +
                "\"tranAndGearNum\" TEXT" + ", " +
                "\"gearbox\" TEXT" + ", " +
                "\"gearNum\" TEXT" + ", " +
                "\"carTags\" TEXT" + ", " +
                "\"params\" TEXT" + ", " +
                "\"sort\" INTEGER" + ", " +
                "\"ver\" INTEGER" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Car\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Car entity) {
        stmt.clearBindings();
        Long carId = entity.getCarId();
        if (carId != null) stmt.bindLong(1, carId);
        Long serialId = entity.getSerialId();
        if (serialId != null) stmt.bindLong(2, serialId);
        String carName = entity.getCarName();
        if (carName != null) stmt.bindString(3, carName);
        Integer year = entity.getYear();
        if (year != null) stmt.bindLong(4, year);
        String filterKey = entity.getFilterKey();
        if (filterKey != null) stmt.bindString(5, filterKey);
        String saleStatus = entity.getSaleStatus();
        if (saleStatus != null) stmt.bindString(6, saleStatus);
        String groupName = entity.getGroupName();
        if (groupName != null) stmt.bindString(7, groupName);
        String referPrice = entity.getReferPrice();
        if (referPrice != null) stmt.bindString(8, referPrice);
        String tranAndGearNum = entity.getTranAndGearNum();
        if (tranAndGearNum != null) stmt.bindString(9, tranAndGearNum);
        String gearbox = entity.getGearbox();
        if (gearbox != null) stmt.bindString(10, gearbox);
        String gearNum = entity.getGearNum();
        if (gearNum != null) stmt.bindString(11, gearNum);
        if (entity.getCarTags() != null) stmt.bindString(12, GSON.toJson(entity.getCarTags()));
        if (entity.getParams() != null) stmt.bindString(13, GSON.toJson(entity.getParams()));
        Integer sort = entity.getSort();
        if (sort != null) stmt.bindLong(14, sort);
        Integer ver = entity.getVer();
        if (ver != null) stmt.bindLong(15, ver);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Car entity) {
        stmt.clearBindings();
        Long carId = entity.getCarId();
        if (carId != null) stmt.bindLong(1, carId);
        Long serialId = entity.getSerialId();
        if (serialId != null) stmt.bindLong(2, serialId);
        String carName = entity.getCarName();
        if (carName != null) stmt.bindString(3, carName);
        Integer year = entity.getYear();
        if (year != null) stmt.bindLong(4, year);
        String filterKey = entity.getFilterKey();
        if (filterKey != null) stmt.bindString(5, filterKey);
        String saleStatus = entity.getSaleStatus();
        if (saleStatus != null) stmt.bindString(6, saleStatus);
        String groupName = entity.getGroupName();
        if (groupName != null) stmt.bindString(7, groupName);
        String referPrice = entity.getReferPrice();
        if (referPrice != null) stmt.bindString(8, referPrice);
        String tranAndGearNum = entity.getTranAndGearNum();
        if (tranAndGearNum != null) stmt.bindString(9, tranAndGearNum);
        String gearbox = entity.getGearbox();
        if (gearbox != null) stmt.bindString(10, gearbox);
        String gearNum = entity.getGearNum();
        if (gearNum != null) stmt.bindString(11, gearNum);
        if (entity.getCarTags() != null) stmt.bindString(12, GSON.toJson(entity.getCarTags()));
        if (entity.getParams() != null) stmt.bindString(13, GSON.toJson(entity.getParams()));
        Integer sort = entity.getSort();
        if (sort != null) stmt.bindLong(14, sort);
        Integer ver = entity.getVer();
        if (ver != null) stmt.bindLong(15, ver);
    }

    @Override
    protected final void attachEntity(Car entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Car readEntity(Cursor cursor, int offset) {
        return new Car(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : GSON.<List<CarTag>>fromJson(cursor.getString(offset + 11), new TypeToken<List<CarTag>>() {}.getType()),
            cursor.isNull(offset + 12) ? null : GSON.<List<Param>>fromJson(cursor.getString(offset + 12), new TypeToken<List<Param>>() {}.getType()),
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    @Override
    public void readEntity(Cursor cursor, Car entity, int offset) {
        entity.setCarId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSerialId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCarName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYear(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFilterKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSaleStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReferPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTranAndGearNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGearbox(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGearNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCarTags(cursor.isNull(offset + 11) ? null : GSON.<List<CarTag>>fromJson(cursor.getString(offset + 11), new TypeToken<List<CarTag>>() {}.getType()));
        entity.setParams(cursor.isNull(offset + 12) ? null : GSON.<List<Param>>fromJson(cursor.getString(offset + 12), new TypeToken<List<Param>>() {}.getType()));
        entity.setSort(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setVer(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(Car entity, long rowId) {
        entity.setCarId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Car entity) {
        return entity == null ? null : entity.getCarId();
    }

    @Override
    public boolean hasKey(Car entity) {
        return entity.getCarId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
