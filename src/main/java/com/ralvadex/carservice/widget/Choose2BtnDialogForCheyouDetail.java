/*
 * Bottom-anchored, full-width dialog with a confirm and a cancel button. Each click is reported to
 * a ChooseListener as ACTION_CONFIRM or ACTION_CANCEL, and the dialog does not dismiss itself, so
 * the listener decides when to close it. Callers can attach values by int key with putExtra and
 * read them back in the listener through getExtra. An optional description line is hidden by
 * default and shown through setShowDescription.
 */
package com.ralvadex.carservice.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class Choose2BtnDialogForCheyouDetail extends Dialog implements View.OnClickListener {
    public static final String LOG_TAG = "Choose2BtnDialogForCheyouDetail";
    public static final int ACTION_CONFIRM = 1;
    public static final int ACTION_CANCEL = 2;
    private ChooseListener chooseListener;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView descriptionView;
    /**
     * Created lazily on the first putExtra with room for two entries; null until then.
     */
    private SparseArray<Object> extraValues;

    public Choose2BtnDialogForCheyouDetail(Context context) {
        super(context, R.style.carservice_ShareDialog);
        initViews();
    }

    public Choose2BtnDialogForCheyouDetail(Context context, int themeResId) {
        super(context, R.style.carservice_ShareDialog);
        initViews();
    }

    /**
     * Putting the same key again replaces the earlier value.
     */
    public void putExtra(int key, Object value) {
        if (extraValues == null) {
            extraValues = new SparseArray<>(2);
        }
        extraValues.put(key, value);
    }

    /**
     * Returns null when nothing was stored yet or the key is absent.
     */
    public Object getExtra(int key) {
        if (extraValues != null) {
            return extraValues.get(key);
        }
        return null;
    }

    private void initViews() {
        setContentView(R.layout.carservice_view_dialog_2_btn_menu_cheyoudetail);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        confirmButton = (TextView) findViewById(R.id.carservice_btn);
        cancelButton = (TextView) findViewById(R.id.carservice_cancel_btn);
        descriptionView = (TextView) findViewById(R.id.carservice_balck_description);
        // showDescription is already false here, because field initializers run before the
        // constructor body calls initViews, so the description starts hidden.
        descriptionView.setVisibility(showDescription ? View.VISIBLE : View.GONE);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener the click is ignored and the dialog stays open; exit is still called to
        // pair with enter.
        if (chooseListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = v.getId();
        if (id == R.id.carservice_btn) {
            // The dialog is not dismissed here; the listener must call dismiss itself.
            chooseListener.onChoose(ACTION_CONFIRM);
        } else if (id == R.id.carservice_cancel_btn) {
            chooseListener.onChoose(ACTION_CANCEL);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * confirmButton is set in initViews during construction, so the text can be changed any time
     * after the dialog is created.
     */
    public void setConfirmText(String confirmText) {
        if (confirmButton != null) {
            confirmButton.setText(confirmText);
        }
    }

    /**
     * Declared below initViews, but it is still set to false before any constructor body runs.
     */
    private boolean showDescription = false;//是否显示说明文字

    /**
     * Applies the visibility at once as well as storing it, so it can be called before or after
     * show.
     */
    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
        descriptionView.setVisibility(showDescription ? View.VISIBLE : View.GONE);
    }

    public interface ChooseListener {
        void onChoose(int action);
    }
}
