/*
 * Stores and reads how far a news item has been read, keyed by id and type, through
 * NewsReadProgressDao. Writes run on a worker thread and happen only when the record passes
 * checkIsOk(). Reads are either synchronous or wrapped in an Observable that emits the stored
 * record, if there is one, and then completes.
 */
package com.ralvadex.news.untils;

import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ThreadUtils;
import com.ralvadex.news.database.dao.NewsReadProgressDao;
import com.ralvadex.news.model.database.NewsReadProgressMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 新闻阅读进度
 * 存储相关
 */

public class ReadProgressManager {

    private ReadProgressManager() {}

    /**
     * Holder class, so the single instance is created on the first getInstance() call.
     */
    private static class ReadProgressHolder{
        private static final ReadProgressManager instance = new ReadProgressManager();
    }

    public static ReadProgressManager getInstance(){
        return ReadProgressHolder.instance;
    }

    /**
     * Returns before the insert runs and reports nothing back to the caller.
     */
    public void saveProgress(final String id, final int type, int progress, int total) {
        final NewsReadProgressMode progressMode = new NewsReadProgressMode(id, type, progress, total);
        if (progressMode.checkIsOk()) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    NewsReadProgressDao.getInstance().insert(progressMode);
                }
            });
        }
    }

    /**
     * Runs the lookup on the calling thread and passes the DAO result, possibly null, straight
     * through.
     */
    public NewsReadProgressMode getProgress(String id, int type) {
        return NewsReadProgressDao.getInstance().selectByIdAndType(id, type);
    }

    /**
     * Emits at most one item: the record when found, otherwise only completion; the threads used
     * are set by SchedulerUtils.applySchedulers().
     */
    public Observable<NewsReadProgressMode> observeProgress(final String id, final int type) {
        return Observable.create(new ObservableOnSubscribe<NewsReadProgressMode>() {
            @Override
            public void subscribe(ObservableEmitter<NewsReadProgressMode> e) throws Exception {

                NewsReadProgressMode mode = getProgress(id, type);
                if (mode != null){
                    e.onNext(mode);
                }
                e.onComplete();
            }
        }).compose(SchedulerUtils.applySchedulers());
    }
}
