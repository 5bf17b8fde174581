/*
 * Caches one car's reputation summary in the praise_reputation table. The Cursor constructor fills
 * the seven fields by column name, and getContentValues writes the same seven keys through
 * ContentValuesBuilder. The public constants serve as both column names and keys. Every value,
 * counts included, is held as a String, so no parsing happens here and callers convert as needed.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * car口碑
 *
 */
@Table(name = PraiseReputation.TABLE_NAME)
public class PraiseReputation extends CachedModel {
    /**
     * Public table and column names let other code build queries against this table without
     * repeating the literals.
     */
    public static final String TABLE_NAME = "praise_reputation";

    public static final String SERIALID = "serialid";
    public static final String PRAISE_SCORE = "praise_score";
    public static final String PK_RESULT = "pk_result";
    public static final String RECORD_COUNT = "record_count";
    public static final String RECORD_GOOD = "record_good";
    public static final String RECORD_BAD = "record_bad";
    public static final String ISEXISTSREPORT = "isexistsreport";

    @Column(name = SERIALID)
    private String serialid;       //series,subgroup结构的id
    @Column(name = PRAISE_SCORE)
    private String praise_score;
    @Column(name = PK_RESULT)
    private String pk_result;
    /**
     * record_count, record_good and record_bad are all strings, so no rule linking them, such as
     * good plus bad equalling the total, is checked by this class.
     */
    @Column(name = RECORD_COUNT)
    private String record_count;      //熟车口碑总数
    @Column(name = RECORD_GOOD)
    private String record_good;       //熟车口碑好评口数
    @Column(name = RECORD_BAD)
    private String record_bad;        //熟车口碑差评口数
    @Column(name = ISEXISTSREPORT)
    private String isexistsreport;    //是否有实测报告

    public PraiseReputation() {
        super();
    }

    /**
     * Needs a cursor positioned on a row that includes all seven columns, because a missing name
     * yields index -1 from getColumnIndex.
     */
    public PraiseReputation(Cursor cursor) {
        super(cursor);
        serialid = cursor.getString(cursor.getColumnIndex(SERIALID));
        praise_score = cursor.getString(cursor.getColumnIndex(PRAISE_SCORE));
        pk_result = cursor.getString(cursor.getColumnIndex(PK_RESULT));
        record_count = cursor.getString(cursor.getColumnIndex(RECORD_COUNT));
        record_good = cursor.getString(cursor.getColumnIndex(RECORD_GOOD));
        record_bad = cursor.getString(cursor.getColumnIndex(RECORD_BAD));
        isexistsreport = cursor.getString(cursor.getColumnIndex(ISEXISTSREPORT));
    }

    /**
     * Writes only the seven reputation columns and does not call super.getContentValues(). A new
     * field must be added both here and in the Cursor constructor.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(SERIALID, serialid);
        builder.put(PRAISE_SCORE, praise_score);
        builder.put(PK_RESULT, pk_result);
        builder.put(RECORD_COUNT, record_count);
        builder.put(RECORD_GOOD, record_good);
        builder.put(RECORD_BAD, record_bad);
        builder.put(ISEXISTSREPORT, isexistsreport);
        return builder.build();
    }

    /**
     * The accessors return and store the raw strings without validation or conversion.
     */
    public String getIsexistsreport() {
        return isexistsreport;
    }

    public void setIsexistsreport(String isexistsreport) {
        this.isexistsreport = isexistsreport;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    public String getPraise_score() {
        return praise_score;
    }

    public void setPraise_score(String praise_score) {
        this.praise_score = praise_score;
    }

    public String getPk_result() {
        return pk_result;
    }

    public void setPk_result(String pk_result) {
        this.pk_result = pk_result;
    }

    public String getRecord_count() {
        return record_count;
    }

    public void setRecord_count(String record_count) {
        this.record_count = record_count;
    }

    public String getRecord_good() {
        return record_good;
    }

    public void setRecord_good(String record_good) {
        this.record_good = record_good;
    }

    public String getRecord_bad() {
        return record_bad;
    }

    public void setRecord_bad(String record_bad) {
        this.record_bad = record_bad;
    }

}
