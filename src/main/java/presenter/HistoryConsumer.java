/*
 * Adapts a SearchHistory.HistoryCallback to an RxJava Consumer and forwards each emitted history
 * array to onHistoryLoaded. Instances come only from create.
 */
package presenter;

import io.reactivex.functions.Consumer;

final class HistoryConsumer implements Consumer<String[]> {

    private final SearchHistory.HistoryCallback callback;

    private HistoryConsumer(SearchHistory.HistoryCallback callback) {
        this.callback = callback;
    }

    static Consumer<String[]> create(SearchHistory.HistoryCallback callback) {
        return new HistoryConsumer(callback);
    }

    @Override
    public void accept(String[] histories) {
        callback.onHistoryLoaded(histories);
    }
}
