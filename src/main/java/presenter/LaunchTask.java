package presenter;

import com.ralvadex.libcommon.tools.SchedulerUtils;

/**
 * Base for startup tasks. doInit is handed to the io scheduler only when isEnabled is true.
 * initSteps always runs on the caller's thread.
 */
public abstract class LaunchTask {

    public void start2() {
        if (isEnabled()) {
            io.reactivex.O000Oo0.O000000o(new io.reactivex.O000o000<String>() {
                @Override
                public void subscribe(io.reactivex.O00O0Oo<String> emitter) throws Exception {
                    doInit();
                }
            }).O000000o(SchedulerUtils.io()).O000O0oo();
        }
        initSteps();
    }

    /**
     * Runs the task with SchedulerUtils.io(); the emitter is not used.
     */
    public void runInBackground(Runnable task) {
        io.reactivex.O000Oo0.O000000o(new io.reactivex.O000o000<String>() {
            @Override
            public void subscribe(io.reactivex.O00O0Oo<String> emitter) throws Exception {
                task.run();
            }
        }).O000000o(SchedulerUtils.io()).O000O0oo();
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
