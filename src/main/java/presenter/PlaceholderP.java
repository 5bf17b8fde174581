/*
 * Declares an empty class, with no members of its own.
 */
package presenter;

public class PlaceholderP {
}
