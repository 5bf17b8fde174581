/*
 * Applies incremental server updates to the local master brand, serial and car tables. sync reads
 * the highest stored version of each table on an IO thread, then on the main thread starts paging
 * from page 1 only if all three versions are non-zero. Each page is written inside one DAO session
 * transaction, brands first, then serials, then cars. While the server flags more data, the page
 * index grows by one and the same three versions are sent again. Status 1 records are upserted and
 * status 0 records are deleted.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.ralvadex.cardao.bean.Car;
import com.ralvadex.cardao.bean.MasterBrand;
import com.ralvadex.cardao.bean.Serial;
import com.ralvadex.cardao.db.CarDao;
import com.ralvadex.cardao.db.MasterBrandDao;
import com.ralvadex.cardao.db.SerialDao;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo;
import com.drarono.cardaoadapter.CarDbCopier;
import com.drarono.cardaoadapter.bean.DbUpdateBean;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于车型库的增量更新
 */
public class CarDbUpdater {
    /**
     * 车型库更新TAG
     */
    private static final String TAG = "CarDbUpdate";

    private static final String CARDATA_SYNC_URL = "https://cardatasync.carapp.example/cardatasync/api/sync/app_cardata_sync";

    /**
     * Starts at 1 and grows while pages are fetched. Each sync() on the same instance starts again
     * from page 1.
     */
    private int pageIndex = 1;

    /**
     * Highest local master brand version, filled by loadVersions and reused for every page request
     * of a sync; serialVer and carVer follow the same pattern.
     */
    private int masterBrandVer;

    private int serialVer;

    private int carVer;

