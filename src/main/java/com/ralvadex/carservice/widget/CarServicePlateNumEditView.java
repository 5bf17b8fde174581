/*
 * Compound view for entering a vehicle plate: a province label filled from outside and an edit
 * field for the rest of the plate. Text typed into the field is forced to upper case and shown
 * bold when non-empty, and after each change an optional FinishedInputListener receives the
 * province prefix. For 京, 津, 沪 and 渝 that prefix is the province alone; for others it is the
 * province plus the field's first character. getPlateNumber joins the two parts and setPlateNumber
 * splits a full plate back into them. The listener should be set before text or province changes,
 * or those notifications are missed.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarServicePlateNumEditView extends LinearLayout {

    /**
     * Stored by setCarType with default "02"; nothing in this class reads it.
     */
    public String carType = "02";
    private View provinceLayout;
    private TextView provinceText;
    private EditText plateNumberEdit;
    private static final String NO_BG_VIEW_TAG = "PlateNumberEditViewNoBg";
    private FinishedInputListener finishedInputListener;

    /**
     * Each constructor inflates the layout first, so the child fields are ready before any setter
     * runs, then reapplies the current carType.
     */
    public CarServicePlateNumEditView(Context context) {
        super(context);
        initView(context);
        setCarType(carType);
    }

    public CarServicePlateNumEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setCarType(carType);
    }

    public CarServicePlateNumEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setCarType(carType);
    }


    /**
     * Inflating with attachToRoot true makes the layout children of this view, which is why
     * findViewById on this finds them.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.carservice_plate_number_edit_no_bg_view, this, true);
        ImageView icon = (ImageView) findViewById(R.id.carservice_img_arrow);
        View root = findViewById(R.id.carservice_plate_root);
        provinceLayout = findViewById(R.id.carservice_layout_plate_area);
        provinceText = ((TextView) findViewById(R.id.carservice_plate_area));
        plateNumberEdit = ((EditText) findViewById(R.id.carservice_edit_plate_number));
        plateNumberEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A tap shows the cursor again, in case other code hid it.
                plateNumberEdit.setCursorVisible(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        plateNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Calling setText re-enters this method, but the new text already equals its
                // upper-case form, so the recursion stops after one level.
                if (!content.equals(content.toUpperCase())) {
                    content = content.toUpperCase();
                    plateNumberEdit.setText(content);
                    // setText moves the cursor to the start; start + count puts it back after the
                    // inserted text, e.g. typing "a" after "B1" gives "B1A" with the cursor at 3.
                    plateNumberEdit.setSelection(start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                setEditTextSytle(plateNumberEdit);
                if (finishedInputListener != null) {
                    final String province = provinceText.getText().toString().trim();
                    // For these four provinces the listener gets the province alone, even while
                    // the field is still empty.
                    if ("京".equals(province) || "津".equals(province) || "沪".equals(province) || "渝".equals(province)) {
                        finishedInputListener.onPlateEntered(province);
                        return;
                    }
                    if (plateNumberEdit.getText().toString().length() >= 1) {
                        // Other provinces need at least one character, e.g. province "粤" with
                        // field "B12345" sends "粤B".
                        finishedInputListener.onPlateEntered(provinceText.getText().toString() + plateNumberEdit.getText().toString().substring(0, 1));
                    }
                }
            }
        });
    }


    /**
     * Also toggles the province tap and the field's focus, so passing false makes the whole
     * control read-only.
     */
    @Override
    public void setClickable(boolean clickable) {
        provinceLayout.setClickable(clickable);
        plateNumberEdit.setFocusable(clickable);
        plateNumberEdit.setFocusableInTouchMode(clickable);
        super.setClickable(clickable);
    }

    public void setFinishedInput(FinishedInputListener l) {
        finishedInputListener = l;
    }

    public void setCarType(String type) {
        this.carType = type;
    }


    /**
     * Repeats the watcher's notification rules, so a listener is told even when only the province
     * changes.
     */
    public void setProvince(String provice) {
        provinceText.setText(provice);
        if (finishedInputListener != null) {
            if ("京".equals(provice) || "津".equals(provice) || "沪".equals(provice) || "渝".equals(provice)) {
                finishedInputListener.onPlateEntered(provice);
                return;
            }
            if (plateNumberEdit.getText().toString().length() >= 1) {
                finishedInputListener.onPlateEntered(provinceText.getText().toString() + plateNumberEdit.getText().toString().substring(0, 1));
            }
        }
    }

    /**
     * Plain concatenation with no validation; an empty label yields only the field text.
     */
    public String getPlateNumber() {
        return provinceText.getText().toString() + plateNumberEdit.getText().toString();
    }

    /**
     * Only a field of 6 or 7 characters gives a result, e.g. "粤" with "B12345" returns "粤B"; any
     * other length returns "".
     */
    public String getPlatePrivinceAndCityLetter() {
        int len = plateNumberEdit.getText().toString().length();
        if (len == 6 || len == 7) {
            return provinceText.getText().toString() + plateNumberEdit.getText().toString().substring(0, 1);
        } else {
            return "";
        }
    }

    /**
     * For "粤B12345" the first character goes to the province and "B12345" to the field;
     * setProvince runs first, so a listener can see the new province with the old field text. An
     * empty value clears only the field and keeps the province.
     */
    public void setPlateNumber(String number) {
        if (StringUtils.isEmpty(number)) {
            plateNumberEdit.setText("");
        } else {
            setProvince(number.substring(0, 1));
            plateNumberEdit.setText(number.substring(1));
        }
    }

    /**
     * Clearing the text runs the watcher, which switches the typeface back to normal before the
     * error appears as the hint.
     */
    public void setPlateNumberError(String error) {
        plateNumberEdit.setText("");
        plateNumberEdit.setHint(error);
    }

    public void setProvoiceClickListener(OnClickListener onClickListener) {
        provinceLayout.setOnClickListener(onClickListener);
    }

    public EditText getEditPlateNumber() {
        return plateNumberEdit;
    }

    /**
     * Bold marks a non-empty field; an empty field shows its hint in the default typeface.
     */
    public void setEditTextSytle(EditText editText) {
        if (editText.getText().toString().length() == 0) {
            editText.setTypeface(Typeface.DEFAULT);
        } else {
            editText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Receives the province alone or the province plus the first plate character, as described
     * above.
     */
    public interface FinishedInputListener {
        void onPlateEntered(String province);
    }
}
