/*
 * Runs car-selector searches for CarSelectorSearchActivity through the CarSelectorModel singleton,
 * keeping at most one request alive.
 */
package presenter;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.CarSelectorModel;
import com.ralvadex.carmodel.view.activity.CarSelectorSearchActivity;

import io.reactivex.disposables.Disposable;

public class CarSelectorSearchPresenter extends CarBasePresenter<CarSelectorSearchActivity> {

    private final CarSelectorModel carModel;
    private Disposable searchDisposable;

    public CarSelectorSearchPresenter(CarSelectorSearchActivity view) {
        super(view);
        this.carModel = CarSelectorModel.getsInstance();
    }

    public void requestSearch(String carType, String tagId, String keyword) {
        // Disposing an unfinished earlier search first keeps a stale result for an old keyword
        // from reaching the inherited callback after a newer request.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        searchDisposable = carModel.getCarSelectorSearch(carType, tagId, keyword, callback);
    }
}
