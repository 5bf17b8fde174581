/*
 * Gathers string keys in one place; all except QUERY_CAR_LIST carry the S_DB_ prefix. As
 * compile-time constants they are inlined into callers, so changing a value requires recompiling
 * every class that uses it.
 */
package presenter;

public class CarDbConstants {
    public static final String DB_BRAND_INTRODUCTION = "S_DB_BrandIntroduction";

    public static final String DB_THREE_LEVEL_BRAND = "S_DB_THREE_LEVEL_BRAND";
    public static final String DB_THREE_LEVEL_CAR = "S_DB_THREE_LEVEL_CAR";
    public static final String DB_THREE_LEVEL_SERIAL = "S_DB_THREE_LEVEL_SERIAL";

    public static final String DB_ONLY_ONE_SERIAL_DATA = "S_DB_ONLY_ONE_SERIAL_DATA";
    public static final String DB_ONLY_ONE_CARSTYLE_DATA = "S_DB_ONLY_ONE_CARSTYLE_DATA";
    public static final String DB_ONLY_ONE_CAR_SUMMARY = "S_DB_ONLY_ONE_CAR_SUMMARY";
    public static final String QUERY_CAR_LIST = "QUERY_CAR_LIST";
    public static final String DB_CAR_LIST_HISTORY = "S_DB_CAR_LIST_HISTORY";

}
