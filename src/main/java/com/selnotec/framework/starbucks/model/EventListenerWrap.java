/*
 * Chains a second OkHttp EventListener behind this one, so a subclass can record call events while
 * another listener still receives them. Each overridden callback runs the base method and then the
 * same method on wrape with identical arguments, in OkHttp's order from callStart to callEnd or
 * callFailed. A subclass that overrides a callback must call super, as @CallSuper demands, or that
 * event stops reaching wrape. setWrape can replace wrape at any time, and later events go to the
 * new listener.
 */
package com.selnotec.framework.starbucks.model;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.EventListener;
import okhttp3.Response;
import okhttp3.Protocol;

/**
 * Forwards every callback to a second EventListener. This class's super call runs first, then the same
 * event goes to wrape.
 */
public class EventListenerWrap extends EventListener {

        /**
         * Kept non-null by both the constructor and setWrape, which put EventListener.NONE in
         * place of null.
         */
        private EventListener wrape;

    /**
     * A null argument is replaced by EventListener.NONE, so wrape is never null and no callback needs a
     * null check.
     */
    public EventListenerWrap(EventListener wrape) {
        if (wrape == null) {
            wrape = EventListener.NONE;
        }
        this.wrape = wrape;
    }

    /**
     * Returns EventListener.NONE rather than null when no real listener was supplied.
     */
    public EventListener getWrape() {
        return wrape;
    }

    /**
     * Uses the same null substitution as the constructor, so passing null detaches the downstream
     * listener without breaking later callbacks.
     */
    public void setWrape(EventListener wrape) {
        if (wrape == null) {
            wrape = EventListener.NONE;
        }
        this.wrape = wrape;
    }

    @Override
    @CallSuper
    public void callStart(Call call) {
        // The base EventListener methods do nothing, so the forwarding call to wrape is the real
        // work here. Subclasses add their own recording around their super call.
        super.callStart(call);
        wrape.callStart(call);
    }

    @Override
    @CallSuper
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        wrape.dnsStart(call, domainName);

    }

    @Override
    @CallSuper
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // The resolved address list is passed to wrape unchanged.
        wrape.dnsEnd(call, domainName, inetAddressList);
    }

    @Override
    @CallSuper
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        wrape.connectStart(call, inetSocketAddress, proxy);

    }

    @Override
    @CallSuper
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        wrape.secureConnectStart(call);
    }

    @Override
    @CallSuper
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // handshake may be null and is forwarded as is.
        wrape.secureConnectEnd(call, handshake);
    }

    @Override
    @CallSuper
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // protocol may be null and is forwarded without a check.
        wrape.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    @CallSuper
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                              @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // Fires for each failed connection attempt. The call may still succeed on another route,
        // so its final outcome arrives later through callEnd or callFailed.
        wrape.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    @CallSuper
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        wrape.connectionAcquired(call, connection);
    }

    @Override
    @CallSuper
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        wrape.connectionReleased(call, connection);
    }

    @Override
    @CallSuper
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        wrape.requestHeadersStart(call);
    }

    @Override
    @CallSuper
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        wrape.requestHeadersEnd(call, request);
    }

    @Override
    @CallSuper
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        wrape.requestBodyStart(call);
    }

    @Override
    @CallSuper
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // byteCount is the number of request body bytes written, passed through unchanged.
        wrape.requestBodyEnd(call, byteCount);
    }

    @Override
    @CallSuper
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        wrape.responseHeadersStart(call);
    }

    @Override
    @CallSuper
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        wrape.responseHeadersEnd(call, response);
    }

    @Override
    @CallSuper
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        wrape.responseBodyStart(call);
    }


    @Override
    @CallSuper
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // Here byteCount counts the response body bytes read.
        wrape.responseBodyEnd(call, byteCount);
    }

    @Override
    @CallSuper
    public void callEnd(Call call) {
        super.callEnd(call);
        // One of the two terminal events; callFailed below is the other.
        wrape.callEnd(call);
    }

    @Override
    @CallSuper
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // The IOException is handed to wrape exactly as received.
        wrape.callFailed(call, ioe);
    }
}
