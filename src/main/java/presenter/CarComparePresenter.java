/*
 * Presenter for the car compare fragment. It starts a remote request for related cars, builds
 * compare and history lists from cars held by CarCompareManager, and sends comma-joined id lists
 * through CallbackHub. Local queries look each id up in turn and hand the result to the fragment
 * synchronously through onRequestSuccess under the caller's tag. Remote calls pass the fragment
 * itself as the receiver of the result.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarCompareModel;
import com.ralvadex.carmodel.utils.CallbackHub;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarCompareFragment;

import com.ralvadex.carmodel.bean.CompareCarItemBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;

import java.util.ArrayList;
import java.util.List;

public class CarComparePresenter extends BasePresenter<CarCompareFragment> {

    CarCompareModel carCompareModel;

    public CarComparePresenter(CarCompareFragment fragment) {
        super(fragment);
        carCompareModel = CarCompareModel.getsInstance();
    }

    /**
     * The cars related to carId, under tag.
     */
    public void requestRelateCars(String tag, String carId) {
        // The model gets the fragment as result receiver, and the request it returns is passed to
        // addRequest of the base presenter.
        addRequest(carCompareModel.getCompareRelate(tag, carId, view));
    }

    /**
     * The stored cars of the compare list, in the order of ids, as CompareCarItemBean rows; a car
     * no longer stored is left out.
     */
    public void queryCompareCars(String tag, List<String> ids) {
        ArrayList<CompareCarItemBean> items = new ArrayList<>();
        for (ThreeLevelCarBean car : findCars(ids)) {
            items.add(new CompareCarItemBean(car));
        }
        deliver(tag, items);
    }

    /**
     * The stored cars of the browse history, in the order of ids.
     */
    public void queryHistoryCars(String tag, List<String> ids) {
        deliver(tag, findCars(ids));
    }

    /**
     * Null ids give an empty list. Ids are looked up one at a time, so the output keeps input
     * order and a duplicate id yields its car twice. A car that is not found, or that has a null
     * car id, is skipped. For example, ids [a, b, c] with b missing give [car a, car c].
     */
    private ArrayList<ThreeLevelCarBean> findCars(List<String> ids) {
        ArrayList<ThreeLevelCarBean> cars = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                ThreeLevelCarBean car = CarCompareManager.getInstance().findCarBean(id);
                if (car != null && car.getCarId() != null) {
                    cars.add(car);
                }
            }
        }
        return cars;
    }

    private void deliver(String tag, Object result) {
        // Results are dropped silently when the fragment is gone or canReceive returns false, so
        // the caller gets no signal on that path.
        if (view != null && view.canReceive()) {
            view.onRequestSuccess(tag, result);
        }
    }

    public void saveCompareItem(String fieldName, String value) {
        // A null or empty value sends no request at all.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        StringParams params = new StringParams();
        params.put(ParamKeys.COMPARE_IDS, value);
        CallbackHub.request(fieldName, params, view);
    }

    public void saveCompareItems(String fieldName, ArrayList<String> models) {
        // Joins the ids with commas and no trailing comma: [1, 2, 3] gives "1,2,3". Unlike
        // saveCompareItem, an empty list still sends a request with an empty string, and a null
        // list throws.
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < models.size(); i++) {
            if (i != models.size() - 1) {
                value.append(models.get(i));
                value.append(",");
            } else {
                value.append(models.get(i));
            }
        }
        StringParams params = new StringParams();
        params.put(ParamKeys.COMPARE_IDS, value.toString());
        CallbackHub.request(fieldName, params, view);
    }
}
