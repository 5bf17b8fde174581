package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarShareModel;
import com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity;

/**
 * Presenter of a serial's short parameter page: the page's share text.
 */
public class CarModelSimpleParamPresenter extends BasePresenter<CarModelSimpleParamActivity> {

    private final CarShareModel shareModel = new CarShareModel();

    public CarModelSimpleParamPresenter(CarModelSimpleParamActivity view) {
        super(view);
    }

    /** How the serial's parameters are shared (a ShareBean). */
    public void requestShareCar(String tag, RequestCallback callback, String serialId) {
        addDisposable(shareModel.getPropertyShare(tag, callback, serialId));
    }
}
