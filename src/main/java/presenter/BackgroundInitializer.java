package presenter;

/**
 * Start work that CoreLaunchTask runs on a background thread once AppInitializer has returned. The
 * app registers no such work in this version.
 */
public class BackgroundInitializer {

    public static void init() {
    }
}
