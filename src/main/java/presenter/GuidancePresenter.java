/*
 * Presenter for CarmodelGuidanceActivity that only passes the activity to BasePresenter and adds
 * no behavior of its own.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.activity.CarmodelGuidanceActivity;

public class GuidancePresenter extends BasePresenter<CarmodelGuidanceActivity> {

    public GuidancePresenter(CarmodelGuidanceActivity view) {
        super(view);
    }

}
