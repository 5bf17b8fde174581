/*
 * Shows a bottom-anchored, full-width dialog with four choice buttons and a cancel button; each
 * press becomes a Choise constant passed to the registered OnChooseOnClickListener. initDialog
 * runs from both constructors: it inflates the layout, sizes and places the window, and wires all
 * five buttons to onClick, so every setter can be used right after construction. Each choice
 * button has its own visibility toggle and text setter, letting callers hide options that do not
 * apply. A click never closes the dialog by itself; that is left to the listener.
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
public class Choose4BtnDialogForDynamic extends Dialog implements View.OnClickListener {

    private Button mFristBtn, mSecondBtn, mCancelBtn,mThirdBtn,mFourthBtn;

    private OnChooseOnClickListener mChooseOnClickListener;

    /**
     * Null until the first keyed setTag, then a SparseArray sized for two keys; putting the same
     * key a second time replaces the earlier value.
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

    public Choose4BtnDialogForDynamic(@NonNull Context context) {
        super(context, R.style.dialog_no_title);
        initDialog();
    }

    /**
     * Applies themeResId, whereas the one-argument constructor always uses dialog_no_title.
     */
    public Choose4BtnDialogForDynamic(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_4btn_layout_for_dynamic, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // These lookups are used without null checks, so the inflated layout must define all five
        // ids.
        mFristBtn = (Button) view.findViewById(R.id.btn_title_first);
        mSecondBtn = (Button) view.findViewById(R.id.btn_title_second);
        mCancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        mThirdBtn = (Button) view.findViewById(R.id.btn_title_third);
        mFourthBtn = (Button) view.findViewById(R.id.btn_title_fourth);

        mFristBtn.setOnClickListener(this);
        mSecondBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mThirdBtn.setOnClickListener(this);
        mFourthBtn.setOnClickListener(this);

    }

    public void setChooseOnClickListener(OnChooseOnClickListener chooseOnClickListener) {
        mChooseOnClickListener = chooseOnClickListener;
    }

    public enum Choise {
        FRIST_BTN,
        SECOND_BTN,
        THIRD_BTN,
        FOUR_BTN,
        CANCEL_BTN
    }

    public void showFirstBtn(boolean show){
        if (mFristBtn != null){
            mFristBtn.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }
    public void showSecondBtn(boolean show){
        if (mSecondBtn != null){
            mSecondBtn.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }
    /**
     * Uses GONE rather than INVISIBLE, so the remaining buttons close up the freed space.
     */
    public void showFourthBtn(boolean show){
        if (mFourthBtn != null){
            mFourthBtn.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }

    public void setFristBtnTxt(String content){
        if (mFristBtn != null){
            mFristBtn.setText(content);
        }
    }


    public void showThirdBtn(boolean show){
        if (mThirdBtn != null){
            mThirdBtn.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Does the same as setFristBtnTxt; either spelling sets the first button's text.
     */
    public void setFirstBtnTxt(String content){
        if (mFristBtn != null){
            mFristBtn.setText(content);
        }
    }
    public void setSecondBtnTxt(String content){
        if (mSecondBtn != null){
            mSecondBtn.setText(content);
        }
    }

    /**
     * Sets the fourth button's text even though the name does not end in Txt; pair it with
     * showFourthBtn to reveal the button.
     */
    public void setFourthBtn(String content){
        if (mFourthBtn != null){
            mFourthBtn.setText(content);
        }
    }


    public void setThirdBtnTxt(String content){
        if (mThirdBtn != null){
            mThirdBtn.setText(content);
        }
    }

    public interface OnChooseOnClickListener {
        public void onChooseOnClick(Choise choise);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no listener the click is discarded, after the trace opened above has been closed.
        if (mChooseOnClickListener == null){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Tapping btn_title_fourth calls onChooseOnClick(FOUR_BTN). Ids not listed here report
        // nothing, and cancel arrives only as CANCEL_BTN without closing the dialog.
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
            case R.id.btn_title_fourth:
                mChooseOnClickListener.onChooseOnClick(Choise.FOUR_BTN);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
