/*
 * Maps MasterBrand objects to rows of the MasterBrand table for greenDAO. Properties lists the
 * eleven columns with their ordinals, and createTable and dropTable issue the DDL. The two
 * bindValues overloads write an entity's fields into statement parameters 1 to 11, and the
 * readEntity methods read them back from a cursor in the same order. Column order is the contract
 * shared by all of these: the DDL, the Properties ordinals, the bind indexes and the cursor
 * offsets must change together. masterId is the key, and an insert copies the database row id into
 * it.
 */
package com.ralvadex.cardao.db;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralvadex.cardao.bean.MasterBrand;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.Property;

/**
 * Marked for NBS instrumentation; both table helpers send their SQL through
 * NBSSQLiteInstrumentation when given an SQLiteDatabase.
 */
@NBSInstrumented
public class MasterBrandDao extends org.greenrobot.greendao.AbstractDao<MasterBrand, Long> {

  public static final String TABLENAME = "MasterBrand";

  /**
   * Properties of entity MasterBrand.
   */
  public static class Properties {
    /**
     * The first argument is the column ordinal, which is the cursor offset and one less than the
     * bind index; true marks masterId as the primary key.
     */
    public final static Property masterId = new Property(0, Long.class, "masterId", true, "masterId");
    public final static Property masterName = new Property(1, String.class, "masterName", false, "masterName");
    public final static Property logoUrl = new Property(2, String.class, "logoUrl", false, "logoUrl");
    public final static Property initial = new Property(3, String.class, "initial", false, "initial");
    /**
     * A primitive int, unlike the nullable Integer columns, so its column is NOT NULL and it is
     * always bound and read without a null check.
     */
    public final static Property weight = new Property(4, int.class, "weight", false, "weight");
    public final static Property spell = new Property(5, String.class, "spell", false, "spell");
    public final static Property saleStatus = new Property(6, Integer.class, "saleStatus", false, "saleStatus");
    public final static Property ver = new Property(7, Integer.class, "ver", false, "ver");
    public final static Property sort = new Property(8, Integer.class, "sort", false, "sort");
    public final static Property isGrandBrand = new Property(9, Integer.class, "isGrandBrand", false, "isGrandBrand");
    public final static Property isNewEnergy = new Property(10, Integer.class, "isNewEnergy", false, "isNewEnergy");
  }


  public MasterBrandDao(DaoConfig config) {
    super(config);
  }

