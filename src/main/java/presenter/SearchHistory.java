/*
 * Maintains the recent-search list as one comma-joined string under the "history" cache key.
 * saveHistory runs an RxJava chain that reads the stored list, moves or adds the keyword to the
 * front and trims it to MAX_HISTORY. It then writes the joined string back and delivers the new
 * array on the main thread through HistoryConsumer. loadHistory and clearHistory read and reset
 * the same key synchronously.
 */
package presenter;

import io.reactivex.functions.Consumer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 搜索的历史功能
 */

public class SearchHistory {
    private static final int MAX_HISTORY = 20;

    public static void saveHistory(final String keyword, final HistoryCallback historyCallback) {
        // Observable.just evaluates loadHistory at once on the calling thread. With no
        // subscribeOn, the map steps also run there, and only the callback moves to the main
        // thread.
        Disposable history = io.reactivex.Observable.just(SearchHistory.loadHistory())
                .map(strings -> {
                    List<String> histories = new ArrayList<>(Arrays.asList(strings));
                    // remove(Object) drops only the first match. For example, [a,b,c] with b
                    // becomes [b,a,c], and with d becomes [d,a,b,c]; the last entry is cut only
                    // once the list exceeds 20.
                    histories.remove(keyword);
                    histories.add(0, keyword);// add to the front
                    if (histories.size() > MAX_HISTORY) {
                        // remove the last one
                        histories.remove(histories.size() - 1);
                    }
                    return histories;
                })
                .map(strings -> {
                    StringBuilder builder = new StringBuilder();
                    for (String s : strings) {
                        builder.append(s);
                        builder.append(",");
                    }
                    // The list always contains the keyword, so there is at least one trailing
                    // comma to delete.
                    builder.delete(builder.length() - 1, builder.length());
                    CacheManager.getInstance().putString("history", builder.toString());
                    return builder;
                })
                .map(stringBuilder -> loadHistoryOrStored(stringBuilder.toString()))
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(HistoryConsumer.create(historyCallback), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // errors are ignored
                    }
                });
        // The caller receives the Disposable so it can cancel delivery of the result.
        historyCallback.onSubscribe(history);
    }

    public static String[] loadHistory() {
        return loadHistoryOrStored("");
    }

    @NonNull
    private static String[] loadHistoryOrStored(@Nullable String source) {
        String history;
        if (TextUtils.isEmpty(source)) {
            history = CacheManager.getInstance().getString("history", "");
        } else {
            history = source;
        }
        if (!TextUtils.isEmpty(history)) {
            return history.split(",");
        }
        return new String[0];
    }

    public static void clearHistory() {
        CacheManager.getInstance().putString("history", "");
    }

    public interface HistoryCallback {
        void onSubscribe(Disposable disposable);

        void onHistoryLoaded(String[] history);
    }
}
