/*
 * Shows a bottom-sheet dialog with three choice buttons plus cancel, and reports the pressed
 * button to OnChooseOnClickListener as one of this class's own four Choise values. Construction
 * runs initDialog, which inflates dialog_choose_4btn_layout, stretches the window to the display
 * width, anchors it at the bottom and lets back or an outside touch cancel it. Text and visibility
 * setters then adjust single buttons before or after show(). Keyed tags let the caller carry data
 * through to the listener.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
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
public class Choose4BtnDialogForCheyouDetail extends Dialog implements View.OnClickListener {

    private Button mFristBtn, mSecondBtn, mCancelBtn,mThirdBtn;

    private OnChooseOnClickListener mChooseOnClickListener;

    /**
     * Created on the first keyed setTag and kept null until then; getTag returns null before that
     * call.
     */
    private SparseArray<Object> mKeyedTags;

    public void setTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new SparseArray<Object>(2);
        }

        mKeyedTags.put(key, tag);
    }

    public Object getTag(int key) {
        return mKeyedTags != null ? mKeyedTags.get(key) : null;
    }

    public Choose4BtnDialogForCheyouDetail(@NonNull Context context) {
        super(context, R.style.dialog_no_title);
        initDialog();
    }

    /**
     * Unlike the one-argument constructor, this applies the caller's theme instead of
     * dialog_no_title.
     */
    public Choose4BtnDialogForCheyouDetail(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initDialog();
    }
    private void initDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_4btn_layout, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The layout must define all four ids, because each result is dereferenced right after
        // without a null check.
        mFristBtn = (Button) view.findViewById(R.id.btn_title_first);
        mSecondBtn = (Button) view.findViewById(R.id.btn_title_second);
        mCancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        mThirdBtn = (Button) view.findViewById(R.id.btn_title_third);

        mFristBtn.setOnClickListener(this);
        mSecondBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mThirdBtn.setOnClickListener(this);

    }


    public void setChooseOnClickListener(OnChooseOnClickListener chooseOnClickListener) {
        mChooseOnClickListener = chooseOnClickListener;
    }

    /**
     * Nested in this class, so it is a separate type from Choose3BtnDialog.Choise even where the
     * constant names match.
     */
    public enum Choise {
        FRIST_BTN,
        SECOND_BTN,
        THIRD_BTN,
        CANCEL_BTN
    }

    public void showFirstBtn(boolean show){
        if (mFristBtn != null){
            mFristBtn.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }

    public void setFristBtnTxt(String content){
        if (mFristBtn != null){
            mFristBtn.setText(content);
        }
    }


    /**
     * Toggles the third button between VISIBLE and GONE and leaves its text unchanged.
     */
    public void showThirdBtn(boolean show){
        if (mThirdBtn != null){
            mThirdBtn.setVisibility(show?View.VISIBLE:View.GONE);
        }

    }

    public void setSecondBtnTxt(String content){
        if (mSecondBtn != null){
            mSecondBtn.setText(content);
        }
    }

    public void setThirdBtnTxt(String text){
        if (mThirdBtn != null){
            mThirdBtn.setText(text);
        }
    }

    public interface OnChooseOnClickListener {
        public void onChooseOnClick(Choise choise);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks before a listener is set are ignored; the trace exit still runs, so the enter
        // call above stays balanced.
        if (mChooseOnClickListener == null){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Cancel does not dismiss the dialog here. It is reported as CANCEL_BTN, and the listener
        // must close the dialog if that is wanted. Unknown ids report nothing.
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
            case R.id.btn_title_third:
                mChooseOnClickListener.onChooseOnClick(Choise.THIRD_BTN);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
