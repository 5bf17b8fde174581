package presenter;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

/**
 * One display event: getInstance starts it, event names it (ctitle), send hands it to Eventor.
 */
public class Tracker {

    private final HashMap<String, Object> params = new HashMap<>();

    public static Tracker getInstance() {
        return new Tracker();
    }

    public Tracker event(String name) {
        params.put("ctitle", name);
        return this;
    }

    public void send() {
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }
}
