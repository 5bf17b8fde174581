package presenter;

import com.ralvadex.libcommon.locate.model.PosType;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter: keeps the requests it starts so that they can be cancelled together when its view
 * goes away, and receives city location results (with their source, PosType) from CityLocator.
 */
public abstract class BasePresenter5 implements LocationListener {

    private CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void addAll(Disposable... disposableArr) {
        for (Disposable disposable : disposableArr) {
            add(disposable);
        }
    }

    /**
     * Cancels every request added so far; the presenter can add new ones afterwards.
     */
    public void clear() {
        disposables.clear();
    }

    public void detachView() {
        clear();
    }

    /**
     * Called by CityLocator with the source of the position.
     */
    public void onPositionLocated(PosType posType, float latitude, float longitude, String city, String cityId) {
        onLocated(posType, latitude, longitude, city, cityId);
    }

    public void onPositionFailed(PosType posType, String message) {
        onLocateError(posType, message);
    }

    public void onLocated(PosType posType, float latitude, float longitude, String city, String cityId) {
        onLocated(latitude, longitude, city, cityId);
    }

    protected void onLocateError(PosType posType, String message) {
        onLocateFailed(message);
    }

    @Override
    public void onLocated(float latitude, float longitude, String city, String cityId) {
    }

    @Override
    public void onLocateFailed(String message) {
    }
}
