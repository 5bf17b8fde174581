package presenter;

import io.reactivex.functions.BiFunction;

/**
 * Combines the two answers of a zipped pair of requests into one result.
 */
public interface PairFunction<T1, T2, R> extends BiFunction<T1, T2, R> {
}
