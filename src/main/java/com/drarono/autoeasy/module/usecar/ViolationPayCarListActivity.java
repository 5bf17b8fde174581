package com.drarono.autoeasy.module.usecar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.ralvadex.libcommon.tools.Router2;

import java.util.ArrayList;
import java.util.List;

/**
 * Paying traffic fines: the user's cars (plate and model); choosing one opens its violations.
 */
public class ViolationPayCarListActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    private static final String ROUTE_VIOLATIONS = "com.drarono.autoeasy.module.usecar.CheckViolationResultListActivity";

    private final List<CheckViolationInfo> cars = new ArrayList<>();
    private ArrayAdapter<CheckViolationInfo> adapter;
    private TextView emptyView;

    public static void start(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, ViolationPayCarListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_violation_pay_car_list);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.violation_pay_title);
        }
        ListView listView = (ListView) findViewById(R.id.violation_pay_car_list);
        emptyView = (TextView) findViewById(R.id.violation_pay_empty);
        adapter = new ArrayAdapter<CheckViolationInfo>(this, android.R.layout.simple_list_item_2, android.R.id.text1, cars) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                CheckViolationInfo car = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(car.getPlateNumber());
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        TextUtils.isEmpty(car.getSerialName()) ? car.getCarName() : car.getSerialName() + " " + car.getCarName());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cars.clear();
        List<CheckViolationInfo> saved = CarDbManager.getInstance().getCarList();
        if (saved != null) {
            cars.addAll(saved);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckViolationInfo car = cars.get(position);
        Router2.build(ROUTE_VIOLATIONS).with("platenumber", car.getPlateNumber()).with("from", "violation_pay").go(this);
    }
}
