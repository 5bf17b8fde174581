package presenter;

import com.ralvadex.interaction.database.model.VideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a topic's secondary lists (hot, latest), shared by the topic screen's pages;
 * the topic screen clears them when it goes away.
 */
public class SecondaryVideoHolder {
    private static final SecondaryVideoHolder INSTANCE = new SecondaryVideoHolder();

    private final List<VideoData> videos = new ArrayList<>();

    public static SecondaryVideoHolder getInstance() {
        return INSTANCE;
    }

    public void clear() {
        videos.clear();
    }
}
