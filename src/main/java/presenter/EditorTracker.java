package presenter;

import android.util.SparseBooleanArray;

import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;

import java.util.List;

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

    /** Positions of the short-video list already reported as shown; a list clears them when it leaves the screen. */
    public static final SparseBooleanArray exposedPositions = new SparseBooleanArray();

    public static void resetExposure() {
        exposedPositions.clear();
    }

    public static void onEvent(String ctitle) {
        trackEvent(ctitle);
    }

    /**
     * Reports each item from first to last (list positions) not reported yet and marks it; flag 1
     * is a settled list, 0 one still scrolling (only settled lists report).
     */
    public static void reportExposure(int flag, List<?> items, int first, int last) {
        if (flag != 1 || items == null) {
            return;
        }
        for (int i = Math.max(first, 0); i <= last && i < items.size(); i++) {
            if (!exposedPositions.get(i) && items.get(i) instanceof VideoData) {
                exposedPositions.put(i, true);
                VideoData video = (VideoData) items.get(i);
                EventorUtils.pointViewRecyclerView(String.valueOf(video.getId()), "shortvideo", "xiaoshipinye", String.valueOf(i + 1));
            }
        }
    }

    /** Shown videos of a car model's short-video list, first to last. */
    public static void trackExposure(List<VideoData> items, int first, int last, String carModel) {
        for (int i = Math.max(first, 0); i <= last && i < items.size(); i++) {
            EventorUtils.pointViewRecyclerView(String.valueOf(items.get(i).getId()), "shortvideo", carModel, String.valueOf(i + 1));
        }
    }

    public static void onVideoExposure(long videoId) {
        EventorUtils.pointViewRecyclerView(String.valueOf(videoId), "shortvideo", "huodongye", "");
    }

    public static void reportVideoClick(int position, VideoData video) {
        EventorUtils.pointClick("xiaoshipin_video", String.valueOf(video.getId()), "xiaoshipinye", String.valueOf(position + 1));
    }

    public static void reportAdClick(String adId, int position) {
        EventorUtils.pointClick("xiaoshipin_ad", adId, "xiaoshipinye", String.valueOf(position + 1));
    }

    public static void reportItemClick(VideoData item) {
        EventorUtils.pointClick("xiaoshipin_operation", String.valueOf(item.getId()), "xiaoshipinye", "");
    }

    public static void reportLoadMore() {
        trackEvent("xiaoshipin_loadmore");
    }

    public static void trackBannerClick(int position) {
        EventorUtils.pointClick("huodong_banner", "huodongye", String.valueOf(position + 1));
    }
}
