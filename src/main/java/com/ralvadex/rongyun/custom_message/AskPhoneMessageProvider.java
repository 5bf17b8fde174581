/*
 * Renders a message asking the user to share their phone number, with confirm and cancel buttons.
 * newView builds an AskPhoneViewHolder and stores it as the view tag, which bindPhoneView reads
 * back. Binding asks a routed account service for the logged-in user's number, shows it masked,
 * and shows the buttons only while the content's send state is 0. Confirm sends the full number
 * into the same conversation once and marks the content as sent; cancel posts an
 * AskChangePhoneEvent for some other component to handle.
 */
package com.ralvadex.rongyun.custom_message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.model.event.AskChangePhoneEvent;
import com.ralvadex.rongyun.util.StatisticsUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.router.Router;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 手机号询问类消息
 */
@ProviderTag(messageContent = DraronoAskPhoneMessageContent.class)
public class AskPhoneMessageProvider extends IContainerItemProvider.MessageProvider {

    private static final String chatType = "chat"; //会话

    /**
     * sendEnabled mirrors the send state of whichever message is currently bound to this recycled
     * view and is reset on every bind.
     */
    private static class AskPhoneViewHolder {
        boolean sendEnabled;

        TextView titleView;
        TextView phoneView;
        TextView confirmView; //确认发送
        TextView cancelView; //取消发送
    }

    @Override
    public Spannable getContentSummary(MessageContent content) {
        return buildSummary((DraronoAskPhoneMessageContent) content);
    }

    @Override
    public void bindView(View v, int position, MessageContent content, final UIMessage message) {
        bindPhoneView(v, position, (DraronoAskPhoneMessageContent) content, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_ask_phone_layout, null);
        AskPhoneViewHolder holder = new AskPhoneViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.rong_msg_title);
        holder.phoneView = (TextView) view.findViewById(R.id.rong_msg_phone);
        holder.confirmView = (TextView) view.findViewById(R.id.rong_send_ok_tv);
        holder.cancelView = (TextView) view.findViewById(R.id.rong_send_no_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View v, int position, MessageContent content, UIMessage message) {
        onPhoneItemClick(v, position, (DraronoAskPhoneMessageContent) content, message);
    }

    /**
     * 绑定手机号询问消息
     */
    public void bindPhoneView(View view, int position, final DraronoAskPhoneMessageContent content, final UIMessage message) {
        final AskPhoneViewHolder holder = (AskPhoneViewHolder) view.getTag();
        final String mobileNum;
        //已登录时显示手机号，11位及以上时中间四位以xxxx代替；发送的仍是完整号码
        if (UserService.getAccountService() != null) {
            String tempMobileNum = (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getMobileNum")
                    .execute();
            if (!TextUtils.isEmpty(tempMobileNum)) {
                if (tempMobileNum.length() >= 11) {
                    // Keeps the first three characters, inserts "xxxx" and resumes at index 7,
                    // e.g. "12345678901" shows as "123xxxx8901"; the unmasked value is what gets
                    // sent.
                    holder.phoneView.setText(tempMobileNum.substring(0, 3) + "xxxx" + tempMobileNum.substring(7));
                } else {
                    holder.phoneView.setText(tempMobileNum);
                }
                mobileNum = tempMobileNum;
            } else {
                mobileNum = tempMobileNum;
            }
        } else {
            mobileNum = "";
        }

        //设置发送状态，尚未发送过则展示按钮
        holder.sendEnabled = content.getSendState() == 0;
        if (holder.sendEnabled) {
            holder.confirmView.setVisibility(View.VISIBLE);
            holder.cancelView.setVisibility(View.VISIBLE);
        } else {
            holder.confirmView.setVisibility(View.GONE);
            holder.cancelView.setVisibility(View.GONE);
        }

        holder.confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (message == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Checking and then clearing sendEnabled before sending keeps a repeated tap from
                // sending the number twice.
                if (UserService.getAccountService() != null && holder.sendEnabled) {
                    holder.sendEnabled = false;
                    // Kept on the message, so a later bind of this row keeps the buttons hidden.
                    content.setSendState(1);
                    holder.confirmView.setVisibility(View.GONE);
                    holder.cancelView.setVisibility(View.GONE);
                    StatisticsUtil.onEvent("btocaskforphone",1);
                    DraronoSendPhoneMessageContent sendPhoneMessageContent =
                            DraronoSendPhoneMessageContent.obtain(content.getRobot() == null ? false : true, mobileNum, "haheha", "", "4");
                    Message message1 = Message.obtain(message.getTargetId(), message.getConversationType(), sendPhoneMessageContent);
                    // All send callbacks are empty, so a failed send leaves the state at 1 and the
                    // buttons hidden.
                    RongIM.getInstance().sendMessage(message1, "", "", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Cancel does not change the send state, so the buttons stay visible after it is tapped.
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventBus.getDefault().post(new AskChangePhoneEvent());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 手机号询问消息的点击事件
     */
    public void onPhoneItemClick(View view, int position, DraronoAskPhoneMessageContent content, UIMessage message) {

    }

    /**
     * Returns fixed text for every message; the model is not read.
     */
    public Spannable buildSummary(DraronoAskPhoneMessageContent model) {
        return new SpannableString("发送手机号");
    }
}
