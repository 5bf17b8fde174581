/*
 * A plate-number input widget built from a province label and an edit box for the rest of the
 * plate. Typed text is forced to upper case and shown bold once non-empty. Whenever the province
 * plus the first letter of the edit text forms a new pair, that pair is reported to the registered
 * listener. The text watcher and setProvince both update lastCityLetter, so the pair is not
 * reported twice whichever side changes it. getPlateNumber rebuilds the whole plate by joining the
 * two parts, and setPlateNumber splits a full plate back into them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 车牌号的view
 */
public class CarPlateNumEditView extends LinearLayout {
    private static final String TAG = "PlateNumberEditViewNoBg";
    /**
     * Province from the previous setProvince call; a repeated province does not notify the
     * listener again.
     */
    private String lastProvince;
    /**
     * Last province-plus-first-letter pair sent to the listener, shared by the text watcher and
     * setProvince so that an unchanged pair is not sent again.
     */
    private String lastCityLetter;

    public interface InputFinishedListener {
        void onPlateInputFinished(String provinceLetter);
    }
    private InputFinishedListener finishedInputListener;
    private EditText plateNumberEdit;
    private TextView plateAreaView;
    public String carType = "02";

    public CarPlateNumEditView(Context context) {
        super(context);
        initView(context);
        setCarType(carType);
    }

    public CarPlateNumEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setCarType(carType);
    }

    public CarPlateNumEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setCarType(carType);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.carservice_plate_number_edit_view, this, true);
        View root = findViewById(R.id.carservice_plate_root);
        plateAreaView = (TextView) findViewById(R.id.carservice_plate_area);

        plateNumberEdit = (EditText) findViewById(R.id.carservice_edit_plate_number);

        // A tap on the edit box turns its cursor back on.
        plateNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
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
                // Rewrites the box only when it holds lower-case letters. setText re-enters this
                // watcher, but the second pass finds the text already upper-case, so it stops
                // there. start + count puts the cursor just after the inserted characters.
                if(!content.equals(content.toUpperCase())){
                    String toUpperCase = content.toUpperCase();
                    plateNumberEdit.setText(toUpperCase);
                    plateNumberEdit.setSelection(start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //为空时用默认字体，有内容时用粗体
                setEditTextSytle(plateNumberEdit);
                String cityAndLetter = plateNumberEdit.getText().toString();
                // Nothing is reported while the box is empty, because there is no first letter to
                // pair with the province.
                if (finishedInputListener != null && !StringUtils.isEmpty(cityAndLetter)) {
                    // With the label "X" and the box "AB123", the pair is "XA"; editing later
                    // characters leaves it unchanged, so the listener is not called again.
                    String curCityLetter = plateAreaView.getText().toString().trim() + cityAndLetter.substring(0, 1);
                    if (!curCityLetter.equals(lastCityLetter)) {
                        lastCityLetter = curCityLetter;
                        finishedInputListener.onPlateInputFinished(lastCityLetter);
                    }
                }
            }
        });

    }

    @Override
    public void setClickable(boolean clickable) {
        plateAreaView.setClickable(clickable);
        // Focus follows clickability, so a non-clickable view also stops keyboard entry into the
        // plate box.
        plateNumberEdit.setFocusable(clickable);
        plateNumberEdit.setFocusableInTouchMode(clickable);
        super.setClickable(clickable);
    }

    public void setFinishedInput(InputFinishedListener listener) {
        finishedInputListener = listener;
    }
    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setProvince(String province) {
        plateAreaView.setText(province);
        String provinceAndLetter = plateNumberEdit.getText().toString();
        // The listener fires only when the province really changes and the box already has a
        // letter to pair with it; lastCityLetter is set first so the text watcher does not repeat
        // the same pair.
        if (finishedInputListener != null && !StringUtils.isEmpty(provinceAndLetter) && !province.equals(lastProvince)) {
            String tempProvinceAndLetter = province + provinceAndLetter.substring(0, 1);
            lastCityLetter = tempProvinceAndLetter;
            finishedInputListener.onPlateInputFinished(lastCityLetter);
        }
        // Recorded even when no callback fired, so the next call compares against this province.
        lastProvince = province;
    }

    public String getPlateNumber() {
        String strNumber =plateAreaView.getText()+plateNumberEdit.getText().toString();
        return strNumber;
    }
    public String getPlatePrivinceAndCityLetter() {
        String strPrivinceAndLetter = "";
        // A pair is returned only when the box holds 6 or 7 characters; any other length gives an
        // empty string.
        if (plateNumberEdit.getText().toString().length() == 6 || plateNumberEdit.getText().toString().length() == 7){
            String province = plateAreaView.getText().toString();
            String cityLetter = plateNumberEdit.getText().toString().substring(0, 1);
            strPrivinceAndLetter = province + cityLetter;
        }else {
            strPrivinceAndLetter = "";
        }

        return strPrivinceAndLetter;

    }
    public void setPlateNumber(String plateNumber) {
        if (StringUtils.isEmpty(plateNumber)) {
            plateNumberEdit.setText("");
        } else {
            // "XA12345" puts "X" in the province label and "A12345" in the box. setProvince runs
            // first and sees the old box text; the following setText then passes through the
            // watcher, which compares against lastCityLetter.
            setProvince(plateNumber.substring(0, 1));
            plateNumberEdit.setText(plateNumber.substring(1));
        }
    }
    public void setPlateNumberError(String error){
        // Clears the input and shows the message as the hint, so the message appears only while
        // the box is empty.
        plateNumberEdit.setText("");
        plateNumberEdit.setHint(error);
    }
    public void setProvoiceClickListener(OnClickListener listener) {
        plateAreaView.setOnClickListener(listener);
    }
    public EditText getEditPlateNumber(){
        return plateNumberEdit;
    }
    /*
    * 设置车牌输入框的样式，为空时用默认字体，否则加粗
    * */
    public void setEditTextSytle( EditText editView){
        // Called from afterTextChanged after every edit: default typeface when empty, bold
        // otherwise.
        if (editView.getText().toString().length()==0){
            editView.setTypeface(Typeface.DEFAULT);
        }else{
            editView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
