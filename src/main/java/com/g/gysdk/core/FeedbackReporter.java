/*
 * Records a feedback event for an action id, tagged with the configured app id and optional extra
 * text. The event is turned into JSON, logged at debug level, and inserted into the log store
 * under the event's timestamp.
 */
package com.g.gysdk.core;

import com.g.gysdk.cache.ConfigManager;
import com.g.gysdk.feedback.FeedbackEvent;
import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

@NBSInstrumented
public class FeedbackReporter {

    public static void report(String actionId) {
        report(actionId, null);
    }

    public static void report(String actionId, String extra) {
        FeedbackEvent feedbackEvent = FeedbackEvent.create(actionId, Config.getAppId(), extra);
        Logger.debug("GYFeedback", "feedback:" + NBSJSONObjectInstrumentation.toString(feedbackEvent.toJson()));
        ConfigManager.getInstance().getLogDao().insertLog(feedbackEvent.getTs(), NBSJSONObjectInstrumentation.toString(feedbackEvent.toJson()));
    }
}
