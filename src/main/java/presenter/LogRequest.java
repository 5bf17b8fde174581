package presenter;

import java.util.HashMap;

/**
 * One log report: the HTTP method, the url and the query parameters, handed to a LogHandler.
 */
public class LogRequest {

    private final String method;
    private String url;
    private HashMap<String, Object> params;

    public LogRequest(String method) {
        this.method = method;
    }

    public LogRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public LogRequest setParams(HashMap<String, Object> params) {
        this.params = params;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
