/*
 * Holds a single public static string field that any code can read or reassign.
 */
package presenter;

public class EmptyHolder {

    public static String emptyText = "";
}
