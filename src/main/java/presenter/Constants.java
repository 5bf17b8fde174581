/*
 * Two shared integer codes, referenced by name as CODE_FIRST and CODE_SECOND.
 */
package presenter;

public class Constants {
    public static final int CODE_FIRST = 0x8031;
    public static final int CODE_SECOND = 0x8038;
}
