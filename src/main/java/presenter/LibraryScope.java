/*
 * Declares a member-less, package-private interface restricted to use within its own library.
 */
package presenter;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LibraryScope {
}
