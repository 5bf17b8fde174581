/*
 * Builds a bottom-sheet dialog whose choice buttons are made at runtime from a list of texts or
 * ButtonAttr descriptions, placed above a fixed cancel button. Each generated button gets the id
 * FLAG plus its index, and onClick subtracts FLAG again to hand the listener the zero-based
 * position together with the dialog. The cancel button closes the dialog itself and is never
 * reported to the listener. Text colors and left icons come from SkinManager, so they follow the
 * active skin.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class ChooseDialog extends Dialog implements View.OnClickListener {

    /**
     * Id offset for generated buttons: the button at index 2 gets id 51236, and a click on it
     * yields position 51236 - 51234 = 2.
     */
    public final static int FLAG = 51234;

    public static final String TAG = ChooseDialog.class.getSimpleName();

    private Button mCancelBtn;
    private OnChooseOnClickListener mChooseOnClickListener;

    private LinearLayout mLlContainer;

    /**
     * Zero in any int field means unset, and initDialog then keeps the item layout's default for
     * that attribute. Because this is an inner class, an instance needs an enclosing ChooseDialog.
     */
    public class ButtonAttr {
        public String text;
        @DrawableRes
        public int drawableLeftId;
        @ColorRes
        public int textColorId;
        public int textSize;
    }

    /**
     * Wraps each plain string in a ButtonAttr with only its text set; an empty argument list gives
     * a dialog with just the cancel button.
     */
    public ChooseDialog(Context context, String... texts) {
        super(context, R.style.dialog_no_title);
        ButtonAttr[] btnAttrs = new ButtonAttr[texts.length];
        for (int i = 0, length = texts.length; i < length; i++) {
            btnAttrs[i] = new ButtonAttr();
            btnAttrs[i].text = texts[i];
        }
        initDialog(btnAttrs);
    }

    public ChooseDialog(Context context, ButtonAttr... texts) {
        super(context, R.style.dialog_no_title);
        initDialog(texts);
    }

    private void initDialog(ButtonAttr[] btnAttrs) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_choose_layout, null, false);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        boolean first = true;
        // One dp in pixels, used as the gap above every button except the first; on a screen with
        // density 2.0 this is 2 px.
        int v1px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());

        mCancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        mCancelBtn.setOnClickListener(this);

        mLlContainer = (LinearLayout) view.findViewById(R.id.ll_choose_container);

        // Every generated button gets this fixed height and the full container width.
        int height = (int) getContext().getResources().getDimension(R.dimen.cn_choose_dialog_button_height);
        for (int length = btnAttrs.length, i = 0; i < length; i++) {
            Button btn = (Button) LayoutInflater.from(getContext()).inflate(R.layout.item_choose_dialog_button, null);
            btn.setText(btnAttrs[i].text);
            if(btnAttrs[i].textColorId != 0) {
                ColorStateList csl = SkinManager.getInstance().getColorStateList(btnAttrs[i].textColorId);
                btn.setTextColor(csl);
            }
            if(btnAttrs[i].textSize != 0) {
                // TextView.setTextSize(float) reads the value in sp.
                btn.setTextSize(btnAttrs[i].textSize);
            }
            if(btnAttrs[i].drawableLeftId != 0) {
                Drawable drawable= SkinManager.getInstance().getDrawable(btnAttrs[i].drawableLeftId);
                // A null drawable from the skin leaves the button without an icon instead of
                // failing.
                if(drawable != null) {
                int h = drawable. getMinimumHeight();
                int w = drawable.getMinimumWidth();
                drawable.setBounds(0, 0, w, h);
                btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }
            btn.setId(FLAG + i);
            btn.setOnClickListener(this);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (first) {
                first = false;
            } else {
                lp2.setMargins(0, v1px, 0, 0);
            }
            mLlContainer.addView(btn, lp2);
        }
    }

    public void setChooseOnClickListener(OnChooseOnClickListener chooseOnClickListener) {
        mChooseOnClickListener = chooseOnClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Cancel is matched by identity before the id arithmetic, so it is never reported as a
        // position.
        if (mCancelBtn == v) {
            ResourceUtils.dismissDialog(this);
        } else if (v != null && mChooseOnClickListener != null) {
            mChooseOnClickListener.onChooseOnClick(v.getId() - FLAG, this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface OnChooseOnClickListener {
        void onChooseOnClick(int position, Dialog dialog);
    }

}
