/*
 * String keys for Bundle extras and integer event codes 1001 to 1007 for player events, one
 * distinct code per event.
 */
package presenter;

/**
 * @className: PlayerConstants
 * @packageName: presenter
 */
public interface PlayerConstants {
    String KEY_SWITCH = "SWITCH";
    String KEY_PROGRESS_DRAG_START = "progressDragStart";
    String KEY_FROM = "FROM";
    String KEY_PROGRESS_DRAG_END = "progressDragEnd";
    //事件code
    int EVENT_SWITCH = 1001;
    int EVENT_PLAY = 1002;
    int EVENT_STOP = 1003;
    int EVENT_PAUSE = 1004;
    int EVENT_SEEK = 1005;
    int EVENT_COMPLETE = 1006;
    int EVENT_ERROR = 1007;
}
