/*
 * Holds the database version, name and table classes, checked when built. init passes this config
 * with a Context to MyDBOpenHelper.
 */
package com.selnotec.framework.starbucks.db.in;

import android.content.Context;

public class DBConfig {
    public final int version;
    public final String dbName;
    public final Class[] tables;

    /**
     * @param tables  表对应的类
     * @param dbName  数据库名称
     * @param version 本地数据库版本
     */
    public DBConfig(int version, String dbName, Class... tables) {
        this.tables = tables;
        this.version = version;
        this.dbName = dbName;
        // The check runs after the fields are assigned. An empty tables array passes, but null
        // tables, a null name or a version of zero or less throws.
        if (tables == null || version <= 0 || dbName == null) {
            throw new RuntimeException("check db init params,some is null  ");
        }
    }


    public void init(Context ctx) {
        MyDBOpenHelper.init(ctx, this);
    }

}
