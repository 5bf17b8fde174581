/*
 * Presenter bound to a RequestCallback view, adding nothing to BasePresenter.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;

public class ViewPresenter extends BasePresenter<RequestCallback> {
    public ViewPresenter(RequestCallback view) {
        super(view);
    }

}
