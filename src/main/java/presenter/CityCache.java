/*
 * Reads city rows from the CityItemNew table as CommonCityBean objects and replaces the table's
 * contents in bulk. Each read calls openDatabase, queries through the inherited database wrapper
 * and maps the Cursor with readModelList. Lookups return the first mapped row or null, and
 * getCities returns the whole list. findCityByRegion first translates a located name through
 * regionToCity. saveCities clears and refills the table in one transaction and then closes the
 * wrapper.
 */
package presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.library.ylog.YLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class CityCache extends CursorReader {

    // 定位得到的省份/地区名 -> 库中用于查询的城市名
    private HashMap<String, String> regionToCity = new HashMap<>(15);

    /**
     * Provinces and autonomous regions map to their capitals (河北省 to 石家庄市), and several 地区 names
     * map to their 市 form (海东地区 to 海东市).
     */
    private CityCache() {
        regionToCity.put("北京", "北京市");
        regionToCity.put("海东地区", "海东市");
        regionToCity.put("哈密地区", "哈密市");
        regionToCity.put("吐鲁番地区", "吐鲁番市");
        regionToCity.put("日喀则地区", "日喀则市");
        regionToCity.put("昌都地区", "昌都市");
        regionToCity.put("那曲地区", "那曲市");
        regionToCity.put("山南地区", "山南市");
        regionToCity.put("林芝地区", "林芝市");
        regionToCity.put("河北省", "石家庄市");
        regionToCity.put("山西省", "太原市");
        regionToCity.put("内蒙古自治区", "呼和浩特市");
        regionToCity.put("辽宁省", "沈阳市");
        regionToCity.put("吉林省", "长春市");
        regionToCity.put("黑龙江省", "哈尔滨市");
        regionToCity.put("江苏省", "南京市");
        regionToCity.put("浙江省", "杭州市");
        regionToCity.put("安徽省", "合肥市");
        regionToCity.put("福建省", "福州市");
        regionToCity.put("江西省", "南昌市");
        regionToCity.put("山东省", "济南市");
        regionToCity.put("河南省", "郑州市");
        regionToCity.put("湖北省", "武汉市");
        regionToCity.put("湖南省", "长沙市");
        regionToCity.put("广东省", "广州市");
        regionToCity.put("广西壮族自治区", "南宁市");
        regionToCity.put("海南省", "海口市");
        regionToCity.put("四川省", "成都市");
        regionToCity.put("贵州省", "贵阳市");
        regionToCity.put("云南省", "昆明市");
        regionToCity.put("西藏自治区", "拉萨市");
        regionToCity.put("陕西省", "西安市");
        regionToCity.put("甘肃省", "兰州市");
        regionToCity.put("青海省", "西宁市");
        regionToCity.put("宁夏回族自治区", "银川市");
        regionToCity.put("新疆维吾尔自治区", "乌鲁木齐市");
    }

    public static CityCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder class on first access, so the private constructor runs once,
     * on the first getInstance call, without explicit locking.
     */
    private static class SingletonHolder {
        public static final CityCache INSTANCE = new CityCache();
    }

    public ArrayList<CommonCityBean> getCities() {
        openDatabase();
        Cursor cursor = database.queryDistinct(false, "CityItemNew", null, null, null, null, null, null, null);
        return readModelList(cursor, CommonCityBean.class);
    }

    public int getCount() {
        openDatabase();
        Cursor cursor = null;
        // A null wrapper and a failed query (null Cursor) are both reported as 0 rows.
        if (database != null) {
            cursor = database.queryOrdered("CityItemNew", null, null, null, null);
        }
        if (cursor == null) {
            return 0;
        }
        // Counts by running a full select and reading the Cursor's size. The Cursor is closed here
        // because this method owns it.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public CommonCityBean getCityByName(String shortName) {
        openDatabase();
        Cursor cursor = null;
        // Exact match on cityname with the value bound as an argument, so quotes in shortName need
        // no escaping.
        String whereSql = "cityname=?";
        if (database != null) {
            cursor = database.queryOrdered("CityItemNew", null, whereSql, new String[]{shortName}, null);
        }
        if (cursor == null) {
            return null;
        }
        ArrayList<CommonCityBean> list = readModelList(cursor, CommonCityBean.class);
        // When several rows share the name, only the first is used; an empty result gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    public CommonCityBean findCityByNameFiltered(String name) {
        openDatabase();
        Cursor cursor = null;
        // The condition text comes from SqlWhereBuilder and is passed as the selection with no
        // bound arguments.
        SqlWhereBuilder whereBuilder = new SqlWhereBuilder();
        whereBuilder.appendLike("cityname", name);
        if (database != null) {
            cursor = database.queryDistinct(false, "CityItemNew", null, whereBuilder.toString(), null, null, null, null, null);
        }
        if (cursor == null) {
            return null;
        }
        ArrayList<CommonCityBean> list = readModelList(cursor, CommonCityBean.class);
        return list.isEmpty() ? null : list.get(0);
    }

    public CommonCityBean findCityByRegion(String pro) {
        // A missing mapping falls back to the raw name. 广东省 gives 广州市 as the regionName filter,
        // while 上海市, which has no entry, is used unchanged.
        String city = regionToCity.get(pro);
        openDatabase();
        Cursor cursor = null;
        SqlWhereBuilder whereBuilder = new SqlWhereBuilder();
        if (StringUtils.isEmpty(city)) {
            YLog.d("定位p", pro);
            whereBuilder.appendLike("regionName", pro);
        } else {
            YLog.d("定位p", city);
            whereBuilder.appendLike("regionName", city);
        }
        if (database != null) {
            cursor = database.queryDistinct(false, "CityItemNew", null, whereBuilder.toString(), null, null, null, null, null);
        }
        if (cursor == null) {
            return null;
        }
        ArrayList<CommonCityBean> list = readModelList(cursor, CommonCityBean.class);
        return list.isEmpty() ? null : list.get(0);
    }

    public CommonCityBean getCityById(String id) {
        // Unlike the other lookups, any exception, including one from openDatabase or
        // readModelList, is caught and reported as null.
        try {
            openDatabase();
            Cursor cursor = null;
            String whereSql = "cityid=?";
            if (database != null) {
                cursor = database.queryOrdered("CityItemNew", null, whereSql, new String[]{id}, null);
            }
            if (cursor == null) {
                return null;
            }
            ArrayList<CommonCityBean> list = readModelList(cursor, CommonCityBean.class);
            return list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized on the shared instance, so concurrent saves run one after another instead of
     * interleaving their delete and inserts.
     */
    public synchronized void saveCities(List<CommonCityBean> list) {
        SQLiteStatement stat = null;
        try {
            // A null or empty list leaves the stored cities as they are rather than clearing the
            // table.
            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            openDatabase();

            // This delete runs inside the transaction, so a failed insert rolls it back too and
            // the old rows stay.
            database.beginTransaction();
            database.delete("CityItemNew", null, null);
            String sql = "insert into CityItemNew(cityid,cityname,pinyin," + "regionId,initial,regionName) values(?,?,?,?,?,?)";
            // One compiled statement is reused for every row. Each pass rebinds all six parameters
            // in the column order of the SQL before executeInsert.
            stat = database.compileStatement(sql);

            for (CommonCityBean item : list) {
                // bindString rejects null with IllegalArgumentException, so a bean with any of
                // these six fields null aborts the whole save.
                stat.bindString(1, item.cityId);
                stat.bindString(2, item.shortName);
                stat.bindString(3, item.cityPinyin);
                stat.bindString(4, item.regionId);
                stat.bindString(5, item.initial);
                stat.bindString(6, item.regionName);
                stat.executeInsert();
            }
            // Marking success is what lets endTransaction commit. An exception before this line
            // skips it.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stat != null) {
                    stat.close();
                }
                // endTransaction must run before close. The wrapper is closed after each save, and
                // every read in this class calls openDatabase before querying.
                if (database != null) {
                    database.endTransaction();
                    database.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
