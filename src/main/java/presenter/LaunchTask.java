/*
 * Base for startup tasks: start2 submits doInit to the io scheduler only when isEnabled is true,
 * then always calls initSteps on the caller's thread, so the two can run at once and initSteps
 * cannot rely on doInit having finished.
 */
package presenter;

import com.ralvadex.libcommon.tools.SchedulerUtils;

public abstract class LaunchTask {

    public void start2() {
        if (isEnabled()) {
            io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
                    doInit();
                }
            }).subscribeOn(SchedulerUtils.io()).subscribe();
        }
        initSteps();
    }

    /**
     * Runs task once on the io scheduler and returns at once.
     */
    public void runInBackground(Runnable task) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
                task.run();
            }
        }).subscribeOn(SchedulerUtils.io()).subscribe();
    }
    /**
     * 在后台线程执行的初始化
     */
    abstract void doInit();

    /**
     * 初始化操作
     */
    abstract void initSteps();

    abstract boolean isEnabled();

}
