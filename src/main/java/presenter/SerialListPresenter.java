/*
 * Presenter for the serial list screen. It requests a brand introduction through SerialListModel
 * and reshapes returned brands into one flat serial list and into groups keyed by first level.
 * Before a request that has no cached response, it first asks CallbackHub to load sale state for
 * the brand with the attached view. Disposables from the model go to the base presenter through
 * addDisposable.
 */
package presenter;

import com.ralvadex.carmodel.bean.database.BrandsBean;
import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.SerialListModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.CallbackHub;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.SerialListFragment;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SerialListPresenter extends BasePresenter<SerialListFragment> {
    private SerialListModel model;

    private boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public SerialListPresenter(SerialListFragment fragment) {
        super(fragment);
        model = SerialListModel.getsInstance();
    }

    public void loadBrandIntroduction(String tag, String brandId, String masterIds, int fuelType, int saleState
            , String version, RequestCallback callback) {
        StringParams stringParams = new StringParams();
        stringParams.put(ParamKeys3.BRAND_ID, brandId);
        stringParams.put(ParamKeys3.MASTER_IDS, masterIds);
        stringParams.put("cityId", ServerConfig.getCityId());
        stringParams.put("ver", version);
        stringParams.put(ParamKeys3.FUEL_TYPE, fuelType);
        stringParams.put(ParamKeys3.SALE_STATE, saleState);

        // The key is built from the URL and the same params that are sent, so a change in any of
        // them, such as city or version, misses the cache.
        String cacheKey = CacheKeyBuilder.build(ApiUrls5.BRAND_INTRODUCTION, stringParams);
        if (!RxCacheManager.getInstance().isCached(cacheKey)) {
            // Runs only when nothing is cached, before the network request below, which is sent
            // either way.
            updateSaleState("S_DB_BrandIntroduction", StringUtils2.safeString(brandId), saleState, fuelType);
        }
        addDisposable(model.getBrandIntroduction(tag, stringParams.getParams(), callback, true));
    }

    /**
     * Brands with a null serial list are skipped; each non-null serial gets its brand's name, and
     * the result keeps brand order, then serial order within each brand.
     */
    public List<SerialListBean> flattenSerials(List<BrandsBean> brandsBeens) {
        List<SerialListBean> serialListBeens = new ArrayList<>();
        for (BrandsBean beans : brandsBeens) {
            List<SerialListBean> serialInBrand = beans.getSerialList();
            if (serialInBrand != null) {
                for (SerialListBean serial : serialInBrand) {
                    if (serial != null) {
                        serial.setBrandName(beans.getBrandName());
                    }
                }
                serialListBeens.addAll(beans.getSerialList());
            }
        }
        return serialListBeens;
    }

    public LinkedHashMap<String, List<SerialListBean>> groupSerialsByFirstLevel(List<SerialListBean> serialListBeens) {
        // Returns null, not an empty map, for null or empty input.
        LinkedHashMap<String, List<SerialListBean>> serialMap = null;
        if (serialListBeens != null && !serialListBeens.isEmpty()) {
            serialMap = new LinkedHashMap<>();
            List<SerialListBean> allLevel = serialListBeens;
            // The first key maps to the input list itself, not a copy; level groups follow in
            // order of first appearance.
            serialMap.put("\u5168\u90e8", allLevel);
            for (SerialListBean serialListBean : serialListBeens) {
                String firstLv = serialListBean.getSerialFirstLevel();
                // Serials with a null or empty first level appear only under the first key.
                // Example: levels A, B, A, empty give the first key all four, A the first and
                // third, and B the second.
                if (firstLv != null && !"".equalsIgnoreCase(firstLv)) {
                    if (serialMap.containsKey(firstLv)) {
                        List<SerialListBean> bIntroductionCarListBeans = serialMap.get(firstLv);
                        if (bIntroductionCarListBeans != null) {
                            bIntroductionCarListBeans.add(serialListBean);
                        }
                    } else {
                        List<SerialListBean> serialListBeanList = new ArrayList<>();
                        serialListBeanList.add(serialListBean);
                        serialMap.put(firstLv, serialListBeanList);
                    }
                }
            }
        }
        return serialMap;
    }

    public void updateSaleState(String tag, String brandId, int saleState, int fuelType) {
        StringParams params = new StringParams();
        params.put(ParamKeys3.BRAND_ID, brandId);
        params.put("saleState", saleState);
        params.put(ParamKeys3.FUEL_TYPE, fuelType);
        CallbackHub.load(tag, params, view);
    }

    public void saveBrands(List<BrandsBean> brands) {
        CallbackHub.save(brands);
    }

    public boolean hasManySerials(List<BrandsBean> brands) {
        int count = 0;
        for (int i = 0; i < brands.size(); i++) {
            List<SerialListBean> serials = brands.get(i).getSerialList();
            if (serials != null) {
                count += serials.size();
                // Stops as soon as the running total passes 10; e.g. brands with 4 and 7 serials
                // return true at the second brand, while exactly 10 in total returns false. Brands
                // with null lists add nothing.
                if (count > 10) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns three new empty beans whatever brands holds.
     */
    public List<SerialListBean> getPlaceholderSerials(List<BrandsBean> brands) {
        List<SerialListBean> serials = new ArrayList<>();
        serials.add(new SerialListBean());
        serials.add(new SerialListBean());
        serials.add(new SerialListBean());
        return serials;
    }
}
