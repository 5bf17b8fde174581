/*
 * Shared string constants that identify live-room actions by fixed text values.
 */
package presenter;

public interface LiveActionTypes {
    String ACTION_REFRESH = "shuaxin";
    String ACTION_MUTE = "jingyin";
    String ACTION_LIVE = "live";
    String ACTION_END_LIVE = "jieshuzhibo";
    String ACTION_NOTICE_SETTINGS = "gonggaoshezhi";
}
