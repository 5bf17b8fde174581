/*
 * Shared string keys for a live room's id, push URL, times, counts, title, status, end background,
 * model argument, and pusher and camera flags.
 */
package presenter;

public interface LiveConstants {
    String KEY_LIVE_ID = "liveId";
    String KEY_PUSH_URL = "pushurl";
    String KEY_BEGIN_TIME = "begintime";
    String KEY_TOTAL_VISIT = "totalvisit";
    String KEY_LIKES = "likes";
    String KEY_TITLE = "title";
    String KEY_RELATIVE_TIME = "relativetime";
    String KEY_STATUS = "status";
    String KEY_LIVE_OVER_BG = "live_over_bg";
    String ARG_LIVE_MODEL = "arg_live_MODEL";
    String KEY_IS_CAN_PUSHER = "is_can_pusher";
    String KEY_IS_START_PUSHER = "is_start_pusher";
    String KEY_CAMERA_CHOOSED = "camera_choosed";
}
