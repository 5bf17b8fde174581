/*
 * Binds a CarModelNewsImgBookFragment to the shared presenter base and adds no behavior of its
 * own.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.fragment.CarModelNewsImgBookFragment;

public class CarModelNewsImgBookPresenter extends BasePresenter<CarModelNewsImgBookFragment> {
    public CarModelNewsImgBookPresenter(CarModelNewsImgBookFragment view) {
        super(view);
    }
}
