package com.ralvadex.taoche.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.widget.RangeSeekBar;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheSelectBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * More filters of the used-car list: car source (type 4: "1" local, "2" nationwide), mileage
 * (type 5: "min-max" in 10,000 km, 12 meaning no upper bound) and monthly payment (type 9:
 * "min-max" in yuan, 12000 meaning no upper bound). It opens with the list's chosen filters and
 * sends back, under "key_list", all of them but brand and series, with its own three replaced.
 */
public class TaoCheScreenFilterConfigActivity extends BPBaseActivity implements View.OnClickListener {
    private static final String KEY_LIST = "key_list";
    private static final int MAX_MILEAGE = 12;
    private static final int MAX_MONTHLY_PAY = 12000;
    private static final int MONTHLY_PAY_STEP = 500;

    private ArrayList<TaoCheSelectBean> selectList = new ArrayList<>();
    private TextView localSource;
    private TextView nationalSource;
    private RangeSeekBar mileageBar;
    private RangeSeekBar monthlyPayBar;
    private TextView mileageText;
    private TextView monthlyPayText;

    public static void startForResult(Activity activity, List<TaoCheSelectBean> selectList, int requestCode) {
        Intent intent = new Intent(activity, TaoCheScreenFilterConfigActivity.class);
        intent.putExtra(KEY_LIST, selectList == null ? new ArrayList<TaoCheSelectBean>() : new ArrayList<>(selectList));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoche_activity_taoche_screen_filter_config);
        Object list = getIntent().getSerializableExtra(KEY_LIST);
        if (list instanceof ArrayList) {
            selectList = (ArrayList<TaoCheSelectBean>) list;
        }
        localSource = (TextView) findViewById(R.id.taoche_config_source_local);
        nationalSource = (TextView) findViewById(R.id.taoche_config_source_national);
        mileageBar = (RangeSeekBar) findViewById(R.id.taoche_config_mileage_bar);
        monthlyPayBar = (RangeSeekBar) findViewById(R.id.taoche_config_monthly_pay_bar);
        mileageText = (TextView) findViewById(R.id.taoche_config_mileage_text);
        monthlyPayText = (TextView) findViewById(R.id.taoche_config_monthly_pay_text);
        localSource.setOnClickListener(this);
        nationalSource.setOnClickListener(this);
        findViewById(R.id.taoche_config_back).setOnClickListener(this);
        findViewById(R.id.taoche_config_reset).setOnClickListener(this);
        findViewById(R.id.taoche_config_confirm).setOnClickListener(this);
        mileageBar.setRange(0, MAX_MILEAGE);
        monthlyPayBar.setRange(0, MAX_MONTHLY_PAY);
        mileageBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar seekBar, float minValue, float maxValue) {
                mileageText.setText(rangeLabel(Math.round(minValue), Math.round(maxValue), MAX_MILEAGE, "万公里"));
            }
        });
        monthlyPayBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar seekBar, float minValue, float maxValue) {
                monthlyPayText.setText(rangeLabel(roundPay(minValue), roundPay(maxValue), MAX_MONTHLY_PAY, "元"));
            }
        });
        showSelection();
    }

    /** Puts the chosen source, mileage and monthly payment on the controls. */
    private void showSelection() {
        localSource.setSelected(false);
        nationalSource.setSelected(false);
        int[] mileage = {0, MAX_MILEAGE};
        int[] monthlyPay = {0, MAX_MONTHLY_PAY};
        for (TaoCheSelectBean bean : selectList) {
            if (bean.getType() == 4) {
                if ("1".equals(bean.getValue())) {
                    localSource.setSelected(true);
                } else if ("2".equals(bean.getValue())) {
                    nationalSource.setSelected(true);
                }
            } else if (bean.getType() == 5) {
                mileage = parseRange(bean.getValue(), MAX_MILEAGE);
            } else if (bean.getType() == 9) {
                monthlyPay = parseRange(bean.getValue(), MAX_MONTHLY_PAY);
            }
        }
        mileageBar.setValue(mileage[0], mileage[1]);
        monthlyPayBar.setValue(monthlyPay[0], monthlyPay[1]);
        mileageText.setText(rangeLabel(mileage[0], mileage[1], MAX_MILEAGE, "万公里"));
        monthlyPayText.setText(rangeLabel(monthlyPay[0], monthlyPay[1], MAX_MONTHLY_PAY, "元"));
    }

    private static int[] parseRange(String value, int max) {
        try {
            String[] parts = value.split("-");
            return new int[]{Integer.parseInt(parts[0]), Math.min(max, Integer.parseInt(parts[1]))};
        } catch (Exception e) {
            return new int[]{0, max};
        }
    }

    private static int roundPay(float value) {
        return Math.round(value / MONTHLY_PAY_STEP) * MONTHLY_PAY_STEP;
    }

    /** "不限", "b单位以内", "a单位以上" or "a-b单位". */
    private static String rangeLabel(int min, int max, int top, String unit) {
        if (min <= 0 && max >= top) {
            return "不限";
        } else if (min <= 0) {
            return max + unit + "以内";
        } else if (max >= top) {
            return min + unit + "以上";
        }
        return min + "-" + max + unit;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.taoche_config_back) {
            finish();
        } else if (id == R.id.taoche_config_source_local || id == R.id.taoche_config_source_national) {
            v.setSelected(!v.isSelected());
        } else if (id == R.id.taoche_config_reset) {
            localSource.setSelected(false);
            nationalSource.setSelected(false);
            mileageBar.setValue(0, MAX_MILEAGE);
            monthlyPayBar.setValue(0, MAX_MONTHLY_PAY);
            mileageText.setText("不限");
            monthlyPayText.setText("不限");
        } else if (id == R.id.taoche_config_confirm) {
            confirm();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void confirm() {
        ArrayList<TaoCheSelectBean> result = new ArrayList<>();
        for (TaoCheSelectBean bean : selectList) {
            int type = bean.getType();
            if (type != 1 && type != 8 && type != 4 && type != 5 && type != 9) {
                result.add(bean);
            }
        }
        if (localSource.isSelected()) {
            result.add(new TaoCheSelectBean(4, localSource.getText().toString(), "1", true));
        }
        if (nationalSource.isSelected()) {
            result.add(new TaoCheSelectBean(4, nationalSource.getText().toString(), "2", true));
        }
        float[] mileage = mileageBar.getCurrentRange();
        int lowMileage = Math.round(mileage[0]);
        int highMileage = Math.round(mileage[1]);
        if (lowMileage > 0 || highMileage < MAX_MILEAGE) {
            result.add(new TaoCheSelectBean(5, rangeLabel(lowMileage, highMileage, MAX_MILEAGE, "万公里"),
                    lowMileage + "-" + highMileage, true));
        }
        float[] monthlyPay = monthlyPayBar.getCurrentRange();
        int lowPay = roundPay(monthlyPay[0]);
        int highPay = roundPay(monthlyPay[1]);
        if (lowPay > 0 || highPay < MAX_MONTHLY_PAY) {
            result.add(new TaoCheSelectBean(9, rangeLabel(lowPay, highPay, MAX_MONTHLY_PAY, "元"),
                    lowPay + "-" + highPay, true));
        }
        Intent data = new Intent();
        data.putExtra(KEY_LIST, result);
        setResult(RESULT_OK, data);
        finish();
    }
}
