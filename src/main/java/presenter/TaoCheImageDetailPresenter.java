package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.view.fragment.TaoCheImageDetailFragment;

/**
 * The presenter of a used car's picture page: the pictures come with the page's header bean, so it
 * starts no request and only holds the page until it is released.
 */
public class TaoCheImageDetailPresenter extends BasePresenter<TaoCheImageDetailFragment> {

    public TaoCheImageDetailPresenter(TaoCheImageDetailFragment view) {
        super(view);
    }
}
