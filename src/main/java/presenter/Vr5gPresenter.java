package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.Sub5GModel;
import com.ralvadex.carmodel.view.fragment.VR5gFragment;
import com.ralvadex.carmodel.utils.StringParams;

/**
 * Presenter of the 5G VR car list.
 */
public class Vr5gPresenter extends BasePresenter<VR5gFragment> {

    public Vr5gPresenter(VR5gFragment view) {
        super(view);
    }

    /** The whole list in the user's city. */
    public void requestVrList(String tag) {
        StringParams params = new StringParams().put("cityId", CityHelper.getCityId());
        addDisposable(Sub5GModel.getsInstance().getVr5gList(tag, params.getParams(), view));
    }
}
