/*
 * Holds one float timestamp per named stage of a single call, plus byte counts, and turns pairs of
 * stamps into cost strings through format. Instances come from a static pool of at most 20. obtain
 * reuses a pooled instance or creates one and sets only url and callId. This relies on recycle
 * having zeroed every field before offering the instance back. The shared EMPTY instance is never
 * cleared or pooled.
 */
package com.selnotec.framework.starbucks.collection;

import java.text.NumberFormat;
import java.util.concurrent.LinkedBlockingQueue;

public class ConnectInfo
{

    //近一步细化网络过程
    public float callStart;
    public float dnsStart;
    public float dnsEnd;
    public float connectStart;
    public float secureConnectStart;
    public float secureConnectEnd;
    public float connectEnd;
    public float connectFailed;
    public float connectionAcquired;
    public float connectionReleased;
    public float requestHeadersStart;
    public float requestHeadersEnd;
    public float requestBodyStart;
    public float requestBodyEnd;
    public float responseHeadersStart;
    public float responseHeadersEnd;
    public float responseBodyStart;
    public float responseBodyEnd;
    public float callEnd;
    public float callFailed;
    public float callFinish;
    public float connectFinish;

    public long callId;
    public String url;

    public long responseByteCount;//收到的字节数
    public long requestByteCount;

    /**
     * Placeholder instance; recycle returns early for it, so it stays untouched and outside the
     * pool.
     */
    public static final ConnectInfo EMPTY = new ConnectInfo();
    private static final int MAX_POOL_SIZE = 20;
    private static final LinkedBlockingQueue<ConnectInfo> sPool = new LinkedBlockingQueue(MAX_POOL_SIZE);


    private ConnectInfo(String path, long id)
    {
        callId = id;
        url = path;
    }

    private ConnectInfo()
    {

    }

    public void setPath(String path, long id)
    {
        url = path;
        callId = id;
    }

    public String getDnsCost()
    {
        return format(dnsEnd - dnsStart);
    }

    public String getConnectCost()
    {
        // Measured from callStart to connectionAcquired, so it covers more than the connectStart
        // to connectEnd span.
        return format(connectionAcquired - callStart);
    }

    public String getHandCost()
    {
        return format(secureConnectEnd - secureConnectStart);
    }

    public String getRequestCost()
    {
        return format(responseHeadersStart - requestHeadersStart);
    }

    public String getResponseCost()
    {
        return format(responseBodyEnd - responseHeadersStart);
    }

    public String getAllCost()
    {
        return format(callEnd - callStart);
    }

    public long getResponseByteCount()
    {
        return responseByteCount;
    }

    public long getRequestByteCount()
    {
        return requestByteCount;
    }


    /**
     * A difference of exactly 0 gives "0". A negative difference gives "-1", as when an end stamp
     * was never set (dnsStart 5 and dnsEnd 0 give -5), and so does one above 100000. Otherwise the
     * value keeps at most one fraction digit in the default locale; for example, 1234.56 becomes
     * 1,234.6 under an English locale.
     */
    private String format(float cost)
    {
        if (cost == 0)
        {
            return "0";
        }
        if (cost < 0 || cost > 100000)
        {
            return "-1";
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);
        return nf.format(cost);
    }

    public static ConnectInfo obtain(String url, long id)
    {
        ConnectInfo item = sPool.poll();
        if (item == null)
        {
            item = new ConnectInfo();
        }

        // No clean here: pooled items were cleaned by recycle, and new ones start zeroed.
        item.setPath(url, id);
        return item;
    }

    public void recycle()
    {
        if (this == EMPTY)
        {
            return;
        }
        clean();
        sPool.offer(this);
    }

    private void clean()
    {
        callStart = 0;
        dnsStart = 0;
        dnsEnd = 0;
        connectStart = 0;
        secureConnectStart = 0;
        secureConnectEnd = 0;
        connectEnd = 0;
        connectFailed = 0;
        connectionAcquired = 0;
        connectionReleased = 0;
        requestHeadersStart = 0;
        requestHeadersEnd = 0;
        requestBodyStart = 0;
        requestBodyEnd = 0;
        responseHeadersStart = 0;
        responseHeadersEnd = 0;
        responseBodyStart = 0;
        responseBodyEnd = 0;
        callEnd = 0;
        callFailed = 0;
        callFinish = 0;
        connectFinish = 0;
        callId = 0;
        url = null;
        responseByteCount = 0;
        requestByteCount = 0;
    }
}
