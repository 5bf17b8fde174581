/*
 * Renders an inquiry message as a native form inside a Rong IM conversation: a car row, three
 * two-option radio groups and a submit button that sends the answers back into the same
 * conversation. newView inflates the layout and stores a DemandViewHolder as the view tag;
 * bindView casts the content and hands off to bindDemandView, which reads that tag, so a view must
 * come from newView before it is bound. The form state lives on the message's AskDemandItem list:
 * each radio listener writes the chosen index into the item's defaultselect, and submit reads it
 * back through selectedOption. The car name and id sit in a two-element array shared by the
 * car-row callback and the submit listener.
 */
package com.ralvadex.rongyun.custom_message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.activity.ConversationActivity;
import com.ralvadex.rongyun.model.event.ToSelectCarEvent;
import com.ralvadex.rongyun.util.StatisticsUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

/**
 * 询价单消息类型的展示是原生表单
 */
@ProviderTag(messageContent = DraronoAskDemandMessageContent.class)
public class AskDemandMessageProvider extends IContainerItemProvider.MessageProvider {

    /**
     * Filled once per inflated view in newView; a recycled view keeps the same holder while
     * showing other messages, which is why bindDemandView replaces every listener on each bind.
     */
    private static class DemandViewHolder {
        TextView submitView;  //提交
        TextView carNameView; //车款

        RadioGroup group1; //第一组选项
        RadioButton demand1Option1;
        RadioButton demand1Option2;

        RadioGroup group2; //第二组选项
        RadioButton demand2Option1;
        RadioButton demand2Option2;

        RadioGroup group3; //第三组选项
        RadioButton demand3Option1;
        RadioButton demand3Option2;

        View carLayout;
    }

    @Override
    public Spannable getContentSummary(MessageContent content) {
        // The cast relies on the ProviderTag annotation registering this provider for
        // DraronoAskDemandMessageContent; buildSummary ignores the model and returns fixed text.
        return buildSummary((DraronoAskDemandMessageContent) content);
    }

    @Override
    public void bindView(View v, int position, MessageContent content, final UIMessage message) {
        bindDemandView(v, position, (DraronoAskDemandMessageContent) content, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving the list to attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_ask_demand_layout, group, false);
        final DemandViewHolder holder = new DemandViewHolder();
        holder.submitView = (TextView) view.findViewById(R.id.msg_demand_submit_tv);

        holder.carLayout = view.findViewById(R.id.rong_car_ll);
        holder.carNameView = (TextView) view.findViewById(R.id.rong_car_tv);

        holder.group1 = (RadioGroup) view.findViewById(R.id.rong_demand_rg_1);
        holder.demand1Option1 = (RadioButton) view.findViewById(R.id.rong_demand_rb1_1);
        holder.demand1Option2 = (RadioButton) view.findViewById(R.id.rong_demand_rb1_2);

        holder.group2 = (RadioGroup) view.findViewById(R.id.rong_demand_rg_2);
        holder.demand2Option1 = (RadioButton) view.findViewById(R.id.rong_demand_rb2_1);
        holder.demand2Option2 = (RadioButton) view.findViewById(R.id.rong_demand_rb2_2);

        holder.group3 = (RadioGroup) view.findViewById(R.id.rong_demand_rg_3);
        holder.demand3Option1 = (RadioButton) view.findViewById(R.id.rong_demand_rb3_1);
        holder.demand3Option2 = (RadioButton) view.findViewById(R.id.rong_demand_rb3_2);

        // bindDemandView reads this tag back instead of repeating the findViewById lookups.
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View v, int position, MessageContent content, UIMessage message) {
        onDemandItemClick(v, position, (DraronoAskDemandMessageContent) content, message);
    }

