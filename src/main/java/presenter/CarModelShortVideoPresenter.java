/*
 * Binds a short-video fragment to the base presenter and adds no requests or state of its own.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.fragment.CarModelShortVideoFragment;

public class CarModelShortVideoPresenter extends BasePresenter<CarModelShortVideoFragment> {
    public CarModelShortVideoPresenter(CarModelShortVideoFragment view) {
        super(view);
    }
}
