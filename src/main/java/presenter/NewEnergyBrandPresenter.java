/*
 * Fetches new-energy brand data: each load method calls the instance from
 * NewEnergyBrandModel.getsInstance() and passes the result to the inherited subscribe.
 * loadHomeHeader and loadPriceReduce report to the inherited callback field, while loadLikeList
 * and loadMasterBrands report to the callback given as their argument. extractInitials builds the
 * index letters for a brand list.
 */
package presenter;

import com.ralvadex.cardao.bean.MasterBrand;
import com.ralvadex.carmodel.bean.HomeMasterBrandBean;
import com.ralvadex.carmodel.model.NewEnergyBrandModel;
import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.libcommon.tools.AppInfo2;

import java.util.ArrayList;
import java.util.List;

public class NewEnergyBrandPresenter extends CarBasePresenter<RequestCallback> {
    NewEnergyBrandModel model;

    public NewEnergyBrandPresenter(RequestCallback callback) {
        super(callback);
        model = NewEnergyBrandModel.getsInstance();
    }

    public void loadHomeHeader(String cityId, String deviceName) {
        subscribe(model.getHomeNewEnergyHeaderData(cityId, ApiUrls.newEnergyHeadUrl, deviceName, callback));
    }

    public void loadLikeList(String cityId, RequestCallback callback) {
        subscribe(model.getLikeList(cityId, callback));
    }

    public void loadMasterBrands(String cityId, RequestCallback callback) {
        subscribe(model.getMasterBrandList(cityId, callback));
    }

    public void loadPriceReduce(String cityId, String devicdName) {
        // Sends both the given cityId and ServerConfig's city id, plus the app version.
        subscribe(model.getPriceReduceList(cityId, ServerConfig.getCityId(), AppInfo2.getInstance().getAppVersion(), callback));
    }

    private final String headCacheKey = "KEY_HEAD_CACHE";
    private final String brandCacheKey = "KEY_BRAND_CACHE";

    /**
     * Walks the list in order and adds an initial whenever it differs from the last one kept, so
     * runs of the same letter collapse; null entries are skipped. For example, initials A, A, B, A
     * give ["热", "A", "B", "A"]. A null list gives an empty array, and "热" is put first only when
     * at least one initial was found.
     */
    public String[] extractInitials(List<HomeMasterBrandBean> masterBrandList) {
        if (masterBrandList == null) {
            return new String[0];
        }
        List<String> initials = new ArrayList<>();
        String initial = "";
        for (MasterBrand mb : masterBrandList) {
            if (mb == null) {
                continue;
            }
            if (!initial.equals(mb.getInitial())) {
                initial = mb.getInitial();
                initials.add(initial);
            }
        }
        if (initials.size() > 0) {
            initials.add(0, "热");
        }
        return initials.toArray(new String[initials.size()]);
    }
}
