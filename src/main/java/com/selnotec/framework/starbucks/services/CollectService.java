package com.selnotec.framework.starbucks.services;

import com.selnotec.framework.starbucks.Collector;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Records the network requests the collector is given. The default service (installed by
 * autoWired when none was set) records nothing: collecting is APM work this build does not do
 * (see Starbucks). An app may set its own with Collector.setService.
 */
public class CollectService {

    private static boolean wired;

    /**
     * A step an interceptor runs on what was collected for a request.
     */
    public interface NetCollectExtraProcess {
        void process(Object collected);
    }

    /**
     * Installs the default service the first time it is called.
     */
    public static synchronized void autoWired() {
        if (!wired) {
            wired = true;
            Collector.setService(new CollectService());
        }
    }

    /**
     * The request parameters as they may be stored: line breaks and tabs become spaces.
     */
    public static String replace(String text) {
        return text == null ? "" : text.replace('\n', ' ').replace('\r', ' ').replace('\t', ' ');
    }

    /**
     * A request that failed.
     */
    public void netCollection(Request request, Exception exception, NetCollectExtraProcess process) {
    }

    /**
     * A request that got an answer, and how long it took.
     */
    public void netCollection(Request request, Response response, long cost, Interceptor.Chain chain,
                              NetCollectExtraProcess process) {
    }
}
