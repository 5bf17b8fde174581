/*
 * Sends analytics events to a fixed endpoint from an IntentService and keeps undelivered events in
 * a file cache, one file per level. startService packs a payload and a level into an Intent.
 * onHandleIntent sets the cache location, takes and deletes any cached events, puts them ahead of
 * the new ones, serializes everything to JSON and sends it. On any failed send the combined list
 * is written back, so it is retried with the next payload of the same level.
 */
package com.drarono.analytics;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.library.ylog.YLog;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.ResponseParser;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
@Keep
public final class AnalyticsIntentService extends IntentService {

    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_LEVEL = "extra_level";

    private final static String URL = "https://log.events.example/statistics/EventAgent";

    /**
     * Set at the start of each onHandleIntent and used by getCache and putCache, so those must run
     * after it. The name is the URL key plus the level, so level 2 and level 0 keep separate
     * backlogs.
     */
    private String cachePath;
    private String cacheFileName;

    /**
     * Any exception while building or starting the Intent is printed and dropped, so the caller is
     * not told and those events are not sent.
     */
    public static void startService(final Context context,
                                    final AnalyticsPayload payload, final int level) {
        try {
            Intent intent = new Intent(context, AnalyticsIntentService.class);
            intent.putExtra(EXTRA_DATA, payload);
            intent.putExtra(EXTRA_LEVEL, level);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AnalyticsIntentService() {
        super("analytics-back-job-intent-service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        AnalyticsPayload payload;
        int level;
        try {
            // Read back as a Serializable and cast; a missing level defaults to 0.
            payload = (AnalyticsPayload)
                    intent.getSerializableExtra(EXTRA_DATA);
            level = intent.getIntExtra(EXTRA_LEVEL, 0);

            cachePath = getCacheDir().getAbsolutePath() + File.separator + "analytics_cache";
            cacheFileName = AnalyticsUtils.keyFor(URL) + level;

            // A null payload returns here after the cache location is set but before any cache
            // file is touched.
            if (payload == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // getCache deletes the file as it reads it. From here the cached events exist only in this
        // list, and they are written back only by putCache on a failed send.
        List<AnalyticsEvent> cache = getCache();
        if (!AnalyticsUtils.isEmpty(cache)) {
            if (AnalyticsUtils.isEmpty(payload.events)) {
                payload.events = new ArrayList<AnalyticsEvent>();
            }
            // Cached events go first so older ones stay ahead: cache [A, B] plus new [C] gives [A,
            // B, C].
            payload.events.addAll(0, cache);
        }
        String data = toJson(payload);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // A null response, a status other than 200 or a null body counts as failure and
            // re-caches everything.
            NetworkResponse response = HttpClient.execute(RequestBuilder.get()
                    .param("data", data).param("level", level).url(URL));
            if (response == null || HttpURLConnection.HTTP_OK != response.statusCode
                    || response.data == null) {
                putCache(payload.events);
            } else {
                // A 200 reply still fails unless its body carries status 1.
                if (!responseSuccess(ResponseParser.parse(response))) {
                    putCache(payload.events);
                } else {
                    YLog.tag("analytics_dirty_work").d("Send events success!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            putCache(payload.events);
        }
    }

    private void putCache(List<AnalyticsEvent> events) {
        if (AnalyticsUtils.isEmpty(events)) {
            return;
        }
        JSONArray json = eventsToJsonArray(events);
        if (json == null) {
            return;
        }
        AnalyticsUtils.writeFile(cachePath, cacheFileName,
                !(json instanceof JSONArray) ? json.toString() : NBSJSONArrayInstrumentation.toString((JSONArray) json));
        YLog.tag("analytics_dirty_work").d("Send events failure!");
    }

    /**
     * Returns null when the file is missing or empty. The file is deleted before parsing, so
     * content that fails to parse is not read again.
     */
    private List<AnalyticsEvent> getCache() {
        String data = AnalyticsUtils.readFile(cachePath, cacheFileName);
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            AnalyticsUtils.deleteFile(cachePath, cacheFileName);
            return jsonToEvents(data);
        }
    }

    /**
     * {"status":1} gives true; {"status":0}, a missing status field or text that is not a JSON
     * object gives false.
     */
    private boolean responseSuccess(String data) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(data);
            return json.has("status") && json.getInt("status") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The list key is added only when there is at least one event. A JSONException gives null, and
     * onHandleIntent then sends nothing.
     */
    private String toJson(AnalyticsPayload payload) {
        try {
            JSONObject json = new JSONObject();
            json.put("dvid", payload.deviceId);
            json.put("cha", payload.channel);
            json.put("av", payload.appVersion);
            json.put("uid", payload.userId);
            json.put("fac", payload.factory);
            json.put("mdl", payload.model);
            json.put("os", payload.osName);
            json.put("osv", payload.osVersion);
            json.put("cyid", payload.carrierId);
            json.put("lou", payload.longitude);
            json.put("lau", payload.latitude);
            json.put("nt", payload.networkType);
            json.put("no", payload.networkOperator);
            json.put("imei", payload.imei);
            JSONArray array = eventsToJsonArray(payload.events);
            if (array != null) {
                json.put("list", array);
            }
            return !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inverse of eventToJsonObject: type, dt and p fill the event fields and any other key becomes
     * a param. For example, {"type":"click","dt":5,"x":1} gives type click, time 5 and params
     * {x=1}. One malformed element makes the whole result null.
     */
    private List<AnalyticsEvent> jsonToEvents(String events) {
        if (TextUtils.isEmpty(events)) {
            return null;
        }
        try {
            List<AnalyticsEvent> list = new ArrayList<AnalyticsEvent>();
            JSONArray array = NBSJSONArrayInstrumentation.init(events);
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject json = array.getJSONObject(i);
                Iterator<String> it = json.keys();
                AnalyticsEvent event = new AnalyticsEvent();
                event.params = new HashMap<String, Object>();
                while (it.hasNext()) {
                    String name = it.next();
                    if (TextUtils.equals(name, "type")) {
                        event.type = json.optString(name);
                    } else if (TextUtils.equals(name, "dt")) {
                        event.time = json.optLong(name);
                    } else if (TextUtils.equals(name, "p")) {
                        event.page = json.optString(name);
                    } else {
                        event.params.put(name, json.opt(name));
                    }
                }
                list.add(event);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null for a null or empty list. Null events and events that fail to encode are skipped, so
     * the array can be shorter than the list.
     */
    private JSONArray eventsToJsonArray(List<AnalyticsEvent> events) {
        if (AnalyticsUtils.isEmpty(events)) {
            return null;
        }
        JSONArray array = new JSONArray();
        int size = events.size();
        for (int i = 0; i < size; i++) {
            JSONObject json = eventToJsonObject(events.get(i));
            if (json != null) {
                array.put(json);
            }
        }
        return array;
    }

    /**
     * Params share the top level with type, dt and p, which is why the decoder reads every other
     * key as a param; an empty page is omitted.
     */
    private JSONObject eventToJsonObject(AnalyticsEvent event) {
        if (event == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", event.type);
            json.put("dt", event.time);
            if (!TextUtils.isEmpty(event.page)) {
                json.put("p", event.page);
            }
            if (event.params != null) {
                for (Map.Entry<String, Object> entry : event.params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
