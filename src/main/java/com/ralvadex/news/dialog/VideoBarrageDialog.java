/*
 * Shows a bottom input dialog for writing a barrage message. It has a text field, a send button
 * and a color grid panel that can be toggled. Orientation picks the layout and the number of grid
 * columns. onCreate builds every view, so setColor and setDefaultText only take effect if called
 * before the dialog is first created. A main-thread Handler delays switching between the keyboard
 * and the panel, and dismiss cancels its pending work. Results go out through BarrageListener.
 */
package com.ralvadex.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.VideoBarrageAdapter;
import com.ralvadex.news.untils.SimpleTextWatcher;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.emoji.BottomInputEditText;
import com.ralvadex.news.widget.comm.FixedGridLayoutManager;

import java.util.Arrays;

public class VideoBarrageDialog extends Dialog {

    /**
     * Values for the two-argument constructor. Any value other than ORIENTATION_HORIZONTAL selects
     * the vertical layout, including the 0 left by the one-argument constructor.
     */
    public static final int ORIENTATION_VERTICAL = 1; //竖屏
    public static final int ORIENTATION_HORIZONTAL = 2; //横屏
    @BindView(R2.id.btn_send)
    Button mBtnSend;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.et_content)
    BottomInputEditText mEtContent;
    private Handler handler;
    private VideoBarrageAdapter adapter;
    private Activity activity;
    private boolean pendingToggle;
    private String sendText;
    private BarrageListener listener;

    /**
     * Swatches shown in the grid, in display order; the first one equals the default color below.
     */
    private final String[] COLORS = {"#FFFFFF", "#3377FF", "#FE5252", "#13FE14", "#FDF107", "#32E5F5", "#FFA2D9", "#79C87B", "#D58627", "#B5C879", "#1062B5", "#797DC8",};
    /**
     * Grid column count. initLayout sets it to 8 for horizontal and 6 otherwise, before initViews
     * reads it.
     */
    private int spanCount = 6;
    private String color = "#FFFFFF";
    private String defaultText = "";
    private int orientation;

    public VideoBarrageDialog(@NonNull Context context) {
        super(context, R.style.news_comm_dialog_app_compat);
        // The context must be an Activity; any other type throws ClassCastException here.
        this.activity = (Activity) context;
    }

    /**
     * 指定横竖屏
     *
     * @param context
     * @param orientation 朝向
     */
    public VideoBarrageDialog(@NonNull Context context, int orientation) {
        super(context, R.style.news_comm_dialog_app_compat);
        this.activity = (Activity) context;
        this.orientation = orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout must run first, because it sets the content view that ButterKnife.bind needs
        // and sets spanCount for initViews.
        initLayout();
        final Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which keeps the input row
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initLayout() {
        if (orientation == ORIENTATION_HORIZONTAL) { //横屏
            setContentView(R.layout.news_video_barrage_h_dialog);
            spanCount = 8;
        } else {
            setContentView(R.layout.news_video_barrage_v_dialog);
            spanCount = 6;
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public VideoBarrageDialog setSendText(String text) {
        this.sendText = text;
        return this;
    }

    @Override
    public void dismiss() {
        // Cleanup runs before super.dismiss. It hides the keyboard, drops queued panel or keyboard
        // toggles so none fire after closing, and resets the panel and the type toggle to the
        // input state.
        DensityUtils2.hideKeyboard(activity, mEtContent);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != mLlBottom) {
            mLlBottom.setVisibility(View.GONE);
        }
        if (mTvType != null) {
            mTvType.setSelected(false);
        }
        if (listener != null) {
            // After a send this receives an empty string, because onSendClicked clears the field
            // before it calls dismiss.
            listener.onDismiss(mEtContent.getText().toString().trim());
        }
        // Any exception from the base dismiss is ignored, so closing never propagates an error.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public VideoBarrageDialog setBarrageListener(BarrageListener listener) {
        this.listener = listener;
        return this;
    }

    private void initViews() {
        handler = new Handler(Looper.getMainLooper());
        mBtnSend.setEnabled(false);
        mTvType.setSelected(false);
        mEtContent.setFocusableInTouchMode(true);
        adapter = new VideoBarrageAdapter();
        FixedGridLayoutManager layoutManager = new FixedGridLayoutManager(activity, spanCount);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setSelectedColor(color);
        adapter.setColors(Arrays.asList(COLORS));
        adapter.notifyDataSetChanged();
        // defaultText and color are read only here, so later calls to their setters do not change
        // an already built field or grid.
        mEtContent.setText(defaultText);
        mBtnSend.setEnabled(mEtContent.getText().toString().length() > 0);
    }

    private void initListeners() {
        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String curT = editable.toString();
                // The untrimmed length is checked here, so spaces alone enable the button;
                // onSendClicked then rejects them with a toast.
                mBtnSend.setEnabled(curT.length() > 0);
            }
        });
        // Stores the picked color in the field and reports it to the listener at once, not when
        // the message is sent.
        adapter.setColorListener(color -> {
            this.color = color;
            if (listener != null) {
                listener.onColorChanged(color);
            }
        });
        mEtContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back goes through the dismiss override so that cleanup and onDismiss run.
                // Returning false lets the event continue to other handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
                    dismiss();
                }
                return false;
            }
        });
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, so the keyboard's action key
                // neither sends nor closes anything.
                return true;
            }
        });
    }

    private void toggleBottom(boolean show) {
        if (pendingToggle) {
            mLlBottom.setVisibility(show ? View.VISIBLE : View.GONE);
            pendingToggle = false;
        }
    }

    public VideoBarrageDialog setColor(String color) {
        this.color = color;
        return this;
    }

    public VideoBarrageDialog setDefaultText(String text) {
        this.defaultText = text;
        return this;
    }

    @OnClick(R2.id.btn_send)
    public void onSendClicked() {
        // Checks run in order: null text, then text that is empty after trimming, then the shared
        // rate limit from NewsPageState. Only when all three pass is the field cleared, the
        // content sent and the dialog dismissed. Example: input of three spaces trims to empty and
        // shows a toast.
        Editable editable = mEtContent.getText();
        if (editable == null) {
            return;
        }
        String content = editable.toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("无法发布空弹幕");
            return;
        }
        if (!NewsPageState.getInstance().isRefreshDue()) {
            ToastUtils.show("发送过快，请间隔5秒再发布");
            return;
        }
        mEtContent.setText("");
        if (listener != null) {
            listener.onSend(content);
        }
        dismiss();
    }

    @OnClick(R2.id.tv_type)
    public void onViewClicked() {
        boolean selected = mTvType.isSelected();
        // Clearing queued callbacks first means a quick second tap cancels the first tap's delayed
        // action.
        handler.removeCallbacksAndMessages(null);
        pendingToggle = true;
        // Example: while the panel is shown (selected is true), a tap hides the panel now, opens
        // the keyboard 200 ms later and clears the selection. Otherwise the keyboard hides now and
        // the panel appears 200 ms later.
        if (selected) { //选中则输入
            mLlBottom.setVisibility(View.GONE);
            handler.postDelayed(() -> DensityUtils2.showKeyboard(activity, mEtContent), 200);
        } else { //显示底部面板
            DensityUtils2.hideKeyboard(activity, mEtContent);
            handler.postDelayed(() -> mLlBottom.setVisibility(View.VISIBLE), 200);
        }
        mTvType.setSelected(!selected);
    }

    @OnClick(R2.id.et_content)
    public void onEditClick() {
        // Tapping the field returns to typing mode by hiding the panel and clearing the toggle,
        // the same state that dismiss leaves.
        if (mLlBottom.getVisibility() == View.VISIBLE) {
            mLlBottom.setVisibility(View.GONE);
        }

        if (mTvType != null) {
            mTvType.setSelected(false);
        }

    }

    /**
     * The dialog reports its results through this listener. onDismiss fires on every dismiss,
     * including the one that follows a send.
     */
    public interface BarrageListener {

        void onSend(String content);

        void onDismiss(String content);

        void onColorChanged(String color);
    }

}
