/*
 * Binds a CarModelIntroduceTabVideoFragment to the presenter base, holding a private
 * SummarizeModel instance and adding no further behavior.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceTabVideoFragment;

public class CarModelIntroduceTabVideoPresenter extends BasePresenter<CarModelIntroduceTabVideoFragment> {
    private SummarizeModel summarizeModel = new SummarizeModel();

    public CarModelIntroduceTabVideoPresenter(CarModelIntroduceTabVideoFragment view) {
        super(view);
    }
}
