/*
 * Bottom-anchored comment input dialog with a text field, mention insertion, an emoji/GIF panel
 * and a send button. onCreate sizes the window to the screen bottom, and findViews then wires
 * every view, so the show*, showWithContent* and showContent* methods need that creation to have
 * run. Text changes store the trimmed text in mContentCash, and a GIF pick stores its key;
 * setSendButton uses both to decide whether sending is allowed. Send hands the text and any GIF
 * key and path to SendListener, whose result decides dismissal. Typing "@" or tapping the mention
 * icon opens AttentionListActivity, and the chosen name is inserted at the caret.
 */
package com.ralvadex.emoji;

import io.reactivex.functions.Function;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.emoji.down.EmojiListBeen;
import com.ralvadex.emoji.emoji.EmojiPanelHolder;
import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.emoji.model.UpdateModel;
import com.ralvadex.funcemoji.R;
import com.ralvadex.libcommon.rxresult.ActivityResult;
import com.ralvadex.libcommon.rxresult.RxActivityResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public class BottomInputViewDialogNew extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, TextWatcher, View.OnClickListener,
        MentionEditText.OnMentionInputListener {
    private BottomInputEditTextNew mInputEt;
    private TextView mSendTv;
    private ImageButton mIbEmoji;

    /**
     * Caret offset of the text, captured by dismiss() after the window closes.
     */
    private int mEditPosition;
    private EmojiPanelLayout mEmojiPanel;
    private EmojiPanelHolder mEmojiPanelHolder;
    private InputMethodManager inputMethodManager;

    private String mTextHint;

    /**
     * sendMessage dismisses the dialog only when send returns true; returning false leaves the
     * dialog open with its text. gifId and gifPath are null when no GIF is selected.
     */
    public interface SendListener {
        //发送成功则返回true
        boolean send(String comment, String gifId, String gifPath, EditText editText);
    }

    public interface OnEditTextChangeListener {
        void editChange(String edit);
    }

    private OnEditTextChangeListener onEditTextChangeListener;

    public interface BIDissmissListener {
        void onBottomInputViewDissmissed();
    }

    private AppCompatActivity mActivity;
    private SendListener mSendListener;
    private BIDissmissListener biDissmissListener;
    /**
     * Trimmed copy of the input text, refreshed by onTextChanged; it stays null until the first
     * text change, which is why setSendButton and getContent must tolerate null.
     */
    private String mContentCash;
    /**
     * Key of the selected GIF; null or empty means no GIF. It is set by the panel's GIF callback
     * and cleared by the delete icon, show and clearContent.
     */
    private String key;
    private ImageView inputImageView;
    private ImageView ivDelete;
    private RelativeLayout rlGif;
    private String gif;
    // 最少评论内容长度
    private int minSize = 1;
    private ImageView mAiteIv;
    public static final String TAG = "BottomInputViewDialogNew";
    // 是否是插入@
    private boolean isInsertAiT;
    private String COMMENT_TOTAL_COUNT = "/500";
    private boolean isShowAiT = true;
    private boolean isShowEmoji = true;
    private boolean isShowYiXiaoSha = true;
    /**
     * Applied as a length filter only after setCountLimit has set isCountLimitSet; the initial
     * value alone puts no filter on the field.
     */
    private int countLimit = 1500;
    private boolean isCountLimitSet;
    private String showName;
    private int userId;
    private int bigVType;
    private String avatarPath;
    private int followCount;

    public BottomInputViewDialogNew setShowAiT(boolean showAiT) {
        isShowAiT = showAiT;
        return this;
    }

    private void insertAit(String name, String uid) {
        Editable editable = mInputEt.getEditableText();
        String aitText = isInsertAiT ? name + " " : "@" + name + " ";
        editable.insert(mInputEt.getSelectionStart(), aitText);
        mInputEt.addAttention(name, uid);
    }

    //插入gif表情
    public void setGif(String gif) {
        // The preview uses getMotionlessMatchPath, while onClick resolves the send path with
        // getMatchPath.
        String path = YcEmojiMatchingUtil.getMotionlessMatchPath(mActivity, gif);
        rlGif.setVisibility(View.VISIBLE);
        ImageLoader.load(path).into(inputImageView);
    }

    /**
     * These values are forwarded to AttentionListActivity.getIntent by openAttentionList; this
     * overload leaves followCount at its previous value.
     */
    public void setAuthor(String authorShowName, int authorUserId, int authorBigVType, String authorAvatarPath) {
        this.showName = authorShowName;
        this.userId = authorUserId;
        this.bigVType = authorBigVType;
        this.avatarPath = authorAvatarPath;
    }

    public void setAuthor(String authorShowName, int authorUserId, int authorBigVType, String authorAvatarPath, int folloCount) {
        this.showName = authorShowName;
        this.userId = authorUserId;
        this.bigVType = authorBigVType;
        this.avatarPath = authorAvatarPath;
        this.followCount = folloCount;
    }

    @Override
    public void onMentionCharacterInput(String mentionText) {
        if (!TextUtils.isEmpty(mentionText) && mentionText.equals("@")) {
            if (isShowAiT) {
                isInsertAiT = true;
                openAttentionList();
            }
        }
    }

    public interface IBottomInputSendTempForMVP {
        /**
         * 若发送评论成功 请返回true
         * 若发送评论失败 请返回false
         */
        boolean send(String commentContent);
    }

    public interface IBottomInputDismissRun {
        /**
         * 若run执行成功，请返回true
         * 若run执行失败，请返回false
         */
        boolean runWhileDismiss(String commentContent);
    }

    /**
     * Replaced by every show*, showWithContent* and showContent* call; it becomes null when the
     * overload without a dismissRun argument is used.
     */
    public IBottomInputDismissRun mIBottomInputDismissRun;


    /**
     * Only stores the activity; views are looked up in findViews once onCreate runs, so
     * view-dependent methods must wait until the dialog has been created.
     */
    public BottomInputViewDialogNew(AppCompatActivity activity) {
        super(activity, R.style.emoji_common_live_dialog_bottom);
        this.mActivity = activity;
    }

    public BottomInputViewDialogNew(AppCompatActivity activity, String hintText) {
        this(activity);
        this.mTextHint = hintText;
    }

    public BottomInputViewDialogNew(AppCompatActivity activity, SendListener listener) {
        this(activity);
        this.mSendListener = listener;
    }

    public BottomInputViewDialogNew(AppCompatActivity activity, SendListener listener, boolean isShowAiT) {
        this(activity);
        this.mSendListener = listener;
        this.isShowAiT = isShowAiT;
    }

    public BottomInputViewDialogNew(AppCompatActivity activity, SendListener listener, boolean isShowAiT, boolean isShowEmoji) {
        this(activity);
        this.mSendListener = listener;
        this.isShowAiT = isShowAiT;
        this.isShowEmoji = isShowEmoji;
    }

    public BottomInputViewDialogNew(AppCompatActivity activity, SendListener listener, boolean isShowAiT, boolean isShowEmoji, boolean isShowYiXiaoSha) {
        this(activity);
        this.mSendListener = listener;
        this.isShowAiT = isShowAiT;
        this.isShowEmoji = isShowEmoji;
        this.isShowYiXiaoSha = isShowYiXiaoSha;
    }

    public void setOnEditTextChangeListener(OnEditTextChangeListener onEditTextChangeListener) {
        this.onEditTextChangeListener = onEditTextChangeListener;
    }

    /**
     * Runs once from onCreate after setContentView. The length filter is added here only when
     * setCountLimit was called before creation. The emoji panel comes from a ViewStub, which can
     * be inflated only once, so a second run would not find the stub.
     */
    private void findViews() {
        mInputEt = (BottomInputEditTextNew) findViewById(R.id.inputEditText);
        mInputEt.setOnMentionInputListener(this);
        if (isCountLimitSet) {
            mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countLimit)});
        }
        rlGif = (RelativeLayout) findViewById(R.id.rl_gif);
        mAiteIv = (ImageView) findViewById(R.id.emoji_aite_iv);
        inputImageView = (ImageView) findViewById(R.id.inputImageView);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(this);
        mInputEt.setInputView(this);
        mInputEt.getSelectionEnd();
        mInputEt.addTextChangedListener(this);
        mSendTv = (TextView) findViewById(R.id.sendButton);
        //默认评论发布按钮不可用
        mSendTv.setEnabled(false);
        mSendTv.setTextColor(ContextCompat.getColor(getContext(),
                R.color.emoji_cccccc));
        if (!TextUtils.isEmpty(mTextHint)) {
            mInputEt.setHint(mTextHint);
        }
        mSendTv.setOnClickListener(this);
        mAiteIv.setOnClickListener(this);
        mAiteIv.setVisibility(isShowAiT ? View.VISIBLE : View.GONE);

        mIbEmoji = (ImageButton) findViewById(R.id.emojiButton);
        mIbEmoji.setOnClickListener(this);
        mIbEmoji.setVisibility(isShowEmoji ? View.VISIBLE : View.GONE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View mViewStubEmotionPanel = ((ViewStub) findViewById(R.id.sns_stub_emotion_panel))
                .inflate();
        mEmojiPanel = (EmojiPanelLayout) mViewStubEmotionPanel
                .findViewById(R.id.sns_emotion_panel);
        // The panel starts hidden; EmojiPanelHolder switches it with the soft keyboard when the
        // emoji button is pressed.
        mEmojiPanel.setEmojiVisible(isShowYiXiaoSha);
        mEmojiPanel.setVisibility(View.GONE);
        mEmojiPanelHolder = new EmojiPanelHolder(mEmojiPanel, inputMethodManager, mInputEt, true);
        initEmojiPanelListener();
        // The dialog listens to its own dismissal so onDismiss can release the panel and hide the
        // keyboard.
        setOnDismissListener(this);
    }

    private void initEmojiPanelListener() {
        mEmojiPanel.setOnGifSendListener(new EmojiPanelLayout.GifSendListener() {
            @Override
            public void sendGif(int position) {
                // position indexes UpdateModel.mEmojiListBeens. A negative position or an empty
                // list shows a failure toast, and key is left unchanged. Position 2 with a
                // five-item list stores item 2's key, shows its preview and re-enables sending
                // even with empty text.
                if (position > -1) {
                    ArrayList<EmojiListBeen> emojiBeanList = UpdateModel.mEmojiListBeens;
                    if (!CollectionUtils.isEmpty(emojiBeanList)) {
                        key = emojiBeanList.get(position).key;
                        setGif(key);
                        setSendButton();
                    } else {
                        ToastUtils.show("发送失败");
                    }
                } else {
                    ToastUtils.show("发送失败");
                }
            }
        });

        mEmojiPanelHolder.setEmojiEditTextOnTouchListener(new EmojiPanelHolder.EmojiEditTextOnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Restores the normal emoji icon when the text field is touched, but only if the
                // emoji button is shown at all.
                if (isShowEmoji) {
                    mIbEmoji.setVisibility(View.VISIBLE);
                    mIbEmoji.setImageDrawable(getContext().getResources().getDrawable(R.drawable.emoji_common_comment_ic_emoji_normal));
                }
                return false;
            }
        });
        // The button shows the system-panel icon while the emoji panel is open, so a tap switches
        // back to the keyboard; otherwise it shows the emoji icon.
        mEmojiPanelHolder.setEmojiChangeListener(new EmojiPanelHolder.EmojiPanelChangeListener() {
            @Override
            public void onChangeToInputMethodPanel() {
                if (mIbEmoji != null) {
                    mIbEmoji.setImageDrawable(getContext().getResources().getDrawable(R.drawable.emoji_common_comment_ic_emoji_normal));
                }
            }

            @Override
            public void onChangeToEmojiPanel() {
                if (mIbEmoji != null) {
                    mIbEmoji.setImageDrawable(getContext().getResources().getDrawable(R.drawable.emoji_common_ic_system_panel));
                }
            }

            @Override
            public void onHidePanel() {
                if (mIbEmoji != null) {
                    mIbEmoji.setImageDrawable(getContext().getResources().getDrawable(R.drawable.emoji_common_comment_ic_emoji_normal));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Enter and exit instrumentation calls bracket the whole click handling, so any new branch
        // must stay between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == mSendTv) {
            // Whether or not a GIF is selected, its preview is hidden before sending; the GIF path
            // is resolved from the key only when a key exists.
            if (!TextUtils.isEmpty(key)) {
                rlGif.setVisibility(View.GONE);
                sendMessage(mInputEt.getSendData(), key, YcEmojiMatchingUtil.getMatchPath(mActivity, key));
            } else {
                rlGif.setVisibility(View.GONE);
                sendMessage(mInputEt.getSendData(), null, null);
            }
        } else if (v == mIbEmoji) {
            mEmojiPanelHolder.changeToEmojiOrInputMethodPanel();

        } else if (v == ivDelete) {
            rlGif.setVisibility(View.GONE);
            key = "";
            setSendButton();
        } else if (v == mAiteIv) {
            // Opened from the button, the "@" is not in the text yet, so insertAit must add it.
            isInsertAiT = false;
            openAttentionList();
            pointClickCtitle("pinglunat");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Launches the intent through RxActivityResult and maps the result to its data Intent, but
     * only when the result code is RESULT_OK and data is present; every other case maps to null.
     */
    private Observable<Intent> startForResult(Activity activity, Intent intent) {
        return RxActivityResult.on(activity).startIntent(intent)
                .map(new Function<ActivityResult<Activity>, Intent>() {

                    @Override
                    public Intent apply(ActivityResult<Activity> activityResult) throws Exception {
                        if (activityResult != null && activityResult.getData() != null) {
                            Intent data = activityResult.getData();
                            int resultCode = activityResult.getResultCode();
                            if (resultCode == Activity.RESULT_OK) {
                                return data;
                            } else {
                                return null;
                            }
                        }
                        return null;
                    }
                });

    }

    /**
     * Author fields set by setAuthor are passed to the list screen. A returned intent gives the
     * chosen showName and userId, defaulting to -1, which are inserted at the caret. onNext tracks
     * "pinglunnicheng" even when the intent is null, and errors are dropped by the empty onError.
     */
    private void openAttentionList() {
        Observable<Intent> observable = startForResult(mActivity, AttentionListActivity.getIntent(mActivity, showName, userId, bigVType, avatarPath, followCount));
        if (observable != null) {
            observable.subscribe(new Observer<Intent>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Intent intent) {
                    if (intent != null) {
                        String showName = intent.getStringExtra("showName");
                        int userId = intent.getIntExtra("userId", -1);
                        insertAit(showName, userId + "");
                    }
                    pointClickCtitle("pinglunnicheng");
                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });
        }

    }

    // 发送评论
    private void sendMessage(String content, String key, String gifPath) {
        // With no listener the dialog simply closes; with one, it closes only on a true result, so
        // a failed send keeps the user's text for another try.
        if (mSendListener != null) {
            if (mSendListener.send(content, key, gifPath, mInputEt)) {
                DensityUtils2.dismissDialog(this);
            }
        } else {
            DensityUtils2.dismissDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, because findViewById only finds views in the
        // content view.
        setContentView(R.layout.emoji_view_bottom_input_new);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            // 软键盘弹出时调整窗口大小
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        findViews();
    }

    //弹出提示文字
    public void show(String hintText) {
        show(hintText, null, null);
    }

    public void show(SendListener listener) {
        show("", listener, null);
    }

    public void show(String hintText, SendListener listener) {
        show(hintText, listener, null);
    }

    /**
     * Resets the dialog for a new comment. setText("") triggers onTextChanged, which refreshes the
     * button before key is cleared, so setSendButton is called again afterwards to account for the
     * cleared GIF. The listener and dismiss callback replace any earlier ones, including with
     * null.
     */
    public void show(String hintText, SendListener listener, IBottomInputDismissRun dismissRun) {
        DensityUtils2.showDialog(this);
        mInputEt.setText("");
        mInputEt.setHint(hintText);
        key = "";
        rlGif.setVisibility(View.GONE);
        setSendButton();
        this.mSendListener = listener;
        mIBottomInputDismissRun = dismissRun;
    }

    //弹出提示文字并且显示已有的文字
    public void showWithContent(String hintText) {
        showWithContent(hintText, null, null);
    }

    public void showWithContent(SendListener listener) {
        showWithContent("", listener, null);
    }

    public void showWithContent(String hintText, SendListener listener) {
        showWithContent(hintText, listener, null);
    }

    /**
     * Unlike show, the existing text and any selected GIF are kept; only the hint, button state
     * and callbacks change.
     */
    public void showWithContent(String hintText, SendListener listener, IBottomInputDismissRun dismissRun) {
        DensityUtils2.showDialog(this);
        mInputEt.setHint(hintText);
        setSendButton();
        this.mSendListener = listener;
        mIBottomInputDismissRun = dismissRun;

    }

    /**
     * 只是清空内容
     */
    public void clearContent() {
        // setText triggers onTextChanged, which refreshes mContentCash and the send button; the
        // dialog's visibility is not changed.
        mInputEt.setText("");
        key = "";
        rlGif.setVisibility(View.GONE);
    }

    public void showContent(String cacheContent) {
        showContent(cacheContent, null, null);
    }

    public void showContent(String cacheContent, SendListener listener) {
        showContent(cacheContent, listener, null);
    }

    /**
     * The callbacks are set before setText so that the text-change refresh runs with them already
     * in place; key and the GIF preview are left as they were.
     */
    public void showContent(String cacheContent, SendListener listener, IBottomInputDismissRun dismissRun) {
        DensityUtils2.showDialog(this);
        this.mSendListener = listener;
        mIBottomInputDismissRun = dismissRun;
        mInputEt.setText(cacheContent);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The cached copy is trimmed for the length check, while the external listener receives
        // the untrimmed text.
        mContentCash = s.toString().trim();
        //进行按钮赋值
        setSendButton();
        if (onEditTextChangeListener != null) {
            onEditTextChangeListener.editChange(s.toString());
        }
    }

    /**
     * Sending is enabled when the measured trimmed text reaches minSize or a GIF key is set. With
     * minSize 3 and no GIF, text measuring 2 keeps the button disabled and grey; selecting a GIF
     * enables it whatever the text length.
     */
    private void setSendButton() {
        //内容长度不足且未选择gif时禁用发布按钮
        if (DensityUtils2.getTextLength(mContentCash == null ? "" : mContentCash) < minSize && TextUtils.isEmpty(key)) {
            mSendTv.setEnabled(false);
            mSendTv.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.emoji_cccccc));
        } else {
            mSendTv.setEnabled(true);
            mSendTv.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.emoji_white));
        }
    }

    public void setCancelBtnColor(ColorStateList color) {

    }

    public void setPublishBtnColor(ColorStateList color) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void clearEditContent() {
        if (mInputEt != null) {
            mInputEt.setText("");
        }
    }

    /**
     * Takes effect on the next setSendButton call, such as the next text change or show.
     */
    public void setMinSize(int size) {
        this.minSize = size;
    }


    @Override
    public void dismiss() {
        // The caret position is read after the window is dismissed; the text itself is kept for
        // showWithContent.
        super.dismiss();

        if (mInputEt != null) {
            mEditPosition = Selection.getSelectionStart(mInputEt.getText());
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The panel is hidden before it is destroyed and the field is set to null, so later code
        // must null-check mEmojiPanel. The dismiss listener is notified before the soft keyboard
        // is hidden.
        if (mEmojiPanelHolder != null) {
            mEmojiPanelHolder.hidePanel();
        }
        if (mEmojiPanel != null) {
            mEmojiPanel.onDestory();
            mEmojiPanel = null;
        }
        // 回调dismisslistener
        if (biDissmissListener != null) {
            biDissmissListener.onBottomInputViewDissmissed();
        }
        if (inputMethodManager != null && mInputEt != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    mInputEt.getWindowToken(), 0);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

        // Lets EmojiPanelHolder set its keyboard state once the window is visible.
        if (mEmojiPanelHolder != null) {
            mEmojiPanelHolder.setKeyBoardState();
        }
    }

    public BottomInputViewDialogNew setBIDissmissListener(BIDissmissListener listener) {
        biDissmissListener = listener;
        return this;
    }

    /**
     * Drops the dismiss, send and text-change listeners; mIBottomInputDismissRun is left as it is.
     */
    public void recycle() {
        biDissmissListener = null;
        mSendListener = null;
        onEditTextChangeListener = null;
    }

    /**
     * Returns the trimmed text, or null if the text has never changed.
     */
    public String getContent() {
        return mContentCash;
    }

    /**
     * 设置输入长度限制
     */
    public BottomInputViewDialogNew setCountLimit(int limitCount) {
        // The length filter is applied at once if mInputEt exists, otherwise when findViews runs
        // in onCreate. A limit of 300 sets COMMENT_TOTAL_COUNT to "/300".
        this.countLimit = limitCount;
        isCountLimitSet = true;
        COMMENT_TOTAL_COUNT = "/" + countLimit;
        if (mInputEt != null) {
            mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countLimit)});
        }
        return this;
    }

    public BottomInputEditTextNew getInputEt() {
        return mInputEt;
    }

    /**
     * Records a CLICK event with the given ctitle; any exception is printed and swallowed so
     * tracking cannot break click handling.
     */
    private void pointClickCtitle(String ctitle) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", ctitle);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
