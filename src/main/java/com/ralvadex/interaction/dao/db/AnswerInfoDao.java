/*
 * Maps AnswerInfo objects to rows of the AnswerInfo SQLite table for greenDAO and back. Properties
 * fixes each field's column position from 0 to 17. createTable, both bindValues overloads and both
 * readEntity overloads rely on that same order, so adding or moving a column means changing all of
 * them together. Booleans are stored as 0/1 integers, nullable fields as SQL NULL, and the pics
 * list as one TEXT column through AnswerPic.PicsConverter. answerId is the primary key and is
 * copied back from the row id after insert.
 */
package com.ralvadex.interaction.dao.db;

import org.greenrobot.greendao.database.Database;

import presenter.AnswerInfo;
import presenter.AnswerPic;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

@NBSInstrumented
public class AnswerInfoDao extends AbstractDao<AnswerInfo, Long> {

    public static final String TABLENAME = "AnswerInfo";
    /**
     * Properties of entity AnswerInfo.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name. Ordinal n is read at cursor offset + n in readEntity and bound at index n +
         * 1 in bindValues.
         */
        public final static Property answerId = new Property(0, Long.class, "answerId", true, "answerId");
        public final static Property questionId = new Property(1, String.class, "questionId", false, "questionId");
        public final static Property content = new Property(2, String.class, "content", false, "content");
        public final static Property uzan = new Property(3, Integer.class, "uzan", false, "uzan");
        /**
         * Primitive boolean properties can never be null, which is why their columns are NOT NULL.
         */
        public final static Property isZan = new Property(4, boolean.class, "isZan", false, "isZan");
        public final static Property ucomment = new Property(5, Integer.class, "ucomment", false, "ucomment");
        public final static Property veryfyStatus = new Property(6, Integer.class, "veryfyStatus", false, "veryfyStatus");
        public final static Property veryfyMessage = new Property(7, String.class, "veryfyMessage", false, "veryfyMessage");
        public final static Property isBestAnswer = new Property(8, boolean.class, "isBestAnswer", false, "isBestAnswer");
        public final static Property createTime = new Property(9, String.class, "createTime", false, "createTime");
        public final static Property updateTime = new Property(10, String.class, "updateTime", false, "updateTime");
        public final static Property insertDbTime = new Property(11, Long.class, "insertDbTime", false, "insertDbTime");
        public final static Property uid = new Property(12, Integer.class, "uid", false, "uid");
        public final static Property username = new Property(13, String.class, "username", false, "username");
        public final static Property showname = new Property(14, String.class, "showname", false, "showname");
        public final static Property avatarpath = new Property(15, String.class, "avatarpath", false, "avatarpath");
        /**
         * Typed String because the list is stored as converted text, while the entity itself holds
         * a List<AnswerPic>.
         */
        public final static Property pics = new Property(16, String.class, "pics", false, "pics");
        public final static Property signGood = new Property(17, boolean.class, "signGood", false, "signGood");
    }

    /**
     * One converter per DAO instance, used when writing pics (list to text) and when reading them
     * back (text to list).
     */
    private final AnswerPic.PicsConverter picsConverter = new AnswerPic.PicsConverter();

    public AnswerInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AnswerInfoDao(DaoConfig config, InteractionSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "AnswerInfo" (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because answerId is declared INTEGER PRIMARY KEY, it aliases SQLite's row id, and a row
        // inserted without an answerId gets one assigned by SQLite.
        String sql = "CREATE TABLE " + constraint + "\"AnswerInfo\" (" + //
                "\"answerId\" INTEGER PRIMARY KEY ," + // 0: answerId
                "\"questionId\" TEXT," + // 1: questionId
                "\"content\" TEXT," + // 2: content
                "\"uzan\" INTEGER," + // 3: uzan
                "\"isZan\" INTEGER NOT NULL ," + // 4: isZan
                "\"ucomment\" INTEGER," + // 5: ucomment
                "\"veryfyStatus\" INTEGER," + // 6: veryfyStatus
                "\"veryfyMessage\" TEXT," + // 7: veryfyMessage
                "\"isBestAnswer\" INTEGER NOT NULL ," + // 8: isBestAnswer
                "\"createTime\" TEXT," + // 9: createTime
                "\"updateTime\" TEXT," + // 10: updateTime
                "\"insertDbTime\" INTEGER," + // 11: insertDbTime
                "\"uid\" INTEGER," + // 12: uid
                "\"username\" TEXT," + // 13: username
                "\"showname\" TEXT," + // 14: showname
                "\"avatarpath\" TEXT," + // 15: avatarpath
                "\"pics\" TEXT," + // 16: pics
                "\"signGood\" INTEGER NOT NULL );"; // 17: signGood
        // The cast through Object lets the compiler accept an instanceof test against the
        // unrelated SQLiteDatabase type. A matching handle goes through the instrumentation
        // helper, and any other greenDAO Database runs execSQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this reads DROP TABLE IF EXISTS "AnswerInfo", so dropping a missing
        // table is not an error; all rows of an existing one are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AnswerInfo\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnswerInfo entity) {
        // Bindings are cleared first because greenDAO reuses statements between entities. A null
        // field is then skipped and stays bound as NULL rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long answerId = entity.getAnswerId();
        if (answerId != null) {
            // Bind indexes are 1-based, one above the property ordinal: answerId, ordinal 0, goes
            // to index 1.
            stmt.bindLong(1, answerId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(2, questionId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Integer uzan = entity.getUzan();
        if (uzan != null) {
            stmt.bindLong(4, uzan);
        }
        // Written as 1 for true and 0 for false, always bound, to match the NOT NULL INTEGER
        // column.
        stmt.bindLong(5, entity.getIsZan() ? 1L: 0L);
 
        Integer ucomment = entity.getUcomment();
        if (ucomment != null) {
            stmt.bindLong(6, ucomment);
        }
 
        Integer veryfyStatus = entity.getVeryfyStatus();
        if (veryfyStatus != null) {
            stmt.bindLong(7, veryfyStatus);
        }
 
        String veryfyMessage = entity.getVeryfyMessage();
        if (veryfyMessage != null) {
            stmt.bindString(8, veryfyMessage);
        }
        stmt.bindLong(9, entity.getIsBestAnswer() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(11, updateTime);
        }
 
        Long insertDbTime = entity.getInsertDbTime();
        if (insertDbTime != null) {
            stmt.bindLong(12, insertDbTime);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(13, uid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(14, username);
        }
 
        String showname = entity.getShowname();
        if (showname != null) {
            stmt.bindString(15, showname);
        }
 
        String avatarpath = entity.getAvatarpath();
        if (avatarpath != null) {
            stmt.bindString(16, avatarpath);
        }
 
        List<AnswerPic> pics = entity.getPics();
        if (pics != null) {
            // The list is serialized to a single TEXT value. A null list leaves the column NULL,
            // which readEntity turns back into a null list, not an empty one.
            stmt.bindString(17, picsConverter.convertToDatabaseValue(pics));
        }
        // The last column is index 18 for ordinal 17, and it must stay in step with the column
        // count in createTable.
        stmt.bindLong(18, entity.getSignGood() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerInfo entity) {
        stmt.clearBindings();
 
        Long answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindLong(1, answerId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(2, questionId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Integer uzan = entity.getUzan();
        if (uzan != null) {
            stmt.bindLong(4, uzan);
        }
        stmt.bindLong(5, entity.getIsZan() ? 1L: 0L);
 
        Integer ucomment = entity.getUcomment();
        if (ucomment != null) {
            stmt.bindLong(6, ucomment);
        }
 
        Integer veryfyStatus = entity.getVeryfyStatus();
        if (veryfyStatus != null) {
            stmt.bindLong(7, veryfyStatus);
        }
 
        String veryfyMessage = entity.getVeryfyMessage();
        if (veryfyMessage != null) {
            stmt.bindString(8, veryfyMessage);
        }
        stmt.bindLong(9, entity.getIsBestAnswer() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(11, updateTime);
        }
 
        Long insertDbTime = entity.getInsertDbTime();
        if (insertDbTime != null) {
            stmt.bindLong(12, insertDbTime);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(13, uid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(14, username);
        }
 
        String showname = entity.getShowname();
        if (showname != null) {
            stmt.bindString(15, showname);
        }
 
        String avatarpath = entity.getAvatarpath();
        if (avatarpath != null) {
            stmt.bindString(16, avatarpath);
        }
 
        List<AnswerPic> pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(17, picsConverter.convertToDatabaseValue(pics));
        }
        stmt.bindLong(18, entity.getSignGood() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary-key column at offset; a NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AnswerInfo readEntity(Cursor cursor, int offset) {
        // offset marks the first of this entity's 18 columns in the cursor. Each value is read at
        // offset plus its ordinal (content at offset + 2), in the order the constructor expects.
        AnswerInfo entity = new AnswerInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // answerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // uzan
            cursor.getShort(offset + 4) != 0, // isZan
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // ucomment
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // veryfyStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // veryfyMessage
            cursor.getShort(offset + 8) != 0, // isBestAnswer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updateTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // insertDbTime
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // uid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // username
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // showname
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // avatarpath
            cursor.isNull(offset + 16) ? null : picsConverter.convertToEntityProperty(cursor.getString(offset + 16)), // pics
            cursor.getShort(offset + 17) != 0 // signGood
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AnswerInfo entity, int offset) {
        // Fills an existing entity in place from the same column layout, instead of building a new
        // object.
        entity.setAnswerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUzan(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // getShort != 0 turns the stored 0/1 back into a boolean; the column is NOT NULL, so no
        // null check is needed.
        entity.setIsZan(cursor.getShort(offset + 4) != 0);
        entity.setUcomment(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setVeryfyStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setVeryfyMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsBestAnswer(cursor.getShort(offset + 8) != 0);
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInsertDbTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUid(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUsername(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShowname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAvatarpath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // NULL text yields a null list; otherwise the converter rebuilds the list from the stored
        // text.
        entity.setPics(cursor.isNull(offset + 16) ? null : picsConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setSignGood(cursor.getShort(offset + 17) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AnswerInfo entity, long rowId) {
        // Writes the SQLite row id back as answerId so the entity carries its key after insert.
        // For example, an entity inserted with a null answerId that lands in row 7 ends up with
        // answerId 7.
        entity.setAnswerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AnswerInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getAnswerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AnswerInfo entity) {
        // Expects a non-null entity; returns true once answerId is set, whether by the caller or
        // by updateKeyAfterInsert.
        return entity.getAnswerId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True marks AnswerInfo as mutable, which greenDAO checks before writing keys such as the
        // new row id back into entities.
        return true;
    }
    
}
