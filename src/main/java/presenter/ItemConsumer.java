package presenter;

import io.reactivex.functions.Consumer;

/**
 * Receives the items of a list one by one (BindThirdActivity: each bound channel code).
 */
public interface ItemConsumer extends Consumer<Object> {
}
