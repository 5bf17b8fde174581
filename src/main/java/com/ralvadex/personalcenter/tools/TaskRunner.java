package com.ralvadex.personalcenter.tools;

import com.ralvadex.libcommon.tools.ThreadUtils;

/**
 * Runs small jobs (cache writes and the like) off the main thread.
 */
public class TaskRunner {

    public static void run(Runnable task) {
        ThreadUtils.execute(task);
    }
}
