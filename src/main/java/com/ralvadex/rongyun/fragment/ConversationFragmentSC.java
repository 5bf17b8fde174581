/*
 * Runs a dealer-consultant chat screen on top of a RongIM conversation fragment, adding a call
 * button, a purchase-intent dialog and a welcome panel of suggested questions. Arguments from
 * newInstance are read in onCreateView, which also starts loading the vendor's car series so a
 * default car is ready before the user opens the dialog. onActivityCreated adds the bottom buttons
 * and, only for an empty conversation, fetches welcome data for the question panel. The dialog
 * sends either a phone-number message or a submit-demand message through RongIM, and EventBus
 * events from other screens update the selected car or reopen the dialog. The fragment is
 * registered on EventBus from onCreate until onDestroy, which also disposes pending network
 * subscriptions.
 */
package com.ralvadex.rongyun.fragment;

import presenter.DealerCarRepository;
import presenter.DisposableManager;
import presenter.GroupChatApi;
import presenter.ResultCallback;
import presenter.StrUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.activity.ConversationActivity;
import com.ralvadex.rongyun.activity.RongCarPaymentListActivity;
import com.ralvadex.rongyun.activity.RongCarTypeListActivity;
import com.ralvadex.rongyun.adapter.ConversationMessageAdapter;
import com.ralvadex.rongyun.custom_message.SubmitDemand;
import com.ralvadex.rongyun.custom_message.SubmitParamData;
import com.ralvadex.rongyun.custom_message.DraronoSendPhoneMessageContent;
import com.ralvadex.rongyun.custom_message.DraronoSubmitDemandMessageContent;
import com.ralvadex.rongyun.db.model.WelcomeCarModel;
import com.ralvadex.rongyun.model.RongCarPaymentBean;
import com.ralvadex.rongyun.model.RongCarTyepBean;
import com.ralvadex.rongyun.model.RongCarTyepResponseBean;
import com.ralvadex.rongyun.model.event.AskChangePhoneEvent;
import com.ralvadex.rongyun.model.event.SaleMsgByPhoneEvent;
import com.ralvadex.rongyun.model.event.ToSelectCarEvent;
import com.ralvadex.rongyun.util.EventTracker;
import com.ralvadex.rongyun.util.ImSendListener;
import com.ralvadex.rongyun.util.RouterNavigator;
import com.ralvadex.rongyun.util.Tracker;
import com.ralvadex.rongyun.view.QuestMsgView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用Conversation构建会话界面
 * 显示经销商电话
 */
