/*
 * Presenter for a car brand home screen. It forwards two loads to the shared HomeNewCarBrandModel
 * instance and turns a brand list into index letters. Each load hands the model's returned
 * disposable to addDisposable, so the base presenter tracks it. Results go to the given callback,
 * not to this class.
 */
package presenter;

import com.ralvadex.cardao.bean.MasterBrand;
import com.ralvadex.carmodel.bean.HomeMasterBrandBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.HomeNewCarBrandModel;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandPresenter extends BasePresenter<RequestCallback> {
    private final String headCacheKey = "KEY_HEAD_CACHE";
    private final String brandCacheKey = "KEY_BRAND_CACHE";
    HomeNewCarBrandModel model;

    public HomeBrandPresenter(RequestCallback callback) {
        super(callback);
        model = HomeNewCarBrandModel.getsInstance();
    }

    public void loadMasterBrandList(String tag, RequestCallback callback) {
        addDisposable(model.getMasterBrandList(tag, callback));
    }

    public void loadNewCarHead(String tag, String parentBrandId, String subBrandId, RequestCallback callback) {
        addDisposable(model.getNewCarHead(tag, parentBrandId, subBrandId, callback));
    }

    /**
     * Drops only consecutive repeats of an initial and puts "热" in front. For example, initials A,
     * A, B, A give ["热", "A", "B", "A"]. Null beans are skipped. A null list, an empty list or an
     * all-null list yields an empty array with no leading entry.
     */
    public String[] getBrandInitials(List<HomeMasterBrandBean> list) {
        if (list == null) {
            return new String[0];
        }
        List<String> initials = new ArrayList<>();
        String lastInitial = "";
        for (MasterBrand bean : list) {
            if (bean == null || lastInitial.equals(bean.getInitial())) {
                continue;
            }
            lastInitial = bean.getInitial();
            initials.add(lastInitial);
        }

        if (initials.size() > 0) {
            initials.add(0, "热");
        }
        return initials.toArray(new String[initials.size()]);
    }

}
