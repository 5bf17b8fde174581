/*
 * Saves a search keyword into the comma-separated "history" cache entry on an AsyncTask background
 * thread. The newest keyword goes first, and the full-list branch keeps at most MAX_HISTORY
 * entries. updateHistory reads the stored string, rebuilds it with the keyword moved or added to
 * the front, then writes it back and calls apply. The activity is held through a WeakReference, so
 * the running task does not keep it from being collected.
 */
package presenter;

import android.os.AsyncTask;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.search.SearchTabActivity;

import java.lang.ref.WeakReference;

public class SaveHistoryTask extends AsyncTask<String, Void, Void> {
    private static final int MAX_HISTORY = 20;
    private WeakReference<SearchTabActivity> activityRef;

    public SaveHistoryTask(SearchTabActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected Void doInBackground(String... params) {
        return updateHistory(params);
    }

    protected Void updateHistory(String... params) {
        // Only the first parameter is read, so execute must be given at least one string.
        String keyword = params[0];
        String savedHistory = CacheManager.getInstance().getString("history", "");
        StringBuilder builder = new StringBuilder();
        // Empty storage is handled on its own because "".split(",") would yield one empty entry.
        if (!savedHistory.isEmpty()) {
            String[] history = savedHistory.split(",");
            // Full list: entries after index 19 are never copied, so the rebuilt string holds at
            // most MAX_HISTORY entries.
            if (history.length >= MAX_HISTORY) {
                boolean inHistory = false;// 关键字是否在历史纪录中
                boolean stillHas = true;// 关键字是否需要加入到缓存
                for (int i = 0; i < MAX_HISTORY; i++) {
                    if (history[i].equals(keyword)) {
                        stillHas = false;
                        inHistory = true;
                        break;
                    }
                }
                // Keyword found among the first 20: it moves to the front and the other entries
                // keep their order. For example, a,b,c,...,t with keyword c becomes c,a,b,d,...,t.
                if (inHistory) {
                    builder.append(keyword);
                    builder.append(",");
                    for (int i = 0; i < MAX_HISTORY; i++) {
                        if (!history[i].equals(keyword)) {
                            builder.append(history[i]);
                            builder.append(",");
                        }
                    }
                }
                // New keyword: it is prepended and only the first 19 old entries follow, so the
                // oldest one is dropped.
                if (stillHas) {
                    builder.append(keyword);
                    builder.append(",");
                    for (int i = 0; i < MAX_HISTORY - 1; i++) {
                        builder.append(history[i]);
                        builder.append(",");
                    }
                }
                // delete the ,
                builder.delete(builder.length() - 1, builder.length());
            } else {
                // Short list with no trimming. An existing keyword moves to the front, so "a,b,c"
                // with "b" becomes "b,a,c". A new one is prepended to the whole saved string, so
                // "d" gives "d,a,b,c".
                boolean isExist = false;// 关键字是否在历史纪录中
                boolean stillHas = true;// 关键字是否需要加入到缓存
                for (String key : history) {
                    if (key.equals(keyword)) {
                        stillHas = false;
                        isExist = true;
                        break;
                    }
                }
                if (isExist) {
                    builder.append(keyword);
                    builder.append(",");
                    for (String key : history) {
                        if (!key.equals(keyword)) {
                            builder.append(key);
                            builder.append(",");
                        }
                    }
                }
                if (stillHas) {
                    builder.append(keyword);
                    builder.append(",");
                    builder.append(savedHistory);
                    builder.append(",");
                }
                // delete the ,
                builder.delete(builder.length() - 1, builder.length());
            }

        } else {
            // First save stores the keyword alone, with no comma.
            builder.append(keyword);
        }
        CacheManager.getInstance().putString("history", builder.toString());
        CacheManager.getInstance().apply();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onHistorySaved(aVoid);
    }

    protected void onHistorySaved(Void v) {
        super.onPostExecute(v);
        // The activity is only touched if the weak reference still holds it.
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().isFinishing();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
