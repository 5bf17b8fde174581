package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;

import java.util.List;

/**
 * The chosen cars of the compare list side by side, one column a car: name, price, sale state and
 * the series, as the local car database holds them.
 */
public class CarCompareResultActivity extends BaseFragmentActivity {

    private TableLayout mTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_car_compare_result);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.cartype_compare);
        }
        mTable = (TableLayout) findViewById(R.id.compare_result_table);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picking another car from here (CLEAR_TOP | SINGLE_TOP) comes back to this screen, so the
        // table is rebuilt each time.
        showCars(CarDao.getInstance().getCompareCars(true));
    }

    private void showCars(List<CarSummary> cars) {
        mTable.removeAllViews();
        String[] labels = getResources().getStringArray(R.array.cartype_compare_rows);
        for (int row = 0; row < labels.length; row++) {
            TableRow tableRow = new TableRow(this);
            tableRow.addView(cell(labels[row], true));
            for (CarSummary car : cars) {
                tableRow.addView(cell(value(car, row), false));
            }
            mTable.addView(tableRow);
        }
    }

    private static String value(CarSummary car, int row) {
        switch (row) {
            case 0:
                return CarCompareActivity.carTitle(car);
            case 1:
                return car.getReferPrice();
            case 2:
                return car.getmSaleState();
            default:
                return car.getmSeriesName();
        }
    }

    private TextView cell(String text, boolean label) {
        TextView tv = new TextView(this);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setMaxWidth((int) (140 * getResources().getDisplayMetrics().density));
        tv.setTextColor(label ? 0xFF999999 : 0xFF222222);
        tv.setText(text == null || "null".equals(text) ? "-" : text);
        return tv;
    }
}
