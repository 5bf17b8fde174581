/*
 * Handler given the playback controller, player control and player controller together in one
 * call.
 */
package presenter;

/**
 * @className: PlayerEventHandler
 * @packageName: presenter
 */
public interface PlayerEventHandler {

    void handle(PlaybackController controller, PlayerControl playerControl, PlayerController playerController);
}