  public MasterBrandDao(DaoConfig config, DaoSession2 daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement does nothing on an existing table; with false it fails
    // instead.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // masterId is INTEGER PRIMARY KEY, which in SQLite aliases the rowid, so inserting without an
    // id lets SQLite assign one.
    String sql = "CREATE TABLE " + constraint + "\"MasterBrand\" (" +
        "\"masterId\" INTEGER PRIMARY KEY ," + // 0: masterId
        "\"masterName\" TEXT," + // 1: masterName
        "\"logoUrl\" TEXT," + // 2: logoUrl
        "\"initial\" TEXT," + // 3: initial
        "\"weight\" INTEGER NOT NULL ," + // 4: weight
        "\"spell\" TEXT," + // 5: spell
        "\"saleStatus\" INTEGER," + // 6: saleStatus
        "\"ver\" INTEGER," + // 7: ver
        "\"sort\" INTEGER," + // 8: sort
        "\"isGrandBrand\" INTEGER," + // 9: isGrandBrand
        "\"isNewEnergy\" INTEGER);"; // 10: isNewEnergy
    // SQLiteDatabase is final, so the check goes through Object
    if (!((Object) db instanceof SQLiteDatabase)) {
      db.execSQL(sql);
    } else {
      NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // ifExists true means dropping a missing table raises no error.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MasterBrand\"";
    if (!((Object) db instanceof SQLiteDatabase)) {
      db.execSQL(sql);
    } else {
      NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }
  }

  /** @inheritdoc */
  @Override
  protected final void bindValues(DatabaseStatement stmt, MasterBrand entity) {
    // Clearing first means each parameter skipped below for a null field is NULL rather than a
    // value left from an earlier binding; for example, a null logoUrl leaves parameter 3 NULL.
    stmt.clearBindings();
 
    Long masterId = entity.getMasterId();
    if (masterId != null) {
      // A null masterId leaves parameter 1 NULL, so on insert SQLite picks the key.
      stmt.bindLong(1, masterId);
    }
 
    String masterName = entity.getMasterName();
    if (masterName != null) {
      stmt.bindString(2, masterName);
    }
 
    String logoUrl = entity.getLogoUrl();
    if (logoUrl != null) {
      stmt.bindString(3, logoUrl);
    }
 
    String initial = entity.getInitial();
    if (initial != null) {
      stmt.bindString(4, initial);
    }
    stmt.bindLong(5, entity.getWeight());
 
    String spell = entity.getSpell();
    if (spell != null) {
      stmt.bindString(6, spell);
    }
 
    Integer saleStatus = entity.getSaleStatus();
    if (saleStatus != null) {
      // Only non-null Integers reach here, so unboxing cannot throw, and bindLong takes the value
      // widened to long.
      stmt.bindLong(7, saleStatus);
    }
 
    Integer ver = entity.getVer();
    if (ver != null) {
      stmt.bindLong(8, ver);
    }
 
    Integer sort = entity.getSort();
    if (sort != null) {
      stmt.bindLong(9, sort);
    }
 
    Integer isGrandBrand = entity.getIsGrandBrand();
    if (isGrandBrand != null) {
      stmt.bindLong(10, isGrandBrand);
    }
 
    Integer isNewEnergy = entity.getIsNewEnergy();
    if (isNewEnergy != null) {
      stmt.bindLong(11, isNewEnergy);
    }
  }

  /** @inheritdoc */
  @Override
  protected final void bindValues(SQLiteStatement stmt, MasterBrand entity) {
    // The same bindings for Android's SQLiteStatement; it must stay identical to the
    // DatabaseStatement overload, since the statement type in use decides which one runs.
    stmt.clearBindings();
 
    Long masterId = entity.getMasterId();
    if (masterId != null) {
      stmt.bindLong(1, masterId);
    }
 
    String masterName = entity.getMasterName();
    if (masterName != null) {
      stmt.bindString(2, masterName);
    }
 
    String logoUrl = entity.getLogoUrl();
    if (logoUrl != null) {
      stmt.bindString(3, logoUrl);
    }
 
    String initial = entity.getInitial();
    if (initial != null) {
      stmt.bindString(4, initial);
    }
    stmt.bindLong(5, entity.getWeight());
 
    String spell = entity.getSpell();
    if (spell != null) {
      stmt.bindString(6, spell);
    }
 
    Integer saleStatus = entity.getSaleStatus();
    if (saleStatus != null) {
      stmt.bindLong(7, saleStatus);
    }
 
    Integer ver = entity.getVer();
    if (ver != null) {
      stmt.bindLong(8, ver);
    }
 
    Integer sort = entity.getSort();
    if (sort != null) {
      stmt.bindLong(9, sort);
    }
 
    Integer isGrandBrand = entity.getIsGrandBrand();
    if (isGrandBrand != null) {
      stmt.bindLong(10, isGrandBrand);
    }
 
    Integer isNewEnergy = entity.getIsNewEnergy();
    if (isNewEnergy != null) {
      stmt.bindLong(11, isNewEnergy);
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // offset is where this entity's columns begin in the cursor, so the key is read at offset + 0;
    // a NULL key yields null.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  /** @inheritdoc */
  @Override
  public MasterBrand readEntity(Cursor cursor, int offset) {
    // Constructor arguments follow column order; with offset 3, weight comes from cursor column 7
    // and isNewEnergy from column 13.
    MasterBrand entity = new MasterBrand(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // masterId
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterName
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logoUrl
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // initial
        cursor.getInt(offset + 4), // weight
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // spell
        cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // saleStatus
        cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ver
        cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sort
        cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isGrandBrand
        cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // isNewEnergy
    );
    return entity;
  }
     
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, MasterBrand entity, int offset) {
    // Overwrites every field of an existing object from the row, with the same offsets and null
    // handling as the constructor form.
    entity.setMasterId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setMasterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setLogoUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setInitial(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setWeight(cursor.getInt(offset + 4));
    entity.setSpell(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setSaleStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    entity.setVer(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    entity.setSort(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    entity.setIsGrandBrand(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    entity.setIsNewEnergy(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
   }
    
  /** @inheritdoc */
  @Override
  protected final Long updateKeyAfterInsert(MasterBrand entity, long rowId) {
    // The insert's rowId is the masterId value because masterId aliases the rowid; for example, an
    // insert with a null id that lands in row 42 sets masterId to 42.
    entity.setMasterId(rowId);
    return rowId;
  }
    
  /** @inheritdoc */
  @Override
  public Long getKey(MasterBrand entity) {
    // Returns null both for a null entity and for an entity whose id is unset.
    if(entity != null) {
      return entity.getMasterId();
    } else {
      return null;
    }
  }

  /** @inheritdoc */
  @Override
  public boolean hasKey(MasterBrand entity) {
    // Expects a non-null entity; false means the entity has no masterId yet.
    return entity.getMasterId() != null;
  }

  /** @inheritdoc */
  @Override
  protected final boolean isEntityUpdateable() {
    // Allows update calls on this DAO, which locate rows by masterId.
    return true;
  }
  
}
