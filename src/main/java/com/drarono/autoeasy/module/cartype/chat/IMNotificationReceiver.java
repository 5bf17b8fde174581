/*
 * Handles push notifications from the Rong IM push client. On arrival it filters messages and
 * either shows a group chat notification through GroupChatNotifier or passes other conversations
 * to RongPushClient with the sender's display name filled in. On a tap it opens the message screen
 * on top of the main activity. The arrival callback returns true on every path, including the ones
 * that show nothing.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.module.user.UserMessageFragmentActivity;
import com.drarono.autoeasy.module.user.source.ConversationListRepository;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.dao.SalerDetailDao;
import com.drarono.ycbaselib.datebase.model.YiPaiSalerDetail;
import com.drarono.ycbaselib.tools.StringUtils;

import io.rong.imkit.RongContext;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

@Keep
public class IMNotificationReceiver extends PushMessageReceiver {
    // 检测是否显示在通知栏
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        // Messages whose object name is "EP:Comment" skip both branches and get no notification
        // from this receiver.
        if (!StringUtils.isEqual(pushNotificationMessage.getObjectName(), "EP:Comment")) {
            if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.GROUP) {
                // Group notifications appear only when the user has turned this preference on. If
                // it was never stored, the default of false suppresses them.
                boolean toggleGroupChatMsg = PreferenceUtil.getBoolean("toggle_groupchat_msg", false);
                if (!toggleGroupChatMsg) {
                    return true;
                }
                // A failure inside GroupChatNotifier is printed and swallowed, so the callback
                // still returns true.
                try {
                    GroupChatNotifier.showNotification(context, pushNotificationMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sendPushNotification(pushNotificationMessage);
            }
        }
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        ConversationListRepository repository = new ConversationListRepository();
        repository.setPushMessage(true);
        Intent mainIntent = new Intent(context, MainActivity.class);
        // The receiver's context is not an activity, so the new-task flag is needed to start
        // activities from it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting both intents together builds a back stack: the message screen shows first, and
        // Back leads to the main activity.
        Intent[] intents = new Intent[2];
        intents[0] = mainIntent;
        intents[1] = new Intent(context, UserMessageFragmentActivity.class);
        context.startActivities(intents);
        return true;
    }

    private void sendPushNotification(PushNotificationMessage pushNotificationMessage) {
        String targetId = pushNotificationMessage.getTargetId();
        // The stored name replaces the sender name only when a local record exists for targetId.
        // Otherwise the message is sent with the name it arrived with.
        YiPaiSalerDetail userinfo = SalerDetailDao.getInstance().getSalerDetail(targetId);
        if (userinfo != null) {
            pushNotificationMessage.setTargetUserName(userinfo.SCName);
        }
        RongPushClient.sendNotification(RongContext.getInstance(), pushNotificationMessage);
    }
}
