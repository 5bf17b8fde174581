package presenter;

import io.reactivex.functions.Function3;

/**
 * Combines the three answers of a zipped set of requests into one result.
 */
public interface CombineThreeFunction<T1, T2, T3, R> extends Function3<T1, T2, T3, R> {
}
