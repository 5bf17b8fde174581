/*
 * Sends requests through the shared CarFavoriteModel to list, add and remove favourite cars, and
 * subscribes each result with the fragment as the view. It also holds a needRefresh flag that
 * callers set and read back.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarFavoriteModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarFavoriteFragment;

public class FavoritePresenter2 extends BasePresenter<CarFavoriteFragment> {
    CarFavoriteModel favoriteModel = CarFavoriteModel.getsInstance();
    private boolean needRefresh;

    public FavoritePresenter2(CarFavoriteFragment fragment) {
        super(fragment);
    }

    public void loadFavoriteList(String tag, int pageIndex, int pageSize) {
        StringParams params = new StringParams();
        params.put("pageIndex", pageIndex);
        // pageIndex and pageSize go into the request unchanged.
        params.put("pageSize", pageSize);// 每页条数
        subscribe(favoriteModel.getCarFavoriteList(tag, params.getParams(), view));
    }

    public void addFavorite(String carId, String tag) {
        subscribe(favoriteModel.addFavoriteCar(carId, tag, view));
    }

    public void removeFavorite(String carId, String p) {
        subscribe(favoriteModel.deleteFavoriteCar(carId, p, view));
    }

    /**
     * The flag is only stored in this class, and getNeedRefresh is its only reader.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }


    public boolean getNeedRefresh() {
        return needRefresh;
    }
}
