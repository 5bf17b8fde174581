/*
 * Default city name and id, plus the key strings for a city name and id.
 */
package presenter;

public class CityConstants {

    public static final String DEFAULT_CITY_NAME = "北京";

    public static final String DEFAULT_CITY_ID = "201";

    public static final String CITY_NAME_KEY = "city_name";

    public static final String CITY_ID_KEY = "city_id";
}
