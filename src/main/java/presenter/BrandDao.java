/*
 * Singleton DAO for the brand table that maps rows to Master through readModels. Every method
 * opens the database first, then runs the same delete or query either on safeDatabase or through
 * the NBS instrumentation helper, depending on the object's runtime type. saveBrands replaces
 * every row not marked '1' with the given list plus a synthetic hot-brands entry, and the read
 * methods filter rows with SqlWhereBuilder3 clauses.
 */
package presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralvadex.carmodel.database.model.Master;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 品牌
 */


@NBSInstrumented
public class BrandDao extends BaseDao4
{

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once.
     */
    private static class InstanceHolder
    {
        public static final BrandDao INSTANCE = new BrandDao();
    }


    private BrandDao()
    {

    }


    public static BrandDao getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 品牌清空
     */
    public void clearBrands()
    {
        // A null where clause deletes every row in brand, including the initial '1' rows that
        // saveBrands keeps.
        openDatabase();
        // 数据库为 SQLiteDatabase 时经 NBS 监测调用
        if (!((Object) safeDatabase instanceof SQLiteDatabase))
        {
            safeDatabase.delete("brand", (String) null, (String[]) null);
        } else
        {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) safeDatabase, "brand", null, null);
        }
    }


    //保存品牌
    public synchronized void saveBrands(List<Master> brandList)
    {
        // A null or empty list returns before the database is opened, so existing rows stay.
        if (CollectionUtils.isEmpty(brandList))
        {
            return;
        }
        openDatabase();

        /**
         * 热门品牌
         */
        Master master = new Master();
        master.initial = "#";
        master.uv = "0";
        master.masterId = "0";
        master.name = "热门品牌";
        master.logoUrl = "http";
        master.saleStatus = "1";
        // The entry is appended to the caller's own list, so that list grows by one, and calling
        // again with the same list adds a second copy.
        brandList.add(master);


        // Deletes every row whose initial is not '1'. Rows with a NULL initial also survive, since
        // a comparison with NULL is never true in SQL. This delete runs before and outside the
        // insert transaction.
        if (!((Object) safeDatabase instanceof SQLiteDatabase))
        {
            String sql = "initial" + "!= " + "'" + "1" + "'";
            safeDatabase.delete("brand", sql, (String[]) null);

        } else
        {

            String sql = "initial" + "!= " + "'" + "1" + "'";
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) safeDatabase, "brand", sql, null);

        }
        safeDatabase.beginTransaction();
        for (Master m : brandList)
        {
            safeDatabase.insert("brand", m.getContentValues());
        }
        /**
         * 事物完成
         */
        safeDatabase.setTransactionSuccessful();
        safeDatabase.endTransaction();
    }


    public Master getBrandById(String masterId)
    {
        openDatabase();
        if (TextUtils.isEmpty(masterId))
        {
            return null;
        }
        try
        {
            Cursor cursor;
            String selection = "masterId = ?";
            String[] args = {masterId};
            if (!((Object) safeDatabase instanceof SQLiteDatabase))
            {
                cursor = safeDatabase.query(false, "brand", null, selection, args, null, null, null, null);
            } else
            {
               cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) safeDatabase, false, "brand", null, selection, args, null, null, null, null);
            }
            // No match gives an empty list, so get(0) throws and the catch turns that into null;
            // with several matches the first row wins.
            return readModels(cursor, Master.class).get(0);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<Master> getBrands(boolean withoutFinish, boolean isNoSale)
    {
        try
        {
            openDatabase();
            SqlWhereBuilder3 builder3 = new SqlWhereBuilder3();
            builder3.appendClause("logoUrl", null, false);
            builder3.appendClause("initial", "1", false);
            // withoutFinish adds a clause on initial "#", the value saveBrands gives its
            // hot-brands row. isNoSale false adds a clause on saleStatus "-1".
            if (withoutFinish)
            {
                builder3.appendClause("initial", "#", false);
            }
            if (!isNoSale)
            {
                builder3.appendClause("saleStatus", "-1", false);
            }
            String sql = builder3.toString();
            Cursor cursor;
            if (!((Object) safeDatabase instanceof SQLiteDatabase))
            {
                cursor = safeDatabase.query("brand", null, sql, null, null, null, null);
            } else
            {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) safeDatabase, "brand", null, sql, null, null, null, null);
            }
            return readModels(cursor, Master.class);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any error, including a failed open, yields an empty list rather than null.
        return new ArrayList<>();
    }


    public ArrayList<Master> getBrandList()
    {
        openDatabase();
        SqlWhereBuilder3 builder3 = new SqlWhereBuilder3();
        // Same clauses as getBrands(true, ...) but with saleStatus "0" instead of "-1". There is
        // no catch here, so errors reach the caller.
        builder3.appendClause("logoUrl", null, false);
        builder3.appendClause("initial", "1", false);
        builder3.appendClause("initial", "#", false);
        builder3.appendClause("saleStatus", "0", false);
        String sql = builder3.toString();
        Cursor cursor;
         if (!((Object) safeDatabase instanceof SQLiteDatabase))
         {
             cursor = safeDatabase.query("brand", null, sql, null, null, null, null);
        } else
        {
            cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) safeDatabase, "brand", null, sql, null, null, null, null);
        }

        return readModels(cursor, Master.class);
    }
}
