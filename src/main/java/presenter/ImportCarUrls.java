/*
 * Holds the import-car endpoint URLs. Each is built once at class initialization by joining the
 * https prefix, the mapi host and a fixed path, and all of them are final, so none can be
 * reassigned.
 */
package presenter;

public class ImportCarUrls {
    /**
     * A constant expression, so it is already set when the host initializer below calls scheme().
     */
    private static final String httpsPrefix = "https://";
    private static final String mapiHost = scheme() + "mapi.carportal.example";
    public static final String headerInfoUrl = mapiHost + "/app_third/api/v1/importcar/get_header_info";
    public static final String masterBrandsUrl = mapiHost + "/app_third/api/v1/importcar/get_master_brands";
    public static final String modelsUrl = mapiHost + "/app_third/api/v1/importcar/get_models";
    public static final String carListUrl = mapiHost + "/app_third/api/v1/importcar/get_car_list";
    public static final String carDetailUrl = mapiHost + "/app_third/api/v1/importcar/get_car_detail";
    public static final String conditionsUrl = mapiHost + "/app_third/api/v1/importcar/get_conditions";
    public static final String saveClueUrl = mapiHost + "/app_third/api/v1/importcar/save_clue";

    /**
     * Both mapiHost and every URL built on it get their scheme from here.
     */
    private static String scheme() {
        return httpsPrefix;
    }
}
