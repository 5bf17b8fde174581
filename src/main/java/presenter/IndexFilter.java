/*
 * Predicate that decides whether a given int index is accepted as valid.
 */
package presenter;

public interface IndexFilter {
    boolean isIndexValid(int index);
}
