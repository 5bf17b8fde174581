/*
 * Bottom-sheet dialog with three option buttons and a cancel button, whose clicks reach a single
 * OnChoiseListener as a Choise value. initView inflates the menu, stretches the window to the
 * screen width, pins it to the bottom and wires all four buttons to onClick. onClick then maps the
 * clicked button's id to the enum. Callers set texts and visibility before showing, and may attach
 * objects with setTag to recover context when a choice arrives. The dialog does not dismiss itself
 * on a choice; a back press or a touch outside cancels it.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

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

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class Choose4BtnDialogForCheyouDetail extends Dialog implements View.OnClickListener {

    private Button firstBtn;
    private Button secondBtn;
    private Button cancelBtn;
    private Button thirdBtn;

    /**
     * One value per button; onClick passes the one whose id matches the clicked view.
     */
    public static enum Choise {
        FRIST_BTN,
        SECOND_BTN,
        THIRD_BTN,
        CANCEL_BTN
    }

    /**
     * Created on the first setTag call with room for two entries; the keys are ints chosen by the
     * caller.
     */
    private SparseArray<Object> tags;

    public void setTag(int key, Object tag) {
        if (tags == null) {
            tags = new SparseArray<>(2);
        }
        tags.put(key, tag);
    }

    /**
     * Returns null both for an unknown key and when setTag was never called.
     */
    public Object getTag(int key) {
        if (tags != null) {
            return tags.get(key);
        }
        return null;
    }

    /**
     * Only one listener is held: setting another replaces it, and null makes button clicks do
     * nothing.
     */
    private OnChoiseListener choiseListener;

    public Choose4BtnDialogForCheyouDetail(@NonNull Context context) {
        // Uses the ShareDialog style when no theme is given.
        super(context, R.style.ShareDialog);
        initView();
    }

    public Choose4BtnDialogForCheyouDetail(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.shortvideo_view_dialog_4_btn_menu, null);
        setContentView(v);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full screen width, so together with BOTTOM gravity the sheet spans edge to edge along
        // the bottom.
        lp.width = DensityUtils2.getScreenWidth();
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        firstBtn = (Button) v.findViewById(R.id.first_btn);
        secondBtn = (Button) v.findViewById(R.id.second_btn);
        cancelBtn = (Button) v.findViewById(R.id.cancel_btn);
        thirdBtn = (Button) v.findViewById(R.id.third_btn);
        firstBtn.setOnClickListener(this);
        secondBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        thirdBtn.setOnClickListener(this);
    }

    public void setOnChoiseListener(OnChoiseListener listener) {
        this.choiseListener = listener;
    }

    /**
     * Hidden buttons use GONE, so they take no space in the menu.
     */
    public void setFirstVisible(boolean v) {
        if (firstBtn != null) {
            firstBtn.setVisibility(v ? View.VISIBLE : View.GONE);
        }
    }

    public void setFirstText(String txt) {
        if (firstBtn != null) {
            firstBtn.setText(txt);
        }
    }

    public void setThirdVisible(boolean v) {
        if (thirdBtn != null) {
            thirdBtn.setVisibility(v ? View.VISIBLE : View.GONE);
        }
    }

    public void setSecondText(String txt) {
        if (secondBtn != null) {
            secondBtn.setText(txt);
        }
    }

    public void setThirdText(String txt) {
        if (thirdBtn != null) {
            thirdBtn.setText(txt);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener the click is ignored, but the instrumentation exit still runs to pair
        // with the enter call.
        if (choiseListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // An id matching none of the four buttons falls through without a callback.
        int id = v.getId();
        if (id == R.id.first_btn) {
            choiseListener.onChoise(Choise.FRIST_BTN);
        } else if (id == R.id.second_btn) {
            choiseListener.onChoise(Choise.SECOND_BTN);
        } else if (id == R.id.third_btn) {
            choiseListener.onChoise(Choise.THIRD_BTN);
        } else if (id == R.id.cancel_btn) {
            choiseListener.onChoise(Choise.CANCEL_BTN);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnChoiseListener {
        void onChoise(Choise choise);
    }

}
