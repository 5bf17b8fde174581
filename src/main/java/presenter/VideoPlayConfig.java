package presenter;

/**
 * Settings of the forum's short-video player: how many videos its disk cache keeps.
 */
public class VideoPlayConfig {
    private static final VideoPlayConfig INSTANCE = new VideoPlayConfig();

    public int maxCacheItems = 10;
    /**
     * 1 fits the whole picture in the view (the Tencent player's RENDER_MODE_ADJUST_RESOLUTION).
     */
    public int renderMode = 1;

    private VideoPlayConfig() {
    }

    public static VideoPlayConfig getInstance() {
        return INSTANCE;
    }
}
