package presenter;

import android.app.Activity;

import com.ralvadex.carservice.view.CarWashMapView;

/**
 * Finds the user's position for the car wash map through LocationHelper.
 */
public class LocationPresenter extends BasePresenter4<CarWashMapView> implements LocationHelper.LocationCallback {

    private final LocationHelper locationHelper;

    public LocationPresenter(Activity activity, CarWashMapView view) {
        super(view);
        this.locationHelper = LocationHelper.getInstance(activity.getApplication());
    }

    public void startLocating() {
        locationHelper.setLocationCallback(this);
        locationHelper.start();
    }

    public void stopLocating() {
        locationHelper.clearLocationCallback();
        locationHelper.stop();
    }

    @Override
    public void onLocationSuccess(double longitude, double latitude, String city, String province, String address) {
        if (view != null) {
            view.onStoreLocated(longitude, latitude, province, city, address);
            view.onLoadFinished();
        }
    }

    @Override
    public void onLocationFailed() {
        if (view != null) {
            view.onLoadFinished();
        }
    }
}
