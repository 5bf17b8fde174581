/*
 * Loads sound resources into a shared SoundPool on a task executor and remembers each resource's
 * pool sound ID. One instance per process is built from the first context passed in. Load tasks
 * and posted tasks are queued on TaskExecutor, and each waits on a shared lock until
 * setReady(true) or for up to 10 seconds, then runs anyway. Finished loads are merged into
 * loadedSounds, which getLoadedSoundId reads, returning 0 for unknown resources.
 */
package presenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音效资源加载器，主要用于SoundPool的加载和播放
 */
public class SoundTaskLoader {
    private static final String TAG = "LazyTaskLoader";
    /** 任务类型 --- 加载 */
    public static final int TASK_LOAD = 1;
    /** 任务类型 --- 加载+播放 */
    public static final int TASK_PLAY = 2;
    /** 最长默认等待时间10s */
    private static final long WAIT_TIMEOUT_MS = 10 * 1000L;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile SoundTaskLoader instance = null;
    /** 标记是否可以开始执行任务，未就绪时任务会等待 */
    private AtomicBoolean ready = new AtomicBoolean(false);
    /** 用于等待就绪信号的同步锁 */
    private Object lock = new Object();
    /** 音效资源加载SoundPool */
    private SoundPool soundPool;
    /** 已加载的音效资源ID */
    private SparseArray<Integer> loadedSounds;
    /** 当前被打开的次数（引用计数） */
    private int openCount = 0;

    private List<AssetManager.AssetInputStream> streams = new ArrayList<AssetManager.AssetInputStream>();

    private Context appContext;

