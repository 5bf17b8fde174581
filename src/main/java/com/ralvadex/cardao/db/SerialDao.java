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
 * Maps Serial to the Serial table of the car database; list fields are stored as JSON text.
 */
public class SerialDao extends AbstractDao<Serial, Long> {

    public static final String TABLENAME = "Serial";
    private static final Gson GSON = new Gson();

    public static class Properties {
        public final static Property serialId = new Property(0, Long.class, "serialId", true, "serialId");
        public final static Property ver = new Property(1, Integer.class, "ver", false, "ver");
        public final static Property sort = new Property(2, Integer.class, "sort", false, "sort");
        public final static Property brandId = new Property(3, Integer.class, "brandId", false, "brandId");
        public final static Property brandName = new Property(4, String.class, "brandName", false, "brandName");
        public final static Property masterId = new Property(5, Long.class, "masterId", false, "masterId");
        public final static Property masterName = new Property(6, String.class, "masterName", false, "masterName");
        public final static Property serialName = new Property(7, String.class, "serialName", false, "serialName");
        public final static Property initial = new Property(8, String.class, "initial", false, "initial");
        public final static Property saleStatus = new Property(9, String.class, "saleStatus", false, "saleStatus");
        public final static Property referPrice = new Property(10, String.class, "referPrice", false, "referPrice");
        public final static Property modelTagsStatic = new Property(11, String.class, "modelTagsStatic", false, "modelTagsStatic");
        public final static Property arStatus = new Property(12, boolean.class, "arStatus", false, "arStatus");
        public final static Property carNum = new Property(13, String.class, "carNum", false, "carNum");
        public final static Property allSpell = new Property(14, String.class, "allSpell", false, "allSpell");
        public final static Property isGrandBrand = new Property(15, Integer.class, "isGrandBrand", false, "isGrandBrand");
        public final static Property isNewEnergy = new Property(16, Integer.class, "isNewEnergy", false, "isNewEnergy");
        public final static Property whiteImg = new Property(17, String.class, "whiteImg", false, "whiteImg");
    }

    private DaoSession2 daoSession;

    public SerialDao(DaoConfig config) {
        super(config);
    }

