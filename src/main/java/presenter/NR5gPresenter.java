/*
 * Binds a presenter with no behaviour of its own to NR5gActivity through BasePresenter.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.activity.NR5gActivity;

public class NR5gPresenter extends BasePresenter<NR5gActivity> {
    public NR5gPresenter(NR5gActivity baseActivity) {
        super(baseActivity);
    }
}
