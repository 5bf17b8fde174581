package presenter;

import com.ralvadex.carmodel.bean.CarGroupYearBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelMasterBrandBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarSelectorModel;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Presenter of the car selector (brand, serial, then car). The lists it last got from the server
 * are kept on disk, so that a later visit shows them at once (the "S_DB_" tags) while the server
 * is asked again.
 */
public class CarSelectorPresenter extends BasePresenter<RequestCallback> {

    private static final String KEY_BRANDS = "car_selector_brands_";
    private static final String KEY_CARS = "car_selector_cars_";

    private final CarSelectorModel model = CarSelectorModel.getsInstance();
    private boolean brandSelected;
    private boolean serialSelected;
    private boolean modelSelected;
    private String carsKey;

    public CarSelectorPresenter(RequestCallback view) {
        super(view);
    }

    public boolean isBrandSelected() {
        return brandSelected;
    }

    public void setBrandSelected(boolean brandSelected) {
        this.brandSelected = brandSelected;
    }

    public boolean isSerialSelected() {
        return serialSelected;
    }

    public void setSerialSelected(boolean serialSelected) {
        this.serialSelected = serialSelected;
    }

    /** Whether the cars on screen came from disk. */
    public boolean isModelSelected() {
        return modelSelected;
    }

    public void setModelSelected(boolean modelSelected) {
        this.modelSelected = modelSelected;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void requestMasterBrandList(String tag, int source, int saleState, RequestCallback callback) {
        addDisposable(model.getMasterBrandList(tag, toInt(CityHelper.getCityId()), 1, callback));
    }

    public void requestSerialList(String tag, int source, int masterId, int saleState, RequestCallback callback) {
        addDisposable(model.getSerialList(tag, toInt(CityHelper.getCityId()), masterId, 1, callback));
    }

    public void loadSerialDetails(String tag, int saleState, int source, int serialId, String cityId,
                                  RequestCallback callback) {
        carsKey = KEY_CARS + serialId + "_" + saleState + "_" + source;
        addDisposable(model.getSerialDetailList(tag, 1, saleState, serialId, cityId, callback));
    }

    /** The initials of the brands in their order, each once: the index bar's letters. */
    public String[] getLetterArr(List<ThreeLevelMasterBrandBean> brands) {
        List<String> letters = new ArrayList<>();
        if (brands != null) {
            for (ThreeLevelMasterBrandBean brand : brands) {
                String initial = brand == null ? null : brand.getInitial();
                if (initial != null && initial.length() > 0 && !letters.contains(initial)) {
                    letters.add(initial);
                }
            }
        }
        return letters.toArray(new String[0]);
    }

    public void saveMasterBrands(List<ThreeLevelMasterBrandBean> brands) {
        save(KEY_BRANDS, brands);
    }

    public void saveCarGroupYears(List<CarGroupYearBean> groups) {
        if (carsKey != null) {
            save(carsKey, groups);
        }
    }

    /** The brands kept from the last visit, as a List, under tag; nothing when there are none. */
    public void loadLocalBrands(String tag, int saleState, int source) {
        load(tag, KEY_BRANDS, new TypeToken<List<ThreeLevelMasterBrandBean>>() {
        }.getType());
    }

    /** The cars of the serial kept from the last visit, as a List, under tag; nothing when there are none. */
    public void loadSerialDetailsBySerial(String tag, int saleState, int source, String serialId) {
        carsKey = KEY_CARS + toInt(serialId) + "_" + saleState + "_" + source;
        load(tag, carsKey, new TypeToken<List<CarGroupYearBean>>() {
        }.getType());
    }

    private void save(final String key, final List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        addDisposable(Maybe.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RxCacheManager.getInstance().put(key, list);
                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.io()).subscribe());
    }

    private void load(final String tag, final String key, final Type type) {
        addDisposable(Maybe.fromCallable(new Callable<List<?>>() {
            @Override
            public List<?> call() {
                return RxCacheManager.getInstance().get(key, type);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<?>>() {
                    @Override
                    public void accept(List<?> list) {
                        if (view != null && view.canReceive() && !list.isEmpty()) {
                            view.onRequestSuccess(tag, list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }));
    }
}
