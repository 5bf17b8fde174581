package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.motorcycle.view.fragment.MotorcycleHomeFragment;

/**
 * Loads the motorcycle home page: the recommend list and the brand list, each reported to the
 * fragment under its own tag. The tree names no endpoint for either list, so both requests end
 * in failure.
 */
public class MotorcycleHomePresenter extends BasePresenter<MotorcycleHomeFragment> {

    public MotorcycleHomePresenter(MotorcycleHomeFragment view) {
        super(view);
    }

    public void loadData(String recommendTag, String brandTag) {
        load(recommendTag);
        load(brandTag);
    }

    private void load(String tag) {
        view.onRequestStart(tag);
        view.onRequestFail(tag, new UnsupportedOperationException("no motorcycle endpoint for " + tag));
    }
}
