package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.utils.FootprintManager;
import com.ralvadex.taoche.view.fragment.TaoCheFootprintFragment;

/**
 * The used cars that the user has looked at: kept on the device by FootprintManager, so the answer
 * comes at once, as the list of cars.
 */
public class FootprintPresenter extends BasePresenter<TaoCheFootprintFragment> {

    public FootprintPresenter(TaoCheFootprintFragment view) {
        super(view);
    }

    public void requestFootprints(String tag) {
        if (view != null && view.canReceive()) {
            view.onRequestSuccess(tag, FootprintManager.getInstance().getFootprints());
        }
    }
}
