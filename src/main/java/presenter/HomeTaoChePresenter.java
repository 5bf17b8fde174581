/*
 * Binds a HomeTaoCheFragment to BasePresenter and keeps the model from
 * HomeTaoCheModel.getsInstance(). The field is assigned only after super(view) returns.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.HomeTaoCheModel;
import com.ralvadex.carmodel.view.fragment.HomeTaoCheFragment;

public class HomeTaoChePresenter extends BasePresenter<HomeTaoCheFragment> {
    HomeTaoCheModel model = HomeTaoCheModel.getsInstance();
    public HomeTaoChePresenter(HomeTaoCheFragment view) {
        super(view);
    }
}
