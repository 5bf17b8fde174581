/*
 * Binds an ARActivity to the shared presenter base and adds no behavior of its own.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.activity.ARActivity;

public class ARPresenter extends BasePresenter<ARActivity> {

    public ARPresenter(ARActivity view) {
        super(view);
    }
}
