/*
 * Receives Mi Push callbacks and turns them into app state. Pass-through messages are parsed as
 * JSON and, by their "mt" value, either save message counts or pass oid/new/all to
 * PriceCountReporter, each followed by EventBus posts. Arrived notifications are logged to
 * analytics with a channel chosen from the intent_uri extra, and can open PushDialogActivity when
 * showtype is "1" and the screen is on. Command and register results store the registration id,
 * alias, account, topic and accept time in instance fields. A successful register also sets the
 * alias through MiPushUtil. Every callback except onReceiveRegisterResult and onReceiveMessage
 * prepends a timestamped line to logList.
 */
package com.drarono.autoeasy.push.mipush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.MessageEvent;
import com.drarono.autoeasy.push.PushConstant;
import com.drarono.autoeasy.push.PushDialogActivity;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.utils.accounts.PriceCountReporter;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 就是应用接受push消息的地方
 */
@NBSInstrumented
@Keep
public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * These are matched with contains against the intent_uri extra, so either a short class name
     * or a fully qualified one matches anywhere in the URI.
     */
    private static final String NEWS_ACTIVITY = "HeadLineNewsDetailActivity";
    private static final String CHEYOU_ACTIVITY = "CheyouDetialActivity";
    private static final String H5_ACTIVITY = "MobileSiteActivity";
    private static final String NEWS_LIVE = "com.drarono.autoeasy.module.news.WatchLiveActivtiy";
    private static final String XUANCHE_ZONGSHU = "com.drarono.autoeasy.module.cartype.BrandActivity";
    /**
     * A static list shared by all receiver instances; entries are inserted at index 0, so the
     * newest is first. Copy-on-write lets readers iterate while callbacks add.
     */
    public static final List<String> logList = new CopyOnWriteArrayList<String>();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtil.info(PushConstant.TAG_MI_PUSH, "onReceivePassThroughMessage is called. " + message.toString());
        String log = context.getString(R.string.mipush_recv_pass_through_message, message.getContent());
        logList.add(0, getSimpleDate() + " " + log);
        handleMessageArrive(message);
        // Topic takes precedence: when both topic and alias are set, only mTopic is updated. The
        // same rule repeats in the other two notification callbacks.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtil.info(PushConstant.TAG_MI_PUSH, "onNotificationMessageClicked is called. " + message.toString());
        String log = "onNotificationMessageClicked \u54c8\u54c8\u54c8" + message.getContent();
        logList.add(0, getSimpleDate() + " " + log);
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Analytics runs first, before logging or any JSON parsing of showtype, so it is recorded
        // even if the later parse fails.
        setEventAgent(message);
        LogUtil.info(PushConstant.TAG_MI_PUSH, "onNotificationMessageArrived is called. " + message.toString());
        String log = context.getString(R.string.mipush_arrived_message, message.getContent());
        logList.add(0, getSimpleDate() + " " + log);
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        String showType = "";
        try {
            // If the content is not valid JSON, the exception is swallowed and showType stays
            // empty, so no dialog opens.
            JSONObject object = NBSJSONObjectInstrumentation.init(message.getContent());
            showType = object.optString(PushConstant.KEY_SHOWTYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //是否是1 && 是否bright 有新消息弹出
        if (TextUtils.equals(showType, "1") && ResourceUtils.isScreenOn(context)) {
            Intent intent = new Intent(context, PushDialogActivity.class);
            intent.putExtra("mi_message", message);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Picks a channel type and id from intent_uri and the JSON content, then logs one push event.
     * Checks run in order and the first match wins. For example, a URI containing
     * HeadLineNewsDetailActivity with content {"newsid":"123"} logs (123, "news", "", 0).
     */
    private void setEventAgent(MiPushMessage message) {
        if (message != null && message.getExtra() != null) {
            int nChannelId;
            String sChannelType = "";
            String sChannelUrl = "";
            try {
                String sId = "";
                String intentUri = (String) (message.getExtra().get("intent_uri"));
                // With no intent_uri, sId stays empty and the event is logged as id 0 with an
                // empty type and URL.
                if (!TextUtils.isEmpty(intentUri)) {
                    JSONObject object = NBSJSONObjectInstrumentation.init(message.getContent());
                    if (intentUri.contains(NEWS_ACTIVITY)) {
                        sId = object.optString(PushConstant.KEY_NEWSID);
                        sChannelType = "news";
                    } else if (intentUri.contains(CHEYOU_ACTIVITY)) {
                        sId = object.optString(PushConstant.KEY_TOPICID);
                        sChannelType = "cheyou";
                    } else if (intentUri.contains(H5_ACTIVITY)) {
                        sId = object.optString(PushConstant.KEY_ACTION_ID);
                        sChannelUrl = object.optString(PushConstant.KEY_AD_URL);
                        sChannelType = "h5";
                    } else if (intentUri.contains(NEWS_LIVE)) {
                        sId = object.optString("id");
                        sChannelType = "live";
                    } else if (intentUri.contains(XUANCHE_ZONGSHU)) {
                        sId = object.optString("id");
                        sChannelType = "xuanche_zongshu";
                    }
                }
                // sChannelType is assigned before this parse, so a non-numeric id such as "abc"
                // still logs the matched type with id 0 via the catch block.
                nChannelId = !TextUtils.isEmpty(sId) ? Integer.parseInt(sId) : 0;
            } catch (Exception e) {
                e.printStackTrace();
                nChannelId = 0;
            }
            // Called whenever the message and its extra are non-null, even when no URI pattern
            // matched.
            AnalyticsTracker.logPush(nChannelId, sChannelType, sChannelUrl, 0);
        }
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceiveMessage(context,miPushMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtil.info(PushConstant.TAG_MI_PUSH, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing or short argument lists yield null rather than an index error, so a success with
        // no arguments stores null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.mipush_register_success);
            } else {
                log = context.getString(R.string.mipush_register_fail);
            }
        }else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.mipush_set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.mipush_set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.mipush_unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.mipush_unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.mipush_set_account_success, mAccount);
            } else {
                log = context.getString(R.string.mipush_set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.mipush_unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.mipush_unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.mipush_subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.mipush_subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                // This branch does not change mTopic; it logs whatever topic is currently held.
                log = context.getString(R.string.mipush_unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.mipush_unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.mipush_set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.mipush_set_accept_time_fail, message.getReason());
            }
        } else {
            // Unrecognised commands log only the reason text from the message.
            log = message.getReason();
        }
        // Prepended so logList stays newest-first, matching the other callbacks.
        logList.add(0, getSimpleDate() + "    " + log);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtil.info(PushConstant.TAG_MI_PUSH, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                // MiPushUtil.setAlias reads the user id itself and does nothing when it is empty,
                // so a user who is not logged in gets no alias.
                MiPushUtil.getInstance(context).setAlias();
                mRegId = cmdArg1;
                LogUtil.debug(PushConstant.TAG_MI_PUSH, "xiaomi push RegId is: " + mRegId);
                log = context.getString(R.string.mipush_register_success);
            } else {
                log = context.getString(R.string.mipush_register_fail);
            }
        } else {
            log = message.getReason();
        }
    }

    /**
     * Instance fields, not static, so their values last only as long as this receiver object;
     * logList is the only state shared across instances.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;

    @SuppressLint("SimpleDateFormat")
    public static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    /**
     * Parses the content as JSON and branches on "mt": "2" saves message counts and posts two
     * events, "3" reports price counts and posts one event. Other values, and any parse failure,
     * are dropped silently.
     */
    private void handleMessageArrive(MiPushMessage message) {
        String extra = message.getContent();
        LogUtil.debug(PushConstant.TAG_MI_PUSH, "mipush content: " + extra);

        try {
            JSONObject root = NBSJSONObjectInstrumentation.init(extra);
            String messageType = root.optString(PushConstant.KEY_MESSAGE_TYPE);
            if (TextUtils.equals(messageType, PushConstant.MESSAGE_TYPE_SYSTEM)) {
                String headLine = root.optString(PushConstant.KEY_HEADLINE);
                String all = root.optString(PushConstant.KEY_MSGCOUNT);
                String cheyou = root.optString(PushConstant.KEY_CHEYOU);
                String system = root.optString(PushConstant.KEY_SYSTEM);
                String iteraction = root.optString(PushConstant.KEY_INTERACTION);
                LogUtil.info(PushConstant.TAG_MI_PUSH, "+++" + all + "----" + headLine + "---- " + cheyou + "----" + system);
                // The counts are saved before the events are posted, so getShequMessageCount on
                // the next step reads the values just saved.
                UserInfo2.saveMessageCount(all, headLine, cheyou, iteraction, system);
                LogUtil.info(PushConstant.TAG_MI_PUSH, "UserPreferenceUtilsProxy\n" + "getUserMessageCount()" + UserInfo2.getUserMessageCount());
                //更新消息中心
                EventBus.getDefault().post(new MessageEvent.MessageCountEvent(root.optString(PushConstant.KEY_MSGCOUNT), root.optString(PushConstant.KEY_SYSTEM), root.optString(PushConstant.KEY_HEADLINE), root.optString(PushConstant.KEY_CHEYOU)));
                EventBus.getDefault().post(new MessageEvent.MessageShequCountEvent(UserInfo2.getShequMessageCount()));

            } else if (TextUtils.equals(messageType, PushConstant.MESSAGE_TYPE_PARTERNER)) {
                // The same oid, new and all strings go both to the reporter and into the posted
                // event.
                PriceCountReporter.report(root.optString(PushConstant.KEY_OID), root.optString(PushConstant.KEY_NEW), root.optString(PushConstant.KEY_ALL));
                MessageEvent.PirceCountEvent event = new MessageEvent.PirceCountEvent(root.optString(PushConstant.KEY_OID), root.optString(PushConstant.KEY_NEW), root.optString(PushConstant.KEY_ALL));
                LogUtil.debug(PushConstant.TAG_MI_PUSH, "event.mOriderId:" + event.mOriderId + "," + event.mOriderCount + "," + event.mPirceCount);
                EventBus.getDefault().post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
