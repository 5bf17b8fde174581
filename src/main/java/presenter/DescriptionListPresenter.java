/*
 * Binds a BasePresenter to CarDescriptionListActivity and adds no behaviour beyond the base class.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.activity.CarDescriptionListActivity;

public class DescriptionListPresenter extends BasePresenter<CarDescriptionListActivity> {
    public DescriptionListPresenter(CarDescriptionListActivity context) {
        super(context);
    }
}