    /**
     * Versions are read off the main thread because they query the database; the emitted Integer
     * only signals that the fields are filled.
     */
    public void sync() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(loadVersions());
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer integer) {
                    onVersionsLoaded(integer);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                public void onVersionsLoaded(Integer result) {
                    // A zero version for any table stops the sync; e.g. masterBrandVer 12,
                    // serialVer 0, carVer 30 sends no request at all.
                    if (masterBrandVer == 0 || serialVer == 0 || carVer == 0) {
                        return;
                    }

                    // Reset here so a repeated sync on the same instance asks for page 1 again
                    // instead of continuing from the last page index.
                    pageIndex = 1;
                    fetchPage(masterBrandVer, serialVer, carVer);
                }
            });
    }

    /**
     * Stores the three maximum versions in fields rather than returning them; the constant 1 it
     * returns is not read by onVersionsLoaded.
     */
    private int loadVersions() {
        // query
        masterBrandVer = MasterBrandHelper.queryMaxVersion();
        serialVer = SerialDaoHelper.getMaxVer();
        carVer = CarDaoHelper.getMaxVer();
        return 1;
    }

    /**
     * Requests page pageIndex from the sync URL with the given versions; the response is handled
     * on an IO thread, and an error is only logged, which ends the paging.
     */
    private void fetchPage(int masterBrandVer, int serialVer, int carVer) {
        ApiClient.create(CarDbApi.class)
                .fetchDbUpdate(CARDATA_SYNC_URL,
                        pageIndex, masterBrandVer, serialVer, carVer, AppInfo.getInstance().getAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<HttpResult<DbUpdateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<DbUpdateBean> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.d(TAG + "cardatasync.carapp" + "onError: ", e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(HttpResult<DbUpdateBean> result) {
                        YLog.d(TAG + "cardatasync.carapp" + "onNext: success");
                        // A page with no data ends the sync without saving or requesting further
                        // pages.
                        final DbUpdateBean dbUpdate = result.data;
                        if (dbUpdate == null) {
                            return;
                        }

                        // 注意：需要在一个事务中执行
                        com.drarono.cardaoadapter.CarDaoHelper.getInstance().getDaoSession().startAsyncSession().runInTx(new java.lang.Runnable() {
                            @Override
                            public void run() {
                                // save
                                List<MasterBrand> brands = dbUpdate.masterBrandList;
                                List<Serial> serials = dbUpdate.seriaList;
                                List<Car> cars = dbUpdate.carList;

                                saveMasterBrands(brands);
                                saveSerials(serials);
                                saveCars(cars);
                            }
                        });

                        // 是否需要继续加载
                        if (dbUpdate.moreData) {
                            pageIndex += 1;
                            fetchPage(CarDbUpdater.this.masterBrandVer, CarDbUpdater.this.serialVer, CarDbUpdater.this.carVer);
                        }
                    }
                });
    }

    /**
     * Splits incoming cars by status into upserts and deletes, ignoring any other status. For
     * status 1 the local row with the same car ID is loaded and its sort is copied onto the
     * incoming record; e.g. a local sort of 7 stays 7, while a car not yet stored gets 0. A null
     * or empty list returns after the start log and writes nothing.
     */
    private void saveCars(List<Car> cars) {
        // Start and end log lines are written only when CarDbCopier.dbCopied is true.
        if (CarDbCopier.dbCopied) {
            YLog.d(TAG + "updateCar start");
        }
        if (cars == null || cars.size() < 1) {
            return;
        }

        final CarDao dao = com.drarono.cardaoadapter.CarDaoHelper.getInstance().getDaoSession().getCarDao();

        final List<Car> insertList = new ArrayList<Car>();
        final List<Car> deleteList = new ArrayList<Car>();

        for (Car info : cars) {
            if (1 == info.getStatus()) {
                // 保留本地已有记录的sort值
                Car temp = dao.load(info.getCarId());
                int tempVersion = 0;
                if (temp != null) {
                    tempVersion = temp.getSort();
                }
                info.setSort(tempVersion);

                insertList.add(info);
            } else if (info.getStatus() == 0) {
                deleteList.add(info);
            }
        }

        // Here upserts run before deletes, so a car ID listed with both status 1 and status 0 in
        // one page ends up deleted.
        dao.insertOrReplaceInTx(insertList);

        dao.deleteInTx(deleteList);

        if (CarDbCopier.dbCopied) {
            YLog.d(TAG + "updateCar end");
        }
    }

    private void saveSerials(List<Serial> serials) {
        if (CarDbCopier.dbCopied) {
            YLog.d(TAG + "updateSerial start");
        }
        if (serials == null || serials.size() < 1) {
            return;
        }
        final SerialDao serialInfoDao = com.drarono.cardaoadapter.CarDaoHelper.getInstance().getDaoSession().getSerialDao();


        List<Serial> serialInfoList = new ArrayList<Serial>();
        List<Serial> deletedInfoList = new ArrayList<Serial>();

        for (Serial serialInfo : serials) {
            if (1 == serialInfo.getStatus()) {
                // 保留本地已有记录的sort值
                Serial temp = serialInfoDao.load(serialInfo.getSerialId());
                int tempVersion = 0;
                if (temp != null) {
                    tempVersion = temp.getSort();
                }
                serialInfo.setSort(tempVersion);

                serialInfoList.add(serialInfo);
            } else if (serialInfo.getStatus() == 0) {
                deletedInfoList.add(serialInfo);
            }
        }

        // Unlike saveCars, deletes run before upserts, so a serial ID listed with both status 0
        // and status 1 in one page ends up stored.
        serialInfoDao.deleteInTx(deletedInfoList);

        serialInfoDao.insertOrReplaceInTx(serialInfoList);

        if (CarDbCopier.dbCopied) {
            YLog.d(TAG + "updateSerial end");
        }
    }

    /**
     * Same status split and sort preservation as saveCars, keyed by master ID, with deletes
     * applied before upserts.
     */
    private void saveMasterBrands(List<MasterBrand> masterBrands) {
        if (CarDbCopier.dbCopied) {
            YLog.d(TAG + "updateMasterBrand start");
        }
        if (masterBrands == null || masterBrands.size() < 1) {
            return;
        }

        final MasterBrandDao dao = com.drarono.cardaoadapter.CarDaoHelper.getInstance().getDaoSession().getMasterBrandDao();


        List<MasterBrand> insertList = new ArrayList<MasterBrand>();
        List<MasterBrand> deleteList = new ArrayList<MasterBrand>();

        for (MasterBrand info : masterBrands) {
            if (1 == info.getStatus()) {
                // 保留本地已有记录的sort值
                MasterBrand temp = dao.load(info.getMasterId());
                int tempVersion = 0;
                if (temp != null) {
                    tempVersion = temp.getSort();
                }
                info.setSort(tempVersion);

                insertList.add(info);
            } else if (info.getStatus() == 0) {
                deleteList.add(info);
            }
        }

        dao.deleteInTx(deleteList);

        dao.insertOrReplaceInTx(insertList);

        if (CarDbCopier.dbCopied) {
            YLog.d(TAG, "updateMasterBrand end");
        }
    }


}
