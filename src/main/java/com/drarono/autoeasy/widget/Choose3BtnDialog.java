/*
 * Shows a bottom-anchored, screen-wide dialog with two choice buttons and a cancel button, and
 * reports the pressed button to OnChooseOnClickListener as a Choise value. Both constructors call
 * initDialog, which inflates the layout and wires the buttons, so the show, hide and text setters
 * work on views that already exist. No button dismisses the dialog itself; the listener receives
 * CANCEL_BTN like any other choice and decides what to do. Callers can attach data with the single
 * tag or the int-keyed tags and read it back inside the listener.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;

@NBSInstrumented
public class Choose3BtnDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = Choose3BtnDialog.class.getSimpleName();

    private Button mFristBtn, mSecondBtn, mCancelBtn;

    private Choose3BtnDialog.OnChooseOnClickListener mChooseOnClickListener;

    /**
     * Created on the first setTag(int, Object) call with room for two entries, and null until
     * then, so dialogs that never use keyed tags allocate nothing.
     */
    private SparseArray<Object> mKeyedTags;

    public void setTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new SparseArray<Object>(2);
        }

        mKeyedTags.put(key, tag);
    }

    /**
     * Returns null both when no keyed tag was ever set and when this key was never stored.
     */
    public Object getTag(int key) {
        return mKeyedTags != null ? mKeyedTags.get(key) : null;
    }

    public Choose3BtnDialog(Context context) {
        super(context, R.style.dialog_no_title);
        initDialog();
    }

    public Choose3BtnDialog(Context context, int theme) {
        super(context, R.style.dialog_no_title);
        initDialog();
    }

    public void hiddenFirstBtn() {
        if (mFristBtn != null) {
            mFristBtn.setVisibility(View.GONE);
        }
    }

    public void showFirstBtn() {
        if (mFristBtn != null) {
            mFristBtn.setVisibility(View.VISIBLE);
        }
    }
    public void hiddenSecondBtn() {
        if (mSecondBtn != null) {
            mSecondBtn.setVisibility(View.GONE);
        }
    }

    public void showSecondBtn() {
        if (mSecondBtn != null) {
            mSecondBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the window to the full display width from AutoEasyApplication, pins it to the bottom,
     * and lets back or an outside touch cancel it, then finds the three buttons and routes their
     * clicks to onClick. The layout must contain all three ids, because findViewById returns null
     * for a missing one and the setOnClickListener call below would then throw.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_3btn_layout, null);

        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mFristBtn = (Button) view.findViewById(R.id.btn_title_first);
        mSecondBtn = (Button) view.findViewById(R.id.btn_title_second);
        mCancelBtn = (Button) view.findViewById(R.id.btn_cancel);

        mFristBtn.setOnClickListener(this);
        mSecondBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    public void setChooseOnClickListener(Choose3BtnDialog.OnChooseOnClickListener chooseOnClickListener) {
        mChooseOnClickListener = chooseOnClickListener;
    }
    public void setTag(Object tag) {
        this.mTag = tag;
    }
    public Object getTag() {
        return mTag;
    }
    public void clearTag() {
        this.mTag = null;
    }

    /**
     * A single untyped tag kept apart from the keyed tags; clearTag resets it to null.
     */
    protected Object mTag = null;
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a listener the click is dropped, but the trace exit still runs so every
        // onClickEventEnter has a matching exit.
        if (mChooseOnClickListener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Maps the clicked view id to a Choise; for example, a press on btn_cancel reports
        // CANCEL_BTN. Any other id reports nothing.
        switch (v.getId()) {
            case R.id.btn_title_first:
                mChooseOnClickListener.onChooseOnClick(Choise.FRIST_BTN);
                break;
            case R.id.btn_title_second:
                mChooseOnClickListener.onChooseOnClick(Choise.SECOND_BTN);
                break;
            case R.id.btn_cancel:
                mChooseOnClickListener.onChooseOnClick(Choise.CANCEL_BTN);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }



    public interface OnChooseOnClickListener {
        public void onChooseOnClick(Choise choise);
    }

    public enum Choise {
        FRIST_BTN,
        SECOND_BTN,
        CANCEL_BTN
    }

    /**
     * Has the same effect as showFirstBtn or hiddenFirstBtn, chosen by one flag; GONE also frees
     * the button's space in the layout.
     */
    public void setFristBtnTxtVisiable(boolean shown) {
        if (mFristBtn != null) {
            mFristBtn.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void setFristBtnTxt(String content) {
        if (mFristBtn != null) {
            mFristBtn.setText(content);
        }
    }

    public void setSecondBtnTxt(String content){
        if (mSecondBtn != null){
            mSecondBtn.setText(content);
        }
    }
}
