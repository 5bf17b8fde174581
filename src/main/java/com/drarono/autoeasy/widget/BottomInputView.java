/*
 * Provides a dialog pinned to the bottom of the screen for writing text, with a character counter,
 * an emoji panel toggle and send and cancel buttons. Views are looked up only in onCreate, so the
 * show and showContent overloads first display the dialog and then reset the edit field, hint and
 * listeners for that session. Each text change refreshes the counter, caches the content for
 * getContent, enables send once the count reaches minSize and forwards the text to an optional
 * change listener. Send hands the text to SendListener, whose result decides whether the dialog
 * closes; on dismissal the emoji panel is reset and BIDissmissListener is notified.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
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
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.emoji.EmojiPanelHolder;
import com.drarono.autoeasy.widget.emoji.EmojiPanelLayout;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 底部输入框控件，包括编写框，表情选择器和发送按钮
 *
 */
@NBSInstrumented
public class BottomInputView extends Dialog implements DialogInterface.OnDismissListener, TextWatcher,
        View.OnClickListener {
    /**
     * Tag
     */
    public static final String TAG = BottomInputView.class.getSimpleName();
    /**
     * dialog标题
     */
    private TextView dialogTitle;
    /**
     * 标题
     */
    public String textTitle;
    /**
     * 显示input内容的对话框
     */
    private BottomInputEditView meditShow;
    /**
     * 输入内容计数
     */
    private TextView tvTotalcount;
    /**
     * 发送按钮
     */
    private TextView sendButton;
    /**
     * 取消按钮
     */
    private TextView cancleButton;
    /**
     * 设置发送按钮的颜色（空实现）
     */
    @SuppressWarnings("unused")
    public void setPublishBtnColor(ColorStateList csl) {
    }

    /**
     * 设置取消按钮颜色（空实现）
     */
    @SuppressWarnings("unused")
    public void setCancelBtnColor(ColorStateList csl) {
    }

    /**
     * Counter suffix appended to the current count: with 12 counted characters the counter reads
     * "12/500". setCountLimit rebuilds it so it stays in step with countLimit.
     */
    private String COMMEN_TOTAL_COUNT = "/500";
    /**
     * Maximum length, enforced by an InputFilter.LengthFilter on the edit field. findViews reads
     * it when the dialog is created, and setCountLimit reapplies it.
     */
    private int countLimit = 500;
    /**
     * Send is enabled only while the counted length is at least this value. With the default of 1,
     * an empty field leaves send disabled.
     */
    public int minSize = 1;
    /**
     * Cursor start position, recorded on each dismiss.
     */
    private int mEditPosition;
    private SendListener mSendListener;
    private EmojiPanelLayout mEmojiPanel;
    private InputMethodManager inputMethodManager;
    private ImageButton mIbEmoji;
    private EmojiPanelHolder mEmojiPanelHolder;
    /**
     * Last text seen by onTextChanged and returned by getContent; it stays null until the first
     * change.
     */
    private String mContentCash;
    /**
     * Stored by the three-argument show and showContent overloads. Each of them overwrites it,
     * null included.
     */
    public IBottomInputDismissRun mIBottomInputDismissRun;
    private OnEditTextChangeListener onEditTextChangeListener;
    private String mHint;

    /**
     * Only applies the dialog style. Views are looked up later in onCreate, so every view field
     * stays null until the dialog is first created.
     */
    public BottomInputView(Activity context) {
        super(context, R.style.BottomInputDialog);
    }

    public BottomInputView(Activity context, String hint) {
        this(context);
        this.mHint = hint;
    }

    /**
     * A listener given here is replaced by whatever a show or showContent overload passes. For
     * example, show(String) drops it, and send then only dismisses.
     */
    public BottomInputView(Activity context, SendListener l) {
        this(context);
        this.mSendListener = l;
    }

    public interface SendListener {

        /**
         * 当点击发送的时候
         *
         * @param content 要发送的内容
         * @param editText 发送控件，一般用于清空
         * @return 是否关闭输入框
         */
        boolean send(String content, EditText editText);
    }

    public interface IBottomInputSendTempForMVP {

        /**
         * @param content 要发送的内容
         * @return 是否要清空
         */
        boolean send(String content);
    }

    public interface OnEditTextChangeListener {

        // 当编辑框内容改变
        void editChange(String context);
    }

    public void setOnEditTextChangeListener(OnEditTextChangeListener l) {
        this.onEditTextChangeListener = l;
    }

    WindowManager.LayoutParams wl;

    /**
     * 初始化一些控件
     */
    private void findViews() {
        // Applies a title that setTitleText stored before the dialog existed; after creation,
        // setTitleText writes the title directly.
        dialogTitle = (TextView) findViewById(R.id.page_title);
        if (null != textTitle)
            dialogTitle.setText(textTitle);
        // 显示textView
        meditShow = (BottomInputEditView) findViewById(R.id.show_input);
        meditShow.setInputView(this);
        meditShow.getSelectionEnd();
        // Registering the dialog as the watcher makes onTextChanged drive the counter, the send
        // button state and the change listener.
        meditShow.addTextChangedListener(this);

        // 字数计数
        tvTotalcount = (TextView) findViewById(R.id.tv_count);

        // 发送按钮
        sendButton = (TextView) findViewById(R.id.yes);

        // 取消按钮
        cancleButton = (TextView) findViewById(R.id.no);
        // 显示Hint
        if (!TextUtils.isEmpty(mHint))
            meditShow.setHint(mHint);

        // 设置edittext限制
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(countLimit)};
        // Uses countLimit as it stands at creation; a later setCountLimit replaces this filter.
        meditShow.setFilters(inputFilters);

        sendButton.setOnClickListener(this);
        cancleButton.setOnClickListener(this);
        mIbEmoji = (ImageButton) findViewById(R.id.ib_emoji);
        mIbEmoji.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The stub is inflated here once, because findViews runs from onCreate. The panel starts
        // hidden until the emoji button toggles it.
        ViewStub emojiPanelStub = (ViewStub) findViewById(R.id.panel_stub);
        mEmojiPanel = (EmojiPanelLayout) emojiPanelStub.inflate().findViewById(R.id.panelLayout);
        mEmojiPanel.setVisibility(View.GONE);
        // The holder coordinates the emoji panel, the soft keyboard and the edit field. Its
        // callbacks, set in initEmojiPanelListener, keep the emoji button's icon in step.
        mEmojiPanelHolder = new EmojiPanelHolder(mEmojiPanel, inputMethodManager, meditShow, true);
        initEmojiPanelListener();
        // The dialog listens to its own dismissal so that onDismiss can reset the emoji panel and
        // notify biDissmissListener.
        setOnDismissListener(this);
    }

    private void initEmojiPanelListener() {
        // Touching the edit field reveals the emoji button and restores its emoji icon.
        mEmojiPanelHolder.setEmojiEditTextOnTouchListener(new EmojiPanelHolder.EmojiEditTextOnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mIbEmoji.setVisibility(View.VISIBLE);
                mIbEmoji.setImageDrawable(getContext().getResources().getDrawable(
                        R.drawable.emoji_button_selector));
                return false;
            }
        });
        mEmojiPanelHolder.setEmojiChangeListener(new EmojiPanelHolder.EmojiPanelChangeListener() {

            @Override
            public void onHidePanel() {
            }

            @Override
            public void onChangeToInputMethodPanel() {
                mIbEmoji.setImageDrawable(getContext().getResources().getDrawable(
                        R.drawable.emoji_button_selector));
            }

            @Override
            public void onChangeToEmojiPanel() {
                // While the emoji panel is up, the button shows the keyboard image;
                // onChangeToInputMethodPanel swaps it back to the emoji image.
                mIbEmoji.setImageDrawable(getContext().getResources().getDrawable(
                        R.drawable.keyboard_button_selector));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The trace enter call is paired with onClickEventExit at the end, so every branch must
        // fall through to that call rather than return early.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == sendButton) {
            if (mSendListener != null) {
                // A true result closes the dialog. False keeps it open, and the listener gets the
                // edit field so it can clear or change the text itself.
                if (mSendListener.send(meditShow.getText().toString(), meditShow)) {
                    ResourceUtils.dismissDialog(this);
                }
            } else {
                // 关闭输入框
                ResourceUtils.dismissDialog(this);
            }
        } else if (view == mIbEmoji) {
            // Toggles between the emoji panel and the soft keyboard; the icon swap follows from
            // the holder callbacks.
            mEmojiPanelHolder.changeToEmojiOrInputMethodPanel();
        } else if (view == cancleButton) {
            ResourceUtils.dismissDialog(this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_inputview);
        Window win = getWindow();
        // Full width and bottom gravity pin the dialog to the lower edge of the screen.
        wl = win.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        win.setAttributes(wl);
        // 输入法弹出时调整窗口大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run after setContentView, because each lookup in findViews reads the inflated
        // bottom_inputview layout.
        findViews();
    }

    /**
     * 设置标题文
     *
     * @param s
     */
    public void setTitleText(String s) {
        // Stored so that findViews can apply it if the dialog is not yet created; dialogTitle is
        // null until then.
        textTitle = s;
        if (null != dialogTitle)
            dialogTitle.setText(textTitle);
    }

    /**
     * 显示BottomInputView
     *
     * @param hint 编辑框内显示的内容
     */
    public void show(String hint) {
        // Passes null listeners, so any listener set earlier is cleared and send will only
        // dismiss.
        show(hint, null, null);
    }

    /**
     * 显示BottomInputView
     *
     * @param sendListener 发送监听
     */
    public void show(SendListener sendListener) {
        show("", sendListener, null);
    }

    /**
     * 显示BottomInputView
     *
     * @param hint 编辑框内显示的内容
     * @param sendListener 发送监听
     */
    public void show(String hint, SendListener sendListener) {
        show(hint, sendListener, null);
    }

    /**
     * 显示BottomInputView
     *
     * @param hint 编辑框内显示的内容
     * @param sendListener 发送监听
     */
    public void show(String hint, SendListener sendListener,
            IBottomInputDismissRun iBottomInputDismissRun) {
        // meditShow and mEmojiPanel are assigned only in onCreate, so the lines below rely on this
        // call having created the dialog.
        ResourceUtils.showDialog(this);
        // Clears any text left from the previous session before the hint is replaced.
        meditShow.setText("");
        meditShow.setHint(hint);
        mSendListener = sendListener;
        mIBottomInputDismissRun = iBottomInputDismissRun;
        mEmojiPanel.showHistoryOrNot();
    }

    /**
     * 显示 BottomInputView, 并设置初始内容
     *
     * @param content 初始内容
     */
    public void showContent(String content) {
        showContent(content, null, null);
    }

    /**
     * 显示BottomInputView, 并设置初始内容
     *
     * @param content 初始内容
     * @param sendListener 发送监听
     */
    @SuppressWarnings("unused")
    public void showContent(String content, SendListener sendListener) {
        showContent(content, sendListener, null);
    }

    /**
     * 显示BottomInputView, 并设置初始内容
     *
     * @param content 初始内容
     * @param sendListener 发送监听
     */
    public void showContent(String content, SendListener sendListener,
            IBottomInputDismissRun iBottomInputDismissRun) {
        ResourceUtils.showDialog(this);
        mSendListener = sendListener;
        mIBottomInputDismissRun = iBottomInputDismissRun;
        // Unlike show, this leaves the hint as it was and fills the field with content, which also
        // updates the counter and the cached content.
        meditShow.setText(content);
        mEmojiPanel.showHistoryOrNot();
    }

    /**
     * 当编辑框改变后执行
     *
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 当编辑框改变之前执行
     *
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 当编辑框的内容改变时执行
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count comes from ResourceUtils.getTextCount rather than length(), so both the
        // counter and the minSize check follow that count. Example: with minSize 5, a count of 4
        // shows "4/500" and disables send; one more counted character enables it.
        mContentCash = s.toString();
        int totalCount = ResourceUtils.getTextCount(mContentCash);
        tvTotalcount.setText(totalCount + COMMEN_TOTAL_COUNT);
        if (totalCount >= minSize)
            sendButton.setEnabled(true);
        else
            sendButton.setEnabled(false);
        if (onEditTextChangeListener != null) {
            onEditTextChangeListener.editChange(s.toString());
        }
    }

    /**
     * The null check lets this run before the dialog is created. Because setText fires
     * onTextChanged, the counter and the cached content are reset as well.
     */
    public void clearEditContent() {
        if (meditShow != null) {
            meditShow.setText("");
        }
    }

    /**
     * 设置编辑框需要的最短长度，小于此长度发送按钮不可用
     *
     * @param s
     */
    public void setMinSize(int s) {
        // Takes effect at the next text change; the button state is not recomputed here.
        minSize = s;
    }

    /**
     * 系统dismiss监听调用
     */
    @Override
    public void dismiss() {
        // The cursor is read after super.dismiss. The edit field is null only if the dialog was
        // never created.
        super.dismiss();
        if (meditShow != null) {
            mEditPosition = Selection.getSelectionStart(meditShow.getText());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The holder is null until onCreate has run, so a dismiss before creation skips the panel
        // reset but still notifies biDissmissListener.
        if (mEmojiPanelHolder != null) {
            mEmojiPanelHolder.changeToInputMethodPanel();
            mEmojiPanelHolder.hidePanel();
        }

        if (biDissmissListener != null) {
            biDissmissListener.onBottomInputViewDissmissed();
        }
    }

    public interface IBottomInputDismissRun {
        boolean runWhileDismiss(String inputContent);
    }

    public interface BIDissmissListener {
        void onBottomInputViewDissmissed();
    }

    private BIDissmissListener biDissmissListener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public BottomInputView setBIDissmissListener(BIDissmissListener biDissmissListener) {
        this.biDissmissListener = biDissmissListener;
        return this;
    }

    /**
     * Drops the send, change and dismiss listeners; the dismiss-run callback stored by show is
     * left as it is.
     */
    public void recycle() {
        biDissmissListener = null;
        mSendListener = null;
        onEditTextChangeListener = null;
    }

    /**
     * 获得编辑框的内容
     *
     * @return 编辑框的字符串
     */
    public String getContent() {
        // Reflects the last onTextChanged, so it is null if no change has fired since
        // construction.
        return mContentCash;
    }

    /**
     * 设置最大字符限制，默认为500字
     *
     * @param limit 最大字符
     * @return 设置字符限制后的对象
     */
    public BottomInputView setCountLimit(int limit) {
        // Stores the limit for creation time and, once the dialog is created, replaces the filter.
        // The suffix changes at once, but the visible counter only refreshes on the next text
        // change; for example, setCountLimit(140) makes the next counter read like "3/140".
        this.countLimit = limit;
        COMMEN_TOTAL_COUNT = "/" + this.countLimit;
        if (meditShow != null) {
            meditShow.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.countLimit)});
        }
        return this;
    }
}
