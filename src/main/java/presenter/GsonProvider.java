/*
 * Returns a new Gson with default settings on each call; nothing is cached or shared.
 */
package presenter;

import com.google.gson.Gson;

public class GsonProvider {

    public static Gson createGson() {
        return new Gson();
    }
}
