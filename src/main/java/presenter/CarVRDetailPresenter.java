package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarImageVideoVRModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarVRDetailFragment;

import java.util.Map;

/**
 * Presenter of one kind of a car's VR (panorama) views; pages hold 20 views.
 */
public class CarVRDetailPresenter extends BasePresenter<CarVRDetailFragment> {

    private static final int PAGE_SIZE = 20;

    public CarVRDetailPresenter(CarVRDetailFragment view) {
        super(view);
    }

    /** The parameters of a page of the car's VR views of the kind vrType. */
    public Map<String, String> buildParams(String modelId, int page, String vrType) {
        return new StringParams()
                .put(ParamKeys3.MODEL_ID, modelId)
                .put("vrType", vrType)
                .put("pageIndex", page)
                .put("pageSize", PAGE_SIZE)
                .getParams();
    }

    /** A page of VR views (a CarRelatedVRResponseBean). */
    public void requestData(String tag, Map<String, String> params) {
        addDisposable(CarImageVideoVRModel.getsInstance().getCarRelatedVRList(tag, ApiUrls.panoVrOutIndexInfoUrl,
                params, view));
    }
}
