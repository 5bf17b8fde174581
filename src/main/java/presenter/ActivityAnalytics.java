package presenter;

import com.ralvadex.libcommon.commentsystem.util.EventorUtils;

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
}
