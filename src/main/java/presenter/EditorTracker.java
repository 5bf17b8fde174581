package presenter;

import com.ralvadex.libcommon.commentsystem.util.EventorUtils;

/**
 * Click events of the short-video recorder and editor screens. Each sends one click event whose
 * ctitle names the control.
 */
public class EditorTracker {

    public static void trackEvent(String ctitle) {
        EventorUtils.pointClickCtitle(ctitle);
    }

    public static void trackRecordPageShow() {
        EventorUtils.contentShow("record_page");
    }

    public static void trackCloseClick() {
        trackEvent("record_close");
    }

    public static void trackAlbumClick() {
        trackEvent("record_album");
    }

    public static void trackShootClick() {
        trackEvent("record_shoot");
    }

    public static void trackDeletePartClick() {
        trackEvent("record_delete_part");
    }

    public static void trackFilterConfirm() {
        trackEvent("record_filter_confirm");
    }

    public static void trackBgmClick() {
        trackEvent("editor_bgm");
    }

    public static void trackBgmItemClick() {
        trackEvent("record_bgm_item");
    }

    public static void trackConfirmCut() {
        trackEvent("editor_cut_confirm");
    }

    public static void trackTopicShare() {
        trackEvent("topic_share");
    }

    public static void trackTopicPublish() {
        trackEvent("topic_publish");
    }

    /**
     * Click on a video of a personal page grid: cid is the video id, crgn the page source and cpos
     * the 1-based position.
     */
    public static void onVideoClick(long videoId, int position, String source) {
        EventorUtils.pointClick("personal_video", String.valueOf(videoId), source, String.valueOf(position + 1));
    }
}
