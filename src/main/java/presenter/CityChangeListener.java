/*
 * Callback that receives a city name and a token when the city changes.
 */
package presenter;

public interface CityChangeListener {
    void onCityChanged(String city, String token);
}
