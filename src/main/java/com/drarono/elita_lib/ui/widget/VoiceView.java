/*
 * A press-to-talk and text input bar for a chat screen. It inflates its own layout, switches
 * between a hold-to-speak button and a text field as the soft keyboard shows and hides, and
 * streams speech-recognition events into UI updates. Spoken and typed text both pass through
 * handleInput, which opens camera or jigsaw screens for fixed phrases and otherwise hands the text
 * to sendMessage. sendMessage builds and sends a chat message through ChatMessageSender. The host
 * must call initSpeech before any press can start recognition, and should call release when done.
 */
package com.drarono.elita_lib.ui.widget;

import share.ChatCallback;
import share.ChatMessageSender;
import share.PrefsHelper;
import share.AppState;
import share.LogUtils;
import share.PermissionChecker;
import share.SpeechRecognizer;
import share.SpeechSynthesizer;
import share.RecognizeResult;
import share.VoiceAvailability;
import share.SoftKeyboardListener;
import share.VoiceListener;
import share.CameraSupport;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.speech.EventListener;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.camera.ElitaAiCameraActivity;
import com.drarono.elita_lib.ui.main.MainChatActivity;
import com.drarono.elita_lib.ui.sticker.StickerJigsawActivity;
import com.drarono.elita_lib.ui.widget.popup.LayerPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Implements ChatCallback, but its onStatus and onReply bodies are empty, so chat replies do not
 * change this view.
 */
@NBSInstrumented
public class VoiceView extends RelativeLayout implements ChatCallback {
    private String TAG = "VoiceView";

    /**
     * Values stored in pressState; a touch-down only begins a new press when the state is
     * PRESS_IDLE.
     */
    public static final int PRESS_IDLE = 1;
    public static final int PRESS_ERROR = 2;
    public static final int PRESS_PRESSED = 3;

    private List<Map<String, Object>> dataList;
    private List<VoiceModel.DataBean.AbstractContentBean.LayerPopTagBean> layerPopTags = new ArrayList<>();

    private Context viewContext;

    private InputListener inputListener;

    private ImageButton inputButton, moreButton;

    private EditText inputEdit;

    private TextView pressText;

    private Button sendButton;

    private TextView newTag, userSpeakText;

    private RelativeLayout voiceLayout;

    private LayerPopupView layerPopupView;

    private PopupListener popupListener;

    DataRefreshListener dataRefreshListener;

    private boolean toggleFlag = false;

    /**
     * Starts as PRESS_IDLE in initViews, becomes PRESS_PRESSED when the delayed press runnable
     * fires, and returns to PRESS_IDLE in resetPressState only if a recognizer exists.
     */
    private int pressState;

    private int permission = 0;
    /**
     * Gate for press-to-talk: while false, touching the press button notifies voiceCallback but
     * never schedules recognition.
     */
    private boolean canSpeech = false;

    private SoftKeyboardListener softListener;
    private VoiceListener voiceListener;
    private SpeechSynthesizer speechSynthesizer;
    private SpeechRecognizer speechRecognizer;
    private ChatMessageSender chatSender;

    /**
     * isCollect and comeInCarport are read from preferences in initViews and decide newTag
     * visibility; pageVs is a one-shot flag that lets handleInput route the comparison phrases to
     * inputListener.
     */
    private boolean isCollect, comeInCarport, pageVs = false;
    private int unusedCounter = 0;
    private VoiceCallback voiceCallback;
    private RelativeLayout inputLayout;

    private String selectedType = "";

    /**
     * Set true by the input button so that the next keyboard-shown callback swaps to the text
     * layout; every keyboard-shown callback clears it again.
     */
    private boolean showSoftMode = false;

    /**
     * One shared instance so that removeCallbacks in resetPressState can cancel a pending start.
     */
    private PressStartRunnable pressStartRunnable;

