/*
 * A plate entry row: a tappable prefix label holds the province, and an edit field holds the rest
 * of the plate. Tapping the prefix opens a ProvinceKeyBoardDialog, whose result on dismissal
 * becomes the new province through setProvince. The edit field is forced to upper case, and after
 * each change the view builds a short code from the province plus the first typed character. It
 * reports that code to the FinishedInputListener only when it differs from the last one sent;
 * setProvince and the text watcher share this dedupe state in lastPlateCode.
 */
package com.ralvadex.carservice.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarServiceCarPlateView extends RelativeLayout {

    private TextView errorView;
    private TextView plateAreaView;
    private EditText plateNumberEdit;
    /**
     * The last value passed to setProvince, kept so a change of province can be detected.
     */
    private String province;
    private FinishedInputListener finishedListener;
    private ProvinceKeyBoardDialog keyboardDialog;
    /**
     * The last code sent to the listener; both notify paths check or update it so a code is not
     * reported twice in a row.
     */
    private String lastPlateCode;

    public CarServiceCarPlateView(Context context) {
        this(context, null);
    }

    public CarServiceCarPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.carservice_view_province_keyboard, this, true);
        plateAreaView = (TextView) findViewById(R.id.carservice_plate_area);
        errorView = (TextView) findViewById(R.id.province_keyboard_error);
        plateNumberEdit = (EditText) findViewById(R.id.carservice_edit_plate_number);
        errorView.setVisibility(GONE);
        plateAreaView.setOnClickListener(areaClickListener);
        // Touching the field shows the cursor and clears the error; returning false lets the
        // EditText handle the touch as usual.
        plateNumberEdit.setOnTouchListener((v, event) -> {
            plateNumberEdit.setCursorVisible(true);
            setErrorTxt("");
            return false;
        });

        plateNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cs = s.toString();
                // Replaces lower-case input with an upper-case copy. That setText fires this
                // watcher again, but the text now equals its upper-case form, so it does not loop.
                // start + count puts the cursor after the inserted text, e.g. typing "b" at index
                // 2 of "A1" gives "A1B" with the cursor at 3.
                if (!cs.equals(cs.toUpperCase())) {
                    String newStr = cs.toUpperCase();
                    plateNumberEdit.setText(newStr);
                    plateNumberEdit.setSelection(start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bold when the field has text, plain when it is empty.
                setEditTextStyle(plateNumberEdit);
                String text = plateNumberEdit.getText().toString();
                if (finishedListener != null && !TextUtils.isEmpty(text)) {
                    // Province text (trimmed) plus the first typed character, e.g. "P" and "B123"
                    // give "PB". The nested setText from upper-casing also reaches here, and the
                    // check below stops a second report.
                    String plateCode = plateAreaView.getText().toString().trim() + text.substring(0, 1);
                    if (!plateCode.equals(lastPlateCode)) {
                        lastPlateCode = plateCode;
                        finishedListener.onInputFinished(lastPlateCode);
                    }
                }
            }
        });
    }

    public void setProvince(String plateNumber) {
        plateAreaView.setText(plateNumber);
        String plateCode = plateNumberEdit.getText().toString();
        // Reports only when the field has text and the province differs from the stored one; the
        // first call, while province is still null, counts as a change.
        if (finishedListener != null && !TextUtils.isEmpty(plateCode) && !plateNumber.equals(province)) {
            lastPlateCode = plateNumber + plateCode.substring(0, 1);
            finishedListener.onInputFinished(lastPlateCode);
        }
        // Stored after the comparison so the check above sees the previous value.
        province = plateNumber;
    }

    public String getPlateNumber() {
        // Plain concatenation of label and field, with no trimming, unlike the code built in the
        // watcher.
        return plateAreaView.getText().toString() + plateNumberEdit.getText().toString();
    }

    public String getPlateCode() {
        return plateNumberEdit.getText().toString();
    }

    public void setErrorTxt(String errorTxt) {
        if (TextUtils.isEmpty(errorTxt)) {
            errorView.setVisibility(GONE);
        } else {
            errorView.setText(errorTxt);
            errorView.setVisibility(VISIBLE);
        }
    }

    public void setPlateNumber(String plateNumber) {
        // An empty value clears the field but keeps the current province.
        if (TextUtils.isEmpty(plateNumber)) {
            plateNumberEdit.setText("");
        } else {
            // The first character goes to setProvince while the field still holds the old text,
            // and the new text then fires the watcher, e.g. "PB123" sets "P", then "B123", and
            // reports "PB".
            setProvince(plateNumber.substring(0, 1));
            plateNumberEdit.setText(plateNumber.substring(1));
        }
    }

    public void setFinishedInput(FinishedInputListener listener) {
        this.finishedListener = listener;
    }

    private OnClickListener areaClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The dialog is created once and reused; on each dismissal a non-empty result becomes
            // the province, and an empty one leaves it unchanged.
            if (keyboardDialog == null) {
                keyboardDialog = new ProvinceKeyBoardDialog(getContext());
                keyboardDialog.setOnDismissListener(dialogInterface -> {
                    if (!TextUtils.isEmpty(keyboardDialog.getResult())) {
                        plateAreaView.setText(keyboardDialog.getResult());
                        setProvince(keyboardDialog.getResult());
                    }
                });
            }
            // The dialog is shown only from a live Activity; with any other context, or an
            // activity that is finishing, the tap does nothing visible.
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                keyboardDialog.hideKeyboard(activity);
                if (!activity.isFinishing()) {
                    keyboardDialog.show();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Public so callers can apply the same empty-plain, non-empty-bold rule to other fields.
     */
    public void setEditTextStyle(EditText edit) {
        Editable text = edit.getText();
        String content = text.toString();
        if (content.length() == 0) {
            edit.setTypeface(Typeface.DEFAULT);
        } else {
            edit.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public interface FinishedInputListener {
        public void onInputFinished(String finishCode);
    }

}