@NBSInstrumented
public class ConversationFragmentSC extends BaseUIConversationFragment {
    /**
     * Holder for the tracing instrumentation that wraps the lifecycle methods below; this class
     * never reads it.
     */
    public NBSTraceUnit traceUnit;
    private String from;
    private View dialogView;
    private ImageView closeButton;
    private TextView commitButton;
    private RelativeLayout middlePhoneLayout, middleCarTypeLayout;
    private EditText phoneEdit;
    private TextView topNameView;
    private TextView carNameView;
    /**
     * Selected car as a series name followed by the car name; empty or null means nothing is
     * chosen, and submitting a demand then only shows a toast.
     */
    private String selectedCarName;
    /**
     * Zero means no car chosen yet; selectCarFromList relies on this to decide whether to fall
     * back to a default car.
     */
    private long selectedCarId;
    /**
     * Car and series ids from the arguments, coerced to empty strings so the equals comparisons in
     * selectCarFromList never see null.
     */
    private String carId;
    private String serialId;
    private View bottomLayout;
    private QuestMsgView questMsgView;
    FrameLayout topLayout;
    FrameLayout spaceLayout;
    private String scId;
    /**
     * Recreated by every showChoiceCarDialog call, so the dialog-related view fields always point
     * at the most recent dialog.
     */
    private Dialog choiceDialog;
    /**
     * Set only when the host is a ConversationActivity; the dialog's dismiss listener and
     * openAskPriceWeb use it without a null check.
     */
    private ConversationActivity conversationActivity;
    /**
     * Series whose car list backs the payment list screen; set by the default selection or by a
     * car chosen on another screen.
     */
    private RongCarTyepBean selectedCarType;
    private String vendorId;
    private static final String VENDOR_ID_KEY = "rongVendorId";
    private static final String CAR_ID_KEY = "rongCarId";
    private static final String CAR_NAME_KEY = "rongCarName";
    private String scMobile;
    private String targetId;
    /**
     * Collects subscriptions from loadCarTypes so onDestroy can dispose requests still in flight.
     */
    private DisposableManager disposables = new DisposableManager();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded, so hosting in another activity leaves conversationActivity null
        // instead of throwing.
        if (context instanceof ConversationActivity) {
            conversationActivity = (ConversationActivity) context;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; the Subscribe handlers below
        // only run between the two.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * All values are stored as strings, including the vendor id, which onCreateView later parses
     * with Long.valueOf.
     */
    public static ConversationFragmentSC newInstance(String pSCMobile, String pVendorId, String targetId, String serialId, String carId, String scId, String from) {
        Bundle args = new Bundle();
        args.putString("pSCMobile", pSCMobile);
        args.putString("pVendorId", pVendorId);
        args.putString("targetId", targetId);
        args.putString("from", from);
        args.putString("serialId", serialId);
        args.putString("carId", carId);
        args.putString("scId", scId);
        ConversationFragmentSC fragment = new ConversationFragmentSC();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.rongyun.fragment.ConversationFragmentSC", container);
        // Arguments are read before super.onCreateView, so the fields are set before the base
        // fragment builds its views.
        if (getArguments() != null) {
            scMobile = getArguments().getString("pSCMobile");
            vendorId = getArguments().getString("pVendorId");
            targetId = getArguments().getString("targetId");
            from = getArguments().getString("from");
            serialId = StrUtils.nullToEmpty(getArguments().getString("serialId"));
            carId = StrUtils.nullToEmpty(getArguments().getString("carId"));
            scId = getArguments().getString("scId");
        }
        // Parses vendorId as a long, so a missing or non-numeric pVendorId argument throws here;
        // the car request starts before the view exists.
        loadCarTypes(Long.valueOf(vendorId));

        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.rongyun.fragment.ConversationFragmentSC");
        return fragmentView;
    }

    public void loadCarTypes(long vendorId) {
        // The raw Observer receives an untyped result that onNext casts; errors and completion are
        // ignored, so a failed load leaves no default car.
        new GroupChatApi().getCarTypeInfo(vendorId).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Object data) {
                handleResult((HttpResult<RongCarTyepResponseBean>) data);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            public void handleResult(HttpResult<RongCarTyepResponseBean> result) {
                // A null result, a failed response, a missing body or an empty list all stop here,
                // so selectCarFromList always gets a non-empty list.
                if (result == null || result.isSuccess() == false || result.data == null || CollectionUtils.isEmpty(result.data.list)) {
                    return;
                }
                selectCarFromList(result.data.list);
            }
        });
    }

    /**
     * Prefers the exact car from the arguments within the series matching serialId, then the first
     * car of that series, then the first car of the first series. For example, with serialId "12"
     * and a series of csId 12 holding cars 5 and 7, carId "7" selects car 7 and returns, while
     * carId "9" selects car 5.
     */
    private void selectCarFromList(List<RongCarTyepBean> list) {
        for (RongCarTyepBean item : list) {
            if (item != null && !CollectionUtils.isEmpty(item.carList) &&
                    !TextUtils.isEmpty(serialId) &&
                    serialId.equals(String.valueOf(item.csId))) {
                for (RongCarPaymentBean car : item.carList) {
                    if (!TextUtils.isEmpty(carId) && carId.equals(String.valueOf(car.carId))) {
                        saveSelectedCar(item, car);
                        return;
                    }
                }
                // Only the first matching series can set the fallback, because selectedCarId is
                // non-zero after that.
                if (selectedCarId == 0 && !CollectionUtils.isEmpty(item.carList)) {
                    saveSelectedCar(item, item.carList.get(0));
                }

            }
        }
        // Runs when no series matched serialId, or the matching one had no cars; the list is
        // non-empty here since handleResult returned on empty.
        if (selectedCarId == 0 && list.get(0) != null && !CollectionUtils.isEmpty(list.get(0).carList)) {
            saveSelectedCar(list.get(0), list.get(0).carList.get(0));
        }
    }

    /**
     * Stores the choice under keys suffixed with the conversation target id, so each conversation
     * keeps its own car, and applies the cache before updating the in-memory selection.
     */
    private void saveSelectedCar(RongCarTyepBean item, RongCarPaymentBean car) {
        CacheManager.getInstance().put(CAR_ID_KEY + getTargetId(), "" + car.carId);
        CacheManager.getInstance().put(CAR_NAME_KEY + getTargetId(), item.csName + car.carName);
        CacheManager.getInstance().apply();
        selectedCarName = item.csName + car.carName;
        selectedCarId = car.carId;
        selectedCarType = item;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending car-type requests so their callbacks do not touch a destroyed
        // fragment.
        if (disposables != null) {
            disposables.clear();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bottom bar goes into the base layout's space container and the welcome panel into
        // its top container; without either container that part is skipped.
        if (getView() != null) {
            spaceLayout = (FrameLayout) getView().findViewById(R.id.rc_space);
            topLayout = (FrameLayout) getView().findViewById(R.id.rc_top);
            if (spaceLayout != null && getActivity() != null) {
                // Inflated with attachToRoot false and then added by hand, so the layout params
                // from the XML are kept.
                bottomLayout = LayoutInflater.from(getActivity()).inflate(R.layout.rong_sc_bottom_layout, (ViewGroup) spaceLayout, false);
                spaceLayout.addView(bottomLayout);
                bottomLayout.findViewById(R.id.rong_tel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Both buttons hide the suggested-question panel after acting, and each
                        // records its own tracking event.
                        RouterNavigator.callPhone(getActivity(), serialId, carId, 2, vendorId, scId, scMobile, Eventor.getPageFrom(), "", Eventor.getPageTitle());
                        hideQuestMsgView();
                        EventTracker.track("dianhuagoutong");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                bottomLayout.findViewById(R.id.rong_intent_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // False opens the dialog in car-selection mode rather than phone mode.
                        showChoiceCarDialog(false);
                        hideQuestMsgView();
                        EventTracker.track("tianxiegoucheyixiang");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            loadHistoryWelcome();
        }
    }

    /**
     * Wraps the remote history fetch so that any non-empty remote history clears the
     * suggested-question panel before the base fragment receives the messages.
     */
    @Override
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count, IHistoryDataResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getRemoteHistoryMessages(type, targetId, dateTime, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                handleHistory(messages);
            }


            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                RLog.e("ConversationFragment", "getRemoteHistoryMessages " + errorCode);
                // A null result signals the base fragment that loading failed.
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            public void handleHistory(List<Message> messages) {
                if (questMsgView != null && !CollectionUtils.isEmpty(messages)) {
                    questMsgView.clear();
                }
                if (callback != null) {
                    callback.onResult(messages);
                }
            }
        });
    }

    /**
     * Asks for the single newest local message (count 1, starting id -1); welcome data is
     * requested only when the conversation has no messages yet.
     */
    private void loadHistoryWelcome() {
        if (topLayout == null) {
            return;
        }
        Logger.info("ConversationFragment", "start getHistoryMessages: ");
        RongIMClient.getInstance().getHistoryMessages(getConversationType(), targetId, -1, 1, new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {
                handleHistory(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.info("ConversationFragment", "getHistoryMessages error: " + errorCode);
            }

            public void handleHistory(List<Message> messages) {
                Logger.info("ConversationFragment", "getHistoryMessages success: " + messages.size());
                // Any existing message means the conversation has started, so the welcome panel is
                // not shown.
                if (!CollectionUtils.isEmpty(messages)) {
                    return;
                }
                DealerCarRepository.getInstance().getWelcomeCar(serialId, carId, vendorId, new ResultCallback() {
                    @Override
                    public void onSuccess(String method, Object apiResult) {
                        handleWelcome(method, (HttpResult<WelcomeCarModel>) apiResult);
                    }

                    @Override
                    public void onFail(String method, Throwable apiError) {
                        Logger.info("ConversationFragment", "getConversationWelcomeData error: " + apiError.getMessage());
                    }

                    @Override
                    public boolean isAvailable() {
                        // Ties the callback's availability to the fragment being attached to its
                        // activity.
                        return isAdded();
                    }

                    public void handleWelcome(String method, HttpResult<WelcomeCarModel> result) {
                        Gson gson = new Gson();
                        Logger.info("ConversationFragment", "getConversationWelcomeData success: "
                                + (!(gson instanceof Gson) ? gson.toJson(result) : NBSGsonInstrumentation.toJson(gson, result)));
                        // Only a successful response with a body shows the panel; the result
                        // itself is assumed non-null here.
                        if (result.isSuccess() && result.data != null) {
                            showWelcomeView(result.data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the suggested-question panel: full width (-1), wrapping height (-2), 16dp from the
     * top and 20dp from each side; tapping a question sends its text as a plain text message.
     */
    private void showWelcomeView(WelcomeCarModel data) {
        if (topLayout == null || data == null) {
            return;
        }
        EventTracker.trackQuestShown();
        questMsgView = new QuestMsgView(getActivity());
        questMsgView.setQuestMsgClickListener(s ->
                sendMessage2(TextMessage.obtain(s)));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.topMargin = DensityUtils2.dp2px(16.0F);
        params.leftMargin = params.rightMargin = DensityUtils2.dp2px(20.0F);
        topLayout.addView(questMsgView, params);
        questMsgView.setData(data);
    }

    /**
     * Listeners are rebound on every call because showChoiceCarDialog inflates new views each
     * time; this must run after those views are assigned, or the fields are null.
     */
    public void updateBottomButtons(boolean isPhoneMode) {
        commitButton.setOnClickListener(new SubmitClickListener(this, isPhoneMode));
        middleCarTypeLayout.setOnClickListener(new CarTypeClickListener(this, isPhoneMode));
        closeButton.setOnClickListener(new CloseClickListener(this));
        if (isPhoneMode) {
            topNameView.setText("修改电话号码");
            // Phone mode starts with a greyed commit button; the text watcher in
            // showChoiceCarDialog switches it to active once any text is typed.
            commitButton.setTextColor(getResources().getColor(R.color.rong_color_a7a7a7));
            commitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rong_dialog_bottom_false));
        } else {
            topNameView.setText("选择您的心仪车型");
            carNameView.setText(selectedCarName);
            commitButton.setTextColor(getResources().getColor(R.color.rong_c_white));
            commitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rong_dialog_bottom_true));
        }
    }

    /**
     * Phone mode requires exactly 11 characters, so "1380000000" (10 characters) only shows a
     * toast even though the button was enabled; car mode requires a selected car name.
     */
    final void submitPhoneOrDemand(boolean isPhoneMode, View view) {
        if (isPhoneMode) {
            if (phoneEdit.getText().toString().length() != 11) {
                ToastUtils.show("电话号码有误重新输入");
            } else {
                DraronoSendPhoneMessageContent msgContent = DraronoSendPhoneMessageContent.obtain(false, phoneEdit.getText().toString(), "提交电话号码", from, "4");
                Message message = Message.obtain(getTargetId(), getConversationType(), msgContent);
                RongIM.getInstance().sendMessage(message, "", "", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Only a successful send closes the dialog; an error leaves it open with
                        // the number still entered.
                        if (choiceDialog != null)
                            choiceDialog.dismiss();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        } else {
            if (TextUtils.isEmpty(selectedCarName)) {
                ToastUtils.show("请选择心仪车款");
            } else {
                EventTracker.track("goucheyixiangtijiao");
                // The demand carries one entry whose parameters are the selected car id as a
                // string and its display name.
                SubmitParamData paramData = SubmitParamData.obtain(selectedCarId + "",
                        selectedCarName);
                SubmitDemand demand = SubmitDemand
                        .obtain("1", selectedCarName, paramData);
                ArrayList<SubmitDemand> infos = new ArrayList<>();
                infos.add(demand);
                DraronoSubmitDemandMessageContent msg = DraronoSubmitDemandMessageContent
                        .obtain("4", false, true, infos, from);
                sendMessage2(msg);
            }
        }
    }


    /**
     * In phone mode this does nothing; in car mode a known series with cars opens its payment
     * list, otherwise the full series list for the vendor opens.
     */
    final void openCarTypeOrPaymentList(boolean isPhone, View view) {
        if (!isPhone) {
            if (selectedCarType != null && !CollectionUtils.isEmpty(selectedCarType.carList)) {
                RongCarPaymentListActivity.start(getActivity(), selectedCarType.csName, selectedCarType.carList);
            } else {
                RongCarTypeListActivity.start(getActivity(), Long.valueOf(vendorId), getTargetId());
            }
        }
    }

    /**
     * Reached only from the dialog's close button, so choiceDialog has been created by then.
     */
    final void dismissDialog(View view) {
        choiceDialog.dismiss();
    }


    /**
     * Sends any content to this conversation's target and closes the choice dialog after a
     * successful send; failures are not reported.
     */
    private void sendMessage2(MessageContent msgContent) {
        Message message = Message.obtain(getTargetId(), getConversationType(), msgContent);
        RongIM.getInstance().sendMessage(message, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                if (choiceDialog != null)
                    choiceDialog.dismiss();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Each call builds a fresh bottom-sheet dialog and reassigns every dialog view field, so
     * earlier dialogs' views are no longer referenced.
     */
    public void showChoiceCarDialog(final boolean isPhoneMode) {
        choiceDialog = new Dialog(getActivity(), R.style.rongActionSheetDialogStyle);
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.rong_choice_car_type_dialog, null);
        commitButton = (TextView) dialogView.findViewById(R.id.tv_commit);
        middleCarTypeLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_middle_cartype);
        middlePhoneLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_middle_telephone);
        topNameView = (TextView) dialogView.findViewById(R.id.tv_topname);
        closeButton = (ImageView) dialogView.findViewById(R.id.tv_close);
        phoneEdit = (EditText) dialogView.findViewById(R.id.et_telephone);
        carNameView = (TextView) dialogView.findViewById(R.id.tv_car_name);
        // Exactly one middle section is visible: the phone input in phone mode, the car row
        // otherwise.
        if (isPhoneMode) {
            commitButton.setEnabled(false);
            middlePhoneLayout.setVisibility(View.VISIBLE);
            middleCarTypeLayout.setVisibility(View.GONE);
        } else {
            commitButton.setEnabled(true);
            middlePhoneLayout.setVisibility(View.GONE);
            middleCarTypeLayout.setVisibility(View.VISIBLE);
        }
        updateBottomButtons(isPhoneMode);
        choiceDialog.setContentView(dialogView);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the button on any non-empty text; the 11-character rule is checked only
                // when submitting.
                if (editable.length() > 0) {
                    commitButton.setEnabled(true);
                    commitButton.setTextColor(Color.parseColor("#ffffff"));
                    commitButton.setBackgroundDrawable(AppGlobals.getApplication().getResources().getDrawable(R.drawable.rong_dialog_bottom_true));
                } else {
                    commitButton.setEnabled(false);
                    commitButton.setTextColor(Color.parseColor("#a7a7a7"));
                    commitButton.setBackgroundDrawable(AppGlobals.getApplication().getResources().getDrawable(R.drawable.rong_dialog_bottom_false));
                }
            }
        });
        Window window = choiceDialog.getWindow();
        // Anchored to the bottom edge at full width with wrapping height, giving the sheet layout.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        choiceDialog.show();
        // Toggles rather than hides the keyboard, and only in phone mode, where the input may have
        // opened it.
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) conversationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && phoneEdit != null && isPhoneMode) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with scMobile filled in and leaves placing the call to the
     * user.
     */
    private void showDialCustomerServiceDialog() {
        DialogButton cancel = new DialogButton() {
            @Override
            public String text() {
                return "取消";
            }
        };
        DialogButton callPhone = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        Uri uri = Uri.parse("tel:" + scMobile);
                        Intent it = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(it);
                        dialog.dismiss();
                        EventTracker.track("hujiao");
                    }
                };
            }


            @Override
            public String text() {
                return "拨打";
            }
        };
        // The prompt is shown only when the fragment has arguments.
        if (getArguments() != null) {
            DialogBuilder.create()
                    .setMessage("拨打销售电话" + '\n' + scMobile)
                    .setButtons(cancel, callPhone)
                    .build(getActivity())
                    .show();
        }
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context mContext) {
        // Supplies the custom adapter the base fragment uses for the message list.
        return new ConversationMessageAdapter(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsg(ImSendListener.SendEvent event) {
        if (questMsgView != null) {
            questMsgView.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toCarSeclectEvent(ToSelectCarEvent event) {
        // Events for other conversations are ignored by comparing target ids.
        if (event.targetId == null || !event.targetId.equals(targetId)) {
            return;
        }
        RongCarTypeListActivity.start(getActivity(), Long.valueOf(vendorId), getTargetId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carSeclectedEvent(RongCarTyepBean bean) {
        if (bean != null && bean.selectCar != null) {
            selectedCarType = bean;
            selectedCarName = bean.csName + bean.selectCar.carName;
            selectedCarId = bean.selectCar.carId;
            if (carNameView != null) {
                carNameView.setText(selectedCarName);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAskChangePhoneEvent(AskChangePhoneEvent event) {
        // True reopens the dialog in phone-number mode.
        showChoiceCarDialog(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSaleMsgByPhoneEvent(SaleMsgByPhoneEvent event) {
        // Same call path as the bottom phone button, with an extra label naming the card that
        // triggered it.
        RouterNavigator.callPhone(getActivity(), serialId, carId, 2, vendorId, scId, scMobile, Eventor.getPageFrom(), "aidianhuakapian", Eventor.getPageTitle());
    }

    /**
     * Works only after onActivityCreated has added the bottom bar; before that the call has no
     * effect.
     */
    public void showAskPriceButton(final String url) {
        if (bottomLayout != null) {
            bottomLayout.findViewById(R.id.rong_intent_tv_ask_price).setVisibility(View.VISIBLE);
            bottomLayout.findViewById(R.id.rong_intent_tv_ask_price).setOnClickListener(new AskPriceClickListener(this, url));
        }
    }

    final void openAskPriceWeb(final String url, View view) {
        hideQuestMsgView();
        // The page title, "xundijia" and "dibu" are appended as query parameters, and the same
        // action and label are sent to the tracker with the series id.
        Router2.build(buildAskPriceUrl(url, Eventor.getPageTitle(), "xundijia", "dibu")).go(conversationActivity);
        Tracker.getInstance().action("xundijia").label("dibu").serialId(serialId)
                .category("car_model").send();
    }


    /**
     * Parameters are always appended with "&", never "?", so the resulting url is only well formed
     * if url already carries a query. For example, with cTitle "xundijia" and cRgn "dibu" the
     * result is url + "&ptitle=" + encode(pTitle) + "&ctitle=" + encode("xundijia") +
     * "&crgn=" + encode("dibu").
     */
    public static String buildAskPriceUrl(String url, String pTitle, String cTitle, String cRgn) {
        // Null arguments become empty strings, so a null url gives a result that begins with
        // "&ptitle=".
        return StrUtils.nullToEmpty(url)
                .concat("&")
                .concat("ptitle=")
                .concat(Uri.encode(StrUtils.nullToEmpty(pTitle)))
                .concat("&")
                .concat("ctitle=")
                .concat(Uri.encode(StrUtils.nullToEmpty(cTitle)))
                .concat("&")
                .concat("crgn=")
                .concat(Uri.encode(StrUtils.nullToEmpty(cRgn)));
    }

    public void hideQuestMsgView() {
        // Only a visible panel is cleared, so repeated calls after it is gone do nothing.
        if (questMsgView != null && questMsgView.getVisibility() == View.VISIBLE) {
            questMsgView.clear();
        }
    }


    @Override
    public void onPause() {
        // Each lifecycle override brackets the super call with tracing start and end hooks; the
        // order around super is kept so the measured span covers it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.rongyun.fragment.ConversationFragmentSC");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.rongyun.fragment.ConversationFragmentSC");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.rongyun.fragment.ConversationFragmentSC");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.rongyun.fragment.ConversationFragmentSC");
    }

}
