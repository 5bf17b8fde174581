/*
 * Endless background loop that drains the tracking URL queue while the network is available. It
 * sends each URL with a callback that ignores both the response and the error, then sleeps for a
 * minute before checking again. Exceptions are printed, and the loop carries on.
 */
package presenter;

public class TrackingThread extends Thread {

    private static Logger LOG = Logger.getLogger(TrackingThread.class.getName());

    @Override
    public void run() {
        while (true) {
            try {
                while (!TrackingQueue.getInstance().isQueueEmpty() && NetworkUtil.isNetworkAvailable()) {
                    String url = TrackingQueue.getInstance().poll();
                    LOG.debug("got one tracking url need to send" + url);
                    // poll may return null if another consumer emptied the queue after the
                    // isQueueEmpty check.
                    if (url != null) {
                        RequestLauncher.sendRequest(HttpConfig.requestType, url, null, new HttpCallback() {
                            @Override
                            public void onResponse(int code, String result) {

                            }

                            @Override
                            public void onError(String err, int errCode) {

                            }
                        });
                    }
                }
                // One-minute pause between drain passes; URLs queued during it, or while offline,
                // wait for the next pass.
                this.sleep(60 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
