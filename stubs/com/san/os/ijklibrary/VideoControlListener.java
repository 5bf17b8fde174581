/* Stand-in for the com.san.os ijkplayer wrapper library (not served; native ijkplayer): views keep their URI and play state and decode nothing. */
package com.san.os.ijklibrary;

/** What the player's controls ask of their host. */
public interface VideoControlListener {
    void pauseByControler(boolean byUser);

    void startByControler(boolean byUser);

    void seekToByControler(int position);

    void onEiditClickEvent();

    void onEditContentSend(String content);

    void onBarrageEvent(boolean show);
}
