package presenter;

/**
 * The name most of the app uses for CityLocator: its static getters (CityHelper.getCityId() ...)
 * and its singleton (CityHelper.getInstance().addListener(...)) are CityLocator's.
 */
public final class CityHelper extends CityLocator {

    private CityHelper() {
    }
}
