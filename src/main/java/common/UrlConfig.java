package common;

/**
 * Web pages opened by the violation result list.
 */
public class UrlConfig {

    /**
     * Help page of paying fines through the app (代缴). The code names no address for it: this one
     * is on the web host of the neighbouring pages (presenter.ApiUrls3), not a known page.
     */
    public static final String DAIJIAO_URL = "https://gw.webapp.autoapp.example/mobile/daijiao";
}
