package presenter;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

/**
 * Click on a follow button of a recommended user: the user's id (refid), the 1-based position
 * (cpos) and the source (ctitle), sent to Eventor.
 */
public class FocusStatistics {

    private final HashMap<String, Object> params = new HashMap<>();

    public static FocusStatistics getInstance() {
        return new FocusStatistics();
    }

    public FocusStatistics setUserId(int userId) {
        params.put("refid", userId);
        return this;
    }

    public FocusStatistics setPosition(int position) {
        params.put("cpos", position);
        return this;
    }

    public FocusStatistics setFrom(String from) {
        params.put("ctitle", from);
        return this;
    }

    public void send() {
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }
}
