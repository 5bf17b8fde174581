package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;

/**
 * Presenter of the car model home tabs that only show a web page (auto show, brand offers): they
 * send no request of their own, so it only holds the tab.
 */
public class LazyFragmentWrapper extends BasePresenter<BaseLazyFragment> {

    public LazyFragmentWrapper(BaseLazyFragment view) {
        super(view);
    }
}
