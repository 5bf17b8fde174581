package com.selnotec.framework.starbucks.easysqlite.annotation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.selnotec.framework.starbucks.easysqlite.SeLectInfo;

import java.util.List;

/**
 * Shared contract for table and row operations on one SQLiteDatabase. Mapped classes pick the
 * table, so one list should hold one type.
 */
public interface DBOP {

    /**
     *
     * @return SQLiteDatabase 操作db时使用
     */
    SQLiteDatabase getDB();

    /**
     *
     *直接执行SQL语句
     * @param sql 要执行的SQL
     *
     */
    boolean excuteSQL(String sql) ;

    /**
     * 判断某个表是否存在
     *
     * @param tableName 表名
     */
    boolean isTableExist(final String tableName);

    /**
     * 通过查询创建表
     *
     * @param clazz : 映射类class
     */
    boolean createTable(Class clazz);

    /**
     * 通过SQL创建唯一索引
     *
     * @param indexName : 索引name
     * @param tableName : 表名
     * @param columns   : 索引字段
     */
    boolean createUniqueIndex(String indexName, String tableName, String[] columns);


    /**
     * 删除表
     *
     * @param clazz : 映射类class
     */
    boolean dropTable(Class clazz);

    /**
     * 删除表
     * @param tableName 表名
     */
    boolean dropTable(String tableName);

    /**
     * 删除列表数据根据类型类型，对应表。应该是所有数据都是一个类型才对。
     *
     * @param datas: 待删除的数据list<Object>
     */
    long deleteData(List datas);

    /**
     * 删除列表数据根据类型类型，对应表。应该是所有数据都是一个类型才对。
     *
     * @param datas: 待删除的数据
     * @param key   删除数据key字段
     */
    long deleteData(List datas, String key);

   /**
     * 根据条件删除表数据
     *
      * @param clazz 要删除数据mapping对象类型
      * @param whereClause 约束
     * @param whereArgs 约束的内容
     */
    int deleteData2(Class clazz, String whereClause, String[] whereArgs);



    /**
     * 删除表数据，不抛异常
     *
     * @param tableName   : 表名
     * @param whereClause 约束
     * @param whereArgs   参数
     */
    int deleteNoThrow(String tableName, String whereClause, String[] whereArgs);


    /**
     * 删除单个数据，此处要求，传入要删除语句的key的name
     *
     * @param data: 待删除的数据
     * @param key   删除数据key字段
     */
    long deleteData(Object data, String key);

    /**
     * 删除表某列上某个区间的值，请使用正确格式，不检测格式错误
     *
     * @param tClass: 实体类class
     * @param key     ：字段
     * @param value   : 删除范围
     */
    long deleteColumnInRange(Class tClass, String key, String value);

    /**
     * 随机增加多个执行插入，或者更新
     *
     * @param datas : 待插入的list<Object>
     */
    long insertOrUpdate(List datas);

    /**
     * 随机增加多个执行插入，或者更新
     *
     * @param data : 待插入的单个Object
     */
    long insertOrUpdate(Object data);

    /**
     * 随机增加多个执行插入，或者忽略
     *
     * @param datas : 待插入的list<Object>
     */
    long insertOrIgnore(List datas);

    /**
     * 随机增加多个执行插入，或者忽略
     *
     * @param data : 待插入的单个Object
     */
    long insertOrIgnore(Object data);

    /**
     * 通过提供条件，对数据更新
     *
     * @param clazz   : 实体类class，用来区分表
     *
      * @param row     ：更新内容
     * @param whereClause ：条件约束
     * @param whereArgs   : 条件参数
     */
    int updateData(Class clazz, ContentValues row, String whereClause, String[] whereArgs);

    /**
     * 获取某个表里，满足条件数据的总数量,无条件总数
     * @param tableName :实体类class，用来区分表
     */
    int getCount(Class tableName,String originSql);
    /**
     * select 出数据
     * @param tClass
     */
    <T> List<T> queryData(Class<T> tClass,SeLectInfo selectInfo);


    /**
     * select 出数据
     * @param tClass
     */
    <T> List<T> queryData(Class<T> tClass, SeLectInfo selectInfo, String[] fields);


    DBOP EMPTY = new DBOP() {
        @Override
        public SQLiteDatabase getDB() {
            // Callers that use getDB() directly must check for null before use.
            return null;
        }

        @Override
        public boolean excuteSQL(String sql) {
            // Booleans report false here, so an EMPTY instance never looks like a successful write
            // or an existing table.
            return false;
        }

        @Override
        public boolean isTableExist(String tableName) {
            return false;
        }

        @Override
        public boolean createTable(Class clazz) {
            return false;
        }

        @Override
        public boolean createUniqueIndex(String indexName, String tableName, String[] columns) {
            return false;
        }

        @Override
        public boolean dropTable(Class clazz) {
            return false;
        }

        @Override
        public long deleteData(List datas) {
            // Count-returning methods give -1 here, which stays apart from a real result of 0
            // rows.
            return -1;
        }

        @Override
        public long deleteData(List datas, String key) {
            return -1;
        }

        @Override
        public long deleteData(Object data, String key) {
            return -1;
        }

        @Override
        public int deleteData2(Class clazz, String whereClause, String[] whereArgs) {
            return -1;
        }

        @Override
        public long deleteColumnInRange(Class tClass, String key, String value) {
            return -1;
        }


        @Override
        public long insertOrUpdate(List datas) {
            return -1;
        }

        @Override
        public long insertOrUpdate(Object data) {
            return -1;
        }

        @Override
        public long insertOrIgnore(List datas) {
            return -1;
        }

        @Override
        public long insertOrIgnore(Object data) {
            return -1;
        }

        @Override
        public int updateData(Class clazz, ContentValues row, String whereClause, String[] whereArgs) {
            return -1;
        }

        // The parameter named tableName is a mapped class, not a name.
        @Override
        public int getCount(Class tableName, String originSql) {
            return -1;
        }


        @Override
        public <T> List<T> queryData(Class<T> tClass, SeLectInfo selectInfo) {
            // Both queryData overloads return null here, not an empty list, so callers must check
            // for null before iterating.
            return null;
        }

        @Override
        public <T> List<T> queryData(Class<T> tClass, SeLectInfo selectInfo, String[] fields) {
            return null;
        }

        @Override
        public boolean dropTable(String tableName) {
            return false;
        }

        @Override
        public int deleteNoThrow(String tableName, String whereClause, String[] whereArgs) {
            return -1;
        }


    };
}
