/*
 * Keeps a local SQLite copy of a four-level address hierarchy (provinces, cities, districts,
 * streets) and updates it from a server change set. Callers share one instance from getInstance.
 * initDatabase must run first, because it builds the open helper, the session and the four DAOs
 * that every other method uses. The per-table save, delete, find and list methods each wrap one
 * DAO call and fall back to doing nothing, returning null or returning an empty list when the DAO
 * is missing or the call throws. syncAddress reads the newest stored timestamp in the background
 * and posts it to the server, then applies the reply in one async transaction: upserts for all
 * four levels first, then deletions.
 */
package com.ralvadex.libcommon.address;

import org.greenrobot.greendao.database.Database;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;


import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.address.beans.Address;
import com.ralvadex.libcommon.address.beans.Adrbean;
import com.ralvadex.libcommon.address.beans.City;
import com.ralvadex.libcommon.address.beans.District;
import com.ralvadex.libcommon.address.beans.Province;
import com.ralvadex.libcommon.address.beans.Street;
import com.ralvadex.libcommon.address.db.AddressDaoMaster;
import com.ralvadex.libcommon.address.db.AddressDaoSession;
import com.ralvadex.libcommon.address.db.CityDao;
import com.ralvadex.libcommon.address.db.DistrictDao;
import com.ralvadex.libcommon.address.db.ProvinceDao;
import com.ralvadex.libcommon.address.db.StreetDao;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.TypeConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.greendao.async.AsyncSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All state lives in instance fields that initDatabase replaces together, and every caller goes
 * through the singleton, so reinitializing with another cityID switches every caller to the new
 * database.
 */
@NBSInstrumented
public class AddressManager {

    /**
     * File name handed to the open helper together with the context built from cityID in
     * initDatabase.
     */
    private static final String DATABASE_NAME = "Address.sqlite";

    /**
     * Created lazily by getInstance; that method is synchronized, so two threads racing on first
     * use cannot each create their own copy.
     */
    private static AddressManager instance;
    /**
     * Holds the open database connection; initDatabase closes the previous helper before it builds
     * a new one, so only one stays open.
     */
    private AddressDaoMaster.DropAllOpenHelper openHelper;

    private AddressDaoMaster daoMaster;
    /**
     * Every DAO and the async session come from this one session, so they share its identity
     * scopes, which clearCache empties.
     */
    private AddressDaoSession daoSession;
    /**
     * Runs the batch of writes from fetchUpdates as a single queued transaction instead of on the
     * calling thread.
     */
    AsyncSession asyncSession;

    /**
     * The four DAOs stay null until initDaos succeeds. The save and delete helpers check for null.
     * The finders and listers instead rely on catching the exception that a null DAO raises.
     */
    private CityDao cityDao;
    private ProvinceDao provinceDao;
    private DistrictDao districtDao;
    private StreetDao streetDao;

    /**
     * Lazy singleton. Later calls return the same object even after initDatabase has switched it
     * to another cityID.
     */
    public static synchronized AddressManager getInstance() {
        if (null == instance) {
            instance = new AddressManager();
        }
        return instance;
    }

