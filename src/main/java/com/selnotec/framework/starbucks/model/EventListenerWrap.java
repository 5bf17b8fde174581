package com.selnotec.framework.starbucks.model;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.O0000Oo0;
import okhttp3.O000O00o;
import okhttp3.O000o0;
import okhttp3.O00O0OOo;
import okhttp3.O00O0Oo;
import okhttp3.O00O0o00;
import okhttp3.Protocol;

/**
 * Forwards every callback to a second O00O0Oo. This class's super call runs first, then the same
 * event goes to wrape.
 */
public class EventListenerWrap extends O00O0Oo {

        private O00O0Oo wrape;

    /**
     * A null argument is replaced by O00O0Oo.NONE, so wrape is never null and no callback needs a
     * null check.
     */
    public EventListenerWrap(O00O0Oo wrape) {
        if (wrape == null) {
            wrape = O00O0Oo.NONE;
        }
        this.wrape = wrape;
    }

    public O00O0Oo getWrape() {
        return wrape;
    }

    /**
     * Same null rule as the constructor. A listener can be swapped later without breaking the
     * forwarding.
     */
    public void setWrape(O00O0Oo wrape) {
        if (wrape == null) {
            wrape = O00O0Oo.NONE;
        }
        this.wrape = wrape;
    }

    /**
     * Subclasses that override any callback must call super, or the wrapped listener misses that
     * event.
     */
    @Override
    @CallSuper
    public void callStart(O0000Oo0 call) {
        super.callStart(call);
        wrape.callStart(call);
    }

    @Override
    @CallSuper
    public void dnsStart(O0000Oo0 call, String domainName) {
        super.dnsStart(call, domainName);
        wrape.dnsStart(call, domainName);

    }

    @Override
    @CallSuper
    public void dnsEnd(O0000Oo0 call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        wrape.dnsEnd(call, domainName, inetAddressList);
    }

    @Override
    @CallSuper
    public void connectStart(O0000Oo0 call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        wrape.connectStart(call, inetSocketAddress, proxy);

    }

    @Override
    @CallSuper
    public void secureConnectStart(O0000Oo0 call) {
        super.secureConnectStart(call);
        wrape.secureConnectStart(call);
    }

    /**
     * handshake may be null and is passed on unchanged.
     */
    @Override
    @CallSuper
    public void secureConnectEnd(O0000Oo0 call, @Nullable O000o0 handshake) {
        super.secureConnectEnd(call, handshake);
        wrape.secureConnectEnd(call, handshake);
    }

    @Override
    @CallSuper
    public void connectEnd(O0000Oo0 call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        wrape.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    /**
     * The failure is forwarded before the caller sees it, so the wrapped listener still records
     * failed connects.
     */
    @Override
    @CallSuper
    public void connectFailed(O0000Oo0 call, InetSocketAddress inetSocketAddress, Proxy proxy,
                              @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        wrape.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    @CallSuper
    public void connectionAcquired(O0000Oo0 call, O000O00o connection) {
        super.connectionAcquired(call, connection);
        wrape.connectionAcquired(call, connection);
    }

    @Override
    @CallSuper
    public void connectionReleased(O0000Oo0 call, O000O00o connection) {
        super.connectionReleased(call, connection);
        wrape.connectionReleased(call, connection);
    }

    @Override
    @CallSuper
    public void requestHeadersStart(O0000Oo0 call) {
        super.requestHeadersStart(call);
        wrape.requestHeadersStart(call);
    }

    @Override
    @CallSuper
    public void requestHeadersEnd(O0000Oo0 call, O00O0OOo request) {
        super.requestHeadersEnd(call, request);
        wrape.requestHeadersEnd(call, request);
    }

    @Override
    @CallSuper
    public void requestBodyStart(O0000Oo0 call) {
        super.requestBodyStart(call);
        wrape.requestBodyStart(call);
    }

    @Override
    @CallSuper
    public void requestBodyEnd(O0000Oo0 call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        wrape.requestBodyEnd(call, byteCount);
    }

    @Override
    @CallSuper
    public void responseHeadersStart(O0000Oo0 call) {
        super.responseHeadersStart(call);
        wrape.responseHeadersStart(call);
    }

    @Override
    @CallSuper
    public void responseHeadersEnd(O0000Oo0 call, O00O0o00 response) {
        super.responseHeadersEnd(call, response);
        wrape.responseHeadersEnd(call, response);
    }

    @Override
    @CallSuper
    public void responseBodyStart(O0000Oo0 call) {
        super.responseBodyStart(call);
        wrape.responseBodyStart(call);
    }


    @Override
    @CallSuper
    public void responseBodyEnd(O0000Oo0 call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        wrape.responseBodyEnd(call, byteCount);
    }

    @Override
    @CallSuper
    public void callEnd(O0000Oo0 call) {
        super.callEnd(call);
        wrape.callEnd(call);
    }

    /**
     * Last callback of a failed call. Both listeners get the same exception instance.
     */
    @Override
    @CallSuper
    public void callFailed(O0000Oo0 call, IOException ioe) {
        super.callFailed(call, ioe);
        wrape.callFailed(call, ioe);
    }
}
