/*
 * Static pass-through getters: each returns one CityLocator value unchanged, in order getCityId,
 * getLocationCityId, getCityName and getLocationCityName.
 */
package presenter;

public class AppInfoFacade {
    public static String getFirstValue() {
        return CityLocator.getCityId();
    }

    public static String getSecondValue() {
        return CityLocator.getLocationCityId();
    }

    public static String getThirdValue() {
        return CityLocator.getCityName();
    }

    public static String getFourthValue() {
        return CityLocator.getLocationCityName();
    }
}
