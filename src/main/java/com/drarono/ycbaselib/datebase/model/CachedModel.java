/*
 * Base for the cached table models, supplying the _id key and the updateTime column. Field
 * initialisers give a new object an empty id and the current time in milliseconds as text. The
 * Cursor constructor replaces these from the row, and getContentValues returns null unless a
 * subclass overrides it.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.model.Updatable;

import java.io.Serializable;

/**
 * @category 数据库缓存基础表
 */
public abstract class CachedModel implements Updatable, Serializable
{
    private static final long serialVersionUID = 6899963959051309808L;

    /** 主键值 */
    public static final String ID = "_id";
    /** 更新时间 */
    public static final String UPDATETIME = "updateTime";

    /** 主键值 */
    @Column(name = ID)
    private String id = "";

    /** 最新更新时间 */
    @Column(name = UPDATETIME)
    protected String updateTime = String.valueOf((System.currentTimeMillis()));

    public CachedModel()
    {
    }

    public CachedModel(Cursor cursor)
    {

        // getColumnIndex gives -1 when the query leaves out updateTime, and then the construction
        // time from the initialiser is kept. _id below has no such check, so it must be in the
        // query.
        int updateTimeIdx = cursor.getColumnIndex(UPDATETIME);
        if (updateTimeIdx != -1)
        {
            this.updateTime = cursor.getString(updateTimeIdx);
        }

        this.id = cursor.getString(cursor.getColumnIndex(ID));

    }

    /**
     * 获取主键值
     * 
     * @return 主键值
     */
    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    @Override
    public String getUpdateTime()
    {
        return this.updateTime;
    }

    /**
     * 设置更新时间值
     */
    public void setUpdateTime(String updateTime)
    {
        this.updateTime = updateTime;
    }

    /**
     * 转化为ContentValues对象
     * 
     * @return ContentValues对象，本类返回null
     */
    public ContentValues getContentValues()
    {
        return null;
    }

}
