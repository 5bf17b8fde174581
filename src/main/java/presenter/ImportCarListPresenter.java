package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.HomeImportModel;
import com.ralvadex.carmodel.view.activity.ImportCarListActivity;

/**
 * Loads the import car list through the shared HomeImportModel.
 */
public class ImportCarListPresenter extends BasePresenter<ImportCarListActivity> {
    private HomeImportModel model;
    /**
     * Public flag that is never set inside this class, so callers own its value.
     */
    public boolean loading;

    public ImportCarListPresenter(ImportCarListActivity view) {
        super(view);
        model = HomeImportModel.getsInstance();
    }

    public void loadCarList(String serialId, String minPrice, String maxPrice, String cityId, String sortKey, int sortType, boolean isRefresh) {
        // Passes SIGN_SALT from BasePresenter along with the filters and hands the returned
        // request to addRequest. Prices and city are passed on as the strings received.
        addRequest(model.getCarList(serialId, minPrice, maxPrice, cityId, sortKey, sortType,SIGN_SALT, isRefresh));
    }
}
