package com.ralvadex.libinteraction_qa.tools;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.tools.ThreadUtils;
import com.ralvadex.libinteraction_qa.model.SummaryQA;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Local copy of the Q&A summary lists, one JSON list per tag in the app's key-value cache, read
 * back page by page when the network fails.
 */
public class QaDbUtils {

    private static final String KEY = "qa_summary_list_";
    private static final Type TYPE = new TypeToken<List<SummaryQA>>() {
    }.getType();

    /** Rows of the last page read, which the presenters wait for before showing it. */
    private static volatile int cachedCount;

    /**
     * Saves the rows under tagId: a row of a question already saved replaces it in place, new
     * ones are added at the end.
     */
    public static void saveList(final List<SummaryQA> list, final String tagId) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (QaDbUtils.class) {
                    List<SummaryQA> saved = read(tagId);
                    for (SummaryQA item : list) {
                        int index = indexOf(saved, questionId(item));
                        if (index >= 0) {
                            saved.set(index, item);
                        } else {
                            saved.add(item);
                        }
                    }
                    RxCacheManager.getInstance().put(KEY + tagId, saved);
                }
            }
        });
    }

    /**
     * Emits page (from 1) of the rows saved under tagId, of the car series serialId when given,
     * on the main thread; DBQueryEmptyException when there are none.
     */
    public static void queryCache(final int pageSize, final int page, final String serialId, final String tagId,
            String tag, Observer<SummaryQA> observer) {
        Observable.fromCallable(new Callable<List<SummaryQA>>() {
            @Override
            public List<SummaryQA> call() {
                List<SummaryQA> rows = new ArrayList<>();
                synchronized (QaDbUtils.class) {
                    for (SummaryQA item : read(tagId)) {
                        if (TextUtils.isEmpty(serialId) || serialId.equals(serialId(item))) {
                            rows.add(item);
                        }
                    }
                }
                int from = Math.max(page - 1, 0) * pageSize;
                if (from >= rows.size()) {
                    return new ArrayList<>();
                }
                return new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size())));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<SummaryQA>, ObservableSource<SummaryQA>>() {
                    @Override
                    public ObservableSource<SummaryQA> apply(List<SummaryQA> rows) {
                        if (rows.isEmpty()) {
                            return Observable.error(new DBQueryEmptyException());
                        }
                        cachedCount = rows.size();
                        return Observable.fromIterable(rows);
                    }
                })
                .subscribe(observer);
    }

    public static int getCachedCount() {
        return cachedCount;
    }

    private static List<SummaryQA> read(String tagId) {
        List<SummaryQA> saved = RxCacheManager.getInstance().get(KEY + tagId, TYPE);
        return saved != null ? saved : new ArrayList<SummaryQA>();
    }

    private static int indexOf(List<SummaryQA> list, String questionId) {
        if (questionId == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (questionId.equals(questionId(list.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static String questionId(SummaryQA item) {
        return item.question != null && item.question.info != null ? item.question.info.questionId : null;
    }

    private static String serialId(SummaryQA item) {
        return item.question != null && item.question.car != null ? item.question.car.serialId : null;
    }

    /** No saved rows for the page asked. */
    public static class DBQueryEmptyException extends Exception {
    }
}
