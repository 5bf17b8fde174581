/*
 * Presenter for BaseWrapperFragment that adds nothing beyond BasePresenter and only passes the
 * fragment to its constructor.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.BaseWrapperFragment;

/**
 * BaseWrapperFragment 的 presenter
 *
 */
public class WrapperFragmentPresenter extends BasePresenter<BaseWrapperFragment> {

    public WrapperFragmentPresenter(BaseWrapperFragment baseWrapperFragment) {
        super(baseWrapperFragment);
    }
}
