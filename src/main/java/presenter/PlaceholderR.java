/*
 * An empty class declaring neither fields nor methods.
 */
package presenter;

public class PlaceholderR {
}
