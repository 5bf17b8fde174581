/*
 * Provides a full-width dialog at the bottom of the screen with a first action button, a cancel
 * button and an optional description line, and reports clicks through one listener. initDialog
 * builds the views and wires both buttons to onClick. onClick forwards CHOSED or CANCEL to the
 * listener and never dismisses the dialog itself, so the caller must. A keyed tag store lets
 * callers attach extra objects to a dialog instance.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;

/**
 * 带两个按钮，一个取消，一个提交或者删除
 */
@NBSInstrumented
public class Choose2BtnDialogForCheyouDetail extends Dialog implements View.OnClickListener {
    public static final String TAG = Choose2BtnDialogForCheyouDetail.class.getSimpleName();
    private TextView mFristBtn;
    private TextView mCancelBtn;
    private TextView mTvDesription;
    /**
     * Created lazily on the first setTag, so a dialog that never stores tags allocates none.
     */
    private SparseArray<Object> mKeyedTags;

    private boolean mIsVisible = false;

    public Choose2BtnDialogForCheyouDetail(Context context) {
        super(context, R.style.dialog_noborder_style);
        initDialog();
    }

    public Choose2BtnDialogForCheyouDetail(Context context, int themeResId) {
        super(context, R.style.dialog_noborder_style);
        initDialog();
    }

    public void setTag(final int key, final Object tag) {
        if (null == mKeyedTags) {
            // Starts with room for two entries and grows as keys are added; putting an existing
            // key replaces its value.
            mKeyedTags = new SparseArray<Object>(2);
        }
        mKeyedTags.put(key, tag);
    }

    public Object getTag(final int key) {
        // Returns null both for an unknown key and when no tag has ever been set.
        return mKeyedTags != null ? mKeyedTags.get(key) : null;
    }

    private void initDialog() {
        setContentView(R.layout.dialog_2btn_for_cheyoudetail);

        Window window = getWindow();
        WindowManager.LayoutParams win = window.getAttributes();
        // Matches the display width and anchors the window to the bottom edge, with the same
        // window setup as the car-wash introduction dialog.
        win.width = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        window.setAttributes(win);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mFristBtn = (TextView) findViewById(R.id.choose_first_btn);
        mCancelBtn = (TextView) findViewById(R.id.choose_cancel_btn);
        mTvDesription = (TextView) findViewById(R.id.choose_description_txt);
        // mIsVisible is still false during construction, so the description starts hidden until
        // setTopVisibility shows it.
        mTvDesription.setVisibility(mIsVisible ? View.VISIBLE : View.GONE);
        mFristBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    private OnChooseOnClickListener mChooseOnClickListener;
    /**
     * CHOSED and CANCEL are the only values onClick passes to the listener.
     */
    public static final int CHOSED = 1;
    public static final int CANCEL = 2;
    public interface OnChooseOnClickListener {
        void onChooseOnClick(int choice);
    }
    public void setChooseOnClickListener(OnChooseOnClickListener listener) {
        mChooseOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no listener set, taps on either button do nothing, not even close the dialog.
        if (mChooseOnClickListener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.choose_first_btn:
                mChooseOnClickListener.onChooseOnClick(CHOSED);
                break;
            case R.id.choose_cancel_btn:
                mChooseOnClickListener.onChooseOnClick(CANCEL);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Changes only the first button's label; it can be called any time after construction,
     * including while the dialog is showing.
     */
    public void setFristBtnTxt(String text) {
        if (mFristBtn != null) {
            mFristBtn.setText(text);
        }
    }

    public void setTopVisibility(boolean mIsVisible) {
        // The parameter shadows the field, hence the this qualifier; the flag and the view are
        // updated together.
        this.mIsVisible = mIsVisible;
        mTvDesription.setVisibility(this.mIsVisible ? View.VISIBLE : View.GONE);
    }
}
