package common;

/**
 * Web pages opened by the violation result list.
 */
public class UrlConfig {

    /**
     * Help page of paying fines through the app (代缴).
     */
    public static final String DAIJIAO_URL = "https://gw.webapp.autoapp.example/mobile/daijiao";
}
