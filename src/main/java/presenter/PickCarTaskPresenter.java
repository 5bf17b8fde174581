/*
 * Presenter bound to PickCarTaskFragment; it only forwards the fragment to CarBasePresenter's
 * constructor and adds nothing of its own.
 */
package presenter;

import com.ralvadex.carmodel.view.fragment.PickCarTaskFragment;

public class PickCarTaskPresenter extends com.ralvadex.carmodel.common.base.CarBasePresenter<PickCarTaskFragment> {

    public PickCarTaskPresenter(PickCarTaskFragment view) {
        super(view);
    }

}
