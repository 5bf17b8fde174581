package com.selnotec.framework.starbucks.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.O0000O0o;
import okhttp3.O0000o0;
import okhttp3.O000OO0o;
import okhttp3.O000OOOo;
import okhttp3.O000o0;
import okhttp3.Protocol;
import okhttp3.oooOoO;

/**
 * Each callback runs the superclass method first and then forwards to the wrapped O000OO0o. A
 * subclass can therefore record events while the listener it wraps still receives every one.
 */
public class EventListenerWrap extends O000OO0o
{
    private O000OO0o wrape;

    /**
     * A null argument is replaced by O000OO0o.NONE, so none of the forwarding calls below needs a
     * null check.
     */
    public EventListenerWrap(O000OO0o wrape)
    {
        if (wrape == null)
        {
            this.wrape = O000OO0o.NONE;
        }
        else
        {
            this.wrape = wrape;
        }
    }

    public O000OO0o getWrape()
    {
        return wrape;
    }


    /**
     * Applies the same null replacement as the constructor. Events after a swap go to the new
     * listener, even in the middle of a call.
     */
    public void setWrape(O000OO0o wr)
    {
        if (wr == null)
        {
            this.wrape = O000OO0o.NONE;
        }
        else
        {
            this.wrape = wr;
        }
    }


    /**
     * A subclass overriding any of these methods must call super, or the wrapped listener stops
     * receiving that event.
     */
    @CallSuper
    @Override
    public void callStart(O0000O0o call)
    {
        super.callStart(call);
        wrape.callStart(call);
    }

    @CallSuper
    @Override
    public void dnsStart(O0000O0o call, String domain)
    {
        super.dnsStart(call, domain);
        wrape.dnsStart(call, domain);
    }

    @CallSuper
    @Override
    public void dnsEnd(O0000O0o call, String domain, List<InetAddress> inetAddressList)
    {
        super.dnsEnd(call, domain, inetAddressList);
        wrape.dnsEnd(call, domain, inetAddressList);
    }

    @CallSuper
    @Override
    public void connectStart(O0000O0o call, InetSocketAddress inetSocketAddress, Proxy proxy)
    {
        super.connectStart(call, inetSocketAddress, proxy);
        wrape.connectStart(call, inetSocketAddress, proxy);
    }


    @CallSuper
    @Override
    public void secureConnectStart(O0000O0o call)
    {
        super.secureConnectStart(call);
        wrape.secureConnectStart(call);
    }


    @CallSuper
    @Override
    public void secureConnectEnd(O0000O0o call, @Nullable O000OOOo handshake)
    {
        super.secureConnectEnd(call, handshake);
        wrape.secureConnectEnd(call, handshake);
    }

    @CallSuper
    @Override
    public void connectEnd(O0000O0o call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol)
    {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        wrape.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @CallSuper
    @Override
    public void connectFailed(O0000O0o call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe)
    {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        wrape.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @CallSuper
    @Override
    public void connectionAcquired(O0000O0o call, O0000o0 connection)
    {
        super.connectionAcquired(call, connection);
        wrape.connectionAcquired(call, connection);
    }

    @CallSuper
    @Override
    public void connectionReleased(O0000O0o call, O0000o0 connection)
    {
        super.connectionReleased(call, connection);
        wrape.connectionReleased(call, connection);
    }

    @CallSuper
    @Override
    public void requestHeadersStart(O0000O0o call)
    {
        super.requestHeadersStart(call);
        wrape.requestHeadersStart(call);
    }

    @CallSuper
    @Override
    public void requestHeadersEnd(O0000O0o call, O000o0 request)
    {
        super.requestHeadersEnd(call, request);
        wrape.requestHeadersEnd(call, request);
    }

    @CallSuper
    @Override
    public void requestBodyStart(O0000O0o call)
    {
        super.requestBodyStart(call);
        wrape.requestBodyStart(call);
    }

    @CallSuper
    @Override
    public void requestBodyEnd(O0000O0o call, long byteCount)
    {
        super.requestBodyEnd(call, byteCount);
        wrape.requestBodyEnd(call, byteCount);
    }

    @CallSuper
    @Override
    public void responseHeadersStart(O0000O0o call)
    {
        super.responseHeadersStart(call);
        wrape.responseHeadersStart(call);
    }

    @CallSuper
    @Override
    public void responseHeadersEnd(O0000O0o call, oooOoO response)
    {
        super.responseHeadersEnd(call, response);
        wrape.responseHeadersEnd(call, response);
    }

    @CallSuper
    @Override
    public void responseBodyStart(O0000O0o call)
    {
        super.responseBodyStart(call);
        wrape.responseBodyStart(call);
    }

    @CallSuper
    @Override
    public void responseBodyEnd(O0000O0o call, long byteCount)
    {
        super.responseBodyEnd(call, byteCount);
        wrape.responseBodyEnd(call, byteCount);
    }

    @CallSuper
    @Override
    public void callEnd(O0000O0o call)
    {
        super.callEnd(call);
        wrape.callEnd(call);
    }

    @CallSuper
    @Override
    public void callFailed(O0000O0o call, IOException ioe)
    {
        super.callFailed(call, ioe);
        wrape.callFailed(call, ioe);
    }
}
