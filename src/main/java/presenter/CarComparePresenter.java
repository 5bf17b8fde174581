package presenter;

import android.text.TextUtils;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarCompareModel;
import com.ralvadex.carmodel.utils.CallbackHub;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarCompareFragment;

import java.util.ArrayList;

public class CarComparePresenter extends BasePresenter<CarCompareFragment> {

    CarCompareModel carCompareModel;

    public CarComparePresenter(CarCompareFragment fragment) {
        super(fragment);
        carCompareModel = CarCompareModel.getsInstance();
    }

    public void loadCompareRelate(String styleId, String styleName) {
        addRequest(carCompareModel.getCompareRelate(styleId, styleName, mView));
    }

    /**
     * A null or empty value returns without sending a request.
     */
    public void saveCompareItem(String fieldName, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        StringParams params = new StringParams();
        params.put(ParamKeys.COMPARE_IDS, value);
        CallbackHub.request(fieldName, params, mView);
    }

    /**
     * Joins the ids with commas and no trailing comma: ["1","2","3"] gives "1,2,3". Unlike
     * saveCompareItem, an empty list still sends "". models must be non-null.
     */
    public void saveCompareItems(String fieldName, ArrayList<String> models) {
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
        CallbackHub.request(fieldName, params, mView);
    }
}
