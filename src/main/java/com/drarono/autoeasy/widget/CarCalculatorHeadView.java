/*
 * Forms the header of a car loan calculator: the user picks a car, edits its bare price and
 * chooses a down-payment rate and a repayment term. Input is turned into EventBus events,
 * CarPriceChangedEvent for price edits and DaikuanChangedEvent for radio changes, while results
 * passed in through setFullPay and setLoanPay are displayed. setData switches between a
 * placeholder state with no car and a car state whose price fills the edit field. mLoanTab, set by
 * changeToFullPrice and changeToDaiKuan, decides whether the full-pay or the loan section shows,
 * and isSimple suppresses price events.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public class CarCalculatorHeadView extends LinearLayout implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    /**
     * 初始化
     */
    public static final String INIT_PRICE_STR = "- - -";
    /**
     * Bundle key that onClick sets to 0 when it opens car selection.
     */
    public static final String CARCACULATOR_INDEX = "carcaulator_index";
    private TextView tvCarName;
    private TextView tvFullPayCarPrice;// 全款车价
    private RadioGroup radiogroupShoufu;
    private RadioGroup radiogroupHuankuan;
    private RelativeLayout rlFullPay;
    private RelativeLayout rlLoanPay;
    private Button btnJisuan;
    private TextView tvLoanPrice;
    private TextView tvDownPayPer;
    private TextView tvDownPayYuan;
    private TextView tvForMonthTerm;
    private TextView tvForMonthYuan;
    private TextView tvInterestYuan;
    private EditText editPrice;
    private LinearLayout llCarName;
    private RelativeLayout top2;
    private ImageView ivEditPrice;
    /**
     * Keys that setLoanPay expects in its map. All four must be present, because each value is
     * unboxed into an int.
     */
    public static final String FIRST_PAY = "first_pay";//首付
    public static final String FOR_MONTH = "for_month";//每月
    public static final String INTEREST = "interest";//利息
    public static final String ALL_PRICE = "all_price";//整体
    /**
     * True while the loan section is shown; setData uses it to choose which section reappears once
     * a price is known.
     */
    private boolean mLoanTab;

    private View llRealHeader;
    private View rlOnlyCarPrice;

    private View rlSelectType;

    /**
     * The selected car. Null means no car, and setData and changeToDaiKuan use that to hide the
     * rows that depend on a price.
     */
    private CarCalculatorModel.CarCalculatorCarData mData;
    private LinearLayout.LayoutParams onlyCarPriceParams;

    public CarCalculatorHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarCalculatorHeadView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this layout before findViews, which looks up children of the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.car_calculator_list_head_view, this, true);
        findViews();
        // Assigned after findViews; only later calls such as changeToDaiKuan and setData read it.
        mContext = context;

    }

    private Context mContext;

    /**
     * Posted with the bare price whenever the price field settles on a new value or is emptied,
     * which posts 0. It sets the inherited changed_flag to 1.
     */
    public static class CarPriceChangedEvent extends CarCalculatorModel.CarChangedEvent {
        public int carPrice;

        public CarPriceChangedEvent(int carPrice) {
            this.carPrice = carPrice;
            changed_flag = 1;
        }
    }

    /**
     * Carries one change. The constructor used sets either months or shoufuRate, and the other
     * stays -1, so receivers can tell which one changed.
     */
    public static class DaikuanChangedEvent {
        public DaikuanChangedEvent(double shoufuRate) {
            this.shoufuRate = shoufuRate;
        }


        public DaikuanChangedEvent(int months) {
            this.months = months;
        }

        public int months = -1;
        public double shoufuRate = -1;
    }

    public void changeToFullPrice() {
        Log.i("ChangeTab", " chagetab to Full");
        mLoanTab = false;
        rlFullPay.setVisibility(View.VISIBLE);
        rlLoanPay.setVisibility(View.GONE);
        top2.setVisibility(View.GONE);
    }

    public void changeToDaiKuan() {
        Log.i("ChangeTab", " chagetab to loan");
        mLoanTab = true;
        rlFullPay.setVisibility(View.GONE);
        rlLoanPay.setVisibility(View.VISIBLE);
        // Records a tool_loan_tab_click event each time the loan tab is selected.
        EventTracker.onEvent(mContext, "tool_loan_tab_click");
        // The rate row (top2) appears only when a car is set and the parsed price is nonzero.
        if (mData != null && getOnlyCarPrice() != 0) {
            top2.setVisibility(View.VISIBLE);
        }else{
            top2.setVisibility(View.GONE);
        }
    }

    public void setFullPay(String carPrice) {
        tvFullPayCarPrice.setText(carPrice);
        // Only the literal "0" hides the full-pay row; any other string, empty included, shows it.
        rlFullPay.setVisibility("0".equals(carPrice) ? View.GONE : View.VISIBLE);
    }

    /**
     * 切换到简洁版
     *
     * @param isSimple
     */
    public void changeToSimple(boolean isSimple) {
        // The price watcher also reads this flag: while simple, edits reformat the field but post
        // no CarPriceChangedEvent.
        this.isSimple = isSimple;
        btnJisuan.setVisibility(isSimple ? View.VISIBLE : View.GONE);
        if (isSimple) {
            tvCarName.setText(null);
            tvCarName.setHint("选择车款");
            btnJisuan.setVisibility(View.VISIBLE);
        } else {
            btnJisuan.setVisibility(View.GONE);
        }
    }

    public double getDownPer() {
        String shoufu = ((RadioButton)radiogroupShoufu.findViewById(radiogroupShoufu.getCheckedRadioButtonId())).getText().toString();
        // Strips the label's last character and scales the number by 1/100, so a label "30%" gives
        // 30 and then 0.3. Requires a checked button whose label is digits plus one trailing
        // character.
        return Integer.parseInt(shoufu.substring(0,shoufu.length() - 1))*1.0/100;
    }
    public String getDownPerStr() {
        return ((RadioButton)radiogroupShoufu.findViewById(radiogroupShoufu.getCheckedRadioButtonId())).getText().toString();
    }
    public String getMonthTermStr(){
        return ((RadioButton)radiogroupHuankuan.findViewById(radiogroupHuankuan.getCheckedRadioButtonId())).getText().toString();
    }

    public int getMonthTerm(){
        // Follows the same rule for the term label: digits and one trailing character, so "36"
        // followed by a unit character gives 36.
        String termText = ((RadioButton)radiogroupHuankuan.findViewById(radiogroupHuankuan.getCheckedRadioButtonId())).getText().toString();
        return Integer.parseInt(termText.substring(0,termText.length() - 1));
    }

    public void setLoanPay(Map<String, Integer> loanPay) {
        // Hides the rate row when the price field holds no usable number.
        if (getOnlyCarPrice() == 0) {
            top2.setVisibility(View.GONE);
        } else {
            top2.setVisibility(View.VISIBLE);
        }
        int firstPay = loanPay.get(FIRST_PAY);
        int forMonth = loanPay.get(FOR_MONTH);
        int interest = loanPay.get(INTEREST);
        int allPrice = loanPay.get(ALL_PRICE);

        // down_payment_ and down_monthterm are format strings filled with the labels of the
        // checked radio buttons.
        tvDownPayPer.setText(String.format(ResourceUtils.getString(R.string.down_payment_), getDownPerStr()));
        tvForMonthTerm.setText(String.format(ResourceUtils.getString(R.string.down_monthterm), getMonthTermStr()));

        tvDownPayYuan.setText(ResourceUtils.formatPrice(firstPay));
        tvForMonthYuan.setText(ResourceUtils.formatPrice(forMonth));
        tvInterestYuan.setText(ResourceUtils.formatPrice(interest));
        // The loan section shows only when the first payment is nonzero, so a zero result hides it
        // even on the loan tab.
        rlLoanPay.setVisibility(0 != loanPay.get(FIRST_PAY) ? View.VISIBLE : View.GONE);
        tvLoanPrice.setText(String.format(ResourceUtils.getString(R.string.my_loan_price_), ResourceUtils.formatPrice(allPrice)));
    }

    private void changeOnlyCarPriceParam(int bottom) {
        onlyCarPriceParams.topMargin = bottom;
        rlOnlyCarPrice.setLayoutParams(onlyCarPriceParams);
    }

    private boolean isSimple = false;

    /**
     * 获取裸车价格
     *
     * @return 裸车价格
     */
    public int getOnlyCarPrice() {
        // Examples: "150,000" parses as 150000, while empty text, the "- - -" placeholder or any
        // unparsable text yields 0.
        String s = editPrice.getText().toString();
        if (TextUtils.isEmpty(s) || INIT_PRICE_STR.equals(s)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(s.replaceAll(",", ""));
            } catch (Exception e) {
                return 0;
            }
        }
    }

    private void findViews() {
        llCarName = (LinearLayout) findViewById(R.id.ll_carname);
        tvCarName = (TextView) findViewById(R.id.tv_brand_name);
        rlFullPay = (RelativeLayout) findViewById(R.id.rl_fullpay);

        tvFullPayCarPrice = (TextView) findViewById(R.id.tv_fullpay_carprice);

        rlLoanPay = (RelativeLayout) findViewById(R.id.rl_loanpay);

        tvDownPayPer = (TextView) findViewById(R.id.tv_down_payment_per);//首付-首付比例
        tvDownPayYuan = (TextView) findViewById(R.id.tv_down_payment_yuan);//首付-首付金额
        tvForMonthTerm = (TextView) findViewById(R.id.tv_down_pay_monthterm);//每月-每月期数
        tvForMonthYuan = (TextView) findViewById(R.id.tv_down_pay_monthyuan);//每月-每月金额
        tvInterestYuan = (TextView) findViewById(R.id.tv_down_pay_interest_yuan);//利息
        tvLoanPrice = (TextView) findViewById(R.id.tv_my_loan_price);//贷款总价
        rlSelectType = findViewById(R.id.rl_select_car_type);
        llRealHeader = findViewById(R.id.ll_real_header);
        rlSelectType.setOnClickListener(this);
        rlOnlyCarPrice = findViewById(R.id.rl_onlyCarPrice);
        // Cast to LinearLayout params, so rl_onlyCarPrice must be a direct child of a
        // LinearLayout.
        onlyCarPriceParams = (LayoutParams) rlOnlyCarPrice.getLayoutParams();
        editPrice = (EditText) findViewById(R.id.edit_price);
        ivEditPrice = (ImageView) findViewById(R.id.iv_edit_price);
        top2 = (RelativeLayout) findViewById(R.id.top2);
        btnJisuan = (Button) findViewById(R.id.btn_jisuan);
        radiogroupShoufu = (RadioGroup) findViewById(R.id.radiogroup_down_pay);
        radiogroupHuankuan = (RadioGroup) findViewById(R.id.radiogroup_down_pay_monthterm);
        radiogroupShoufu.setOnCheckedChangeListener(this);
        radiogroupHuankuan.setOnCheckedChangeListener(this);

        llCarName.setOnClickListener(this);
        editPrice.addTextChangedListener(new MyTextWatcher());
    }


    /**
     * Handles each edit in two passes. The first pass formats the number and writes it back with
     * setText, which re-enters afterTextChanged at once; the second pass finds the flag set,
     * clears it and posts the price. Example: typing until the field reads "15000" formats it,
     * then the nested call strips commas and posts CarPriceChangedEvent(15000).
     */
    private class MyTextWatcher implements TextWatcher {

        private CharSequence before = null;
        /**
         * Set by the formatting pass and cleared by the nested pass it triggers, so the
         * written-back text is not formatted again in a loop.
         */
        private AtomicBoolean format = new AtomicBoolean(false);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            before = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String originStr = s.toString();
            // An emptied field reports a price of 0.
            if (TextUtils.isEmpty(originStr)) {
                if (!"0".equals(before)) {
                    EventBus.getDefault().post(new CarPriceChangedEvent(0));
                }
            } else {
                // A lone "0" is cleared rather than formatted; the clearing setText re-enters and
                // takes the empty branch above.
                if ("0".equals(originStr)) {
                    editPrice.setText(null);
                    return;
                }
                if (format.compareAndSet(false, true)) {
                    try {
                        // Commas are stripped before parsing, so an already formatted value such
                        // as "12,000" parses again as 12000.
                        String formatStr = ResourceUtils.formatPrice(Integer.parseInt(originStr.replaceAll(",", "")));
                        editPrice.setText(formatStr);
                        // Moves the cursor to the end of the reformatted text, whose length can
                        // differ from what was typed.
                        editPrice.setSelection(formatStr.length());//光标
                    } catch (NumberFormatException nfe) {
                        // Resetting the flag means the next edit is formatted again instead of
                        // being treated as the nested pass.
                        format.set(false);
                        nfe.printStackTrace();
                    } catch (IndexOutOfBoundsException ioobe) {
                        ioobe.printStackTrace();
                    }
                } else {
                    format.set(false);
                    if (!isSimple) {
                        try {
                            // Parse failures are ignored, so text that is not a number posts no
                            // event.
                            EventBus.getDefault().post(new CarPriceChangedEvent(Integer.parseInt(originStr.replaceAll(",", ""))));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == btnJisuan) {

        } else if (v == llCarName || v == rlSelectType) {
            Bundle bundle = new Bundle();
            // Extras read by SelectCarByBrandFragmentActivity; the values 50 and 0 are passed as
            // they stand.
            bundle.putInt("from", 50);
            bundle.putInt(CARCACULATOR_INDEX, 0);
            Intent intent = new Intent(getContext(), SelectCarByBrandFragmentActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }

        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each term button maps to a month count and each down-payment button to a rate, posted as
        // a DaikuanChangedEvent; any other ID posts nothing.
        if (group == radiogroupHuankuan) {
            switch (checkedId) {
                case R.id.rb_down_pay_monthterm_1:
                    EventBus.getDefault().post(new DaikuanChangedEvent(12));
                    break;
                case R.id.rb_down_pay_monthterm_2:
                    EventBus.getDefault().post(new DaikuanChangedEvent(24));
                    break;
                case R.id.rb_down_pay_monthterm_3:
                    EventBus.getDefault().post(new DaikuanChangedEvent(36));
                    break;
                case R.id.rb_down_pay_monthterm_4:
                    EventBus.getDefault().post(new DaikuanChangedEvent(48));
                    break;
                case R.id.rb_down_pay_monthterm_5:
                    EventBus.getDefault().post(new DaikuanChangedEvent(60));
                    break;
            }

        } else if (group == radiogroupShoufu) {
            switch (checkedId) {
                case R.id.rb_down_pay_per_3:
                    EventBus.getDefault().post(new DaikuanChangedEvent(0.3));
                    break;
                case R.id.rb_down_pay_per_4:
                    EventBus.getDefault().post(new DaikuanChangedEvent(0.4));
                    break;
                case R.id.rb_down_pay_per_5:
                    EventBus.getDefault().post(new DaikuanChangedEvent(0.5));
                    break;
                case R.id.rb_down_pay_per_6:
                    EventBus.getDefault().post(new DaikuanChangedEvent(0.6));
                    break;

            }
        }
    }

    public void setData(CarCalculatorModel.CarCalculatorCarData data) {
        mData = data;

        // Without a car, the price cannot be focused or edited and the edit icon is hidden.
        editPrice.setFocusable(data != null);
        editPrice.setFocusableInTouchMode(data != null);
        ivEditPrice.setVisibility(data != null ? VISIBLE : View.INVISIBLE);
        RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) editPrice.getLayoutParams();
        int price = 0;
        if (data == null) {
            // This text also runs the watcher. Its parse fails and the format flag is cleared, so
            // the next price set here is reformatted and posted.
            editPrice.setText(INIT_PRICE_STR);
            editPrice.setTextColor(SkinManager.getInstance().getColor(R.color.c16));
            // The placeholder state uses a right margin of -5 dp; once a car is set it becomes 5
            // dp.
            editParams.rightMargin = ResourceUtils.dip2px(mContext, -5);
            llRealHeader.setVisibility(View.GONE);
            rlSelectType.setVisibility(View.VISIBLE);
            top2.setVisibility(View.GONE);
        } else {
            editPrice.setTextColor(SkinManager.getInstance().getColor(R.color.c5));
            price = data.getPrice();
            editParams.rightMargin = ResourceUtils.dip2px(mContext, 5);
            // A car with no price leaves the field empty.
            if (0 == price) {
                editPrice.setText(null);
            }
            llRealHeader.setVisibility(View.VISIBLE);
            rlSelectType.setVisibility(View.GONE);
            tvCarName.setText(data.getName());
        }
        editPrice.setLayoutParams(editParams);
        // A zero price, from no car or a car priced 0, hides the full-pay, loan and rate rows.
        // Otherwise the tab flag picks which section shows.
        if (0 == price) {
            rlFullPay.setVisibility(View.GONE);
            rlLoanPay.setVisibility(View.GONE);
            top2.setVisibility(View.GONE);
        } else {
            rlFullPay.setVisibility(mLoanTab ? View.GONE : View.VISIBLE);
            rlLoanPay.setVisibility(mLoanTab ? View.VISIBLE : View.GONE);
            top2.setVisibility(mLoanTab ? View.VISIBLE : View.GONE);
            // Writing the formatted price runs MyTextWatcher, which posts a CarPriceChangedEvent
            // for it unless the view is in simple mode.
            editPrice.setText(ResourceUtils.formatPrice(price));
        }
    }
}
