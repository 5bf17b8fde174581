package presenter;

/**
 * Receives the results of CityLocator (CityHelper): a located position with its city, or a failure.
 */
public interface LocationListener {

    void onLocated(float latitude, float longitude, String city, String cityId);

    void onLocateFailed(String message);
}
