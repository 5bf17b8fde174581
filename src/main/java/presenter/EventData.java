package presenter;

import java.util.HashMap;
import java.util.Map;

/**
 * One tracking event to upload: the address it goes to and its query parameters.
 */
public class EventData {
    public String url;
    public Map<String, Object> params = new HashMap<>();

    public EventData() {
    }

    public EventData(String url, Map<String, Object> params) {
        this.url = url;
        this.params = params;
    }
}