    /** 加载器构造方法 */
    private SoundTaskLoader(Context context) {
        // The pool plays at most 2 streams at once on the music stream; the same settings are used
        // when loadSoundsInternal recreates it.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        loadedSounds = new SparseArray<Integer>();

        // The application context is kept so the singleton does not hold an Activity; the passed
        // context is the fallback when that call returns null.
        appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static SoundTaskLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundTaskLoader.class) {
                if (instance == null) {
                    instance = new SoundTaskLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * 执行加载任务
     *
     * @param type     1代表仅做加载，2代表执行加载+播放
     * @param ids      音频的资源ID
     */
    public void loadSounds(int type, List<Integer> ids) {
        loadSounds(type, ids, null);
    }

    /**
     * 执行加载任务
     *
     * @param type     1代表仅做加载，2代表执行加载+播放
     * @param ids      音频的资源ID
     * @param callback 播放回调
     */
    public void loadSounds(int type, List<Integer> ids, Callback callback) {
        // Only TASK_LOAD queues work; any other type returns without loading or calling back.
        if (type == TASK_LOAD) {
            loadSoundsInternal(ids, callback);
        }
    }

    /**
     * 添加一个在就绪后执行的任务
     *
     * @param task 要执行的任务
     */
    public void postTask(final Runnable task) {
        // 未就绪时阻塞任务，最多等待WAIT_TIMEOUT_MS
        enqueue(new Runnable() {

            @Override
            public void run() {
                if (!SoundTaskLoader.this.ready.get()) {
                    Log.i(TAG, "wait schedule task");
                    synchronized (lock) {
                        // The ready flag is checked again inside the lock so a setReady(true) that
                        // lands between the first check and the wait is not missed; otherwise the
                        // wait ends on notifyAll or after WAIT_TIMEOUT_MS.
                        if (!SoundTaskLoader.this.ready.get()) {
                            try {
                                SoundTaskLoader.this.lock.wait(WAIT_TIMEOUT_MS);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                Log.i(TAG, "start execute task");
                task.run();
            }
        });
    }

    /**
     * 添加音效资源的加载任务
     *
     * @param ids      加载的音效资源ID
     * @param callback 加载任务回调
     */
    private synchronized void loadSoundsInternal(List<Integer> ids, Callback callback) {
        // Rebuilds the pool if releaseSoundPool cleared it; the method is synchronized on this
        // instance, the same monitor mergeCache uses.
        if (soundPool == null) {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }
        enqueue(new SoundLoadTask(ids, callback));
    }

    public SoundPool getSoundPool() {
        return soundPool;
    }

    /**
     * 由资源ID查询SoundPool内已经被加载的音效ID
     *
     * @param soundId 音效资源ID
     *
     * @return 已被加载的音效ID。失败返回0
     */
    public int getLoadedSoundId(int soundId) {
        // 0 means not loaded; loadAll relies on this to decide which resources still need
        // SoundPool.load.
        int loadedId = 0;
        if (loadedSounds != null) {
            Integer id = loadedSounds.get(soundId);
            loadedId = id != null ? id : 0;

        }
        Log.i(TAG, "peek sound, return: " + loadedId);
        return loadedId;
    }

    /**
     * 设置就绪状态，就绪时通知所有等待中的任务开始执行
     *
     * @param ready 当前SoundTaskLoader是否可以进行加载了
     */
    public void setReady(boolean ready) {
        this.ready.set(ready);
        // 通知之前等待的线程任务开始执行了
        if (this.ready.get()) {
            // notifyAll is called under the same lock the waiting tasks hold, waking every task
            // blocked in postTask or SoundLoadTask.run.
            synchronized (lock) {
                lock.notifyAll();
                Log.i(TAG, "notify Task Worker");
            }
        }
    }

    /**
     * 向执行队列中添加新任务
     */
    private void enqueue(Runnable runnable) {
        TaskExecutor.getInstance().enqueue(runnable);
    }

    public void acquire() {
        // Counts open users; each release call undoes one count.
        openCount++;
    }


    /**
     * Keeps the stream until the count drops to zero or below, then clears all kept streams and
     * requests garbage collection; e.g. two acquire calls followed by two release calls clear on
     * the second release.
     */
    public void release(AssetManager.AssetInputStream stream) {
        this.openCount--;
        streams.add(stream);
        if (this.openCount <= 0) {
            streams.clear();
            System.gc();
        }
    }

    /**
     * Empties the cache before releasing, so getLoadedSoundId returns 0 for sounds of the released
     * pool.
     */
    private void releaseSoundPool() {
        if (loadedSounds != null) {
            loadedSounds.clear();
        }
        soundPool.release();
        soundPool = null;
    }

    /**
     * 获取Stream的音量比率
     */
    @Deprecated
    public float getVolumeRatio() {
        // Gives the music stream volume over its maximum only in normal ringer mode, e.g. 7 of 15
        // gives about 0.47; silent or vibrate mode gives 0.
        float volumeRatio = 0.0F;
        AudioManager audMgr = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audMgr.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            int volume = audMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeRatio = (float) volume / audMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return volumeRatio;
    }

    /**
     * 加载音效资源的任务
     */
    private class SoundLoadTask implements Runnable {

        /** 要加载的音效文件ID */
        private List<Integer> sounds;
        /** 音频加载好之后的执行Callback */
        private Callback callback;

        public SoundLoadTask(List<Integer> ids, Callback callback) {
            this.sounds = ids;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Same ready wait as postTask, so loading starts once the loader is ready or 10
            // seconds have passed.
            if (!ready.get()) {
                Log.i(TAG, "wait schedule task");
                synchronized (lock) {
                    if (!ready.get()) {
                        try {
                            SoundTaskLoader.this.lock.wait(WAIT_TIMEOUT_MS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            Log.i(TAG, "start execute task with size " + sounds.size());
            loadAll(sounds, callback);
        }

        /**
         * 批量加载SoundPool的资源
         *
         * @param ids      需要加载音效资源IDs
         * @param callback 执行加载后的Callback
         */
        private SparseArray<Integer> loadAll(List<Integer> ids, Callback callback) {
            // Returns null for a null list without calling back. For each resource it reuses a
            // cached pool ID or loads the sound, then merges the results and calls back with
            // TASK_LOAD and the map of resource ID to pool ID.
            if (ids == null) {
                return null;
            }
            SparseArray<Integer> loadedIds = new SparseArray<Integer>();
            for (int i = 0; i < ids.size(); i++) {
                // 加载音效资源
                int sound = ids.get(i).intValue();
                int loadedId = getLoadedSoundId(sound);
                if (loadedId == 0) {
                    try {
                        // If load throws, the exception is ignored and the resource is mapped to
                        // 0.
                        loadedId = soundPool.load(appContext, sound, 1);
                    } catch (Exception e) {

                    }
                    Log.i("loadSound", "load sound " + sound);
                }
                loadedIds.put(sound, loadedId);
                // Pauses 10 ms after each resource, so a list of 5 IDs takes at least 50 ms.
                SystemClock.sleep(10);
            }
            // 缓存存储
            mergeCache(loadedIds);
            if (callback != null) {
                callback.onResult(TASK_LOAD, loadedIds);
            }
            return loadedIds;
        }

        /**
         * 将新加载的音效资源添加到已缓存的资源中
         */
        private void mergeCache(SparseArray<Integer> cache) {
            synchronized (SoundTaskLoader.this) {
                for (int i = 0; i < cache.size(); ++i) {
                    int key = cache.keyAt(i);
                    // Existing entries are kept; only resources not yet cached are added.
                    if (loadedSounds.get(key) == null) {
                        loadedSounds.put(key, cache.valueAt(i));
                    }
                }
            }
        }

    }

    /**
     * 声音加载任务Loader的回调
     */
    public interface Callback {

        /**
         * 加载结果回调
         *
         * @param type   任务类型
         * @param result 执行结果
         */
        void onResult(int type, Object result);
    }
}
