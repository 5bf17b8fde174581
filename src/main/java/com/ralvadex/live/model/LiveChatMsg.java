package com.ralvadex.live.model;

/**
 * One message of a live room (chat, barrage, or a room event), as the live socket and the
 * comment list send it. Which fields are filled depends on the message type.
 */
public class LiveChatMsg {
    /** Id of the barrage message; the comment list pages by it. */
    public long barrageId;
    public int userId;
    public String userName;
    public String showName;
    public String text;
    /** Live status, or the status of the event the message tells. */
    public int status;
    /** A count the event carries (visits, or the red packet progress). */
    public int count;
    /** A total the event carries (likes, or red packets). */
    public int total;
    /** Until when the room's notice shows, in seconds since 1970. */
    public long noticeLastTime;
}