    /**
     * Rebuilds the connection for cityID and reports whether the resulting database holds data. It
     * returns true only when the province table loads at least one row. An empty database, or one
     * that could not be opened or read, gives false.
     */
    public boolean initDatabase(int cityID) {
        try {
            if (null != openHelper) {
                openHelper.close();
                openHelper = null;
            }
            // If this constructor throws, openHelper is left null and initDaos returns at once
            // without touching the DAO fields.
            openHelper = new AddressDaoMaster.DropAllOpenHelper(new DatabaseContext(cityID), DATABASE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The DAOs must be rebuilt here, because the ones from an earlier call belong to the
        // helper that was just closed.
        initDaos();
        return !CollectionUtils.isEmpty(getAllProvinces());
    }

    /**
     * Builds the session and the DAOs from the current helper. getWritableDb opens the file,
     * creating it if needed. Any failure is printed and leaves whichever fields were already
     * assigned.
     */
    private void initDaos() {
        if (null == openHelper) {
            return;
        }
        try {
            daoMaster = new AddressDaoMaster(openHelper.getWritableDb());
            daoSession = daoMaster.newAddressSession();
            asyncSession = daoSession.startAsyncSession();
            cityDao = daoSession.getCityDao();
            provinceDao = daoSession.getProvinceDao();
            districtDao = daoSession.getDistrictDao();
            streetDao = daoSession.getStreetDao();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * insertOrReplace overwrites any row with the same primary key, so saving an existing entity
     * updates it instead of failing. When the DAO is missing the call is skipped, and exceptions
     * are printed and dropped.
     */
    public void saveProvince(Province province) {
        try {
            if (null == provinceDao) {
                return;
            }
            provinceDao.insertOrReplace(province);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The InTx variant writes the whole list in one transaction, which is much cheaper than saving
     * each row on its own.
     */
    public void saveProvinces(List<Province> provinces) {
        try {
            if (null == provinceDao) {
                return;
            }
            provinceDao.insertOrReplaceInTx(provinces);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteProvince(Province province) {
        try {
            if (null == provinceDao) {
                return;
            }
            provinceDao.delete(province);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by primary key. A key with no row deletes nothing and raises no error.
     */
    public void deleteProvinceByKey(long cityId) {
        try {
            if (null == provinceDao) {
                return;
            }
            provinceDao.deleteByKey(cityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The city, district and street methods below follow the same pattern as the province ones: a
     * null-DAO guard, a single DAO call, and a print-and-continue on failure.
     */
    public void saveCity(City city) {
        try {
            if (null == cityDao) {
                return;
            }
            cityDao.insertOrReplace(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveCities(List<City> cities) {
        try {
            if (null == cityDao) {
                return;
            }
            cityDao.insertOrReplaceInTx(cities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteCity(City city) {
        try {
            if (null == cityDao) {
                return;
            }
            cityDao.delete(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteCityByKey(long cityId) {
        try {
            if (null == cityDao) {
                return;
            }
            cityDao.deleteByKey(cityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveDistrict(District district) {
        try {
            if (null == districtDao) {
                return;
            }
            districtDao.insertOrReplace(district);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveDistricts(List<District> districts) {
        try {
            if (null == districtDao) {
                return;
            }
            districtDao.insertOrReplaceInTx(districts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteDistrict(District district) {
        try {
            if (null == districtDao) {
                return;
            }
            districtDao.delete(district);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteDistrictByKey(long cityId) {
        try {
            if (null == districtDao) {
                return;
            }
            districtDao.deleteByKey(cityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveStreet(Street street) {
        try {
            if (null == streetDao) {
                return;
            }
            streetDao.insertOrReplace(street);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveStreets(List<Street> streets) {
        try {
            if (null == streetDao) {
                return;
            }
            streetDao.insertOrReplaceInTx(streets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteStreet(Street street) {
        try {
            if (null == streetDao) {
                return;
            }
            streetDao.delete(street);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteStreetByKey(long cityId) {
        try {
            if (null == streetDao) {
                return;
            }
            streetDao.deleteByKey(cityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on the cityId column. unique returns null when nothing matches and throws when more
     * than one row matches. That exception, like a missing DAO, is caught here without printing
     * and also yields null.
     */
    public Province findProvinceById(long cityId) {
        Province result = null;
        try {
            result = provinceDao.queryBuilder().where(ProvinceDao.Properties.cityId.eq(cityId)).unique();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same as findProvinceById, except that a failure is printed before null is returned.
     */
    public City findCityById(long cityId) {
        City result = null;
        try {
            result = cityDao.queryBuilder().where(CityDao.Properties.cityId.eq(cityId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public District findDistrictById(long cityId) {
        District result = null;
        try {
            result = districtDao.queryBuilder().where(DistrictDao.Properties.cityId.eq(cityId)).unique();
        } catch (Exception e) {
        }
        return result;
    }

    public Street findStreetById(long cityId) {
        Street result = null;
        try {
            result = streetDao.queryBuilder().where(StreetDao.Properties.cityId.eq(cityId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Never returns null. It starts from an empty list, which is kept when the DAO is missing or
     * loadAll throws. initDatabase turns that empty case into false.
     */
    public List<Province> getAllProvinces() {
        List<Province> result = new ArrayList<>();
        try {
            result = provinceDao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lists the children of one parent by matching parentId, for example the cities under a
     * province. It returns an empty list on no match or on failure.
     */
    public List<City> getCitiesByParentId(long parentId) {
        List<City> result = new ArrayList<>();
        try {
            result =  cityDao.queryBuilder().where(CityDao.Properties.parentId.eq(parentId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<District> getDistrictsByParentId(long parentId) {
        List<District> result = new ArrayList<>();
        try {
            result =  districtDao.queryBuilder().where(DistrictDao.Properties.parentId.eq(parentId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<Street> getStreetsByParentId(long parentId) {
        List<Street> result = new ArrayList<>();
        try {
            result =  streetDao.queryBuilder().where(StreetDao.Properties.parentId.eq(parentId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Drops the cached entities so that later reads come back from the database. Unlike the other
     * methods it has no null guard, so it needs initDatabase to have set up the session and DAOs
     * first.
     */
    public void clearCache() {
        daoSession.clearAllIdentityScopes();
        streetDao.detachAll();
        provinceDao.detachAll();
        districtDao.detachAll();
        cityDao.detachAll();
    }

    /**
     * Starts an incremental update. The local baseline timestamp is read on an IO thread and
     * handed to the main thread, which then starts the network request.
     */
    public void syncAddress() {
        Observable
                .create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                        // getLatestTimestamp catches its own exceptions and returns 0, so a value
                        // is still emitted when the tables cannot be read.
                        emitter.onNext(getLatestTimestamp());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long timestamp) throws Exception {
                        // Called on the main thread, but fetchUpdates subscribes on the IO
                        // scheduler, so the request itself never blocks the UI.
                        fetchUpdates(timestamp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
    }

    private void fetchUpdates(Long timestamp) {
        // Posts the baseline timestamp to the change-set endpoint. Both the request and the
        // handling of its reply run on IO threads.
        ApiClient.create(AddressService.class)
                .post("http://newsapi.autoportal.example/citybase/city/changeSet", timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<HttpResult<Address>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<Address> result) {
                        // A null reply, a reply not marked successful, or one with no data leaves
                        // the database untouched.
                        if (null == result || !result.isSuccess()) {
                            return;
                        }
                        final Address address = result.data;
                        if (null == address) {
                            return;
                        }
                        try {
                            // The whole update runs as one transaction on the async session's
                            // thread, so the per-row writes done by the save and delete helpers
                            // commit together.
                            asyncSession.runInTx(new Runnable() {
                                @Override
                                public void run() {
                                long startTime = System.currentTimeMillis();
                                List<Adrbean> pAdrBeans=address.getProvince();
                                // Upserts run for all four levels before any deletion. If the same
                                // key appears in both the saved and the deleted list of one table,
                                // the row ends up deleted.
                                saveProvinceBeans(pAdrBeans);
                                List<Adrbean> cAdrBeans=address.getCity();
                                saveCityBeans(cAdrBeans);
                                List<Adrbean> dAdrBeans=address.getCounty();
                                saveDistrictBeans(dAdrBeans);
                                List<Adrbean> sAdrBeans=address.getStreet();
                                saveStreetBeans(sAdrBeans);
                                // When the reply has no deleted section, only upserts are applied.
                                Address.Deleted deleted = address.getDeleted();
                                if (null != deleted) {
                                    List<String> pIDs = deleted.getProvince();
                                    deleteProvincesByIds(pIDs);
                                    List<String> cIDs = deleted.getCity();
                                    deleteCitiesByIds(cIDs);
                                    List<String> dIDs = deleted.getCounty();
                                    deleteDistrictsByIds(dIDs);
                                    List<String> sIDs = deleted.getStreet();
                                    deleteStreetsByIds(sIDs);
                                }
                                long endTime = System.currentTimeMillis();
                                // A null or empty list counts as 0 in the report below.
                                int pSize = !CollectionUtils.isEmpty(pAdrBeans) ? pAdrBeans.size() : 0;
                                int cSize = !CollectionUtils.isEmpty(cAdrBeans) ? cAdrBeans.size() : 0;
                                int dSize = !CollectionUtils.isEmpty(dAdrBeans) ? dAdrBeans.size() : 0;
                                int sSize = !CollectionUtils.isEmpty(sAdrBeans) ? sAdrBeans.size() : 0;
                                // Only slow batches are reported. For example, a batch taking 3500
                                // ms gives 3500 >= 3000 and is reported, while one taking 2999 ms
                                // is not.
                                if ((endTime - startTime) >= 3000) {
                                    // The message carries the four batch sizes. It is sent as a
                                    // non-fatal error report so that slow updates can be traced to
                                    // the amount of data involved.
                                    Throwable throwable = new Throwable(String.format("级联查询增量更新接口返回数据总量为 pSize[%d],cSize[%d],dSize[%d],sSize[%d],", pSize, cSize, dSize, sSize));
                                    MobclickAgent.reportError(AppGlobals.getAppContext(), throwable);
                                }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Newest timestamp over all four address tables, used as the sync baseline
    private Long getLatestTimestamp() {
        // Holds the four per-table maxima, so that the largest can be picked by sorting.
        final long[] data = new long[4];
        try {
            long pTimestamp = 0;
            Cursor pCursor = null;
            Database pDatabase = daoSession.getDatabase();
            // Both branches run the same query. When the session's Database object is itself an
            // SQLiteDatabase, the query goes through the instrumentation wrapper; otherwise it
            // goes through Database.rawQuery.
            if (!((Object) pDatabase instanceof SQLiteDatabase)) {
                // Sorting by timestamp in descending order and taking one row yields that table's
                // newest timestamp. An empty table returns no row, so pTimestamp stays 0.
                pCursor = pDatabase.rawQuery("select timestamp  from PROVINCE order by timestamp desc limit 0,1", null);
            } else {
                pCursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) pDatabase,"select timestamp  from PROVINCE order by timestamp desc limit 0,1", null);
            }
            try {
                if (pCursor.moveToNext()) {
                    pTimestamp = pCursor.getLong(pCursor.getColumnIndex("timestamp"));
                }
            } finally {
                // The cursor is closed in finally, so it is released even if reading the column
                // throws.
                pCursor.close();
            }
            // The city, district and street tables repeat the same single-row query, each starting
            // from 0 when the table is empty.
            long cTimestamp = 0;
            Database cDatabase = daoSession.getDatabase();
            Cursor cCcursor = null;
            if (!((Object) cDatabase instanceof SQLiteDatabase)) {
                cCcursor = cDatabase.rawQuery("select timestamp  from CITY order by timestamp desc limit 0,1", null);
            } else {
                cCcursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) cDatabase, "select timestamp  from CITY order by timestamp desc limit 0,1", null);
            }
            try {
                if (cCcursor.moveToNext()) {
                    cTimestamp = cCcursor.getLong(cCcursor.getColumnIndex("timestamp"));
                }
            } finally {
                cCcursor.close();
            }
            long dTimestamp = 0;
            Database dDatabase = daoSession.getDatabase();
            Cursor dCursor = null;
            if (!((Object) dDatabase instanceof SQLiteDatabase)) {
                dCursor = dDatabase.rawQuery("select timestamp  from DISTRICT order by timestamp desc limit 0,1", null);
            } else {
                dCursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) dDatabase, "select timestamp  from DISTRICT order by timestamp desc limit 0,1", null);
            }
            try {
                if (dCursor.moveToNext()) {
                    dTimestamp = dCursor.getLong(dCursor.getColumnIndex("timestamp"));
                }
            } finally {
                dCursor.close();
            }
            long sTimestamp = 0;
            Database sDatabase = daoSession.getDatabase();
            Cursor sCursor = null;
            if (!((Object) sDatabase instanceof SQLiteDatabase)) {
                sCursor = sDatabase.rawQuery("select timestamp  from STREET order by timestamp desc limit 0,1 ", null);
            } else {
                sCursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) sDatabase, "select timestamp  from STREET order by timestamp desc limit 0,1 ", null);
            }
            try {
                if (sCursor.moveToNext()) {
                    sTimestamp = sCursor.getLong(sCursor.getColumnIndex("timestamp"));
                }
            } finally {
                sCursor.close();
            }
            data[0] = pTimestamp;
            data[1] = cTimestamp;
            data[2] = dTimestamp;
            data[3] = sTimestamp;
            // Sorting ascending puts the maximum last. For example, p=100, c=250, d=0 and s=180
            // sort to [0,100,180,250], giving 250.
            Arrays.sort(data);
            return data[data.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a query or cursor call throws, so 0 is sent as the baseline.
        return 0L;
    }

    /**
     * Maps each bean field by field onto a new Street and upserts it one row at a time through
     * saveStreet. When called from fetchUpdates these writes share the surrounding transaction. A
     * null or empty list writes nothing.
     */
    private void saveStreetBeans(List<Adrbean> streets){
        if (!CollectionUtils.isEmpty(streets)) {
            int size = streets.size();
            Adrbean adrbean = null;
            Street street =null;
            for (int i = 0; i < size; i++) {
                adrbean=streets.get(i);
                street = new Street();
                street.setCityId(TypeConverter.convert(adrbean.getCityId()));
                street.setCityName(adrbean.getCityName());
                street.setRegionId(TypeConverter.convert(adrbean.getRegionId()));
                street.setParentId(TypeConverter.convert(adrbean.getParentId()));
                street.setTimestamp(adrbean.getTimestamp());
                saveStreet(street);
            }

        }
    }



    /**
     * Same mapping as saveStreetBeans, producing District rows that are written through
     * saveDistrict.
     */
    private void saveDistrictBeans(List<Adrbean> districts){
        if (!CollectionUtils.isEmpty(districts)) {
            int size = districts.size();
            Adrbean adrbean = null;
            District district =null;
            for (int i = 0; i < size; i++) {
                adrbean=districts.get(i);
                district = new District();
                district.setCityId(TypeConverter.convert(adrbean.getCityId()));
                district.setCityName(adrbean.getCityName());
                district.setRegionId(TypeConverter.convert(adrbean.getRegionId()));
                district.setParentId(TypeConverter.convert(adrbean.getParentId()));
                district.setTimestamp(adrbean.getTimestamp());
                saveDistrict(district);
            }

        }
    }

    /**
     * Same mapping as saveStreetBeans, producing City rows that are written through saveCity.
     */
    private void saveCityBeans(List<Adrbean> cities){
        if (!CollectionUtils.isEmpty(cities)) {
            int size = cities.size();
            Adrbean adrbean = null;
            City city =null;
            for (int i = 0; i < size; i++) {
                adrbean=cities.get(i);
                city = new City();
                city.setCityId(TypeConverter.convert(adrbean.getCityId()));
                city.setCityName(adrbean.getCityName());
                city.setRegionId(TypeConverter.convert(adrbean.getRegionId()));
                city.setParentId(TypeConverter.convert(adrbean.getParentId()));
                city.setTimestamp(adrbean.getTimestamp());
                saveCity(city);
            }

        }
    }
    /**
     * Same mapping as saveStreetBeans, producing Province rows that are written through
     * saveProvince.
     */
    private void saveProvinceBeans(List<Adrbean> provinces){
        if (!CollectionUtils.isEmpty(provinces)) {
            int size = provinces.size();
            Adrbean adrbean = null;
            Province province =null;
            for (int i = 0; i < size; i++) {
                adrbean=provinces.get(i);
                province = new Province();
                province.setCityId(TypeConverter.convert(adrbean.getCityId()));
                province.setCityName(adrbean.getCityName());
                province.setRegionId(TypeConverter.convert(adrbean.getRegionId()));
                province.setParentId(TypeConverter.convert(adrbean.getParentId()));
                province.setTimestamp(adrbean.getTimestamp());
                saveProvince(province);
            }

        }
    }


    /**
     * The server sends ids as strings. Each one is converted to a primary key and deleted
     * individually. Keys that have no row are ignored by deleteByKey.
     */
    private void deleteProvincesByIds(List<String> cids) {
        if (!CollectionUtils.isEmpty(cids)) {
            int size = cids.size();
            for (int i = 0; i < size; i++) {
                deleteProvinceByKey(TypeConverter.convert(cids.get(i)));
            }
        }
    }

    /**
     * City counterpart of deleteProvincesByIds.
     */
    private void deleteCitiesByIds(List<String> cids) {
        if (!CollectionUtils.isEmpty(cids)) {
            int size = cids.size();
            for (int i = 0; i < size; i++) {
                deleteCityByKey(TypeConverter.convert(cids.get(i)));
            }
        }
    }

    /**
     * District counterpart of deleteProvincesByIds.
     */
    private void deleteDistrictsByIds(List<String> dids) {
        if (!CollectionUtils.isEmpty(dids)) {
            int size = dids.size();
            for (int i = 0; i < size; i++) {
                deleteDistrictByKey(TypeConverter.convert(dids.get(i)));
            }
        }
    }

    /**
     * Street counterpart of deleteProvincesByIds. It is the last deletion step in the fetchUpdates
     * transaction.
     */
    private void deleteStreetsByIds(List<String> sids) {
        if (!CollectionUtils.isEmpty(sids)) {
            int size = sids.size();
            for (int i = 0; i < size; i++) {
                deleteStreetByKey(TypeConverter.convert(sids.get(i)));
            }
        }
    }

}
