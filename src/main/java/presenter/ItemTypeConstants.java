/*
 * String codes for list item types; each constant's name spells its digit.
 */
package presenter;

/**
 * 列表条目类型
 */

public class ItemTypeConstants {
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_EIGHT = "8";
    public static final String TYPE_FOUR = "4";
}
