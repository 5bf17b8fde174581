package presenter;

import io.reactivex.functions.Function7;

/**
 * Combines the seven answers of a zipped set of requests into one result.
 */
public interface ResultCombiner<T1, T2, T3, T4, T5, T6, T7, R> extends Function7<T1, T2, T3, T4, T5, T6, T7, R> {
}