    /**
     * Unlike the two-argument constructor, this one neither inflates the layout nor creates the
     * sender or the press runnable.
     */
    public VoiceView(Context context) {
        super(context);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Registered with the synthesizer in initSpeech; every callback has an empty body, so playback
     * progress and errors are not acted on.
     */
    private SpeechSynthesizerListener synthesizerListener = new SpeechSynthesizerListener() {
        @Override
        public void onSynthesizeStart(String s) {

        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

        }

        @Override
        public void onSynthesizeFinish(String s) {

        }

        @Override
        public void onSpeechStart(String s) {

        }

        @Override
        public void onSpeechProgressChanged(String s, int i) {

        }

        @Override
        public void onSpeechFinish(String s) {

        }

        @Override
        public void onError(String s, SpeechError speechError) {

        }
    };

    /**
     * Dispatches recognizer events by name and posts most UI work with runOnUiThread; each branch
     * casts viewContext to Activity, so the view must be built with an Activity context.
     */
    private EventListener eventListener = new EventListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onEvent(String name, final String params, byte[] data, int i, int i1) {
            Log.e("---1", "" + params);
            // Recognizer ready: switch the press button to its listening look and notify
            // voiceCallback.
            if (name.equals("asr.ready")) {
                ((Activity)viewContext).runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void run() {
                        showListeningState();
                    }
                });
            }
            if (name.equals("asr.begin")) {
                ((Activity)viewContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                Log.e("---1", "检测到说话开始：" + params);
            }
            // Speech ended: bring back the input and more buttons and show the analysing message
            // with type 1.
            if (name.equals("asr.end")) {
                ((Activity)viewContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showInputControls();
                        voiceCallback.onMessage("正在分析", 1);
                    }
                });
                Log.e("---1", "检测到说话结束：" + params);
            }
            // A non-zero "error" field shows the retry prompt with type 2; whatever the outcome,
            // the press state is reset so the next touch can start again.
            if (name.equals("asr.finish")) {
                Log.e("---1", "识别结束：" + params);
                try {
                    if (NBSJSONObjectInstrumentation.init(params).getInt("error") != 0) {
                        showInputControls();
                        voiceCallback.onMessage("小艾没有听清，请再说一遍", 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resetPressState();
            }

            // Reads "volume-percent" from the event JSON on the UI thread and passes it to
            // setVoiceViewVolume.
            if (name.equals("asr.volume")) {
                ((Activity)viewContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int vol = NBSJSONObjectInstrumentation.init(params).getInt("volume-percent");
                            setVoiceViewVolume(vol);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Only final results are used; the first candidate goes to voiceCallback with type 0
            // and then to handleInput tagged "1003", while intermediate partials are ignored.
            if (name.equals("asr.partial")){
                ((Activity)viewContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecognizeResult result = RecognizeResult.parse(params);
                        String[] results = result.getResults();
                        if (result.isFinalResult()) {
                            voiceCallback.onMessage(results[0], 0);
                            LogUtils.log("zxz", "最终结果是：" + results[0]);

                            String text = results[0];

                            handleInput(text, "1003");
                        }
                    }
                });
            }
        }
    };

    /**
     * viewContext is stored before initViews runs, because the listeners set up there cast it to
     * Activity; the chat sender is built first so that sendMessage works as soon as the view
     * exists.
     */
    public VoiceView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;
        initChatSender();
        initViews(context);
        pressStartRunnable = new PressStartRunnable();
    }

    public void setVoiceListener(VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void setSoftListener(SoftKeyboardListener softListener) {
        this.softListener = softListener;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public boolean isShowSoftMode() {
        return showSoftMode;
    }

    public void setShowSoftMode(boolean showSoftMode) {
        this.showSoftMode = showSoftMode;
    }

    public void setOnVoiceListener(VoiceCallback voiceCallback) {
        this.voiceCallback = voiceCallback;
    }

    /**
     * Creates both speech engines and registers this view's listeners; it must run before a press
     * reaches PressStartRunnable, which starts the recognizer without a null check.
     */
    public void initSpeech(Context context) {
        speechRecognizer = new SpeechRecognizer(context);
        speechRecognizer.setEventListener(eventListener);

        speechSynthesizer = new SpeechSynthesizer(context);
        speechSynthesizer.setListener(synthesizerListener);
    }

    /**
     * Releases both engines, drops the two engine listeners, then clears the host listeners
     * through clearListeners.
     */
    public void release() {
        speechRecognizer.release();
        speechSynthesizer.release();
        if (eventListener != null) {
            eventListener = null;
        }
        if (synthesizerListener != null) {
            synthesizerListener = null;
        }
        clearListeners();
    }

    public void setDataRefreshListener(DataRefreshListener dataRefreshListener) {
        this.dataRefreshListener = dataRefreshListener;
    }

    /**
     * Drops only inputListener, voiceCallback and softListener; popupListener, voiceListener and
     * dataRefreshListener keep their references.
     */
    public void clearListeners() {
        if (inputListener != null) {
            inputListener = null;
        }
        if (voiceCallback != null) {
            voiceCallback = null;
        }
        if (softListener != null) {
            softListener = null;
        }
    }

    public void setUserSpeakContent(String text) {
        userSpeakText.setVisibility(View.VISIBLE);
        userSpeakText.setText(text);
    }

    private void initChatSender() {
        chatSender = new ChatMessageSender(new Gson());
    }

    /**
     * Arms handleInput's comparison-phrase routing; handleInput clears it again at the end of a
     * normal pass.
     */
    public void setPageVs(boolean b) {
        this.pageVs = b;
    }

    public void parseVoiceModel(String data) {
        Gson gson = new Gson();
        VoiceModel voiceModel = (VoiceModel) NBSGsonInstrumentation.fromJson(gson, data, VoiceModel.class);
    }

    // Runs once the press button has been held long enough to start recognition
    private class PressStartRunnable implements Runnable {
        @Override
        public void run() {
            LogUtils.log(TAG, "我按下了");
            // The state is set before the permission check, so a denied check under the legacy
            // model leaves PRESS_PRESSED in place until the finger lifts and resetPressState runs.
            pressState = PRESS_PRESSED;
            LogUtils.log(TAG, "我按下了: " + pressState);
            // Under the legacy permission model this returns without starting recognition when the
            // check fails.
            if (CameraSupport.isLegacyPermissionModel()) {
                if (!PermissionChecker.isGranted(viewContext)) {
                    return;
                }
                if (voiceCallback != null) {
                    voiceCallback.onRecognized("1");
                }
            }
            speechRecognizer.start();
        }
    }

    /**
     * Finishes the given context as an Activity unless it is a MainChatActivity.
     */
    private void finishNonChatActivity(Context context) {
        if (!(context instanceof MainChatActivity)) {
            ((Activity) context).finish();
        }
    }

    private void initViews(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.elita_layout_voice, this);
        inputButton = view.findViewById(R.id.elita_ib_input);
        moreButton = view.findViewById(R.id.elita_ib_more);
        inputEdit = view.findViewById(R.id.elita_et_input);
        voiceLayout = view.findViewById(R.id.elita_rl_volice);
        pressText = view.findViewById(R.id.elita_ib_voice_press_tv);
        inputLayout = view.findViewById(R.id.elita_voice_rl);
        newTag = view.findViewById(R.id.elita_ib_new_tv);
        sendButton = view.findViewById(R.id.elita_btn_input);
        comeInCarport = PrefsHelper.getBoolean(context, "COME_IN_CARPORT");
        isCollect = PrefsHelper.getBoolean(context, "IS_COLLECT");
        pressState = PRESS_IDLE; //默认状态为1

        // newTag is visible only when isCollect is true and comeInCarport is false; every other
        // combination hides it.
        if (isCollect) {
            if (comeInCarport) {
                newTag.setVisibility(GONE);
            } else {
                newTag.setVisibility(VISIBLE);
            }
        } else {
            newTag.setVisibility(GONE);
        }

        if (toggleFlag) {
            toggleFlag = false;
        } else {
            toggleFlag = true;
        }

        // Typed text sent from the keyboard goes straight to sendMessage with source "1002" and
        // skips handleInput's phrase matching, unlike the send button.
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                String text = inputEdit.getText().toString().trim();
                // Android's values: 0 is IME_NULL and 3 is IME_ACTION_SEARCH; a null key event
                // returns false, so the editor action is not consumed.
                if (actionId == 0 || actionId == 3) {
                    if (keyEvent == null) {
                        return false;
                    }
                    if (!TextUtils.isEmpty(text)) {
                        sendMessage(text, 0, "1002");
                    }
                    inputEdit.setText("");
                    AppState.hideKeyboard((Activity)context);
                    return true;
                }
                return false;
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text switches the send button to its active background; clearing
                // the field restores the plain one.
                if (s.length() > 0) {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.elita_shape_voice_btn_nor));
                } else {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.elita_shape_voice_btn));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Setting showSoftMode before the keyboard opens lets onKeyboardShown know the keyboard
        // came from this button and swap to the text layout.
        inputButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                newTag.setVisibility(GONE);
                showKeyboard((Activity) context, inputEdit);
                pressText.setVisibility(GONE);
                setShowSoftMode(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (voiceCallback != null) {
                    voiceCallback.onMoreClicked();
                }
                // After notifying the host, sends a message with empty text, type 12 and an empty
                // source.
                sendMessage("", 12, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        SoftKeyboardWatcher.setListener((Activity)context, new SoftKeyboardWatcher.Callback() {
            @Override
            public void onKeyboardShown(int i) {
                if (softListener != null) {
                    softListener.onKeyboardShown();
                }
                if (isShowSoftMode()) {
                    inputEdit.setVisibility(VISIBLE);
                    inputLayout.setVisibility(VISIBLE);
                    inputButton.setVisibility(GONE);
                    moreButton.setVisibility(GONE);
                    newTag.setVisibility(GONE);
                }
                // Cleared on every shown event, so the layout swap happens only on the first shown
                // event after the input button was tapped.
                setShowSoftMode(false);
            }

            @Override
            public void onKeyboardHidden(int i) {
                if (softListener != null) {
                    softListener.onKeyboardHidden();
                }
                // newTag comes back on hide only under the same rule as in initViews: isCollect
                // true and comeInCarport false.
                if (isCollect) {
                    if (!comeInCarport) {
                        newTag.setVisibility(VISIBLE);
                    }
                }
                inputEdit.setVisibility(GONE);
                pressText.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(GONE);
                inputButton.setVisibility(VISIBLE);
                moreButton.setVisibility(VISIBLE);
            }
        });

        pressText.setOnTouchListener(new OnTouchListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A second finger on the button is swallowed without starting or resetting
                        // a press.
                        if (event.getPointerCount() > 1) {
                            return true;
                        }
                        // A press only starts from PRESS_IDLE with a non-null voiceCallback.
                        // Recognition is delayed 500 ms when canSpeech is set: a release at 300 ms
                        // removes the runnable in resetPressState, so recognition never starts.
                        if (pressState == PRESS_IDLE) {
                            if (voiceCallback != null) {
                                voiceCallback.onRecognized("1");
                                if (canSpeech) {
                                    VoiceView.this.postDelayed(pressStartRunnable, 500);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        resetPressState();
                        break;
                    case MotionEvent.ACTION_UP:
                        resetPressState();
                        break;
                }
                // Consuming every event keeps MOVE, UP and CANCEL coming to this listener after
                // DOWN.
                return true;
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppState.hideKeyboard((Activity) context);
                String text = inputEdit.getText().toString().trim();
                // Unlike the editor action, the send button routes through handleInput, so the
                // fixed phrases open their screens instead of being sent.
                handleInput(text, "1002");
                inputEdit.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Checks are ordered: comparison phrases with pageVs set and an inputListener go to the
     * listener, and that early return skips the pageVs reset. The two camera phrases come next,
     * then the jigsaw phrase, and any other non-empty text is sent as type 0.
     */
    private void handleInput(String text, String from) {
        if (pageVs && (text.equals("内饰对比") || text.equals("参数对比") ||
                text.equals("外观对比") || text.equals("口碑对比"))) {
            if (inputListener != null) {
                inputListener.onInputSubmit(text);
                return;
            }
        }

        // The first camera phrase sets selectedType to "1" and the second to "2"; the value is
        // passed to ElitaAiCameraActivity.start.
        if (text.equals("拍照识车") || text.equals("颜值选车")) {
            if (text.equals("拍照识车")) {
                selectedType = "1";
            } else if (text.equals("颜值选车")) {
                selectedType = "2";
            }
            if (CameraSupport.isLegacyPermissionModel()) {
                ElitaAiCameraActivity.start(viewContext, selectedType);
            } else {
                // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted to open the camera.
                // Otherwise the permissions are requested with request code 2, the camera is not
                // opened here, and the result goes to the Activity's onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(viewContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(viewContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ElitaAiCameraActivity.start(viewContext, selectedType);
                } else {
                    ActivityCompat.requestPermissions((Activity) viewContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }
            }
        } else if (text.equals("拼图选车")) {
            StickerJigsawActivity.start((Activity) viewContext);
        } else {
            // Empty text is dropped, so an empty send or an empty final result sends nothing.
            if (text.length() > 0) {
                sendMessage(text, 0, from);
            }
        }
        pageVs = false;
    }

    private void setVoiceViewVolume(int vol) {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void resetPressState() {
        // Removing the pending runnable first cancels a press released before its 500 ms delay;
        // then the idle look is restored and the recognizer is stopped.
        removeCallbacks(pressStartRunnable);
        LogUtils.log(TAG, "按键的状态是：" + pressState);
        pressText.setBackground(getResources().getDrawable(R.drawable.elita_shape_menu_bottom_btn_normal));
        pressText.setText(getResources().getString(R.string.elita_voice_btn_nor));
        // Without a recognizer, pressState keeps its current value, so a state of PRESS_PRESSED
        // would block later presses until initSpeech has run.
        if (speechRecognizer != null) {
            speechRecognizer.stop();
            pressState = PRESS_IDLE;//初始状态为1
        }
    }

    /**
     * The field is made visible and focusable before requestFocus, since a hidden or non-focusable
     * view cannot take focus for the soft keyboard.
     */
    public static void showKeyboard(Activity activity, EditText et_question) {
        et_question.setVisibility(View.VISIBLE);
        et_question.setFocusable(true);
        et_question.setFocusableInTouchMode(true);
        et_question.requestFocus();
        AppState.showKeyboard(activity, et_question);
    }

    private void showInputControls() {
        inputButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on asr.ready via the UI thread: shows the listening background and text and passes the
     * listening message to voiceCallback.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showListeningState() {
        pressText.setBackground(getResources().getDrawable(R.drawable.elita_shape_menu_bottom_btn_click));
        pressText.setText(getResources().getString(R.string.elita_voice_btn_click));
        voiceCallback.onRecognized("正在聆听");
    }

    private void hideInputControls() {
        inputButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
    }

    @Override
    public void onStatus(String status) {

    }

    @Override
    public void onReply(String reply) {

    }

    public void onSpeechReset() {

    }

    public void onSpeechEnd() {

    }

    public void setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
    }

    /**
     * popupListener is told before the message is built and sent, for every caller of sendMessage.
     */
    public void sendMessage(String text, int type, String fromType) {
        if (popupListener != null) {
            popupListener.onMessageSend();
        }
        chatSender.send(chatSender.buildMessage(type, text, fromType));
    }

    public void stopSpeech() {
        if (speechSynthesizer != null) {
            speechSynthesizer.stop();
        }
    }

    /**
     * Does nothing until initSpeech has created the synthesizer.
     */
    public void resumeSpeech() {
        if (speechSynthesizer == null) {
            return;
        }
        speechSynthesizer.resume();
    }

    public void pauseSpeech() {
        speechSynthesizer.pause();
    }

    /**
     * 播放语音
     */
    public void speak(String text) {
        // Plays only when the "VOICE" preference is true and VoiceAvailability reports available;
        // otherwise the text is dropped.
        if (PrefsHelper.getBoolean(viewContext, "VOICE") && VoiceAvailability.isAvailable()) {
            speechSynthesizer.speak(text);
        }
    }

    public void updateNewTag(boolean show) {
        // Re-reads COME_IN_CARPORT so the cached field matches preferences; the show argument
        // plays the part isCollect plays in initViews.
        comeInCarport = PrefsHelper.getBoolean(viewContext, "COME_IN_CARPORT");
        if (show) {
            if (comeInCarport) {
                newTag.setVisibility(GONE);
            } else {
                newTag.setVisibility(VISIBLE);
            }
        } else {
            newTag.setVisibility(GONE);
        }
    }

    public boolean isCanSpeech() {
        return canSpeech;
    }

    /**
     * Must be set true before press-to-talk schedules recognition; it is read on each touch-down.
     */
    public void setCanSpeech(boolean canSpeech) {
        this.canSpeech = canSpeech;
    }

    public interface InputListener {
        void onInputSubmit(String text);
    }

    /**
     * From this class, onRecognized receives "1" at touch-down and the listening message on ready,
     * and onMessage receives type 0 for a final result, 1 while analysing and 2 for a retry
     * prompt.
     */
    public interface VoiceCallback {
        void onMoreClicked();

        void onRecognized(String msg);

        void onMessage(String message, int type);

        void onVoiceText(String text);
    }

    public interface DataRefreshListener {
        void onDataRefresh(VoiceModel voiceModel);
    }
}