    public SerialDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"Serial\" (" +
                "\"serialId\" INTEGER PRIMARY KEY" + ", " +
                "\"ver\" INTEGER" + ", " +
                "\"sort\" INTEGER" + ", " +
                "\"brandId\" INTEGER" + ", " +
                "\"brandName\" TEXT" + ", " +
                "\"masterId\" INTEGER" + ", " +
                "\"masterName\" TEXT" + ", " +
                "\"serialName\" TEXT" + ", " +
                "\"initial\" TEXT" + ", " +
                "\"saleStatus\" TEXT" + ", " +
                "\"referPrice\" TEXT" + ", " +
                "\"modelTagsStatic\" TEXT" + ", " +
                "\"arStatus\" INTEGER NOT NULL" + ", " +
                "\"carNum\" TEXT" + ", " +
                "\"allSpell\" TEXT" + ", " +
                "\"isGrandBrand\" INTEGER" + ", " +
                "\"isNewEnergy\" INTEGER" + ", " +
                "\"whiteImg\" TEXT" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Serial\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Serial entity) {
        stmt.clearBindings();
        Long serialId = entity.getSerialId();
        if (serialId != null) stmt.bindLong(1, serialId);
        Integer ver = entity.getVer();
        if (ver != null) stmt.bindLong(2, ver);
        Integer sort = entity.getSort();
        if (sort != null) stmt.bindLong(3, sort);
        Integer brandId = entity.getBrandId();
        if (brandId != null) stmt.bindLong(4, brandId);
        String brandName = entity.getBrandName();
        if (brandName != null) stmt.bindString(5, brandName);
        Long masterId = entity.getMasterId();
        if (masterId != null) stmt.bindLong(6, masterId);
        String masterName = entity.getMasterName();
        if (masterName != null) stmt.bindString(7, masterName);
        String serialName = entity.getSerialName();
        if (serialName != null) stmt.bindString(8, serialName);
        String initial = entity.getInitial();
        if (initial != null) stmt.bindString(9, initial);
        String saleStatus = entity.getSaleStatus();
        if (saleStatus != null) stmt.bindString(10, saleStatus);
        String referPrice = entity.getReferPrice();
        if (referPrice != null) stmt.bindString(11, referPrice);
        String modelTagsStatic = entity.getModelTagsStatic();
        if (modelTagsStatic != null) stmt.bindString(12, modelTagsStatic);
        stmt.bindLong(13, entity.getArStatus() ? 1L : 0L);
        String carNum = entity.getCarNum();
        if (carNum != null) stmt.bindString(14, carNum);
        String allSpell = entity.getAllSpell();
        if (allSpell != null) stmt.bindString(15, allSpell);
        Integer isGrandBrand = entity.getIsGrandBrand();
        if (isGrandBrand != null) stmt.bindLong(16, isGrandBrand);
        Integer isNewEnergy = entity.getIsNewEnergy();
        if (isNewEnergy != null) stmt.bindLong(17, isNewEnergy);
        String whiteImg = entity.getWhiteImg();
        if (whiteImg != null) stmt.bindString(18, whiteImg);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Serial entity) {
        stmt.clearBindings();
        Long serialId = entity.getSerialId();
        if (serialId != null) stmt.bindLong(1, serialId);
        Integer ver = entity.getVer();
        if (ver != null) stmt.bindLong(2, ver);
        Integer sort = entity.getSort();
        if (sort != null) stmt.bindLong(3, sort);
        Integer brandId = entity.getBrandId();
        if (brandId != null) stmt.bindLong(4, brandId);
        String brandName = entity.getBrandName();
        if (brandName != null) stmt.bindString(5, brandName);
        Long masterId = entity.getMasterId();
        if (masterId != null) stmt.bindLong(6, masterId);
        String masterName = entity.getMasterName();
        if (masterName != null) stmt.bindString(7, masterName);
        String serialName = entity.getSerialName();
        if (serialName != null) stmt.bindString(8, serialName);
        String initial = entity.getInitial();
        if (initial != null) stmt.bindString(9, initial);
        String saleStatus = entity.getSaleStatus();
        if (saleStatus != null) stmt.bindString(10, saleStatus);
        String referPrice = entity.getReferPrice();
        if (referPrice != null) stmt.bindString(11, referPrice);
        String modelTagsStatic = entity.getModelTagsStatic();
        if (modelTagsStatic != null) stmt.bindString(12, modelTagsStatic);
        stmt.bindLong(13, entity.getArStatus() ? 1L : 0L);
        String carNum = entity.getCarNum();
        if (carNum != null) stmt.bindString(14, carNum);
        String allSpell = entity.getAllSpell();
        if (allSpell != null) stmt.bindString(15, allSpell);
        Integer isGrandBrand = entity.getIsGrandBrand();
        if (isGrandBrand != null) stmt.bindLong(16, isGrandBrand);
        Integer isNewEnergy = entity.getIsNewEnergy();
        if (isNewEnergy != null) stmt.bindLong(17, isNewEnergy);
        String whiteImg = entity.getWhiteImg();
        if (whiteImg != null) stmt.bindString(18, whiteImg);
    }

    @Override
    protected final void attachEntity(Serial entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Serial readEntity(Cursor cursor, int offset) {
        return new Serial(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.getShort(offset + 12) != 0,
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    public void readEntity(Cursor cursor, Serial entity, int offset) {
        entity.setSerialId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVer(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSort(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBrandId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBrandName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMasterId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMasterName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSerialName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInitial(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSaleStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReferPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setModelTagsStatic(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArStatus(cursor.getShort(offset + 12) != 0);
        entity.setCarNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAllSpell(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsGrandBrand(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIsNewEnergy(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setWhiteImg(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(Serial entity, long rowId) {
        entity.setSerialId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Serial entity) {
        return entity == null ? null : entity.getSerialId();
    }

    @Override
    public boolean hasKey(Serial entity) {
        return entity.getSerialId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
