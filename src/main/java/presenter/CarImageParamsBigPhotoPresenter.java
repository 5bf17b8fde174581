/*
 * Presenter for the image-params big-photo activity; it adds nothing to BasePresenter beyond
 * binding that activity as its view.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.activity.CarImageParamsBigPhotoActivity;

public class CarImageParamsBigPhotoPresenter extends BasePresenter<CarImageParamsBigPhotoActivity> {
    public CarImageParamsBigPhotoPresenter(CarImageParamsBigPhotoActivity mvpView) {
        super(mvpView);
    }
}
