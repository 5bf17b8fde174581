/*
 * Declares an empty public class with no fields or methods.
 */
package presenter;

public class Placeholder {
}
