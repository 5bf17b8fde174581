package presenter;

import com.google.gson.Gson;

/**
 * One shared Gson for the parsing the presenters do by hand (Gson is thread-safe).
 */
public class GsonProvider2 {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson get() {
        return GSON;
    }
}
