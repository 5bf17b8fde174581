package presenter;

import com.drarono.activestastic.model.NetRes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Parses an answer of the activation statistics server ({"status":..,"message":..,"data":..}).
 */
public final class ResultParser {

    private static final Gson GSON = new Gson();

    private ResultParser() {
    }

    /**
     * The answer with its data as dataClass; null for an empty body.
     */
    public static <T> NetRes<T> parseNetRes(String json, Class<T> dataClass) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, TypeToken.getParameterized(NetRes.class, dataClass).getType());
    }
}
