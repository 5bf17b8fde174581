/*
 * Collection helpers: a null-or-empty check, a comma-joined list of element class simple names,
 * and in-place range replacement.
 */
package presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {
    static <T> String join( List<T> list ) {
        // Returns null, not an empty string, for a null or empty list; e.g. a String and an
        // Integer give "String,Integer".
        if( isEmpty( list ) )
            return null;
        return TextUtils.join( ",", toSimpleNames( list ) );
    }

    private static <T> List<String> toSimpleNames( List<T> list ) {
        if( isEmpty( list ) )
            return null;
        List<String> result = new ArrayList<>();
        for( T t : list ) {
            result.add( t.getClass().getSimpleName() );
        }
        return result;
    }

    public static boolean isEmpty( Collection collection ) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Replaces the elements from start (inclusive) to end (exclusive) with the given ones, in
     * place.
     */
    public static <T> void replaceRange(List<T> list, int start, int end, Collection<? extends T> replacement) {
        // Clearing the subList view removes the range from the backing list, then the replacement
        // is inserted at start. E.g. [a,b,c,d] with start 1, end 3 and [x] becomes [a,x,d]; bounds
        // outside 0..size throw.
        list.subList(start, end).clear();
        list.addAll(start, replacement);
    }
}
