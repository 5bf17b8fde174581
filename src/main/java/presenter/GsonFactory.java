/*
 * Returns a new default-configured Gson on every call.
 */
package presenter;

import com.google.gson.Gson;

public class GsonFactory {
    public static Gson create() {
        return new Gson();
    }
}
