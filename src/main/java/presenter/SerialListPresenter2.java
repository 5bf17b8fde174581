/*
 * Presenter bound to SerialListActivity through BasePresenter. It only stores the SerialListModel
 * returned by getsInstance and adds no methods.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.SerialListModel;
import com.ralvadex.carmodel.view.activity.SerialListActivity;

public class SerialListPresenter2 extends BasePresenter<SerialListActivity> {

    private SerialListModel model;

    public SerialListPresenter2(SerialListActivity view) {
        super(view);
        model = SerialListModel.getsInstance();
    }

}
