/*
 * Decorates an OkHttp EventListener across every stage of a call, from callStart through
 * connection, request and response to callEnd or callFailed. The delegate lives in one mutable
 * field that is never null, because the setter applies the same EventListener.NONE substitution as
 * the constructor. Swapping it with setWrape takes effect from the next callback, even in the
 * middle of a call.
 */
package com.selnotec.framework.starbucks.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Each callback runs the superclass method first and then forwards to the wrapped EventListener. A
 * subclass can therefore record events while the listener it wraps still receives every one.
 */
public class EventListenerWrap extends EventListener
{
    /**
     * Not final: setWrape may replace it while calls are in flight, and a call's later events then
     * go to the new listener.
     */
    private EventListener wrape;

    /**
     * A null argument is replaced by EventListener.NONE, so none of the forwarding calls below needs a
     * null check.
     */
    public EventListenerWrap(EventListener wrape)
    {
        if (wrape == null)
        {
            this.wrape = EventListener.NONE;
        }
        else
        {
            this.wrape = wrape;
        }
    }

    public EventListener getWrape()
    {
        return wrape;
    }


    /**
     * Same null rule as the constructor, so passing null leaves EventListener.NONE as the
     * delegate.
     */
    public void setWrape(EventListener wr)
    {
        if (wr == null)
        {
            this.wrape = EventListener.NONE;
        }
        else
        {
            this.wrape = wr;
        }
    }


    @CallSuper
    @Override
    public void callStart(Call call)
    {
        super.callStart(call);
        wrape.callStart(call);
    }

    @CallSuper
    @Override
    public void dnsStart(Call call, String domain)
    {
        super.dnsStart(call, domain);
        wrape.dnsStart(call, domain);
    }

    @CallSuper
    @Override
    public void dnsEnd(Call call, String domain, List<InetAddress> inetAddressList)
    {
        super.dnsEnd(call, domain, inetAddressList);
        wrape.dnsEnd(call, domain, inetAddressList);
    }

    @CallSuper
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy)
    {
        super.connectStart(call, inetSocketAddress, proxy);
        wrape.connectStart(call, inetSocketAddress, proxy);
    }


    @CallSuper
    @Override
    public void secureConnectStart(Call call)
    {
        super.secureConnectStart(call);
        wrape.secureConnectStart(call);
    }


    @CallSuper
    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake)
    {
        // handshake is passed through as received, null included, as its @Nullable annotation
        // allows.
        super.secureConnectEnd(call, handshake);
        wrape.secureConnectEnd(call, handshake);
    }

    @CallSuper
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol)
    {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // protocol may be null here as well; it is forwarded unchanged.
        wrape.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @CallSuper
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe)
    {
        // Forwarded with the same IOException; the wrapper neither rethrows nor records it.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        wrape.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @CallSuper
    @Override
    public void connectionAcquired(Call call, Connection connection)
    {
        super.connectionAcquired(call, connection);
        wrape.connectionAcquired(call, connection);
    }

    @CallSuper
    @Override
    public void connectionReleased(Call call, Connection connection)
    {
        super.connectionReleased(call, connection);
        wrape.connectionReleased(call, connection);
    }

    @CallSuper
    @Override
    public void requestHeadersStart(Call call)
    {
        super.requestHeadersStart(call);
        wrape.requestHeadersStart(call);
    }

    @CallSuper
    @Override
    public void requestHeadersEnd(Call call, Request request)
    {
        super.requestHeadersEnd(call, request);
        wrape.requestHeadersEnd(call, request);
    }

    @CallSuper
    @Override
    public void requestBodyStart(Call call)
    {
        super.requestBodyStart(call);
        wrape.requestBodyStart(call);
    }

    @CallSuper
    @Override
    public void requestBodyEnd(Call call, long byteCount)
    {
        // byteCount is forwarded exactly as reported, here and in responseBodyEnd.
        super.requestBodyEnd(call, byteCount);
        wrape.requestBodyEnd(call, byteCount);
    }

    @CallSuper
    @Override
    public void responseHeadersStart(Call call)
    {
        super.responseHeadersStart(call);
        wrape.responseHeadersStart(call);
    }

    @CallSuper
    @Override
    public void responseHeadersEnd(Call call, Response response)
    {
        super.responseHeadersEnd(call, response);
        wrape.responseHeadersEnd(call, response);
    }

    @CallSuper
    @Override
    public void responseBodyStart(Call call)
    {
        super.responseBodyStart(call);
        wrape.responseBodyStart(call);
    }

    @CallSuper
    @Override
    public void responseBodyEnd(Call call, long byteCount)
    {
        super.responseBodyEnd(call, byteCount);
        wrape.responseBodyEnd(call, byteCount);
    }

    @CallSuper
    @Override
    public void callEnd(Call call)
    {
        super.callEnd(call);
        wrape.callEnd(call);
    }

    @CallSuper
    @Override
    public void callFailed(Call call, IOException ioe)
    {
        // Forwarded like callEnd. A call ends with either this callback or callEnd, and the
        // delegate sees whichever occurs.
        super.callFailed(call, ioe);
        wrape.callFailed(call, ioe);
    }
}
