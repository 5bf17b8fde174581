/*
 * Runs a computation on whatever thread calls run(), at background priority, and hands the result
 * and any progress values to the main thread through MainThreadPoster. Subclasses implement
 * doInBackground and may override onPostExecute and onProgressUpdate. The name labels each
 * MainThreadTask this class posts.
 */
package presenter;

import android.os.Process;

public abstract class BackgroundTask<Params, Progress, Result> implements java.lang.Runnable {

    private String name;
    private Params[] params;

    /**
     * Calling this with no trailing arguments stores an empty array, not null, so doInBackground
     * always receives the array built here.
     */
    public BackgroundTask(String name, Params... params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        final Result result = doInBackground(params);

        // This goes into the same main-thread queue as publishProgress, with no delay, so updates
        // published during doInBackground are delivered before onPostExecute.
        MainThreadPoster.post(new MainThreadTask<String>(name + "run()") {
            @Override
            public void onExecute(String value) {
                onPostExecute(result);
            }
        });
    }

    /**
     * Override this method to perform the computation in thread.
     */
    abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {

    }

    /**
     * This method in handled by UI looper.
     */
    public void publishProgress(final Progress... progress) {
        MainThreadPoster.post(new MainThreadTask<Void>(name + "publishProgress(Progress... value)") {
            @Override
            public void onExecute(Void value) {
                onProgressUpdate(progress);
            }
        });

    }

    protected void onProgressUpdate(Progress... progress) {

    }
}
