/*
 * Records how long each stage of an OkHttp call takes, as milliseconds since the wrapper was
 * built, into one pooled ConnectInfo per call. The constructor keys the record by host plus
 * encoded path, takes a call id from a shared counter and notes the start time. Each event
 * override first forwards to the wrapped listener through the superclass and then stamps the
 * matching field. The nested factory decides per call whether to wrap at all. A reader takes the
 * record with getConnectInfo and must then call releaseConnectInfo, as
 * CollectUtil.collectCostDetails does.
 */
package com.selnotec.framework.starbucks.collection;

import android.os.Looper;
import android.support.annotation.Nullable;

import com.selnotec.framework.starbucks.Engine;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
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

public class OkEventListenerWrap extends EventListenerWrap {
	/**
	 * Pooled record that the event callbacks fill in; after releaseConnectInfo it points at
	 * ConnectInfo.EMPTY instead of the recycled instance.
	 */
	private ConnectInfo mConnectInfo;
	/**
	 * Taken at construction rather than at callStart, so even the callStart field holds a small
	 * positive offset, not zero.
	 */
	private long callStartNanos;
	private static final String URL_FORMATTER = "%s%s";

	public OkEventListenerWrap(Call call, EventListener listener) {
		super(listener);
		final HttpUrl httpUrl = call.request().url();
		// The query string is left out of the key, so host h with path /a/b gives "h/a/b" whatever
		// parameters follow.
		String key = String.format(URL_FORMATTER, httpUrl.host(), httpUrl.encodedPath());
		// incrementAndGet bumps the counter before returning it, so the first wrapper gets id 2
		// and every later one a larger id.
		mConnectInfo = ConnectInfo.obtain(key, nextCallId.incrementAndGet());

		callStartNanos = System.nanoTime();
	}

	public ConnectInfo getConnectInfo() {
		return mConnectInfo;
	}

	/**
	 * Returns the record to its pool and swaps in EMPTY, so getConnectInfo no longer hands out an
	 * instance the pool may reuse for another call.
	 */
	public void releaseConnectInfo() {
		mConnectInfo.recycle();
		mConnectInfo = ConnectInfo.EMPTY;
	}

	private void recordEventLog(String tag) {
		// Nanoseconds are turned into fractional milliseconds; 2,500,000 ns elapsed gives 2.5.
		float delta = ((float) (System.nanoTime() - callStartNanos)) / 1e6f;
		// The tag must match a case label exactly; an unknown tag writes nothing.
		switch (tag) {
			case "callStart":
				mConnectInfo.callStart = delta;
				break;
			case "dnsStart":
				mConnectInfo.dnsStart = delta;
				break;
			case "dnsEnd":
				mConnectInfo.dnsEnd = delta;
				break;
			case "connectStart":
				mConnectInfo.connectStart = delta;
				break;
			case "secureConnectStart":
				mConnectInfo.secureConnectStart = delta;
				break;
			case "secureConnectEnd":
				mConnectInfo.secureConnectEnd = delta;
				break;
			case "connectEnd":
				mConnectInfo.connectEnd = delta;
				// connectFinish is shared by success and failure, so it holds whichever of the two
				// arrived last.
				mConnectInfo.connectFinish = delta;
				break;
			case "connectFailed":
				mConnectInfo.connectFailed = delta;
				mConnectInfo.connectFinish = delta;
				break;
			case "connectionAcquired":
				mConnectInfo.connectionAcquired = delta;
				break;
			case "connectionReleased":
				mConnectInfo.connectionReleased = delta;
				break;
			case "requestHeadersStart":
				mConnectInfo.requestHeadersStart = delta;break;
			case "requestHeadersEnd":
				mConnectInfo.requestHeadersEnd = delta;break;
			case "requestBodyStart":
				mConnectInfo.requestBodyStart = delta;break;
			case "requestBodyEnd":
				mConnectInfo.requestBodyEnd = delta;break;
			case "responseHeadersStart":
				mConnectInfo.responseHeadersStart = delta;break;
			case "responseHeadersEnd":
				mConnectInfo.responseHeadersEnd = delta;break;
			case "responseBodyStart":
				mConnectInfo.responseBodyStart = delta;break;
			case "responseBodyEnd":
				mConnectInfo.responseBodyEnd = delta;break;
			case "callEnd":
				// callEnd and callFailed both also fill callFinish, so a reader gets one end time
				// whichever way the call ended.
				mConnectInfo.callEnd = delta;
				mConnectInfo.callFinish = delta;
				finish();
				break;
			case "callFailed":
				mConnectInfo.callFailed = delta;
				mConnectInfo.callFinish = delta;
				finish();
				break;
		}
	}

	private boolean isMainthread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	private void finish() {
	}

	/**
	 * Every override calls super before recording, so the wrapped listener sees each event before
	 * its time is stamped.
	 */
	@Override
	public void callStart(Call call) {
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
		// The byte count is stored alongside the timestamp, so a reader gets both from the same
		// record.
		mConnectInfo.requestByteCount = byteCount;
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
		mConnectInfo.responseByteCount = byteCount;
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

	/**
	 * This is a static field, so all wrappers share one counter starting at 1. Static
	 * initialisers run when the class is initialised, so the counter exists when the
	 * constructor reads it.
	 */
	static final AtomicLong nextCallId = new AtomicLong(1L);
	/**
	 * Wraps another factory, which may be null, and is consulted for every new call.
	 */
	public static class OkEventFactoy implements EventListener.Factory {
			private EventListener.Factory wraped;
		public OkEventFactoy(EventListener.Factory wraped){
			this.wraped = wraped;
		}
		@Override
		public EventListener create(Call call) {
			// For calls Engine selects, a timing wrapper is built around the delegate's listener,
			// or around null when there is no delegate.
			if (Engine.needStatistics(call.request().url()))
				return new OkEventListenerWrap(call, wraped == null ? null : wraped.create(call));
			// Calls that are not measured get the delegate's own listener, or EventListener.NONE
			// when there is no delegate.
			return wraped == null? EventListener.NONE:wraped.create(call);
		}
	}
}
