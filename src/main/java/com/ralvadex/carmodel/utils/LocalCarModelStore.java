/*
 * Persists two kinds of car-model data. The first is a footprint list of visited serials, kept as
 * JSON in the CacheManager store under one key. The second is a draft bean, written as JSON to a
 * file. addFootRecord appends or moves a record to the end of the stored list, capped at 20
 * entries, and loadFootTracks reads that key on the IO scheduler, parses it newest-first with
 * parseTrackList and reports to a TrackCallback on the main thread. saveDraft and clearDraft
 * serialize a KobeiDraftbean on the ThreadPoolManager pool and hand it to writeFile, while
 * loadDraft feeds getStoragePath's result through parseDraft to a DraftCallback.
 */
package com.ralvadex.carmodel.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import presenter.CacheCallback;
import presenter.CollectionUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.bean.kobei.KobeiDraftbean;
import com.ralvadex.carmodel.bean.summarize.SummarizeHeadSerialInfoBean;
import com.ralvadex.carmodel.inc.DraftCallback;
import com.ralvadex.carmodel.inc.TrackCallback;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.file.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@NBSInstrumented
public class LocalCarModelStore {
    /**
     * File name shared by saveDraft and clearDraft, so a clear overwrites the same file a save
     * wrote.
     */
    public static final String DRAFT_FILE_NAME = "carmodel_kobei.txt";

