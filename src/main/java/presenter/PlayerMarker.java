/*
 * Empty marker interface with no methods for types to implement.
 */
package presenter;

public interface PlayerMarker {
}
