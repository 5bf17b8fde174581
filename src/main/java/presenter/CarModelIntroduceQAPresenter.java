/*
 * Binds a CarModelIntroduceQAFragment to the shared presenter base and adds no requests or state
 * handling of its own.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceQAFragment;

public class CarModelIntroduceQAPresenter extends BasePresenter<CarModelIntroduceQAFragment> {
    private SummarizeModel summarizeModel;
    public CarModelIntroduceQAPresenter(CarModelIntroduceQAFragment view) {
        super(view);
    }
}
