/*
 * Starts two kinds of network request through singleton models fetched once in the constructor,
 * handing each the inherited view as callback target and registering the returned Disposable
 * through addDisposable. loadSelectList also keeps its latest Disposable, so a new filter request
 * first disposes the previous one, while loadBrandList requests may overlap. getIndexLetters is a
 * standalone helper that turns a brand list into index labels.
 */
package presenter;

import com.ralvadex.carmodel.bean.BrandListBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarSelectBranderModel;
import com.ralvadex.carmodel.model.FiltrateCarModel;
import com.ralvadex.carmodel.utils.ParamsBuilder;
import com.ralvadex.libcommon.tools.AppInfo;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CarSelectPresenter extends BasePresenter<RequestCallback> {
    CarSelectBranderModel carSelectBrandModel;
    FiltrateCarModel filtrateCarModel;
    private Disposable disposable;

    public CarSelectPresenter(RequestCallback requestCallback) {
        super(requestCallback);
        carSelectBrandModel = CarSelectBranderModel.getsInstance();
        filtrateCarModel = FiltrateCarModel.getsInstance();
    }

    public void loadBrandList(String cityId, String type) {
        ParamsBuilder params = new ParamsBuilder();
        // BRAND_LIST_KEY is always sent with the fixed number 13, alongside the caller's type and
        // the app version.
        params.put(ParamKeys.BRAND_LIST_KEY, 13);
        params.put("type", type);
        params.put("app_ver", AppInfo.getInstance().getAppVersion());
        addDisposable(carSelectBrandModel.getSelectBranderListNetData(
            cityId,
            ApiUrls5.master_brand_list_url,
            view,
            params.getParams()
        ));
    }

    public void loadSelectList(String cityId, int area, int brand, int priceRange) {
        // Disposing an earlier filter request that is still running keeps a slow, outdated
        // response from reaching view after a newer selection.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = filtrateCarModel.getselectListNetData(
            cityId,
            ApiUrls5.select_car_for_app_url,
            area,
            brand,
            priceRange,
            view
        );
        addDisposable(disposable);
    }

    public String[] getIndexLetters(List<BrandListBean> list) {
        if (list == null) {
            return new String[0];
        }

        List<String> indexList = new ArrayList<>();
        String lastLetter = "";

        for (BrandListBean item : list) {
            // A letter is added whenever it differs from the previously kept initial, so the list
            // must arrive grouped: initials A, A, B, A give #, A, B, A. Null items are skipped,
            // and # heads the result only when some letter was added, so null or empty input
            // yields an empty array.
            if (item != null && !lastLetter.equals(item.initial)) {
                lastLetter = item.initial;
                indexList.add(lastLetter);
            }
        }

        if (indexList.size() > 0) {
            indexList.add(0, "#");
        }

        return indexList.toArray(new String[indexList.size()]);
    }
}
