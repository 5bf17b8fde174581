/*
 * Fetches remote settings and a shared app list with HTTP POST requests, run as tasks on the
 * executor from IpRoutingClient. fetchRuntimeConfig encrypts a JSON request, sends it as a form
 * body and passes the reply to parseSdkConfig. parseSdkConfig Base64-decodes and decrypts the
 * reply and, when the result is "ok", merges its "config" object into the runtime store and
 * announces the change. fetchCommonAppList posts plain JSON and caches the returned list with a
 * timestamp. Both posting helpers set the shared connection field, and disconnect clears it after
 * each request. Errors are logged and swallowed, so callers get no signal of failure.
 */
package com.g.gysdk.config;

import android.text.TextUtils;
import android.util.Base64;

import com.g.gysdk.core.Config;
import com.g.gysdk.cache.ConfigManager;
import com.g.gysdk.cache.RunTimeDao;
import com.g.gysdk.data.local.AppListCache;
import com.g.gysdk.data.local.CursorUtil;
import com.g.gysdk.util.CryptoUtil;
import com.g.gysdk.util.Logger;
import com.g.gysdk.net.IpRoutingClient;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class HttpConfigClient {
    /**
     * Holds the open connection of the current request so that disconnect can release it from the
     * finally block.
     */
    private HttpURLConnection connection;

    public void fetchCommonAppList() {
        // The request runs as a task on the shared executor, so this method returns before any
        // network work is done.
        IpRoutingClient.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("gyuid", Config.getGyuid());
                    jsonObject.put("appid", Config.getAppId());
                    String url = "https://business.example/v1/gy/configuration/commonAppList";
                    Logger.info("GYSDK-HttpRuntimeConfig", url + ">>>>" + jsonObject);
                    // postJson returns null for any status other than 200 and for any exception,
                    // which is why null is checked next.
                    byte[] bytes = postJson(url, jsonObject.toString().getBytes());
                    if (bytes == null) {
                        Logger.info("GYSDK-HttpRuntimeConfig", url + "<<<<" + "null");
                        return;
                    }
                    String rsp = new String(bytes);
                    Logger.info("GYSDK-HttpRuntimeConfig", url + "<<<<" + rsp);
                    // The reply must have the shape {"data":{"result":...,"data":[...]}}; a
                    // missing key makes getJSONObject or getString throw, and the outer catch logs
                    // it.
                    JSONObject resp = NBSJSONObjectInstrumentation.init(rsp).getJSONObject("data");
                    String result = resp.getString("result");
                    // Only the result string "20000" saves a list; any other result leaves the
                    // cached list and its time unchanged.
                    if ("20000".equals(result)) {
                        JSONArray cases = resp.getJSONArray("data");
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < cases.length(); i++) {
                            list.add(cases.getString(i));
                        }
                        // The list is stored with the current time in milliseconds, so the save
                        // time travels with the data.
                        AppListCache.save(list, System.currentTimeMillis());
                    }
                } catch (Throwable e) {
                    Logger.error((Object) e);
                }
            }
        });
    }


    /**
     * Takes the raw response body: Base64 text of an encrypted JSON object. A null body from a
     * failed post makes the decode step throw, and the catch below logs it, so nothing is stored.
     */
    public void parseSdkConfig(byte[] data) {
        try {
            byte[] decrypt = CryptoUtil.decrypt(Base64.decode(data, Base64.DEFAULT));
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(new String(decrypt));
            Logger.info("GYSDK-HttpRuntimeConfig", "parseSdkConfig : " + jsonObject);
            String result = jsonObject.optString("result");
            // Nothing is written unless the decrypted reply carries result "ok".
            if ("ok".equals(result)) {
                RunTimeDao runTimeDao = ConfigManager.getInstance().getRunTimeDao();
                String version = runTimeDao.getString("version", "");
                // The version is written only when it differs, which avoids a store write on every
                // successful fetch.
                if (!"GY-2.0.0.9".equals(version)) {
                    runTimeDao.setString("version", "GY-2.0.0.9");
                }

                String tag = jsonObject.optString("tag");
                // optString returns an empty string when "tag" is absent, so the stored tag is
                // cleared in that case. fetchRuntimeConfig sends the stored tag with its next
                // request.
                Config.setTag(tag);

                String config = jsonObject.optString("config");
                // An absent or empty "config" field leaves the stored settings alone and sends no
                // change notice.
                if (!TextUtils.isEmpty(config)) {
                    JSONObject configs = NBSJSONObjectInstrumentation.init(config);
                    Logger.info("GYSDK-HttpRuntimeConfig", "config json:" + configs);
                    Iterator<String> iterator = configs.keys();
                    HashMap<String, String> map = new HashMap<String, String>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // getString turns non-string values into text, for example
                        // {"sdk.gy.host.retry.count":3} is stored as "3", which matches the string
                        // form used in DefaultConfig.
                        String c = configs.getString(key);
                        map.put(key, c);
                    }
                    // All keys are collected before this single write, so a key that fails while
                    // reading throws before anything is stored. The values are then written
                    // together or not at all.
                    runTimeDao.putAll(map);
                    // The notice comes after putAll so that listeners read the new values.
                    Config.notifyConfigChanged();
                }
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public void fetchRuntimeConfig() {
        IpRoutingClient.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "sdkconfig");
                    jsonObject.put("appid", Config.getAppId());
                    jsonObject.put("cid", Config.getGyuid());
                    jsonObject.put("sdk_version", "GY-2.0.0.9");
                    jsonObject.put("tag", Config.getTag());
                    Logger.info("GYSDK-HttpRuntimeConfig", "runtime config url:http://sdkconfig.example/api.php?format=json&t=1");
                    Logger.info("GYSDK-HttpRuntimeConfig", "runtime request body:" + jsonObject);
                    // The body is the encrypted bytes as they are. It is sent under a form content
                    // type but is not URL-encoded.
                    byte[] encrypt = CryptoUtil.encrypt(jsonObject.toString().getBytes());
                    byte[] data = postForm("http://sdkconfig.example/api.php?format=json&t=1", encrypt);
                    // This call runs even when postForm returned null; parseSdkConfig catches the
                    // failure that follows.
                    parseSdkConfig(data);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * Returns the response body only for status 200, and null for any other status or for any
     * exception, which is logged.
     */
    private byte[] postForm(String url, byte[] content) {
        DataOutputStream dataOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        InputStream in = null;
        int responseCode = 0;
        byte[] output = null;

        try {
            URL httpUrl = new URL(url);
            // The platform connection passes through the instrumentation wrapper before it is
            // configured and used.
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(httpUrl.openConnection());
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The connect and read timeouts are each 20000 ms (20 s), so a silent server blocks
            // the executor task for up to that long at each stage.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);

            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.write(content, 0, content.length);
            dataOutputStream.flush();

            byteArrayOutputStream = new ByteArrayOutputStream();
            // getResponseCode completes the request and reads the status. The body is read only
            // when the status is 200.
            responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                in = connection.getInputStream();

                byte[] buffer = new byte[1024];
                int read;
                // The body is copied in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                while ((read = in.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }

                output = byteArrayOutputStream.toByteArray();
            }
        } catch (Throwable e) {
            Logger.error(e);
        } finally {
            // The streams are closed and the connection is released whatever the outcome,
            // including after an exception.
            CursorUtil.closeQuietly(dataOutputStream);
            CursorUtil.closeQuietly(in);
            CursorUtil.closeQuietly(byteArrayOutputStream);

            disconnect();
        }

        return output;
    }

    /**
     * Works like postForm except that the request is sent as application/json.
     */
    private byte[] postJson(String url, byte[] content) {
        DataOutputStream dataOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        InputStream in = null;
        int responseCode = 0;
        byte[] output = null;
        try {
            URL httpUrl = new URL(url);
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(httpUrl.openConnection());
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.write(content, 0, content.length);
            dataOutputStream.flush();

            byteArrayOutputStream = new ByteArrayOutputStream();
            responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                in = connection.getInputStream();

                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }

                output = byteArrayOutputStream.toByteArray();
            }
        } catch (Throwable e) {
            Logger.error(e);
        } finally {
            CursorUtil.closeQuietly(dataOutputStream);
            CursorUtil.closeQuietly(in);
            CursorUtil.closeQuietly(byteArrayOutputStream);

            disconnect();
        }

        return output;
    }

    /**
     * Releases the shared connection. The field is set to null only after disconnect succeeds.
     */
    private void disconnect() {
        if (connection != null) {
            try {
                connection.disconnect();
                connection = null;
            } catch (Exception e) {
                Logger.error(e);
            }
        }

    }
}
