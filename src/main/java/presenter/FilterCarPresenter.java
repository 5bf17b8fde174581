/*
 * Presenter that hands its RequestCallback to BasePresenter and keeps the model returned by
 * FiltrateCarModel.getsInstance() in a package-visible field.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.FiltrateCarModel;

public class FilterCarPresenter extends BasePresenter<RequestCallback> {

    FiltrateCarModel filtrateModel;
    public FilterCarPresenter(RequestCallback callback) {
        super(callback);
        filtrateModel = FiltrateCarModel.getsInstance();
    }


  }