    /**
     * Overwrites, rather than appends to, fileName inside the "carmodel" folder from
     * FileUtils2.getFilesDir, encoding content as UTF-8. Nothing is written when context is null,
     * content is null or empty, or external storage is not mounted. Any I/O failure is printed and
     * swallowed, so callers get no signal that the write failed.
     */
    public static void writeFile(Context context, String fileName, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fOut = null;
            OutputStreamWriter osw = null;
            try {
                String path = FileUtils2.getFilesDir(context, "carmodel") + File.separator + fileName;
                fOut = new FileOutputStream(path);
                osw = new OutputStreamWriter(fOut, "utf-8");
                osw.append(content);
                // Closing the writer flushes its buffered text into the file; the finally block
                // closes again for the path where append threw before reaching here.
                osw.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (osw != null) {
                    try {
                        osw.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The raw stream is closed separately because the writer may never have been
                // created, for example when its constructor threw after the file was opened.
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // Always yields an empty string; nothing is read from storage.
    public static String getStoragePath(Context context, String fileName) {
        if (context == null) {
            return "";
        }
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }
        return path;
    }

    /**
     * Calls onTrackEnd synchronously before anything is read, then returns at once; the later
     * outcome arrives on the main thread as onTrackData with a non-empty parsed list, or
     * onTrackStart when the list is empty or the pipeline fails. A null callback is allowed and
     * only skips the notifications.
     */
    @SuppressLint("CheckResult")
    public static void loadFootTracks(final Context context, final TrackCallback callback) {
        if (context == null) {
            return;
        }
        if (callback != null) {
            callback.onTrackEnd();
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // Reads the same key that addFootRecord writes; this runs on the IO pool because
                // of the subscribeOn below.
                String s = CacheManager.getInstance(CarModelBundle.class).getString("CAR_MODEL_SP_CAR_INDEX_FOOT", "");
                e.onNext(s);
            }
        }).map(new Function<String, ArrayList<CarModelTrackBeen>>() {
            @Override
            public ArrayList<CarModelTrackBeen> apply(String content) throws Exception {
                return parseTrackList(content);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CacheCallback<ArrayList<CarModelTrackBeen>>() {
            @Override
            public void handleSuccess(ArrayList<CarModelTrackBeen> serializable) {
                deliverTracks(serializable);
            }

            public void deliverTracks(ArrayList<CarModelTrackBeen> tracks) {
                if (callback != null) {
                    if (!CollectionUtils.isEmpty(tracks)) {
                        callback.onTrackData(tracks);
                    } else {
                        callback.onTrackStart();
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                if (callback != null) {
                    callback.onTrackStart();
                }
            }
        });
    }

    /**
     * Deserializes a JSON array of track beans and returns it reversed, so the record
     * addFootRecord stored last comes first: stored [A, B, C] yields [C, B, A]. Gson is always a
     * Gson here, so the instrumented fromJson is the call taken. A parse failure is printed and
     * yields an empty list, so the result is never null.
     */
    public static ArrayList<CarModelTrackBeen> parseTrackList(String content) {
        ArrayList<CarModelTrackBeen> results = new ArrayList<>();
        Gson gson = new Gson();
        try {
            Type type = new TypeToken<List<CarModelTrackBeen>>() {
            }.getType();
            ArrayList<CarModelTrackBeen> temp  = !(gson instanceof Gson) ? gson.fromJson(content, type) : NBSGsonInstrumentation.fromJson(gson, content, type);
            if (!CollectionUtils.isEmpty(temp)) {
                for (int i = temp.size() - 1; i >= 0; i--) {
                    results.add(temp.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Marks the caller's own draft object as saved, on the pool thread, and writes its JSON to
     * DRAFT_FILE_NAME; the method returns before the write happens. A null draft writes nothing.
     */
    public static void saveDraft(final Context context, final KobeiDraftbean draft) {
        if (context == null) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (draft != null) {
                    draft.isSave = true;
                    Gson gson = new Gson();
                    String content = !(gson instanceof Gson) ? gson.toJson(draft) : NBSGsonInstrumentation.toJson(gson, draft);
                    LocalCarModelStore.writeFile(context, DRAFT_FILE_NAME, content);
                }
            }
        });
    }

    /**
     * Clears by overwriting the draft file with a fresh default draft whose isSave is false, not
     * by deleting the file.
     */
    public static void clearDraft(final Context context) {
        if (context == null) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                KobeiDraftbean draft = new KobeiDraftbean();
                draft.isSave = false;
                Gson gson = new Gson();
                String content = !(gson instanceof Gson) ? gson.toJson(draft) : NBSGsonInstrumentation.toJson(gson, draft);
                LocalCarModelStore.writeFile(context, DRAFT_FILE_NAME, content);
            }
        });
    }

    /**
     * Gson returning null and any parse exception both fall back to a new default KobeiDraftbean,
     * so callers always receive a non-null draft.
     */
    public static KobeiDraftbean parseDraft(String draft) {
        KobeiDraftbean kobeiDraft;
        Gson gson = new Gson();
        try {
            kobeiDraft = !(gson instanceof Gson) ? gson.fromJson(draft, KobeiDraftbean.class) : NBSGsonInstrumentation.fromJson(gson, draft, KobeiDraftbean.class);
            if (kobeiDraft == null) {
                kobeiDraft = new KobeiDraftbean();
            }
        } catch (Exception e) {
            e.printStackTrace();
            kobeiDraft = new KobeiDraftbean();
        }
        return kobeiDraft;
    }

    /**
     * Follows the same shape as loadFootTracks: refresh() runs synchronously first, then the draft
     * is produced off the main thread and delivered through setDraft on the main thread, with
     * reset() on error.
     */
    @SuppressLint("CheckResult")
    public static void loadDraft(final Context context, final DraftCallback callback) {
        if (context == null) {
            return;
        }
        if (callback != null) {
            callback.refresh();
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // The map step hands this return value to parseDraft as the JSON text itself, not
                // as a path to open.
                String s = LocalCarModelStore.getStoragePath(context, DRAFT_FILE_NAME);
                e.onNext(s);
            }
        }).map(new Function<String, KobeiDraftbean>() {
            @Override
            public KobeiDraftbean apply(String path) throws Exception {
                return parseDraft(path);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CacheCallback<KobeiDraftbean>() {
            @Override
            public void handleSuccess(KobeiDraftbean serializable) {
                deliverDraft(serializable);
            }

            public void deliverDraft(KobeiDraftbean draft) {
                if (callback != null) {
                    if (draft != null) {
                        callback.setDraft(draft);
                    } else {
                        callback.reset();
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                if (callback != null) {
                    callback.reset();
                }
            }
        });
    }

    /**
     * Records a visited serial in the footprint list. Serials with id 0, no name or no white image
     * are ignored. The list is ordered oldest to newest and holds at most 20 entries. A new serial
     * is appended, and a serial stored elsewhere in the list is moved to the end. A serial that is
     * already last causes no write.
     */
    public static void addFootRecord(Context context, SummarizeHeadSerialInfoBean serialBean) {
        if (context == null) {
            return;
        }
        if (serialBean.getSerialId() == 0 || TextUtils.isEmpty(serialBean.getSerialName()) || TextUtils.isEmpty(serialBean.getWhiteImg())) {
            return;
        }
        String temp = CacheManager.getInstance(CarModelBundle.class).getString("CAR_MODEL_SP_CAR_INDEX_FOOT", "");
        Gson gson = new Gson();
        ArrayList trackList = (!(gson instanceof Gson) ? gson.fromJson(temp, ArrayList.class) : NBSGsonInstrumentation.fromJson(gson, temp, ArrayList.class));
        CarModelTrackBeen carModelTrack = new CarModelTrackBeen();
        // The id is stored as a string so it can be compared against the string ids read back in
        // indexOfSerial.
        carModelTrack.arg_serial_id = serialBean.getSerialId() + "";
        carModelTrack.arg_serial_name = serialBean.getSerialName();
        carModelTrack.arg_serial_icon = serialBean.getWhiteImg();
        carModelTrack.arg_serial_dealerPrice = serialBean.getReferPrice();
        carModelTrack.arg_master_logo = serialBean.getLogoUrl();
        if (!CollectionUtils.isEmpty((Collection) trackList)) {
            int index = indexOfSerial(carModelTrack.arg_serial_id, trackList);
            if (index < 0) {
                // Example: with 20 stored entries and a new id, the oldest entry at index 0 is
                // removed and the new one appended, leaving 20.
                if (trackList.size() >= 20) {
                    trackList.remove(0);
                }
                trackList.add(carModelTrack);
                Gson gson2 = new Gson();
                String result = !(gson2 instanceof Gson) ? gson2.toJson(trackList) : NBSGsonInstrumentation.toJson(gson2, trackList);
                CacheManager.getInstance(CarModelBundle.class).putString("CAR_MODEL_SP_CAR_INDEX_FOOT", result);
                CacheManager.getInstance(CarModelBundle.class).commit();
            } else if (index != trackList.size() - 1) {
                trackList.remove(index);
                trackList.add(carModelTrack);
                Gson gson2 = new Gson();
                String result = !(gson2 instanceof Gson) ? gson2.toJson(trackList) : NBSGsonInstrumentation.toJson(gson2, trackList);
                CacheManager.getInstance(CarModelBundle.class).putString("CAR_MODEL_SP_CAR_INDEX_FOOT", result);
                CacheManager.getInstance(CarModelBundle.class).commit();
            }
        } else {
            // When the stored list is empty, the list restarts with just this record.
            ArrayList<CarModelTrackBeen> tempTrackList = new ArrayList<>();
            tempTrackList.add(carModelTrack);
            Gson gson2 = new Gson();
            String result = !(gson2 instanceof Gson) ? gson2.toJson(tempTrackList) : NBSGsonInstrumentation.toJson(gson2, tempTrackList);
            CacheManager.getInstance(CarModelBundle.class).putString("CAR_MODEL_SP_CAR_INDEX_FOOT", result);
            CacheManager.getInstance(CarModelBundle.class).commit();
        }
    }

    // Entries of a raw parsed list are not typed beans, so each one is round-tripped through JSON.
    private static int indexOfSerial(String serialId, ArrayList trackList) {
        // Returns the first index whose arg_serial_id equals serialId, or -1 when none match; the
        // list itself is left unchanged.
        for (int i = 0; i < trackList.size(); i++) {
            Gson gson = new Gson();
            Object o = trackList.get(i);
            String result = !(gson instanceof Gson) ? gson.toJson(o) : NBSGsonInstrumentation.toJson(gson, o);
            CarModelTrackBeen serialInfo = !(gson instanceof Gson) ? gson.fromJson(result, CarModelTrackBeen.class) : NBSGsonInstrumentation.fromJson(gson, result, CarModelTrackBeen.class);
            if (serialId.equals(serialInfo.arg_serial_id)) {
                return i;
            }
        }
        return -1;
    }
}
