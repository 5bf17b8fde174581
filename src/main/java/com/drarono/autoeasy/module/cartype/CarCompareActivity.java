package com.drarono.autoeasy.module.cartype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * The compare list: the cars put there from the car pages, each chosen or not for comparing (at
 * most MAX_SELECTED), removable; more are added by brand, and the chosen ones are compared on
 * CarCompareResultActivity.
 */
public class CarCompareActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final int MAX_SELECTED = 10;
    /** The "from" of the brand pages that add the picked car to this list and come back here. */
    private static final int FROM_ADD_COMPARE = 40;

    private final CompareAdapter mAdapter = new CompareAdapter();
    private TextView mCompareBtn;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_car_compare_list);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.cartype_compare);
        }
        ListView listView = (ListView) findViewById(R.id.compare_list);
        mEmptyView = findViewById(R.id.compare_empty);
        listView.setEmptyView(mEmptyView);
        listView.setAdapter(mAdapter);
        findViewById(R.id.compare_add_car).setOnClickListener(this);
        mCompareBtn = (TextView) findViewById(R.id.compare_start);
        mCompareBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        mAdapter.setList(CarDao.getInstance().getCompareCars(false));
        int selected = CarDao.getInstance().getCompareCount(true);
        mCompareBtn.setText(getString(R.string.cartype_start_compare, selected));
        mCompareBtn.setEnabled(selected >= 2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.compare_add_car) {
            Bundle extras = new Bundle();
            extras.putInt("from", FROM_ADD_COMPARE);
            SelectCarByBrandFragmentActivity.open(this, extras);
        } else if (id == R.id.compare_start) {
            startActivity(new Intent(this, CarCompareResultActivity.class));
        } else if (id == R.id.compare_item_check) {
            CarSummary car = (CarSummary) v.getTag();
            boolean select = !CarDao.getInstance().isCompareSelected(car);
            if (select && CarDao.getInstance().getCompareCount(true) >= MAX_SELECTED) {
                ToastUtil.show(getString(R.string.cartype_compare_max, MAX_SELECTED));
                return;
            }
            CarDao.getInstance().setCompareSelected(car.getCar_ID(), select);
            refresh();
        } else if (id == R.id.compare_item_delete) {
            CarSummary car = (CarSummary) v.getTag();
            CarDao.getInstance().removeCompareCar(car.getCar_ID());
            refresh();
        }
    }

    private class CompareAdapter extends BaseListAdapter<CarSummary> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ResourceUtils.inflate(parent.getContext(), R.layout.item_car_compare_list, parent, false);
            }
            CarSummary car = getItem(position);
            ImageView check = (ImageView) convertView.findViewById(R.id.compare_item_check);
            check.setSelected(CarDao.getInstance().isCompareSelected(car));
            check.setTag(car);
            check.setOnClickListener(CarCompareActivity.this);
            View delete = convertView.findViewById(R.id.compare_item_delete);
            delete.setTag(car);
            delete.setOnClickListener(CarCompareActivity.this);
            ((TextView) convertView.findViewById(R.id.compare_item_name)).setText(carTitle(car));
            ((TextView) convertView.findViewById(R.id.compare_item_price)).setText(car.getReferPrice());
            return convertView;
        }
    }

    /** "series year name", leaving out what is missing. */
    static String carTitle(CarSummary car) {
        StringBuilder sb = new StringBuilder();
        append(sb, car.getmSeriesName());
        append(sb, car.getCar_YearType());
        append(sb, car.getCar_Name());
        return sb.toString();
    }

    private static void append(StringBuilder sb, String text) {
        if (text != null && !text.isEmpty() && !"null".equals(text)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(text);
        }
    }
}
