/*
 * Presenter for the import car list screen that sends page requests to the model returned by
 * HomeImportModel.getsInstance().
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.HomeImportModel;
import com.ralvadex.carmodel.view.activity.ImportCarListActivity;

public class ImportCarListPresenter extends BasePresenter<ImportCarListActivity> {
    private HomeImportModel model;
    public boolean loading;

    public ImportCarListPresenter(ImportCarListActivity view) {
        super(view);
        model = HomeImportModel.getsInstance();
    }

    /**
     * One page of the serial's import cars; the answer goes to the page under tag.
     */
    public void getCarList(String tag, String serialId, String carId, String exteriorColor, String rowId, int pageSize, boolean isRefresh) {
        // The view is handed to the model together with the paging arguments, and the request it
        // returns is registered through addRequest.
        addRequest(model.getCarList(tag, serialId, carId, exteriorColor, rowId, pageSize, isRefresh, view));
    }
}
