/*
 * A presenter bound to a PresenterProvider view that adds nothing beyond its base class
 * constructor.
 */
package presenter;

import com.ralvadex.carservice.view.PresenterProvider;

public class ServicePresenter extends BasePresenter4<PresenterProvider> {

    public ServicePresenter(PresenterProvider view) {
        super(view);
    }


}
