/*
 * Holds one service evaluation as six string fields and maps it to and from the database. The
 * Cursor constructor reads each column by name, and getContentValues writes the same six keys
 * back. The getters and setters sit in between. One name constant per column feeds the @Column
 * annotation, the cursor read and the builder key, so renaming a constant changes all three
 * together.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

@Table(name = SalerServiceEvaluationModel.TABLE_NAME)
public class SalerServiceEvaluationModel extends CachedModel {

    public static final String TABLE_NAME = "saler_service_evaluation";

    public static final String SALERID = "salerId";
    @Column(name = SALERID)
    public String salerId;

    public static final String CUSTOMID = "customId";
    @Column(name = CUSTOMID)
    public String customId;

    public static final String CUSTOMNAME = "customName";
    @Column(name = CUSTOMNAME)
    public String customName;

    public static final String SCORE = "score";
    /**
     * Stored and written as a String; no numeric parsing or range check happens in this class.
     */
    @Column(name = SCORE)
    public String score;

    public static final String CONTENT = "content";
    @Column(name = CONTENT)
    public String content;

    public static final String ORDERID = "orderId";
    @Column(name = ORDERID)
    public String orderId;

    public SalerServiceEvaluationModel() {
        super();
    }

    /**
     * The cursor must already be positioned on a row that has all six columns. getColumnIndex
     * returns -1 for a name the query did not select, and that is not a valid index for getString.
     * super(cursor) runs before the fields are read.
     */
    public SalerServiceEvaluationModel(Cursor cursor) {
        super(cursor);
        salerId = cursor.getString(cursor.getColumnIndex(SALERID));
        customId = cursor.getString(cursor.getColumnIndex(CUSTOMID));
        customName = cursor.getString(cursor.getColumnIndex(CUSTOMNAME));
        score = cursor.getString(cursor.getColumnIndex(SCORE));
        content = cursor.getString(cursor.getColumnIndex(CONTENT));
        orderId = cursor.getString(cursor.getColumnIndex(ORDERID));
    }

    @Override
    public ContentValues getContentValues() {
        // All six keys are put with no empty check, unlike Serial, which skips empty values.
        // Whatever a null field becomes here is decided by ContentValuesBuilder.put.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(SALERID, salerId);
        builder.put(CUSTOMID, customId);
        builder.put(CUSTOMNAME, customName);
        builder.put(SCORE, score);
        builder.put(CONTENT, content);
        builder.put(ORDERID, orderId);
        return builder.build();
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