    /**
     * 绑定数据
     */
    public void bindDemandView(View view, int position, DraronoAskDemandMessageContent content, final UIMessage message) {
        final DemandViewHolder holder = (DemandViewHolder) view.getTag();
        // The list belongs to the message content, so writes made by the listeners below persist
        // for later binds of the same message.
        final ArrayList<AskDemandItem> items = content.getDemanditem();
        // This message's car name and id, read by submit.
        final String[] car = new String[2];
        // Listeners are cleared before the setChecked calls below, so restoring defaults on a
        // recycled view does not fire the previous message's listener and overwrite that message's
        // items.
        holder.group1.setOnCheckedChangeListener(null);
        holder.group2.setOnCheckedChangeListener(null);
        holder.group3.setOnCheckedChangeListener(null);
        try {
            // Only a first item of type "1" supplies the car; otherwise car[0] stays null and
            // submit shows the choose-a-car toast. An empty name falls back to the message extra
            // and is written into the item, so later binds find it there.
            if (items != null && items.size() > 0 && items.get(0) != null && "1".equals(items.get(0).getType())) {
                car[0] = items.get(0).getCarName();
                car[1] = items.get(0).getCarId();
                if (TextUtils.isEmpty(car[0])) {
                    car[0] = message.getExtra();
                    items.get(0).setCarName(car[0]);
                }
            }

            // Always set, even to an empty string, so a recycled row does not keep the previous
            // message's car name.
            holder.carNameView.setText(car[0] == null ? "" : car[0]);
            // Tapping the car row registers the submit callback for this row and posts an event
            // with the conversation target id. A chosen car comes back through that callback,
            // which updates the values submit reads and this holder's label.
            holder.carLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The submit callback is registered only when the row is hosted by
                    // ConversationActivity, but the event below is posted either way.
                    if (v.getContext() != null && v.getContext() instanceof ConversationActivity) {
                        ((ConversationActivity) v.getContext()).setSubmitCallback(new ConversationActivity.SubmitParamCallback() {
                            @Override
                            public void onSubmit(SubmitParamData paramData) {
                                car[0] = paramData.getCarname();
                                car[1] = paramData.getCarid();
                                holder.carNameView.setText(paramData.getCarname());
                            }
                        });
                    }
                    EventBus.getDefault().post(new ToSelectCarEvent(message.getTargetId()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Types map to groups as "2" to group1, "3" to group2 and "4" to group3; other types
            // are skipped. A defaultselect of "1" checks the second option and any other number
            // the first, e.g. options ["A","B"] with "0" or "5" check A. A null or non-numeric
            // defaultselect makes Integer.valueOf throw into the catch below, which ends binding
            // before the radio listeners are set.
            for (AskDemandItem item : items) {
                int defaultpos = Integer.valueOf(item.getDefaultselect());
                if ("2".equals(item.getType())) {
                    // With one option only its text is set and nothing is checked; the second
                    // button keeps whatever text it already had.
                    if (item.getItem().length >= 2) {
                        holder.demand1Option1.setText(item.getItem()[0]);
                        holder.demand1Option2.setText(item.getItem()[1]);
                        if (defaultpos == 1) {
                            holder.demand1Option2.setChecked(true);
                        } else {
                            holder.demand1Option1.setChecked(true);
                        }
                    } else if (item.getItem().length > 0) {
                        holder.demand1Option1.setText(item.getItem()[0]);
                    }
                } else if ("3".equals(item.getType())) {
                    if (item.getItem().length >= 2) {
                        holder.demand2Option1.setText(item.getItem()[0]);
                        holder.demand2Option2.setText(item.getItem()[1]);
                        if (defaultpos == 1) {
                            holder.demand2Option2.setChecked(true);
                        } else {
                            holder.demand2Option1.setChecked(true);
                        }
                    } else if (item.getItem().length > 0) {
                        holder.demand2Option1.setText(item.getItem()[0]);
                    }
                } else if ("4".equals(item.getType())) {
                    if (item.getItem().length >= 2) {
                        holder.demand3Option1.setText(item.getItem()[0]);
                        holder.demand3Option2.setText(item.getItem()[1]);
                        if (defaultpos == 1) {
                            holder.demand3Option2.setChecked(true);
                        } else {
                            holder.demand3Option1.setChecked(true);
                        }
                    } else if (item.getItem().length > 0) {
                        holder.demand3Option1.setText(item.getItem()[0]);
                    }
                }
            }

            // Writes the selection back to the first item of type "2" as "1" for the second button
            // and "0" otherwise, so a rebind restores it and submit sends that option; the break
            // leaves any later "2" items untouched.
            holder.group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    for (AskDemandItem item : items) {
                        if (!"2".equals(item.getType())) {
                            continue;
                        }
                        if (i == R.id.rong_demand_rb1_2) {
                            item.setDefaultselect("1");
                        } else {
                            item.setDefaultselect("0");
                        }
                        break;
                    }
                }
            });
            holder.group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    for (AskDemandItem item : items) {
                        if (!"3".equals(item.getType())) {
                            continue;
                        }
                        if (i == R.id.rong_demand_rb2_2) {
                            item.setDefaultselect("1");
                        } else {
                            item.setDefaultselect("0");
                        }
                        break;
                    }
                }
            });
            holder.group3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    for (AskDemandItem item : items) {
                        if (!"4".equals(item.getType())) {
                            continue;
                        }
                        if (i == R.id.rong_demand_rb3_2) {
                            item.setDefaultselect("1");
                        } else {
                            item.setDefaultselect("0");
                        }
                        break;
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        holder.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The early return still calls the exit hook so enter and exit stay paired on
                // every path.
                if (message == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                StatisticsUtil.onEvent("btocaskfordemand",1);
                ArrayList<SubmitDemand> params = new ArrayList<>();
                // A null item list counts as zero, so only the car entry would be sent.
                int count = items == null ? 0 : items.size();
                // Nothing is sent without a car name; the user gets a toast asking them to pick
                // one instead.
                if (!TextUtils.isEmpty(car[0])) {

                    // The car entry always goes first with type "1", the name as value and the car
                    // id in its param data.
                    SubmitParamData param = SubmitParamData.obtain(car[1], "");
                    SubmitDemand carParam = SubmitDemand.obtain("1", car[0], param);
                    params.add(carParam);

                    // Remaining items follow in list order with their own type and the selected
                    // option text, e.g. [car "X", type "2" options ["A","B"] select "1"] gives
                    // [("1","X"), ("2","B")].
                    for (int i = 0; i < count; i++) {
                        AskDemandItem item = items.get(i);
                        if ("1".equals(item.getType())) {
                            continue;
                        }
                        String value = selectedOption(item);
                        SubmitDemand demand = SubmitDemand.obtain(item.getType(), value, new SubmitParamData());
                        params.add(demand);
                    }

                    // The robot flag is true whenever the ask message carries any robot value.
                    DraronoSubmitDemandMessageContent submitDemandMessageContent = DraronoSubmitDemandMessageContent.obtain("4", content.getRobot() == null ? false : true, false, params, "");
                    // The answer is addressed to the same target and conversation type as the ask
                    // message.
                    Message message1 = Message.obtain(message.getTargetId(), message.getConversationType(), submitDemandMessageContent);

                    RongIM.getInstance().sendMessage(message1, "", "", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message1) {
                            // After a successful send the ask message's extra is cleared; that
                            // extra is the fallback car name bindDemandView reads.
                            RongIM.getInstance().setMessageExtra(message.getMessageId(), "", new RongIMClient.ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    // The result is cast to Boolean and handed to handleResult,
                                    // which does nothing with it.
                                    handleResult((Boolean) o);
                                }

                                public void handleResult(Boolean result) {
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        }

                        // Send failures are ignored and the button stays enabled, so the user can
                        // tap submit again.
                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        }
                    });

                } else {
                    ToastUtils.show("请选择心仪车款");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * No-op; tapping the message row itself triggers nothing.
     */
    public void onDemandItemClick(View view, int position, DraronoAskDemandMessageContent content, UIMessage message) {
    }

    /**
     * Returns the same fixed text for every message; the model is not read.
     */
    public Spannable buildSummary(DraronoAskDemandMessageContent model) {
        return new SpannableString("发送手机号");
    }

    /**
     * Picks the option named by defaultselect, falling back to index 0 when the value is null, not
     * a number or out of range, and returning "" when there are no options. With options
     * ["A","B"]: "1" gives B, "7" gives A, "x" gives A.
     */
    private static String selectedOption(AskDemandItem item) {
        String[] options = item.getItem();
        int index;
        try {
            index = Integer.parseInt(item.getDefaultselect());
        } catch (NumberFormatException e) {
            index = 0;
        }
        if (index < 0 || index >= options.length) {
            index = 0;
        }
        return options.length > 0 ? options[index] : "";
    }
}
