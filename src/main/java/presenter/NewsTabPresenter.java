/*
 * Presenter for CarmodelIntroduceNewsTabFragment that adds nothing to BasePresenter; its
 * constructor only passes the fragment to super.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.fragment.CarmodelIntroduceNewsTabFragment;

public class NewsTabPresenter extends BasePresenter {

    public NewsTabPresenter(CarmodelIntroduceNewsTabFragment view) {
        super(view);
    }
}
