/*
 * Binds a CarModelNewsIntroduceBookFragment to the shared presenter base and adds no behavior of
 * its own.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.fragment.CarModelNewsIntroduceBookFragment;

public class CarModelNewsIntroduceBookPresenter extends BasePresenter<CarModelNewsIntroduceBookFragment> {
    public CarModelNewsIntroduceBookPresenter(CarModelNewsIntroduceBookFragment view) {
        super(view);
    }
}
