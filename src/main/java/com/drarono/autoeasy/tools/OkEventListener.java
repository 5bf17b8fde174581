/*
 * Times each phase of an OkHttp call and uploads the timings when the call ends or fails. FACTORY
 * creates one listener per call and gives it a sequential id and a start timestamp, except for
 * calls to excluded hosts, which get no listener. Each overridden callback passes its event name
 * to recordEventLog, which logs it and then has recordEventTime store the elapsed milliseconds in
 * the matching ConnectInfo field. callEnd or callFailed hands the filled ConnectInfo to
 * ConnectStatUploader. Each listener keeps its own ConnectInfo, and only the id counter is shared
 * across calls.
 */
package com.drarono.autoeasy.tools;

import android.os.Looper;
import android.support.annotation.Nullable;

import com.ralvadex.libcommon.tools.Logger;
import com.drarono.autoeasy.model.ConnectInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class OkEventListener extends EventListener {

    private static final String TAG = "OkEventListener";
    private static final String CONNECTION_FORMAT = "%s%s";
    /**
     * Matched exactly against HttpUrl.host(), so a subdomain of a listed host is not excluded.
     * Calls to a listed host get EventListener.NONE and are neither timed nor uploaded.
     */
    private static final List<String> EXCLUDED_HOSTS = Arrays.asList("log.autoapp.example");

    /**
     * OkHttp asks this factory for a listener once per Call, so every non-excluded call gets a
     * fresh OkEventListener and its own ConnectInfo.
     */
    public static final Factory FACTORY = new Factory() {
        // Atomic because calls can be created on several threads at once. Ids start at 1, and
        // excluded calls take no id, so the ids of timed calls have no gaps.
        final AtomicLong nextId = new AtomicLong(1L);

        @Override
        public EventListener create(Call call) {
            final String host = call.request().url().host();
            if (isExcludedHost(host)) {
                return EventListener.NONE;
            } else {
                long callId = nextId.getAndIncrement();
                // startNanos is taken when the listener is created, before callStart fires. Every
                // recorded time, callStart included, is therefore measured from creation, not from
                // the first event.
                return new OkEventListener(callId, call.request().url(), System.nanoTime());
            }
        }
    };

    private final long callId;
    private final long startNanos;
    private ConnectInfo connectInfo;

    private static final boolean isExcludedHost(String host) {
        return EXCLUDED_HOSTS.contains(host);
    }

    /**
     * The label is host plus encoded path with no separator and no query. For example, host
     * "a.com" with path "/v1/list?x=1" gives "a.com/v1/list".
     */
    private OkEventListener(long callId, HttpUrl url, long startNanos) {
        this.callId = callId;
        this.startNanos = startNanos;
        connectInfo = new ConnectInfo(
                String.format(CONNECTION_FORMAT, url.host(), url.encodedPath()), callId);
    }

    /**
     * Every callback goes through here, so each event is logged with its thread before its time is
     * stored.
     */
    private void recordEventLog(String state) {
        Logger.log(TAG, "recordEventLog isMainThread(" + isMainThread() + "): [" + state + "]");
        recordEventTime(state);
    }

    private void recordEventTime(String state) {
        // Converts nanoseconds to float milliseconds, so 2,500,000 ns becomes 2.5.
        final float millis = (System.nanoTime() - startNanos) / 1e6f;
        // An event that fires more than once, such as connectStart on a retried connection,
        // overwrites its field, so only the last occurrence is kept. A name with no matching case
        // is ignored.
        switch (state) {
            case "callStart":
                connectInfo.callStart = millis;
                break;
            case "dnsStart":
                connectInfo.dnsStart = millis;
                break;
            case "dnsEnd":
                connectInfo.dnsEnd = millis;
                break;
            case "connectStart":
                connectInfo.connectStart = millis;
                break;
            case "secureConnectStart":
                connectInfo.secureConnectStart = millis;
                break;
            case "secureConnectEnd":
                connectInfo.secureConnectEnd = millis;
                break;
            case "connectEnd":
                connectInfo.connectEnd = millis;
                // connectFinish is set on both success and failure, so it marks the end of the
                // connect phase whatever the outcome.
                connectInfo.connectFinish = millis;
                break;
            case "connectFailed":
                connectInfo.connectFailed = millis;
                connectInfo.connectFinish = millis;
                break;
            case "connectionAcquired":
                connectInfo.connectionAcquired = millis;
                break;
            case "connectionReleased":
                connectInfo.connectionReleased = millis;
                break;
            case "requestHeadersStart":
                connectInfo.requestHeadersStart = millis;
                break;
            case "requestHeadersEnd":
                connectInfo.requestHeadersEnd = millis;
                break;
            case "requestBodyStart":
                connectInfo.requestBodyStart = millis;
                break;
            case "requestBodyEnd":
                connectInfo.requestBodyEnd = millis;
                break;
            case "responseHeadersStart":
                connectInfo.responseHeadersStart = millis;
                break;
            case "responseHeadersEnd":
                connectInfo.responseHeadersEnd = millis;
                break;
            case "responseBodyStart":
                connectInfo.responseBodyStart = millis;
                break;
            case "responseBodyEnd":
                connectInfo.responseBodyEnd = millis;
                break;
            case "callEnd":
                connectInfo.callEnd = millis;
                connectInfo.callFinish = millis;
                // Only these two terminal events upload, so any event recorded after them is never
                // uploaded.
                reportConnectInfo();
                break;
            case "callFailed":
                connectInfo.callFailed = millis;
                connectInfo.callFinish = millis;
                reportConnectInfo();
                break;
        }
    }

    private void reportConnectInfo() {
        // Uploads the listener's own ConnectInfo instance, which recordEventTime has been filling
        // in place.
        ConnectStatUploader.postInfo(connectInfo);
    }

    private boolean isMainThread() {
        // Compares the main looper's thread with the current thread. The result only goes into the
        // log line and does not affect timing.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void callStart(Call call) {
        // The base EventListener methods do nothing. Each override only adds one timestamp under
        // its event name.
        super.callStart(call);
        recordEventLog("callStart");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        recordEventLog("dnsStart");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        recordEventLog("dnsEnd");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordEventLog("connectStart");
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        recordEventLog("secureConnectStart");
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        recordEventLog("secureConnectEnd");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        recordEventLog("connectEnd");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        recordEventLog("connectFailed");
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        recordEventLog("connectionAcquired");
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        recordEventLog("connectionReleased");
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        recordEventLog("requestHeadersStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        recordEventLog("requestHeadersEnd");
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        recordEventLog("requestBodyStart");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        recordEventLog("requestBodyEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        recordEventLog("responseHeadersStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        recordEventLog("responseHeadersEnd");
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        recordEventLog("responseBodyStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // The byte count is stored before the timestamp, so it is already set when callEnd
        // uploads.
        connectInfo.responseByteCount = byteCount;
        recordEventLog("responseBodyEnd");
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        recordEventLog("callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        recordEventLog("callFailed");
    }
}
