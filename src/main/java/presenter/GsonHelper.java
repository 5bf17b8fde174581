/*
 * Serializes and parses JSON through one shared Gson instance, with every call routed through
 * NBSGsonInstrumentation rather than calling Gson directly. fromJsonArray handles a top-level
 * array element by element for a Class known only at runtime.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GsonHelper {
    public static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return NBSGsonInstrumentation.toJson(GSON,object);
    }

    public static List fromJsonArray(String json, Class clazz) {
        List list = new ArrayList();
        if (GSON != null) {
            JsonParser jsonParser = new JsonParser();
            // getAsJsonArray throws if the text is not a JSON array. Each element is then
            // converted to clazz on its own, so a two-object array yields a raw List of two items.
            JsonArray jsonArray = jsonParser.parse(json).getAsJsonArray();

            for (JsonElement jsonElement : jsonArray) {
                list.add(NBSGsonInstrumentation.fromJson(GSON,jsonElement, clazz));
            }
        }
        return list;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return NBSGsonInstrumentation.fromJson(GSON,json, clazz);
    }
}
