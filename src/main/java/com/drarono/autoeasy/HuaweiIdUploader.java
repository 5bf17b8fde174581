/*
 * Reads an id from the content provider at huaweiDataUri and, if one comes back, posts it as JSON
 * along with the device id, the OAID and AES-encrypted copies of AnalyticsInitializer's device id
 * and the device record. uploadHwId reads the id, builds the body and sends it through HttpClient
 * using the HuaweiUploadApi Retrofit interface. It takes its values from AnalyticsInitializer, so
 * called before startAnalytics it sends empty fields in their place.
 */
package com.drarono.autoeasy;

import presenter.AppHolder;
import presenter.DeviceInfo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

@NBSInstrumented
public class HuaweiIdUploader {
    private static final String huaweiDataUri = "content://com.huawei.appmarket.commondata/item/5";
    private static final String appPackageName = "com.drarono.autoeasy";

    public static void uploadHwId() {
        String hwId = getHuaweiId();
        // getHuaweiId returns null on any failure, so a failed read, like an empty id, means
        // nothing is sent.
        if (TextUtils.isEmpty(hwId)) return;
        HashMap<String, String> body = new HashMap<>();
        body.put("dvid", DeviceInfo.getDeviceId(AppHolder.getApplication()));
        String mappedClient = AnalyticsInitializer.getDeviceId();
        // A null or empty value is sent as "" instead of being encrypted, and drd below is handled
        // the same way.
        body.put("iimm", TextUtils.isEmpty(mappedClient) ? "" : CipherUtils.aesEncryptUrlSafe(mappedClient, "YOUR_CIPHER_KEY"));
        body.put("oaId", AnalyticsInitializer.getOaid());
        String adId = DeviceInfo.getDeviceRecord(AppHolder.getApplication());
        body.put("drd", TextUtils.isEmpty(adId) ? "" : CipherUtils.aesEncryptUrlSafe(adId, "YOUR_CIPHER_KEY"));
        body.put("hwId", hwId);
        // The map is serialized by Gson once for the request body and once more for the debug log.
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, gson.toJson(body));
        Log.d("UploadHwID", gson.toJson(body));
        HttpClient.request(HttpClient.create(HuaweiUploadApi.class).postHwId(requestBody).compose(SchedulerUtils.applySchedulers())).execute();
    }

    interface HuaweiUploadApi {
        String uploadUrl = "https://mapi.autoapp.example/app_data/api/v1/huawei/insert_data_report";

        @POST(uploadUrl)
        Observable<HttpResult<Object>> postHwId(@Body RequestBody json);
    }

    private static String getHuaweiId() {
        Uri uri = Uri.parse(huaweiDataUri);
        ContentResolver resolver = AppHolder.getApplication().getContentResolver();
        Cursor cursor = null;
        try {
            // The package name is passed as selectionArgs with a null selection, so the provider
            // decides how to use it.
            cursor = resolver.query(uri, null, null, new String[]{appPackageName}, null);
            if (cursor != null) {
                // Reads column 0 of the first row; on an empty cursor getString throws, and the
                // catch turns that into a null return.
                cursor.moveToFirst();
                return cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            // The cursor is closed on every path, including the early return from inside the try.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
