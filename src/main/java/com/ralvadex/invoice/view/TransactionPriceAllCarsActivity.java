package com.ralvadex.invoice.view;

import presenter.ItemClickListener2;
import presenter.TransactionPriceAllCarsPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.adapter.TransactionPriceAllCarAdapter;
import com.ralvadex.invoice.bean.TPCarsBean;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a car of a serial for the price list: the cars by year with their invoice prices. The
 * picked car goes back as the result: "carid", "targetName", "saleState" and "cityId"; the
 * serial's title row picks all its cars (an empty car id).
 */
public class TransactionPriceAllCarsActivity extends BaseCarModelActivity<TransactionPriceAllCarsPresenter> {

    private static final String EXTRA_SERIAL_ID = "serialId";
    private static final String EXTRA_SERIAL_NAME = "serialName";
    private static final String EXTRA_CITY_ID = "cityId";
    private static final String EXTRA_CAR_ID = "carId";
    private static final String EXTRA_CITY_NAME = "cityName";

    private String serialId;
    private String cityId;
    private String selectedCarId;
    private final List<TPCarsBean> cars = new ArrayList<>();
    private TransactionPriceAllCarAdapter adapter;
    private Loading loading;

    /**
     * @param carId the car shown now, 0 for all cars
     */
    public static Intent buildIntent(Context context, String serialId, String serialName, String cityId, int carId,
                                     String cityName) {
        Intent intent = new Intent(context, TransactionPriceAllCarsActivity.class);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_SERIAL_NAME, serialName);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        intent.putExtra(EXTRA_CAR_ID, carId);
        intent.putExtra(EXTRA_CITY_NAME, cityName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_tp_all_cars);
        Intent intent = getIntent();
        serialId = intent.getStringExtra(EXTRA_SERIAL_ID);
        cityId = intent.getStringExtra(EXTRA_CITY_ID);
        int carId = intent.getIntExtra(EXTRA_CAR_ID, 0);
        selectedCarId = carId == 0 ? "" : String.valueOf(carId);

        ((TextView) findViewById(R.id.carmodel_title)).setText(intent.getStringExtra(EXTRA_SERIAL_NAME));
        findViewById(R.id.carmodel_iv_tp_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = findViewById(R.id.carmodel_cl_tp_loading);
        RecyclerView list = findViewById(R.id.carmodel_rv_tp_all_cars);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransactionPriceAllCarAdapter(this, cars);
        adapter.setItemClickListener(new ItemClickListener2() {
            @Override
            public void onItemClick(View itemView, int position) {
                onCarPicked(cars.get(position));
            }

            @Override
            public boolean onItemLongClick(View itemView, int position) {
                return false;
            }
        });
        list.setAdapter(adapter);
        presenter.loadAllCars(cityId, serialId, selectedCarId, false);
    }

    @Override
    public TransactionPriceAllCarsPresenter createPresenter() {
        return new TransactionPriceAllCarsPresenter(this);
    }

    private void onCarPicked(TPCarsBean car) {
        Intent data = new Intent();
        boolean allCars = !TextUtils.isEmpty(car.getmAllName());
        data.putExtra("carid", allCars ? "" : car.carId);
        data.putExtra("targetName", allCars ? "" : car.year + "款 " + car.name);
        data.putExtra("saleState", car.getSaleStatus() == 2 ? "0" : "1");
        data.putExtra("cityId", cityId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRequestStart(String tag) {
        if (TransactionPriceModel.TAG_ALL_CARS.equals(tag)) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (!TransactionPriceModel.TAG_ALL_CARS.equals(tag)) {
            return;
        }
        cars.clear();
        if (result instanceof List) {
            cars.addAll((List<TPCarsBean>) result);
        }
        for (TPCarsBean car : cars) {
            car.setSelected(!TextUtils.isEmpty(car.carId) ? car.carId.equals(selectedCarId)
                    : !TextUtils.isEmpty(car.getmAllName()) && TextUtils.isEmpty(selectedCarId));
        }
        loading.setStatus(cars.isEmpty() ? Loading.Status.EMPTY : Loading.Status.SUCCESS);
        adapter.setData(cars);
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TransactionPriceModel.TAG_ALL_CARS.equals(tag)) {
            loading.setStatus(Loading.Status.ERROR);
        }
    }
}
