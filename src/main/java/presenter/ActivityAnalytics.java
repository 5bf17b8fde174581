package presenter;

import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.TopicVideo;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;

import java.util.List;

/**
 * Click and page events of the short-video editor and publish screens. Each click sends one event
 * whose ctitle names the control.
 */
public class ActivityAnalytics {

    public static void trackAction(String ctitle) {
        EventorUtils.pointClickCtitle(ctitle);
    }

    public static void trackBack(String ctitle) {
        trackAction(ctitle);
    }

    public static void trackPageOpen() {
        EventorUtils.contentShow("editor_page");
    }

    public static void trackBackPress() {
        trackAction("editor_back");
    }

    public static void trackNextClick() {
        trackAction("editor_next");
    }

    public static void trackCoverClick() {
        trackAction("editor_cover");
    }

    public static void trackCutClick() {
        trackAction("editor_cut");
    }

    public static void trackFilterClick() {
        trackAction("editor_filter");
    }

    public static void trackMusicClick() {
        trackAction("editor_music");
    }

    public static void trackFragmentClick() {
        trackAction("editor_panel_close");
    }

    public static void trackFragmentConfirm() {
        trackAction("editor_panel_confirm");
    }

    public static void trackPublishShow() {
        EventorUtils.contentShow("publish_page");
    }

    public static void trackPreviewClick() {
        trackAction("publish_preview");
    }

    public static void trackPublishClick() {
        trackAction("publish_publish");
    }

    /** A draft action, its ctitle given (e.g. "caogao" for saving the draft). */
    public static void trackDraftAction(String ctitle) {
        trackAction(ctitle);
    }

    public static void trackTopicClick() {
        trackAction("publish_topic");
    }

    public static void trackCarClick() {
        trackAction("publish_car");
    }

    public static void trackSaveLocalClick() {
        trackAction("publish_save_local");
    }

    public static void trackExitDialog() {
        EventorUtils.contentShow("publish_exit_dialog");
    }

    public static void trackSaveCover() {
        trackAction("cover_save");
    }

    public static void trackClose() {
        trackAction("cover_close");
    }

    /**
     * One exposure event for each listed video from first to last (visible positions, clipped to
     * the list; -1 when nothing is laid out): ctid is the video id, ctrng the page's user id and
     * ctpos the 1-based position.
     */
    public static void reportItems(List<VideoData> videos, int first, int last, String userId) {
        for (int i = Math.max(first, 0); i <= last && i < videos.size(); i++) {
            EventorUtils.pointViewRecyclerView(String.valueOf(videos.get(i).getId()), "personal_video", userId, String.valueOf(i + 1));
        }
    }

    /** The hot activities page was opened. */
    public static void trackPageView() {
        EventorUtils.contentShow("huodongye");
    }

    /** A topic's title or "all" of the hot activities page. */
    public static void trackTopicClick(long topicId) {
        EventorUtils.pointClickAndRefid("huodong_topic", String.valueOf(topicId));
    }

    /** A video of a topic row of the hot activities page. */
    public static void trackVideoClick(TopicVideo topic) {
        EventorUtils.pointClickAndRefid("huodong_video", String.valueOf(topic.topicId));
    }
}
