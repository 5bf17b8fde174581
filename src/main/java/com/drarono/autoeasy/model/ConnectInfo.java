package com.drarono.autoeasy.model;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Phase times of one HTTP call, in milliseconds since the call's listener was created. Fields
 * never reached stay 0.
 */
public class ConnectInfo {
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

    public long requestByteCount;
    public long responseByteCount;

    public final long callId;
    public final String url;

    public ConnectInfo(String url, long callId) {
        this.url = url;
        this.callId = callId;
    }

    /**
     * One record for the upload batch: "url,dns,connect,tls,request,response,all" with the costs
     * in ms (one decimal; 0 when the phase did not happen, -1 when the times are not usable).
     */
    public String uploadString() {
        return url
                + "," + format(dnsEnd - dnsStart)
                + "," + format(connectionAcquired - callStart)
                + "," + format(secureConnectEnd - secureConnectStart)
                + "," + format(responseHeadersStart - requestHeadersStart)
                + "," + format(responseBodyEnd - responseHeadersStart)
                + "," + format(callFinish - callStart);
    }

    private static String format(float cost) {
        if (cost == 0) {
            return "0";
        }
        if (cost < 0 || cost > 100000) {
            return "-1";
        }
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(1);
        return nf.format(cost);
    }
}
