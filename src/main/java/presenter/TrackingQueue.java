/*
 * Process-wide bounded FIFO of tracking URLs, shared by the producers that enqueue them and the
 * tracking thread that polls them.
 */
package presenter;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TrackingQueue {

    public static TrackingQueue getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final TrackingQueue INSTANCE = new TrackingQueue();
    }

    private TrackingQueue() {

    }

    //  最大值
    private int maxSize = 1000;

    private ConcurrentLinkedQueue<String> urls = new ConcurrentLinkedQueue<>();

    public void enqueue(String url) {
        // The check rejects only when size exceeds 1000, so up to 1001 URLs can be held. size()
        // walks the whole queue on each call.
        if (urls.size() > maxSize) {
            return;
        }
        urls.add(url);
    }

    public String poll() {
        return urls.poll();
    }

    public boolean isQueueEmpty() {
        return urls.isEmpty();
    }

}
