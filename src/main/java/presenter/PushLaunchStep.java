/*
 * Handles launches from a push notification under the route name push. parseActivity reads the
 * intent extras and picks the target link in order: a pushScheme query parameter on the intent
 * data, a cancel request that dismisses the notification and returns null, an explicit jump
 * scheme, and finally the JSON payload in the parm extra. parsePushData stores the payload's plan
 * id in mPlanId, which prepareData reports only if set, so that report depends on parseActivity
 * having run first on the same instance.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.data.DataManager;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.BPApplication;
import com.drarono.autoeasy.push.PushService;
import com.drarono.autoeasy.push.model.PushData;
import com.drarono.autoeasy.tools.AppServiceRouter;
import com.drarono.autoeasy.tools.EventReporter;
import com.drarono.viewmodel.push.notification.BaseNotification;

import java.net.URLDecoder;
import java.util.HashMap;

@NBSInstrumented
public class PushLaunchStep extends BaseRouteHandler {

    /**
     * Set only by parsePushData; stays null when the payload is missing or does not parse.
     */
    private String mPlanId;

    @Override
    protected String getRouteName() {
        return "push";
    }

    @Override
    public String parseUrl(String url) {
        return null;
    }

    @Override
    public void openFallback() {
        BPApplication.launchHome();
    }

    @Override
    public String parseActivity(Activity activity) {
        Intent data = activity.getIntent();
        if (data == null) {
            return null;
        }
        String msg = data.getStringExtra("parm");
        String taskId = data.getStringExtra("task_id");
        String messageId = data.getStringExtra("msg_id");
        // A missing notify_id defaults to 0 and is passed as-is to cancel.
        int pushId = data.getIntExtra("notify_id", 0);
        String pushTag = data.getStringExtra("notify_tag");
        boolean cancelNotify = data.getBooleanExtra("extra_cancel_notify", false);
        String notifyType = data.getStringExtra("EXTRA_NOTIFY_TYPE");
        String pushSchemeUrl = data.getStringExtra("EXTRA_JUMP_SCHEME");
        String uri = null;
        // A pushScheme query parameter wins over every other field; it is URL-decoded, so a%2Fb
        // becomes a/b, and no feedback or event is reported on this path.
        if (data.getData() != null) {
            String schemePushUri = data.getData().getQueryParameter("pushScheme");
            if (!StringUtils.isEmpty(schemePushUri)) {
                uri = URLDecoder.decode(schemePushUri);
                return uri;
            }
        }
        boolean isNewsNotification = "NOTIFY_TYPE_NEWS".equals(notifyType);
        // Cancel requests report the close toggle, record the notification as closed and dismiss
        // it by tag and id; uri is still null here because the pushScheme branch returned earlier.
        if (cancelNotify) {
            EventReporter.reportPushCloseToggle(isNewsNotification);
            AppServiceRouter.setNotificationClosed(isNewsNotification);
            BaseNotification.cancel(activity, pushTag, pushId);
            return uri;
        }
        // The notify type only decides whether toggle events count as news, when it equals
        // NOTIFY_TYPE_NEWS.
        if (!StringUtils.isEmpty(pushSchemeUrl)) {
            Logger.info("PushService", "router to uri : " + pushSchemeUrl);
            EventReporter.reportPushOpenToggle(isNewsNotification);
            return pushSchemeUrl;
        }

        //处理反馈
        if (!StringUtils.isEmpty(taskId) && !StringUtils.isEmpty(messageId)) {
            PushService.sendFeedback(activity, taskId, messageId, PushService.FeedBackType.FEED_BACK_CLICK_PUSH);
        }
        return parsePushData(activity, msg);
    }

    @Override
    public void prepareData() {
        DataManager.getInstance().source = "pushpush";
        reportPlanId();
    }

    /**
     * A JSON syntax error is printed and treated like a missing payload, giving null; so is a
     * payload lacking extra, schemaurl or showtype, though showtype is not read further.
     */
    private String parsePushData(Activity activity, String pushData) {
        PushData pushObject = null;
        String uri;
        try {
            Gson gson = new Gson();
            pushObject = NBSGsonInstrumentation.fromJson(gson, pushData, PushData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (pushObject == null || pushObject.getExtra() == null || pushObject.getExtra().getSchemaurl() == null || pushObject.getExtra().getShowtype() == null) {
            return null;
        }
        uri = pushObject.getExtra().getSchemaurl();
        mPlanId = pushObject.getExtra().getPlanid();
        Logger.info("PushService", "router to uri : " + uri);
        // Tracks the click event before the link is returned.
        applyRoute(uri);
        return uri;
    }

    /**
     * Sends a click event tagged push_luodi for page, source and click title, with the target url
     * as reftitle; any exception is logged, not rethrown.
     */
    public static void applyRoute(String url) {
        try {
            HashMap<String, Object> ppMap = new HashMap<>();
            ppMap.put("ptitle", "push_luodi");
            ppMap.put("pfrom", "push_luodi");
            ppMap.put("ctitle", "push_luodi");
            ppMap.put("reftitle", url);
            Eventor.track(Eventor.Type.CLICK, ppMap);
        } catch (Exception e) {
            Logger.error("PushLuodiPoint", e.toString());
        }
    }

    /**
     * Nothing is reported until a plan id has been parsed; the field is never cleared, so each
     * later prepareData call reports it again.
     */
    private void reportPlanId() {
        if (!StringUtils.isEmpty(mPlanId)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("planid", mPlanId);
            Eventor.report(map);
        }

    }

}
